/*
 * Walks a painter from the gallery hub into the income screen and on to withdrawal, and checks the
 * shown totals against the balance the test backend stores. The income screen loads
 * asynchronously, so each reading waits for the expected texts instead of asserting at once; the
 * period tab sends a second request whose figures replace the first. The withdrawal screen
 * receives its balance through the intent, and withdrawChecks sets that extra directly to exercise
 * the screen's local checks and then the server's own check.
 */
package com.dalnevik.Act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.dalnevik.imn.R;

import org.junit.Test;

import backend.Backend;

public class IncomeTest extends PainterBase {

    /** Totals, another period, then a withdrawal of 200 from the balance of 450. */
    @Test
    public void incomeAndWithdraw() {
        login("painter", "123456");
        PicGalleryAct hub = start(PicGalleryAct.class, new Intent());
        click(hub, R.id.ll_income);
        MyIncomeAct income = next(hub, MyIncomeAct.class);
        // Waiting on both texts at once keeps the assertions from reading a partly filled screen.
        waitUntil(() -> "450".equals(text(income, R.id.tv_income_count)) && "90元".equals(text(income, R.id.tv_profit_count)));
        assertEquals("450", text(income, R.id.tv_balance_count));
        assertEquals("1单", text(income, R.id.tv_sales_count));
        // a period tab asks again with its period
        tab(income, 1);
        waitUntil(() -> "2单".equals(text(income, R.id.tv_sales_count)) && "270元".equals(text(income, R.id.tv_profit_count)));
        assertEquals("300元", text(income, R.id.tv_turnover_count));
        assertEquals("30元", text(income, R.id.tv_payment_count));

        click(income, R.id.ym_content_tool_bar_rightText_right);
        WithdrawDepositAct withdraw = next(income, WithdrawDepositAct.class);
        assertEquals("450", text(withdraw, R.id.tv_balance));
        assertEquals("painter@alipay.example", text(withdraw, R.id.zfb_acount));
        type(withdraw, R.id.et_money, "200");
        type(withdraw, R.id.et_paw, "123456");
        click(withdraw, R.id.success_btn);
        waitUntil(withdraw::isFinishing);
        assertEquals(withdraw.getString(R.string.str_withdrawal_success), toast());
        // The stored balance of user 2 drops from 450 to 250, so the withdrawal reached the
        // backend and did not just close the screen.
        assertEquals("250", Backend.field("users", "2", "balance"));
    }

    /** Each check in turn, then the server's refusal when the balance shown is out of date. */
    @Test
    public void withdrawChecks() {
        login("painter", "123456");
        WithdrawDepositAct w = start(WithdrawDepositAct.class, new Intent().putExtra("balance", "450"));
        // Each row holds the money, the password and the name of the string resource expected as a
        // toast; the rows go from empty input, past the minimum of 100 and the 450 balance, to a
        // missing and then a wrong password.
        String[][] cases = {{"", "", "str_enter_integer_value"}, {"99", "", "str_withdrawal_amount_less_than_100"},
                {"500", "123456", "str_withdrawal_amount_less"}, {"200", "", "str_enter_password_for_withdrawal"},
                {"200", "654321", "str_password_input_error"}};
        for (String[] c : cases) {
            type(w, R.id.et_money, c[0]);
            type(w, R.id.et_paw, c[1]);
            click(w, R.id.success_btn);
            // getIdentifier turns the resource name into its id at run time, and the name is also
            // the assertion message, so a failing row names itself.
            assertEquals(c[2], w.getString(w.getResources().getIdentifier(c[2], "string", w.getPackageName())), toast());
        }
        // With a balance of 50, an amount of 100 meets the minimum but exceeds the balance; the
        // toast comes without any password typed, so this check runs before the password check.
        WithdrawDepositAct low = start(WithdrawDepositAct.class, new Intent().putExtra("balance", "50"));
        type(low, R.id.et_money, "100");
        click(low, R.id.success_btn);
        assertEquals(low.getString(R.string.str_amount_less_than_100), toast());

        // The intent claims a balance of 1000 while the backend holds 450, so 500 passes every
        // local check and only the server refuses it.
        WithdrawDepositAct stale = start(WithdrawDepositAct.class, new Intent().putExtra("balance", "1000"));
        type(stale, R.id.et_money, "500");
        type(stale, R.id.et_paw, "123456");
        click(stale, R.id.success_btn);
        waitUntil(() -> "The amount exceeds your balance".equals(toast()));
        // After the refusal the screen stays open and the stored balance is unchanged.
        assertFalse(stale.isFinishing());
        assertEquals("450", Backend.field("users", "2", "balance"));
    }
}
