/*
 * Fetches take info for one pid off the UI thread. It posts ExePre, then ExeOkey with a
 * GetTakeInfoResult or ExeCancelled, to the caller's Handler under the caller's what code. The
 * background step checks the param count and connectivity, keeps the raw reply and parses out only
 * statu. It also prints the parsed JSON to standard output.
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

public class GetTakeInfoTask extends AsyncTask<String,Void,GetTakeInfoResult> {


    private Handler             m_handler;
    private Context             m_Cxt;
    private int                 m_what;

    private String          TAG = "GetTakeInfoTask";

    /**
     * A null handler or context throws here rather than failing later in a callback.
     */
    public GetTakeInfoTask(@NonNull Handler handler, @NonNull Context Cxt, int what){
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
    protected void onPostExecute(GetTakeInfoResult result) {
        super.onPostExecute(result);
        if(m_handler != null) {
            // Posted for every completed run, including offline or failed ones; statu says which.
            m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExeOkey, 0, result).sendToTarget();
        }
    }

    @Override
    protected GetTakeInfoResult doInBackground(String... params) {

        if(null == params){
            throw new RuntimeException("usage: new " + TAG + "(@NonNull Handler handler, @NonNull Context Cxt, int what).execute(pid)");
        }
        // execute(pid) must pass at least as many strings as the getTakeInfo action declares, or
        // the task throws.
        if(params.length < YMHttpAction.getTakeInfo.paramsCnt()){

            throw new RuntimeException("usage: new " + TAG + "(@NonNull Handler handler, @NonNull Context Cxt, int what).execute(pid)");
        }


        GetTakeInfoResult result = new GetTakeInfoResult();
        // The pid is copied into the result before the network check, so the handler sees it even
        // when offline.
        result.sPid = params[0];


        if(null != m_Cxt && AppUtil.isNetConnected(m_Cxt)) {
            result.m_httpRsp = YMEvraRex.syncGetTakeInfo(result.sPid);
            // An empty reply leaves statu at 0, and a malformed one is logged and leaves it at 0
            // as well.
            if (!TextUtils.isEmpty(result.m_httpRsp)) {
                try {
                    JSONObject json = new JSONObject(result.m_httpRsp);
                    result.statu = json.optInt("statu", YMCxt.JsonVal.Failure);
                    System.out.println(TAG + " = " + json);
                } catch (Exception e) {
                    YMCxt.log(TAG, " doInBackground =" + e.toString());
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
