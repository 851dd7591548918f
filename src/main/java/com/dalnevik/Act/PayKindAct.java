/*
 * Lets the user pick Alipay or WeChat Pay for an order, optionally apply a coupon, and start the
 * payment. The order id and price arrive in the launching Bundle. Choosing a coupon opens
 * CouponsAct, and its result sets the coupon id and lowers the shown price. The pay button sends
 * the order id and coupon id to a server task for the chosen method, and the reply returns through
 * onYMHandleMessage. For Alipay, the returned order string goes to the Alipay SDK on a worker
 * thread that posts its result to mHandler; for WeChat, the reply's JSON becomes a PayReq sent
 * through the WeChat API.
 */
package com.dalnevik.Act;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Base.YMBaseFragmentActivity;
import com.Thread.PayOrderStringResult;
import com.Thread.PayOrderStringTask;
import com.Thread.WXPayResult;
import com.Thread.WXPayTask;
import com.alipay.PayResult;
import com.alipay.sdk.app.PayTask;
import com.dalnevik.YMApp;
import com.dalnevik.imn.R;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.utils.YMCxt;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

// 支付方式选择
public class PayKindAct extends YMBaseFragmentActivity {
    private String
                         TAG        = "PayKindAct";
    private ImageButton  m_lefeimgBtn, m_rightimgBtn;
    private TextView     m_tvPrice;//订单价格
    private TextView     m_titleName;
    private Button       m_btnPay;//支付按钮
    private RelativeLayout m_rlCoupon;//选择优惠券
    private ImageView      m_ivAliPay, m_ivWechaPay;// 支付宝、微信


    // 上个界面传过来的值S
    private String sOrderId;
    private String sPrice;
    // 上个界面传过来的值E

    // 定义类型 { 1：支付宝 2：微信}
    private int iPayKind = -1;

    /**
     * The what code for the Alipay result that the pay thread posts to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Alipay order string from the server, kept in a field so the pay thread can read it.
     */
    private String           sOrderInfo;

    /**
     * Price after the coupon. It is only shown on screen; the pay tasks get the coupon id, not
     * this price.
     */
    private String sLPrice;//优惠打折后
    /**
     * Null until a coupon comes back from CouponsAct, and sent as it is with either pay request.
     */
    private String sCouponsId;
    /**
     * WeChat API handle, created in initWidget and used to send the PayReq.
     */
    IWXAPI msgApi;

