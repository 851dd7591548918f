/*
 * Looks up one order by id in the background and reports to the caller's Handler: ExePre, then
 * ExeOkey with a GetOrderInfoResult, or ExeCancelled. On Success, the reply's "result" value is
 * kept as text in sResult rather than parsed. On Failure, the server's "msg" goes to sMsg.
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

public class GetOrderInfoTask extends AsyncTask<String, Void, GetOrderInfoResult> {
    private String TAG = GetOrderInfoTask.class.getSimpleName();
    private Handler m_handler;
    private Context m_Cxt;
    private int m_what;

    /**
     * Throws a RuntimeException when the handler or context is null.
     */
    public GetOrderInfoTask(@NonNull Handler handler, @NonNull Context Cxt, int what) {
        m_handler = handler;
        m_Cxt = Cxt;
        m_what = what;

        if (m_handler == null) {
            throw new RuntimeException("handler is  null");
        }
        if (m_Cxt == null) {
            throw new RuntimeException("Cxt is  null");
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (m_handler != null) {
            m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExePre, 0, null).sendToTarget();
        }
    }

    @Override
    protected void onPostExecute(GetOrderInfoResult result) {
        super.onPostExecute(result);
        // Sent for every finished run, including disconnected and unparsed ones, so the receiver
        // must check statu.
        if (m_handler != null) {
            m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExeOkey, 0, result).sendToTarget();
        }
    }

    @Override
    protected GetOrderInfoResult doInBackground(String... args) {

        if (args == null) {
            throw new RuntimeException("usage: new " + TAG + "(@NonNull Handler handler, @NonNull Context Cxt, int what).execute(orderId)");
        }

        // Only args[0], the order id, is read, after the array length is checked against the
        // action's paramsCnt().
        if (args.length < YMHttpAction.getorderinfo.paramsCnt()) {
            throw new RuntimeException("usage: new " + TAG + "(@NonNull Handler handler, @NonNull Context Cxt, int what).execute(orderId)");
        }
        GetOrderInfoResult result = new GetOrderInfoResult();
        result.sOrderId = args[0];
        // No connection means no request: statu is NetDisconnected and m_httpRsp is
        // "SS_HTTP_ERROR".
        if (m_Cxt != null && AppUtil.isNetConnected(m_Cxt)) {
            result.m_httpRsp = YMEvraRex.syncGetOrderInfo(result.sOrderId);
            // A null or empty reply leaves statu at 0 and both sResult and sMsg null.
            if (!TextUtils.isEmpty(result.m_httpRsp)) {
                try {
                    JSONObject rspobj = new JSONObject(result.m_httpRsp);

                    // A missing or non-numeric "statu" counts as Failure and so reaches the sMsg
                    // branch.
                    result.statu = rspobj.optInt("statu", YMCxt.JsonVal.Failure);
                    if (result.statu == YMCxt.JsonVal.Success) {
                        // optString gives the JSON text of an object or array, or an empty string
                        // when "result" is absent.
                        result.sResult = rspobj.optString("result");

                    } else {
                        // Statuses other than Success and Failure fill neither sResult nor sMsg.
                        if (result.statu == YMCxt.JsonVal.Failure) {
                            result.sMsg = rspobj.optString("msg","");
                        }
                    }
                } catch (Exception e) {
                    // A reply that is not a JSON object is only logged, and the result is still
                    // delivered.
                    YMCxt.log(TAG, "doInBackground =" + e.toString());
                }
            }
        } else {

            result.statu = YMCxt.JsonVal.NetDisconnected;
            result.m_httpRsp = "SS_HTTP_ERROR";
        }
        return result;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();

        if (m_handler != null) {
            m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExeCancelled, 0, null).sendToTarget();
        }
    }
}
