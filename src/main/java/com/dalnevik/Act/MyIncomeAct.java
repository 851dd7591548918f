/*
 * Shows the user's income screen: a total income and balance, and a breakdown of sales, turnover,
 * tax and profit for a period chosen from four tabs. The base activity's hooks drive the flow.
 * initVal reads the user id from the disk cache, and initWidget binds views, builds the tabs and
 * requests the balance. Every resume or tab change posts the period request again, using the
 * current tab index as time. The withdraw button hands the loaded balance string on to
 * WithdrawDepositAct.
 */
package com.dalnevik.Act;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.DiskCache.ACache;
import com.Utils.DisplayUtil;
import com.Widget.Indicator.ColorBar;
import com.Widget.Indicator.Indicator;
import com.Widget.Indicator.OnTransitionTextListener;
import com.Widget.Indicator.ScrollIndicatorView;
import com.google.gson.Gson;
import com.dalnevik.BasePageRequestActivity;
import com.dalnevik.YMApp;
import com.dalnevik.bean.DateBalanceBean;
import com.dalnevik.bean.IncomeBalanceBean;
import com.dalnevik.imn.R;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.utils.YMCxt;

import cz.msebera.android.httpclient.Header;

import java.util.List;

/**
 * 我的收入界面
 */
public class MyIncomeAct extends BasePageRequestActivity {
    private String TAG = "MyIncomeAct";

    @BindView(R.id.ym_content_tool_bar_rightText_left)
    ImageButton ymContentToolBarRightTextLeft;
    @BindView(R.id.ym_content_tool_bar_rightText_title)
    TextView ymContentToolBarRightTextTitle;
    @BindView(R.id.ym_content_tool_bar_rightText_right)
    TextView tv_withdraw_deposit;//提现
    @BindView(R.id.tv_income_count)
    TextView tvIncomeCount;
    @BindView(R.id.tv_balance_count)
    TextView tvBalanceCount;
    @BindView(R.id.ym_scrollIndicatorView)
    ScrollIndicatorView ymScrollIndicatorView;

    @BindView(R.id.tv_sales_count)
    TextView tvSalesCount;
    @BindView(R.id.tv_turnover_count)
    TextView tvTurnoverCount;
    @BindView(R.id.tv_payment_count)
    TextView tvPaymentCount;
    @BindView(R.id.tv_profit_count)
    TextView tvProfitCount;
    @BindView(R.id.tv_income_instructions)
    TextView tvIncomeInstructions;

    /**
     * Set from every parsed balance response, whatever its status; the withdraw branch in onClick
     * checks it and its result for null before reading the balance.
     */
    private IncomeBalanceBean incomeBalanceBean;

    private ACache myACache;
    private String uid;

    /**
     * Index of the selected tab, 0 to 3, sent as the time parameter; since only the tab listener
     * changes it, a resume repeats the last chosen period.
     */
    public int time = 0;

    @Override
    protected int getLayoutResID() {
        return R.layout.my_income_act;
    }

    @Override
    protected void parserBundle() {

    }

    @Override
    protected void initVal() {
        myACache = ACache.get(this);
        // Both requests send this uid, so it has to be read before either is posted.
        uid = myACache.getAsString("id");
    }

    @Override
    protected void initWidget() {
        //---------------------------------butterknife 绑定-------------------------
        ButterKnife.bind(this);
        //-----------------------------------------------------------------------------
        setInd(ymScrollIndicatorView, 4);
        ymContentToolBarRightTextTitle.setText(getResources().getString(R.string.str_my_income));
        tv_withdraw_deposit.setText(getResources().getString(R.string.str_withdraw_deposit));
        tvIncomeInstructions.setText(getResources().getString(R.string.str_incomeInstructions));

        // The balance is fetched only here, once per widget setup, while the period figures reload
        // on every resume.
        postGetIncomeBalance();
    }

    @Override
    protected void onYMBackPressed() {
        // Back press and the toolbar's left button finish the screen the same way.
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
        // Reloads the period figures for the current time value whenever the screen comes back,
        // for example after returning from withdrawal.
        postGetDateBalance();
    }

    @Override
    protected void onYMActivityPause() {

    }

    @Override
    protected void onYMActivityDestroy() {

    }

