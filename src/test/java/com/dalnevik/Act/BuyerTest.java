package com.dalnevik.Act;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;

import com.dalnevik.AppTest;
import com.dalnevik.JTakePhoto;


import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Helpers of the buyer's tests: the seeded buyer logged in, photos, results back, pulls, toasts. */
public abstract class BuyerTest extends AppTest {

    /** A 1x1 PNG. */
    static final byte[] PNG = Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==",
            Base64.DEFAULT);

    static void png(File file) {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(PNG);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the main looper's clock run on, for the work screens post with a delay (auto-refresh). */
    static void later(long ms) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
    }

    /** Taps the ActionSheet button with this text. */
    static void sheet(Activity a, String sText) {
        settle(50);
        Button b = find((ViewGroup) a.getWindow().getDecorView(), sText);
        assertNotNull("no sheet button " + sText, b);
        b.performClick();
        settle(50);
    }

    private static Button find(ViewGroup g, String sText) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View v = g.getChildAt(i);
            if (v instanceof Button && sText.equals(((Button) v).getText().toString())) {
                return (Button) v;
            }
            if (v instanceof ViewGroup) {
                Button b = find((ViewGroup) v, sText);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    /** Answers the camera request of the JTakePhoto the screen started: the camera writes its output file. */
    static void takePhoto(Activity screen) {
        JTakePhoto take = next(screen, JTakePhoto.class);
        Intent camera = shadowOf(take).getNextStartedActivity();
        png(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(take).receiveResult(camera, Activity.RESULT_OK, null);
        settle(100);
    }

    /** Starts the activity `from` started last for a result, and keeps its intent for back(). */
    static Intent m_lastIntent;

    static <T extends Activity> T open(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).peekNextStartedActivity();
        T a = next(from, cls);
        m_lastIntent = intent;
        return a;
    }

    /** Hands the finished child's result back to `from`, which started it with `intent`. */
    static void back(Activity from, Intent intent, Activity child) {
        shadowOf(from).receiveResult(intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        settle(50);
    }

    static void clickRow(AdapterView<?> list, int pos) {
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
        settle(50);
    }

    /** Drags the pull frame's content up, as a user loading the next page. */
    static void pullUp(View frame) {
        long t = SystemClock.uptimeMillis();
        float x = frame.getWidth() / 2f;
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 600, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, 500, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, 100, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, 100, 0));
    }
}
