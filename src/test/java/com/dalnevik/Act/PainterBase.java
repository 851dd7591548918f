package com.dalnevik.Act;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.dalnevik.AppTest;
import com.dalnevik.JTakePhoto;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;


import java.io.File;
import java.io.FileOutputStream;

/** Helpers of the painter-side tests: results back to the caller, picking a picture, rows, toasts. */
public abstract class PainterBase extends AppTest {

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
