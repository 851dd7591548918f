/*
 * Wires SelectStyleAct's annotated fields to views under a given root and sends both toolbar
 * buttons to its onClick(View). unbind clears the fields and both listeners, and it can be called
 * only once.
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

public class SelectStyleAct_ViewBinding<T extends SelectStyleAct> implements Unbinder {
  protected T target;

  /**
   * Each button view is kept only so that unbind can remove its click listener.
   */
  private View view2131624790;

  private View view2131624791;

  @UiThread
  public SelectStyleAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.m_titleName = Utils.findRequiredViewAsType(source, R.id.ym_content_tool_bar_title, "field 'm_titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ym_content_tool_bar_btn_left, "field 'm_lefeimgBtn' and method 'onClick'");
    target.m_lefeimgBtn = Utils.castView(view, R.id.ym_content_tool_bar_btn_left, "field 'm_lefeimgBtn'", ImageButton.class);
    view2131624790 = view;
    // Both buttons pass the clicked view p0 to the same onClick, whose switch on the view id tells
    // them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ym_content_tool_bar_btn_right, "field 'm_rightimgBtn' and method 'onClick'");
    target.m_rightimgBtn = Utils.castView(view, R.id.ym_content_tool_bar_btn_right, "field 'm_rightimgBtn'", ImageButton.class);
    view2131624791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType throws if the list id is missing or is not a ListView.
    target.m_lvShow = Utils.findRequiredViewAsType(source, R.id.pwa_lv, "field 'm_lvShow'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_titleName = null;
    target.m_lefeimgBtn = null;
    target.m_rightimgBtn = null;
    target.m_lvShow = null;

    view2131624790.setOnClickListener(null);
    view2131624790 = null;
    view2131624791.setOnClickListener(null);
    view2131624791 = null;

    this.target = null;
  }
}
