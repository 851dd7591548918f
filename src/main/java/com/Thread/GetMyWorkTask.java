/*
 * Fetches one page of a user's works in the background and reports to the caller's Handler:
 * ExePre, then ExeOkey with a GetMyWorkResult, or ExeCancelled. On a Success reply, the "result"
 * array is converted element by element into YMMyWorkInfo objects held in the task's own list,
 * which then becomes sMyWorks. Every other outcome leaves sMyWorks null, and statu and m_httpRsp
 * tell the receiver what happened.
 */
package com.Thread;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.Thread.Data.YMMyWorkInfo;
import com.evrarex.YMHttpAction;
import com.evrarex.YMEvraRex;
import com.utils.AppUtil;
import com.utils.YMCxt;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetMyWorkTask extends AsyncTask<String, Void, GetMyWorkResult> {
    private String TAG = GetMyWorkTask.class.getSimpleName();
    private Handler m_handler;
    private Context m_Cxt;
    private int m_what;
    /**
     * Filled during the single run this AsyncTask allows, and handed to the result only after the
     * whole array has been read.
     */
    private List<YMMyWorkInfo> myWorkInfo = new ArrayList<>();

    /**
     * Throws a RuntimeException when the handler or context is null.
     */
    public GetMyWorkTask(@NonNull Handler handler, @NonNull Context Cxt, int what) {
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
    protected void onPostExecute(GetMyWorkResult result) {
        super.onPostExecute(result);
        // ExeOkey is sent for every run that is not cancelled, so it signals completion and not
        // success.
        if (m_handler != null) {
            m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExeOkey, 0, result).sendToTarget();
        }
    }

    @Override
    protected GetMyWorkResult doInBackground(String... args) {

        if (args == null) {
            throw new RuntimeException("usage: new " + TAG + "(@NonNull Handler handler, @NonNull Context Cxt, int what).execute(uid)");
        }

        // The array must hold at least the action's paramsCnt() entries; args[0] is used as the
        // uid and args[1] as the page.
        if (args.length < YMHttpAction.getworks.paramsCnt()) {
            throw new RuntimeException("usage: new " + TAG + "(@NonNull Handler handler, @NonNull Context Cxt, int what).execute(uid)");
        }
        GetMyWorkResult result = new GetMyWorkResult();
        result.uid = args[0];
        result.page = args[1];
        // With no connection the request is skipped; statu becomes NetDisconnected and m_httpRsp
        // becomes "SS_HTTP_ERROR".
        if (m_Cxt != null && AppUtil.isNetConnected(m_Cxt)) {
            result.m_httpRsp = YMEvraRex.syncGetMyWork(result.uid,result.page);
            // A null or empty reply is not parsed, so statu keeps its int default of 0.
            if (!TextUtils.isEmpty(result.m_httpRsp)) {
                try {
                    JSONObject rspobj = new JSONObject(result.m_httpRsp);
                    // A missing or non-numeric "statu" gives Failure, and no message is captured
                    // for it.
                    result.statu = rspobj.optInt("statu", YMCxt.JsonVal.Failure);
                    if (result.statu == YMCxt.JsonVal.Success){
                        // A missing "result" array or one bad element throws before the assignment
                        // below, so sMyWorks stays null even if some works were already added to
                        // the list.
                        JSONArray jsonArray = rspobj.getJSONArray("result");
                        for (int i = 0; i<jsonArray.length(); i++){
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            YMMyWorkInfo infos = new YMMyWorkInfo(jsonObject);
                            myWorkInfo.add(infos);
                        }
                        result.sMyWorks = myWorkInfo;
                    }
                } catch (Exception e) {
                    // Parse errors are only logged, and the result still goes out as ExeOkey.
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
