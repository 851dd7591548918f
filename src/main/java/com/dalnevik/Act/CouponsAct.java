/*
 * Lists coupons in one of two modes, chosen by whether an order id arrived in the launching
 * extras. With no order id, each resume runs ShowMyCouponsTask for the cached user id and row taps
 * do nothing. With an order id, CheckCouponsTask runs for that order, and tapping a row returns
 * that coupon's id and price to the caller. Both tasks report back through the base handler to
 * onYMHandleMessage, which dispatches on the task id. Both result handlers parse the response into
 * couponsBean and set a new adapter, so couponsBean has to be filled before a row tap reads it.
 */
package com.dalnevik.Act;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.Base.YMBaseFragmentActivity;
import com.DiskCache.ACache;
import com.Thread.CheckCouponsResult;
import com.Thread.CheckCouponsTask;
import com.Thread.ShowMyCouponsResult;
import com.Thread.ShowMyCouponsTask;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dalnevik.Adapter.CouponsAdapter;
import com.dalnevik.YMApp;
import com.dalnevik.bean.CouponsBean;
import com.dalnevik.imn.R;
import com.utils.YMCxt;

import java.lang.reflect.Modifier;

/**
 * 简介：  优惠券界面
 */
public class CouponsAct extends YMBaseFragmentActivity {
    private String TAG = "CouponsAct";
    ACache myACache;
    private ImageButton m_lefeimgBtn;//左bt
    private ImageButton m_rightimgBtn;//右bt
    private TextView m_titleName;//标题
    private ListView m_lvCoupon;//优惠券列表
    CouponsBean couponsBean;
    CouponsAdapter couponsAdapter;
    private String sUid;
    /**
     * True only in order mode; it is set on each resume and read by the row click listener to
     * decide whether a tap returns a coupon.
     */
    private boolean isUseCoupon;
    private String sCouponsId;
    private String sCPrice;
    /**
     * The empty-string default selects list mode, and parserBundle overwrites it only when extras
     * are present.
     */
    private String sOrderId = "";
    /**
     * Only page 1 is requested, because nothing in this class changes this value.
     */
    private String sPage = "1";

    @Override
    protected int getLayoutResID() {
        return R.layout.coupons_act;
    }

