/*
 * Checks the typed name and password, sends the name with the password's MD5 to NewLoginTask, and
 * handles the reply in onYMHandleMessage. A successful reply with at least one user is stored
 * field by field through cacheUser before the screen finishes; failures show a toast and keep the
 * screen open. The register link opens RegisterAct, whose result only gets a toast.
 */
package com.dalnevik.Act;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.Base.YMBaseFragmentActivity;
import com.DiskCache.ACache;
import com.Thread.Data.YMUserInfo;
import com.Thread.NewLoginResult;
import com.Thread.NewLoginTask;
import com.dalnevik.YMApp;
import com.dalnevik.imn.R;
import com.utils.Md5Utils;
import com.utils.YMCxt;

/**
 * Login with name or phone and password. On success the user's fields go into ACache under the
 * keys the screens read, and the screen finishes with TaskId.newLogin (20481).
 */
public class LoginAct extends YMBaseFragmentActivity {
    private String TAG = "LoginAct";
    private ImageButton m_lefeimgBtn;
    private ImageButton m_rightimgBtn;
    private TextView m_titleName;
    private EditText m_edtUserName;
    private EditText m_edtPwd;
    private Button m_btnLogin;
    private TextView m_tvRegister;

    /**
     * Set on each login tap and kept so that cacheUser stores the same password that was hashed.
     */
    private String sUserName = "";
    private String sPwd = "";

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ym_content_tool_bar_btn_left:
                    toFinish(YMCxt.BundleVal.exit_ok, true);
                    break;
                case R.id.login_btn_login:
                    // Both inputs are trimmed, so spaces at the ends of a password are dropped
                    // before hashing and caching.
                    sUserName = m_edtUserName.getText().toString().trim();
                    sPwd = m_edtPwd.getText().toString().trim();
                    // The name is checked first, so when both fields are empty only the name toast
                    // shows.
                    if (sUserName.isEmpty()) {
                        YMApp.showToast(LoginAct.this, getString(R.string.str_login_name_null));
                        break;
                    }
                    if (sPwd.isEmpty()) {
                        YMApp.showToast(LoginAct.this, getString(R.string.str_password_wasNull));
                        break;
                    }
                    // The HUD stays up until the reply or a cancel arrives. The task also gets
                    // YMApp.JPUSHRID and the Android device type constant.
                    hudShow(null, null);
                    // the server gets the lowercase MD5, as RegisterAct sends it
                    new NewLoginTask(getHandler(), LoginAct.this, YMCxt.TaskId.newLogin)
                            .execute(sUserName, Md5Utils.md5String(sPwd).toLowerCase(), YMApp.JPUSHRID, YMCxt.JsonKey.DT_ANDROID);
                    break;
                case R.id.login_tv_register:
                    // Opened for a result under req_register, which onYMActivityResult reads.
                    launchIntentRight(new Intent(LoginAct.this, RegisterAct.class), true, YMCxt.BundleVal.req_register);
                    break;
            }
        }
    };

    @Override
    protected int getLayoutResID() {
        return R.layout.act_login;
    }

    @Override
    protected void parserBundle() {
    }

    @Override
    protected void initVal() {
    }

    @Override
    protected void initWidget() {
        m_lefeimgBtn = (ImageButton) findViewById(R.id.ym_content_tool_bar_btn_left);
        m_rightimgBtn = (ImageButton) findViewById(R.id.ym_content_tool_bar_btn_right);
        m_titleName = (TextView) findViewById(R.id.ym_content_tool_bar_title);
        m_edtUserName = (EditText) findViewById(R.id.login_edt_userName);
        m_edtPwd = (EditText) findViewById(R.id.login_edt_pwd);
        m_btnLogin = (Button) findViewById(R.id.login_btn_login);
        m_tvRegister = (TextView) findViewById(R.id.login_tv_register);

        m_titleName.setText(getString(R.string.str_login));
        m_rightimgBtn.setVisibility(View.INVISIBLE);
        m_lefeimgBtn.setOnClickListener(onClickListener);
        m_btnLogin.setOnClickListener(onClickListener);
        m_tvRegister.setOnClickListener(onClickListener);
    }

    /**
     * The fields of the user that the screens read, under their YMUserInfo.JsonKey names; "password"
     * keeps the password as typed (WithdrawDepositAct compares the typed one with it).
     */
    private void cacheUser(YMUserInfo user) {
        ACache cache = ACache.get(this);
        // The login flag is stored as the string "true", not as a boolean.
        cache.put(YMUserInfo.JsonKey.IsLogin, "true");
        // sPwd is the trimmed text from the last tap, set before the task was started.
        cache.put(YMUserInfo.JsonKey.PWD, sPwd);
        // A null user field reaches ACache.put as null, which deletes that key, so no value from
        // an earlier login survives under it.
        cache.put(YMUserInfo.JsonKey.UserName, user.sUserName);
        cache.put(YMUserInfo.JsonKey.TrueName, user.sTruename);
        cache.put(YMUserInfo.JsonKey.Tel, user.sTel);
        cache.put(YMUserInfo.JsonKey.MyShou, user.sMyshou);
        cache.put(YMUserInfo.JsonKey.Info, user.sInfo);
        cache.put(YMUserInfo.JsonKey.Cats, user.sCats);
        cache.put(YMUserInfo.JsonKey.Id, user.sId);
        cache.put(YMUserInfo.JsonKey.zfbacCount, user.sZfbaccount);
        cache.put(YMUserInfo.JsonKey.Isstatus, user.sIsstatus);
        cache.put(YMUserInfo.JsonKey.MyGZ, user.sMyguanzhu);
        cache.put(YMUserInfo.JsonKey.RToken, user.sRtoken);
        cache.put(YMUserInfo.JsonKey.RegId, user.sRegistrationID);
        cache.put(YMUserInfo.JsonKey.Portrait, user.sPortrait);
        cache.put(YMUserInfo.JsonKey.IsClose, user.sIsclose);
        cache.put(YMUserInfo.JsonKey.AlertMsg, user.sAlertmsg);
        cache.put(YMUserInfo.JsonKey.Address, user.sAddress);
        cache.put(YMUserInfo.JsonKey.SFZnumber, user.sSFZnumber);
    }

    @Override
    protected void onYMBackPressed() {
        // Back finishes with exit_ok, unlike a login, which finishes with the newLogin task id.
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
        // registered: stay here so the new user can log in
        if (requestCode == YMCxt.BundleVal.req_register && resultCode == YMCxt.TaskId.register) {
            YMApp.showToast(this, getString(R.string.str_login_registered));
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
        switch (msg.what) {
            // Replies for other task ids are ignored here.
            case YMCxt.TaskId.newLogin:
                procHandleMessageLogin(msg);
                break;
        }
        return false;
    }

    private void procHandleMessageLogin(Message msg) {
        switch (msg.arg1) {
            case YMCxt.TaskStep.ExeOkey:
                // Dismissed before anything else, on every ExeOkey outcome.
                hudDismiss();
                NewLoginResult result = (NewLoginResult) msg.obj;
                // Only the first user in the list is cached. A success with a null or empty list
                // matches no branch and leaves the screen open without a message.
                if (result.statu == YMCxt.JsonVal.Success && result.ymUserInfos != null && !result.ymUserInfos.isEmpty()) {
                    // Cached before finishing, so screens that read ACache after this one closes
                    // see the new user.
                    cacheUser(result.ymUserInfos.get(0));
                    toFinish(YMCxt.TaskId.newLogin, true);
                } else if (result.statu == YMCxt.JsonVal.Failure) {
                    YMApp.showToast(this, result.sMsg);
                } else if (result.statu == YMCxt.JsonVal.NetDisconnected) {
                    YMApp.showToast(this, getString(R.string.str_network_bad));
                }
                break;
            case YMCxt.TaskStep.ExeCancelled:
                hudDismiss();
                break;
        }
    }
}
