/*
 * Wires ManageGalleryAct's annotated view fields to the views inside the given source view, and
 * routes clicks on the four rows and the toolbar back button to target.onClick. The constructor
 * looks each view up by id and fails if a required one is absent. It keeps every clickable view in
 * a field so that unbind can detach its listener. unbind reverses the work: it nulls every bound
 * field on the target, removes the click listeners and clears its own reference, so a second call
 * throws.
 */
package com.dalnevik.Act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnevik.imn.R;

/**
 * The type parameter lets the same binding serve ManageGalleryAct or any subclass of it.
 */
public class ManageGalleryAct_ViewBinding<T extends ManageGalleryAct> implements Unbinder {
  protected T target;

  private View view2131624296;

  private View view2131624298;

  private View view2131624300;

  private View view2131624302;

  private View view2131624790;

  @UiThread
  public ManageGalleryAct_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once as a plain View, cast to the field's type,
    // stored in its own field for unbind, and then given a listener.
    View view;
    target.ymContentToolBarTitle = Utils.findRequiredViewAsType(source, R.id.ym_content_tool_bar_title, "field 'ymContentToolBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ym_content_tool_bar_btn_left, "field 'ymContentToolBarBtnLeft' and method 'onClick'");
    target.ymContentToolBarBtnLeft = Utils.castView(view, R.id.ym_content_tool_bar_btn_left, "field 'ymContentToolBarBtnLeft'", ImageButton.class);
    view2131624790 = view;
    // ButterKnife's DebouncingOnClickListener drops a click that follows another too quickly and
    // passes the accepted one to doClick, which forwards it to the activity's single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ymContentToolBarBtnRight = Utils.findRequiredViewAsType(source, R.id.ym_content_tool_bar_btn_right, "field 'ymContentToolBarBtnRight'", ImageButton.class);
    target.ymContentToolBar = Utils.findRequiredViewAsType(source, R.id.ym_content_tool_bar, "field 'ymContentToolBar'", RelativeLayout.class);
    target.tvStyleReview = Utils.findRequiredViewAsType(source, R.id.tv_style_review, "field 'tvStyleReview'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_style_review, "field 'rlStyleReview' and method 'onClick'");
    target.rlStyleReview = Utils.castView(view, R.id.rl_style_review, "field 'rlStyleReview'", RelativeLayout.class);
    view2131624296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSetPrice = Utils.findRequiredViewAsType(source, R.id.tv_set_price, "field 'tvSetPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_set_price, "field 'rlSetPrice' and method 'onClick'");
    target.rlSetPrice = Utils.castView(view, R.id.rl_set_price, "field 'rlSetPrice'", RelativeLayout.class);
    view2131624298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTemporaryNotify = Utils.findRequiredViewAsType(source, R.id.tv_temporary_notify, "field 'tvTemporaryNotify'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_temporary_notify, "field 'rlTemporaryNotify' and method 'onClick'");
    target.rlTemporaryNotify = Utils.castView(view, R.id.rl_temporary_notify, "field 'rlTemporaryNotify'", RelativeLayout.class);
    view2131624300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCloseGallery = Utils.findRequiredViewAsType(source, R.id.tv_close_gallery, "field 'tvCloseGallery'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_close_gallery, "field 'rlCloseGallery' and method 'onClick'");
    target.rlCloseGallery = Utils.castView(view, R.id.rl_close_gallery, "field 'rlCloseGallery'", RelativeLayout.class);
    view2131624302 = view;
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
    T target = this.target;
    // A null target means unbind has already run, so a repeat call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ymContentToolBarTitle = null;
    target.ymContentToolBarBtnLeft = null;
    target.ymContentToolBarBtnRight = null;
    target.ymContentToolBar = null;
    target.tvStyleReview = null;
    target.rlStyleReview = null;
    target.tvSetPrice = null;
    target.rlSetPrice = null;
    target.tvTemporaryNotify = null;
    target.rlTemporaryNotify = null;
    target.tvCloseGallery = null;
    target.rlCloseGallery = null;

    // Each listener is removed before its view reference is dropped, so the views stop holding
    // listeners that capture the activity.
    view2131624790.setOnClickListener(null);
    view2131624790 = null;
    view2131624296.setOnClickListener(null);
    view2131624296 = null;
    view2131624298.setOnClickListener(null);
    view2131624298 = null;
    view2131624300.setOnClickListener(null);
    view2131624300 = null;
    view2131624302.setOnClickListener(null);
    view2131624302 = null;

    this.target = null;
  }
}
