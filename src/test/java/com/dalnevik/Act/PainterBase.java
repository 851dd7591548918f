package com.dalnevik.Act;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;

import com.dalnevik.AppTest;
import com.dalnevik.JTakePhoto;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import android.os.Looper;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.io.FileOutputStream;

/** Helpers of the painter-side tests: results back to the caller, picking a picture, rows, toasts. */
public abstract class PainterBase extends AppTest {

    /** As AppTest's, but the looper's clock moves on too, so delayed posts (autoRefresh) run. */
    public static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public static void settle(long millis) {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Hands the finished child's result to the screen that started it for a result. */
    static void back(Activity parent, Activity child) {
        waitUntil(child::isFinishing);
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        settle(50);
    }

    /** Taps the view that opens the camera/album sheet, chooses the album and picks a fresh picture. */
    static File pick(Activity act, int viewId) {
        click(act, viewId);
        settle(50);
        sheetButton(act.getWindow().getDecorView(), 1).performClick();
        JTakePhoto take = next(act, JTakePhoto.class);
        Intent request = shadowOf(take).getNextStartedActivityForResult().intent;
        File f = picture();
        shadowOf(take).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        settle(50);
        return f;
    }

    static File picture() {
        try {
            File f = File.createTempFile("pic", ".png", RuntimeEnvironment.getApplication().getCacheDir());
            try (FileOutputStream out = new FileOutputStream(f)) {
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
                out.write(new byte[]{1});
            }
            return f;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static View sheetButton(View v, int index) {
        if (v instanceof android.widget.Button && Integer.valueOf(index).equals(v.getTag())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = sheetButton(((ViewGroup) v).getChildAt(i), index);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the list (ListView/GridView) shows n rows. */
    static AbsListView rows(Activity a, int id, int n) {
        AbsListView l = (AbsListView) a.findViewById(id);
        waitUntil(() -> l.getAdapter() != null && l.getAdapter().getCount() == n);
        return l;
    }

    /** Taps row i of a list (the list must be laid out). */
    static void tapRow(AbsListView l, int i) {
        l.performItemClick(l.getAdapter().getView(i, null, l), i, l.getAdapter().getItemId(i));
        settle(50);
    }

    /** Starts a load-more on the pull frame, as pulling up past the footer does. */
    static void loadMore(View frame) {
        ReflectionHelpers.callInstanceMethod(frame, "begin", ReflectionHelpers.ClassParameter.from(int.class, 2));
    }
}