    @Override
    protected void parserBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            sOrderId = bundle.getString("orderId");
        }

    }

    @Override
    protected void initVal() {
        myACache = ACache.get(this);
        // The user id is cached under the key id and is passed as the first argument of
        // ShowMyCouponsTask.
        sUid = myACache.getAsString("id");

    }

    @Override
    protected void initWidget() {

        m_titleName = (TextView) findViewById(R.id.ym_content_tool_bar_title);
        m_lefeimgBtn = (ImageButton) findViewById(R.id.ym_content_tool_bar_btn_left);
        m_rightimgBtn = (ImageButton) findViewById(R.id.ym_content_tool_bar_btn_right);
        m_lvCoupon = (ListView) findViewById(R.id.coupons_lv);

        m_titleName.setText(getString(R.string.str_coupon));
        m_rightimgBtn.setVisibility(View.INVISIBLE);
        m_lefeimgBtn.setOnClickListener(onClickListener);


        m_lvCoupon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(isUseCoupon){
                    // position indexes couponsBean's result list directly, which lines up because
                    // the adapter was built from that same bean.
                    sCouponsId = couponsBean.getResult().get(position).getId();
                    sCPrice= couponsBean.getResult().get(position).getCoupon_price();
                    Intent intent = new Intent();
                    intent.putExtra("couponId", sCouponsId);
                    intent.putExtra("cPrice",sCPrice);
                    // toFinish sends req_coupon with the extras couponId and cPrice, so the caller
                    // reads those two keys.
                    toFinish(YMCxt.BundleVal.req_coupon, intent, true);
                }
            }
        });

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
        // This runs on every resume, so returning to the screen reloads page 1 and replaces the
        // adapter.
        if(sOrderId.isEmpty()){
            isUseCoupon=false;
            new ShowMyCouponsTask(getHandler(), this, YMCxt.TaskId.showmycoupons).execute(sUid, sPage);
        }else{
            isUseCoupon=true;
            new CheckCouponsTask(getHandler(), this, YMCxt.TaskId.checkcoupons).execute(sOrderId, sPage);

        }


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
        // msg.what carries the task id passed to each task's constructor; other ids match no case
        // and false is returned.
        switch (msg.what) {

            case YMCxt.TaskId.showmycoupons:
                procHandleMessageShowMyCoupons(msg);
                break;
            case YMCxt.TaskId.checkcoupons:
                procHandleMessageCheckCoupons(msg);
                break;
        }
        return false;
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.ym_content_tool_bar_btn_left:// 关闭界面
                    toFinish(YMCxt.BundleVal.exit_ok, true);
                    break;
                default:
                    break;
            }

        }
    };

    // 处理我的优惠券
    private void procHandleMessageShowMyCoupons(Message msg) {
        // -1 成功
        switch (msg.arg1) {
            // Only the ExeOkey step is acted on, and other arg1 values from the task are ignored.
            case YMCxt.TaskStep.ExeOkey:
                try {
                    ShowMyCouponsResult result = (ShowMyCouponsResult) msg.obj;
                    if (result.statu == YMCxt.JsonVal.Success) {
                        GsonBuilder gsonBuilder = new GsonBuilder();
                        // Excluding final, transient and static fields stops Gson from writing to
                        // those fields of CouponsBean.
                        gsonBuilder.excludeFieldsWithModifiers(Modifier.FINAL,
                                Modifier.TRANSIENT, Modifier.STATIC);
                        Gson gson = gsonBuilder.create();
                        // Each success replaces couponsBean and sets a new adapter instead of
                        // notifying the old one, so the list shows only the latest response.
                        couponsBean = gson.fromJson(result.m_httpRsp, CouponsBean.class);
                        couponsAdapter = new CouponsAdapter(CouponsAct.this, couponsBean);
                        m_lvCoupon.setAdapter(couponsAdapter);
                    } else if (result.statu == YMCxt.JsonVal.Failure) {
                        YMApp.showToast(CouponsAct.this, result.sMsg);
                    } else if (result.statu == YMCxt.JsonVal.NetDisconnected) {
                        YMApp.showToast(CouponsAct.this, getString(R.string.str_network_bad));
                    }

                } catch (Exception e) {
                    // Any exception while casting or parsing, such as malformed JSON, is shown as
                    // the network-bad toast.
                    YMApp.showToast(CouponsAct.this, getString(R.string.str_network_bad));
                }
            default:
                break;
        }

    }

    //去查看能使用的所有的优惠券
    private void procHandleMessageCheckCoupons(Message msg) {
        // -1 成功
        switch (msg.arg1) {
            case YMCxt.TaskStep.ExeOkey:
                try {
                    CheckCouponsResult result = (CheckCouponsResult) msg.obj;
                    // Same parsing path as the my-coupons handler, so both modes fill the same
                    // bean and list.
                    if (result.statu == YMCxt.JsonVal.Success) {
                        GsonBuilder gsonBuilder = new GsonBuilder();
                        gsonBuilder.excludeFieldsWithModifiers(Modifier.FINAL,
                                Modifier.TRANSIENT, Modifier.STATIC);
                        Gson gson = gsonBuilder.create();
                        couponsBean = gson.fromJson(result.m_httpRsp, CouponsBean.class);
                        couponsAdapter = new CouponsAdapter(CouponsAct.this, couponsBean);
                        m_lvCoupon.setAdapter(couponsAdapter);
                    } else if (result.statu == YMCxt.JsonVal.Failure) {

                    } else if (result.statu == YMCxt.JsonVal.NetDisconnected) {
                        YMApp.showToast(CouponsAct.this, getString(R.string.str_network_bad));
                    }

                } catch (Exception e) {
                    YMApp.showToast(CouponsAct.this, getString(R.string.str_network_bad));
                }
            default:
                break;
        }

    }
}
