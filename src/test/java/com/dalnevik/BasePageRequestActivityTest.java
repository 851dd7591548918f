package com.dalnevik;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalnevik.Act.FindDetailedAct;
import com.dalnevik.Act.PaintInfoAct;
import com.dalnevik.Act.PaintInfoActTest;
import com.dalnevik.imn.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The paging base (BasePageRequestActivity) through a real paging screen; also holds the small
 * helpers the browsing tests share (pull gestures, list taps, the last toast).
 */
public class BasePageRequestActivityTest extends AppTest {

    /** Waits until the frame has no refresh or load-more running (its bars read "Pull ..." again). */
    public static void closed(PtrFrameLayout frame) {
        waitUntil(() -> ((TextView) frame.getChildAt(1)).getText().toString().startsWith("Pull")
                && ((TextView) frame.getChildAt(2)).getText().toString().startsWith("Pull"));
    }

    /** Drags the frame down (refresh) or, with the content at its end, up (load more), then waits for the frame to close. */
    public static void pull(PtrFrameLayout frame, boolean bDown) {
        closed(frame);
        // the user first scrolls the content to its top (refresh) or end (load more)
        View content = frame.getChildAt(0);
        if (content instanceof AbsListView) {
            AbsListView lv = (AbsListView) content;
            lv.setSelection(bDown ? 0 : lv.getCount() - 1);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        if (content instanceof ScrollView) {
            content.scrollTo(0, bDown ? 0 : 1 << 20);
        }
        long t = SystemClock.uptimeMillis();
        float x = frame.getWidth() / 2f;
        float y = frame.getHeight() / 2f;
        float dy = bDown ? 400 : -400;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {y, y + dy / 4, y + dy, y + dy};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 10, actions[i], x, ys[i], 0);
            frame.dispatchTouchEvent(e);
            e.recycle();
        }
        if (!((TextView) frame.getChildAt(bDown ? 1 : 2)).getText().toString().endsWith("...")) {
            throw new AssertionError("the pull started nothing");
        }
        closed(frame);
    }

    /** Taps item i of a list or grid, as a user's tap on that row does. */
    public static void tapItem(AdapterView<?> v, int i) {
        v.performItemClick(v.getAdapter().getView(i, null, v), i, i);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The ids (getId()) of the rows a list or grid shows. */
    public static List<String> ids(AdapterView<?> v) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < count(v); i++) {
            Object o = v.getAdapter().getItem(i);
            try {
                l.add(String.valueOf(o.getClass().getMethod("getId").invoke(o)));
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        return l;
    }

    public static int count(AdapterView<?> v) {
        Adapter a = v.getAdapter();
        return a == null ? 0 : a.getCount();
    }

    @Test
    public void pagesOfAPaintersWorks() {
        PaintInfoAct act = PaintInfoActTest.open("2");
        AdapterView<?> works = act.findViewById(R.id.gv_paint_work);
        PtrFrameLayout frame = act.findViewById(R.id.rotate_header_list_33);
        assertEquals(10, count(works));
        pull(frame, false);
        assertEquals(12, count(works));
        // an empty page: the screen's no-more text, the rows stay
        pull(frame, false);
        assertEquals("No more works", toast());
        assertEquals(12, count(works));
        // a refresh replaces the rows with page 1, and paging starts again from it
        pull(frame, true);
        assertEquals(10, count(works));
        pull(frame, false);
        assertEquals(12, count(works));
        assertEquals("1", ids(works).get(11));
    }

    @Test
    public void failedReply() {
        FindDetailedAct act = start(FindDetailedAct.class,
                new Intent(RuntimeEnvironment.getApplication(), FindDetailedAct.class).putExtra("aid", "99"));
        PtrFrameLayout frame = act.findViewById(R.id.refresh_Painter);
        // the server's refusal is shown (for the activity and for its works page); the frame closes empty
        waitUntil(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("Activity not found", toast());
        closed(frame);
        assertEquals(0, count(act.findViewById(R.id.gv_find_detailed_works)));
    }
}
