/*
 * Requests payment data for an order on a background thread and hands it to a Handler. execute()
 * takes the order ID and the coupon ID. doInBackground sends them via YMEvraRex.syncPayOrderString
 * and, on Success, copies the result object's alipayid into sAliKey. The handler is told of each
 * stage under the caller's what code: ExePre, then ExeOkey with the result or ExeCancelled.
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

public class PayOrderStringTask extends AsyncTask<String, Void, PayOrderStringResult> {
    private String TAG = "PayOrderStringTask";
    private Handler m_handler;
    private Context m_Cxt;
    /**
     * Copied into what on every message, so the handler can match each message to this task.
     */
    private int m_what;
    public PayOrderStringTask(@NonNull Handler handler, @NonNull Context Cxt, int what){
        m_handler = handler;
        m_Cxt = Cxt;
        m_what = what;
        // Throws after assignment, so a constructed task always has both a handler and a context.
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
            // UI-thread notice sent before the request.
            m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExePre, 0, null).sendToTarget();
        }
    }

    @Override
    protected void onPostExecute(PayOrderStringResult result) {
        super.onPostExecute(result);

        if(m_handler != null){
            // Only this message carries the result, as obj.
            m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExeOkey, 0, result).sendToTarget();
        }
    }

    @Override
    protected PayOrderStringResult doInBackground(String... params) {
        PayOrderStringResult mResult;
        if (params == null) {
            throw new RuntimeException("usage: new "+TAG+"(@NonNull Handler handler, @NonNull Context Cxt, int what).execute(oid, couponid)");
        }
        // Two values are expected: params[0] is the order ID and params[1] is the coupon ID.
        if (params.length < YMHttpAction.PayOrderString.paramsCnt()) {
            throw new RuntimeException("usage: new "+TAG+"(@NonNull Handler handler, @NonNull Context Cxt, int what).execute(oid, couponid)");
        }
        mResult = new PayOrderStringResult();
        mResult.sOrderId                 = params[0];
        mResult.sCouponsId                = params[1];

        if(m_Cxt!=null && AppUtil.isNetConnected(m_Cxt)){
            mResult.m_httpRsp = YMEvraRex.syncPayOrderString(mResult.sOrderId,mResult.sCouponsId);
            // An empty reply leaves statu at 0, and sAliKey and sMsg stay null.
            if(!TextUtils.isEmpty(mResult.m_httpRsp)){
                try {
                    JSONObject json = new JSONObject(mResult.m_httpRsp);
                    mResult.statu = json.optInt("statu",YMCxt.JsonVal.Failure);
                    if(mResult.statu == YMCxt.JsonVal.Success){
                        // If result is missing, getJSONObject throws. statu is already Success,
                        // yet sAliKey stays null, so statu Success alone does not ensure sAliKey
                        // is set.
                        JSONObject mJsonObject= json.getJSONObject("result");
                        // A missing alipayid gives an empty string, not null.
                        mResult.sAliKey = mJsonObject.optString("alipayid");
                    }
                    else if(mResult.statu == YMCxt.JsonVal.Failure){
                        mResult.sMsg = json.optString("msg", "");
                    }
                } catch (Exception e) {
                    // The exception goes to YMCxt.log, and the result is still returned.
                    YMCxt.log(TAG, "doInBackground ="+e.toString());
                }
            }
        }
        else{
            mResult.statu = YMCxt.JsonVal.NetDisconnected;
            // No request is sent offline, and a fixed marker stands in for the reply.
            mResult.m_httpRsp = "SS_HTTP_ERROR";
        }
        return mResult;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        if(m_handler != null){
            // Sent instead of ExeOkey when the task is cancelled.
            m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExeCancelled, 0, null).sendToTarget();
        }
    }
}
