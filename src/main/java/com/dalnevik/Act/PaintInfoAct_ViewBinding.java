/*
 * Connects PaintInfoAct's annotated fields to views found in the given source view and sends
 * clicks on the two toolbar buttons and the add-focus text to its onClick. The constructor does
 * all the lookups and listener setup, and unbind undoes them. After unbind the binding cannot be
 * used again.
 */
package com.dalnevik.Act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Widget.CircularImage.RoundImageView;
import com.Widget.MyGridView.MyGridView;
import com.dalnevik.imn.R;

/**
 * Typed on T so it can bind PaintInfoAct or any subclass of it.
 */
public class PaintInfoAct_ViewBinding<T extends PaintInfoAct> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View view2131624790;

  private View view2131624791;

  private View view2131624395;

  @UiThread
  public PaintInfoAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ymContentToolBarTitle = Utils.findRequiredViewAsType(source, R.id.ym_content_tool_bar_title, "field 'ymContentToolBarTitle'", TextView.class);
    // Views that take a click listener are found first and then cast, because the plain View is
    // also needed for setOnClickListener.
    view = Utils.findRequiredView(source, R.id.ym_content_tool_bar_btn_left, "field 'ymContentToolBarBtnLeft' and method 'onClick'");
    target.ymContentToolBarBtnLeft = Utils.castView(view, R.id.ym_content_tool_bar_btn_left, "field 'ymContentToolBarBtnLeft'", ImageButton.class);
    view2131624790 = view;
    // The debouncing listener drops a second click that comes in quick succession, so a double tap
    // cannot start two tasks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same onClick, which uses the view's id to choose the
        // action.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ym_content_tool_bar_btn_right, "field 'ymContentToolBarBtnRight' and method 'onClick'");
    target.ymContentToolBarBtnRight = Utils.castView(view, R.id.ym_content_tool_bar_btn_right, "field 'ymContentToolBarBtnRight'", ImageButton.class);
    view2131624791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rIlPainterIcon = Utils.findRequiredViewAsType(source, R.id.rIl_painter_Icon, "field 'rIlPainterIcon'", RoundImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_focus, "field 'tvAddFocus' and method 'onClick'");
    target.tvAddFocus = Utils.castView(view, R.id.tv_add_focus, "field 'tvAddFocus'", TextView.class);
    view2131624395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPaintDes = Utils.findRequiredViewAsType(source, R.id.tv_paint_des, "field 'tvPaintDes'", TextView.class);
    target.tvPaintFans = Utils.findRequiredViewAsType(source, R.id.tv_paint_fans, "field 'tvPaintFans'", TextView.class);
    target.tvPaintGz = Utils.findRequiredViewAsType(source, R.id.tv_paint_gz, "field 'tvPaintGz'", TextView.class);
    target.gvPaintWork = Utils.findRequiredViewAsType(source, R.id.gv_paint_work, "field 'gvPaintWork'", MyGridView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.sv_scroll, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ymContentToolBarTitle = null;
    target.ymContentToolBarBtnLeft = null;
    target.ymContentToolBarBtnRight = null;
    target.rIlPainterIcon = null;
    target.tvAddFocus = null;
    target.tvPaintDes = null;
    target.tvPaintFans = null;
    target.tvPaintGz = null;
    target.gvPaintWork = null;
    target.scrollView = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views no longer
    // reference the activity.
    view2131624790.setOnClickListener(null);
    view2131624790 = null;
    view2131624791.setOnClickListener(null);
    view2131624791 = null;
    view2131624395.setOnClickListener(null);
    view2131624395 = null;

    // A null target is the marker that makes a repeated unbind call throw.
    this.target = null;
  }
}
