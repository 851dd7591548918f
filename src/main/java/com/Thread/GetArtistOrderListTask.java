/*
 * Fetches an artist's order list for a uid, attrstatus and page on a background thread. It reports
 * to the Handler given at construction: ExePre, then ExeOkey with a GetArtistOrderListResult, or
 * ExeCancelled. Only the status and, on Failure, the message are parsed; the list itself is left
 * in the raw reply text m_httpRsp.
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

public class GetArtistOrderListTask extends AsyncTask<String, Void, GetArtistOrderListResult> {
    private String TAG = GetArtistOrderListTask.class.getSimpleName();
    private Handler m_handler;
    private Context m_Cxt;
    private int m_what;

    /**
     * Throws a RuntimeException when the handler or context is null.
     */
    public GetArtistOrderListTask(@NonNull Handler handler, @NonNull Context Cxt, int what) {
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
    protected void onPostExecute(GetArtistOrderListResult result) {
        super.onPostExecute(result);
        // Sent on the main thread for every finished run, including disconnected and unparsed
        // ones, so ExeOkey means done, not succeeded.
        if (m_handler != null) {
            m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExeOkey, 0, result).sendToTarget();
        }
    }

    @Override
    protected GetArtistOrderListResult doInBackground(String... args) {

        if (args == null) {
            throw new RuntimeException("usage: new " + TAG + "(@NonNull Handler handler, @NonNull Context Cxt, int what).execute(uid, attrstatus)");
        }

        // Three strings are read, in the order uid, attrstatus, page; the check only compares the
        // array length with the action's paramsCnt().
        if (args.length < YMHttpAction.GetArtistOrderList.paramsCnt()) {
            throw new RuntimeException("usage: new " + TAG + "(@NonNull Handler handler, @NonNull Context Cxt, int what).execute(uid, attrstatus, page)");
        }
        GetArtistOrderListResult result = new GetArtistOrderListResult();
        result.uid = args[0];
        result.attrstatus = args[1];
        result.page = args[2];
        // No connection means no request: statu becomes NetDisconnected and m_httpRsp becomes
        // "SS_HTTP_ERROR".
        if (m_Cxt != null && AppUtil.isNetConnected(m_Cxt)) {
            result.m_httpRsp = YMEvraRex.syncGetArtistOrderList(result.uid,result.attrstatus,result.page);
            // A null or empty reply skips parsing, leaving statu at 0 and sMsg null.
            if (!TextUtils.isEmpty(result.m_httpRsp)) {
                try {
                    JSONObject rspobj = new JSONObject(result.m_httpRsp);
                    // A missing or non-numeric "statu" counts as Failure, so such a reply also
                    // goes through the branch below and gets an sMsg, which is empty if "msg" is
                    // absent too.
                    result.statu = rspobj.optInt("statu", YMCxt.JsonVal.Failure);
                    if (result.statu == YMCxt.JsonVal.Failure){
                        result.sMsg = rspobj.optString("msg","");
                    }
                } catch (Exception e) {
                    // A reply that is not a JSON object is only logged; statu stays 0 and sMsg
                    // null.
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
