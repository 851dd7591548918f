/*
 * Screen whose setup steps and lifecycle hooks are all empty; only the back key does anything,
 * closing the screen through toFinish.
 */
package com.dalnevik.Act;

import android.content.Intent;
import android.os.Message;

import com.Base.YMBaseFragmentActivity;
import com.utils.YMCxt;

/**
 * 邀约画面
 */
public class InviteProduceAct extends YMBaseFragmentActivity {
    private String TAG = "InviteProduceAct";

    @Override
    protected int getLayoutResID() {
        return 0;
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

    /**
     * Handles no messages; every message gets false back.
     */
    @Override
    protected boolean onYMHandleMessage(Message message) {
        return false;
    }
}
