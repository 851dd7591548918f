/*
 * Assigns ModifyPriceActivity's four annotated fields from the source view by id and fails if any
 * of them is missing. Unlike ManageGalleryAct's binding it sets no click listeners, because the
 * activity attaches its own in initWidget. unbind nulls the fields and clears target, so calling
 * it twice throws.
 */
package com.dalnevik.Act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnevik.imn.R;

public class ModifyPriceActivity_ViewBinding<T extends ModifyPriceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ModifyPriceActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ymContentToolBarRightTextTitle = Utils.findRequiredViewAsType(source, R.id.ym_content_tool_bar_rightText_title, "field 'ymContentToolBarRightTextTitle'", TextView.class);
    target.ymContentToolBarRightTextLeft = Utils.findRequiredViewAsType(source, R.id.ym_content_tool_bar_rightText_left, "field 'ymContentToolBarRightTextLeft'", ImageButton.class);
    target.ymContentToolBarRightTextRight = Utils.findRequiredViewAsType(source, R.id.ym_content_tool_bar_rightText_right, "field 'ymContentToolBarRightTextRight'", TextView.class);
    target.etModifyPrice = Utils.findRequiredViewAsType(source, R.id.et_modify_price, "field 'etModifyPrice'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means these bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ymContentToolBarRightTextTitle = null;
    target.ymContentToolBarRightTextLeft = null;
    target.ymContentToolBarRightTextRight = null;
    target.etModifyPrice = null;

    this.target = null;
  }
}
