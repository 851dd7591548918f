/*
 * Runs one order request on a background thread and reports each stage to a Handler as a message
 * whose what is the caller's code and whose arg1 is a YMCxt.TaskStep value. The caller executes it
 * with uid, pwd and order id. doInBackground calls YMEvraRex.syncUssetsentOrder when the network
 * is up and parses the JSON reply into an UssetsentOrderResult, which onPostExecute sends as the
 * message object. A cancelled task instead sends a cancel step with no object.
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

/**
 * 发送订单
 */
public class UssetsentOrderTask extends AsyncTask<String, Void, UssetsentOrderResult> {

    private String TAG = "UssetsentOrderTask";
    private Handler m_handler;
    private Context m_Cxt;
    private int m_what;

    /**
     * Rejects a null handler or context with a RuntimeException; what is passed back unchanged in
     * every message.
     */
    public UssetsentOrderTask (@NonNull Handler handler, @NonNull Context Cxt, int what){
        m_handler = handler;
        m_Cxt = Cxt;
        m_what = what;
        if (handler == null)
            throw new RuntimeException("handler is  null");
        if (Cxt == null)
            throw new RuntimeException("Cxt is  null");
    }

    /**
     * Runs on the main thread before the background work, so the handler sees the pre-execute step
     * first.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (m_handler != null)
            m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExePre, 0, null ).sendToTarget();
    }

    /**
     * Runs on the main thread with the value doInBackground returned; AsyncTask skips it for a
     * cancelled task, so a handler gets either this or the cancel message.
     */
    @Override
    protected void onPostExecute(UssetsentOrderResult result) {
        super.onPostExecute(result);
        if (m_handler != null)
            m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExeOkey, 0, result ).sendToTarget();
    }

    /**
     * Expects params as uid, pwd, order id; a null or too-short argument list throws on the worker
     * thread with the usage text.
     */
    @Override
    protected UssetsentOrderResult doInBackground(String... params) {

        if (params == null)
            throw new RuntimeException("usage: new " + TAG + "(@NonNull Handler handler, @NonNull Context Cxt, int what)"
                                            +".execute(uid, pwd, oid)");
        if(params.length < YMHttpAction.ussetsentorder.paramsCnt())
            throw new RuntimeException("usage: new " + TAG + "(@NonNull Handler handler, @NonNull Context Cxt, int what)"
                    +".execute(uid, pwd, oid)");

        UssetsentOrderResult result = new UssetsentOrderResult();
        result.sUid = params[0];
        result.sPwd = params[1];
        result.sOrderId = params[2];

        // Without a context or a connection no request is sent, statu becomes NetDisconnected, and
        // m_httpRsp holds a marker text instead of a reply.
        if (m_Cxt != null && AppUtil.isNetConnected(m_Cxt)) {
            result.m_httpRsp  = YMEvraRex.syncUssetsentOrder(result.sUid, result.sPwd, result.sOrderId);

            // An empty or null reply skips parsing and leaves statu at the result's initial value.
            if (!TextUtils.isEmpty(result.m_httpRsp)) {

                try {
                    // The JSONObject constructor throws on malformed text; the catch only logs, so
                    // the result keeps whatever was set before the throw.
                    JSONObject jsonObject = new JSONObject(result.m_httpRsp);
                    // A missing statu counts as failure. Only Success reads "result" and only
                    // Failure reads "msg", so any other code leaves both unset.
                    result.statu = jsonObject.optInt("statu", YMCxt.JsonVal.Failure);
                    if (result.statu == YMCxt.JsonVal.Success) {
                        result.sResult = jsonObject.optString("result" , "");
                    } else if (result.statu == YMCxt.JsonVal.Failure)
                        result.sMsg = jsonObject.optString("msg", "");
                } catch (Exception e) {
                    YMCxt.log(TAG, "doInBackground ="+e.toString());
                }
            }
        } else {
            result.statu = YMCxt.JsonVal.NetDisconnected;
            result.m_httpRsp = "SS_HTTP_ERROR";
        }
        return result;
    }

    /**
     * Runs on the main thread instead of onPostExecute when the task is cancelled.
     */
    @Override
    protected void onCancelled() {
        super.onCancelled();
        if (m_handler != null)
            m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExeCancelled, 0, null).sendToTarget();
    }
}
