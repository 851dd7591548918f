/*
 * Requests product detail for a pid and uid off the UI thread. It reports ExePre, then ExeOkey
 * with a GetProductDetailResult or ExeCancelled, to the caller's Handler under one what code. The
 * background step stores both ids, checks connectivity, keeps the raw reply and reads only its
 * statu field. The reply body stays in m_httpRsp for the handler to parse.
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

public class GetProductDetailTask  extends AsyncTask<String,Void,GetProductDetailResult> {

    private Handler             m_handler;
    private Context             m_Cxt;
    private int                 m_what;
    private String              TAG = "GetProductDetailTask";

    /**
     * Throws on a null handler or context, so the callbacks below always have a handler to post
     * to.
     */
    public GetProductDetailTask(@NonNull Handler handler, @NonNull Context Cxt, int what){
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
    protected void onPostExecute(GetProductDetailResult result) {
        super.onPostExecute(result);
        if(m_handler != null) {
            m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExeOkey, 0, result).sendToTarget();
        }
    }

    @Override
    protected GetProductDetailResult doInBackground(String... params) {
        if(null == params){
            throw new RuntimeException("usage: new " + TAG + "(@NonNull Handler handler, @NonNull Context Cxt, int what).execute(pid, uid)");
        }
        // The count checked is the one the getmyworkinfo action declares; execute must pass pid
        // first, then uid.
        if(params.length < YMHttpAction.getmyworkinfo.paramsCnt()){
            throw new RuntimeException("usage: new " + TAG + "(@NonNull Handler handler, @NonNull Context Cxt, int what).execute(pid, uid)");
        }

        GetProductDetailResult result = new GetProductDetailResult();

        result.pid =  params[0];
        result.uid = params[1];

        if(null != m_Cxt && AppUtil.isNetConnected(m_Cxt)) {
            result.m_httpRsp = YMEvraRex.syncGetProductDetail(result.pid, result.uid);
            // An empty or null reply skips parsing and leaves statu at 0.
            if (!TextUtils.isEmpty(result.m_httpRsp)) {
                try {
                    JSONObject json = new JSONObject(result.m_httpRsp);
                    // Unlike the picture task, no msg is read here, even on Failure.
                    result.statu = json.optInt("statu", YMCxt.JsonVal.Failure);
                } catch (Exception e) {
                    YMCxt.log(TAG, "doInBackground =" + e.toString());
                }
            }
        }
        else{
            // When offline, no request is made, and statu and the reply field get fixed markers.
            result.statu        = YMCxt.JsonVal.NetDisconnected;
            result.m_httpRsp    = "SS_HTTP_ERROR";
        }

        return result;
    }

    @Override
    protected void onCancelled() {
        // AsyncTask calls this in place of onPostExecute after a cancel, so the handler gets
        // ExeCancelled with no result.
        super.onCancelled();
        if(m_handler != null) {
            m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExeCancelled, 0, null).sendToTarget();
        }
    }


}
