/*
 * Receives push broadcasts from the JPush SDK, writes each one to the app log, and keeps the
 * registration id it delivers. onReceive logs the action and a text dump of the intent extras
 * before branching on the action. Only the registration-id action changes any state; the other
 * branches are empty.
 */
package com.dalnevik.Push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.dalnevik.YMApp;
import com.utils.TrLog;
import com.utils.YMCaterApp;

/**
 *<p/>
 *    极光推送广播接收器，记录收到的广播并保存注册 id
 *    
 */
public class YMPushReceiver extends BroadcastReceiver {

	/**
	 * Tag passed to writeLog, so every entry from this receiver is grouped under the same name.
	 */
	private String TAG = "YMPushReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		String szAction = intent.getAction();
		String szTxt=printBundle(bundle);
		// Every broadcast is logged first, whatever its action, so the log also records actions
		// that no branch handles.
		TrLog.getInstance(YMCaterApp.YM, context).writeLog(TAG, szAction+"\n"+szTxt);

			if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
				// 储存 REGISTRATION_ID
				YMApp.JPUSHRID = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			}else if (JPushInterface.ACTION_MESSAGE_RECEIVED==szAction) {

			} else if (JPushInterface.ACTION_NOTIFICATION_OPENED==szAction) {

			} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED==szAction) {

			} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK==szAction) {

			} else if (JPushInterface.ACTION_CONNECTION_CHANGE==szAction) {
				//连接状态改变
			} else {

			}
	}


	/**
	 * Builds one "key = …, value = …" line for each extra, each line starting with a newline; an
	 * empty bundle gives an empty string.
	 */
	private static String printBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			Object objectItem = bundle.get(key);
				sb.append("\nkey = " + key + ", value = "
						+ objectItem);
		}
		return sb.toString();
	}

}
