/*
 * Base activity that fixes a setup order for subclasses and gives them shared helpers for leaving,
 * starting other activities and showing feedback. onCreate runs the abstract setup hooks in a
 * fixed order. The start, stop, resume, pause, destroy and activity-result callbacks call super
 * first and then the matching onYM hook, while focus changes and back presses go only to their
 * hooks. Message dialogs are separate YMMsgActivity screens started with a Bundle of the keys that
 * activity reads, and any dialog already open is finished first. A reused loading dialog and a
 * progress HUD are held in fields, and HUD work is posted through a lazily created Handler whose
 * messages go to onYMHandleMessage.
 */
package com.Base;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

import com.Widget.kprogresshud.KProgressHUD;
import com.example.uilibruary.R;
import com.utils.YMCxt;

public abstract class YMBaseFragmentActivity extends FragmentActivity
        implements YMBaseInterface
{
    /**
     * Forwards every message the handler receives to the subclass; returning false lets Handler
     * fall back to its own handleMessage.
     */
    private Handler.Callback                m_hdlrCb        = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg)
        {
            return onYMHandleMessage(msg);
        }
    };
    /**
     * Created on the first getHandler call and bound to the Looper of the thread making that call.
     */
    private Handler                         m_handler       = null;
    /**
     * Kept after dismiss, so later hudShow calls reconfigure this same HUD instead of building a
     * new one.
     */
    private KProgressHUD                    m_hud           = null;
    /**
     * Null whenever no loading dialog exists; loadingDialogDismiss resets it so the next show
     * builds a fresh one.
     */
    private YMLoadingDialog                 m_loadingDialog = null;

    /**
     * Runs first among the setup hooks, so the hooks after it can use what it parsed.
     */
    protected abstract void parserBundle();
    protected abstract void initVal();
    /**
     * Passed to setContentView after parserBundle and initVal have run, so it may depend on their
     * values.
     */
    protected abstract int getLayoutResID();
    protected abstract void initWidget();

    /**
     * Runs last in onCreate, after the views exist.
     */
    protected abstract void onYMRefreshFromDiskDiskCache();

    protected abstract void onYMWindowFocusChanged(boolean hasFocus);
    protected abstract void onYMBackPressed();
    protected abstract void onYMActivityStart();
    protected abstract void onYMActivityStop();
    protected abstract void onYMActivityResume();
    protected abstract void onYMActivityPause();
    protected abstract void onYMActivityDestroy();
    protected abstract void onYMActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * The result goes back to the Handler; true marks the message as handled.
     */
    protected abstract boolean onYMHandleMessage(Message msg);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView; Android throws if this runs
        // afterwards.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        parserBundle();

        initVal();
        setContentView(getLayoutResID());
        // Follows setContentView so findViewById can reach the inflated views.
        initWidget();

        onYMRefreshFromDiskDiskCache();
    }

    @Override
    public void toFinish(int nExitCode, boolean bAnim)
    {        
        // setResult comes before finish so the caller's onActivityResult receives the code.
        setResult(nExitCode);
        finish();
    }

    @Override
    public void toFinish(int nExitCode, Intent intent, boolean bAnim)
    {
        setResult(nExitCode, intent);
        finish();
    }

    @Override
    public void toFinishVertical(int nExitCode)
    {
        setResult(nExitCode);
        finish();
    }

    @Override
    public void toFinishVertical(int nExitCode, Intent intent)
    {
        setResult(nExitCode, intent);
        finish();
    }

    @Override
    public void launchIntentRight(Intent intent, boolean bRequest, int requestCode)
    {        
        // With bRequest this activity stays to receive the result under requestCode; without it
        // the new screen replaces this one and requestCode is not used.
        if (bRequest)
        {
            startActivityForResult(intent, requestCode);
        }
        else
        {
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void launchIntentVertical(Intent intent, boolean bRequest, int requestCode)
    {        
        // Same branching as launchIntentRight.
        if (bRequest)
        {
            startActivityForResult(intent, requestCode);
        }
        else
        {
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void launchIntent(Intent intent, boolean bRequest, int requestCode, boolean bAnim)
    {        
        // Same branching as launchIntentRight.
        if (bRequest)
        {
            startActivityForResult(intent, requestCode);
        }
        else
        {
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void showErrDlg(String szContxt, boolean bForResult)
    {
        // Uses the shared warning request code, so onYMActivityResult sees req_warning when
        // bForResult is true.
        showErrDlg(szContxt, bForResult, YMCxt.BundleVal.req_warning);
    }

    @Override
    public void showErrDlg(String szContxt, boolean bForResult, int requestCode)
    {
        // Builds the extras that YMMsgActivity.parserBundle reads; a single-button dialog takes
        // its button text from DlgBtnOneTxt and its style from DlgAttri.
        Intent intent = new Intent(this, YMMsgActivity.class);
        Bundle bundle = new Bundle();

        // single button dialog (256) with the danger style (17)
        bundle.putInt("from", YMCxt.BundleVal.from_msg_dlg);
        bundle.putInt("to", YMCxt.BundleVal.to_warning);
        bundle.putInt("DlgType", YMCxt.DlgType.BUTTON_ONE);
        bundle.putInt("DlgAttri", YMCxt.DlgType.ATTRI_ERR);
        bundle.putString("DlgTitleTxt", getString(R.string.str_global_tip));
        bundle.putString("DlgContxtTxt", szContxt);
        bundle.putString("DlgBtnOneTxt", getString(R.string.str_msg_dlg_btn_ok));
        intent.putExtras(bundle);
        // Finishing the dialog already open makes a new message replace it rather than stack on
        // top of it.
        if (null != YMMsgActivity.m_instance)
        {
            YMMsgActivity.m_instance.finish();
        }
        // Without bForResult, nothing comes back when the button is pressed.
        if (bForResult)
        {
            startActivityForResult(intent, requestCode);
        }
        else
        {
            startActivity(intent);
        }
    }

    @Override
    public void showTipDlg(String szContxt, boolean bForResult)
    {
        showTipDlg(szContxt, bForResult, YMCxt.BundleVal.req_tip);
    }

    @Override
    public void showTipDlg(String szContxt, boolean bForResult, int requestCode)
    {
        // Same keys as showErrDlg; only the DlgAttri value differs, and YMMsgActivity maps that
        // value to a button background.
        Intent intent = new Intent(this, YMMsgActivity.class);
        Bundle bundle = new Bundle();

        // single button dialog (256) with the normal style (1)
        bundle.putInt("from", YMCxt.BundleVal.from_msg_dlg);
        bundle.putInt("to", YMCxt.BundleVal.to_warning);
        bundle.putInt("DlgType", YMCxt.DlgType.BUTTON_ONE);
        bundle.putInt("DlgAttri", YMCxt.DlgType.ATTRI_TIP);
        bundle.putString("DlgTitleTxt", getString(R.string.str_global_tip));
        bundle.putString("DlgContxtTxt", szContxt);
        bundle.putString("DlgBtnOneTxt", getString(R.string.str_msg_dlg_btn_ok));
        intent.putExtras(bundle);
        if (null != YMMsgActivity.m_instance)
        {
            YMMsgActivity.m_instance.finish();
        }
        if (bForResult)
        {
            startActivityForResult(intent, requestCode);
        }
        else
        {
            startActivity(intent);
        }
    }

    @Override
    public void showConfirmDlg(String szContxt)
    {
        showConfirmDlg(szContxt, YMCxt.BundleVal.req_confirm);
    }

    @Override
    public void showConfirmDlg(int nResId, int nReqId)
    {
        // Resolves the string resource first; nReqId becomes the request code.
        showConfirmDlg(getString(nResId), nReqId);
    }

    @Override
    public void showConfirmDlg(String szContxt, int nReqId)
    {    
        // The ok and cancel strings label the left and right buttons.
        showConfirmDlg(szContxt, nReqId, getString(R.string.str_msg_dlg_btn_ok), getString(R.string.str_msg_dlg_btn_cancel));
    }

    @Override
    public void showConfirmDlg(String szContxt, int nReqId, String szLeft, String szRight)
    {
        // Always started for a result, because the caller tells the buttons apart by result code:
        // BUTTON_LEFT or BUTTON_RIGHT, both under nReqId.
        Intent intent = new Intent(this, YMMsgActivity.class);
        Bundle bundle = new Bundle();
        // two button dialog (257)
        bundle.putInt("from", YMCxt.BundleVal.from_msg_dlg);
        bundle.putInt("to", YMCxt.BundleVal.to_warning);
        bundle.putInt("DlgType", YMCxt.DlgType.BUTTON_TWO);
        bundle.putInt("DlgAttri", YMCxt.DlgType.ATTRI_TIP);
        bundle.putString("DlgTitleTxt", getString(R.string.str_global_tip));
        bundle.putString("DlgContxtTxt", szContxt);
        bundle.putString("DlgBtnLeftTxt", szLeft);
        bundle.putString("DlgBtnRightTxt", szRight);
        intent.putExtras(bundle);
        if (null != YMMsgActivity.m_instance)
        {
            YMMsgActivity.m_instance.finish();
        }
        startActivityForResult(intent, nReqId);
    }

    @Override
    public void loadingDialogShow(String szMsg, boolean bCancelable)
    {
        // Created once and reused by later calls until loadingDialogDismiss drops it.
        if (null == m_loadingDialog)
        {
            m_loadingDialog = new YMLoadingDialog(this);
        }
        m_loadingDialog.setLoadText(szMsg);
        m_loadingDialog.setCancelable(bCancelable);
        // Calling this while the dialog is already up just updates its text and its cancelable
        // flag.
        m_loadingDialog.show();
    }

    @Override
    public boolean loadingDialogInShowing()
    {
        // False both when no dialog was created and when one exists but is hidden.
        return null == m_loadingDialog ? false : m_loadingDialog.isShowing();
    }

    @Override
    public void loadingDialogUpdate(String szMsg)
    {
        // Does nothing when there is no dialog; it never creates one.
        if (null != m_loadingDialog)
        {
            m_loadingDialog.setLoadText(szMsg);
        }
    }

    @Override
    public void loadingDialogDismiss()
    {
        if (null != m_loadingDialog)
        {
            m_loadingDialog.dismiss();
        }
        // Clearing the field turns a second call into a no-op.
        m_loadingDialog = null;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        onYMActivityStart();
    }

    @Override
    public void onStop()
    {
        super.onStop();
        onYMActivityStop();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        onYMActivityResume();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        onYMActivityPause();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The loading dialog and the HUD are dismissed with the activity so their windows do not
        // outlive it.
        loadingDialogDismiss();
        if (null != m_hud)
        {
            m_hud.dismiss();
        }
        // The subclass hook runs last, after super and after both dialogs are taken down.
        onYMActivityDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // super hands a result asked for by a hosted fragment on to that fragment.
        super.onActivityResult(requestCode, resultCode, data);
        // The subclass sees every result, including those also handed to fragments.
        onYMActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        onYMWindowFocusChanged(hasFocus);
    }

    @Override
    public void onBackPressed()
    {
        // super.onBackPressed is not called, so back does nothing unless onYMBackPressed finishes
        // or navigates.
        onYMBackPressed();
    }

    @Override
    public void hudShow(final String szLabel, final String szDetails)
    {
        // Not cancellable, and with no cancel listener.
        hudShow(szLabel, szDetails, false, null);
    }

    @Override
    public void hudShow(final String szLabel, final String szDetails, final boolean bCancellable, final DialogInterface.OnCancelListener cancelListener)
    {
        // The HUD work runs on the handler's thread, so callers on other threads can use this once
        // the handler has been created on the UI thread.
        getHandler().post(new Runnable() {
            @Override
            public void run()
            {
                if (null == m_hud)
                {
                    m_hud = KProgressHUD.create(YMBaseFragmentActivity.this)
                            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                            .setDimAmount(0.5f)
                            .setCancellable(bCancellable)
                            .setOnCancelListener(cancelListener)
                            .setLabel(szLabel)
                            .setDetailsLabel(szDetails);
                }
                else
                {
                    // An existing HUD is reconfigured with the new values, including a null
                    // listener when none is given.
                    m_hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                            .setDimAmount(0.5f)
                            .setCancellable(bCancellable)
                            .setOnCancelListener(cancelListener)
                            .setLabel(szLabel)
                            .setDetailsLabel(szDetails);
                }
                // Runs on every call, whether the HUD is new or reused.
                m_hud.show();
            }
        });
    }

    @Override
    public void hudDismiss()
    {
        // Posted to the same queue as hudShow, so a dismiss issued after a show runs after it.
        getHandler().post(new Runnable() {
            @Override
            public void run()
            {
                // m_hud is kept, so the next hudShow reuses it.
                if (null != m_hud)
                {
                    m_hud.dismiss();
                }
            }
        });
    }

    @Override
    public Handler getHandler()
    {
        // new Handler(callback) takes the current thread's Looper and throws on a thread that has
        // none.
        if (null == m_handler)
        {
            m_handler = new Handler(m_hdlrCb);
        }

        return m_handler;
    }
}
