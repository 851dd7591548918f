// Stand-in for RongCloud's Conversation: only the conversation type; not the real SDK.
package io.rong.imlib.model;

public class Conversation {

    /**
     * No constants in this stub, unlike the RongCloud SDK, which defines PRIVATE, GROUP and other
     * types.
     */
    public enum ConversationType {
    }
}
