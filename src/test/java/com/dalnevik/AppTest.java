/*
 * Shared base for the app's Robolectric tests. Each test starts with a started and reset Backend,
 * opens screens through open, start or next so they are recorded, and ends in drain. In between,
 * the helpers run the main looper in 20 ms steps with real sleeps, so delayed messages and replies
 * from other threads both move on. quiesce decides that nothing can still post to the main looper
 * by reading every thread's stack through busyThreads. m_screens and m_network are static, so they
 * are shared by every test in the JVM, and m_screens is emptied at the start of each test.
 */
package com.dalnevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.DiskCache.ACache;
import com.dalnevik.Act.LoginAct;
import com.dalnevik.Act.PaintInfoAct;
import com.dalnevik.imn.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.management.ManagementFactory;
import java.lang.management.ThreadInfo;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import backend.Backend;

/**
 * Base of the app's tests: runs the backend replacement with fresh data, waits for the work a
 * screen hands to other threads, and holds the helpers the tests share (rows, tabs, sheets, pulls).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** The screens the test opened, in order. */
    private static final List<ActivityController<?>> m_screens = new ArrayList<>();

    @Before
    public void startBackend() {
        // m_screens is static, so without this the list would still hold the previous test's
        // controllers, which are already destroyed, and drain would close them a second time.
        m_screens.clear();
        // Start comes before reset, so every test begins with the same backend data whatever an
        // earlier test wrote.
        Backend.start();
        Backend.reset();
    }

    /**
     * Returns only once nothing the test started can post to the main looper: its replies and images
     * have landed, its screens are closed (as when the user leaves the app) and the main looper is idle.
     */
    @After
    public void drain() {
        // The first pass lets pending replies land while their screens are still alive. The
        // screens are then closed newest first, the reverse of how they were opened. The second
        // pass catches work that pausing, stopping or destroying a screen starts.
        quiesce();
        for (int i = m_screens.size() - 1; i >= 0; i--) {
            m_screens.get(i).pause().stop().destroy();
        }
        quiesce();
    }

    /**
     * Runs the main looper until it is idle and no thread holds work for it, five checks in a row, so
     * that a task just handed to a worker that has not woken yet shows too (30 s at most).
     */
    private static void quiesce() {
        // The deadline is in wall-clock time and is checked after every round, whether the round
        // was quiet or busy.
        long end = System.currentTimeMillis() + 30000;
        // quiet counts rounds in a row with no busy thread and an idle looper; one busy round sets
        // it back to 0, so a sequence such as 1, 2, busy, 0 starts over.
        for (int quiet = 0; quiet < 5; ) {
            // idleFor moves the looper's clock on by 20 ms and runs every message that falls due
            // in that window.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            List<String> busy = busyThreads();
            quiet = busy.isEmpty() && shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
            if (System.currentTimeMillis() > end) {
                // The message names the threads from the last snapshot, so it shows who was still
                // working.
                throw new AssertionError("still at work after the test: " + busy);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * The threads that hold work which may post to the main looper: a pool worker (images, HTTP,
     * AsyncTask, the backend) not parked waiting for its next task, and a timer of the app's
     * (java.util.Timer's default name) with a run to come. One snapshot of all threads.
     */
    private static List<String> busyThreads() {
        List<String> busy = new ArrayList<>();
        // Monitors and synchronizers are not requested; only stack frames, names and states are
        // read.
        for (ThreadInfo t : ManagementFactory.getThreadMXBean().dumpAllThreads(false, false)) {
            // The whole stack becomes one string so class and method names can be matched by
            // substring.
            String sStack = Arrays.toString(t.getStackTrace());
            Thread.State state = t.getThreadState();
            // The calling thread is left out, otherwise a test running inside a pool worker would
            // always count as busy and quiesce would never end.
            boolean worker = sStack.contains("ThreadPoolExecutor.runWorker") && t.getThreadId() != Thread.currentThread().getId();
            // A worker parked in getTask, waiting with or without a timeout, has no task. Any
            // other worker, whether running a task or blocked elsewhere, counts as busy.
            boolean waiting = sStack.contains("ThreadPoolExecutor.getTask")
                    && (state == Thread.State.WAITING || state == Thread.State.TIMED_WAITING);
            // Only timers with the default "Timer-" name are watched. One in plain WAITING counts
            // as done, while TIMED_WAITING or running counts as busy.
            boolean timer = sStack.contains("java.util.TimerThread.mainLoop") && t.getThreadName().startsWith("Timer-");
            // && binds tighter than ||, so a thread is busy when it is a worker that is not
            // waiting, or a timer that is not in WAITING.
            if (worker && !waiting || timer && state != Thread.State.WAITING) {
                busy.add(t.getThreadName());
            }
        }
        return busy;
    }

    /** Runs the main looper, its clock going on as time does, until the condition holds (10 s at most). */
    public static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                // Each round moves the looper clock 20 ms and then sleeps 20 ms of real time, so
                // looper time keeps pace with wall time. The condition is only checked after that
                // first step.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper for a while, for work that gives no sign when done. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        // This only returns when the time is up, or silently on an interrupt; no condition is
        // checked.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Creates, starts and resumes the screen; it is closed when the test ends. */
    public static <T extends Activity> ActivityController<T> open(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start, postCreate and resume, and makes it
        // visible.
        ActivityController<T> ctl = Robolectric.buildActivity(cls, intent).setup();
        // Recording the controller here is what lets drain close the screen at the end.
        m_screens.add(ctl);
        return ctl;
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return open(cls, intent).get();
    }

    /** The activity the given one started last, started for real. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity consumes the intent, so a second next for the same start gets a
        // later intent or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Null, or an intent for another class, fails with the intent shown in the message.
        if (null == intent || !cls.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + cls.getSimpleName() + " to start, got " + intent);
        }
        // The recorded intent itself is used, so its extras reach the new screen.
        return start(cls, intent);
    }

    /** Logs in through LoginAct, as a screen that asks for login does; the user's values land in ACache. */
    public static void login(String sName, String sPwd) {
        LoginAct act = start(LoginAct.class, new Intent(RuntimeEnvironment.getApplication(), LoginAct.class));
        ((EditText) act.findViewById(R.id.login_edt_userName)).setText(sName);
        ((EditText) act.findViewById(R.id.login_edt_pwd)).setText(sPwd);
        click(act, R.id.login_btn_login);
        // The login counts as done once LoginAct finishes; click has already run the looper once.
        waitUntil(act::isFinishing);
    }

    /** The phone's network, as the first call found it. */
    private static NetworkInfo m_network;

    /** Takes the phone's network away, or gives it back: the tasks then answer statu -2 or reach the backend again. */
    public static void network(boolean bOn) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is saved only when it is turned off. Turning it off twice saves null the
        // second time, and turning it on with no earlier off restores null, which leaves the
        // network off.
        if (!bOn) {
            m_network = cm.getActiveNetworkInfo();
        }
        shadowOf(cm).setActiveNetworkInfo(bOn ? m_network : null);
    }

    /** An order for work sPid that user sUid (password 123456) places from another phone: its photo is the request's body. */
    public static void placeOrder(String sUid, String sPid) {
        try {
            // The query carries uid, the fixed password 123456 and pid, with sUid and sPid
            // inserted as given.
            HttpURLConnection c = (HttpURLConnection) new URL("http://www.artshop.example/index.php?g=Wap&m=NewFaceApp&a=orderSave&uid="
                    + sUid + "&password=123456&pid=" + sPid).openConnection();
            // setDoOutput makes the request carry a body, which HttpURLConnection then sends as a
            // POST.
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "image/png");
            try (OutputStream out = c.getOutputStream()) {
                // The 8x6 PNG is written as the body, and the stream is closed before the reply is
                // read.
                Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // getInputStream sends the request and waits for the reply, which is read whole as
            // UTF-8.
            String sRsp = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            // Success is judged only by the substring "statu":1 in the reply; anything else fails
            // with the raw reply as the message.
            if (!sRsp.contains("\"statu\":1")) {
                throw new AssertionError(sRsp);
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    public static String cached(String key) {
        return ACache.get(RuntimeEnvironment.getApplication()).getAsString(key);
    }

    /** Hands the finished child's result back to the screen that started it. */
    public static void back(Activity parent, Activity child) {
        // The test waits for the child to finish, so that its result code and result intent are
        // set.
        waitUntil(child::isFinishing);
        // This delivers the child's result to the parent's onActivityResult, with the child's
        // start intent standing for the request.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        settle(50);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static void click(Activity a, int id) {
        View v = a.findViewById(id);
        v.performClick();
        // idle() runs only what is already due on the main looper; it does not move the clock, so
        // delayed work stays queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A painter's page with its profile and first page of works shown. */
    public static PaintInfoAct paintInfo(String sArtId) {
        PaintInfoAct act = start(PaintInfoAct.class,
                new Intent(RuntimeEnvironment.getApplication(), PaintInfoAct.class).putExtra("artid", sArtId));
        // A screen counts as shown once the fan-count text is non-empty and the works grid has at
        // least one row.
        waitUntil(() -> !text(act, R.id.tv_paint_fans).isEmpty() && count(act.findViewById(R.id.gv_paint_work)) > 0);
        return act;
    }

    /** Clicks tab i of the screen's scroll indicator. */
    public static void tab(Activity a, int i) {
        ((ViewGroup) ((ViewGroup) a.findViewById(R.id.ym_scrollIndicatorView)).getChildAt(0)).getChildAt(i).performClick();
        // The path is indicator, then its first child (the row of tabs), then tab i.
        settle(50);
    }

    /** Taps the ActionSheet button with this text. */
    public static void sheet(Activity a, String sText) {
        // Settling first gives the sheet opened by the previous click time to be laid out. The
        // search covers only this activity's window view tree.
        settle(50);
        Button b = button(a.getWindow().getDecorView(), sText);
        assertNotNull("no sheet button " + sText, b);
        b.performClick();
        settle(50);
    }

    private static Button button(View v, String sText) {
        // The search is depth-first in child order and returns the first Button whose text matches
        // exactly.
        if (v instanceof Button && sText.equals(((Button) v).getText().toString())) {
            return (Button) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = button(((ViewGroup) v).getChildAt(i), sText);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    /** Writes an 8x6 PNG to the file, as the camera or the album holds it. */
    public static File png(File file) {
        // The file must have a parent path, otherwise this throws a NullPointerException. The
        // result of mkdirs is not checked, and an existing file is overwritten.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }

    /** Taps the view that opens the camera/album sheet, chooses the album and picks a fresh picture. */
    public static void pick(Activity a, int id) {
        click(a, id);
        // The album label is read from the app's resources, so the test does not depend on the
        // language.
        sheet(a, a.getString(R.string.str_takeAlbum));
        JTakePhoto take = next(a, JTakePhoto.class);
        // JTakePhoto must itself start an ACTION_PICK intent; the test then answers it as the
        // album would, with a file Uri.
        Intent pick = shadowOf(take).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File file = png(new File(a.getCacheDir(), "album.png"));
        shadowOf(take).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        settle(100);
    }

    public static int count(AdapterView<?> v) {
        Adapter a = v.getAdapter();
        // This gives 0 while no adapter is set, so it can be polled before the data arrives.
        return a == null ? 0 : a.getCount();
    }

    /** Waits until the list or grid shows n rows. */
    public static <T extends AdapterView<?>> T rows(Activity a, int id, int n) {
        T v = a.findViewById(id);
        // The test waits for exactly n rows, not at least n.
        waitUntil(() -> v.getAdapter() != null && v.getAdapter().getCount() == n);
        return v;
    }

    /** The view of row i of a list or grid. */
    public static View row(AdapterView<?> v, int i) {
        // The adapter is given no recycled view, so the row is built for this call rather than
        // taken from the screen. Each call can return a different view.
        return v.getAdapter().getView(i, null, v);
    }

    /** The text of a field of row i. */
    public static String text(AdapterView<?> v, int i, int id) {
        return ((TextView) row(v, i).findViewById(id)).getText().toString();
    }

    /** The ids (getId()) of the rows a list or grid shows. */
    public static List<String> ids(AdapterView<?> v) {
        List<String> l = new ArrayList<>();
        // count is read again on every pass of the loop.
        for (int i = 0; i < count(v); i++) {
            Object o = v.getAdapter().getItem(i);
            try {
                // Each item's class must have a public no-argument getId. A missing method becomes
                // an AssertionError, and String.valueOf turns a null id into "null".
                l.add(String.valueOf(o.getClass().getMethod("getId").invoke(o)));
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        return l;
    }

    /** Taps item i of a list or grid, as a user's tap on that row does. */
    public static void tapItem(AdapterView<?> v, int i) {
        // Both the position and the row id are given as i.
        v.performItemClick(row(v, i), i, i);
        settle(50);
    }

    /** Waits until the frame has no refresh or load-more running (its bars read "Pull ..." again). */
    public static void closed(PtrFrameLayout frame) {
        // Children 1 and 2 of the frame are the refresh bar and the load-more bar.
        waitUntil(() -> ((TextView) frame.getChildAt(1)).getText().toString().startsWith("Pull")
                && ((TextView) frame.getChildAt(2)).getText().toString().startsWith("Pull"));
    }

    /** Drags the frame down (refresh) or, with the content at its end, up (load more), then waits for the frame to close. */
    public static void pull(PtrFrameLayout frame, boolean bDown) {
        // Any earlier refresh must close first, so that the drag starts from rest.
        closed(frame);
        // the user first scrolls the content to its top (refresh) or end (load more)
        View content = frame.getChildAt(0);
        if (content instanceof AbsListView) {
            AbsListView lv = (AbsListView) content;
            lv.setSelection(bDown ? 0 : lv.getCount() - 1);
        }
        // The looper is run so the list lays out the new selection before the drag begins.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        if (content instanceof ScrollView) {
            // 1 << 20 is 1048576 px, more than any content height, so the scroll clamps to the
            // end.
            content.scrollTo(0, bDown ? 0 : 1 << 20);
        }
        long t = SystemClock.uptimeMillis();
        float x = frame.getWidth() / 2f;
        float y = frame.getHeight() / 2f;
        float dy = bDown ? 400 : -400;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // The finger goes down in the middle, moves a quarter of the drag and then the full 400
        // px, and lifts there. With a height of 800 that is y = 400, 500, 800, 800 for a pull
        // down.
        float[] ys = {y, y + dy / 4, y + dy, y + dy};
        for (int i = 0; i < actions.length; i++) {
            // The events share one down time and are 10 ms apart; the meta state is 0.
            MotionEvent e = MotionEvent.obtain(t, t + i * 10, actions[i], x, ys[i], 0);
            frame.dispatchTouchEvent(e);
            e.recycle();
        }
        // The bar is checked right after the finger lifts, with no looper run in between, so a bar
        // ending in "..." shows that loading has begun.
        if (!((TextView) frame.getChildAt(bDown ? 1 : 2)).getText().toString().endsWith("...")) {
            throw new AssertionError("the pull started nothing");
        }
        closed(frame);
    }
}
