/*
 * Registers a new account in two steps: getting an SMS code, then submitting the form. Tapping the
 * code link checks nickname and phone and starts RegisterSMSTask. Its result comes back through
 * onYMHandleMessage, which saves the expected code and starts a 150-second countdown that also
 * stops new requests. The Next button checks every field, compares the typed code locally with the
 * saved one, refuses once the countdown has ended, hashes the password and starts RegisterTask. A
 * successful registration finishes the activity. iCounting, timer and the s-prefixed fields are
 * shared between the click listener, the countdown and the handlers.
 */
package com.dalnevik.Act;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.Base.YMBaseFragmentActivity;
import com.Thread.RegisterResult;
import com.Thread.RegisterSMSResult;
import com.Thread.RegisterSMSTask;
import com.Thread.RegisterTask;
import com.dalnevik.YMApp;
import com.dalnevik.imn.R;
import com.utils.Md5Utils;
import com.utils.YMCxt;

import java.util.Timer;
import java.util.TimerTask;

public class RegisterAct extends YMBaseFragmentActivity {
    private String TAG = "RegisterAct";
    private ImageButton m_lefeimgBtn;
    private ImageButton m_rightimgBtn;
    private TextView m_titleName;
    private EditText m_edtUserName;
    private EditText m_edtPhoneNo;
    private EditText m_edtPwd1;
    private EditText m_edtPwd2;
    private EditText m_edtVCode;
    private TextView m_tvVCode;
    private Button m_btnNext;
    /**
     * Seconds left on the verification-code countdown; zero means no code is currently valid and a
     * new one may be requested.
     */
    private int iCounting;
    /**
     * Handles the toolbar back button, the get-code link and the Next button.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.ym_content_tool_bar_btn_left:
                    toFinish(YMCxt.BundleVal.exit_ok, true);
                    break;
                case R.id.register_btn_next:
                    // Checks run in order and the first failure shows its toast and stops; for
                    // example a phone entry "12345" passes the nickname check, then fails on
                    // length 5 != 11.
                    if ("".equals(m_edtUserName.getText().toString().trim())) {
                        Toast.makeText(RegisterAct.this, getString(R.string.str_hint_nickName), Toast.LENGTH_SHORT).show();
                        break;
                    }

                    if (m_edtPhoneNo.getText().toString().trim().length() != 11) {
                        Toast.makeText(RegisterAct.this, getString(R.string.str_error_phoneNo_11digits), Toast.LENGTH_SHORT).show();
                        break;
                    }
                    if (m_edtVCode.getText().toString().trim().length() != 4) {
                        Toast.makeText(RegisterAct.this, getString(R.string.str_error_vCode_4digits), Toast.LENGTH_SHORT).show();
                        break;
                    }
                    if ("".equals(m_edtPwd1.getText().toString().trim())) {
                        Toast.makeText(RegisterAct.this, getString(R.string.str_password_wasNull), Toast.LENGTH_SHORT).show();
                        break;
                    }
                    sPwd1 = m_edtPwd1.getText().toString().trim();
                    sPwd2 = m_edtPwd2.getText().toString().trim();

                    if (!sPwd2.equals(sPwd1)) {
                        Toast.makeText(RegisterAct.this, getString(R.string.str_password_notSame), Toast.LENGTH_SHORT).show();
                        break;
                    }
                    sVCode = m_edtVCode.getText().toString().trim();
                    // The code is checked on the device against the one saved from the SMS
                    // response, not by the register request.
                    if (sRightVCode.equals(sVCode)) {

                        // A correct code still fails once the countdown has reached zero, so each
                        // code is good for about 150 seconds.
                        if (iCounting == 0) {
                            Toast.makeText(RegisterAct.this, getString(R.string.str_timeout_vCode), Toast.LENGTH_SHORT).show();
                            break;
                        }

                        sUserName = m_edtUserName.getText().toString().trim();
                        sPhoneNo = m_edtPhoneNo.getText().toString().trim();
                        // Only the lowercase MD5 hex of the password is sent, never the plain
                        // text.
                        String sPwd = Md5Utils.md5String(sPwd2).toLowerCase();
                        // The progress HUD shown here is dismissed by procHandleMessageRegister
                        // whatever the result status.
                        hudShow(null, null);
                        new RegisterTask(getHandler(), RegisterAct.this, YMCxt.TaskId.register).execute(sUserName, sPwd, sPhoneNo, sQQ, sWecha, sPortrait, sRegistrationID, YMCxt.JsonKey.DT_ANDROID);
                    } else {
                        Toast.makeText(RegisterAct.this, getString(R.string.str_error_vCode), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.register_tv_vCode:

                    // The code field is cleared first, even if the checks below then fail.
                    m_edtVCode.setText("");


                    if ("".equals(m_edtUserName.getText().toString().trim())) {
                        Toast.makeText(RegisterAct.this, getString(R.string.str_hint_nickName), Toast.LENGTH_SHORT).show();
                        break;
                    }
                    if (m_edtPhoneNo.getText().toString().trim().length() != 11) {
                        Toast.makeText(RegisterAct.this, getString(R.string.str_error_phoneNo_11digits), Toast.LENGTH_SHORT).show();
                        break;
                    }

                    sUserName = m_edtUserName.getText().toString().trim();
                    sPhoneNo = m_edtPhoneNo.getText().toString().trim();
                    // A new SMS is sent only when no countdown is running; the link is also
                    // disabled while it runs.
                    if (iCounting == 0) {
                        new RegisterSMSTask(getHandler(), RegisterAct.this, YMCxt.TaskId.registersms).execute(sUserName, sPhoneNo);
                    }
                    break;
            }
        }
    };

    @Override
    protected int getLayoutResID() {
        return R.layout.register_act;
    }

    @Override
    protected void parserBundle() {
        getIntent().getExtras();
    }

    @Override
    protected void initVal() {
    }

    @Override
    protected void initWidget() {
        m_lefeimgBtn = (ImageButton) findViewById(R.id.ym_content_tool_bar_btn_left);
        m_rightimgBtn = (ImageButton) findViewById(R.id.ym_content_tool_bar_btn_right);
        m_titleName = (TextView) findViewById(R.id.ym_content_tool_bar_title);
        m_edtUserName = (EditText) findViewById(R.id.register_edt_userName);
        m_edtPhoneNo = (EditText) findViewById(R.id.register_edt_phoneNo);
        m_edtPwd1 = (EditText) findViewById(R.id.register_edt_pwd1);
        m_edtPwd2 = (EditText) findViewById(R.id.register_edt_pwd2);
        m_edtVCode = (EditText) findViewById(R.id.register_edt_vCode);
        m_tvVCode = (TextView) findViewById(R.id.register_tv_vCode);
        m_btnNext = (Button) findViewById(R.id.register_btn_next);

        m_titleName.setText(getString(R.string.str_register));
        m_rightimgBtn.setVisibility(View.INVISIBLE);

        m_lefeimgBtn.setOnClickListener(onClickListener);
        m_tvVCode.setOnClickListener(onClickListener);
        m_btnNext.setOnClickListener(onClickListener);
    }

    /**
     * Replaced with a fresh task each time a countdown starts, because a TimerTask can be
     * scheduled only once.
     */
    TimerTask task = newCountdownTask();

