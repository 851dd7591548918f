// Stand-in for RongCloud IMKit's RongIM: no chat server; startPrivateChat opens the app's own conversation screen; not the real SDK.
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import io.rong.imlib.RongIMClient;

public class RongIM {

    private static RongIM m_instance = new RongIM();

    public static RongIM getInstance() {
        return m_instance;
    }

    /**
     * There is no chat server to reach, so the connection never completes and no callback runs.
     */
    public static void connect(String sToken, RongIMClient.ConnectCallback callback) {
    }

    /**
     * Fires rong://<package>/conversation/private?targetId=.., which the app's ConversationAct
     * catches. The callers pass an Activity and no title.
     */
    public void startPrivateChat(Context context, String sTargetUserId, String sTitle) {
        // sTitle is left out of the uri, whereas IMKit's startPrivateChat adds it as a title
        // parameter.
        Uri uri = new Uri.Builder().scheme("rong").authority(context.getPackageName())
                .appendPath("conversation").appendPath("private")
                .appendQueryParameter("targetId", sTargetUserId).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(context.getPackageName());
        context.startActivity(intent);
    }
}
