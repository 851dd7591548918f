/*
 * Sends the buyer-shield request for an order on a worker thread and posts its stages to the
 * caller's Handler under code m_what. execute takes the uid, password and order id. doInBackground
 * calls YMEvraRex.syncBuyerShieldOrder and parses statu. On Success it keeps result, and on
 * Failure it keeps msg. onPostExecute sends the BuyerShieldOrderResult as the message object, and
 * onCancelled sends ExeCancelled with no object.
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

public class BuyerShieldOrderTask extends AsyncTask<String, Void, BuyerShieldOrderResult> {

    private String TAG = "BuyerShieldOrderTask";
    private Handler m_handler;
    private Context m_Cxt;
    private int m_what;

    /**
     * A null handler or context throws here, after the fields are assigned.
     */
    public BuyerShieldOrderTask(@NonNull Handler handler, @NonNull Context Cxt, int what)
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
    protected void onPostExecute(BuyerShieldOrderResult con) {
        super.onPostExecute(con);
        if(m_handler!=null)
        {
            m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExeOkey,0, con).sendToTarget();
        }
    }

    @Override
    protected BuyerShieldOrderResult doInBackground(String... params) {
        if (params == null) {
            throw new RuntimeException("usage: new " + TAG + "(@NonNull Handler handler, @NonNull Context Cxt, int what).execute(uid, pwd, oid)");
        }

        // At least paramsCnt values are required; indices 0 to 2 are read as uid, password and
        // order id.
        if (params.length < YMHttpAction.buyershieldorder.paramsCnt())
        {
            throw new RuntimeException("usage: new " + TAG + "(@NonNull Handler handler, @NonNull Context Cxt, int what).execute(uid, pwd, oid)");
        }

        BuyerShieldOrderResult result = new BuyerShieldOrderResult();

        result.sUid = params[0];
        result.sPwd = params[1];
        result.sOrderId = params[2];

        if(m_Cxt!=null && AppUtil.isNetConnected(m_Cxt))
        {
            result.m_httpRsp = YMEvraRex.syncBuyerShieldOrder(result.sUid, result.sPwd, result.sOrderId);
            // An empty or null reply skips parsing, so statu stays 0 and sResult and sMsg stay
            // null.
            if(!TextUtils.isEmpty(result.m_httpRsp)) {
                try {
                    JSONObject obj = new JSONObject(result.m_httpRsp);
                    // A reply lacking statu is treated as Failure.
                    result.statu = obj.optInt("statu", YMCxt.JsonVal.Failure);
                    if (result.statu == YMCxt.JsonVal.Success) {
                        // A missing result becomes an empty string rather than null.
                        result.sResult = obj.optString("result", "");
                    } else if (result.statu == YMCxt.JsonVal.Failure) {
                        result.sMsg = obj.optString("msg", "");
                    }
                } catch (Exception e) {
                    // Parse failures are only logged; statu keeps any value already read.
                    YMCxt.log(TAG, "doInBackground =" + e.toString());
                }
            }

        }
        else{
            // No request is sent offline; the marker string in m_httpRsp tells the handler why.
            result.statu=YMCxt.JsonVal.NetDisconnected;
            result.m_httpRsp = "SS_HTTP_ERROR";
        }

        return result;
    }

    @Override
    protected void onCancelled() {
        // After a cancel this replaces onPostExecute, so no result object reaches the handler.
        super.onCancelled();

        if(m_handler!=null)
        {
            m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExeCancelled,0, null).sendToTarget();
        }
    }
}
