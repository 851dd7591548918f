/*
 * Logs a user in on a background thread and passes the parsed outcome to a Handler. execute()
 * takes username, password, registration ID and device type. doInBackground sends them through
 * YMEvraRex.syncNewLogin and, on Success, turns the reply's result object into one YMUserInfo. The
 * user list lives in a task field and is handed to the result by reference. The handler receives
 * ExePre, then either ExeOkey with the result or ExeCancelled.
 */
package com.Thread;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.Thread.Data.YMUserInfo;
import com.evrarex.YMHttpAction;
import com.evrarex.YMEvraRex;
import com.utils.AppUtil;
import com.utils.YMCxt;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NewLoginTask extends AsyncTask<String, Void, NewLoginResult> {
    private String TAG = "NewLoginTask";
    private Handler m_handler;
    private Context m_Cxt;
    private int m_what;

    /**
     * Filled by doInBackground and given to the result by reference. Since an AsyncTask runs once,
     * the list holds at most one user.
     */
    private List<YMUserInfo> userInfos = new ArrayList<YMUserInfo>();
    public NewLoginTask(@NonNull Handler handler, @NonNull Context Cxt, int what){
        m_handler = handler;
        m_Cxt = Cxt;
        m_what = what;
        // A null argument aborts construction, so the later handler checks in this class never see
        // null.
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
            // UI-thread notice that login is starting. No data is attached yet.
            m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExePre, 0, null).sendToTarget();
        }
    }

    @Override
    protected void onPostExecute(NewLoginResult result) {
        super.onPostExecute(result);

        if(m_handler != null){
            // The NewLoginResult goes out as obj for the handler to read.
            m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExeOkey, 0, result).sendToTarget();
        }
    }

    @Override
    protected NewLoginResult doInBackground(String... params) {
        NewLoginResult mResult;
        if (params == null) {
            throw new RuntimeException("usage: new "+TAG+"(@NonNull Handler handler, @NonNull Context Cxt, int what).execute(username, password, registrationID, deviceType)");
        }
        // Four values are expected, in the order username, password, registrationID, deviceType.
        if (params.length < YMHttpAction.newLogin.paramsCnt()) {
            throw new RuntimeException("usage: new "+TAG+"(@NonNull Handler handler, @NonNull Context Cxt, int what).execute(username, password, registrationID, deviceType)");
        }
        mResult = new NewLoginResult();
        mResult.sUsername                 = params[0];
        mResult.sPassword                = params[1];
        mResult.sRegistrationID           = params[2];
        mResult.sDeviceType              = params[3];
        if(m_Cxt!=null && AppUtil.isNetConnected(m_Cxt)){
            mResult.m_httpRsp = YMEvraRex.syncNewLogin(mResult.sUsername,mResult.sPassword,mResult.sRegistrationID,mResult.sDeviceType);
            if(!TextUtils.isEmpty(mResult.m_httpRsp)){
                try {
                    JSONObject json = new JSONObject(mResult.m_httpRsp);
                    // A missing statu reads as Failure.
                    mResult.statu = json.optInt("statu",YMCxt.JsonVal.Failure);
                    if(mResult.statu == YMCxt.JsonVal.Success){
                        // getJSONObject throws if result is absent or is not an object. The catch
                        // then runs, leaving statu as Success and ymUserInfos null.
                        JSONObject mJsonObject= json.getJSONObject("result");
                         userInfos.add(new YMUserInfo(mJsonObject));
                    }
                    else if(mResult.statu == YMCxt.JsonVal.Failure){
                        mResult.sMsg = json.optString("msg", "");
                    }
                    // Reached for every parsed statu. A Failure reply therefore yields an empty
                    // list rather than null.
                    mResult.ymUserInfos = userInfos;
                } catch (Exception e) {
                    // The exception goes to YMCxt.log only. The task still completes through
                    // onPostExecute.
                    YMCxt.log(TAG, "doInBackground ="+e.toString());
                }
            }
        }
        else{
            mResult.statu = YMCxt.JsonVal.NetDisconnected;
            // With no network, no request is sent and the fixed marker stands in for a reply.
            // ymUserInfos stays null.
            mResult.m_httpRsp = "SS_HTTP_ERROR";
        }
        return mResult;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        if(m_handler != null){
            // Replaces the ExeOkey message when the task is cancelled.
            m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExeCancelled, 0, null).sendToTarget();
        }
    }
}
