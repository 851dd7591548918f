// Stand-in for Umeng Social's Log: writes to android.util.Log; not the real SDK.
package com.umeng.socialize.utils;

public class Log {

    public static void d(String sTag, String sMsg) {
        android.util.Log.d(sTag, sMsg);
    }
}
