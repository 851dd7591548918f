/*
 * Asks the server for a code for a username and phone number on a background thread and reports to
 * a Handler. doInBackground calls YMEvraRex.syncRegisterSMS. On Success it stores the reply's
 * result value in sVCode, and on Failure it stores msg. The handler sees ExePre before the
 * request, then ExeOkey with the result or ExeCancelled.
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

public class RegisterSMSTask extends AsyncTask<String, Void, RegisterSMSResult> {
    private String TAG = "RegisterSMSTask";
    private Handler m_handler;
    private Context m_Cxt;
    /**
     * Caller's message code, used as what throughout.
     */
    private int m_what;
    public RegisterSMSTask(@NonNull Handler handler, @NonNull Context Cxt, int what){
        m_handler = handler;
        m_Cxt = Cxt;
        m_what = what;
        // A null argument aborts construction, so a built task always has both references.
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
            // Sent on the UI thread before the background work starts.
            m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExePre, 0, null).sendToTarget();
        }
    }

    @Override
    protected void onPostExecute(RegisterSMSResult result) {
        super.onPostExecute(result);

        if(m_handler != null){
            // The result travels as obj.
            m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExeOkey, 0, result).sendToTarget();
        }
    }

    @Override
    protected RegisterSMSResult doInBackground(String... params) {
        RegisterSMSResult mResult;
        if (params == null) {
            throw new RuntimeException("usage: new "+TAG+"(@NonNull Handler handler, @NonNull Context Cxt, int what).execute(username, phoneNo)");
        }
        // Expects the username at index 0 and the phone number at index 1.
        if (params.length < YMHttpAction.registersms.paramsCnt()) {
            throw new RuntimeException("usage: new "+TAG+"(@NonNull Handler handler, @NonNull Context Cxt, int what).execute(username, phoneNo)");
        }
        mResult = new RegisterSMSResult();
        mResult.sUserName                 = params[0];
        mResult.sPhoneNo                = params[1];
        if(m_Cxt!=null && AppUtil.isNetConnected(m_Cxt)){
            mResult.m_httpRsp = YMEvraRex.syncRegisterSMS(mResult.sUserName,mResult.sPhoneNo);
            // A null or empty reply skips parsing, and statu stays 0.
            if(!TextUtils.isEmpty(mResult.m_httpRsp)){
                try {
                    JSONObject json = new JSONObject(mResult.m_httpRsp);
                    mResult.statu = json.optInt("statu",YMCxt.JsonVal.Failure);
                    if(mResult.statu == YMCxt.JsonVal.Success){
                        // If result is missing, sVCode becomes the fixed string "0000" rather than
                        // null.
                        mResult.sVCode = json.optString("result","0000");
                    }
                    else if(mResult.statu == YMCxt.JsonVal.Failure){
                        // Any other statu code sets neither sVCode nor sMsg.
                        mResult.sMsg = json.optString("msg", "");
                    }
                } catch (Exception e) {
                    // A parse failure goes to YMCxt.log only, and the result is returned as far as
                    // it was filled.
                    YMCxt.log(TAG, "doInBackground ="+e.toString());
                }
            }
        }
        else{
            mResult.statu = YMCxt.JsonVal.NetDisconnected;
            // Offline, no request is sent and a fixed marker stands in as the reply.
            mResult.m_httpRsp = "SS_HTTP_ERROR";
        }
        return mResult;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        if(m_handler != null){
            // Replaces ExeOkey after cancellation.
            m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExeCancelled, 0, null).sendToTarget();
        }
    }
}
