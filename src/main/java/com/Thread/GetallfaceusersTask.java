/*
 * Loads one page of YMPainterFrgInfo entries for a category id off the UI thread. It reports
 * ExePre, then ExeOkey with a GetallfaceusersResult or ExeCancelled, to the caller's Handler under
 * one what code. execute takes catsid, page and pagesize, which are kept on the result and sent
 * with the request. On a Success reply, each element of the result array is parsed into a
 * YMPainterFrgInfo and collected in paintList, which the result then shares.
 */
package com.Thread;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.Thread.Data.YMPainterFrgInfo;
import com.evrarex.YMHttpAction;
import com.evrarex.YMEvraRex;
import com.utils.AppUtil;
import com.utils.YMCxt;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetallfaceusersTask extends AsyncTask<String,Void,GetallfaceusersResult> {

    private Handler m_handler;
    private Context m_Cxt;
    private int     m_what;
    private String      TAG = "GetallfaceusersTask";

    /**
     * Filled once per run and given to the result as the same list, so the entries are not copied.
     */
    private List<YMPainterFrgInfo> paintList = new ArrayList<YMPainterFrgInfo>();

    /**
     * Throws on a null handler or context before the task can be executed.
     */
    public GetallfaceusersTask(@NonNull  Handler handler, @NonNull Context Cxt, int what) {

        m_handler   = handler;
        m_Cxt       = Cxt;
        m_what      = what;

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
    protected void onPostExecute(GetallfaceusersResult result) {
        super.onPostExecute(result);
        if(m_handler != null) {
            m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExeOkey, 0, result).sendToTarget();
        }
    }

    @Override
    protected GetallfaceusersResult doInBackground(String... params) {

        if(null == params){
            throw new RuntimeException("usage: new " + TAG + "(@NonNull Handler handler, @NonNull Context Cxt, int what).execute(catsid, page, pagesize)");
        }
        // Indexes 0 to 2 are read below, in the order catsid, page, pagesize.
        if(params.length < YMHttpAction.getallfaceusers.paramsCnt()){
            throw new RuntimeException("usage: new " + TAG + "(@NonNull Handler handler, @NonNull Context Cxt, int what).execute(catsid, page, pagesize)");
        }

        GetallfaceusersResult result = new GetallfaceusersResult();
        result.catsId = params[0];
        result.page = params[1];
        result.pageSize = params[2];

        if(null != m_Cxt && AppUtil.isNetConnected(m_Cxt)) {
            result.m_httpRsp = YMEvraRex.syncGetallfaceusers(result.catsId, result.page, result.pageSize);
            if (!TextUtils.isEmpty(result.m_httpRsp)) {
                // An exception here is logged and statu goes back to 0, so painterFrgInfos is
                // null only with a statu other than 1.
                try {
                    JSONObject obj      = new JSONObject(result.m_httpRsp);
                    result.statu        = obj.optInt("statu", YMCxt.JsonVal.Failure);
                    if(result.statu == YMCxt.JsonVal.Success){
                        JSONArray array = obj.getJSONArray("result");
                        if (null != array){
                            for (int i = 0; i < array.length(); i++) {
                                // Each element is turned back into text and parsed again, so
                                // {"id":3} comes through as an object, while an element whose text
                                // is not a JSON object, such as 5, fails the parse and goes to the
                                // catch.
                                JSONObject jsonObject = new JSONObject(array.optString(i));
                                paintList.add(new YMPainterFrgInfo(jsonObject));
                            }
                            result.painterFrgInfos = paintList;
                        }
                    }
                } catch (Exception e) {
                    YMCxt.log(TAG, "doInBackground =" + e.toString());
                    result.statu = 0;
                }
            }

        }
        else{
            // When offline, no request is sent and painterFrgInfos stays null.
            result.statu        = YMCxt.JsonVal.NetDisconnected;
            result.m_httpRsp    = "SS_HTTP_ERROR";
        }

        return result;
    }

    @Override
    protected void onCancelled() {
        // AsyncTask calls this instead of onPostExecute after a cancel, so the handler gets no
        // result object.
        super.onCancelled();
        if(m_handler != null) {
            m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExeCancelled, 0, null).sendToTarget();
        }
    }
}
