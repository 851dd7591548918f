/*
 * Lets an artist change the price of one order. parserBundle reads the order id, current price,
 * list position and lPrice from the launching Intent. The save button validates the typed value
 * and starts a SetorderpriceTask, whose progress arrives as Messages in onYMHandleMessage. On
 * success the entry at position in the shared YMApp.resultBean list is updated in place, the
 * shared adapter is refreshed, and the screen finishes with req_setorderprice. Whether the price
 * or the lprice value is compared and written depends on whether an lprice equals "0".
 */
package com.dalnevik.Act;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Base.YMBaseFragmentActivity;
import com.Thread.SetorderpriceResult;
import com.Thread.SetorderpriceTask;
import com.dalnevik.YMApp;
import com.dalnevik.bean.GetArtistOrderListBean;
import com.dalnevik.imn.R;
import com.utils.YMCxt;

/**
 * 修改订单价格
 */
public class ModifyPriceActivity extends YMBaseFragmentActivity {

    private String TAG = "ModifyPriceActivity";
    @BindView(R.id.ym_content_tool_bar_rightText_title)
    TextView ymContentToolBarRightTextTitle;
    @BindView(R.id.ym_content_tool_bar_rightText_left)
    ImageButton ymContentToolBarRightTextLeft;
    @BindView(R.id.ym_content_tool_bar_rightText_right)
    TextView ymContentToolBarRightTextRight;
    @BindView(R.id.et_modify_price)
    EditText etModifyPrice;

    /**
     * Original price from the Intent; the input is compared against it only when sLPrice is "0".
     */
    private String price;
    /**
     * Original "lPrice" from the Intent. "0" selects the plain-price branch; any other value is
     * itself the value the input is compared against.
     */
    private String sLPrice;
    /**
     * Trimmed input, set on save and read again when the task reports success, to be written into
     * the list entry.
     */
    private String mPrice;
    /**
     * Index into YMApp.resultBean. getInt returns 0 when the key is absent.
     */
    private int position;

    public GetArtistOrderListBean orderBean;
    private GetArtistOrderListBean.ResultBean resultBean;

    private String orderId;

    @Override
    protected int getLayoutResID() {

        return R.layout.modify_price_act;
    }

    @Override
    protected void parserBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            orderId = bundle.getString("orderId");
            price = bundle.getString("price");
            position = bundle.getInt("position");
            sLPrice = bundle.getString("lPrice");
        }
    }

    @Override
    protected void initVal() {
    }

    @Override
    protected void initWidget() {
        ButterKnife.bind(this);
        ymContentToolBarRightTextTitle.setText(getResources().getString(R.string.str_alter_price));
        ymContentToolBarRightTextRight.setText(getResources().getString(R.string.str_update_save));

        ymContentToolBarRightTextLeft.setOnClickListener(onClickListener);
        ymContentToolBarRightTextRight.setOnClickListener(onClickListener);

    }

    @Override
    protected void onYMBackPressed() {
        // The system back action behaves the same as the toolbar's left button.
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

    }

    @Override
    protected void onYMWindowFocusChanged(boolean hasFocus) {

    }

    @Override
    protected void onYMRefreshFromDiskDiskCache() {

    }

    @Override
    protected boolean onYMHandleMessage(Message msg) {
        // Only setorderprice messages are handled, and false is returned in every case.
        switch (msg.what) {

            case YMCxt.TaskId.setorderprice:
                //修改订单价格
                procHandleMessageSetorderprice(msg);
                break;
        }
        return false;
    }

    /**
     * msg.arg1 carries the task step; on ExeOkey, msg.obj carries the SetorderpriceResult.
     */
    private void procHandleMessageSetorderprice(Message msg) {
        switch (msg.arg1) {
            case YMCxt.TaskStep.ExePre:
                hudDismiss();
                break;
            case YMCxt.TaskStep.ExeCancelled:
                hudDismiss();
                break;
            case YMCxt.TaskStep.ExeOkey:
                try {
                    SetorderpriceResult result = (SetorderpriceResult) msg.obj;
                    if (result.statu == YMCxt.JsonVal.Success) {
                        // The branch checks the list entry's own lprice, not sLPrice from the
                        // Intent. Example: an entry lprice of "0" puts mPrice into price; an
                        // lprice of "120" replaces lprice with mPrice and leaves price untouched.
                        resultBean = YMApp.resultBean.get(position);
                        if (resultBean.getLprice().equals("0")){
                            resultBean.setPrice(mPrice);
                        }else{
                            resultBean.setLprice(mPrice);
                        }
                        // The shared adapter is refreshed before finishing, so the order list
                        // shows the new value.
                        YMApp.artistOrderListAdapter.notifyDataSetChanged();
                        toFinish(YMCxt.BundleVal.req_setorderprice, true);
                    } else if (result.statu == YMCxt.JsonVal.Failure) {
                        YMApp.showToast(ModifyPriceActivity.this, result.sMsg);
                    } else if (result.statu == YMCxt.JsonVal.NetDisconnected) {
                        YMApp.showToast(ModifyPriceActivity.this, getString(R.string.str_network_bad));
                    }
                } catch (Exception pp) {
                    YMCxt.log(TAG, " pp = " + pp.toString());
                }
                hudDismiss();
                break;
        }
    }
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ym_content_tool_bar_rightText_left:
                    toFinish(YMCxt.BundleVal.exit_ok, true);
                    break;
                case R.id.ym_content_tool_bar_rightText_right:

                    // Trimming turns whitespace-only input into an empty string, which the check
                    // below rejects.
                    mPrice = etModifyPrice.getText().toString().trim();

                    // Example: with sLPrice "0" and price "100", typing "100" shows the unchanged
                    // toast, while typing "120" sends (orderId, "120"). With sLPrice "80", the
                    // input is compared to "80" instead.
                    if (sLPrice.equals("0")){
                        if ("" != mPrice ){
                            if (mPrice.isEmpty()) {
                                Toast.makeText(ModifyPriceActivity.this, "修改价格不能为空", Toast.LENGTH_SHORT).show();
                                // break leaves the switch, so nothing is sent and the HUD is never
                                // shown.
                                break;
                            }
                        }
                        if(price.equals(mPrice)){
                            Toast.makeText(ModifyPriceActivity.this, "价格参数未变", Toast.LENGTH_SHORT).show();
                        }else{
                            hudShow(getString(R.string.str_loading), "");
                            // The task reports its steps to getHandler() tagged with
                            // TaskId.setorderprice, which is how onYMHandleMessage routes them to
                            // procHandleMessageSetorderprice.
                            new SetorderpriceTask(getHandler(), ModifyPriceActivity.this, YMCxt.TaskId.setorderprice).execute(orderId, mPrice);
                        }
                    }else{
                        if ("" != mPrice ){
                            if (mPrice.isEmpty()) {
                                Toast.makeText(ModifyPriceActivity.this, "修改价格不能为空", Toast.LENGTH_SHORT).show();
                                break;
                            }
                        }
                        if(sLPrice.equals(mPrice)){
                            Toast.makeText(ModifyPriceActivity.this, "价格参数未变", Toast.LENGTH_SHORT).show();
                        }else{
                            hudShow(getString(R.string.str_loading), "");
                            new SetorderpriceTask(getHandler(), ModifyPriceActivity.this, YMCxt.TaskId.setorderprice).execute(orderId, mPrice);
                        }
                    }

                    break;
            }
        }
    };
}
