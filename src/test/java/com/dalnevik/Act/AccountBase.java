package com.dalnevik.Act;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.dalnevik.AppTest;

import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** Helpers shared by the account tests. */
abstract class AccountBase extends AppTest {

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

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

    /** Hands the finished child's result back to the screen that started it. */
    static void backTo(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }
}
