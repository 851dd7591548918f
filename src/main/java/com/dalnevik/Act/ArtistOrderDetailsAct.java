/*
 * Reads the order id and list position from the intent and fetches the order with GetOrderInfoTask
 * on every resume. The reply comes back through onYMHandleMessage, which parses the JSON into
 * infoBean and fills the screen in showOrder. showOrder also keeps the price and activity price as
 * strings for the action button, which opens ModifyPriceActivity for an unpaid order and
 * UploadPictureAct otherwise. The progress HUD shown before each fetch is dismissed when the task
 * reports done or cancelled.
 */
package com.dalnevik.Act;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.Base.YMBaseFragmentActivity;
import com.Thread.GetOrderInfoResult;
import com.Thread.GetOrderInfoTask;
import com.dalnevik.YMApp;
import com.dalnevik.bean.OrderInfoBean;
import com.dalnevik.imn.R;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.utils.GetAttrStatusUtil;
import com.utils.YMCxt;

/**
 * One order as the painter sees it, with the painter's action for its state: change the price
 * while unpaid, deliver the pictures once paid and not yet delivered.
 */
public class ArtistOrderDetailsAct extends YMBaseFragmentActivity {
    private String TAG = ArtistOrderDetailsAct.class.getSimpleName();
    private TextView m_titleName;
    private ImageButton m_lefeimgBtn;
    private ImageButton m_rightimgBtn;
    private TextView m_tvBuyer, m_tvPhoneNo, m_tvEmail;
    private ImageView m_ivExample;
    private TextView m_tvPName, m_tvPInfo;
    private ImageView m_ivPhoto;
    private TextView m_tvSpec, m_tvMsg, m_tvPrice, m_tvOrderNo, m_tvTime, m_tvState;
    private TextView m_tvAction;
    private OrderInfoBean infoBean;
    /**
     * Set only from the intent and null when the extras are missing; it is passed as it stands to
     * the task and to both next screens.
     */
    private String sOrderId;
    /**
     * Position of the order in the calling list, 0 when absent, passed on to ModifyPriceActivity.
     */
    private int iPosition;
    /**
     * Both are set in showOrder, so they are null until the first fetch succeeds; sLPrice is set
     * to "0" when there is no activity price.
     */
    private String sPrice;
    private String sLPrice;

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ym_content_tool_bar_btn_left:
                    // The back arrow and the back key both finish with exit_ok.
                    toFinish(YMCxt.BundleVal.exit_ok, true);
                    break;
                case R.id.artOrder_tv_action:
                    // The button does nothing until a fetch has filled infoBean.
                    if (infoBean == null) {
                        break;
                    }
                    // Status 0 gets the price editor. Any other status that reaches here is 101 or
                    // 102, since showOrder hides the button for the rest.
                    if (infoBean.getAttrstatus() == 0) {
                        Intent intent = new Intent(ArtistOrderDetailsAct.this, ModifyPriceActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString(YMCxt.BundleItems.orderId, sOrderId);
                        // Both prices go on as showOrder kept them: price 120 with lprice 99 sends
                        // "120" and "99".
                        bundle.putString(YMCxt.BundleItems.price, sPrice);
                        bundle.putString(YMCxt.BundleItems.lPrice, sLPrice);
                        bundle.putInt(YMCxt.BundleItems.position, iPosition);
                        intent.putExtras(bundle);
                        // onYMActivityResult leaves the returned result unread.
                        launchIntentRight(intent, true, YMCxt.BundleVal.req_modify_price);
                    } else {
                        Intent intent = new Intent(ArtistOrderDetailsAct.this, UploadPictureAct.class);
                        Bundle bundle = new Bundle();
                        bundle.putString(YMCxt.BundleItems.orderId, sOrderId);
                        intent.putExtras(bundle);
                        // no request code exists for it and its result is not needed
                        startActivity(intent);
                    }
                    break;
            }
        }
    };

    @Override
    protected int getLayoutResID() {
        return R.layout.act_artist_order_details;
    }

    @Override
    protected void parserBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getString yields null and getInt yields 0 when a key is missing.
            sOrderId = bundle.getString(YMCxt.BundleItems.orderId);
            iPosition = bundle.getInt(YMCxt.BundleItems.position);
        }
    }

    @Override
    protected void initVal() {
    }

    @Override
    protected void initWidget() {
        m_titleName = (TextView) findViewById(R.id.ym_content_tool_bar_title);
        m_lefeimgBtn = (ImageButton) findViewById(R.id.ym_content_tool_bar_btn_left);
        m_rightimgBtn = (ImageButton) findViewById(R.id.ym_content_tool_bar_btn_right);
        m_tvBuyer = (TextView) findViewById(R.id.artOrder_tv_buyer);
        m_tvPhoneNo = (TextView) findViewById(R.id.artOrder_tv_phoneNo);
        m_tvEmail = (TextView) findViewById(R.id.artOrder_tv_email);
        m_ivExample = (ImageView) findViewById(R.id.artOrder_iv_example);
        m_tvPName = (TextView) findViewById(R.id.artOrder_tv_pName);
        m_tvPInfo = (TextView) findViewById(R.id.artOrder_tv_pInfo);
        m_ivPhoto = (ImageView) findViewById(R.id.artOrder_iv_photo);
        m_tvSpec = (TextView) findViewById(R.id.artOrder_tv_spec);
        m_tvMsg = (TextView) findViewById(R.id.artOrder_tv_msg);
        m_tvPrice = (TextView) findViewById(R.id.artOrder_tv_price);
        m_tvOrderNo = (TextView) findViewById(R.id.artOrder_tv_orderNo);
        m_tvTime = (TextView) findViewById(R.id.artOrder_tv_time);
        m_tvState = (TextView) findViewById(R.id.artOrder_tv_state);
        m_tvAction = (TextView) findViewById(R.id.artOrder_tv_action);

        m_titleName.setText(getString(R.string.str_order_detail));
        // INVISIBLE hides the right toolbar button but keeps its space.
        m_rightimgBtn.setVisibility(View.INVISIBLE);
        m_lefeimgBtn.setOnClickListener(onClickListener);
        m_tvAction.setOnClickListener(onClickListener);
    }

    @Override
    protected void onYMBackPressed() {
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
        // fetched on every resume, so a new price or delivered pictures show on return
        hudShow(null, null);
        // The order id is the task's only argument; the reply arrives as a Message whose what is
        // getorderinfo.
        new GetOrderInfoTask(getHandler(), this, YMCxt.TaskId.getorderinfo).execute(sOrderId);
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
        // Only getorderinfo replies are handled; other message ids fall through.
        switch (msg.what) {
            case YMCxt.TaskId.getorderinfo:
                procHandleMessageGetOrderInfo(msg);
                break;
        }
        return false;
    }

    private void procHandleMessageGetOrderInfo(Message msg) {
        switch (msg.arg1) {
            // ExeOkey covers every server outcome; arg1 values other than ExeOkey and ExeCancelled
            // leave the HUD up.
            case YMCxt.TaskStep.ExeOkey:
                GetOrderInfoResult result = (GetOrderInfoResult) msg.obj;
                if (result.statu == YMCxt.JsonVal.Success) {
                    // Each successful fetch replaces the bean and redraws the screen.
                    infoBean = new Gson().fromJson(result.sResult, OrderInfoBean.class);
                    showOrder();
                } else if (result.statu == YMCxt.JsonVal.Failure) {
                    // On failure or a lost network, the previous infoBean and screen stay as they
                    // were.
                    YMApp.showToast(this, result.sMsg);
                } else if (result.statu == YMCxt.JsonVal.NetDisconnected) {
                    YMApp.showToast(this, getString(R.string.str_network_bad));
                }
                // Dismissed after the outcome is handled, whichever branch ran.
                hudDismiss();
                break;
            case YMCxt.TaskStep.ExeCancelled:
                hudDismiss();
                break;
        }
    }

    private void showOrder() {
        // Needs buyerinfo and productinfo in the reply, since each of these lines dereferences
        // them.
        m_tvBuyer.setText(getString(R.string.str_artOrder_buyer, infoBean.getBuyerinfo().getUsername()));
        m_tvPhoneNo.setText(getString(R.string.str_artOrder_phone, infoBean.getBuyerinfo().getTel()));
        m_tvEmail.setText(getString(R.string.str_artOrder_email, infoBean.getBuyerinfo().getAddress()));
        // The shared ImageLoader must be initialised before this runs; it loads both pictures
        // asynchronously.
        ImageLoader.getInstance().displayImage(infoBean.getProductinfo().getLogourl(), m_ivExample);
        m_tvPName.setText(infoBean.getProductinfo().getName());
        m_tvPInfo.setText(infoBean.getProductinfo().getIntro());
        ImageLoader.getInstance().displayImage(infoBean.getInfopic(), m_ivPhoto);
        m_tvSpec.setText(getString(R.string.str_artOrder_style, infoBean.getStylename()));
        m_tvMsg.setText(getString(R.string.str_artOrder_note, infoBean.getBeizhu()));
        m_tvOrderNo.setText(getString(R.string.str_artOrder_orderNo, infoBean.getOrderid()));
        m_tvTime.setText(getString(R.string.str_artOrder_time, infoBean.getTime()));

        // as in OrderDetailsAct, an empty or "0" lprice means there is no activity price
        sPrice = String.valueOf(infoBean.getPrice());
        sLPrice = String.valueOf(infoBean.getLprice());
        // Price 120 with lprice 0 shows 120 and keeps sLPrice "0"; price 120 with lprice 99 shows
        // 99.
        if (sLPrice.isEmpty() || sLPrice.equals("0")) {
            sLPrice = "0";
            // The resource text is used as a format pattern and needs one slot for the price.
            m_tvPrice.setText(String.format(getString(R.string.str_price), sPrice));
        } else {
            m_tvPrice.setText(String.format(getString(R.string.str_price), sLPrice));
        }

        int iStatus = infoBean.getAttrstatus();
        m_tvState.setText(GetAttrStatusUtil.AttStatus(this, iStatus));
        // 0 unpaid: change the price; 101/102 paid, not delivered: deliver the pictures
        if (iStatus == 0) {
            // The unpaid label is GetAttrStatusUtil's static strBtn1, not a string resource.
            m_tvAction.setText(GetAttrStatusUtil.strBtn1);
            m_tvAction.setVisibility(View.VISIBLE);
        } else if (iStatus == 101 || iStatus == 102) {
            m_tvAction.setText(getString(R.string.str_deliver_goods));
            m_tvAction.setVisibility(View.VISIBLE);
        } else {
            m_tvAction.setVisibility(View.GONE);
        }
    }
}
