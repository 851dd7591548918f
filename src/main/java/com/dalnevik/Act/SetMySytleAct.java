/*
 * Shows a pull-to-refresh list of categories loaded by GetAllCatsTask and lets the user pick one
 * to continue to UploadMyStyleAct. Every resume calls initRefresh, which installs the refresh
 * handler and schedules an automatic refresh. The handler starts the task, whose result comes back
 * as a handler message to onYMHandleMessage and then to procHandleMessageGetAllCats. On success
 * that method replaces catsLists and builds a new adapter over it. The next button reads the
 * adapter's selected position back into catsLists and passes that entry's id and name on as
 * extras.
 */
package com.dalnevik.Act;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.Base.YMBaseFragmentActivity;
import com.DiskCache.ACache;
import com.Thread.Data.CatsList;
import com.Thread.GetAllCatsResult;
import com.Thread.GetAllCatsTask;
import com.dalnevik.Adapter.SetMySytleAdapter;
import com.dalnevik.YMApp;
import com.dalnevik.imn.R;
import com.utils.YMCxt;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SetMySytleAct extends YMBaseFragmentActivity {
    private String TAG = "SetMySytleAct";


    //标题栏
    private ImageButton m_lefeimgBtn;
    private ImageButton m_rightimgBtn;
    private TextView m_titleName;

    private ListView m_lvStyle;
    private Button m_btnNext;

    private SetMySytleAdapter mySytleAdapter;

    /**
     * Starts empty and is replaced as a whole by each successful load, together with the adapter,
     * so a position taken from the adapter refers to the list that adapter was built over.
     */
    private List<CatsList> catsLists = new ArrayList<>();

    ACache myACache;
    private String sSFZNo;
    private String sCatId;
    private String sCatName;

    private PtrClassicFrameLayout mPtrFrame;


    @Override
    protected int getLayoutResID() {

        return R.layout.setmystyle_act;
    }

    @Override
    protected void parserBundle() {

    }

    @Override
    protected void initVal() {

        myACache = ACache.get(this);

        // Read once at setup from the disk cache key "SFZnumber".
        sSFZNo = myACache.getAsString("SFZnumber");
    }

    @Override
    protected void initWidget() {

        m_lefeimgBtn = (ImageButton) findViewById(R.id.ym_content_tool_bar_btn_left);
        m_rightimgBtn = (ImageButton) findViewById(R.id.ym_content_tool_bar_btn_right);
        m_titleName = (TextView) findViewById(R.id.ym_content_tool_bar_title);

        mPtrFrame = (PtrClassicFrameLayout) findViewById(R.id.refresh_myStyle);
        m_lvStyle = (ListView) findViewById(R.id.setMyStyle_lv);
        m_btnNext = (Button) findViewById(R.id.enter_btn_next);


        m_titleName.setText(getString(R.string.str_enter));


        m_rightimgBtn.setVisibility(View.INVISIBLE);

        m_lefeimgBtn.setOnClickListener(onClickListener);

        m_btnNext.setOnClickListener(onClickListener);

    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = null;
            Bundle bundle = new Bundle();
            switch (v.getId()) {
                case R.id.ym_content_tool_bar_btn_left:

                    toFinish(YMCxt.BundleVal.exit_ok, true);
                    break;

                case R.id.enter_btn_next:

                    // the list may not have loaded yet
                    if (mySytleAdapter == null || mySytleAdapter.mLastPos < 0) {

                        YMApp.showToast(SetMySytleAct.this, getString(R.string.str_no_select_style));
                        return;
                    }

                    // mLastPos indexes catsLists because the adapter was built over this same
                    // list; for example, mLastPos 2 picks the third category's id and name.
                    sCatId = catsLists.get(mySytleAdapter.mLastPos).sId;
                    sCatName = catsLists.get(mySytleAdapter.mLastPos).sName;

                    // An entry with a blank id or name counts as no selection, so nothing is
                    // launched.
                    if (TextUtils.isEmpty(sCatId) || TextUtils.isEmpty(sCatName)) {
                        YMApp.showToast(SetMySytleAct.this, getString(R.string.str_no_select_style));
                        return;
                    }
                    intent = new Intent(SetMySytleAct.this, UploadMyStyleAct.class);
                    bundle.putString("catid", sCatId);
                    bundle.putString("catName", sCatName);
                    intent.putExtras(bundle);
                    // Started with req_uploadStyle, but onYMActivityResult does nothing with the
                    // result. The list is loaded again whenever onYMActivityResume runs.
                    launchIntentRight(intent, false, YMCxt.BundleVal.req_uploadStyle);
                    break;
                default:
                    break;
            }
        }
    };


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

        // Runs on every resume, so each time this screen resumes the handler is installed again
        // and a fresh load is triggered.
        initRefresh();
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
        switch (msg.what) {
            case YMCxt.TaskId.getallcats:
                procHandleMessageGetAllCats(msg);
                break;
            default:
                break;
        }
        // Returns false for every message, including the task result it has just handled.
        return false;
    }

    private void procHandleMessageGetAllCats(Message msg) {

        // Only the ExeOkey step is handled; other steps leave the refresh header untouched.
        switch (msg.arg1) {
            case YMCxt.TaskStep.ExeOkey:
                GetAllCatsResult result;
                // A failed cast or field access is swallowed, so refreshComplete below still runs
                // and the header closes.
                try {

                    result = (GetAllCatsResult) msg.obj;

                    if (result.statu == YMCxt.JsonVal.Success) {

                        catsLists = result.catsLists;

                        // A new adapter is built on each success, which drops the selection held
                        // by the previous adapter.
                        mySytleAdapter = new SetMySytleAdapter(this, catsLists);

                        m_lvStyle.setAdapter(mySytleAdapter);


                    } else if (result.statu == YMCxt.JsonVal.Failure) {
                        YMApp.showToast(SetMySytleAct.this, result.sMsg);
                    } else if (result.statu == YMCxt.JsonVal.NetDisconnected) {

                        YMApp.showToast(SetMySytleAct.this, getString(R.string.str_network_bad));
                    }

                } catch (Exception e) {
                }
                mPtrFrame.refreshComplete();
                break;
            default:
                break;
        }
    }

    private void initRefresh() {


        //刷新布局更新
        // header
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        // Drag resistance is 1.7, and a pull of 1.2 times the header height is needed to trigger a
        // refresh.
        mPtrFrame.setResistance(1.7f);
        mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrFrame.setDurationToClose(200);
        mPtrFrame.setDurationToCloseHeader(1000);
        // With false, the refresh starts when the user releases past the threshold, not as soon as
        // the threshold is reached while pulling.
        mPtrFrame.setPullToRefresh(false);
        mPtrFrame.setKeepHeaderWhenRefresh(true);
        // autoRefresh fires 200 ms later, after the handler below has been set, and goes through
        // onRefreshBegin, so the first load starts without a user pull.
        mPtrFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrFrame.autoRefresh();
            }
        }, 200);

        mPtrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Each refresh starts a new task that reports back through getHandler() with the
                // getallcats id matched in onYMHandleMessage.
                new GetAllCatsTask(getHandler(), SetMySytleAct.this, YMCxt.TaskId.getallcats).execute();
            }
        });
    }

}
