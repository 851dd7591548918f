/*
 * Downloads the full category list on a background thread and reports its stages to the caller's
 * Handler with m_what as the what code and a YMCxt.TaskStep value as arg1: ExePre, then ExeOkey
 * carrying a GetAllCatsResult, or ExeCancelled. On a Success reply each element of the JSON
 * "result" array becomes a CatsList, collected in the task's own list and handed to the result.
 * Unlike the other tasks, this one resets statu to 0 when parsing fails.
 */
package com.Thread;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.Thread.Data.CatsList;
import com.evrarex.YMHttpAction;
import com.evrarex.YMEvraRex;
import com.utils.AppUtil;
import com.utils.YMCxt;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetAllCatsTask  extends AsyncTask<String, Void, GetAllCatsResult> {
    private Handler m_handler;
    private Context m_Cxt;
    private int m_what;
    private String TAG = "GetAllCatsTask";
    /**
     * Collects parsed categories for this run; the result receives this same list object, not a
     * copy. Since an AsyncTask executes only once, it holds one run's items.
     */
    private List<CatsList> lists = new ArrayList<>();

    public GetAllCatsTask(@NonNull Handler handler, @NonNull Context Cxt, int what)
    {
        m_handler = handler;
        m_Cxt = Cxt;
        m_what = what;

        // A null argument throws after assignment, so no task runs without a Handler and Context.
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

        if (m_handler != null) {
            m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExePre, 0, null).sendToTarget();
        }
    }

    @Override
    protected void onPostExecute(GetAllCatsResult result)
    {
        super.onPostExecute(result);
        if (m_handler != null) {
            m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExeOkey, 0, result).sendToTarget();
        }
    }

    @Override
    protected GetAllCatsResult doInBackground(String... params) {
        // execute() with no arguments passes an empty array, not null, so it reaches the count
        // check below.
        if (params == null) {
            throw new RuntimeException("usage: new " + TAG
                    + "(@NonNull Handler handler, @NonNull Context Cxt, int what).execute()");
        }

        // The getallcats action's paramsCnt sets the minimum; no parameter is read afterwards.
        if (params.length < YMHttpAction.getallcats.paramsCnt()) {
            throw new RuntimeException("usage: new " + TAG
                    + "(@NonNull Handler handler, @NonNull Context Cxt, int what).execute()");
        }

        GetAllCatsResult result = new GetAllCatsResult();

        if (m_Cxt != null && AppUtil.isNetConnected(m_Cxt)) {
            result.m_httpRsp = YMEvraRex.syncGetAllCats();
            // Null or empty reply: statu stays 0 and catsLists null.
            if(!TextUtils.isEmpty(result.m_httpRsp)){
                try {
                    JSONObject object = new JSONObject(result.m_httpRsp);
                    result.statu = object.optInt("statu", YMCxt.JsonVal.Failure);
                    if (result.statu == YMCxt.JsonVal.Success) {
                        // getJSONArray throws if "result" is missing or not an array, sending
                        // control to the catch.
                        JSONArray jsonArray = object.getJSONArray("result");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // If a later element fails to parse, the items added so far stay in
                            // lists, but catsLists stays null and statu goes back to 0.
                            lists.add(new CatsList(jsonObject));
                        }
                        // Set only after every element parsed; an empty array gives an empty list,
                        // not null.
                        result.catsLists = lists;
                    } else if (result.statu==YMCxt.JsonVal.Failure){
                        // Failure stores "msg", or "" when absent; other statu codes fill neither
                        // field.
                        result.sMsg = object.optString("msg","");
                    }
                } catch (Exception e) {
                    YMCxt.log(TAG, "doInBackground =" + e.toString());
                    // Any parse error forces statu to 0, even after it was read as Success, so
                    // callers never see Success with a null catsLists.
                    result.statu = 0;
                }
            }
        } else {
            // Offline: no request; statu NetDisconnected with the "SS_HTTP_ERROR" marker.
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
            // Sent instead of ExeOkey because AsyncTask does not call onPostExecute once
            // cancelled.
            m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExeCancelled, 0, null).sendToTarget();
        }
    }
}
