/*
 * Tracks screens whose code countdown a test started, and after each test cancels their timers by
 * reflection on a field named "timer", then empties the list. This keeps countdown ticks from
 * reaching later tests. It also gives account tests a click that waits for a toast and checks its
 * text. A third helper ends a countdown early by setting "iCounting" to 1 and then waiting until
 * the code view is enabled again.
 */
package com.dalnevik.Act;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.dalnevik.AppTest;

import org.junit.After;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/** Helpers shared by the account tests. */
abstract class AccountBase extends AppTest {

    /** Screens whose code countdown the test started. */
    private static final List<Activity> m_countdowns = new ArrayList<>();

    /** Notes a screen whose code countdown starts, to stop it when the test ends. */
    static void counting(Activity a) {
        // The list is static and shared by every test in the run, so stopCountdowns must empty it
        // after each test, or later tests would cancel stale timers.
        m_countdowns.add(a);
    }

    /** Stops the countdowns: the app lets them run for 150 s, and their ticks would post into later tests. */
    @After
    public void stopCountdowns() throws Exception {
        for (Activity a : m_countdowns) {
            // getDeclaredField looks only at the screen's own class, so the field must be declared
            // there; otherwise NoSuchFieldException fails the test.
            Field f = a.getClass().getDeclaredField("timer");
            f.setAccessible(true);
            ((Timer) f.get(a)).cancel();
        }
        m_countdowns.clear();
    }

    /** Clicks and expects this toast (waits for replies from the backend). */
    static void clickToast(Activity a, int id, String sToast) {
        // Reset first, so that a toast left by an earlier step cannot satisfy the wait below.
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
