/*
 * Loads one page of works, filtered by category, keyword, method and order, on a background thread
 * and reports each phase to the caller's Handler. The caller builds the task with a Handler, a
 * Context and a message code, then calls execute with six strings. onPreExecute sends ExePre, and
 * doInBackground makes the blocking request and parses it into a GetAllWorksResult. onPostExecute
 * then sends that result with ExeOkey, or onCancelled sends ExeCancelled with no result. Each
 * message carries the code in what, the phase in arg1 and the result, if there is one, in obj.
 */
package com.Thread;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.Thread.Data.WorkList;
import com.evrarex.YMHttpAction;
import com.evrarex.YMEvraRex;
import com.utils.AppUtil;
import com.utils.YMCxt;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetAllWorksTask extends AsyncTask<String, Void, GetAllWorksResult> {
    private String TAG = GetAllWorksTask.class.getSimpleName();
    private Handler m_handler;
    private Context m_Cxt;
    private int m_what;
    /**
     * Collects the parsed works; an AsyncTask can be executed only once, so this list only ever
     * holds the items of a single request.
     */
    private List<WorkList> lists = new ArrayList<>();

    /**
     * A null handler or context throws a RuntimeException, so no task exists without a message
     * target.
     */
    public GetAllWorksTask(@NonNull Handler handler, @NonNull Context Cxt, int what) {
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

    /**
     * Runs on the main thread before doInBackground, so ExePre arrives ahead of any result
     * message.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (m_handler != null) {
            m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExePre, 0, null).sendToTarget();
        }
    }

    /**
     * Runs on the main thread with whatever doInBackground returned, including disconnected or
     * unparsed outcomes, so ExeOkey marks completion rather than success and the receiver must
     * check statu.
     */
    @Override
    protected void onPostExecute(GetAllWorksResult result) {
        super.onPostExecute(result);
        if (m_handler != null) {
            m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExeOkey, 0, result).sendToTarget();
        }
    }

    @Override
    protected GetAllWorksResult doInBackground(String... args) {

        // Argument errors are thrown on the worker thread instead of being reported through the
        // handler.
        if (args == null) {
            throw new RuntimeException("usage: new " + TAG + "(@NonNull Handler handler, @NonNull Context Cxt, int what)" +
                    ".execute(page, pagesize, catid, keyword, method, order)");
        }

        if (args.length < YMHttpAction.getallworks.paramsCnt()) {
            throw new RuntimeException("usage: new " + TAG + "(@NonNull Handler handler, @NonNull Context Cxt, int what)" +
                    ".execute(page, pagesize, catid, keyword, method, order)");
        }
        // The six arguments are read in the order page, pagesize, catid, keyword, method, order,
        // and echoed into the result so a reply carries the filters it was requested with.
        GetAllWorksResult result = new GetAllWorksResult();
        result.sPage = args[0];
        result.sPagesize = args[1];
        result.sCatid = args[2];
        result.sKeyword = args[3];
        result.sMethod = args[4];
        result.sOrder = args[5];
        // Without a connection no request is made; statu becomes NetDisconnected and m_httpRsp
        // holds the marker text "SS_HTTP_ERROR" instead of a reply.
        if (m_Cxt != null && AppUtil.isNetConnected(m_Cxt)) {
            result.m_httpRsp = YMEvraRex.syncGetAllWorks(result.sPage,result.sPagesize,result.sCatid,
                    result.sKeyword,result.sMethod,result.sOrder);
            // A null or empty reply is not parsed, so statu keeps its int default and workLists
            // stays null.
            if (!TextUtils.isEmpty(result.m_httpRsp)) {
                try {
                    JSONObject rspobj = new JSONObject(result.m_httpRsp);
                    // A missing "statu" key gives -1; if the reply does not parse, statu keeps its
                    // default 0, and if a work does not, workLists stays null.
                    result.statu = rspobj.optInt("statu", YMCxt.JsonVal.Failure);
                    // Only a Success status reads the "result" array; if that key is missing or
                    // not an array, getJSONArray throws into the catch below.
                    if (result.statu == YMCxt.JsonVal.Success) {
                        JSONArray jsonArray = rspobj.getJSONArray("result");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            lists.add(new WorkList(jsonArray.getJSONObject(i)));
                        }
                        result.workLists = lists;
                    } else if (result.statu == YMCxt.JsonVal.Failure) {
                        result.sMsg = rspobj.optString("msg", "");
                    }
                } catch (Exception e) {
                    // Parse errors are only logged; the partly filled result is still returned and
                    // delivered as ExeOkey.
                    YMCxt.log(TAG, "doInBackground =" + e.toString());
                }
            }
        } else {

            result.statu = YMCxt.JsonVal.NetDisconnected;
            result.m_httpRsp = "SS_HTTP_ERROR";
        }
        return result;
    }

    /**
     * Called instead of onPostExecute after cancellation, so the handler gets ExeCancelled with a
     * null obj.
     */
    @Override
    protected void onCancelled() {
        super.onCancelled();

        if (m_handler != null) {
            m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExeCancelled, 0, null).sendToTarget();
        }
    }
}
