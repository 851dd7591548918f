/*
 * Shows the conversation screen by inflating the conversation layout in onCreate. It extends the
 * plain support FragmentActivity, not the app's base activity, so none of the YM lifecycle hooks
 * apply here.
 */
package com.dalnevik.Act;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.dalnevik.imn.R;

import io.rong.imlib.model.Conversation;

public class ConversationAct extends FragmentActivity {
    private Conversation.ConversationType mConversationType;
    private String mTargetId;
    private String mTargetIds;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.conversation);
    }

}
