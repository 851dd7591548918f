/*
 * Fetches one page of a list for a uid on a background thread and reports each stage to the
 * caller's Handler. The caller passes a uid and a page to execute(). doInBackground checks
 * connectivity, calls YMEvraRex.syncGuanZhuList and parses the JSON reply into a
 * GuanZhuListResult. onPreExecute, onPostExecute and onCancelled each post a message whose what is
 * the caller's code and whose arg1 is a YMCxt.TaskStep stage, so one handler can follow several
 * tasks.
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

public class GuanZhuListTask extends AsyncTask<String, Void, GuanZhuListResult> {
    private String TAG = "GuanZhuListTask";
    private Handler m_handler;
    private Context m_Cxt;
    /**
     * Message code from the caller. Every message this task posts carries it as what, so the
     * handler can tell this task's stages from those of other tasks.
     */
    private int m_what;
    public GuanZhuListTask(@NonNull Handler handler, @NonNull Context Cxt, int what){
        m_handler = handler;
        m_Cxt = Cxt;
        m_what = what;
        // The fields are assigned first, but the throw stops construction, so no task exists with
        // a null handler or context.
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
            // Runs on the UI thread before doInBackground. obj is null because nothing has been
            // fetched yet.
            m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExePre, 0, null).sendToTarget();
        }
    }

    @Override
    protected void onPostExecute(GuanZhuListResult result) {
        super.onPostExecute(result);

        if(m_handler != null){
            // Hands the filled result to the handler as obj, with stage ExeOkey. This is the only
            // message that carries data.
            m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExeOkey, 0, result).sendToTarget();
        }
    }

    @Override
    protected GuanZhuListResult doInBackground(String... params) {
        GuanZhuListResult mResult;
        if (params == null) {
            throw new RuntimeException("usage: new "+TAG+"(@NonNull Handler handler, @NonNull Context Cxt, int what).execute(uid, page)");
        }
        // Needs at least as many values as the guanzhulist action declares. params[0] is the uid
        // and params[1] is the page.
        if (params.length < YMHttpAction.guanzhulist.paramsCnt()) {
            throw new RuntimeException("usage: new "+TAG+"(@NonNull Handler handler, @NonNull Context Cxt, int what).execute(uid, page)");
        }
        mResult = new GuanZhuListResult();
        mResult.sUid                 = params[0];
        mResult.sPage                = params[1];
        if(m_Cxt!=null && AppUtil.isNetConnected(m_Cxt)){
            mResult.m_httpRsp = YMEvraRex.syncGuanZhuList(mResult.sUid,mResult.sPage);
            // A null or empty reply skips parsing. statu then stays at its default 0, and sResult
            // and sMsg stay null.
            if(!TextUtils.isEmpty(mResult.m_httpRsp)){
                try {
                    JSONObject json = new JSONObject(mResult.m_httpRsp);
                    // A missing or non-numeric statu counts as Failure. A code other than Success
                    // or Failure sets neither sResult nor sMsg.
                    mResult.statu = json.optInt("statu",YMCxt.JsonVal.Failure);
                    if(mResult.statu == YMCxt.JsonVal.Success){
                        // The result value is kept as raw text for the caller to parse.
                        mResult.sResult = json.optString("result","");
                    }
                    else if(mResult.statu == YMCxt.JsonVal.Failure){
                        mResult.sMsg = json.optString("msg", "");
                    }
                } catch (Exception e) {
                    // A malformed reply is handed to YMCxt.log and otherwise swallowed. Fields set
                    // before the exception keep their values, and the result is still returned.
                    YMCxt.log(TAG, "doInBackground ="+e.toString());
                }
            }
        }
        else{
            mResult.statu = YMCxt.JsonVal.NetDisconnected;
            // No request is made offline. The fixed marker lets the caller tell this case apart
            // from an empty server reply.
            mResult.m_httpRsp = "SS_HTTP_ERROR";
        }
        return mResult;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        if(m_handler != null){
            // AsyncTask calls this instead of onPostExecute after cancellation, so the handler
            // sees either ExeOkey or ExeCancelled, never both.
            m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExeCancelled, 0, null).sendToTarget();
        }
    }
}
