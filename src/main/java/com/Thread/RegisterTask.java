/*
 * Registers a new account on a background thread and reports the outcome to a Handler. execute()
 * takes eight strings: username, password, phone, qq, wecha, portrait, registration ID and device
 * type. doInBackground sends the username, password, phone, registration ID and device type
 * through YMEvraRex.syncRegister. It then reads only statu and, on Failure, msg. The handler
 * receives ExePre, then ExeOkey with the result or ExeCancelled.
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

public class RegisterTask extends AsyncTask<String, Void, RegisterResult> {
    private String TAG = "RegisterSMSTask";
    private Handler m_handler;
    private Context m_Cxt;
    /**
     * Caller's message code, copied into what on each message.
     */
    private int m_what;
    public RegisterTask(@NonNull Handler handler, @NonNull Context Cxt, int what){
        m_handler = handler;
        m_Cxt = Cxt;
        m_what = what;
        // Construction stops on a null handler or context, so the later checks always find both
        // set.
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
            // UI-thread notice posted before the request. obj is null.
            m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExePre, 0, null).sendToTarget();
        }
    }

    @Override
    protected void onPostExecute(RegisterResult result) {
        super.onPostExecute(result);

        if(m_handler != null){
            // The RegisterResult is sent as obj with stage ExeOkey.
            m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExeOkey, 0, result).sendToTarget();
        }
    }

    @Override
    protected RegisterResult doInBackground(String... params) {
        RegisterResult mResult;
        if (params == null) {
            throw new RuntimeException("usage: new "+TAG+"(@NonNull Handler handler, @NonNull Context Cxt, int what).execute(username, password, phone, qq, wecha,                                                                                                             portrait, registrationID, deviceType)");
        }
        // Fewer values than the register action's count throws before anything is sent.
        if (params.length < YMHttpAction.register.paramsCnt()) {
            throw new RuntimeException("usage: new "+TAG+"(@NonNull Handler handler, @NonNull Context Cxt, int what).execute(username, password, phone, qq, wecha,                                                                                                             portrait, registrationID, deviceType)");
        }
        mResult = new RegisterResult();
        mResult.sUserName                 = params[0];
        mResult.sPwd                        = params[1];
        mResult.sPhoneNo                = params[2];
        mResult.sQQ                         = params[3];
        mResult.sWecha                = params[4];
        mResult.sPortrait                = params[5];
        mResult.sRegistrationID                = params[6];
        mResult.sDeviceType                = params[7];
        if(m_Cxt!=null && AppUtil.isNetConnected(m_Cxt)){
            mResult.m_httpRsp = YMEvraRex.syncRegister(mResult.sUserName,mResult.sPwd,mResult.sPhoneNo,mResult.sRegistrationID,mResult.sDeviceType);
            // A null or empty reply leaves statu at 0 and sMsg null.
            if(!TextUtils.isEmpty(mResult.m_httpRsp)){
                try {
                    JSONObject json = new JSONObject(mResult.m_httpRsp);
                    // A missing statu counts as Failure. On Success nothing more is read, so the
                    // reply body is available only in m_httpRsp.
                    mResult.statu = json.optInt("statu",YMCxt.JsonVal.Failure);
                    if(mResult.statu == YMCxt.JsonVal.Failure){
                        mResult.sMsg = json.optString("msg","");
                    }
                } catch (Exception e) {
                    // Parse errors go to YMCxt.log and are swallowed. The result is still
                    // returned.
                    YMCxt.log(TAG, "doInBackground ="+e.toString());
                }
            }
        }
        else{
            mResult.statu = YMCxt.JsonVal.NetDisconnected;
            // With no network there is no request, and the fixed marker stands in for a reply.
            mResult.m_httpRsp = "SS_HTTP_ERROR";
        }
        return mResult;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        if(m_handler != null){
            // Sent in place of ExeOkey when the task is cancelled.
            m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExeCancelled, 0, null).sendToTarget();
        }
    }
}
