/*
 * Uploads the file at the constructor's path, with four caller-supplied strings, on a worker
 * thread and returns the server status in a ReviewedResult. Each callback posts to the optional
 * handler under one what code, with arg1 naming the stage: start, finish or cancellation.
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

public class ReviewedTask extends AsyncTask<String, Void, ReviewedResult> {
	private Handler mHdlr;
	private int mWhat;
	private Context mCxt;
	private String mPath;
	private String TAG = "ReviewedTask";
	
	public ReviewedTask(@Nullable Context context, String szPath, Handler handler, int what) {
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
	protected ReviewedResult doInBackground(String... params) {
		// A null or short parameter list is thrown as a caller error, not reported through statu.
		if(params == null) {
			throw new RuntimeException("usage: new " + 
					TAG +"(@NonNull Handler handler, @NonNull Context Cxt, int what).execute(uid, sfzno, catid, catname)");
		}
		
		if(params.length < YMHttpAction.reviewed.paramsCnt()) {
			throw new RuntimeException("usage: new " + 
					TAG +"(@NonNull Handler handler, @NonNull Context Cxt, int what).execute(uid, sfzno, catid, catname)");
		}
		
		ReviewedResult result = new ReviewedResult();
		// The four strings are copied into the result in execute order, so the receiver gets its
		// request values back beside the status.
		result.sUid = params[0];
		result.sSFZNo = params[1];
		result.sCatid = params[2];
		result.sCatName = params[3];
		
		File file_thumb = new File(mPath);
		// With no context or no connection nothing is sent, and the result holds only the inputs
		// and NetDisconnected.
		if (mCxt == null || !AppUtil.isNetConnected(mCxt)) {
			result.statu = YMCxt.JsonVal.NetDisconnected;
			return result;
		}
		
		result.m_httpRsp = YMEvraRex.syncReviewed(result.sUid, result.sSFZNo, result.sCatid, result.sCatName, file_thumb, "png");
		JSONObject json;
		// An unparsable reply is only logged, so statu is left unset here while m_httpRsp keeps
		// the raw text.
		try {
			json = new JSONObject(result.m_httpRsp);
			result.statu = json.optInt("statu", YMCxt.JsonVal.Failure);
		} catch (JSONException e) {
			YMCxt.log(TAG, " doInBackground =" + e.toString());
		}

		return result;
	}
	
	protected void onPostExecute(ReviewedResult result) {
        if (mHdlr != null) {
        	// Runs on the UI thread after doInBackground, and the result rides in the message's
        	// obj field.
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
