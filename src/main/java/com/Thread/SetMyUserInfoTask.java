/*
 * Sends a uid, a key and a value to the server on an AsyncTask worker thread and records the
 * reply's status in a SetMyUserInfoResult. A handler and a context are required at construction.
 * The handler then receives ExePre, followed by ExeOkey with the result or ExeCancelled, each
 * under the caller's what code.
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

public class SetMyUserInfoTask extends AsyncTask<String, Void, SetMyUserInfoResult> {
	private Handler m_handler;
	private Context m_Cxt;
	private int m_what;
	private String TAG = "SetMyUserInfoTask";
	
	public SetMyUserInfoTask(@NonNull Handler handler, @NonNull Context Cxt, int what) {
		m_handler = handler;
		m_Cxt = Cxt;
		m_what = what;
		
		// Both checks fail at construction, so a task that exists always has a handler and a
		// context.
		if (handler == null)
			throw new RuntimeException("handler is  null");
		
		if (Cxt == null)
			throw new RuntimeException("Cxt is  null");
	}
	
	// Before the tasks execution
	protected void onPreExecute() {
		super.onPreExecute();
		if (m_handler != null) {
        	m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExePre, 0, null).sendToTarget();
        }
	}
	
	 protected void onPostExecute(SetMyUserInfoResult result) {
		super.onPostExecute(result);
		if (m_handler != null) {
        	m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExeOkey, 0, result).sendToTarget();
        }
	}
	
	protected SetMyUserInfoResult doInBackground(String... params) {
		if(params == null) {
			throw new RuntimeException("usage: new " + TAG +"(@NonNull Handler handler, @NonNull Context Cxt, int what).execute(uid, key, val)");
		}
		
		// The minimum count comes from YMHttpAction.setmyuserinfo, and only uid, key and value are
		// taken.
		if(params.length < YMHttpAction.setmyuserinfo.paramsCnt()) {
			throw new RuntimeException("usage: new " + TAG +"(@NonNull Handler handler, @NonNull Context Cxt, int what).execute(uid, key, val)");
		}
		
		SetMyUserInfoResult result = new SetMyUserInfoResult();
		result.sUid  = params[0];
		result.sKey = params[1];
		result.sVal = params[2];
		
		// Offline, no request is sent: statu is NetDisconnected and m_httpRsp is set to the
		// SS_HTTP_ERROR marker.
		if (m_Cxt != null && AppUtil.isNetConnected(m_Cxt))
		{
			result.m_httpRsp = YMEvraRex.syncSetMyUserInfo(result.sUid, result.sKey, result.sVal);
			
			// An empty or null reply is not parsed, leaving statu at its int default of 0 and sMsg
			// null.
			if (!TextUtils.isEmpty(result.m_httpRsp)) {
				JSONObject json = null;
				try {
					json = new JSONObject(result.m_httpRsp);
					// Only a Failure status pulls msg. On Success nothing beyond statu is parsed,
					// so sResult and sBackVal stay null.
					result.statu = json.optInt("statu", YMCxt.JsonVal.Failure);
					if (result.statu == YMCxt.JsonVal.Failure) {
						result.sMsg = json.optString("msg","");
					}
				} catch (Exception e) {
					YMCxt.log(TAG, "doInBackground =" + e.toString());
				}
			}
		}
		else {
			result.statu = YMCxt.JsonVal.NetDisconnected;
			result.m_httpRsp = "SS_HTTP_ERROR";
		}
		return result;
	}
	
	protected void onCancelled() {
		super.onCancelled();
		if (m_handler != null) {
        	m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExeCancelled, 0, null).sendToTarget();
        }
	}
}
