// Stand-in for RongCloud's RongIMClient: the connect callback and its error type; not the real SDK.
package io.rong.imlib;

public class RongIMClient {

    /**
     * No values: the stand-in's connect never reports an error.
     */
    public enum ErrorCode {
    }

    public interface ConnectCallback {
        void onTokenIncorrect();

        void onSuccess(String sUserId);

        void onError(ErrorCode errorCode);
    }
}
