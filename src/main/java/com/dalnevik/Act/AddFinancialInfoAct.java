/*
 * Screen that shows two cached strings, stored under the keys "zfbaccount" and "SFZnumber", and
 * lets the user edit each one before moving on. initVal reads both values from ACache, and
 * initWidget puts them into the two text views. Tapping a row calls onIntent, which opens
 * UpdateUserInfoAct with the row's title, its current value and its cache key. When that screen
 * returns with req_updateInfo, onYMActivityResult reads the cache again and refreshes both views.
 * The next button goes on to SetMySytleAct only when both values are present.
 */
package com.dalnevik.Act;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Base.YMBaseFragmentActivity;
import com.DiskCache.ACache;
import com.dalnevik.YMApp;
import com.dalnevik.imn.R;
import com.utils.YMCxt;

public class AddFinancialInfoAct extends YMBaseFragmentActivity {

    private String TAG = "AddFinancialInfoAct";
    // 主页头部
    private ImageButton m_lefeimgBtn;
    private ImageButton m_rightimgBtn;
    private TextView m_titleName;
    private LinearLayout m_llAlipay;
    private LinearLayout m_llSFZ;
    private TextView m_tvAlipayNo;
    private TextView m_tvSFZNo;
    private Button m_btnNext;

    private String sTitle;
    private String sKey;
    private String sAliPay;
    private String sSFZNo;

    ACache myACache;

    View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
            // 返回
            case R.id.ym_content_tool_bar_btn_left:
                // The toolbar back button finishes with the same exit_ok arguments as
                // onYMBackPressed, so both ways out behave alike.
                AddFinancialInfoAct.this.toFinish(YMCxt.BundleVal.exit_ok, true);
                break;
            // 支付宝
            case R.id.personInfo_ll_alipayNo:
                sTitle = getString(R.string.str_update_myAlipayNo);
                // The third argument is the cache key that the edit screen receives, and it must
                // match the key that initVal and onYMActivityResult read back.
                onIntent(sTitle, sAliPay, "zfbaccount");
                break;
            // 身份证
            case R.id.personInfo_ll_SFZNo:
                sTitle = getString(R.string.str_update_mySFZNo);
                onIntent(sTitle, sSFZNo, "SFZnumber");
                break;
            // 下一步
            case R.id.enter_btn_next:
                // TextUtils.isEmpty treats both null and "" as missing, so an absent cache entry
                // also shows the toast; the break leaves the switch without launching anything.
                if (TextUtils.isEmpty(sAliPay)) {
                    YMApp.showToast(AddFinancialInfoAct.this, getString(R.string.str_noAlipayNo));
                    break;
                }
                // The zfbaccount check runs first, so when both values are missing only its toast
                // is shown.
                if (TextUtils.isEmpty(sSFZNo)) {
                    YMApp.showToast(AddFinancialInfoAct.this, getString(R.string.str_noSFZNo));
                    break;
                }
                Intent intent = new Intent(AddFinancialInfoAct.this, SetMySytleAct.class);
                AddFinancialInfoAct.this.launchIntentRight(intent, false, YMCxt.BundleVal.req_setMyStyle);
                break;
            default:
                break;
            }
        }
    };

    @Override
    protected int getLayoutResID() {
        return R.layout.addfinancialinfo_act;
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

    @Override
    protected void parserBundle() {

    }

    @Override
    protected void initVal() {
        // The two strings loaded here are what initWidget writes into the text views, so they must
        // be filled before initWidget runs.
        myACache = ACache.get(this);

        sAliPay = myACache.getAsString("zfbaccount");
        sSFZNo = myACache.getAsString("SFZnumber");
    }

    @Override
    protected void initWidget() {
        m_lefeimgBtn = (ImageButton) findViewById(R.id.ym_content_tool_bar_btn_left);
        m_rightimgBtn = (ImageButton) findViewById(R.id.ym_content_tool_bar_btn_right);
        m_titleName = (TextView) findViewById(R.id.ym_content_tool_bar_title);

        m_llAlipay = (LinearLayout) findViewById(R.id.personInfo_ll_alipayNo);
        m_llSFZ = (LinearLayout) findViewById(R.id.personInfo_ll_SFZNo);
        m_tvAlipayNo = (TextView) findViewById(R.id.personInfo_tv_alipayNo);
        m_tvSFZNo = (TextView) findViewById(R.id.personInfo_tv_SFZNo);
        m_btnNext = (Button) findViewById(R.id.enter_btn_next);

        m_titleName.setText(getString(R.string.str_enter));

        // INVISIBLE hides the unused right toolbar button but keeps its layout space, unlike GONE.
        m_rightimgBtn.setVisibility(View.INVISIBLE);

        m_tvAlipayNo.setText(sAliPay);
        m_tvSFZNo.setText(sSFZNo);

        // 点击事件
        m_lefeimgBtn.setOnClickListener(onClickListener);
        m_llAlipay.setOnClickListener(onClickListener);
        m_llSFZ.setOnClickListener(onClickListener);
        m_btnNext.setOnClickListener(onClickListener);

    }

    @Override
    protected void onYMBackPressed() {
        this.toFinish(YMCxt.BundleVal.exit_ok, true);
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
    protected void onYMActivityResult(int requestCode, int resultCode, Intent intent) {
        // This branches on resultCode, not requestCode, so the refresh only happens when the
        // returned result code equals req_updateInfo.
        switch (resultCode) {
        case YMCxt.BundleVal.req_updateInfo: {
            // 从缓存中取值
            myACache = ACache.get(this);

            sAliPay = myACache.getAsString("zfbaccount");
            sSFZNo = myACache.getAsString("SFZnumber");

            m_tvAlipayNo.setText(sAliPay);
            m_tvSFZNo.setText(sSFZNo);
        }
            break;
        default:
            break;
        }
    }

    // 更新个人信息
    public void onIntent(String sTitle, String val, String sKey) {

        // The Bundle keys "titleName", "update" and "sKey" are the names the edit screen reads, so
        // renaming any of them here breaks the hand-off.
        Intent intent = new Intent(AddFinancialInfoAct.this, UpdateUserInfoAct.class);
        Bundle bundle = new Bundle();
        bundle.putString("titleName", sTitle);
        bundle.putString("update", val);
        bundle.putString("sKey", sKey);
        intent.putExtras(bundle);

        launchIntentRight(intent, true, YMCxt.BundleVal.req_updateInfo);
    }

}
