/*
 * Loads the top flash list off the UI thread. It posts ExePre, then ExeOkey with a
 * GetTopFlashResult or ExeCancelled, to the caller's Handler under one what code. On a Success
 * reply, each entry of the result array becomes a TopFlash in the topFlashs field, and the result
 * then shares that list. On Failure only msg is kept.
 */
package com.Thread;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.Thread.Data.TopFlash;
import com.evrarex.YMHttpAction;
import com.evrarex.YMEvraRex;
import com.utils.AppUtil;
import com.utils.YMCxt;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetTopFlashTask extends AsyncTask<String, Void, GetTopFlashResult> {


    /**
     * Filled during the single run an AsyncTask allows, and handed to the result as the same list
     * object rather than a copy.
     */
    private List<TopFlash> topFlashs = new ArrayList<TopFlash>();

    private Handler             m_handler;
    private Context             m_Cxt;
    private int                 m_what;
    private String          TAG = "GetTopFlashTask";

    /**
     * A null handler or context throws, so the callbacks can always post.
     */
    public GetTopFlashTask(@NonNull Handler handler, @NonNull Context Cxt, int what) {
        m_handler   =   handler;
        m_Cxt   = Cxt;
        m_what  = what;

        if(null == m_handler){
            throw new RuntimeException("handler is  null");
        }

        if(null == m_Cxt){
            throw new RuntimeException("Cxt is  null");
        }

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if(m_handler != null) {
            m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExePre, 0, null).sendToTarget();
        }
    }

    @Override
    protected void onPostExecute(GetTopFlashResult result) {
        super.onPostExecute(result);
        if(m_handler != null) {
            m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExeOkey, 0, result).sendToTarget();
        }
    }

    @Override
    protected GetTopFlashResult doInBackground(String... param) {

        if(null == param){
            throw new RuntimeException("usage: new " + TAG + "(@NonNull Handler handler, @NonNull Context Cxt, int what).execute()");
        }
        // The call sends no values, but the param count must still reach what gettopflash
        // declares.
        if(param.length < YMHttpAction.gettopflash.paramsCnt()){

            throw new RuntimeException("usage: new " + TAG + "(@NonNull Handler handler, @NonNull Context Cxt, int what).execute()");
        }

        GetTopFlashResult result = new GetTopFlashResult();

        if(null != m_Cxt && AppUtil.isNetConnected(m_Cxt)) {
            result.m_httpRsp = YMEvraRex.syncGetTopFlash();
            if (!TextUtils.isEmpty(result.m_httpRsp)) {
                try {
                    JSONObject json = new JSONObject(result.m_httpRsp);
                    result.statu = json.optInt("statu", YMCxt.JsonVal.Failure);
                    if(result.statu == YMCxt.JsonVal.Success){
                        // getJSONArray throws if result is missing or not an array; the catch then
                        // logs it, and statu stays Success with a null list.
                        JSONArray array = json.getJSONArray("result");
                        for(int i = 0;  i < array.length(); i++){
                            JSONObject joc = array.getJSONObject(i);
                            // If getJSONObject(i) throws on a non-object entry, the loop ends
                            // before the list is attached, so topFlashList stays null while statu
                            // is Success.
                            topFlashs.add(new TopFlash(joc));
                        }
                        result.topFlashList = topFlashs;

                    }
                    else if(result.statu == YMCxt.JsonVal.Failure){
                        // On Failure the server's msg is kept, or an empty string when the reply
                        // has none.
                        result.sMsg = json.optString("msg", "");
                    }

                } catch (Exception e) {
                    YMCxt.log(TAG, " doInBackground =" + e.toString());
                }
            }
        }
        else{
            result.statu        = YMCxt.JsonVal.NetDisconnected;
            result.m_httpRsp    = "SS_HTTP_ERROR";
        }

        return result;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        if(m_handler != null) {
            m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExeCancelled, 0, null).sendToTarget();
        }
    }
}
