/*
 * Edits one user-profile value whose key, label and current text arrive as Intent extras. The
 * screen shows the label as its title and the text in an editor. Pressing the save text checks the
 * input by key, raises a progress HUD and starts SetMyUserInfoTask with uid, key and value,
 * passing it getHandler(). Replies are read in onYMHandleMessage, which sends messages whose what
 * is setmyuserinfo to procHandleMessageSetMyUserInfo. That method reads the step from arg1 and, on
 * a success status, caches the new value under the key and finishes with req_updateInfo.
 */
package com.dalnevik.Act;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.Base.YMBaseFragmentActivity;
import com.DiskCache.ACache;
import com.Thread.SetMyUserInfoResult;
import com.Thread.SetMyUserInfoTask;
import com.dalnevik.YMApp;
import com.dalnevik.imn.R;
import com.utils.YMCxt;

public class UpdateUserInfoAct extends YMBaseFragmentActivity {

    private String TAG = UpdateUserInfoAct.class.getSimpleName();
    private TextView m_tvTitle;// 标题
    private TextView m_tvRightVal;// 右侧的保存
    private EditText m_edtVal;// 修改是内容
    private ImageButton m_ibLeft;

    /**
     * Filled from the extras "titleName", "update" and "sKey"; sVal is overwritten with the
     * trimmed editor text at each save.
     */
    private String sTitle;
    private String sVal;
    /**
     * User id read from the cache key "id" in initVal.
     */
    private String sUid;
    private String sKey;

    ACache myACache;
    @Override
    protected int getLayoutResID() {
        return R.layout.updateuserinfo_act;
    }

    @Override
    protected void parserBundle() {
        Bundle extras = getIntent().getExtras();
        // Without extras all three stay null, and a null sKey would fail at sKey.equals in
        // initWidget, so callers must send "sKey".
        if (extras != null){
            sTitle = extras.getString("titleName");
            sVal = extras.getString("update");
            sKey = extras.getString("sKey");
        }
    }

    @Override
    protected void initVal() {
        myACache = ACache.get(this);
        sUid = myACache.getAsString("id");
    }

    @Override
    protected void initWidget() {
        m_tvTitle = (TextView)findViewById(R.id.ym_content_tool_bar_rightText_title);
        m_tvRightVal = (TextView)findViewById(R.id.ym_content_tool_bar_rightText_right);
        m_ibLeft = (ImageButton)findViewById(R.id.ym_content_tool_bar_rightText_left);
        m_edtVal = (EditText)findViewById(R.id.updateInfo_val);

        m_tvTitle.setText(sTitle);
        m_tvRightVal.setText(getString(R.string.str_update_save));
        m_edtVal.setText(sVal);
        // Only the "address" key gets the e-mail keyboard; other keys keep the layout's input
        // type.
        if (sKey.equals("address")){
            m_edtVal.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }
        // One listener serves both toolbar views, and it tells them apart by view id.
        m_ibLeft.setOnClickListener(onClickListener);
        m_tvRightVal.setOnClickListener(onClickListener);
    }


    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.ym_content_tool_bar_rightText_left:
                    toFinish(YMCxt.BundleVal.exit_ok, true);
                    break;
                case R.id.ym_content_tool_bar_rightText_right:
                    // The text is trimmed before the check, so "  " counts as empty and stops
                    // here.
                    sVal = m_edtVal.getText().toString().trim();
                    if (TextUtils.isEmpty(sVal)){
                        YMApp.showToast(UpdateUserInfoAct.this,getString(R.string.str_input_person_info_null));
                        return;
                    }

                    // Per-key checks: "address" must pass checkEmail, and "SFZnumber" must be
                    // exactly 18 characters after trimming, so 17 is rejected. Any other key only
                    // has to be non-empty.
                    if (sKey.equals("address")){
                        if (!YMCxt.Format.checkEmail(sVal)){
                            Toast.makeText(UpdateUserInfoAct.this,getString(R.string.str_input_email_error),Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }else if (sKey.equals("SFZnumber")){
                        if (sVal.length() != 18){
                            YMApp.showToast(UpdateUserInfoAct.this,getString(R.string.str_input_sfz_error));
                            return;
                        }
                    }

                    // The HUD stays up until procHandleMessageSetMyUserInfo dismisses it.
                    hudShow(getString(R.string.str_loading),null);
                    // Arguments go in the order uid, key, value; the task id tags the reply so
                    // onYMHandleMessage can route it.
                    new SetMyUserInfoTask(getHandler(),UpdateUserInfoAct.this,YMCxt.TaskId.setmyuserinfo).execute(sUid,sKey,sVal);
                    break;
            }
        }
    };

    @Override
    protected void onYMBackPressed() {
        toFinish(YMCxt.BundleVal.exit_ok,true);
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

        // Only setmyuserinfo replies are handled; the method returns false in every case.
        switch (msg.what){
            case YMCxt.TaskId.setmyuserinfo:
                procHandleMessageSetMyUserInfo(msg);
                break;
        }
        return false;
    }

    private void procHandleMessageSetMyUserInfo(Message msg) {
        switch (msg.arg1){
            case YMCxt.TaskStep.ExePre:
                hudDismiss();
                break;
            // A cancelled task only removes the HUD.
            case YMCxt.TaskStep.ExeCancelled:
                hudDismiss();
                break;
            case YMCxt.TaskStep.ExeOkey:
                try{
                    // msg.obj is cast to SetMyUserInfoResult for this step.
                    SetMyUserInfoResult setMyUserInfoResult = (SetMyUserInfoResult)msg.obj;
                    if (setMyUserInfoResult.statu == YMCxt.JsonVal.Success){
                        // The value to store is read from the editor again and trimmed, then
                        // cached under the key this screen was opened for.
                        String value = m_edtVal.getText().toString().trim();
                        myACache.put(sKey,value);
                        // Finishes with req_updateInfo rather than exit_ok after a successful
                        // change.
                        toFinish(YMCxt.BundleVal.req_updateInfo, true);
                    }else if (setMyUserInfoResult.statu == YMCxt.JsonVal.Failure){
                        YMApp.showToast(this,getString(R.string.str_modify_fail));
                    }else if (setMyUserInfoResult.statu == YMCxt.JsonVal.NetDisconnected){
                        // A NetDisconnected status shows the network-bad toast; status values
                        // other than the three checked here show nothing.
                        YMApp.showToast(this,getString(R.string.str_network_bad));
                    }
                }catch (Exception e){
                }

                // Runs after every ExeOkey branch, even when no status matches, so the HUD comes
                // down whatever the status.
                hudDismiss();
                break;
        }
    }
}
