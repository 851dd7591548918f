/*
 * Uploads the file at the constructor's path on an AsyncTask worker thread and reports the server
 * status in an UploadBitmapResult. It posts ExePre, ExeOkey or ExeCancelled to the optional
 * handler under one what code. The execute parameters are not read.
 */
package com.Thread;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.annotation.Nullable;

import com.evrarex.YMEvraRex;
import com.utils.AppUtil;
import com.utils.YMCxt;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadBitmapTask extends AsyncTask<String, Void, UploadBitmapResult> {
	private Handler mHdlr;
	private int mWhat;
	private Context mCxt;
	private String mPath;
	private static final String TAG = "UploadBitmapTask";
	
	public UploadBitmapTask(@Nullable Context context, String szPath, Handler handler, int what) {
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
		UploadBitmapResult result = new UploadBitmapResult();
		
		File file_thumb = new File(mPath);
		// A run with no context or no connection returns NetDisconnected without sending. sId,
		// sPortrait and m_szSubPath stay null in every path.
		if (mCxt == null || !AppUtil.isNetConnected(mCxt)) {
			result.m_status = YMCxt.JsonVal.NetDisconnected;
			return result;
		}
		
		String szRsp = YMEvraRex.syncUploadPhoto(file_thumb, "png");
		JSONObject json;
		try {
			json = new JSONObject(szRsp);
			// A reply without statu counts as Failure.
			result.m_status = json.optInt("statu", YMCxt.JsonVal.Failure);
		} catch (JSONException e) {
			YMCxt.log(TAG, " doInBackground =" + e.toString());
		}

		return result;
	}
	
	 protected void onPostExecute(UploadBitmapResult result) {
        if (mHdlr != null) {
        	// Delivered on the UI thread, with the result in the message's obj and arg1 set to
        	// ExeOkey.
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
