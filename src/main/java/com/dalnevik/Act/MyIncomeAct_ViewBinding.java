/*
 * Connects a MyIncomeAct to its layout by assigning each required view to the target's field. For
 * the two toolbar buttons, it also installs debouncing click listeners that forward to
 * target.onClick. Those two views are kept in fields so that unbind can detach the listeners after
 * clearing the target's references.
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

import com.Widget.Indicator.ScrollIndicatorView;
import com.dalnevik.imn.R;

public class MyIncomeAct_ViewBinding<T extends MyIncomeAct> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove this view's listener after the target's own field has been
   * nulled.
   */
  private View ymContentToolBarRightTextLeftView;

  private View tvWithdrawDepositView;

  @UiThread
  public MyIncomeAct_ViewBinding(final T target, View source) {
    this.target = target;

    target.ymContentToolBarRightTextTitle = Utils.findRequiredViewAsType(source, R.id.ym_content_tool_bar_rightText_title, "field 'ymContentToolBarRightTextTitle'", TextView.class);
    // findRequiredView followed by castView lets one lookup serve both the field and the click
    // listener; the description names both so a missing id reports each use.
    View view = Utils.findRequiredView(source, R.id.ym_content_tool_bar_rightText_left, "field 'ymContentToolBarRightTextLeft' and method 'onClick'");
    target.ymContentToolBarRightTextLeft = Utils.castView(view, R.id.ym_content_tool_bar_rightText_left, "field 'ymContentToolBarRightTextLeft'", ImageButton.class);
    ymContentToolBarRightTextLeftView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // withdraw opens the next screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is captured as final so the listener can call through it; unbind removes the
        // listener so it stops doing so.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ym_content_tool_bar_rightText_right, "field 'tv_withdraw_deposit' and method 'onClick'");
    target.tv_withdraw_deposit = Utils.castView(view, R.id.ym_content_tool_bar_rightText_right, "field 'tv_withdraw_deposit'", TextView.class);
    tvWithdrawDepositView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvIncomeCount = Utils.findRequiredViewAsType(source, R.id.tv_income_count, "field 'tvIncomeCount'", TextView.class);
    target.tvBalanceCount = Utils.findRequiredViewAsType(source, R.id.tv_balance_count, "field 'tvBalanceCount'", TextView.class);
    target.ymScrollIndicatorView = Utils.findRequiredViewAsType(source, R.id.ym_scrollIndicatorView, "field 'ymScrollIndicatorView'", ScrollIndicatorView.class);
    target.tvSalesCount = Utils.findRequiredViewAsType(source, R.id.tv_sales_count, "field 'tvSalesCount'", TextView.class);
    target.tvTurnoverCount = Utils.findRequiredViewAsType(source, R.id.tv_turnover_count, "field 'tvTurnoverCount'", TextView.class);
    target.tvPaymentCount = Utils.findRequiredViewAsType(source, R.id.tv_payment_count, "field 'tvPaymentCount'", TextView.class);
    target.tvProfitCount = Utils.findRequiredViewAsType(source, R.id.tv_profit_count, "field 'tvProfitCount'", TextView.class);
    target.tvIncomeInstructions = Utils.findRequiredViewAsType(source, R.id.tv_income_instructions, "field 'tvIncomeInstructions'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing twice throws, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ymContentToolBarRightTextTitle = null;
    target.ymContentToolBarRightTextLeft = null;
    target.tv_withdraw_deposit = null;
    target.tvIncomeCount = null;
    target.tvBalanceCount = null;
    target.ymScrollIndicatorView = null;
    target.tvSalesCount = null;
    target.tvTurnoverCount = null;
    target.tvPaymentCount = null;
    target.tvProfitCount = null;
    target.tvIncomeInstructions = null;

    // Removing the listeners drops the anonymous classes that still hold the target, so the views
    // no longer keep the activity reachable.
    ymContentToolBarRightTextLeftView.setOnClickListener(null);
    ymContentToolBarRightTextLeftView = null;
    tvWithdrawDepositView.setOnClickListener(null);
    tvWithdrawDepositView = null;

    this.target = null;
  }
}
