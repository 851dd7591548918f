// Stand-in for the JPush SDK's JPushInterface: no push server; init hands the app a local registration id through the REGISTRATION broadcast; not the real SDK.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";

    private static final String sPrefs = "jpush_stand_in";
    private static final String sKeyId = "registration_id";

    /**
     * Makes the registration id on the first run and sends it to the app's receiver, as JPush
     * does once it has registered: scoped to the app's package, with the package as category.
     */
    public static void init(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(sPrefs, Context.MODE_PRIVATE);
        String sId = prefs.getString(sKeyId, "");
        if (sId.length() == 0) {
            // The id is a random UUID without dashes, kept in the app's own preferences, whereas
            // the real JPush SDK receives its registration id from the JPush server.
            sId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(sKeyId, sId).commit();
        }
        Intent intent = new Intent(ACTION_REGISTRATION_ID);
        intent.setPackage(context.getPackageName());
        intent.addCategory(context.getPackageName());
        intent.putExtra(EXTRA_REGISTRATION_ID, sId);
        context.sendBroadcast(intent);
    }
}
