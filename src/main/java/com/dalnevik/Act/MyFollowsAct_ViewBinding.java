/*
 * Wires a MyFollowsAct to its layout: the constructor looks up each required view in the source
 * view by id and assigns it, cast to the declared type, to the matching field of the target, and
 * unbind later sets those same fields back to null. Because unbind also drops the target, each
 * binding can be cleared only once.
 */
package com.dalnevik.Act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnevik.imn.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MyFollowsAct_ViewBinding<T extends MyFollowsAct> implements Unbinder {
  protected T target;

  @UiThread
  public MyFollowsAct_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, if the id is absent or the view has
    // another type, so the layout must contain all five views.
    target.ymTitle = Utils.findRequiredViewAsType(source, R.id.ym_content_tool_bar_title, "field 'ymTitle'", TextView.class);
    target.ymBtnLeft = Utils.findRequiredViewAsType(source, R.id.ym_content_tool_bar_btn_left, "field 'ymBtnLeft'", ImageButton.class);
    target.ymBtnRight = Utils.findRequiredViewAsType(source, R.id.ym_content_tool_bar_btn_right, "field 'ymBtnRight'", ImageButton.class);
    target.myfanLv = Utils.findRequiredViewAsType(source, R.id.myfan_lv, "field 'myfanLv'", ListView.class);
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.refresh_myStyle, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ymTitle = null;
    target.ymBtnLeft = null;
    target.ymBtnRight = null;
    target.myfanLv = null;
    target.mPtrFrame = null;

    this.target = null;
  }
}
