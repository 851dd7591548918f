package com.Base;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;

/**
 * Shared screen helpers: finishing with a result, launching activities, message dialogs, loading
 * dialog, HUD and a handler.
 */
public interface YMBaseInterface
{
    // set the result and finish the activity
    public void toFinish(int exitCode, boolean bAnim);

    public void toFinish(int exitCode, Intent intent, boolean bAnim);

    // start the next activity; when no result is requested the current one is finished
    public void launchIntentRight(Intent intent, boolean bRequest, int requestCode);

    // start the next activity; when no result is requested the current one is finished
    public void launchIntentVertical(Intent intent, boolean bRequest, int requestCode);

    // start the next activity; when no result is requested the current one is finished
    public void launchIntent(Intent intent, boolean bRequest, int requestCode, boolean bAnim);

    // set the result and finish the activity
    public void toFinishVertical(int exitCode);

    // set the result and finish the activity
    public void toFinishVertical(int exitCode, Intent intent);

    /**
     * Shows a single-button error dialog; with bForResult, its dismissal is reported under the
     * request code.
     */
    public void showErrDlg(String szContxt, boolean bForResult);

    public void showErrDlg(String szContxt, boolean bForResult, int requestCode);

    public void showTipDlg(String szContxt, boolean bForResult);

    public void showTipDlg(String szContxt, boolean bForResult, int requestCode);

    public void showConfirmDlg(String szContxt);

    public void showConfirmDlg(int nResId, int nReqId);

    public void showConfirmDlg(String szContxt, int nReqId);

    /**
     * Shows a two-button dialog that is always started for a result; szLeft and szRight are the
     * button labels.
     */
    public void showConfirmDlg(String szContxt, int nReqId, String szLeft, String szRight);

    /**
     * The loading dialog is reused until loadingDialogDismiss; update is ignored when none exists.
     */
    public void loadingDialogShow(String szMsg, boolean bCancelable);

    public void loadingDialogUpdate(String szMsg);

    public boolean loadingDialogInShowing();

    public void loadingDialogDismiss();

    /**
     * Shows or reconfigures the progress HUD on the handler's thread.
     */
    public void hudShow(String szLabel, String szDetails);

    void hudShow(String szLabel, String szDetails, boolean bCancellable, DialogInterface.OnCancelListener cancelListener);

    public void hudDismiss();

    public Handler getHandler();
}
