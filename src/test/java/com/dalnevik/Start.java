/*
 * Launches the app as a phone would. It finds the manifest's launcher activity, runs its splash
 * past its 3 s fade, opens the screen the splash started and waits for that screen's works and
 * categories to load. The start test prints the screen reached, the bottom-bar tab texts and the
 * home counts. Screens go through AppTest.open, so they join AppTest's static list, but this class
 * does not extend AppTest, so no drain closes them.
 */
package com.dalnevik;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dalnevik.imn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/**
 * Starts the app as a phone does, with Robolectric as the host and the backend replacement running:
 * the launcher activity of the manifest, its splash to the end, then the screen it opens.
 * Run it with `mvn test -Dtest=Start`; it prints the screen reached and what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /** Launches the app and returns the screen the splash ends on, with its content loaded. */
    public static Activity launch() {
        // The backend is started but not reset, so the data is whatever it already holds.
        Backend.start();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        // The first launcher match is used; with none, get(0) throws.
        ResolveInfo launcher = found.get(0);
        main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        Activity splash = buildActivity(launcher.activityInfo.name, main);
        // The splash fades for 3 s before it opens the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        // If the splash started nothing, next is null and the following line throws a
        // NullPointerException.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity screen = buildActivity(next.getComponent().getClassName(), next);
        // The wait uses count below, which gives 0 while a view is missing, so it polls safely
        // until the home content is laid out.
        AppTest.waitUntil(() -> count(screen, R.id.proFrg_gv) > 0 && count(screen, R.id.proFrg_gv_kinds) > 0);
        return screen;
    }

    @SuppressWarnings("unchecked")
    private static Activity buildActivity(String name, Intent intent) {
        try {
            return AppTest.open((Class<Activity>) Class.forName(name), intent).get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static int count(Activity a, int id) {
        AdapterView<?> v = a.findViewById(id);
        // This gives 0 when the activity has no view with that id.
        return null == v ? 0 : AppTest.count(v);
    }

    /** The texts of the tabs in the bottom bar. */
    public static List<String> tabs(Activity a) {
        List<String> names = new ArrayList<>();
        // The texts come in bar order: home, painter, find, me.
        for (int id : new int[]{R.id.main_tab_home, R.id.main_tab_painter, R.id.main_tab_find, R.id.main_tab_me}) {
            collect(a.findViewById(id), names);
        }
        return names;
    }

    private static void collect(View v, List<String> out) {
        // The walk is depth-first and collects every TextView, Buttons included, since Button
        // extends TextView.
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void start() {
        Activity screen = launch();
        System.out.println("Screen reached: " + screen.getClass().getName());
        System.out.println("Tabs: " + tabs(screen));
        System.out.println("Home: " + count(screen, R.id.proFrg_gv_kinds) + " categories, "
                + count(screen, R.id.proFrg_gv) + " works");
    }
}
