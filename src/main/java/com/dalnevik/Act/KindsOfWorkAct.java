/*
 * Screen that only inflates kindsofwork_act; its parsing, setup, lifecycle and message hooks are
 * all empty, and the back key closes it through toFinish with exit_ok.
 */
package com.dalnevik.Act;

import android.content.Intent;
import android.os.Message;

import com.Base.YMBaseFragmentActivity;
import com.dalnevik.imn.R;
import com.utils.YMCxt;

public class KindsOfWorkAct extends YMBaseFragmentActivity {
    private String TAG="KindsOfWorkAct";

    @Override
    protected int getLayoutResID() {
        // The layout comes from this id; no widget in it is looked up or wired.
        return R.layout.kindsofwork_act;
    }

    @Override
    protected void parserBundle() {

    }

    @Override
    protected void initVal() {

    }

    @Override
    protected void initWidget() {

    }

    @Override
    protected void onYMBackPressed() {
        // Closes through toFinish(YMCxt.BundleVal.exit_ok, true), the same as the other screens.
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
    protected boolean onYMHandleMessage(Message message) {
        // No messages are handled here; every one gets false back.
        return false;
    }
}
