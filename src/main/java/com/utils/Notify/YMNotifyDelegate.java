/*
 * Declares notification operations: posting, cancelling one or all, building a default pending
 * intent and issuing notification ids.
 */
package com.utils.Notify;

import android.app.PendingIntent;

public interface YMNotifyDelegate {
    PendingIntent getDefalutIntent(int flags);

    void showNotify(String szContentTitle, String szContentText, String szTicker, int resIconId);

    void clearNotify(int notifyId);
    void clearAllNotify();

    int getNotifyId();
}
