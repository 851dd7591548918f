/*
 * Uploads an image file together with order fields on a background thread and reports the outcome
 * to a Handler. execute() takes eleven strings. The first is the file path, and the rest go in a
 * fixed order to YMEvraRex.syncOrderSave along with the type string "png". On Success the order ID
 * is read from the reply's result object. The handler gets ExePre first, then ExeOkey with the
 * result or ExeCancelled.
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

import java.io.File;

import org.json.JSONObject;

public class OrderSaveTask extends AsyncTask<String, Void, OrderSaveResult> {
    private String TAG = "OrderSaveTask";
    private Handler m_handler;
    private Context m_Cxt;
    /**
     * Caller's what code, used on every posted message.
     */
    private int m_what;
    public OrderSaveTask(@NonNull Handler handler, @NonNull Context Cxt, int what){
        m_handler = handler;
        m_Cxt = Cxt;
        m_what = what;
        // The null checks throw after the fields are set, so no task is built with either argument
        // missing.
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
            // Sent before the upload begins. obj is null.
            m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExePre, 0, null).sendToTarget();
        }
    }

    @Override
    protected void onPostExecute(OrderSaveResult result) {
        super.onPostExecute(result);

        if(m_handler != null){
            // The result object goes out as obj with stage ExeOkey.
            m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExeOkey, 0, result).sendToTarget();
        }
    }

    @Override
    protected OrderSaveResult doInBackground(String... params) {
        OrderSaveResult mResult;
        if (params == null) {
            throw new RuntimeException("usage: new "+TAG+"(@NonNull Handler handler, @NonNull Context Cxt, int what).execute(file, key, val)");
        }
        if (params.length < YMHttpAction.setmyuserinfo.paramsCnt()) {
            throw new RuntimeException("usage: new "+TAG+"(@NonNull Handler handler, @NonNull Context Cxt, int what).execute(uid, key, val)");
        }
        // Indexes 0 to 10 are read below, in the order path, uid, pwd, pid, intro, hdid, price,
        // lprice, catid, catgid, catxid.
        mResult = new OrderSaveResult();
        mResult.sPath                 = params[0];
        mResult.sUid                 = params[1];
        mResult.sPwd                = params[2];
        mResult.sPid               = params[3];
        mResult.sIntro                 = params[4];
        mResult.sHdid                 = params[5];
        mResult.sPrice                = params[6];
        mResult.sLprice                 = params[7];
        mResult.sCatid                = params[8];
        // catgid comes before catxid in the input, and the upload call uses the same order.
        mResult.sCatgid                = params[9];
        mResult.sCatxid                 = params[10];
        // The File is made before the connectivity check. A null path throws here, from the File
        // constructor.
        File mFile = new File(mResult.sPath);
        if(m_Cxt!=null && AppUtil.isNetConnected(m_Cxt)){
            // The type argument is always "png", regardless of the file at sPath.
            mResult.m_httpRsp = YMEvraRex.syncOrderSave(mFile, "png",mResult.sUid,mResult.sPwd,mResult.sPid,mResult.sIntro,mResult.sHdid,mResult.sPrice,mResult.sLprice,mResult.sCatid,mResult.sCatgid,mResult.sCatxid);
            if(!TextUtils.isEmpty(mResult.m_httpRsp)){
                try {
                    JSONObject json = new JSONObject(mResult.m_httpRsp);
                    mResult.statu = json.optInt("statu",YMCxt.JsonVal.Failure);
                    if(mResult.statu == YMCxt.JsonVal.Success){
                        // A reply with Success but no result object throws here. The catch leaves
                        // statu as Success and sOrderId null.
                        JSONObject mJsonObject= json.getJSONObject("result");
                        // optString without a default yields an empty string when orderid is
                        // missing.
                        mResult.sOrderId = mJsonObject.optString("orderid");
                    }
                    else if(mResult.statu == YMCxt.JsonVal.Failure){
                        mResult.sMsg = json.optString("msg", "");
                    }
                } catch (Exception e) {
                    // Passed to YMCxt.log only. The partly filled result is still returned.
                    YMCxt.log(TAG, "doInBackground ="+e.toString());
                }
            }
        }
        else{
            mResult.statu = YMCxt.JsonVal.NetDisconnected;
            // Offline, the file is not sent.
            mResult.m_httpRsp = "SS_HTTP_ERROR";
        }
        return mResult;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        if(m_handler != null){
            // The cancellation notice replaces ExeOkey.
            m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExeCancelled, 0, null).sendToTarget();
        }
    }
}
