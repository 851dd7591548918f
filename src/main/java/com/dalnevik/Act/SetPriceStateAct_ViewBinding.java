/*
 * Connects SetPriceStateAct's three toolbar views to its fields and sends clicks on the left
 * button to the activity's no-argument onClick. The left button is also stored privately so unbind
 * can detach its listener. unbind nulls the fields and then the target, so a repeat call throws
 * IllegalStateException.
 */
package com.dalnevik.Act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnevik.imn.R;

public class SetPriceStateAct_ViewBinding<T extends SetPriceStateAct> implements Unbinder {
  protected T target;

  private View view2131624790;

  @UiThread
  public SetPriceStateAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ymContentToolBarTitle = Utils.findRequiredViewAsType(source, R.id.ym_content_tool_bar_title, "field 'ymContentToolBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ym_content_tool_bar_btn_left, "field 'ymContentToolBarBtnLeft' and method 'onClick'");
    target.ymContentToolBarBtnLeft = Utils.castView(view, R.id.ym_content_tool_bar_btn_left, "field 'ymContentToolBarBtnLeft'", ImageButton.class);
    view2131624790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is dropped because the activity's onClick takes no parameter.
        target.onClick();
      }
    });
    target.ymContentToolBarBtnRight = Utils.findRequiredViewAsType(source, R.id.ym_content_tool_bar_btn_right, "field 'ymContentToolBarBtnRight'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ymContentToolBarTitle = null;
    target.ymContentToolBarBtnLeft = null;
    target.ymContentToolBarBtnRight = null;

    // Detaching the listener releases the reference to target that the anonymous listener holds.
    view2131624790.setOnClickListener(null);
    view2131624790 = null;

    this.target = null;
  }
}
