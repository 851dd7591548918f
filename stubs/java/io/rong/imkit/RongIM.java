// Stand-in for RongCloud IMKit's RongIM: no chat server; startPrivateChat opens the app's own conversation screen; not the real SDK.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.Locale;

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
     * Fires rong://<package>/conversation/private?targetId=..&title=.., which the app's
     * ConversationAct catches.
     */
    public void startPrivateChat(Context context, String sTargetUserId, String sTitle) {
        Uri.Builder builder = new Uri.Builder().scheme("rong").authority(context.getPackageName())
                .appendPath("conversation")
                .appendPath(Conversation.ConversationType.PRIVATE.name().toLowerCase(Locale.US))
                .appendQueryParameter("targetId", sTargetUserId);
        if (sTitle != null) {
            builder.appendQueryParameter("title", sTitle);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, builder.build());
        intent.setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
