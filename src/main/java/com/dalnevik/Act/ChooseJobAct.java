/*
 * Lets the user pick one of six occupations and saves the choice to the server, then to the local
 * cache. A click on a row stores a code from "1" to "6" in sJNo and starts SetMyUserInfoTask with
 * the user id, the key "cats" and that code. The reply comes back through the handler to
 * procHandleMessageSetMyUserInfo. On success it writes the code into the cache under the same key
 * and finishes with req_chooseJob. Otherwise it shows a toast and the screen stays open.
 */
package com.dalnevik.Act;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Base.YMBaseFragmentActivity;
import com.DiskCache.ACache;
import com.Thread.SetMyUserInfoResult;
import com.Thread.SetMyUserInfoTask;
import com.dalnevik.YMApp;
import com.dalnevik.imn.R;
import com.utils.YMCxt;

public class ChooseJobAct extends YMBaseFragmentActivity {

    private ImageButton m_lefeimgBtn;
    private ImageButton m_rightimgBtn;
    private TextView m_titleName;
    private RelativeLayout m_rlCartoonist;
    private RelativeLayout m_rlPainter;
    private RelativeLayout m_rlIllustrator;
    private RelativeLayout m_rlTeacher;
    private RelativeLayout m_rlDesigner;
    private RelativeLayout m_rlSculptor;

    ACache myACache;

    private String TAG = "ChooseJobAct";

    /**
     * User id from the cache entry "id", sent as the task's first parameter.
     */
    private String sUid;
    /**
     * Set to "cats" in initVal; it names the field for the task and is also the cache key the
     * saved code goes under.
     */
    private String sKey;

    /**
     * Code of the last tapped row, held between the request and its reply; a second tap before the
     * reply overwrites it, so the cache gets the later code.
     */
    private String sJNo;
    /**
     * Label of the tapped row, taken from string resources on each tap.
     */
    private String sJob;

    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Row ids map to codes: chooseJob_cartoonist "1", chooseJob_painter "2",
            // chooseJob_illustrator "3", chooseJob_teacher "4", chooseJob_designer "5",
            // chooseJob_sculptor "6".
            switch (v.getId()) {
                case R.id.ym_content_tool_bar_btn_left:
                    toFinish(YMCxt.BundleVal.exit_ok, true);
                    break;
                case R.id.chooseJob_cartoonist:
                    sJob = getString(R.string.str_painter_cartoonist);
                    onChooseTask("1");
                    break;
                case R.id.chooseJob_painter:
                    sJob = getString(R.string.str_painter_painter);
                    onChooseTask("2");
                    break;
                case R.id.chooseJob_illustrator:
                    sJob = getString(R.string.str_painter_insertPainter);
                    onChooseTask("3");
                    break;
                case R.id.chooseJob_teacher:
                    sJob = getString(R.string.str_painter_teacher);
                    onChooseTask("4");
                    break;
                case R.id.chooseJob_designer:
                    sJob = getString(R.string.str_painter_designer);
                    onChooseTask("5");
                    break;
                case R.id.chooseJob_sculptor:
                    sJob = getString(R.string.str_painter_carvingDivision);
                    onChooseTask("6");
                    break;
            }
        }
    };

    @Override
    protected int getLayoutResID() {
        return R.layout.choosejob_act;
    }

    @Override
    protected void parserBundle() {

    }

    @Override
    protected void initVal() {
        myACache = ACache.get(this);
        sUid = myACache.getAsString("id");
        sKey = "cats";
    }

    @Override
    protected void initWidget() {
        m_lefeimgBtn = (ImageButton) findViewById(R.id.ym_content_tool_bar_btn_left);
        m_rightimgBtn = (ImageButton) findViewById(R.id.ym_content_tool_bar_btn_right);
        m_titleName = (TextView) findViewById(R.id.ym_content_tool_bar_title);
        m_rlCartoonist = (RelativeLayout) findViewById(R.id.chooseJob_cartoonist);
        m_rlPainter = (RelativeLayout) findViewById(R.id.chooseJob_painter);
        m_rlIllustrator = (RelativeLayout) findViewById(R.id.chooseJob_illustrator);
        m_rlTeacher = (RelativeLayout) findViewById(R.id.chooseJob_teacher);
        m_rlDesigner = (RelativeLayout) findViewById(R.id.chooseJob_designer);
        m_rlSculptor = (RelativeLayout) findViewById(R.id.chooseJob_sculptor);

        m_titleName.setText(getString(R.string.str_chooseJob));
        m_rightimgBtn.setVisibility(View.INVISIBLE);

        m_lefeimgBtn.setOnClickListener(onClickListener);
        m_rlCartoonist.setOnClickListener(onClickListener);
        m_rlPainter.setOnClickListener(onClickListener);
        m_rlIllustrator.setOnClickListener(onClickListener);
        m_rlTeacher.setOnClickListener(onClickListener);
        m_rlDesigner.setOnClickListener(onClickListener);
        m_rlSculptor.setOnClickListener(onClickListener);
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
        switch (msg.what){
            case YMCxt.TaskId.setmyuserinfo:
                procHandleMessageSetMyUserInfo(msg);
                break;
        }
        // Only setmyuserinfo replies are routed; false is returned whatever the message.
        return false;
    }

    /**
     * Remembers the code, then starts the task with [uid, "cats", code]; nothing changes locally
     * until the reply reports Success.
     */
    public void onChooseTask(String sVal){

        sJNo = sVal;
        SetMyUserInfoTask task = new SetMyUserInfoTask(getHandler(), this, YMCxt.TaskId.setmyuserinfo);   //sUid, sKey, sValue
        task.execute(new String[]{sUid, sKey, sVal});

    }

    private void procHandleMessageSetMyUserInfo(Message msg) {
        switch (msg.arg1){
            case YMCxt.TaskStep.ExeOkey:
                try {
                    SetMyUserInfoResult result = (SetMyUserInfoResult) msg.obj;
                    if (result.statu == YMCxt.JsonVal.Success) {
                        // The cache is written only on Success, with the code of the tapped row,
                        // and the screen then closes with req_chooseJob, so the caller can tell a
                        // saved choice from exit_ok.
                        myACache.put(sKey,sJNo);
                        toFinish(YMCxt.BundleVal.req_chooseJob, true);
                    } else if (result.statu == YMCxt.JsonVal.Failure) {
                        // Failure shows the server's own message text, and NetDisconnected a fixed
                        // network string; any other status shows nothing, and the screen stays
                        // open.
                        YMApp.showToast(this, result.sMsg);
                    } else if (result.statu == YMCxt.JsonVal.NetDisconnected) {
                        YMApp.showToast(this, getString(R.string.str_network_bad));
                    }
                }catch (Exception e){

                }

                // Reached after every outcome, including an exception swallowed by the empty
                // catch, so the progress hud is dismissed for each ExeOkey reply.
                hudDismiss();
                break;
            // The cancelled and pre-execute steps also only dismiss the hud, so no hud is left up
            // by this task.
            case YMCxt.TaskStep.ExeCancelled:
                hudDismiss();
                break;
            case YMCxt.TaskStep.ExePre:
                hudDismiss();
                break;
        }
    }
}
