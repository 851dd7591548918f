/*
 * Binds UploadPictureAct's annotated fields to views in the given layout and sends clicks on both
 * toolbar views to the activity's onClick. The constructor finds each required view by id, casts
 * it to the field's declared type, and keeps the two clickable views so their listeners can be
 * removed later. unbind clears the fields and listeners and can run only once per binding.
 */
package com.dalnevik.Act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnevik.imn.R;

public class UploadPictureAct_ViewBinding<T extends UploadPictureAct> implements Unbinder {
  protected T target;

  private View view2131624795;
  private View view2131624796;

  @UiThread
  public UploadPictureAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup raises an error when the id is absent from the source view, and the quoted
    // text names the field and method in that error.
    target.ymContentToolBarRightTextTitle = Utils.findRequiredViewAsType(source, R.id.ym_content_tool_bar_rightText_title, "field 'ymContentToolBarRightTextTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ym_content_tool_bar_rightText_left, "field 'ymContentToolBarRightTextLeft' and method 'onClick'");
    target.ymContentToolBarRightTextLeft = Utils.castView(view, R.id.ym_content_tool_bar_rightText_left, "field 'ymContentToolBarRightTextLeft'", ImageButton.class);
    view2131624795 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession and forwards the rest
    // to the activity's onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ym_content_tool_bar_rightText_right, "field 'ymContentToolBarRightTextRight' and method 'onClick'");
    target.ymContentToolBarRightTextRight = Utils.castView(view, R.id.ym_content_tool_bar_rightText_right, "field 'ymContentToolBarRightTextRight'", TextView.class);
    view2131624796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gvUploadBill = Utils.findRequiredViewAsType(source, R.id.gv_upload_bill, "field 'gvUploadBill'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at once, so a second unbind call throws instead of clearing the
    // bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ymContentToolBarRightTextTitle = null;
    target.ymContentToolBarRightTextLeft = null;
    target.ymContentToolBarRightTextRight = null;
    target.gvUploadBill = null;

    view2131624795.setOnClickListener(null);
    view2131624795 = null;
    view2131624796.setOnClickListener(null);
    view2131624796 = null;
  }
}
