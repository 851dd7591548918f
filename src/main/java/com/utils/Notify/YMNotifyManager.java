/*
 * Posts and cancels Android notifications through one shared instance from getInstance, which
 * keeps the first context it is given and that context's NotificationManager. showNotify builds
 * each notification with NotificationCompat and posts it under a fresh id from getNotifyId, so
 * every call adds a new entry instead of replacing an earlier one. clearNotify cancels by id, and
 * clearAllNotify cancels every notification this app has posted.
 */
package com.utils.Notify;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

public class YMNotifyManager implements YMNotifyDelegate {
    /**
     * Counter shared by all instances, starting at 0; the first id handed out is 0, then 1, and so
     * on.
     */
    private static int m_notifyId;
    private static YMNotifyManager m_instance = null;

    private Context m_cxt;
    private NotificationManager m_notifyManager;

    private YMNotifyManager(Context cxt) {
        m_cxt = cxt;
        m_notifyManager = (NotificationManager) m_cxt.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Later calls return the first instance and ignore their context argument; synchronized stops
     * two threads from each creating an instance.
     */
    public static synchronized YMNotifyManager getInstance(Context cxt) {
        if (null == m_instance) {
            m_instance = new YMNotifyManager(cxt);
        }

        return m_instance;
    }

    @Override
    public void clearNotify(int notifyId) {
        m_notifyManager.cancel(notifyId);
    }

    @Override
    public void clearAllNotify() {
        m_notifyManager.cancelAll();
    }

    @Override
    public PendingIntent getDefalutIntent(int flags){
        // Uses request code 1 with an empty Intent; the flags decide how an existing matching
        // PendingIntent is treated.
        PendingIntent pendingIntent= PendingIntent.getActivity(m_cxt, 1, new Intent(), flags);

        return pendingIntent;
    }

    @Override
    public int getNotifyId(){
        return m_notifyId++;
    }

    @Override
    public void showNotify(String szContentTitle, String szContentText, String szTicker, int resIconId) {
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(m_cxt);
        mBuilder
            .setContentTitle(szContentTitle)
            .setContentText(szContentText)
            .setTicker(szTicker)
            .setWhen(System.currentTimeMillis())
            .setPriority(Notification.PRIORITY_DEFAULT)
            .setOngoing(false)
            .setDefaults(Notification.DEFAULT_ALL)
            .setSmallIcon(resIconId);

        m_notifyManager.notify(getNotifyId(), mBuilder.build());
    }
}
