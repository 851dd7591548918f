/*
 * Loads the style entries for one uid in the background and hands them to the caller's Handler. It
 * sends ExePre first, then ExeOkey with a GetMyStytleResult, or ExeCancelled if the task is
 * cancelled. On a Success reply, each element of the "result" array becomes a YMPublicWorkInfo in
 * the task's own list, and that list is then set as sStyle. Any other outcome leaves sStyle null,
 * so the receiver has to check statu before using it.
 */
package com.Thread;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.Thread.Data.YMPublicWorkInfo;
import com.evrarex.YMHttpAction;
import com.evrarex.YMEvraRex;
import com.utils.AppUtil;
import com.utils.YMCxt;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetMyStytleTask extends AsyncTask<String, Void, GetMyStytleResult> {
    private String TAG = GetMyStytleTask.class.getSimpleName();
    private Handler m_handler;
    private Context m_Cxt;
    private int m_what;
    /**
     * Filled during the single run this AsyncTask allows, and assigned to the result by reference
     * only after every element has been read.
     */
    private List<YMPublicWorkInfo> publicWorkInfo = new ArrayList<>();

    /**
     * Throws a RuntimeException when the handler or context is null.
     */
    public GetMyStytleTask(@NonNull Handler handler, @NonNull Context Cxt, int what) {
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
    protected void onPostExecute(GetMyStytleResult result) {
        super.onPostExecute(result);
        // Sent on the main thread for every run that finishes, successful or not.
        if (m_handler != null) {
            m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExeOkey, 0, result).sendToTarget();
        }
    }

    @Override
    protected GetMyStytleResult doInBackground(String... args) {

        if (args == null) {
            throw new RuntimeException("usage: new " + TAG + "(@NonNull Handler handler, @NonNull Context Cxt, int what).execute(uid)");
        }

        // Only args[0], the uid, is read, after the length check against the action's paramsCnt().
        if (args.length < YMHttpAction.GetMyStyle.paramsCnt()) {
            throw new RuntimeException("usage: new " + TAG + "(@NonNull Handler handler, @NonNull Context Cxt, int what).execute(uid)");
        }
        GetMyStytleResult result = new GetMyStytleResult();
        result.uid = args[0];
        // No connection means no request: statu is NetDisconnected and the reply text is
        // "SS_HTTP_ERROR".
        if (m_Cxt != null && AppUtil.isNetConnected(m_Cxt)) {
            result.m_httpRsp = YMEvraRex.syncGetMyStytle(result.uid);
            // A null or empty reply leaves statu at 0 and sStyle null.
            if (!TextUtils.isEmpty(result.m_httpRsp)) {
                try {
                    JSONObject rspobj = new JSONObject(result.m_httpRsp);
                    // A missing or non-numeric "statu" becomes Failure; there is no message branch
                    // here, so a failed reply sets only statu.
                    result.statu = rspobj.optInt("statu", YMCxt.JsonVal.Failure);
                    if (result.statu == YMCxt.JsonVal.Success){
                        // If "result" is missing or any element fails to convert, the exception
                        // skips the assignment below, so sStyle stays null even though earlier
                        // items were already added to the list.
                        JSONArray jsonArray = rspobj.getJSONArray("result");
                        for (int i = 0; i<jsonArray.length(); i++){
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            YMPublicWorkInfo infos = new YMPublicWorkInfo(jsonObject);
                            publicWorkInfo.add(infos);
                        }
                        result.sStyle = publicWorkInfo;
                    }
                } catch (Exception e) {
                    // Parse errors are only logged, and the result is still delivered as ExeOkey.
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