    private TimerTask newCountdownTask() {
        return new TimerTask() {

            @Override
            public void run() {
                // Timer ticks run on the timer's own thread, so the counter and the view change on
                // the UI thread.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // The first tick after 150 shows "[149S]"; the tick that reaches 0 cancels
                        // the timer and restores the link text.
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
        // Stops any countdown that is still running so no more ticks touch the views after the
        // screen closes.
        timer.cancel();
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
        // msg.what tells which task replied; the return value is always false.
        switch (msg.what) {
            case YMCxt.TaskId.registersms:
                procHandleMessageRegisterSMS(msg);
                break;
            case YMCxt.TaskId.register:
                procHandleMessageRegister(msg);
                break;
        }
        return false;
    }

    private void procHandleMessageRegisterSMS(Message msg) {
        // Only the ExeOkey step is handled; other steps leave the HUD and the views unchanged.
        switch (msg.arg1) {
            case YMCxt.TaskStep.ExeOkey:
                RegisterSMSResult result_sms = (RegisterSMSResult) msg.obj;
                if (result_sms.statu == YMCxt.JsonVal.Success) {
                    // Saves the expected code for the Next check and opens a 150-second window,
                    // with ticks starting 1 s from now and repeating every second.
                    sRightVCode = result_sms.sVCode;
                    iCounting = 150;
                    m_tvVCode.setEnabled(false);
                    // a cancelled Timer or an already scheduled TimerTask cannot be scheduled again
                    timer = new Timer();
                    task = newCountdownTask();
                    timer.schedule(task, 1000, 1000);

                } else if (result_sms.statu == YMCxt.JsonVal.Failure) {
                    // The server's failure text is kept in sMessage and shown as a toast.
                    sMessage = result_sms.sMsg;

                    Toast.makeText(this, sMessage, Toast.LENGTH_SHORT).show();
                } else if (result_sms.statu == YMCxt.JsonVal.NetDisconnected) {
                    YMApp.showToast(this, getString(R.string.str_network_bad));
                }

                hudDismiss();
                break;
        }
    }

    private void procHandleMessageRegister(Message msg) {
        switch (msg.arg1) {
            case YMCxt.TaskStep.ExeOkey:
                RegisterResult result = (RegisterResult) msg.obj;
                if (result.statu == YMCxt.JsonVal.Success) {
                    // Finishes with the register task id as the result, unlike the exit_ok used by
                    // the back paths.
                    toFinish(YMCxt.TaskId.register, true);
                } else if (result.statu == YMCxt.JsonVal.Failure) {
                    YMApp.showToast(this, result.sMsg);
                } else if (result.statu == YMCxt.JsonVal.NetDisconnected) {
                    YMApp.showToast(this, getString(R.string.str_network_bad));
                }
                hudDismiss();
                break;
        }
    }

    /**
     * The current countdown timer, replaced each time a countdown starts; onYMActivityDestroy
     * cancels whichever one is current.
     */
    Timer timer = new Timer();

    /**
     * These four are passed to RegisterTask as they are; nothing in this class ever assigns them.
     */
    private String sQQ = "";
    private String sWecha = "";
    private String sPortrait = "";
    private String sRegistrationID = "";

    private String sPwd1 = "";
    private String sPwd2 = "";
    private String sUserName = "";
    private String sPhoneNo = "";
    private String sVCode = "";
    /**
     * Expected code from the last successful SMS response, compared with sVCode when Next is
     * tapped.
     */
    private String sRightVCode = "";

    private String sMessage = "";
}