    //点击事件
    View.OnClickListener onClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            Intent intent;
            Bundle bundle;
            switch (v.getId()) {
                case R.id.pay_iv_alipay://支付宝
                    iPayKind = YMCxt.PayKind.AliPay;
                    m_ivAliPay.setImageResource(R.mipmap.checked);
                    m_ivWechaPay.setImageResource(R.mipmap.weixuan);
                    break;
                case R.id.pay_iv_wechapay://微信
                    iPayKind = YMCxt.PayKind.WeCha;
                    m_ivAliPay.setImageResource(R.mipmap.weixuan);
                    m_ivWechaPay.setImageResource(R.mipmap.checked);
                    break;
                case R.id.pay_ll_coupon://优惠券选择跳转
                    intent = new Intent(PayKindAct.this, CouponsAct.class);
                    bundle = new Bundle();
                    bundle.putString("orderId", sOrderId);
                    intent.putExtras(bundle);
                    launchIntentRight(intent, true, YMCxt.BundleVal.req_coupon);
                    break;
                case R.id.pay_btn_order://支付订单
                    // iPayKind stays -1 until a method is tapped, so any value below 1 means
                    // nothing has been chosen yet.
                    if (iPayKind < 1) {
                        YMApp.showToast(PayKindAct.this, getString(R.string.str_choose_pay_kind));
                        return;
                    } else {
                        if (iPayKind == YMCxt.PayKind.AliPay) {
                            // Both tasks take the order id and coupon id; their replies arrive as
                            // PayOrderString and wxPay messages.
                            new PayOrderStringTask(getHandler(), PayKindAct.this, YMCxt.TaskId.PayOrderString)
                                    .execute(sOrderId, sCouponsId);

                        } else if (iPayKind == YMCxt.PayKind.WeCha) {
                            new WXPayTask(getHandler(), PayKindAct.this, YMCxt.TaskId.wxPay)
                                    .execute(sOrderId, sCouponsId);
                        }
                    }
                    break;
                case R.id.ym_content_tool_bar_btn_left:
                    toFinish(YMCxt.BundleVal.exit_ok, true);
                    break;
            }
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Wraps the map that payV2 returned on the pay thread.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    String  resultInfo   = payResult.getResult();
                    String  resultStatus = payResult.getResultStatus();
                    // Only the status string "9000" counts as paid and closes the screen. Any
                    // other status shows a failure toast and leaves the screen open for another
                    // try.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(PayKindAct.this, "支付成功", Toast.LENGTH_SHORT).show();
                        toFinish(YMCxt.BundleVal.exit_ok, true);
                    } else {
                        // resultStatus 不为“9000”时提示支付失败
                        Toast.makeText(PayKindAct.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
            }
        }
    };

    @Override
    // 本Act的layout ID
    protected int getLayoutResID() {
        return R.layout.paykind_act;
    }

    @Override
    // 处理传过来的参数
    protected void parserBundle() {
        // 获取Bundle传过来的值
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Both values stay null if there is no Bundle. sPrice is later parsed as a float when
            // a coupon comes back.
            sOrderId = bundle.getString("orderId");// orderId
            sPrice = bundle.getString("price");// 价格
        }


    }

    @Override
    // 初始化一些值
    protected void initVal() {
    }

    @Override
    // 初始化控件
    protected void initWidget() {
        //事例化控件
        m_titleName = (TextView) findViewById(R.id.ym_content_tool_bar_title);
        m_lefeimgBtn = (ImageButton) findViewById(R.id.ym_content_tool_bar_btn_left);
        m_rightimgBtn = (ImageButton) findViewById(R.id.ym_content_tool_bar_btn_right);

        m_ivAliPay = (ImageView) findViewById(R.id.pay_iv_alipay);
        m_ivWechaPay = (ImageView) findViewById(R.id.pay_iv_wechapay);
        m_rlCoupon = (RelativeLayout) findViewById(R.id.pay_ll_coupon);
        m_tvPrice = (TextView) findViewById(R.id.pay_tv_sum);
        m_btnPay = (Button) findViewById(R.id.pay_btn_order);

        // This handle is used later by procHandleMessageGetwxPayString to pass the request to
        // WeChat.
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");

        //设置顶部文字
        m_titleName.setText(getString(R.string.str_choose_pay_kind));
        m_rightimgBtn.setVisibility(View.INVISIBLE);
        // Shows the price exactly as passed in, before any coupon.
        m_tvPrice.setText(sPrice);
        //给控件绑定事件
        m_lefeimgBtn.setOnClickListener(onClickListener);
        m_ivAliPay.setOnClickListener(onClickListener);
        m_ivWechaPay.setOnClickListener(onClickListener);
        m_rlCoupon.setOnClickListener(onClickListener);
        m_btnPay.setOnClickListener(onClickListener);
    }

    // 物理BACK键
    protected void onYMBackPressed() {
        toFinish(YMCxt.BundleVal.exit_ok, true);

    }

    // 生命周期
    protected void onYMActivityStart() {
    }

    // 生命周期
    protected void onYMActivityStop() {

    }

    // 生命周期
    protected void onYMActivityResume() {
    }

    // 生命周期
    protected void onYMActivityPause() {

    }

    // 生命周期
    protected void onYMActivityDestroy() {
    }

    // 生命周期
    protected void onYMActivityResult(int requestCode, int resultCode, Intent data) {
        // The coupon screen's result is matched by a resultCode equal to req_coupon, and its data
        // must carry couponId and cPrice.
        switch (resultCode) {
            case YMCxt.BundleVal.req_coupon:
                sCouponsId = data.getStringExtra("couponId");
                // Both prices must be numeric strings, or parseFloat throws. For example, price
                // "100" with coupon "20" gives 80.0, shown as "80.0" because String.valueOf on a
                // float always keeps a decimal part.
                float fPrice = Float.parseFloat(sPrice);
                float fCPrice = Float.parseFloat(data.getStringExtra("cPrice"));
                // The discount is taken from the original sPrice, so choosing a second coupon
                // replaces the first discount rather than adding to it.
                float fNewPrice = fPrice - fCPrice;
                sLPrice = String.valueOf(fNewPrice);
                m_tvPrice.setText(sLPrice);
                break;
        }
    }

    // 生命周期
    protected void onYMWindowFocusChanged(boolean hasFocus) {
    }

    // 从文件缓存刷新
    protected void onYMRefreshFromDiskDiskCache() {
    }

    // 接收其他子线程任务
    protected boolean onYMHandleMessage(Message msg) {
        switch (msg.what) {
            case YMCxt.TaskId.PayOrderString:// 支付宝订单信息
                procHandleMessageGetAliPayString(msg);
                break;
            case YMCxt.TaskId.wxPay:// 微信支付订单信息
                procHandleMessageGetwxPayString(msg);
                break;
        }
        return false;
    }

    // 支付宝获取订单信息
    private void procHandleMessageGetAliPayString(Message msg) {
        switch (msg.arg1) {
            // Only the ExeOkey step is acted on; other steps are ignored.
            case YMCxt.TaskStep.ExeOkey:
                PayOrderStringResult rsp = (PayOrderStringResult) msg.obj;
                if (rsp.statu == YMCxt.JsonVal.Success) {
                    sOrderInfo = rsp.sAliKey;
                    //支付宝获取订单信息
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(PayKindAct.this);
                            Map<String, String> pResult = alipay.payV2(sOrderInfo, true);
                            // The result goes back through mHandler because this code runs off the
                            // main thread.
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = pResult;
                            mHandler.sendMessage(msg);
                        }
                    };

                    // 在子线程中发起支付
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } else if (rsp.statu == YMCxt.JsonVal.Failure) {
                    YMApp.showToast(PayKindAct.this, rsp.sMsg);
                } else if (rsp.statu == YMCxt.JsonVal.NetDisconnected) {
                    YMApp.showToast(PayKindAct.this, getString(R.string.str_network_bad));
                }
                break;
        }
    }

    //微信支付
    private void procHandleMessageGetwxPayString(Message msg) {
        switch (msg.arg1) {
            case YMCxt.TaskStep.ExeOkey:
                WXPayResult rsp = (WXPayResult) msg.obj;
                if (rsp.statu == YMCxt.JsonVal.Success) {
                    try {
                        // Because optString is given a default of "", a missing key becomes an
                        // empty field instead of an error. Only malformed JSON in sResult throws
                        // here, and that case is only logged.
                        JSONObject json = new JSONObject(rsp.sResult);
                        PayReq req = new PayReq();
                        req.appId = json.optString("appid", "");
                        req.partnerId = json.optString("partnerid", "");
                        req.prepayId = json.optString("prepayid", "");
                        req.nonceStr = json.optString("noncestr", "");
                        req.timeStamp = json.optString("timestamp", "");
                        req.packageValue = json.optString("package", "");
                        req.sign = json.optString("sign", "");
                        // Fixed text, not taken from the order or the reply.
                        req.extData = "app data";
                        // The method ends once the request is handed to WeChat; nothing here waits
                        // for the outcome of the payment.
                        msgApi.sendReq(req);
                    } catch (JSONException e) {
                        YMCxt.log(TAG, " wx req = " + e.toString());
                    }
                } else if (rsp.statu == YMCxt.JsonVal.Failure) {
                    YMApp.showToast(PayKindAct.this, rsp.sMsg);
                } else if (rsp.statu == YMCxt.JsonVal.NetDisconnected) {
                    YMApp.showToast(PayKindAct.this, getString(R.string.str_network_bad));
                }
                break;
        }
    }
}
