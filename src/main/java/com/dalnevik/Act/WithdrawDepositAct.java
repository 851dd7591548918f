/*
 * Withdrawal screen: it takes the available balance from the launching intent and reads the user
 * id, payout account and password from the ACache disk cache. It shows the balance and account,
 * and on the confirm button checks the amount and password locally before posting uid and money to
 * the server. Tapping the account row opens UpdateUserInfoAct for a result, and the account is
 * then reloaded from the cache. The base class drives the order: parserBundle must fill balance
 * before initWidget displays it, and initWidget must bind the views before any click arrives.
 */
package com.dalnevik.Act;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.DiskCache.ACache;
import com.dalnevik.BasePageRequestActivity;
import com.dalnevik.YMApp;
import com.dalnevik.bean.SuccessBean;
import com.dalnevik.imn.R;
import com.utils.YMCxt;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class WithdrawDepositAct extends BasePageRequestActivity {
    private String TAG = "WithdrawDepositAct";

    @BindView(R.id.ym_content_tool_bar_title)
    TextView ymContentToolBarTitle;
    @BindView(R.id.ym_content_tool_bar_btn_left)
    ImageButton ymContentToolBarBtnLeft;
    @BindView(R.id.ym_content_tool_bar_btn_right)
    ImageButton ymContentToolBarBtnRight;
    @BindView(R.id.rl_str_pay_account)
    RelativeLayout rlStrPayAccount;//支付宝
    @BindView(R.id.et_money)
    EditText etMoney;//金额
    @BindView(R.id.et_paw)
    EditText etPaw;//密码
    @BindView(R.id.success_btn)
    Button successBtn;
    @BindView(R.id.tv_balance)
    TextView tvBalance;//可提现金额
    @BindView(R.id.zfb_acount)
    TextView zfbAcount;//支付宝账号
    @BindView(R.id.str_carry_balances)
    RelativeLayout strCarryBalances;
    @BindView(R.id.str_carry_money)
    RelativeLayout strCarryMoney;
    @BindView(R.id.str_carry_paw)
    RelativeLayout strCarryPaw;
    /**
     * Raw balance string from the "balance" extra, left null when no extras were passed; the
     * confirm checks parse it as a double.
     */
    private String balance;
    /**
     * Both are read from the cache in initWidget; only sZfbacCount is read again, after the
     * account editor returns.
     */
    private String uid, sZfbacCount;
    /**
     * Cached password that the typed password must equal exactly before the request is sent.
     */
    private String sPwd;
    private ACache myACache;

    @Override
    protected int getLayoutResID() {
        return R.layout.withdraw_deposit_act;
    }

    @Override
    protected void parserBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            balance = bundle.getString("balance");
        }
    }

    @Override
    protected void initVal() {

    }

    @Override
    protected void initWidget() {
        // Binding must run first, because every view field used below stays null until it does.
        ButterKnife.bind(this);
        ymContentToolBarTitle.setText(getResources().getString(R.string.str_my_withdrawal));
        ymContentToolBarBtnRight.setVisibility(View.INVISIBLE); // 隐藏右按钮

        // Each key is read once here; only "zfbaccount" is read again later, in
        // onYMActivityResult.
        myACache = ACache.get(this);
        uid = myACache.getAsString("id");
        sZfbacCount = myACache.getAsString("zfbaccount");
        sPwd = myACache.getAsString("password");
        tvBalance.setText(balance);
        zfbAcount.setText(sZfbacCount);
    }

    @Override
    protected void onYMBackPressed() {
        // Back press and the left toolbar button both finish with exit_ok, so the caller gets the
        // same result either way.
        toFinish(YMCxt.BundleVal.exit_ok, true);
    }

    @Override
    protected void onYMActivityStart() {

    }

    @Override
    protected void onYMActivityStop() {

    }

    @Override
    protected void onYMActivityResume() {

    }

    @Override
    protected void onYMActivityPause() {

    }

    @Override
    protected void onYMActivityDestroy() {

    }

    @Override
    protected void onYMActivityResult(int requestCode, int resultCode, Intent data) {
        // Switches on resultCode, not requestCode, so the account reloads only when the returning
        // screen sets req_updateInfo as its result code.
        switch (resultCode) {
            case YMCxt.BundleVal.req_updateInfo:
                // The new account is read back from the cache rather than from data, so an edit
                // reaches this screen only through the cache.
                myACache = ACache.get(this);
                sZfbacCount = myACache.getAsString("zfbaccount");
                zfbAcount.setText(sZfbacCount);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onYMWindowFocusChanged(boolean hasFocus) {


    }

    @Override
    protected void onYMRefreshFromDiskDiskCache() {

    }

    @Override
    protected boolean onYMHandleMessage(Message msg) {
        return false;
    }

    /**
     * Passes the title, current value and cache key under "titleName", "update" and "sKey", and
     * starts the editor with req_updateInfo so onYMActivityResult can pick up the change.
     */
    public void onIntent(String sTitle, String val, String sKey) {
        Intent intent = new Intent(WithdrawDepositAct.this, UpdateUserInfoAct.class);
        Bundle b = new Bundle();
        b.putString("titleName", sTitle);
        b.putString("update", val);
        b.putString("sKey", sKey);
        intent.putExtras(b);
        launchIntentRight(intent, true, YMCxt.BundleVal.req_updateInfo);
    }

    /**
     * The right button and tv_balance are wired here but do nothing: the right button is hidden in
     * initWidget and the tv_balance case is empty.
     */
    @OnClick({R.id.ym_content_tool_bar_btn_left, R.id.ym_content_tool_bar_btn_right, R.id.rl_str_pay_account, R.id.tv_balance, R.id.success_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ym_content_tool_bar_btn_left:
                toFinish(YMCxt.BundleVal.exit_ok, true);
                break;
            case R.id.rl_str_pay_account:
                onIntent(getString(R.string.str_update_myAlipayNo), sZfbacCount, "zfbaccount");
                break;
            case R.id.success_btn:
                // Both inputs are trimmed, so an input of only spaces counts as empty.
                String money = etMoney.getText().toString().trim();
                String paw = etPaw.getText().toString().trim();
                // Checks run in order and stop at the first failure, each with its own toast:
                // empty amount, balance under 100, amount under 100, amount above balance, empty
                // password, wrong password. Example: balance "250" and money "300" pass both 100
                // checks and stop at 250 < 300. Balance "100" and money "100" pass, since every
                // comparison is strictly less-than.
                if (TextUtils.isEmpty(money)) {
                    Toast.makeText(this, getResources().getString(R.string.str_enter_integer_value), Toast.LENGTH_SHORT).show();
                } else if (Double.valueOf(balance) < 100) {
                    Toast.makeText(this, getResources().getString(R.string.str_amount_less_than_100), Toast.LENGTH_SHORT).show();
                } else if (Double.valueOf(money) < 100) {
                    Toast.makeText(this, getResources().getString(R.string.str_withdrawal_amount_less_than_100), Toast.LENGTH_SHORT).show();
                } else if (Double.valueOf(balance) < Double.valueOf(money)) {
                    Toast.makeText(this, getResources().getString(R.string.str_withdrawal_amount_less), Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(paw)) {
                    Toast.makeText(this, getResources().getString(R.string.str_enter_password_for_withdrawal), Toast.LENGTH_SHORT).show();
                } else if (!paw.equals(sPwd)) {
                    Toast.makeText(this, getResources().getString(R.string.str_password_input_error), Toast.LENGTH_SHORT).show();
                } else {
                    // The progress hud shown here is dismissed in onFinished, which runs after
                    // either success or error.
                    hudShow(null, null);
                    RequestParams par = new RequestParams("http://www.app-host.example/index.php?g=Wap&m=NewFaceApp&token=YOUR_TOKEN&a=addtwitter");
                    // Only uid and the trimmed amount string are posted.
                    par.addBodyParameter("uid", uid);
                    par.addBodyParameter("money", money);

                    x.http().post(par, new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            // Parses the reply into SuccessBean with gson. A status equal to
                            // YMCxt.JsonVal.Success toasts and closes the screen; any other status
                            // toasts the server's result text and leaves the form open for another
                            // try.
                            SuccessBean successBean = gson.fromJson(result, SuccessBean.class);
                            if (successBean.getStatu() == YMCxt.JsonVal.Success) {
                                Toast.makeText(WithdrawDepositAct.this, getResources().getString(R.string.str_withdrawal_success), Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                Toast.makeText(WithdrawDepositAct.this, successBean.getResult().toString(), Toast.LENGTH_SHORT).show();
                            }

                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            // Every network or request error shows the same generic toast; the hud
                            // is still dismissed in onFinished.
                            YMApp.showToast(WithdrawDepositAct.this, getString(R.string.str_network_bad));
                        }

                        @Override
                        public void onCancelled(CancelledException cex) {

                        }

                        @Override
                        public void onFinished() {
                            hudDismiss();
                        }
                    });


                }

                break;
            case R.id.tv_balance:
                break;
        }
    }


    /**
     * List hooks required by BasePageRequestActivity. This screen loads no list, so they do
     * nothing and dataFromJSON returns null.
     */
    @Override
    public void initAdapter(List<Object> data) {

    }

    @Override
    public void notifyDataSetChanged() {

    }

    @Override
    public List<Object> dataFromJSON(String json) {
        return null;
    }
}
