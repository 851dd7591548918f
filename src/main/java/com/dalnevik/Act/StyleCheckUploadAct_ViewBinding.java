/*
 * Binds StyleCheckUploadAct's views. The title, the right button and tvTip are looked up by R.id
 * and get a field only. The left button, ivStyleCheck and successBtn are also kept in view fields
 * and forward debounced clicks to target.onClick. unbind nulls the six fields, detaches the three
 * listeners, and throws if it is called twice.
 */
package com.dalnevik.Act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnevik.imn.R;

/**
 * Binds StyleCheckUploadAct's annotated views. The left button, the style image and the publish
 * button are routed to target.onClick.
 */
public class StyleCheckUploadAct_ViewBinding<T extends StyleCheckUploadAct> implements Unbinder {
  protected T target;

  private View view2131624790;

  private View view2131624740;

  private View view2131624495;

  @UiThread
  public StyleCheckUploadAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks the id or if the view is of another type.
    target.ymContentToolBarTitle = Utils.findRequiredViewAsType(source, R.id.ym_content_tool_bar_title, "field 'ymContentToolBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ym_content_tool_bar_btn_left, "field 'ymContentToolBarBtnLeft' and method 'onClick'");
    target.ymContentToolBarBtnLeft = Utils.castView(view, R.id.ym_content_tool_bar_btn_left, "field 'ymContentToolBarBtnLeft'", ImageButton.class);
    // Here the lookups use R.id names, so the numeric field suffix is only a label and plays no
    // part at run time.
    view2131624790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ymContentToolBarBtnRight = Utils.findRequiredViewAsType(source, R.id.ym_content_tool_bar_btn_right, "field 'ymContentToolBarBtnRight'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.iv_style_check, "field 'ivStyleCheck' and method 'onClick'");
    target.ivStyleCheck = Utils.castView(view, R.id.iv_style_check, "field 'ivStyleCheck'", ImageView.class);
    view2131624740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.success_btn, "field 'successBtn' and method 'onClick'");
    target.successBtn = Utils.castView(view, R.id.success_btn, "field 'successBtn'", Button.class);
    view2131624495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is the bound flag; nulling it first makes a second call throw.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ymContentToolBarTitle = null;
    target.ymContentToolBarBtnLeft = null;
    target.ymContentToolBarBtnRight = null;
    target.ivStyleCheck = null;
    target.tvTip = null;
    target.successBtn = null;

    // The listeners hold target, so they are cleared on the views to release the activity.
    view2131624790.setOnClickListener(null);
    view2131624790 = null;
    view2131624740.setOnClickListener(null);
    view2131624740 = null;
    view2131624495.setOnClickListener(null);
    view2131624495 = null;
  }
}
