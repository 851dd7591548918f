package com.dalnevik.Act;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.dalnevik.AppTest;

import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** Helpers shared by the account tests. */
abstract class AccountBase extends AppTest {

    /** Clicks and expects this toast (waits for replies from the backend). */
    static void clickToast(Activity a, int id, String sToast) {
        ShadowToast.reset();
        click(a, id);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(sToast, ShadowToast.getTextOfLatestToast());
    }

    /** Lets the 150 s code countdown of a screen run out at its next tick. */
    static void expire(Activity a, int codeViewId) throws Exception {
        Field f = a.getClass().getDeclaredField("iCounting");
        f.setAccessible(true);
        f.setInt(a, 1);
        waitUntil(() -> a.findViewById(codeViewId).isEnabled());
    }
}
