/*
 * Requests one page of a list for a uid through YMEvraRex.syncMyShouList on a background thread
 * and reports to a Handler. Only statu and a failure message are parsed from the reply. On success
 * the list data is left in m_httpRsp for the caller to read. Stage messages ExePre, then ExeOkey
 * or ExeCancelled, reach the handler under the caller's what code.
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

public class MyShouListTask extends AsyncTask<String, Void, MyShouListResult> {
    private String TAG = "MyShouListTask";
    private Handler m_handler;
    private Context m_Cxt;
    /**
     * Caller's message code, copied into what on every message posted.
     */
    private int m_what;
    public MyShouListTask(@NonNull Handler handler, @NonNull Context Cxt, int what){
        m_handler = handler;
        m_Cxt = Cxt;
        m_what = what;
        // Construction fails outright on a null handler or context, so a built task always holds
        // both.
        if(handler == null){
            throw new RuntimeException("handler is  null");
        }
        if(Cxt == null){
            throw new RuntimeException("Cxt is  null");
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        if(m_handler != null){
            // Posted on the UI thread before the request starts. obj is null.
            m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExePre, 0, null).sendToTarget();
        }
    }

    @Override
    protected void onPostExecute(MyShouListResult result) {
        super.onPostExecute(result);

        if(m_handler != null){
            // The result object travels as obj, and arg2 is always 0.
            m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExeOkey, 0, result).sendToTarget();
        }
    }

    @Override
    protected MyShouListResult doInBackground(String... params) {
        MyShouListResult mResult;
        if (params == null) {
            throw new RuntimeException("usage: new "+TAG+"(@NonNull Handler handler, @NonNull Context Cxt, int what).execute(uid, page)");
        }
        // The uid is at index 0 and the page at index 1. Fewer values than the myshoulist action's
        // count throws before any request.
        if (params.length < YMHttpAction.myshoulist.paramsCnt()) {
            throw new RuntimeException("usage: new "+TAG+"(@NonNull Handler handler, @NonNull Context Cxt, int what).execute(uid, page)");
        }
        mResult = new MyShouListResult();
        mResult.sUid                 = params[0];
        mResult.sPage                = params[1];
        if(m_Cxt!=null && AppUtil.isNetConnected(m_Cxt)){
            mResult.m_httpRsp = YMEvraRex.syncMyShouList(mResult.sUid,mResult.sPage);
            // On a null or empty reply, statu stays 0 and only uid, page and m_httpRsp are set.
            if(!TextUtils.isEmpty(mResult.m_httpRsp)){
                try {
                    JSONObject json = new JSONObject(mResult.m_httpRsp);
                    mResult.statu = json.optInt("statu",YMCxt.JsonVal.Failure);
                    // On Success nothing else is read, so a caller that wants the list must parse
                    // m_httpRsp itself.
                    if(mResult.statu == YMCxt.JsonVal.Failure){
                        mResult.sMsg = json.optString("msg", "");
                    }
                } catch (Exception e) {
                    // Parse errors go to YMCxt.log and are swallowed. The result is returned with
                    // whatever fields were already set.
                    YMCxt.log(TAG, "doInBackground ="+e.toString());
                }
            }
        }
        else{
            mResult.statu = YMCxt.JsonVal.NetDisconnected;
            // The offline path marks the result without sending a request.
            mResult.m_httpRsp = "SS_HTTP_ERROR";
        }
        return mResult;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        if(m_handler != null){
            // Sent in place of the ExeOkey message when the task is cancelled.
            m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExeCancelled, 0, null).sendToTarget();
        }
    }
}
