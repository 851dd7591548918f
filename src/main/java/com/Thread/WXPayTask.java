/*
 * Requests payment data for an order and coupon id on a background thread and reports each stage
 * to a Handler, using the caller's what code and a YMCxt.TaskStep value in arg1. doInBackground
 * calls YMEvraRex.syncWXPay and parses the reply into a WXPayResult. onPostExecute posts that
 * result as the message object, and a cancelled task posts a cancel step with no object instead.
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
 * 微信支付订单
 */
public class WXPayTask extends AsyncTask<String, Void, WXPayResult> {

    private String TAG = "PayOrderStringtringTask";
    private Handler m_handler;
    private Context m_Cxt;
    private int m_what;

    /**
     * Rejects a null handler or context with a RuntimeException; what is echoed in every message
     * so one handler can tell tasks apart.
     */
    public WXPayTask(@NonNull Handler handler, @NonNull Context Cxt, int what){
        m_handler = handler;
        m_Cxt = Cxt;
        m_what = what;
        if (handler == null)
            throw new RuntimeException("handler is  null");
        if (Cxt == null)
            throw new RuntimeException("Cxt is  null");
    }

    /**
     * Runs on the main thread before the background work, so the pre-execute step always reaches
     * the handler first.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (m_handler != null)
            m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExePre, 0, null ).sendToTarget();
    }

    /**
     * Runs on the main thread with the doInBackground value; AsyncTask skips it for a cancelled
     * task.
     */
    @Override
    protected void onPostExecute(WXPayResult result) {
        super.onPostExecute(result);
        if (m_handler != null)
            m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExeOkey, 0, result ).sendToTarget();
    }

    /**
     * Expects params as order id then coupon id; a null list, or fewer entries than
     * YMHttpAction.payorderstring reports, throws on the worker thread with the usage text.
     */
    @Override
    protected WXPayResult doInBackground(String... params) {

        if (params == null)
            throw new RuntimeException("usage: new " + TAG + "(@NonNull Handler handler, @NonNull Context Cxt, int what)"
                                            +".execute(oid, couponid)");
        if(params.length < YMHttpAction.payorderstring.paramsCnt())
            throw new RuntimeException("usage: new " + TAG + "(@NonNull Handler handler, @NonNull Context Cxt, int what)"
                    +".execute(oid, couponid)");

        WXPayResult result = new WXPayResult();
        result.sOrderId = params[0];
        result.sCouponsId = params[1];

        // With no context or no connection no request is sent, statu becomes NetDisconnected, and
        // m_httpRsp holds a marker text instead of a reply.
        if (m_Cxt != null && AppUtil.isNetConnected(m_Cxt)) {
            result.m_httpRsp  = YMEvraRex.syncWXPay(result.sOrderId, result.sCouponsId);

            // An empty or null reply skips parsing, leaving statu at the result's initial value.
            if (!TextUtils.isEmpty(result.m_httpRsp)) {

                try {
                    JSONObject jsonObject = new JSONObject(result.m_httpRsp);
                    // A missing statu counts as failure; codes other than Success and Failure
                    // leave sResult and sMsg unset.
                    result.statu = jsonObject.optInt("statu", YMCxt.JsonVal.Failure);
                    if (result.statu == YMCxt.JsonVal.Success) {
                        // getJSONObject throws if "result" is absent or not an object; the catch
                        // then logs it, leaving statu at Success with sResult unset. Otherwise
                        // sResult is the object's JSON text, e.g. a result of {"a":1} gives the
                        // string {"a":1}.
                        JSONObject resultObj = jsonObject.getJSONObject("result");
                        result.sResult = resultObj.toString();
                    } else if (result.statu == YMCxt.JsonVal.Failure)
                        result.sMsg = jsonObject.optString("msg", "");
                } catch (Exception e) {
                    YMCxt.log(TAG, "doInBackground ="+e.toString());
                }
            }
        } else {
            result.statu = YMCxt.JsonVal.NetDisconnected;
            result.m_httpRsp = "SS_HTTP_ERROR";
        }
        return result;
    }

    /**
     * Runs on the main thread instead of onPostExecute when the task is cancelled, and sends no
     * result object.
     */
    @Override
    protected void onCancelled() {
        super.onCancelled();
        if (m_handler != null)
            m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExeCancelled, 0, null).sendToTarget();
    }
}
