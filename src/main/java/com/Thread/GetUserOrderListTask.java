/*
 * Fetches one page of a user's orders for a given status off the UI thread. The caller passes uid,
 * attrstatus and page to execute. These are stored on a GetUserOrderListResult and sent with the
 * request. The reply's statu is then added, and on Success its result value as text. The caller's
 * Handler gets ExePre first, then ExeOkey with the result or ExeCancelled, all under one what
 * code.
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

public class GetUserOrderListTask extends AsyncTask<String,Void,GetUserOrderListResult> {

    private Handler    m_handler;
    private Context    m_Cxt;
    private int        m_what;
    private String     TAG = "GetUserOrderListTask";

    /**
     * A null handler or context throws, so later callbacks have both.
     */
    public GetUserOrderListTask(@NonNull Handler handler, @NonNull Context Cxt, int what) {

        m_handler   = handler;
        m_Cxt       = Cxt;
        m_what      = what;

        if(null == m_handler){
            throw new RuntimeException("handler is  null");
        }

        if(null == m_Cxt){
            throw new RuntimeException("Cxt is  null");
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if(m_handler != null) {
            m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExePre, 0, null).sendToTarget();
        }
    }

    @Override
    protected void onPostExecute(GetUserOrderListResult result) {
        super.onPostExecute(result);
        if(m_handler != null) {
            m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExeOkey, 0, result).sendToTarget();
        }
    }

    @Override
    protected GetUserOrderListResult doInBackground(String... params) {

        if(null == params){
            throw new RuntimeException("usage: new " + TAG + "(@NonNull Handler handler, @NonNull Context Cxt, int what).execute(uid, attrstatus, page)");
        }
        // params[0] to params[2] are read next, so the caller must pass uid, attrstatus and page
        // in that order.
        if(params.length < YMHttpAction.GetUserOrderList.paramsCnt()){
            throw new RuntimeException("usage: new " + TAG + "(@NonNull Handler handler, @NonNull Context Cxt, int what).execute(uid, attrstatus, page)");
        }

        GetUserOrderListResult result = new GetUserOrderListResult();
        result.sUid = params[0];
        result.sStatus = params[1];
        result.sPage = params[2];

        if(null != m_Cxt && AppUtil.isNetConnected(m_Cxt)) {
            result.m_httpRsp = YMEvraRex.syncGetUserOrderList(result.sUid, result.sStatus, result.sPage);
            if (!TextUtils.isEmpty(result.m_httpRsp)) {
                try {
                    JSONObject obj      = new JSONObject(result.m_httpRsp);
                    result.statu        = obj.optInt("statu", YMCxt.JsonVal.Failure);
                    if(result.statu == YMCxt.JsonVal.Success){
                        // optString returns an empty string when result is missing, and the JSON
                        // text when it holds an array or object, so sResult is never null on
                        // Success.
                        result.sResult = obj.optString("result");
                    }
                } catch (Exception e) {
                  // A malformed reply prints the stack trace and leaves statu at 0; the result is
                  // still posted.
                  e.printStackTrace();
                }
            }

        }
        else{
            // When offline, no request is sent, and the handler sees NetDisconnected along with
            // the uid, status and page it passed.
            result.statu        = YMCxt.JsonVal.NetDisconnected;
            result.m_httpRsp    = "SS_HTTP_ERROR";
        }

        return result;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        if(m_handler != null) {
            m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExeCancelled, 0, null).sendToTarget();
        }
    }

}
