/*
 * Fills CommentListAct's bound fields from its layout, routes both toolbar button clicks to the
 * activity's onClick, and unbind reverses that. Each lookup is a required one, so a view that is
 * missing from the layout or of the wrong type throws during ButterKnife.bind instead of leaving a
 * null field. When the constructor finishes, the toolbar views, header text views, comment list
 * and empty-state panel are all set.
 */
package com.dalnevik.Act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnevik.imn.R;

public class CommentListAct_ViewBinding<T extends CommentListAct> implements Unbinder {
  protected T target;

  /**
   * Both buttons are kept here only so that unbind can take their listeners off.
   */
  private View viewBtnLeft;

  private View viewBtnRight;

  @UiThread
  public CommentListAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ymContentToolBarTitle = Utils.findRequiredViewAsType(source, R.id.ym_content_tool_bar_title, "field 'ymContentToolBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ym_content_tool_bar_btn_left, "field 'ymContentToolBarBtnLeft' and method 'onClick'");
    target.ymContentToolBarBtnLeft = Utils.castView(view, R.id.ym_content_tool_bar_btn_left, "field 'ymContentToolBarBtnLeft'", ImageButton.class);
    viewBtnLeft = view;
    // The debouncing wrapper ignores clicks until its reset runs, so a quick double tap on the
    // back button calls onClick once.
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
    target.tvWorkStyle = Utils.findRequiredViewAsType(source, R.id.tv_work_style, "field 'tvWorkStyle'", TextView.class);
    target.tvWorkPrice = Utils.findRequiredViewAsType(source, R.id.tv_work_price, "field 'tvWorkPrice'", TextView.class);
    target.lvComment = Utils.findRequiredViewAsType(source, R.id.lv_comment, "field 'lvComment'", ListView.class);
    target.llNoCommentList = Utils.findRequiredViewAsType(source, R.id.ll_no_comment_list, "field 'llNoCommentList'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ymContentToolBarTitle = null;
    target.ymContentToolBarBtnLeft = null;
    target.ymContentToolBarBtnRight = null;
    target.tvWorkStyle = null;
    target.tvWorkPrice = null;
    target.lvComment = null;
    target.llNoCommentList = null;

    // The listeners come off after the fields are cleared, leaving the button views with no link
    // back to the activity.
    viewBtnLeft.setOnClickListener(null);
    viewBtnLeft = null;
    viewBtnRight.setOnClickListener(null);
    viewBtnRight = null;

    this.target = null;
  }
}
