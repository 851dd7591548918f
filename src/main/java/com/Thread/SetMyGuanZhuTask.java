/*
 * Sends a uid, a pid and a flag string to the server on an AsyncTask worker thread and parses the
 * JSON reply into a SetMyGuanZhuResult. The handler sees ExePre first, then either ExeOkey
 * carrying the result or ExeCancelled, all under the caller's what code and with the stage in
 * arg1.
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

public class SetMyGuanZhuTask extends AsyncTask<String, Void, SetMyGuanZhuResult> {
	private Handler m_handler;
	private Context m_Cxt;
	private int m_what;
	private String TAG = "SetMyGuanZhuTask";
	
	public SetMyGuanZhuTask(@NonNull Handler handler, @NonNull Context Cxt, int what) {
		m_handler = handler;
		m_Cxt = Cxt;
		m_what = what;
		
		// These checks make a missing handler or context fail at construction instead of surfacing
		// later inside the task.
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
	
	 protected void onPostExecute(SetMyGuanZhuResult result) {
		super.onPostExecute(result);
		if (m_handler != null) {
        	m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExeOkey, 0, result).sendToTarget();
        }
	}
	
	protected SetMyGuanZhuResult doInBackground(String... params) {
		if(params == null) {
			throw new RuntimeException("usage: new " + TAG +"(@NonNull Handler handler, @NonNull Context Cxt, int what).execute(uid, pid, iszan)");
		}
		
		// The minimum count comes from YMHttpAction.Setmyguanzhu, and only the first three strings
		// are read.
		if(params.length < YMHttpAction.Setmyguanzhu.paramsCnt()) {
			throw new RuntimeException("usage: new " + TAG +"(@NonNull Handler handler, @NonNull Context Cxt, int what).execute(uid, pid, iszan)");
		}
		
		SetMyGuanZhuResult result = new SetMyGuanZhuResult();
		result.sUid  = params[0];
		result.sPid = params[1];
		result.sIsZan = params[2];
		
		// Offline, no request is made: statu becomes NetDisconnected and m_httpRsp holds the
		// SS_HTTP_ERROR marker instead of a server reply.
		if (m_Cxt != null && AppUtil.isNetConnected(m_Cxt))
		{
			result.m_httpRsp = YMEvraRex.syncSetMyGuanZhu(result.sUid, result.sPid, result.sIsZan);
			
			// An empty or null reply skips parsing, so statu keeps its int default of 0 and
			// sResult and sMsg stay null.
			if (!TextUtils.isEmpty(result.m_httpRsp)) {
				JSONObject json = null;
				try {
					json = new JSONObject(result.m_httpRsp);
					// A reply without statu counts as Failure. The result field is read only on
					// Success and msg only on Failure, so any other code fills neither.
					result.statu = json.optInt("statu", YMCxt.JsonVal.Failure);
					if (result.statu == YMCxt.JsonVal.Success) {
						result.sResult = json.optString("result");
					}
					else if (result.statu == YMCxt.JsonVal.Failure) {
						result.sMsg = json.optString("msg","");
					}
				} catch (Exception e) {
					// Any parse error is logged and swallowed, and fields set before the throw
					// keep their values.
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
