/*
 * Provides an abstract Activity base that fixes the order of setup in onCreate and hands each
 * lifecycle callback to an abstract hook the subclass implements. Navigation helpers either set a
 * result code and finish, or start another activity and finish unless a result is requested.
 * Dialog helpers pack a Bundle of string keys and launch YMMsgActivity, first finishing the
 * instance held in YMMsgActivity.m_instance when one is set. A lazily built Handler delivers
 * messages to onYMHandleMessage and also runs the posted HUD show and dismiss work. onDestroy
 * tears down the loading dialog, pending handler work and the HUD before the subclass hook runs.
 */
package com.Base;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.Widget.kprogresshud.KProgressHUD;
import com.example.uilibruary.R;
import com.utils.YMCxt;

/**
 * Subclasses supply the layout id and every onYM hook; the base class never calls super for back
 * presses, focus changes or activity results, so those behave only as the hooks make them.
 */
public abstract class YMBaseActivity extends Activity implements YMBaseInterface
{
    /**
     * Built on the first hudShow, reused by later calls, and dismissed in onDestroy.
     */
    private KProgressHUD m_hud;
    /**
     * Routes every message delivered to m_handler into onYMHandleMessage; its boolean becomes the
     * callback's result.
     */
    private Handler.Callback m_hdlrCb = new Handler.Callback()
    {
        @Override
        public boolean handleMessage(Message msg)
        {
            return onYMHandleMessage(msg);
        }
    };
    /**
     * Created by getHandler on the first call; Handler(Callback) binds to the calling thread's
     * Looper, so the first call should come from the main thread for HUD work to run on the UI
     * thread.
     */
    private Handler m_handler;
    /**
     * Null until loadingDialogShow runs, and reset to null by loadingDialogDismiss so the next
     * show builds a new dialog.
     */
    private YMLoadingDialog m_loadingDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The framework requires window features to be requested before content is added, which is
        // why this precedes setContentView.
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);

        // parserBundle reads the launch extras before initVal, and initWidget runs only after
        // setContentView so lookups of the layout's views succeed; the disk-cache refresh comes
        // last, once widgets exist.
        parserBundle();
        initVal();
        setContentView(getLayoutResID());
        initWidget();
        onYMRefreshFromDiskDiskCache();
    }

    @Override
    public void toFinish(int nExitCode, boolean bAnim)
    {
        if (bAnim)
        {
            setResult(nExitCode);
            finish();
            // Applied after finish so the slide transition is used for this activity's exit.
            overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out);
        }
        else
        {
            setResult(nExitCode);
            finish();
        }
    }

    @Override
    public void toFinish(int nExitCode,Intent intent,boolean bAnim)
    {
        // The result is set before finish so it is delivered to the caller's onActivityResult.
        setResult(nExitCode,intent);
        finish();
        if (bAnim)
        {
            overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out);
        }
    }

    @Override
    public void toFinishVertical(int nExitCode)
    {
        // No transition is overridden here, so the platform's default exit animation is used.
        setResult(nExitCode);
        finish();
    }

    @Override
    public void toFinishVertical(int nExitCode, Intent intent)
    {
        setResult(nExitCode,intent);
        finish();
    }

    @Override
    public void launchIntentRight(final Intent intent, final boolean bRequest,final int requestCode)
    {
        // With bRequest this activity stays open to receive the result; otherwise the new activity
        // replaces it and requestCode is not used.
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
    public void launchIntentVertical(final Intent intent, final boolean bRequest,final int requestCode)
    {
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
    public void launchIntent(final Intent intent, final boolean bRequest,final int requestCode,boolean bAnim)
    {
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
    public void showErrDlg(final String szContxt, boolean bForResult)
    {
        // Uses YMCxt.BundleVal.req_warning as the request code when the caller gives none.
        showErrDlg(szContxt, bForResult, YMCxt.BundleVal.req_warning);
    }


    @Override
    public void showErrDlg(final String szContxt, final boolean bForResult, final int requestCode)
    {
        Intent intent = new Intent(this, YMMsgActivity.class);
        Bundle b = new Bundle();
        b.putInt("from", YMCxt.BundleVal.from_msg_dlg);
        b.putInt("to", YMCxt.BundleVal.to_warning);
        // One-button dialog marked ATTRI_ERR, titled with str_global_tip and with the
        // str_msg_dlg_btn_ok label on its button.
        b.putInt("DlgType",YMCxt.DlgType.BUTTON_ONE);
        b.putInt("DlgAttri",YMCxt.DlgType.ATTRI_ERR);
        b.putString("DlgTitleTxt", getString(R.string.str_global_tip));
        b.putString("DlgContxtTxt", szContxt);
        b.putString("DlgBtnOneTxt",getString(R.string.str_msg_dlg_btn_ok));
        intent.putExtras(b);

        // Closing the message screen already held in m_instance keeps it from staying under the
        // new one.
        if (null != YMMsgActivity.m_instance)
        {
            YMMsgActivity.m_instance.finish();
        }

        // When bForResult is false no onActivityResult follows for this dialog.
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
    public void showTipDlg(final String szContxt, boolean bForResult)
    {
        showTipDlg(szContxt, bForResult, YMCxt.BundleVal.req_tip);
    }

    @Override
    public void showTipDlg(final String szContxt, final boolean bForResult, final int requestCode)
    {
        Intent intent = new Intent(this, YMMsgActivity.class);
        Bundle b = new Bundle();
        b.putInt("from", YMCxt.BundleVal.from_msg_dlg);
        b.putInt("to", YMCxt.BundleVal.to_warning);
        b.putInt("DlgType",YMCxt.DlgType.BUTTON_ONE);
        // Same dialog as showErrDlg apart from the ATTRI_TIP attribute and the req_tip default
        // code.
        b.putInt("DlgAttri",YMCxt.DlgType.ATTRI_TIP);
        b.putString("DlgTitleTxt", getString(R.string.str_global_tip));
        b.putString("DlgContxtTxt", szContxt);
        b.putString("DlgBtnOneTxt",getString(R.string.str_msg_dlg_btn_ok));
        intent.putExtras(b);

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
        // Resolves the string resource nResId, then takes the same path as a text message.
        showConfirmDlg(getString(nResId), nReqId);
    }

    @Override
    public void showConfirmDlg(String szContxt, int nReqId)
    {
        showConfirmDlg(szContxt,nReqId,getString(R.string.str_msg_dlg_btn_ok),getString(R.string.str_msg_dlg_btn_cancel));
    }

    /**
     * Two-button dialog whose left and right labels default to OK and Cancel; it is always started
     * for result, so the choice returns through onYMActivityResult under nReqId.
     */
    @Override
    public void showConfirmDlg(String szContxt, int nReqId, String szLeft, String szRight)
    {
        Intent intent = new Intent(this, YMMsgActivity.class);
        Bundle b = new Bundle();
        b.putInt("from", YMCxt.BundleVal.from_msg_dlg);
        b.putInt("to", YMCxt.BundleVal.to_warning);
        b.putInt("DlgType",YMCxt.DlgType.BUTTON_TWO);
        b.putInt("DlgAttri",YMCxt.DlgType.ATTRI_TIP);
        b.putString("DlgTitleTxt", getString(R.string.str_global_tip));
        b.putString("DlgContxtTxt", szContxt);
        b.putString("DlgBtnLeftTxt",szLeft);
        b.putString("DlgBtnRightTxt",szRight);
        intent.putExtras(b);

        if (null != YMMsgActivity.m_instance)
        {
            YMMsgActivity.m_instance.finish();
        }

        startActivityForResult(intent,nReqId);
    }

    @Override
    public void loadingDialogShow(String szMsg,boolean bCancelable)
    {
        // An existing dialog is reused, with text and cancelability updated on every call.
        if (null == m_loadingDialog)
        {
            m_loadingDialog = new YMLoadingDialog(this);
        }

        m_loadingDialog.setLoadText(szMsg);
        m_loadingDialog.setCancelable(bCancelable);

        m_loadingDialog.show();
    }

    @Override
    public boolean loadingDialogInShowing()
    {
        // False both before the first show and after a dismiss, because dismiss clears the field.
        return null == m_loadingDialog ? false : m_loadingDialog.isShowing();
    }

    @Override
    public void loadingDialogUpdate(String szMsg)
    {
        // Does nothing when no dialog has been shown.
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
        // Cleared unconditionally so the next loadingDialogShow creates a fresh dialog.
        m_loadingDialog = null;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        onYMActivityStart();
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
    public void onStop()
    {
        super.onStop();
        onYMActivityStop();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Dismissed here, and queued HUD work dropped, so no dialog window outlives the destroyed
        // activity.
        loadingDialogDismiss();
        if (null != m_handler)
        {
            // A null token removes every callback and message, so onYMHandleMessage receives
            // nothing queued before this point.
            m_handler.removeCallbacksAndMessages(null);
        }
        if (null != m_hud)
        {
            m_hud.dismiss();
        }
        // The subclass hook runs last, after the base class has released its dialogs.
        onYMActivityDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Every result, including those from the YMMsgActivity dialogs, reaches the subclass with
        // the request code given at launch.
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
        // super.onBackPressed is not called, so back closes nothing unless onYMBackPressed
        // finishes or navigates.
        onYMBackPressed();
    }

    @Override
    public void hudShow(String szLabel,String szDetails)
    {
        // Shows a HUD that cannot be cancelled and has no cancel listener.
        hudShow(szLabel,szDetails,false,null);
    }

    @Override
    public void hudShow(final String szLabel, final String szDetails, final boolean bCancellable, final DialogInterface.OnCancelListener cancelListener)
    {
        // Posting keeps HUD work on the handler's thread and in call order, so a show followed by
        // a dismiss from one thread runs in that order.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                // The first run builds the HUD; later runs reconfigure the same instance with the
                // new labels, listener and a dim amount of 0.5.
                if (null == m_hud)
                {
                    m_hud = KProgressHUD.create(YMBaseActivity.this)
                            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                            .setDimAmount(0.5f)
                            .setCancellable(bCancellable)
                            .setOnCancelListener(cancelListener)
                            .setLabel(szLabel)
                            .setDetailsLabel(szDetails);
                }
                else
                {
                    m_hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                            .setDimAmount(0.5f)
                            .setCancellable(bCancellable)
                            .setOnCancelListener(cancelListener)
                            .setLabel(szLabel)
                            .setDetailsLabel(szDetails);
                }

                m_hud.show();
            }
        });   
    }

    @Override
    public void hudDismiss()
    {
        getHandler().post(new Runnable() {
            @Override
            public void run()
            {
                // A dismiss queued before any show finds m_hud null and does nothing.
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
        if (null ==  m_handler)
        {
            m_handler = new Handler(m_hdlrCb);
        }
        return m_handler;
    }

    protected abstract int getLayoutResID();

    protected abstract void onYMActivityDestroy();

    protected abstract void parserBundle();

    protected abstract void initVal();

    protected abstract void initWidget();

    protected abstract void onYMRefreshFromDiskDiskCache();

    protected abstract void onYMBackPressed();

    /**
     * Returning false lets the Handler fall back to its own handleMessage.
     */
    protected abstract boolean onYMHandleMessage(Message msg);
    
    protected abstract void onYMActivityStart();

    protected abstract void onYMActivityResume();

    protected abstract void onYMActivityPause();

    protected abstract void onYMActivityStop();

    protected abstract void onYMWindowFocusChanged(boolean hasFocus);

    protected abstract void onYMActivityResult(final int requestCode, final int resultCode, final Intent data);

}
