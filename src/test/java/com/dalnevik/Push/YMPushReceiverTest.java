/*
 * Checks the push registration id. It must be set once the queued broadcast runs, and a login must
 * send it to the backend user and store it in ACache. A second test places a plain file where the
 * log folder goes and checks that the id still arrives.
 */
package com.dalnevik.Push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Environment;
import android.os.Looper;
import android.text.TextUtils;

import com.dalnevik.AppTest;
import com.dalnevik.YMApp;
import com.utils.TrLog;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import backend.Backend;

public class YMPushReceiverTest extends AppTest {

    @Test
    public void pushRegistrationIdIsSentByLogin() {
        // YMApp.onCreate started the push stand-in, whose broadcast is still queued
        YMApp.JPUSHRID = null;
        // JPUSHRID was cleared just before, so any value now must come from the broadcast this
        // idle delivers.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        String sRid = YMApp.JPUSHRID;
        assertFalse(TextUtils.isEmpty(sRid));

        login("buyer", "123456");
        // User 1 is the account logged in as "buyer"; the backend field and the cache must both
        // hold the same id.
        assertEquals(sRid, Backend.field("users", "1", "registrationID"));
        assertEquals(sRid, cached("registrationID"));
    }

    @Test
    public void pushIsReceivedWhenTheLogCannotBeOpened() throws Exception {
        // a file where the log folder goes, so the log file cannot be made
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File app = new File(Environment.getExternalStorageDirectory(), "YMCatering/YM");
        app.mkdirs();
        // A file named log sits where the log folder would be created.
        new File(app, "log").createNewFile();
        // TrLog is reset after the blocking file is in place, and again at the end.
        TrLog.reSet();
        YMApp.JPUSHRID = null;
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(TextUtils.isEmpty(YMApp.JPUSHRID));
        TrLog.reSet();
    }
}
