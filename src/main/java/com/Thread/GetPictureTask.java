/*
 * Fetches the picture data for one order id off the UI thread and reports each stage to the
 * caller's Handler. The caller passes a Handler, a Context and a message code, then calls
 * execute(oid). ExePre is posted first, doInBackground fetches and parses the reply into a
 * GetPictureResult, and ExeOkey then carries that result; on cancel, ExeCancelled is posted
 * instead. Each message uses the same what code, with the step in arg1.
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

public class GetPictureTask extends AsyncTask<String,Void,GetPictureResult> {

    private Handler                 m_handler;
    private Context                 m_Cxt;
    private int                     m_what;
    private String                  TAG = "GetPictureTask";

    /**
     * A null handler or context throws here, so the task never runs without both.
     */
    public GetPictureTask(@NonNull Handler handler, @NonNull Context Cxt, int what) {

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
    protected void onPostExecute(GetPictureResult result) {
        super.onPostExecute(result);
        if(m_handler != null) {
            // ExeOkey is posted even for a failed request or a missing network, so the handler
            // must check statu.
            m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExeOkey, 0, result).sendToTarget();
        }
    }

    @Override
    protected GetPictureResult doInBackground(String... params) {

        if(null == params){
            throw new RuntimeException("usage: new " + TAG + "(@NonNull Handler handler, @NonNull Context Cxt, int what).execute(oid)");
        }
        // Too few params throws here, before any result is built.
        if(params.length < YMHttpAction.getpicture.paramsCnt()){
            throw new RuntimeException("usage: new " + TAG + "(@NonNull Handler handler, @NonNull Context Cxt, int what).execute(oid)");
        }

        GetPictureResult result = new GetPictureResult();
        result.sOrderId = params[0];

        if(null != m_Cxt && AppUtil.isNetConnected(m_Cxt)) {

            result.m_httpRsp = YMEvraRex.syncGetPicture(result.sOrderId);
            // An empty or null reply leaves statu at the int default of 0 and sMsg null.
            if (!TextUtils.isEmpty(result.m_httpRsp)) {
                try {
                    JSONObject json = new JSONObject(result.m_httpRsp);
                    // A reply with no statu key counts as Failure, so its msg is read too.
                    result.statu = json.optInt("statu", YMCxt.JsonVal.Failure);
                    if(result.statu == YMCxt.JsonVal.Failure){
                        result.sMsg = json.optString("msg", "");
                    }
                } catch (Exception e) {
                    YMCxt.log(TAG, "doInBackground =" + e.toString());
                }
            }
        }
        else{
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
