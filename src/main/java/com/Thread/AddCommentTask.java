/*
 * Posts a comment for an order on a worker thread and reports each stage to the caller's Handler
 * under code m_what. The comment can carry an image file. execute takes the uid, order id, content
 * and image path. doInBackground turns the path into a File, calls YMEvraRex.syncAddComment, and
 * reads only statu from the JSON reply. onPostExecute sends the AddCommentResult as the message
 * object, and onCancelled sends ExeCancelled with no object.
 */
package com.Thread;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.evrarex.YMHttpAction;
import com.evrarex.YMEvraRex;
import com.utils.AppUtil;
import com.utils.YMCxt;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts a comment with one png image or none. Handler arg1: -3 on start, -1 with the result, -2 on cancel.
 */
public class AddCommentTask extends AsyncTask<String, Void, AddCommentResult> {
    private String TAG = "AddCommentTask";
    private Handler m_handler;
    private Context m_Cxt;
    private int m_what;

    /**
     * A null handler or context throws here, after the fields are assigned.
     */
    public AddCommentTask(@NonNull Handler handler, @NonNull Context Cxt, int what)
    {
        m_handler = handler;
        m_Cxt = Cxt;
        m_what = what;

        if (handler == null)
        {
            throw new RuntimeException("handler is  null");
        }

        if (Cxt == null)
        {
            throw new RuntimeException("Cxt is  null");
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if(m_handler!=null)
        {
            m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExePre,0, null).sendToTarget();
        }
    }

    @Override
    protected void onPostExecute(AddCommentResult con) {
        super.onPostExecute(con);
        if(m_handler!=null)
        {
            m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExeOkey,0, con).sendToTarget();
        }
    }

    @Override
    protected AddCommentResult doInBackground(String... params) {
        if (params == null) {
            throw new RuntimeException("usage: new " + TAG + "(@NonNull Handler handler, @NonNull Context Cxt, int what).execute(uid, oid, content, path or null)");
        }

        // params must hold at least paramsCnt values; indices 0 to 3 are read below, so callers
        // pass four values even when the path is null.
        if (params.length < YMHttpAction.addcomment.paramsCnt())
        {
            throw new RuntimeException("usage: new " + TAG + "(@NonNull Handler handler, @NonNull Context Cxt, int what).execute(uid, oid, content, path or null)");
        }


        AddCommentResult result = new AddCommentResult();

        // Reads uid, order id, content and, at index 3, the image file path (null: text only).
        result.sUid = params[0];
        result.sOrderId = params[1];
        result.sContent = params[2];
        result.sPath1=params[3];

        // A null path gives a null File, so the request carries text only; a non-null path is not
        // checked for existence here.
        File file1 = null == result.sPath1 ? null : new File(result.sPath1);

        if(m_Cxt!=null && AppUtil.isNetConnected(m_Cxt))
        {
            // The type png is sent for every file, whatever its extension.
            result.m_httpRsp = YMEvraRex.syncAddComment(result.sUid, result.sOrderId,result.sContent,file1,"png");

            JSONObject obj = null;
            try {
                obj = new JSONObject(result.m_httpRsp);
                // A missing statu counts as Failure. If the reply does not parse, statu stays 0
                // and the error is only logged.
                result.statu = obj.optInt("statu", YMCxt.JsonVal.Failure);
                YMCxt.log(TAG, "  obj = "+obj);
            } catch (JSONException e) {
                YMCxt.log(TAG, " doInBackground =" + e.toString());
            }

        }
        else{
            // With no network no request is made, and m_httpRsp stays null.
            result.statu=YMCxt.JsonVal.NetDisconnected;
        }

        return result;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();

        if(m_handler!=null)
        {
            m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExeCancelled,0, null).sendToTarget();
        }
    }
}
