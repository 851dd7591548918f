/*
 * Sends the add-GuanZhu request for a uid and aid on a worker thread and posts its start, result
 * and cancel steps to the Handler under code m_what. doInBackground calls YMEvraRex.syncAddGuanZhu
 * and reads statu from the JSON reply. On Success it keeps the result text, and on Failure it
 * keeps the msg text. The AddGuanZhuResult becomes the object of the ExeOkey message.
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
 * 加入关注
 */

public class AddGuanZhuTask extends AsyncTask<String, Void, AddGuanZhuResult> {
    private String TAG = "AddGuanZhuTask";
    private Handler m_handler;
    private Context m_Cxt;
    private int m_what;

    /**
     * A null handler or context throws at construction, after the fields are assigned.
     */
    public AddGuanZhuTask(@NonNull Handler handler, @NonNull Context Cxt, int what)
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
    protected void onPostExecute(AddGuanZhuResult con) {
        super.onPostExecute(con);
        if(m_handler!=null)
        {
            m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExeOkey,0, con).sendToTarget();
        }
    }

    @Override
    protected AddGuanZhuResult doInBackground(String... params) {
        if (params == null) {
            throw new RuntimeException("usage: new " + TAG + "(@NonNull Handler handler, @NonNull Context Cxt, int what).execute(uid, aid)");
        }

        // At least paramsCnt values are required; only the first two are read, as uid and aid.
        if (params.length < YMHttpAction.addguanzhu.paramsCnt())
        {
            throw new RuntimeException("usage: new " + TAG + "(@NonNull Handler handler, @NonNull Context Cxt, int what).execute(uid, aid)");
        }

        AddGuanZhuResult result = new AddGuanZhuResult();

        result.sUid = params[0];
        result.sAid = params[1];

        if(m_Cxt!=null && AppUtil.isNetConnected(m_Cxt))
        {
            result.m_httpRsp = YMEvraRex.syncAddGuanZhu(result.sUid, result.sAid);
            // An empty or null reply is not parsed, so statu stays 0 and both sResult and sMsg
            // stay null.
            if(!TextUtils.isEmpty(result.m_httpRsp)) {
                try {
                    JSONObject obj = new JSONObject(result.m_httpRsp);
                    // A reply without statu counts as Failure.
                    result.statu = obj.optInt("statu", YMCxt.JsonVal.Failure);
                    if (result.statu == YMCxt.JsonVal.Success) {
                        // Without a default, optString yields an empty string when result is
                        // absent.
                        result.sResult = obj.optString("result");
                    } else if (result.statu == YMCxt.JsonVal.Failure) {
                        result.sMsg = obj.optString("msg", "");
                    }
                } catch (Exception e) {
                    // Parse errors are only logged; statu keeps whatever value was read before the
                    // error.
                    YMCxt.log(TAG, "doInBackground =" + e.toString());
                }
            }

        }
        else{
            // The marker string in m_httpRsp separates the offline case from an empty server
            // reply.
            result.statu=YMCxt.JsonVal.NetDisconnected;
            result.m_httpRsp = "SS_HTTP_ERROR";
        }

        return result;
    }

    @Override
    protected void onCancelled() {
        // AsyncTask calls this instead of onPostExecute after a cancel, so the handler sees
        // ExeCancelled and no result.
        super.onCancelled();

        if(m_handler!=null)
        {
            m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExeCancelled,0, null).sendToTarget();
        }
    }
}
