/*
 * Confirms an order identified by one pid on a background thread and reports progress to the
 * caller's Handler, with m_what as the what code and a YMCxt.TaskStep value as arg1: ExePre, then
 * ExeOkey carrying the ConfirmOrderResult, or ExeCancelled. Depending on the reply's statu, the
 * result gets either the raw "result" text or the server's failure message.
 */
package com.Thread;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.evrarex.YMHttpAction;
import com.evrarex.YMEvraRex;
import com.utils.AppUtil;
import com.utils.YMCxt;

import org.json.JSONObject;

public class ConfirmOrderTask extends AsyncTask<String, Void, ConfirmOrderResult> {
    private Handler m_handler;
    private Context m_Cxt;
    private int m_what;
    private String TAG = "ConfirmOrderTask";

    public ConfirmOrderTask(@NonNull Handler handler, @NonNull Context Cxt, int what)
    {
        m_handler = handler;
        m_Cxt = Cxt;
        m_what = what;

        // Checked after assignment, but throwing still prevents any use of a task without a
        // Handler or Context.
        if (handler == null)
        {
            throw  new RuntimeException("handler is  null");
        }

        if (Cxt == null)
        {
            throw  new RuntimeException("Cxt is  null");
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        if (m_handler != null)
        {
            m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExePre, 0, null).sendToTarget();
        }
    }

    @Override
    protected void onPostExecute(ConfirmOrderResult result)
    {
        super.onPostExecute(result);
        if (m_handler != null)
        {
            m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExeOkey, 0, result).sendToTarget();
        }
    }

    @Override
    protected ConfirmOrderResult doInBackground(String... params) {
        if (params == null) {
            throw new RuntimeException("usage: new " + TAG
                    + "(@NonNull Handler handler, @NonNull Context Cxt, int what).execute(pid)");
        }

        // Needs at least the ConfirmOrder action's paramsCnt arguments; only params[0] is read, as
        // the pid.
        if (params.length < YMHttpAction.ConfirmOrder.paramsCnt()) {
            throw new RuntimeException("usage: new " + TAG
                    + "(@NonNull Handler handler, @NonNull Context Cxt, int what).execute(pid)");
        }

        ConfirmOrderResult result = new ConfirmOrderResult();
        result.sPid = params[0];

        if (m_Cxt != null && AppUtil.isNetConnected(m_Cxt)) {
            result.m_httpRsp = YMEvraRex.syncConfirmOrder(result.sPid);
            // Null or empty reply: statu stays 0 and neither sGsonResult nor sMsg is set.
            if(!TextUtils.isEmpty(result.m_httpRsp)) {
                try {
                    JSONObject object = new JSONObject(result.m_httpRsp);
                    result.statu = object.optInt("statu", YMCxt.JsonVal.Failure);
                    // Success copies "result" as a string for the caller to parse; getString
                    // throws when the key is missing, and the catch then leaves statu at Success
                    // with sGsonResult null.
                    if (result.statu == YMCxt.JsonVal.Success) {
                        result.sGsonResult = object.getString("result");
                    } else if (result.statu == YMCxt.JsonVal.Failure){
                        result.sMsg = object.optString("msg", "");
                         YMCxt.log(TAG, " fail msg = " + result.sMsg);
                    }
                } catch (Exception e) {
                    YMCxt.log(TAG, " doInBackground =" + e.toString());
                }
            }
        } else {
            // No connection: the request is skipped and the result carries NetDisconnected with
            // the "SS_HTTP_ERROR" marker.
            result.statu = YMCxt.JsonVal.NetDisconnected;
            result.m_httpRsp = "SS_HTTP_ERROR";
        }

        return result;
    }

    @Override
    protected void onCancelled()
    {
        super.onCancelled();
        if (m_handler != null)
        {
            // Cancellation replaces the ExeOkey message, so the receiver gets no result object.
            m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExeCancelled, 0, null).sendToTarget();
        }
    }
}
