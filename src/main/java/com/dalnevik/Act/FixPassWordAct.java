/*
 * Resets a password in two phases that share state through the handler messages. Tapping the code
 * label checks for an 11-digit phone number and, if no countdown is running, sends ForgetSMSTask.
 * Its reply, routed by TaskId through onYMHandleMessage, stores the server's code and starts a
 * 150-second countdown on a Timer. Submitting checks the phone, the non-empty matching passwords,
 * the stored code and the countdown. It then sends the MD5 of the password with
 * ForgetPassWordTask, whose successful reply closes the page. sRightVCode and iCounting link the
 * two phases, and the timer is cancelled when the countdown ends or the activity is destroyed.
 */
package com.dalnevik.Act;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.Base.YMBaseFragmentActivity;
import com.Thread.ForgetPassWordResult;
import com.Thread.ForgetPassWordTask;
import com.Thread.ForgetSMSResult;
import com.Thread.ForgetSMSTask;
import com.dalnevik.YMApp;
import com.dalnevik.imn.R;
import com.utils.Md5Utils;
import com.utils.YMCxt;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 忘记密码修改密码界面
 */
public class FixPassWordAct extends YMBaseFragmentActivity {

	private ImageButton m_lefeimgBtn;
	private ImageButton m_rightimgBtn;
	private TextView m_titleName;
	private TextView m_tvVCode;// 获取验证码

	private Button m_btnFixPwd;// 执行修改按钮
	private EditText m_edtPhoneNo;
	private EditText m_edtPwd1;
	private EditText m_edtPwd2;
	private EditText m_edtVCode;

	private String TAG = "FixPassWordAct";

