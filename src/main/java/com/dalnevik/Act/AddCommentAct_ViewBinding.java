/*
 * Connects AddCommentAct's eight annotated fields to their views. The constructor looks up each id
 * in source, checks that the view has the expected type and assigns it to the matching field of
 * target. unbind clears those same fields, then drops target, so a second unbind call fails
 * instead of running silently.
 */
package com.dalnevik.Act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnevik.imn.R;

public class AddCommentAct_ViewBinding<T extends AddCommentAct> implements Unbinder {
  protected T target;

  @UiThread
  public AddCommentAct_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong class, and the
    // quoted field text is included in the message.
    target.ymTitle = Utils.findRequiredViewAsType(source, R.id.ym_content_tool_bar_rightText_title, "field 'ymTitle'", TextView.class);
    target.ymIBLeft = Utils.findRequiredViewAsType(source, R.id.ym_content_tool_bar_rightText_left, "field 'ymIBLeft'", ImageButton.class);
    target.ymIBRight = Utils.findRequiredViewAsType(source, R.id.ym_content_tool_bar_rightText_right, "field 'ymIBRight'", TextView.class);
    target.ymContentToolBar = Utils.findRequiredViewAsType(source, R.id.ym_content_tool_bar, "field 'ymContentToolBar'", RelativeLayout.class);
    target.m_edtContent = Utils.findRequiredViewAsType(source, R.id.addcomment_edt, "field 'm_edtContent'", EditText.class);
    target.m_ivFirst = Utils.findRequiredViewAsType(source, R.id.addcomment_iv_first, "field 'm_ivFirst'", ImageView.class);
    target.m_ivSecond = Utils.findRequiredViewAsType(source, R.id.addcomment_iv_second, "field 'm_ivSecond'", ImageView.class);
    target.m_ivThirth = Utils.findRequiredViewAsType(source, R.id.addcomment_iv_thirth, "field 'm_ivThirth'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of unbind, so calling unbind a second time reaches this
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ymTitle = null;
    target.ymIBLeft = null;
    target.ymIBRight = null;
    target.ymContentToolBar = null;
    target.m_edtContent = null;
    target.m_ivFirst = null;
    target.m_ivSecond = null;
    target.m_ivThirth = null;

    // Dropping the reference marks this binding as already cleared for the check above.
    this.target = null;
  }
}
