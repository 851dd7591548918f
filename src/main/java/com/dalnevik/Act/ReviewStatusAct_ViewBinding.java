/*
 * Wires ReviewStatusAct's annotated fields to views found under a given root, and routes the left
 * toolbar button to its onClick. The constructor fills every field before it returns, and unbind
 * clears the fields and the click listener, so a binding can be unbound only once.
 */
package com.dalnevik.Act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnevik.imn.R;

public class ReviewStatusAct_ViewBinding<T extends ReviewStatusAct> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the click listener from the left button.
   */
  private View view2131624790;

  @UiThread
  public ReviewStatusAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in the message.
    target.ymContentToolBarTitle = Utils.findRequiredViewAsType(source, R.id.ym_content_tool_bar_title, "field 'ymContentToolBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ym_content_tool_bar_btn_left, "field 'ymContentToolBarBtnLeft' and method 'onClick'");
    target.ymContentToolBarBtnLeft = Utils.castView(view, R.id.ym_content_tool_bar_btn_left, "field 'ymContentToolBarBtnLeft'", ImageButton.class);
    view2131624790 = view;
    // DebouncingOnClickListener ignores further clicks until a runnable it posts to the view has
    // run, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.ymContentToolBarBtnRight = Utils.findRequiredViewAsType(source, R.id.ym_content_tool_bar_btn_right, "field 'ymContentToolBarBtnRight'", ImageButton.class);
    target.lvReviewPass = Utils.findRequiredViewAsType(source, R.id.lv_review_pass, "field 'lvReviewPass'", ListView.class);
    target.reviewUnder = Utils.findRequiredViewAsType(source, R.id.review_under, "field 'reviewUnder'", ListView.class);
    target.reviewNo = Utils.findRequiredViewAsType(source, R.id.review_no, "field 'reviewNo'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ymContentToolBarTitle = null;
    target.ymContentToolBarBtnLeft = null;
    target.ymContentToolBarBtnRight = null;
    target.lvReviewPass = null;
    target.reviewUnder = null;
    target.reviewNo = null;

    // Detaching the listener stops its anonymous class from keeping target reachable through the
    // view.
    view2131624790.setOnClickListener(null);
    view2131624790 = null;

    this.target = null;
  }
}
