/*
 * Wires TemporaryNotifyAct's views and clicks. The constructor finds the title text, the left
 * image button, the right save text and the editor inside source, stores each in the activity's
 * fields, and sends both toolbar clicks to target.onClick through a debouncing listener. The two
 * clickable views are also kept here so unbind can detach their listeners. unbind nulls every
 * field and can run only once.
 */
package com.dalnevik.Act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnevik.imn.R;

public class TemporaryNotifyAct_ViewBinding<T extends TemporaryNotifyAct> implements Unbinder {
  protected T target;

  /**
   * Left button, kept so unbind can remove its listener.
   */
  private View view2131624795;

  /**
   * Right save text, kept for the same reason.
   */
  private View view2131624796;

  @UiThread
  public TemporaryNotifyAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ymContentToolBarRightTextTitle = Utils.findRequiredViewAsType(source, R.id.ym_content_tool_bar_rightText_title, "field 'ymContentToolBarRightTextTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ym_content_tool_bar_rightText_left, "field 'ymContentToolBarRightTextLeft' and method 'onClick'");
    target.ymContentToolBarRightTextLeft = Utils.castView(view, R.id.ym_content_tool_bar_rightText_left, "field 'ymContentToolBarRightTextLeft'", ImageButton.class);
    view2131624795 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ym_content_tool_bar_rightText_right, "field 'ymContentToolBarRightTextRight' and method 'onClick'");
    // The right element is cast to TextView, unlike the ImageButton on the left; the activity
    // field's type has to match or the cast fails.
    target.ymContentToolBarRightTextRight = Utils.castView(view, R.id.ym_content_tool_bar_rightText_right, "field 'ymContentToolBarRightTextRight'", TextView.class);
    view2131624796 = view;
    // A debounced click here is what leads to saveTemporaryNotify in the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The editor gets no listener, so unbind only has to null its field.
    target.etTempNotify = Utils.findRequiredViewAsType(source, R.id.et_temp_notify, "field 'etTempNotify'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ymContentToolBarRightTextTitle = null;
    target.ymContentToolBarRightTextLeft = null;
    target.ymContentToolBarRightTextRight = null;
    target.etTempNotify = null;

    // Detaching the listeners releases the anonymous classes that hold target.
    view2131624795.setOnClickListener(null);
    view2131624795 = null;
    view2131624796.setOnClickListener(null);
    view2131624796 = null;

    this.target = null;
  }
}
