/*
 * Connects WithdrawDepositAct's fields to the views under source and sends their clicks to its
 * onClick, then undoes all of it in unbind. The constructor looks up each view by id, casts it to
 * the field's type and assigns it. For the five clickable views it also keeps the view in a
 * private field and installs a listener that calls target.onClick. unbind clears the target's
 * fields, removes those listeners and drops the target, so it works only once.
 */
package com.dalnevik.Act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnevik.imn.R;

/**
 * T lets the binding serve WithdrawDepositAct or a subclass; target is the instance whose fields
 * are filled and whose onClick receives clicks.
 */
public class WithdrawDepositAct_ViewBinding<T extends WithdrawDepositAct> implements Unbinder {
  protected T target;

  /**
   * These view fields are kept only so unbind can remove their click listeners; each holds one of
   * the five clickable views.
   */
  private View view2131624790;

  private View view2131624791;

  private View view2131624768;

  private View view2131624341;

  private View view2131624495;

  @UiThread
  public WithdrawDepositAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when the id is missing from source or the view has another type.
    // The string argument names the field and method for that error message.
    target.ymContentToolBarTitle = Utils.findRequiredViewAsType(source, R.id.ym_content_tool_bar_title, "field 'ymContentToolBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ym_content_tool_bar_btn_left, "field 'ymContentToolBarBtnLeft' and method 'onClick'");
    target.ymContentToolBarBtnLeft = Utils.castView(view, R.id.ym_content_tool_bar_btn_left, "field 'ymContentToolBarBtnLeft'", ImageButton.class);
    view2131624790 = view;
    // The debouncing listener ignores clicks on bound views until the main thread has handled the
    // previous one, so a quick double tap on the confirm button reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The right button gets a listener even though the activity hides it.
    view = Utils.findRequiredView(source, R.id.ym_content_tool_bar_btn_right, "field 'ymContentToolBarBtnRight' and method 'onClick'");
    target.ymContentToolBarBtnRight = Utils.castView(view, R.id.ym_content_tool_bar_btn_right, "field 'ymContentToolBarBtnRight'", ImageButton.class);
    view2131624791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_str_pay_account, "field 'rlStrPayAccount' and method 'onClick'");
    target.rlStrPayAccount = Utils.castView(view, R.id.rl_str_pay_account, "field 'rlStrPayAccount'", RelativeLayout.class);
    view2131624768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.etPaw = Utils.findRequiredViewAsType(source, R.id.et_paw, "field 'etPaw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.success_btn, "field 'successBtn' and method 'onClick'");
    target.successBtn = Utils.castView(view, R.id.success_btn, "field 'successBtn'", Button.class);
    view2131624495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_balance gets a listener too, though the activity's case for it is empty.
    view = Utils.findRequiredView(source, R.id.tv_balance, "field 'tvBalance' and method 'onClick'");
    target.tvBalance = Utils.castView(view, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    view2131624341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.zfbAcount = Utils.findRequiredViewAsType(source, R.id.zfb_acount, "field 'zfbAcount'", TextView.class);
    target.strCarryBalances = Utils.findRequiredViewAsType(source, R.id.str_carry_balances, "field 'strCarryBalances'", RelativeLayout.class);
    target.strCarryMoney = Utils.findRequiredViewAsType(source, R.id.str_carry_money, "field 'strCarryMoney'", RelativeLayout.class);
    target.strCarryPaw = Utils.findRequiredViewAsType(source, R.id.str_carry_paw, "field 'strCarryPaw'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ymContentToolBarTitle = null;
    target.ymContentToolBarBtnLeft = null;
    target.ymContentToolBarBtnRight = null;
    target.rlStrPayAccount = null;
    target.etMoney = null;
    target.etPaw = null;
    target.successBtn = null;
    target.tvBalance = null;
    target.zfbAcount = null;
    target.strCarryBalances = null;
    target.strCarryMoney = null;
    target.strCarryPaw = null;

    // Clearing the listeners stops the views from referencing this binding and, through it, the
    // activity.
    view2131624790.setOnClickListener(null);
    view2131624790 = null;
    view2131624791.setOnClickListener(null);
    view2131624791 = null;
    view2131624768.setOnClickListener(null);
    view2131624768 = null;
    view2131624495.setOnClickListener(null);
    view2131624495 = null;
    view2131624341.setOnClickListener(null);
    view2131624341 = null;

    // Nulling target last is what makes any later unbind call fail the check above.
    this.target = null;
  }
}
