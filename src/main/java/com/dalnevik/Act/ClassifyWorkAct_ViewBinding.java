/*
 * Connects ClassifyWorkAct's layout to its fields. The constructor looks up each required view by
 * id, casts it to the field's type and hooks both toolbar buttons to the activity's onClick, and
 * unbind undoes all of it. ButterKnife.bind in the activity creates this object, and a missing or
 * mistyped view makes the lookup throw rather than leave a null field.
 */
package com.dalnevik.Act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnevik.imn.R;

public class ClassifyWorkAct_ViewBinding<T extends ClassifyWorkAct> implements Unbinder {
  protected T target;

  /**
   * The two button views are kept so that unbind can remove the listeners set on them.
   */
  private View viewBtnLeft;

  private View viewBtnRight;

  @UiThread
  public ClassifyWorkAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ymContentToolBarTitle = Utils.findRequiredViewAsType(source, R.id.ym_content_tool_bar_title, "field 'ymContentToolBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ym_content_tool_bar_btn_left, "field 'ymContentToolBarBtnLeft' and method 'onClick'");
    target.ymContentToolBarBtnLeft = Utils.castView(view, R.id.ym_content_tool_bar_btn_left, "field 'ymContentToolBarBtnLeft'", ImageButton.class);
    viewBtnLeft = view;
    // DebouncingOnClickListener ignores further clicks until its posted reset runs, so a fast
    // double tap on the back button calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ym_content_tool_bar_btn_right, "field 'ymContentToolBarBtnRight' and method 'onClick'");
    target.ymContentToolBarBtnRight = Utils.castView(view, R.id.ym_content_tool_bar_btn_right, "field 'ymContentToolBarBtnRight'", ImageButton.class);
    viewBtnRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ymContentToolBar = Utils.findRequiredViewAsType(source, R.id.ym_content_tool_bar, "field 'ymContentToolBar'", RelativeLayout.class);
    target.myWorkGv = Utils.findRequiredViewAsType(source, R.id.my_work_gv, "field 'myWorkGv'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ymContentToolBarTitle = null;
    target.ymContentToolBarBtnLeft = null;
    target.ymContentToolBarBtnRight = null;
    target.ymContentToolBar = null;
    target.myWorkGv = null;

    // Clearing the listeners before dropping the references means the buttons no longer hold a
    // path back to the activity.
    viewBtnLeft.setOnClickListener(null);
    viewBtnLeft = null;
    viewBtnRight.setOnClickListener(null);
    viewBtnRight = null;

    this.target = null;
  }
}
