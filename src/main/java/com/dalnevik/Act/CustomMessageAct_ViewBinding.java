/*
 * Wires CustomMessageAct's @BindView fields and @OnClick method to views found under a source
 * view. The constructor looks up each required view by id and casts it to the field's type. It
 * gives both toolbar buttons a DebouncingOnClickListener that forwards to target.onClick and keeps
 * those two button views so unbind can detach the listeners. unbind clears the fields and
 * listeners and then the target, so a second call throws.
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

public class CustomMessageAct_ViewBinding<T extends CustomMessageAct> implements Unbinder {
  protected T target;

  /**
   * Left toolbar button, kept only so unbind can remove its click listener.
   */
  private View view2131624790;

  /**
   * Right toolbar button, kept for the same listener removal in unbind.
   */
  private View view2131624791;

  @UiThread
  public CustomMessageAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ymContentToolBarTitle = Utils.findRequiredViewAsType(source, R.id.ym_content_tool_bar_title, "field 'ymContentToolBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ym_content_tool_bar_btn_left, "field 'ymContentToolBarBtnLeft' and method 'onClick'");
    target.ymContentToolBarBtnLeft = Utils.castView(view, R.id.ym_content_tool_bar_btn_left, "field 'ymContentToolBarBtnLeft'", ImageButton.class);
    view2131624790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    target.lvComment = Utils.findRequiredViewAsType(source, R.id.lv_comment, "field 'lvComment'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a repeated call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ymContentToolBarTitle = null;
    target.ymContentToolBarBtnLeft = null;
    target.ymContentToolBarBtnRight = null;
    target.lvComment = null;

    view2131624790.setOnClickListener(null);
    view2131624790 = null;
    view2131624791.setOnClickListener(null);
    view2131624791 = null;

    this.target = null;
  }
}