    @Override
    protected void onYMActivityResult(int requestCode, int resultCode, Intent data) {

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
     * 用来设置tab
     *
     * @param indicator tab
     * @param max       tab的数量
     */
    private void setInd(Indicator indicator, final int max) {
        // MyIndAdapter labels only positions 0 to 3, which is why initWidget passes 4.
        indicator.setAdapter(new MyIndAdapter(max));
        float unSelectSize = 16;
        // Selected tab text is 1.2 times the normal size: 16 * 1.2 = 19.2.
        float selectSize = unSelectSize * 1.2f;
        int selectColor = getResources().getColor(R.color.ym_tuse);
        int unSelectColor = getResources().getColor(R.color.black);
        indicator.setScrollBar(new ColorBar(getApplicationContext(), selectColor, 5));
        indicator.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unSelectColor).setSize(selectSize, unSelectSize));
        // Starting on tab 0 matches the default time of 0, so the first period request and the
        // highlighted tab agree.
        indicator.setCurrentItem(0, true);
        indicator.setOnItemSelectListener(new Indicator.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View selectItemView, int select, int preSelect) {
                // select is the tab position, so time becomes 0 for week, 1 for month, 2 for half
                // year and 3 for whole year, matching the labels in getView.
                time = select;
                postGetDateBalance();
            }
        });
    }

    /**
     * Supplies a fixed number of tab views inflated from ym_tab_top; getView reuses convertView
     * when one is given and casts it to TextView, so that layout's root must be a TextView.
     */
    private class MyIndAdapter extends Indicator.IndicatorAdapter {
        private final int count;

        public MyIndAdapter(int count) {
            this.count = count;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.ym_tab_top, parent, false);
            }
            TextView textView = (TextView) convertView;
            // Every tab gets a fixed 80 dp width, converted through DisplayUtil.dipToPix.
            textView.setWidth(DisplayUtil.dipToPix(getApplicationContext(), 80));
            switch (position) {
                case 0:
                    textView.setText(getString(R.string.tv_week));
                    break;
                case 1:
                    textView.setText(getString(R.string.tv_month));
                    break;
                case 2:
                    textView.setText(getString(R.string.tv_half_year));
                    break;
                case 3:
                    textView.setText(getString(R.string.tv_all_year));
                    break;
            }
            return convertView;
        }
    }

    /**
     * Posts uid and parses the body with Gson into IncomeBalanceBean. A success status fills the
     * income and balance text; any other status toasts the server's message, and a network failure
     * toasts a generic one. Unlike the period request, this one shows no progress HUD.
     */
    private void postGetIncomeBalance() {

        RequestParams requestParams = new RequestParams();
        requestParams.add("uid", uid);

        client.post("http://www.app-server.example/index.php?g=Wap&m=NewFaceApp&token=YOUR_API_TOKEN&a=getincomebalance", requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Gson gson = new Gson();
                // The field keeps the parsed bean even when the status is not success, so
                // onClick's null checks are what guard the withdraw button.
                incomeBalanceBean = gson.fromJson(new String(responseBody), IncomeBalanceBean.class);
                if (incomeBalanceBean.getStatu() == YMCxt.JsonVal.Success) {

                    tvIncomeCount.setText(incomeBalanceBean.getResult().getIncome());
                    tvBalanceCount.setText(incomeBalanceBean.getResult().getBalance());
                } else {
                    YMApp.showToast(MyIncomeAct.this, incomeBalanceBean.getMsg());
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                YMApp.showToast(MyIncomeAct.this, getString(R.string.str_network_bad));
            }
        });

    }

    /**
     * Shows the HUD, posts uid and time, and fills the four period figures on success. onFinish
     * dismisses the HUD after both success and failure, so each call pairs one hudShow with one
     * hudDismiss. Quick tab changes can overlap requests, and whichever answers last sets the
     * text.
     */
    private void postGetDateBalance() {

        hudShow(null, null);
        RequestParams requestParams = new RequestParams();
        requestParams.add("uid", uid);
        // Concatenation turns the tab index into text; tab 2 sends "2".
        requestParams.add("time", "" + time);
        client.post("http://www.app-server.example/index.php?g=Wap&m=NewFaceApp&token=YOUR_API_TOKEN&a=getdatebalance", requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Gson gson = new Gson();
                DateBalanceBean dateBalanceBean = gson.fromJson(new String(responseBody), DateBalanceBean.class);
                if (dateBalanceBean.getStatu() == YMCxt.JsonVal.Success) {

                    // Units are appended to the raw values: a count of 3 shows as "3单", and a
                    // turnover of "120.50" shows as "120.50元".
                    tvSalesCount.setText(dateBalanceBean.getResult().getCount() + "单");
                    tvTurnoverCount.setText(dateBalanceBean.getResult().getTurnover() + "元");
                    tvPaymentCount.setText(dateBalanceBean.getResult().getTax() + "元");
                    tvProfitCount.setText(dateBalanceBean.getResult().getIncome() + "元");
                } else {
                    YMApp.showToast(MyIncomeAct.this, dateBalanceBean.getMsg());
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                YMApp.showToast(MyIncomeAct.this, getString(R.string.str_network_bad));
            }

            @Override
            public void onFinish() {
                hudDismiss();
            }
        });
    }

    /**
     * The page-list hooks of BasePageRequestActivity do nothing here; both requests parse their
     * own responses in their handlers.
     */
    @Override
    public void initAdapter(List<Object> objs) {

    }

    @Override
    public void notifyDataSetChanged() {

    }

    @Override
    public List<Object> dataFromJSON(String json) {
        return null;
    }

    /**
     * Both ids reach this method through the debouncing listeners installed by
     * MyIncomeAct_ViewBinding.
     */
    @OnClick({R.id.ym_content_tool_bar_rightText_left, R.id.ym_content_tool_bar_rightText_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ym_content_tool_bar_rightText_left://返回键
                toFinish(YMCxt.BundleVal.exit_ok, true);
                break;
            case R.id.ym_content_tool_bar_rightText_right://提现
                // balance not loaded yet or request failed
                if (incomeBalanceBean == null || incomeBalanceBean.getResult() == null) {
                    break;
                }
                // The balance string goes to WithdrawDepositAct in the extras under the key
                // "balance".
                Intent toWithdrawDeposit = new Intent(this, WithdrawDepositAct.class);
                Bundle bundle = new Bundle();
                bundle.putString("balance", incomeBalanceBean.getResult().getBalance());
                toWithdrawDeposit.putExtras(bundle);
                startActivity(toWithdrawDeposit);
                break;
        }
    }
}
