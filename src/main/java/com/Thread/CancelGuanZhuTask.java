/*
 * Sends the cancel-GuanZhu request for a uid and aid on a worker thread and reports start, result
 * and cancel to the Handler under code m_what. doInBackground calls YMEvraRex.syncCancelGuanZhu
 * and parses statu from the JSON reply. On Success it keeps the result text, and on Failure it
 * keeps the msg text. The CancelGuanZhuResult travels as the object of the ExeOkey message.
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
 * 取消关注
 */

public class CancelGuanZhuTask extends AsyncTask<String, Void, CancelGuanZhuResult> {
    private String TAG = "CancelGuanZhuTask";
    private Handler m_handler;
    private Context m_Cxt;
    private int m_what;

    /**
     * A null handler or context throws at construction, after the fields are assigned.
     */
    public CancelGuanZhuTask(@NonNull Handler handler, @NonNull Context Cxt, int what)
    {
        m_handler = handler;
        m_Cxt = Cxt;
        m_what = what;

        if (handler == null)
        {
            throw new RuntimeException("handler is  null");
        }

        if (Cxt == null)
        {
            throw new RuntimeException("Cxt is  null");
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if(m_handler!=null)
        {
            m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExePre,0, null).sendToTarget();
        }
    }

    @Override
    protected void onPostExecute(CancelGuanZhuResult con) {
        super.onPostExecute(con);
        if(m_handler!=null)
        {
            m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExeOkey,0, con).sendToTarget();
        }
    }

    @Override
    protected CancelGuanZhuResult doInBackground(String... params) {
        if (params == null) {
            throw new RuntimeException("usage: new " + TAG + "(@NonNull Handler handler, @NonNull Context Cxt, int what).execute(uid, aid)");
        }

        // At least paramsCnt values are required; the first two are read as uid and aid.
        if (params.length < YMHttpAction.cancelguanzhu.paramsCnt())
        {
            throw new RuntimeException("usage: new " + TAG + "(@NonNull Handler handler, @NonNull Context Cxt, int what).execute(uid, aid)");
        }

        CancelGuanZhuResult result = new CancelGuanZhuResult();

        result.sUid = params[0];
        result.sAid = params[1];

        if(m_Cxt!=null && AppUtil.isNetConnected(m_Cxt))
        {
            result.m_httpRsp = YMEvraRex.syncCancelGuanZhu(result.sUid, result.sAid);
            // An empty or null reply is not parsed, so statu stays 0 and both text fields stay
            // null.
            if(!TextUtils.isEmpty(result.m_httpRsp)) {
                try {
                    JSONObject obj = new JSONObject(result.m_httpRsp);
                    // A missing statu counts as Failure.
                    result.statu = obj.optInt("statu", YMCxt.JsonVal.Failure);
                    if (result.statu == YMCxt.JsonVal.Success) {
                        // optString without a default returns an empty string when result is
                        // absent.
                        result.sResult = obj.optString("result");
                    } else if (result.statu == YMCxt.JsonVal.Failure) {
                        result.sMsg = obj.optString("msg", "");
                    }
                } catch (Exception e) {
                    // Parse errors are only logged; statu keeps any value already read.
                    YMCxt.log(TAG, "doInBackground =" + e.toString());
                }
            }

        }
        else{
            // Offline, no request is made, and the marker string in m_httpRsp records that case.
            result.statu=YMCxt.JsonVal.NetDisconnected;
            result.m_httpRsp = "SS_HTTP_ERROR";
        }

        return result;
    }

    @Override
    protected void onCancelled() {
        // This replaces onPostExecute after a cancel, so the handler gets ExeCancelled with no
        // object.
        super.onCancelled();

        if(m_handler!=null)
        {
            m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExeCancelled,0, null).sendToTarget();
        }
    }
}
