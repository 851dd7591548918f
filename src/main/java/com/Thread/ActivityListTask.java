/*
 * Fetches one page of the activity list on a worker thread and reports each stage to the caller's
 * Handler under message code m_what. The caller runs execute with the page value. onPreExecute
 * posts ExePre, and doInBackground queries YMEvraRex and turns the JSON result array into
 * YMFindFrgInfo objects. Then onPostExecute posts ExeOkey with the ActivityListResult as the
 * message object, or onCancelled posts ExeCancelled. With no network, no request is sent and statu
 * is NetDisconnected.
 */
package com.Thread;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.Thread.Data.YMFindFrgInfo;
import com.evrarex.YMHttpAction;
import com.evrarex.YMEvraRex;
import com.utils.AppUtil;
import com.utils.YMCxt;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityListTask extends AsyncTask<String, Void, ActivityListResult> {
    private String TAG = "ActivityListTask";
    private Handler m_handler;
    private Context m_Cxt;
    private int m_what;
    /**
     * Collects the parsed entries; the result only receives this list after the whole array has
     * parsed.
     */
    private List<YMFindFrgInfo> frgInfoList = new ArrayList<>();

    /**
     * Fields are stored first, then a null handler or context throws at construction, before the
     * task can run.
     */
    public ActivityListTask(@NonNull Handler handler, @NonNull Context Cxt, int what)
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
            // Message layout shared by all callbacks: what is m_what, arg1 is the step, arg2 is 0
            // and obj is the result or null.
            m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExePre,0, null).sendToTarget();
        }
    }

    @Override
    protected void onPostExecute(ActivityListResult con) {
        super.onPostExecute(con);
        if(m_handler!=null)
        {
            // This runs on the main thread once doInBackground has returned, and it hands the
            // result over as the message object.
            m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExeOkey,0, con).sendToTarget();
        }
    }

    @Override
    protected ActivityListResult doInBackground(String... params) {
        if (params == null) {
            throw new RuntimeException("usage: new " + TAG + "(@NonNull Handler handler, @NonNull Context Cxt, int what).execute(sPage)");
        }

        // At least paramsCnt values must be passed, but only the first is read, as the page.
        if (params.length < YMHttpAction.activitylist.paramsCnt())
        {
            throw new RuntimeException("usage: new " + TAG + "(@NonNull Handler handler, @NonNull Context Cxt, int what).execute(sPage)");
        }


        ActivityListResult activityListResult = new ActivityListResult();

        activityListResult.sPage = params[0];

        if(m_Cxt!=null && AppUtil.isNetConnected(m_Cxt))
        {
                activityListResult.m_httpRsp = YMEvraRex.syncActivityList(activityListResult.sPage);

                // An empty or null reply skips parsing, so statu keeps its default of 0 and
                // findFrgInfos stays null.
                if(!TextUtils.isEmpty(activityListResult.m_httpRsp)){
                    try {
                        JSONObject jsonObject = new JSONObject(activityListResult.m_httpRsp);

                        // A reply without statu is treated as Failure.
                        activityListResult.statu = jsonObject.optInt("statu", YMCxt.JsonVal.Failure);
                        if (activityListResult.statu == YMCxt.JsonVal.Success) {
                            // getJSONArray throws if result is missing; the catch below then
                            // leaves findFrgInfos null.
                            JSONArray jsonArray = jsonObject.getJSONArray("result");

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsb = jsonArray.getJSONObject(i);
                                YMFindFrgInfo frgInfo=new YMFindFrgInfo(jsb);
                                frgInfoList.add(frgInfo);
                            }
                            // This runs only after the loop has finished, so an exception on any
                            // element leaves findFrgInfos null even if some entries were parsed.
                            activityListResult.findFrgInfos = frgInfoList;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
        }
        else{
            // The marker string lets the handler tell this case apart from a reply that came back
            // empty.
            activityListResult.statu=YMCxt.JsonVal.NetDisconnected;
            activityListResult.m_httpRsp = "SS_HTTP_ERROR";
        }

        return activityListResult;
    }

    @Override
    protected void onCancelled() {
        // After cancel, AsyncTask calls this instead of onPostExecute, so the handler gets exactly
        // one of ExeOkey or ExeCancelled.
        super.onCancelled();

        if(m_handler!=null)
        {
            m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExeCancelled,0, null).sendToTarget();
        }
    }
}
