/*
 * Fetches tip content off the UI thread and reports to the caller's Handler. ExePre comes before
 * the request, then ExeOkey with a GetTipResult after it, or ExeCancelled if the task is
 * cancelled. The request itself takes no arguments. doInBackground checks the param count and
 * connectivity, stores the raw reply and parses statu, plus msg when statu is Failure.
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

public class GetTipTask extends AsyncTask<String,Void,GetTipResult> {

    private Handler             m_handler;
    private Context             m_Cxt;
    private int                 m_what;

    private String          TAG = "GetTipTask";

    /**
     * A null handler or context throws before any callback can run.
     */
    public GetTipTask(@NonNull Handler handler, @NonNull Context Cxt, int what){

        m_handler = handler;
        m_Cxt = Cxt;
        m_what = what;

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
    protected void onPostExecute(GetTipResult result) {
        super.onPostExecute(result);
        if(m_handler != null) {
            // The result goes out even when statu marks failure or no network, so handlers must
            // branch on statu.
            m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExeOkey, 0, result).sendToTarget();
        }
    }

    @Override
    protected GetTipResult doInBackground(String... params) {


        if(null == params){
            throw new RuntimeException("usage: new " + TAG + "(@NonNull Handler handler, @NonNull Context Cxt, int what).execute(page, pagesize, catid, keyword, method, order)");
        }
        // The caller must pass at least the count the gettip action declares, or the task throws
        // with a usage message.
        if(params.length < YMHttpAction.gettip.paramsCnt()){

            throw new RuntimeException("usage: new " + TAG + "(@NonNull Handler handler, @NonNull Context Cxt, int what).execute(page, pagesize, catid, keyword, method, order)");
        }

        GetTipResult result = new GetTipResult();

        if(null != m_Cxt && AppUtil.isNetConnected(m_Cxt)) {
            result.m_httpRsp = YMEvraRex.syncGetTip();
            // A null or empty reply skips parsing, so statu stays 0 and sMsg stays null.
            if (!TextUtils.isEmpty(result.m_httpRsp)) {
                try {
                    JSONObject json = new JSONObject(result.m_httpRsp);
                    result.statu = json.optInt("statu", YMCxt.JsonVal.Failure);
                    // A missing statu key counts as Failure, so msg is read then too; a missing
                    // msg gives an empty string.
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
