/*
 * Connects a MyClientAct to its layout. The constructor finds the title, both toolbar buttons and
 * the list by id, stores them in the activity's fields, and routes clicks on both buttons to the
 * activity's onClick. unbind undoes all of this once: it clears the fields and the two click
 * listeners so the views stop referring to the activity.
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

public class MyClientAct_ViewBinding<T extends MyClientAct> implements Unbinder {
  protected T target;

  /**
   * Holds the left toolbar button so that unbind can remove its click listener.
   */
  private View view2131624790;

  /**
   * Holds the right toolbar button so that unbind can remove its click listener.
   */
  private View view2131624791;

  @UiThread
  public MyClientAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ymContentToolBarTitle = Utils.findRequiredViewAsType(source, R.id.ym_content_tool_bar_title, "field 'ymContentToolBarTitle'", TextView.class);
    // Looked up as a plain View first, so the same reference can both be cast into the field and
    // receive the listener. findRequiredView throws if the id is missing, and the quoted text
    // names the field and method in that message.
    view = Utils.findRequiredView(source, R.id.ym_content_tool_bar_btn_left, "field 'ymContentToolBarBtnLeft' and method 'onClick'");
    target.ymContentToolBarBtnLeft = Utils.castView(view, R.id.ym_content_tool_bar_btn_left, "field 'ymContentToolBarBtnLeft'", ImageButton.class);
    view2131624790 = view;
    // DebouncingOnClickListener ignores further clicks until it resets on the next main-thread
    // pass, so a quick double tap reaches onClick once.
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
    // A second call throws, because the first call sets target to null at its end.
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
