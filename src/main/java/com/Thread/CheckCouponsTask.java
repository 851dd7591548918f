/*
 * Runs a coupon check for an order and page on AsyncTask's background thread and reports each
 * stage to the caller's Handler. Every message carries m_what as its what code and a
 * YMCxt.TaskStep value as arg1: ExePre before the work starts, ExeOkey with the CheckCouponsResult
 * as obj when it finishes, or ExeCancelled with no object. The network call is made only when the
 * Context reports a connection, and the JSON reply's statu becomes the result's code.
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

public class CheckCouponsTask  extends AsyncTask<String, Void, CheckCouponsResult> {
    private Handler m_handler;
    private Context m_Cxt;
    /**
     * Caller-chosen what code put on every message, so one Handler can tell several tasks apart.
     */
    private int m_what;
    private String TAG = "CheckCouponsTask";

    public CheckCouponsTask(@NonNull Handler handler, @NonNull Context Cxt, int what)
    {
        m_handler = handler;
        m_Cxt = Cxt;
        m_what = what;

        // The fields are set before these checks, but a null argument still throws, so no task is
        // built with a null Handler or Context; the @NonNull annotation alone does not stop one at
        // run time.
        if (handler == null)
        {
            throw  new RuntimeException("handler is  null");
        }

        if (Cxt == null)
        {
            throw  new RuntimeException("Cxt is  null");
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        if (m_handler != null)
        {
            m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExePre, 0, null).sendToTarget();
        }
    }

    @Override
    protected void onPostExecute(CheckCouponsResult result)
    {
        super.onPostExecute(result);
        if (m_handler != null)
        {
            m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExeOkey, 0, result).sendToTarget();
        }
    }

    @Override
    protected CheckCouponsResult doInBackground(String... params) {
        if (params == null) {
            throw new RuntimeException("usage: new " + TAG
                    + "(@NonNull Handler handler, @NonNull Context Cxt, int what).execute(orderId, page)");
        }

        // The checkcoupons action's paramsCnt sets the minimum argument count; params[0] and
        // params[1] are read below as order id and page.
        if (params.length < YMHttpAction.checkcoupons.paramsCnt()) {
            throw new RuntimeException("usage: new " + TAG
                    + "(@NonNull Handler handler, @NonNull Context Cxt, int what).execute(orderId, page)");
        }

        CheckCouponsResult result = new CheckCouponsResult();

        result.sOrderId = params[0];
        result.sPage = params[1];

        // Offline, no request is made: statu becomes NetDisconnected and the response is set to
        // the "SS_HTTP_ERROR" marker.
        if (m_Cxt != null && AppUtil.isNetConnected(m_Cxt)) {
            result.m_httpRsp = YMEvraRex.syncCheckCoupons(result.sOrderId, result.sPage);
            if(!TextUtils.isEmpty(result.m_httpRsp)){
                try {
                    JSONObject object = new JSONObject(result.m_httpRsp);
                    // A reply without a "statu" key counts as Failure; a null or empty reply skips
                    // parsing, and invalid JSON is only logged, so statu keeps its default 0 in
                    // both cases.
                    result.statu = object.optInt("statu", YMCxt.JsonVal.Failure);
                } catch (Exception e) {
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
    protected void onCancelled()
    {
        super.onCancelled();

        if (m_handler != null)
        {
            // AsyncTask calls this instead of onPostExecute after a cancel, so the Handler sees
            // either ExeOkey or ExeCancelled for a run, never both.
            m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExeCancelled, 0, null).sendToTarget();
        }
    }
}
