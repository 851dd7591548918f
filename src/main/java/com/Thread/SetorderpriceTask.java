/*
 * Sends an order id and a price to the server on an AsyncTask worker thread and parses the reply
 * into a SetorderpriceResult. On success the server's own order id and price replace the request
 * values. Stage messages go to the required handler in order ExePre, then ExeOkey or ExeCancelled,
 * under the caller's what code.
 */
package com.Thread;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.evrarex.YMHttpAction;
import com.evrarex.YMEvraRex;
import com.utils.AppUtil;
import com.utils.YMCxt;

import org.json.JSONObject;

public class SetorderpriceTask extends AsyncTask<String, Void, SetorderpriceResult> {
	private Handler m_handler;
	private Context m_Cxt;
	private int m_what;
	private String TAG = "SetorderpriceTask";
	
	public SetorderpriceTask(@NonNull Handler handler, @NonNull Context Cxt, int what) {
		m_handler = handler;
		m_Cxt = Cxt;
		m_what = what;
		
		// Construction fails at once without a handler or a context, so later null checks on them
		// never skip a message.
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
	
	 protected void onPostExecute(SetorderpriceResult result) {
		super.onPostExecute(result);
		if (m_handler != null) {
        	m_handler.obtainMessage(m_what, YMCxt.TaskStep.ExeOkey, 0, result).sendToTarget();
        }
	}
	
	protected SetorderpriceResult doInBackground(String... params) {
		if(params == null) {
			throw new RuntimeException("usage: new " + TAG +"(@NonNull Handler handler, @NonNull Context Cxt, int what).execute(orderid, price)");
		}
		
		// The minimum count comes from YMHttpAction.setorderprice, and only the first two strings
		// are used.
		if(params.length < YMHttpAction.setorderprice.paramsCnt()) {
			throw new RuntimeException("usage: new " + TAG +"(@NonNull Handler handler, @NonNull Context Cxt, int what).execute(orderid, price)");
		}
		
		SetorderpriceResult result = new SetorderpriceResult();
		result.sOrderId  = params[0];
		result.sPrice = params[1];
		
		// Without a context or a connection the request is skipped, giving NetDisconnected with
		// SS_HTTP_ERROR in m_httpRsp.
		if (m_Cxt != null && AppUtil.isNetConnected(m_Cxt))
		{
			result.m_httpRsp = YMEvraRex.syncSetorderprice(result.sOrderId, result.sPrice);
			
			Log.e(TAG, result.m_httpRsp);
			
			if (!TextUtils.isEmpty(result.m_httpRsp)) {
				
				Log.e(TAG, result.m_httpRsp);
				
				JSONObject json = null;
				try {
					json = new JSONObject(result.m_httpRsp);
					result.statu = json.optInt("statu", YMCxt.JsonVal.Failure);
					if (result.statu == YMCxt.JsonVal.Success) {
						// On Success the order id and price are replaced by the values in the
						// result object, and optString yields an empty string for a missing key.
						// If the result object itself is absent, getJSONObject throws into the
						// catch and the request values stay in place.
						JSONObject jsonResult = json.getJSONObject("result");
						
						Log.e(TAG, jsonResult.toString());
						
						result.sOrderId = jsonResult.optString("orderid");
						result.sPrice = jsonResult.optString("price");
					}
					else if (result.statu == YMCxt.JsonVal.Failure) {
						// On Failure sMsg becomes an empty string when msg is absent. Other status
						// codes leave it null.
						result.sMsg = json.optString("msg","");
					}
				} catch (Exception e) {
					// Parse errors are only logged, so the caller should rely on statu and not on
					// the presence of sMsg.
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
