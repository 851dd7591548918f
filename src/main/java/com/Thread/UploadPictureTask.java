/*
 * Uploads the file named by the second execute string, passing the first string along, on an
 * AsyncTask worker thread. The server status is reported in an UploadBitmapResult. Unlike the
 * other upload tasks, the path arrives through execute rather than the constructor, and stage
 * messages go to the optional handler.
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

public class UploadPictureTask extends AsyncTask<String, Void, UploadBitmapResult> {
	private Handler mHdlr;
	private int mWhat;
	private Context mCxt;
	private String mPath;
	private static final String TAG = "UploadPictureTask";
	
	public UploadPictureTask(Handler handler, @Nullable Context context,int what) {
		mCxt = context;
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
		// execute must receive at least two strings. params[1] is the file path, kept in
		// m_szSubPath so the receiver knows which file the status belongs to, and params[0] is
		// passed as the first upload argument.
		result.m_szSubPath = params[1];
					
		File file_thumb = new File(result.m_szSubPath);
		// m_szSubPath is set before this check, so a NetDisconnected result still names its file.
		if (mCxt == null || !AppUtil.isNetConnected(mCxt)) {
			result.m_status = YMCxt.JsonVal.NetDisconnected;
			return result;
		}
		
		String szRsp = YMEvraRex.syncUploadPicture(params[0], file_thumb, "png");
		JSONObject json;
		try {
			json = new JSONObject(szRsp);
			// A reply without statu counts as Failure, and a parse error leaves the constructor's
			// Failure in place.
			result.m_status = json.optInt("statu", YMCxt.JsonVal.Failure);
				
		} catch (JSONException e) {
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
