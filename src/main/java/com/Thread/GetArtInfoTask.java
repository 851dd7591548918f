/*
 * Requests art info for one uid on a background thread and reports the phases to a Handler:
 * ExePre, then ExeOkey with a GetArtInfoResult, or ExeCancelled. doInBackground sends the blocking
 * request and reads only the status code from the reply. The full reply text stays in m_httpRsp
 * for the receiver to interpret.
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

public class GetArtInfoTask extends AsyncTask<String, Void, GetArtInfoResult> {
    private String TAG = GetArtInfoTask.class.getSimpleName();
    private Handler m_handler;
    private Context m_Cxt;
    private int m_what;

    /**
     * Throws a RuntimeException when the handler or context is null.
     */
    public GetArtInfoTask(@NonNull Handler handler, @NonNull Context Cxt, int what) {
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
    protected void onPostExecute(GetArtInfoResult result) {
        super.onPostExecute(result);
        if (m_handler != null) {
            m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExeOkey, 0, result).sendToTarget();
        }
    }

    @Override
    protected GetArtInfoResult doInBackground(String... args) {

        if (args == null) {
            throw new RuntimeException("usage: new " + TAG + "(@NonNull Handler handler, @NonNull Context Cxt, int what)" +
                    ".execute(page, pagesize, catid, keyword, method, order)");
        }

        // The array must hold at least the action's paramsCnt() entries; only args[0] is read, as
        // the uid.
        if (args.length < YMHttpAction.getartinfo.paramsCnt()) {
            throw new RuntimeException("usage: new " + TAG + "(@NonNull Handler handler, @NonNull Context Cxt, int what)" +
                    ".execute(page, pagesize, catid, keyword, method, order)");
        }
        GetArtInfoResult result = new GetArtInfoResult();
        result.uid = args[0];
        // With no connection the request is skipped; statu becomes NetDisconnected and the reply
        // text is set to "SS_HTTP_ERROR".
        if (m_Cxt != null && AppUtil.isNetConnected(m_Cxt)) {
            result.m_httpRsp = YMEvraRex.syncGetArtInfo(result.uid);
            // A null or empty reply is not parsed, so statu keeps its int default of 0.
            if (!TextUtils.isEmpty(result.m_httpRsp)) {
                try {
                    JSONObject rspobj = new JSONObject(result.m_httpRsp);
                    // Status is the only field parsed. A missing or non-numeric "statu" yields
                    // Failure, and a reply that is not a JSON object goes to the catch with statu
                    // left at 0.
                    result.statu = rspobj.optInt("statu", YMCxt.JsonVal.Failure);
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
    protected void onCancelled() {
        super.onCancelled();

        if (m_handler != null) {
            m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExeCancelled, 0, null).sendToTarget();
        }
    }
}
