/*
 * Provides an abstract support-library Fragment base that calls super for each lifecycle callback
 * except onCreateView, then hands it to an abstract YMOn hook, and offers the same navigation,
 * message-dialog, loading-dialog and HUD helpers as the activity base. The helpers act on the host
 * through getActivity(), so they need the fragment to be attached. Unlike the activity base, the
 * launch helpers here apply slide transitions after starting the next screen. onCreateView takes
 * its view from YMOnCreateView and runs the disk-cache refresh before returning it. A lazily built
 * Handler delivers messages to onYMHandleMessage and runs the posted HUD show and dismiss work.
 */
package com.Base;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.Widget.kprogresshud.KProgressHUD;
import com.example.uilibruary.R;
import com.utils.YMCxt;

/**
 * Subclasses implement every YMOn hook; several public hooks, such as YMOnFragHighlight and
 * YMOnKeyDown, are never called from this class, so any call to them comes from code holding the
 * fragment.
 */
public abstract class YMBaseFragment extends Fragment implements YMBaseInterface
{
    /**
     * Built on the first hudShow with the host activity as its context and reused afterwards.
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
     * Created by getHandler on first use; Handler(Callback) binds to the calling thread's Looper,
     * so the HUD posts run on whichever thread made that first call.
     */
    private Handler m_handler;
    /**
     * Null until loadingDialogShow runs, and reset to null by loadingDialogDismiss.
     */
    private YMLoadingDialog m_loadingDialog = null;

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        YMOnActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Runs after super, so the subclass sees results started through this fragment's
        // startActivityForResult.
        YMOnActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);

        YMOnAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        YMOnCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        YMOnViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // super.onCreateView is not called; the view comes only from the subclass.
        View view = YMOnCreateView(inflater, container, savedInstanceState);

        // Runs before the view is returned, so it runs before onViewCreated and YMOnViewCreated.
        YMOnRefreshFromDiskDiskCache();

        return view;
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState)
    {
        super.onViewStateRestored(savedInstanceState);

        YMOnViewStateRestored(savedInstanceState);
    }

    @Override
    public void onStart()
    {
        super.onStart();

        YMOnStart();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        YMOnResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        YMOnSaveInstanceState(outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);

        YMOnConfigurationChanged(newConfig);
    }

    @Override
    public void onPause()
    {
        super.onPause();

        YMOnPause();
    }

    @Override
    public void onStop()
    {
        super.onStop();

        YMOnStop();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        YMOnDestroyView();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // Only the subclass hook runs here; no dialog, HUD or handler cleanup happens in this base
        // class.
        YMOnDestroy();
    }

    @Override
    public void toFinish(int nExitCode, boolean bAnim)
    {
        // getActivity() is dereferenced without a check, so this must run while the fragment is
        // attached; the result is set before finish so the caller receives it.
        getActivity().setResult(nExitCode);
        getActivity().finish();
        if (bAnim)
        {
            // Applied after finish so the slide transition is used for the host's exit.
            getActivity().overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out);
        }
    }

    @Override
    public void toFinish(int nExitCode,Intent intent,boolean bAnim)
    {
        getActivity().setResult(nExitCode,intent);
        getActivity().finish();
        if (bAnim)
        {
            getActivity().overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out);
        }
    }

    public void toFinishVertical(int nExitCode)
    {
        // No transition is overridden, so the platform default exit animation is used.
        getActivity().setResult(nExitCode);
        getActivity().finish();
    }

    public void toFinishVertical(int nExitCode,Intent intent)
    {
        getActivity().setResult(nExitCode,intent);
        getActivity().finish();
    }

    public void launchIntentRight(final Intent intent, final boolean bRequest, final int requestCode)
    {
        // The support Fragment only accepts request codes in the lower 16 bits (0 to 65535); with
        // bRequest false requestCode is not used and the host activity finishes.
        if (bRequest)
        {
            startActivityForResult(intent, requestCode);
            // Only the request branch gets a transition here, using push_left_in with
            // push_right_out.
            getActivity().overridePendingTransition(R.anim.push_left_in,R.anim.push_right_out);
        }
        else
        {
            startActivity(intent);
            getActivity().finish();
        }
    }

    public void launchIntentVertical(final Intent intent, final boolean bRequest,final int requestCode)
    {
        // Both branches use the top slide transition; in the replace branch it is applied before
        // the host finishes.
        if (bRequest)
        {
            startActivityForResult(intent, requestCode);
            getActivity().overridePendingTransition(R.anim.push_top_in,R.anim.push_top_out);
        }
        else
        {
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.push_top_in,R.anim.push_top_out);
            getActivity().finish();
        }
    }

    public void launchIntent(final Intent intent, final boolean bRequest, final int requestCode,boolean bAnim)
    {
        // With bAnim set both branches slide left; without bRequest the host activity is finished
        // after the new screen starts.
        if (bRequest)
        {

            startActivityForResult(intent, requestCode);

            if (bAnim)
            {
                getActivity().overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
            }

        }
        else
        {
            startActivity(intent);

            if (bAnim)
            {
                getActivity().overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
            }

            getActivity().finish();
        }
    }

    public void showErrDlg(final String szContxt, boolean bForResult)
    {
        // Uses YMCxt.BundleVal.req_warning as the request code when the caller gives none.
        showErrDlg(szContxt, bForResult, YMCxt.BundleVal.req_warning);
    }


    public void showErrDlg(final String szContxt, final boolean bForResult, final int requestCode)
    {
        // The Intent uses the host activity as context, and the strings come from getString, which
        // also needs the fragment attached.
        Intent intent = new Intent(getActivity(), YMMsgActivity.class);
        Bundle b = new Bundle();
        b.putInt("from", YMCxt.BundleVal.from_msg_dlg);
        b.putInt("to", YMCxt.BundleVal.to_warning);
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

        // When bForResult is false no result comes back for this dialog.
        if (bForResult)
        {
            startActivityForResult(intent, requestCode);
        }
        else
        {
            startActivity(intent);
        }
    }

    public void showTipDlg(final String szContxt, boolean bForResult)
    {
        showTipDlg(szContxt, bForResult, YMCxt.BundleVal.req_tip);
    }

    public void showTipDlg(final String szContxt, final boolean bForResult, final int requestCode)
    {
        Intent intent = new Intent(getActivity(), YMMsgActivity.class);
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

    public void showConfirmDlg(String szContxt)
    {
        showConfirmDlg(szContxt, YMCxt.BundleVal.req_confirm);
    }

    public void showConfirmDlg(int nResId,int nReqId)
    {
        // Resolves the string resource nResId, then takes the same path as a text message.
        showConfirmDlg(getString(nResId), nReqId);
    }

    public void showConfirmDlg(String szContxt, int nReqId)
    {
        showConfirmDlg(szContxt,nReqId,getString(R.string.str_msg_dlg_btn_ok),getString(R.string.str_msg_dlg_btn_cancel));
    }

    /**
     * Two-button dialog whose left and right labels default to OK and Cancel; it is always started
     * for result, so the choice returns through YMOnActivityResult under nReqId.
     */
    public void showConfirmDlg(String szContxt, int nReqId, String szLeft, String szRight)
    {
        Intent intent = new Intent(getActivity(), YMMsgActivity.class);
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

    public void loadingDialogShow(String szMsg,boolean bCancelable)
    {
        // An existing dialog is reused, with text and cancelability updated on every call.
        if (null == m_loadingDialog)
        {
            m_loadingDialog = new YMLoadingDialog(getActivity());
        }

        m_loadingDialog.setLoadText(szMsg);
        m_loadingDialog.setCancelable(bCancelable);

        m_loadingDialog.show();
    }
    public boolean loadingDialogInShowing()
    {
        // False both before the first show and after a dismiss, because dismiss clears the field.
        return null == m_loadingDialog ? false : m_loadingDialog.isShowing();
    }

    public void loadingDialogUpdate(String szMsg)
    {
        // Does nothing when no dialog has been shown.
        if (null != m_loadingDialog)
        {
            m_loadingDialog.setLoadText(szMsg);
        }
    }

    public void loadingDialogDismiss()
    {
        if (null != m_loadingDialog)
        {
            m_loadingDialog.dismiss();
        }
        // Cleared unconditionally so the next loadingDialogShow creates a fresh dialog with the
        // current host.
        m_loadingDialog = null;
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
                // The first run builds the HUD from getActivity() at run time; later runs
                // reconfigure the same instance with new labels, listener and a 0.5 dim amount.
                if (null == m_hud)
                {
                    m_hud = KProgressHUD.create(getActivity())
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
        // Both HUD methods go through here, so the first of them to run fixes the Looper the
        // handler uses.
        if (null ==  m_handler)
        {
            m_handler = new Handler(m_hdlrCb);
        }
        return m_handler;
    }

    protected abstract void YMOnActivityResult(final int requestCode, final int resultCode, final Intent data);

    protected abstract void YMOnResume();

    protected abstract void YMOnDestroy();

    protected abstract void YMOnPause();

    public abstract void YMOnFragHighlight(boolean bHighlight);

    protected abstract void YMOnAttach(Activity activity);

    protected abstract void YMOnActivityCreated(Bundle savedInstanceState);

    protected abstract void YMOnViewStateRestored(Bundle savedInstanceState);

    protected abstract void YMOnStart();

    protected abstract void YMOnStop();

    protected abstract void YMOnSaveInstanceState(Bundle outState);

    protected abstract void YMOnDestroyView();

	protected abstract void YMOnCreate(Bundle savedInstanceState);

	protected abstract void YMOnViewCreated(View view, Bundle savedInstanceState);

    protected abstract View YMOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void YMOnConfigurationChanged(Configuration newConfig);

    public abstract void YMOnWindowFocusChanged(boolean hasFocus);

    public abstract boolean YMOnKeyDown(final int keyCode, final KeyEvent event);

    /**
     * Called from onCreateView after YMOnCreateView has built the view.
     */
    protected abstract void YMOnRefreshFromDiskDiskCache();

    /**
     * Returning false lets the Handler fall back to its own handleMessage.
     */
    protected abstract boolean onYMHandleMessage(Message msg);

}
