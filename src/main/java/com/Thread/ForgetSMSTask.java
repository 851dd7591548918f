/*
 * Requests a verification SMS for one phone number on a background thread and reports progress to
 * the caller's Handler, each message carrying m_what as what and a YMCxt.TaskStep value as arg1:
 * ExePre, then ExeOkey with the ForgetSMSResult or ExeCancelled. The reply's statu decides whether
 * the returned code or a failure message is stored; with no connection the result is marked
 * NetDisconnected.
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

public class ForgetSMSTask extends AsyncTask<String, Void, ForgetSMSResult> {
    private Handler m_handler;
    private Context m_Cxt;
    private int m_what;
    private String TAG = "ForgetSMSTask";

    public ForgetSMSTask(@NonNull Handler handler, @NonNull Context Cxt, int what)
    {
        m_handler = handler;
        m_Cxt = Cxt;
        m_what = what;

        // Assignment comes first, yet a null argument still throws, so the task cannot be used
        // without both references.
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
    protected void onPostExecute(ForgetSMSResult result)
    {
        super.onPostExecute(result);
        if (m_handler != null)
        {
            m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExeOkey, 0, result).sendToTarget();
        }
    }

    @Override
    protected ForgetSMSResult doInBackground(String... params) {
        if (params == null) {
            throw new RuntimeException("usage: new " + TAG
                    + "(@NonNull Handler handler, @NonNull Context Cxt, int what).execute(phoneNo)");
        }

        // Needs the forgetsms action's paramsCnt; only params[0] is read, as the phone number.
        if (params.length < YMHttpAction.forgetsms.paramsCnt()) {
            throw new RuntimeException("usage: new " + TAG
                    + "(@NonNull Handler handler, @NonNull Context Cxt, int what).execute(phoneNo)");
        }

        ForgetSMSResult result = new ForgetSMSResult();
        result.sPhoneNo = params[0];

        if (m_Cxt != null && AppUtil.isNetConnected(m_Cxt)) {
            result.m_httpRsp = YMEvraRex.syncForgetSMS(result.sPhoneNo);
            // Empty or null reply: statu 0, sVCode and sMsg null.
            if(!TextUtils.isEmpty(result.m_httpRsp)){
               try {
                JSONObject object = new JSONObject(result.m_httpRsp);
                result.statu = object.optInt("statu", YMCxt.JsonVal.Failure);
                // sVCode is filled from the reply, not from the caller: "result" on Success, or
                // "0000" when the key is absent.
                if (result.statu == YMCxt.JsonVal.Success) {
                    result.sVCode =  object.optString("result", "0000");
                } else if (result.statu==YMCxt.JsonVal.Failure){
                    // Failure keeps the server's "msg", or "" if missing; other statu codes set
                    // neither field.
                    result.sMsg = object.optString("msg","");
                }
            } catch (Exception e) {
                YMCxt.log(TAG, "doInBackground =" + e.toString());
            }
        }
        } else {
            // Offline: statu NetDisconnected and the "SS_HTTP_ERROR" marker, without contacting
            // the server.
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
            // Replaces the ExeOkey message on cancel, so no ForgetSMSResult reaches the Handler.
            m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExeCancelled, 0, null).sendToTarget();
        }
    }
}
