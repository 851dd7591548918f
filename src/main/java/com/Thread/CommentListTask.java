/*
 * Fetches one page of comments for a pid on a background thread and reports its stages to the
 * caller's Handler, using m_what as the what code and a YMCxt.TaskStep value as arg1. ExePre is
 * posted first, then either ExeOkey with the CommentListResult as obj or ExeCancelled without one.
 * The request runs only when AppUtil reports a network connection; otherwise the result is marked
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

public class CommentListTask extends AsyncTask<String, Void, CommentListResult> {
    private Handler m_handler;
    private Context m_Cxt;
    private int m_what;
    private String TAG = "CommentListTask";

    public CommentListTask(@NonNull Handler handler, @NonNull Context Cxt, int what)
    {
        m_handler = handler;
        m_Cxt = Cxt;
        m_what = what;

        // A null argument throws even though the fields were already assigned, so a task never
        // runs without a Handler and Context.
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
    protected void onPostExecute(CommentListResult result)
    {
        super.onPostExecute(result);
        if (m_handler != null)
        {
            m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExeOkey, 0, result).sendToTarget();
        }
    }

    @Override
    protected CommentListResult doInBackground(String... params) {
        if (params == null) {
            throw new RuntimeException("usage: new " + TAG
                    + "(@NonNull Handler handler, @NonNull Context Cxt, int what).execute(page, pagesize, catid, keyword, method, order)");
        }

        // The minimum count comes from the commentlist action; only params[0] and params[1] are
        // read, as pid and page, whatever else the caller passes.
        if (params.length < YMHttpAction.commentlist.paramsCnt()) {
            throw new RuntimeException("usage: new " + TAG
                    + "(@NonNull Handler handler, @NonNull Context Cxt, int what).execute(page, pagesize, catid, keyword, method, order)");
        }

        CommentListResult result = new CommentListResult();

        result.pid = params[0];
        result.page = params[1];

        if (m_Cxt != null && AppUtil.isNetConnected(m_Cxt)) {
            result.m_httpRsp = YMEvraRex.syncCommentList(result.pid, result.page);
            // Logs the raw reply, whether null, empty or full, before any parsing.
            YMCxt.log("111111111", result.m_httpRsp);
            // With no reply, statu keeps its default 0; a reply lacking "statu" becomes Failure,
            // and unparsable JSON is logged with statu left at 0.
            if(!TextUtils.isEmpty(result.m_httpRsp)){
                try {
                    JSONObject object = new JSONObject(result.m_httpRsp);
                    result.statu = object.optInt("statu", YMCxt.JsonVal.Failure);
                } catch (Exception e) {
                    YMCxt.log(TAG, "doInBackground =" + e.toString());
                }
            }
        } else {
            // Offline: no request, statu NetDisconnected and the "SS_HTTP_ERROR" marker as the
            // response.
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
            // Posted in place of ExeOkey, since AsyncTask skips onPostExecute once the task is
            // cancelled.
            m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExeCancelled, 0, null).sendToTarget();
        }
    }
}
