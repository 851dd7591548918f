/*
 * Helpers for the buyer tests. later() advances the main looper clock so that delayed posts run.
 * takePhoto() answers the camera request of a JTakePhoto screen by writing a PNG to the requested
 * output file and returning RESULT_OK.
 */
package com.dalnevik.Act;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.dalnevik.AppTest;
import com.dalnevik.JTakePhoto;

import java.io.File;

/** Helpers of the buyer's tests: the looper's clock run on, a photo taken. */
public abstract class BuyerTest extends AppTest {

    /** Lets the main looper's clock run on, for the work screens post with a delay (auto-refresh). */
    static void later(long ms) {
        // Robolectric's idleFor moves the paused looper's clock forward and runs every task that
        // falls due within that time.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
    }

    /** Answers the camera request of the JTakePhoto the screen started: the camera writes its output file. */
    static void takePhoto(Activity screen) {
        JTakePhoto take = next(screen, JTakePhoto.class);
        Intent camera = shadowOf(take).getNextStartedActivity();
        // The picture must exist at EXTRA_OUTPUT before the result is delivered, because the
        // result intent carries no data.
        png(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(take).receiveResult(camera, Activity.RESULT_OK, null);
        settle(100);
    }
}
