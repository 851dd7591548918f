/*
 * Sends a password reset for a phone number, new password and verification code on a background
 * thread, reporting each stage to the caller's Handler with m_what as the what code and a
 * YMCxt.TaskStep value as arg1. ExePre is posted first, then ExeOkey with the ForgetPassWordResult
 * as obj or ExeCancelled without one. Online, the JSON reply's statu decides what lands in sMsg;
 * offline, the result is marked NetDisconnected without a request.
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

public class ForgetPassWordTask extends AsyncTask<String, Void, ForgetPassWordResult> {
    private Handler m_handler;
    private Context m_Cxt;
    private int m_what;
    private String TAG = "ForgetPassWordTask";

    public ForgetPassWordTask(@NonNull Handler handler, @NonNull Context Cxt, int what)
    {
        m_handler = handler;
        m_Cxt = Cxt;
        m_what = what;

        // Throws on a null argument even though the fields are already set, so no task exists
        // without a Handler and Context.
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
    protected void onPostExecute(ForgetPassWordResult result)
    {
        super.onPostExecute(result);
        if (m_handler != null)
        {
            m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExeOkey, 0, result).sendToTarget();
        }
    }

    @Override
    protected ForgetPassWordResult doInBackground(String... params) {
        if (params == null) {
            throw new RuntimeException("usage: new " + TAG
                    + "(@NonNull Handler handler, @NonNull Context Cxt, int what).execute(phoneNo, password, code)");
        }

        // The minimum count comes from the forgetpassword action; params[0], params[1] and
        // params[2] map to phone number, password and code.
        if (params.length < YMHttpAction.forgetpassword.paramsCnt()) {
            throw new RuntimeException("usage: new " + TAG
                    + "(@NonNull Handler handler, @NonNull Context Cxt, int what).execute(phoneNo, password, code)");
        }

        ForgetPassWordResult result = new ForgetPassWordResult();
        result.sPhoneNo = params[0];
        result.sPassWord = params[1];
        result.sVCode = params[2];

        if (m_Cxt != null && AppUtil.isNetConnected(m_Cxt)) {
            result.m_httpRsp = YMEvraRex.syncForgetPassWord(result.sPhoneNo, result.sPassWord, result.sVCode);
            // A null or empty reply leaves statu at 0 and sMsg null.
            if(!TextUtils.isEmpty(result.m_httpRsp)){
               try {
                JSONObject object = new JSONObject(result.m_httpRsp);
                result.statu = object.optInt("statu", YMCxt.JsonVal.Failure);
                // On Success sMsg holds "result", falling back to "0000"; on Failure it holds
                // "msg" or "", so sMsg carries either outcome's text.
                if (result.statu == YMCxt.JsonVal.Success) {
                    result.sMsg = object.optString("result", "0000");
                } else if (result.statu==YMCxt.JsonVal.Failure){
                    result.sMsg = object.optString("msg","");
                }
            } catch (Exception e) {
                // Only a JSON syntax error reaches here, since the opt calls do not throw; statu
                // stays 0.
                YMCxt.log(TAG, "doInBackground =" + e.toString());
            }
        }
        } else {
            // No connection: statu NetDisconnected and the "SS_HTTP_ERROR" marker, with no request
            // made.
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
            // Sent instead of ExeOkey because AsyncTask skips onPostExecute for a cancelled task.
            m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExeCancelled, 0, null).sendToTarget();
        }
    }
}
