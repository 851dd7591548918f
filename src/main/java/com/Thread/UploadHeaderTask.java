/*
 * Uploads the file at the constructor's path for the uid given to execute and, on success, pulls
 * the portrait name out of the reply. Progress goes to the optional handler as ExePre, then
 * ExeOkey with the UploadBitmapResult or ExeCancelled, each under the caller's what code.
 */
package com.Thread;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.annotation.Nullable;

import com.evrarex.YMHttpAction;
import com.evrarex.YMEvraRex;
import com.utils.AppUtil;
import com.utils.YMCxt;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadHeaderTask extends AsyncTask<String, Void, UploadBitmapResult> {
	private Handler mHdlr;
	private int mWhat;
	private Context mCxt;
	private String mPath;
	private static final String TAG = "UploadHeaderTask";
	
	public UploadHeaderTask(@Nullable Context context, String szPath, Handler handler, int what) {
		mCxt = context;
		mPath = szPath;
		mHdlr = handler;
		mWhat = what;
	}
	
	// Before the tasks execution
	protected void onPreExecute() {
		if (mHdlr != null) {
        	mHdlr.obtainMessage(mWhat, YMCxt.TaskStep.ExePre, 0, null).sendToTarget();
        }
	}
	
	// Call after onPreExecute method
	protected UploadBitmapResult doInBackground(String... params) {
		if(params == null) {
			throw new RuntimeException("usage: new " + 
					TAG + "(@NonNull Handler handler, @NonNull Context Cxt, int what).execute(uid)");
		}
		
		// At least YMHttpAction.UploadHeader.paramsCnt() strings are required, and only the first,
		// the uid, is used.
		if(params.length < YMHttpAction.UploadHeader.paramsCnt()) {
			throw new RuntimeException("usage: new " + 
					TAG +"(@NonNull Handler handler, @NonNull Context Cxt, int what).execute(uid)");
		}
		
		UploadBitmapResult result = new UploadBitmapResult();
		result.sId = params[0];
		
		File file_thumb = new File(mPath);
		// Returns before any request, with sId already filled and m_status set to NetDisconnected.
		if (mCxt == null || !AppUtil.isNetConnected(mCxt)) {
			result.m_status = YMCxt.JsonVal.NetDisconnected;
			return result;
		}
		
		String szRsp = YMEvraRex.syncUploadHeader(result.sId, file_thumb, "png");
		JSONObject json;
		try {
			json = new JSONObject(szRsp);
			result.m_status = json.optInt("statu", YMCxt.JsonVal.Failure);
			// portrait is read only on Success. If the result object is absent, getJSONObject
			// throws into the catch, so m_status stays Success while sPortrait stays null.
			if (result.m_status == YMCxt.JsonVal.Success) {
				result.sPortrait = json.getJSONObject("result").optString("portrait", "");
			}
		} catch (JSONException e) {
			// A malformed reply is only logged, so m_status keeps the constructor's Failure.
			YMCxt.log(TAG, " doInBackground =" + e.toString());
		}

		return result;
	}
	
	 protected void onPostExecute(UploadBitmapResult result) {
        if (mHdlr != null) {
        	mHdlr.obtainMessage(mWhat, YMCxt.TaskStep.ExeOkey, 0, result).sendToTarget();
        }
    }
	
	protected void onCancelled() {
		super.onCancelled();
		if (mHdlr != null) {
        	mHdlr.obtainMessage(mWhat, YMCxt.TaskStep.ExeCancelled, 0, null).sendToTarget();
        }
	}
}