	/**
	 * One listener serves the back button, the code label and the submit button, and branches on
	 * the view id.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.ym_content_tool_bar_btn_left:
				toFinish(YMCxt.BundleVal.exit_ok, true);
				break;
			case R.id.fixPwd_tv_code:
				// A code typed earlier is cleared before a new one is requested.
				m_edtVCode.setText("");
				// 检查手机号码是否符合规则
				if (m_edtPhoneNo.getText().toString().trim().length() != 11) {
					Toast.makeText(FixPassWordAct.this,
							getString(R.string.str_error_phoneNo_11digits),
							Toast.LENGTH_SHORT).show();
					return;
				}
				// iCounting is 0 before any code arrives and again once the countdown ends, so a
				// tap during the 150 s countdown sends nothing.
				sPhoneNo = m_edtPhoneNo.getText().toString().trim();
				// 保证不会重复申请短信验证
				if (iCounting == 0)
					new ForgetSMSTask(getHandler(), FixPassWordAct.this,
							YMCxt.TaskId.forgetsms)
							.execute(sPhoneNo);
				break;
			// On submit, each check below shows its own toast and returns, so nothing is sent
			// until all of them pass.
			case R.id.fixPwd_btn_exe:
				// 检查手机号码是否符合规则
				if (m_edtPhoneNo.getText().toString().trim().length() != 11) {
					Toast.makeText(FixPassWordAct.this,
							getString(R.string.str_error_phoneNo_11digits),
							Toast.LENGTH_SHORT).show();
					return;
				}
				sPhoneNo = m_edtPhoneNo.getText().toString().trim();
				// Only the first password is checked for being empty; the second must match it, so
				// an empty second entry fails the match check below.
				if ("".equals(m_edtPwd1.getText().toString().trim())) {
					Toast.makeText(FixPassWordAct.this,
							getString(R.string.str_password_wasNull),
							Toast.LENGTH_SHORT).show();
					return;
				}
				sPwd1 = m_edtPwd1.getText().toString().trim();
				sPwd2 = m_edtPwd2.getText().toString().trim();
				// 检查密码输入是否相同
				if (!sPwd2.equals(sPwd1)) {
					Toast.makeText(FixPassWordAct.this,
							getString(R.string.str_password_notSame),
							Toast.LENGTH_SHORT).show();
					return;
				}
				// 获取验证码的检查
				sVCode = m_edtVCode.getText().toString().trim();
				// The typed code must equal the one stored by the last successful SMS reply.
				if (!sRightVCode.equals(sVCode)) {
					Toast.makeText(FixPassWordAct.this,
							getString(R.string.str_error_vCode),
							Toast.LENGTH_SHORT).show();
					return;
				}
				// Once the countdown reaches 0 the stored code counts as expired, so even a
				// correct code is refused after 150 seconds.
				if (iCounting == 0) {
					Toast.makeText(FixPassWordAct.this,
							getString(R.string.str_timeout_vCode),
							Toast.LENGTH_SHORT).show();
					return;
				}
				// sPwd2 equals sPwd1 at this point; only its lowercase MD5 hex is sent.
				String sPasswd = Md5Utils.md5String(sPwd2).toLowerCase();// 密码取MD5
				// The progress HUD stays up until an ExeOkey reply reaches
				// procHandleMessageForgetPassWord.
				hudShow(null, null);
				// 如果所有检查通过，则进入重置密码流程
				new ForgetPassWordTask(getHandler(), FixPassWordAct.this,
						YMCxt.TaskId.forgetpassword)
						.execute(sPhoneNo, sPasswd, sVCode);
				break;
			}
		}
	};

	// 获取验证码后读秒
	TimerTask task = newCountdownTask();

	/**
	 * Timer runs tasks on its own thread, so each tick posts to the UI thread before touching
	 * iCounting or the label. Starting from 150, the label reads [149S] after the first tick; at 0
	 * the timer is cancelled and the label is re-enabled with its original text.
	 */
	private TimerTask newCountdownTask() {
		return new TimerTask() {
		@Override
		public void run() {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					iCounting--;
					m_tvVCode.setText("[" + iCounting + "S]");
					if (iCounting <= 0) {
						timer.cancel();
						m_tvVCode.setEnabled(true);
						m_tvVCode.setText(getString(R.string.str_getVerificationCode));
					}
				}
			});
		}
	};
	}

	/**
	 * This timer is replaced on every successful SMS reply and cancelled at zero or on destroy.
	 */
	Timer timer = new Timer();

	private String sPwd1 = "", sPwd2 = "", sPhoneNo = "", sVCode = "",
			sRightVCode = "";
	private String sMessage;
	/**
	 * iCounting holds the seconds left on the current code; 0 means there is no live code.
	 */
	private int iCounting;

	@Override
	protected int getLayoutResID() {
		return R.layout.fixpassword_act;
	}

	@Override
	protected void parserBundle() {
		// phoneNo is optional; without it sPhoneNo stays empty and the phone field stays editable.
		Bundle bundle = this.getIntent().getExtras();
		if (null != bundle) {
			sPhoneNo = bundle.getString("phoneNo", "");
		}
	}

	@Override
	protected void initVal() {

	}

	@Override
	protected void initWidget() {
		m_lefeimgBtn = (ImageButton) findViewById(R.id.ym_content_tool_bar_btn_left);
		m_rightimgBtn = (ImageButton) findViewById(R.id.ym_content_tool_bar_btn_right);
		m_titleName = (TextView) findViewById(R.id.ym_content_tool_bar_title);

		m_edtPhoneNo = (EditText) findViewById(R.id.fixPwd_edt_phoneNo);
		m_edtPwd1 = (EditText) findViewById(R.id.fixPwd_edt_newpwd1);
		m_edtPwd2 = (EditText) findViewById(R.id.fixPwd_edt_newpwd2);
		m_edtVCode = (EditText) findViewById(R.id.fixPwd_edt_code);

		m_tvVCode = (TextView) findViewById(R.id.fixPwd_tv_code);
		m_btnFixPwd = (Button) findViewById(R.id.fixPwd_btn_exe);
		// 根据传送的值确定手机号码EditText是否可操作
		if (sPhoneNo.length() == 11) {
			// A passed-in 11-character number is shown and locked, so the user cannot change it.
			m_edtPhoneNo.setText(sPhoneNo);
			m_edtPhoneNo.setEnabled(false);
		}
		m_titleName.setText(getString(R.string.str_btn_fix_pwd));
		// INVISIBLE keeps the button's space in the toolbar, unlike GONE.
		m_rightimgBtn.setVisibility(View.INVISIBLE);

		m_lefeimgBtn.setOnClickListener(onClickListener);
		m_tvVCode.setOnClickListener(onClickListener);
		m_btnFixPwd.setOnClickListener(onClickListener);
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

	}

	@Override
	protected void onYMActivityPause() {

	}

	@Override
	protected void onYMActivityDestroy() {
		// This stops further ticks from posting to views after destroy; cancelling an already
		// cancelled Timer does nothing.
		timer.cancel();
	}

	@Override
	protected void onYMActivityResult(int requestCode, int resultCode,
			Intent intent) {

	}

	@Override
	protected void onYMWindowFocusChanged(boolean hasFocus) {

	}

	@Override
	protected void onYMRefreshFromDiskDiskCache() {

	}

	@Override
	protected boolean onYMHandleMessage(Message msg) {
		// Replies from both tasks are routed by msg.what; false is returned in every case.
		switch (msg.what) {
		case YMCxt.TaskId.forgetsms:
			procHandleMessageForgetSMS(msg);
			break;
		case YMCxt.TaskId.forgetpassword:
			procHandleMessageForgetPassWord(msg);
			break;
		}
		return false;
	}

	private void procHandleMessageForgetSMS(Message msg) {
		// Only the ExeOkey step is handled; other values of arg1 are ignored.
		switch (msg.arg1) {
		case YMCxt.TaskStep.ExeOkey:
			ForgetSMSResult result = (ForgetSMSResult) msg.obj;
			if (result.statu == YMCxt.JsonVal.Success) {
				sRightVCode = result.sVCode;
				// The task first runs 1000 ms after scheduling and then every 1000 ms, so 150
				// ticks bring the count to 0 after about 150 seconds.
				iCounting = 150;
				m_tvVCode.setEnabled(false);
				// a cancelled Timer or an already scheduled TimerTask cannot be scheduled again
				timer = new Timer();
				task = newCountdownTask();
				timer.schedule(task, 1000, 1000);
			} else if (result.statu == YMCxt.JsonVal.Failure) {
				// On Failure the server's message is shown, and no countdown starts, so the user
				// can request a code again at once.
				sMessage = result.sMsg;
				Toast.makeText(this, sMessage, Toast.LENGTH_SHORT).show();
			} else if (result.statu == YMCxt.JsonVal.NetDisconnected) {
				YMApp.showToast(FixPassWordAct.this,
						getString(R.string.str_network_bad));
			}
			break;
		}
	}

	private void procHandleMessageForgetPassWord(Message msg) {
		switch (msg.arg1) {
		case YMCxt.TaskStep.ExeOkey:
			ForgetPassWordResult result = (ForgetPassWordResult) msg.obj;
			// sMessage holds the server's text for both the success and the failure toast.
			sMessage = result.sMsg;
			if (result.statu == YMCxt.JsonVal.Success) {
				// 如果返回操作成功，则关闭该页面;
				Toast.makeText(this, sMessage, Toast.LENGTH_SHORT).show();
				// On success the page closes with the exit_ok value, the same way the back button
				// does.
				toFinish(YMCxt.BundleVal.exit_ok, true);
			} else if (result.statu == YMCxt.JsonVal.Failure) {
				Toast.makeText(this, sMessage, Toast.LENGTH_SHORT).show();
			} else if (result.statu == YMCxt.JsonVal.NetDisconnected) {
				YMApp.showToast(FixPassWordAct.this,
						getString(R.string.str_network_bad));
			}
			// The HUD is dismissed for every ExeOkey reply, whatever its status.
			hudDismiss();
			break;
		}
	}
}
