/*
 * Shows the user's cached profile and lets the user change the email and job before moving on to
 * the financial-info screen. initVal reads the phone, nickname, real name, email, job index and
 * avatar from ACache, and initWidget fills the views from those values. Tapping the email row
 * opens UpdateUserInfoAct and the job row opens ChooseJobAct. When either one returns,
 * onYMActivityResult rereads the changed cache key and refreshes its view. The next button checks
 * that the email and job text are filled, and both back paths finish with req_enter.
 */
package com.dalnevik.Act;

import android.content.Intent;
import android.graphics.Bitmap;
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
import com.Widget.CircularImage.RoundImageView;
import com.dalnevik.YMApp;
import com.dalnevik.imn.R;
import com.utils.YMCxt;

public class EnterAct extends YMBaseFragmentActivity {
    private ImageButton m_lefeimgBtn;//左bt
    private ImageButton m_rightimgBtn;//右bt
    private TextView m_titleName;//标题
    private RoundImageView m_ib_head;//头像
    private LinearLayout m_llEmail;//联系邮箱
    private LinearLayout m_llJob;//选择行业
    private TextView m_tvNickName;//昵称
    private TextView m_tvPhoneNo;//手机号码
    private TextView m_tvName;//真实姓名
    private TextView m_tvEmail;//联系邮箱
    private TextView m_tvJob;//行业
    private Button m_btnNext;//下一页BT
    ACache myACache;//缓存
    private String sPhone;//手机
    private String sUserName;//昵称
    private String sName;//真实姓名
    private String sEamil;//邮箱
    private String sJob;//行业
    private Bitmap m_bitmap;//头像

    @Override
    protected int getLayoutResID() {
        return R.layout.enter_act;
    }

    @Override
    protected void parserBundle() {

    }

    @Override
    protected void initVal() {
        myACache = ACache.get(this);
        sPhone = myACache.getAsString("tel");
        sUserName = myACache.getAsString("username");
        sName = myACache.getAsString("truename");
        // The email is cached under the key address, which is the same key given to
        // UpdateUserInfoAct as sKey.
        sEamil = myACache.getAsString("address");
        sJob = myACache.getAsString("cats");
        // This may be null when no avatar is cached, and initWidget then leaves the layout's
        // default image in place.
        m_bitmap=myACache.getAsBitmap("bitmap") ;

    }

    @Override
    protected void initWidget() {
        m_lefeimgBtn = (ImageButton) findViewById(R.id.ym_content_tool_bar_btn_left);
        m_rightimgBtn = (ImageButton) findViewById(R.id.ym_content_tool_bar_btn_right);
        m_titleName = (TextView) findViewById(R.id.ym_content_tool_bar_title);
        m_ib_head = (RoundImageView) findViewById(R.id.personInfo_iv_img);
        m_llEmail = (LinearLayout) findViewById(R.id.personInfo_ll_email);
        m_llJob = (LinearLayout) findViewById(R.id.personInfo_ll_job);
        m_tvNickName = (TextView) findViewById(R.id.personInfo_tv_nickName);
        m_tvPhoneNo = (TextView) findViewById(R.id.personInfo_tv_phoneNo);
        m_tvName = (TextView) findViewById(R.id.personInfo_tv_name);
        m_tvEmail = (TextView) findViewById(R.id.personInfo_tv_email);
        m_tvJob = (TextView) findViewById(R.id.personInfo_tv_job);
        m_btnNext = (Button) findViewById(R.id.enter_btn_next);

        m_titleName.setText(getString(R.string.str_enter));
        m_rightimgBtn.setVisibility(View.INVISIBLE);
        m_tvNickName.setText(sUserName);
        m_tvPhoneNo.setText(sPhone);
        m_tvName.setText(sName);
        m_tvEmail.setText(sEamil);
        String[] arrJob = getResources().getStringArray(R.array.jobTitle);//行业数组 以缓存中的行业序号取值
        // The cache key "cats" holds a decimal index into R.array.jobTitle; with no job chosen yet
        // (key missing or empty) the blank item 0 is shown.
        int iq = TextUtils.isEmpty(sJob) ? 0 : Integer.parseInt(sJob);
        m_tvJob.setText(arrJob[iq]);
        if (m_bitmap != null) {
            m_ib_head.setImageBitmap(m_bitmap);
        }
        //添加监听

        m_lefeimgBtn.setOnClickListener(onClick);
        m_llEmail.setOnClickListener(onClick);
        m_llJob.setOnClickListener(onClick);
        m_btnNext.setOnClickListener(onClick);

    }

    @Override
    protected void onYMBackPressed() {
        // Back and the left toolbar button both finish with req_enter.
        toFinish(YMCxt.BundleVal.req_enter, true);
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
        // The switch is on resultCode, so each case matches the code a child screen finishes with,
        // not the request code it was started with.
        switch (resultCode) {
            case YMCxt.BundleVal.req_updateInfo:// 邮箱修改成功
                // The new email is read back from the cache under address, not from data.
                sEamil=myACache.getAsString("address");
                m_tvEmail.setText(sEamil);
                break;
            case YMCxt.BundleVal.req_chooseJob:// 行业修改成功
                sJob = myACache.getAsString("cats");
                // ChooseJobAct has just cached the chosen job's index ("1" to "6") under "cats".
                int jno = Integer.parseInt(sJob);
                String[] arrJob = getResources().getStringArray(R.array.jobTitle);
                m_tvJob.setText(arrJob[jno]);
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


    // 邮箱修改模块
    public void onIntent(String sTitle, String val, String sKey) {
        Intent intent = new Intent(this, UpdateUserInfoAct.class);
        Bundle bundle = new Bundle();
        //传递字段
        bundle.putString("titleName", sTitle);
        bundle.putString("update", val);
        bundle.putString("sKey", sKey);
        intent.putExtras(bundle);
        launchIntentRight(intent, true, YMCxt.BundleVal.req_updateInfo);

    }

    // 界面按钮添加监听
    private View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ym_content_tool_bar_btn_left:
                    // 关闭界面
                    toFinish(YMCxt.BundleVal.req_enter, true);
                    break;
                case R.id.personInfo_ll_email:
                    onIntent(getString(R.string.str_update_myReceiveEmail), sEamil, "address");
                    break;
                case R.id.personInfo_ll_job:
                    Intent intent = new Intent(EnterAct.this, ChooseJobAct.class);
                    launchIntentRight(intent, true, YMCxt.BundleVal.req_chooseJob);
                    break;

                case R.id.enter_btn_next:
                    // Checks stop at the first missing field, with the email checked before the
                    // job.
                    if (TextUtils.isEmpty(sEamil)) {
                        YMApp.showToast(EnterAct.this, getString(R.string.str_input_email));
                        break;
                    }
                    // The job is checked through its displayed text, so the blank item 0 shown for
                    // an unset index counts as missing.
                    String jname = m_tvJob.getText().toString().trim();
                    if (TextUtils.isEmpty(jname)) {
                        YMApp.showToast(EnterAct.this, getString(R.string.str_choose_job));
                        break;
                    }
                    Intent intent2 = new Intent(EnterAct.this, AddFinancialInfoAct.class);
                    // req_addfinacia is the request code used for the financial-info screen.
                    launchIntentRight(intent2, false, YMCxt.BundleVal.req_addfinacia);
                    break;
                default:
                    break;
            }
        }
    };

}
