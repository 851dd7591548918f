/*
 * Settings screen with a back button, a logout button and rows for changing the password, about us
 * and clearing the cache. initVal reads the stored phone number from the disk cache. initWidget
 * looks up the views and points them all at one shared click listener, which switches on the view
 * id. Logging out clears the cache and opens LoginAct, and the password row passes the phone
 * number on to FixPassWordAct.
 */
package com.dalnevik.Act;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Base.YMBaseFragmentActivity;
import com.DiskCache.ACache;
import com.dalnevik.imn.R;
import com.utils.YMCxt;

//设置界面
public class SettingAct extends YMBaseFragmentActivity {

	/**
	 * Disk cache used here both to read the phone number under key "tel" and to be cleared on
	 * logout.
	 */
	ACache myACache;
	private String sPhoneNo;
	private String TAG = SettingAct.class.getSimpleName();
	private ImageButton m_lefeimgBtn;
	private ImageButton m_rightimgBtn;
	private TextView m_titleName;
	private Button m_btnLogin;
	private RelativeLayout m_rlFixPwd;//修改密码
	private RelativeLayout m_rlAboutUs;//关于我们
	private RelativeLayout m_rlCleanCache;//清除缓存
	@Override
	protected int getLayoutResID() {
		return R.layout.setting_act;
	}

	@Override
	protected void parserBundle() {

	}

	@Override
	protected void initVal() {

		myACache = ACache.get(SettingAct.this);
		sPhoneNo = myACache.getAsString("tel");

	}

	@Override
	protected void initWidget() {
		// The casts assume the layout declares these ids with these widget types; a mismatch
		// throws ClassCastException here.
		m_lefeimgBtn = (ImageButton) findViewById(R.id.ym_content_tool_bar_btn_left);
		m_rightimgBtn = (ImageButton) findViewById(R.id.ym_content_tool_bar_btn_right);
		m_titleName = (TextView) findViewById(R.id.ym_content_tool_bar_title);
		m_btnLogin = (Button) findViewById(R.id.set_btn_loginOut);
		m_rlFixPwd = (RelativeLayout) findViewById(R.id.set_rl_fixpwd);
		m_rlAboutUs = (RelativeLayout)findViewById(R.id.set_rl_aboutUs);
		m_rlCleanCache = (RelativeLayout)findViewById(R.id.set_rl_clearCache);
		m_titleName.setText(getString(R.string.str_setting));
		m_rightimgBtn.setVisibility(View.INVISIBLE);
		// onClickListener is a field initializer, so it is already assigned when initWidget runs
		// and all five views can share it.
		m_lefeimgBtn.setOnClickListener(onClickListener);
		m_btnLogin.setOnClickListener(onClickListener);
		m_rlFixPwd.setOnClickListener(onClickListener);
		m_rlAboutUs.setOnClickListener(onClickListener);
		m_rlCleanCache.setOnClickListener(onClickListener);
	}

	@Override
	protected void onYMBackPressed() {
		// System back behaves the same as the toolbar back button.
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
		return false;
	}

	/**
	 * 点击事件
     */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent;
			// Dispatches on the id of the clicked view; each case either finishes this screen or
			// launches another.
			switch (v.getId()){
				case R.id.ym_content_tool_bar_btn_left://返回
					toFinish(YMCxt.BundleVal.exit_ok, true);
				break;

				case R.id.set_btn_loginOut://退出登录
					// The cache is cleared before LoginAct opens.
					myACache.clear();
					// LoginAct is opened with false and exit_ok, unlike the two rows below, which
					// pass true and their own request codes.
					launchIntentRight(new Intent(SettingAct.this, LoginAct.class), false, YMCxt.BundleVal.exit_ok);
					break;
				case R.id.set_rl_fixpwd://修改密码
					intent = new Intent(SettingAct.this,FixPassWordAct.class);
					// The phone number goes to the password screen in the extras under "phoneNo".
					Bundle bundle = new Bundle();
					bundle.putString("phoneNo", sPhoneNo);
					intent.putExtras(bundle);
					launchIntentRight(intent, true, YMCxt.BundleVal.req_fixpwd);
					break;
				case R.id.set_rl_aboutUs://关于我们
					intent = new Intent(SettingAct.this,AboutUsAct.class);
					launchIntentRight(intent, true, YMCxt.BundleVal.req_aboutus);
					break;

			}

		}
	};
}
