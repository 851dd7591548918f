/*
 * Deletes an order on a background thread using a uid, pwd and order id, and reports its stages to
 * the caller's Handler: ExePre before the call, ExeOkey with the DelOrderResult as obj afterwards,
 * or ExeCancelled with no object. Each message uses m_what as its what code and the TaskStep as
 * arg1. The request runs only if the Context reports a network connection; the reply's statu then
 * decides whether sResult or sMsg is filled.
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

public class DelOrderTask extends AsyncTask<String, Void, DelOrderResult> {
    private Handler m_handler;
    private Context m_Cxt;
    private int m_what;
    private String TAG = "DelOrderTask";

    public DelOrderTask(@NonNull Handler handler, @NonNull Context Cxt, int what) {
        m_handler = handler;
        m_Cxt = Cxt;
        m_what = what;

        // Fields are assigned first, but a null argument still aborts construction, so a task
        // always holds both references.
        if (handler == null) {
            throw new RuntimeException("handler is  null");
        }

        if (Cxt == null) {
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
    protected void onPostExecute(DelOrderResult result) {
        super.onPostExecute(result);

        if (m_handler != null) {
            m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExeOkey, 0, result).sendToTarget();
        }
    }

    @Override
    protected DelOrderResult doInBackground(String... params) {
        if (params == null) {
            throw new RuntimeException("usage: new " + TAG + "(@NonNull Handler handler, @NonNull Context Cxt, int what).execute(uid, pwd, oid)");
        }

        // At least the delorder action's paramsCnt values are required; params[0], params[1] and
        // params[2] are taken as uid, pwd and order id in that order.
        if (params.length < YMHttpAction.delorder.paramsCnt()) {
            throw new RuntimeException(
                    "usage: new " + TAG + "(@NonNull Handler handler, @NonNull Context Cxt, int what).execute(uid, pwd, oid)");
        }

        DelOrderResult result = new DelOrderResult();
        result.sUid = params[0];
        result.sPwd = params[1];
        result.sOrderId = params[2];

        if (m_Cxt != null && AppUtil.isNetConnected(m_Cxt)) {
            result.m_httpRsp = YMEvraRex.syncDelOrder(result.sUid, result.sPwd, result.sOrderId);

            // Without a reply, statu remains 0 and sResult and sMsg stay null.
            if(!TextUtils.isEmpty(result.m_httpRsp)) {
                try {
                    // Invalid JSON makes this constructor throw; the catch only logs, so statu
                    // stays 0. A reply lacking "statu" counts as Failure.
                    JSONObject object = new JSONObject(result.m_httpRsp);
                    result.statu = object.optInt("statu", YMCxt.JsonVal.Failure);
                    if (result.statu == YMCxt.JsonVal.Success) {
                        // Success stores "result" with "" as fallback; Failure stores "msg"; other
                        // codes set neither.
                        result.sResult = object.optString("result", "");
                    } else if (result.statu==YMCxt.JsonVal.Failure){
                        result.sMsg = object.optString("msg","");
                    }
                } catch (Exception e) {
                    YMCxt.log(TAG, "doInBackground =" + e.toString());
                }
            }
        } else {
            // Offline: no request is sent; the result is marked NetDisconnected with the
            // "SS_HTTP_ERROR" marker.
            result.statu = YMCxt.JsonVal.NetDisconnected;
            result.m_httpRsp = "SS_HTTP_ERROR";
        }
        return result;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();

        if (m_handler != null) {
            // AsyncTask calls this instead of onPostExecute, so a cancelled delete reports no
            // result object.
            m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExeCancelled, 0, null).sendToTarget();
        }
    }
}
