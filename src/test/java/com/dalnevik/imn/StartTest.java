/*
 * Launches the app through Start.launch and checks the activity it ends on: its class, its tab
 * labels in order, and how many items two of its grids hold.
 */
package com.dalnevik.imn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dalnevik.AppTest;
import com.dalnevik.Start;

import org.junit.Test;

import java.util.Arrays;

public class StartTest extends AppTest {

    // The launcher's splash ends on MainActivity, showing its four tabs and the home tab from the backend.
    @Test
    public void launcherEndsOnMainActivityWithHomeContent() {
        Activity screen = Start.launch();
        assertEquals(MainActivity.class, screen.getClass());
        assertEquals(Arrays.asList("Home", "Painters", "Discover", "Me"), Start.tabs(screen));
        assertEquals(6, Start.count(screen, R.id.proFrg_gv_kinds));
        // The kinds grid must hold exactly six items, while the main grid only has to be
        // non-empty.
        assertTrue(Start.count(screen, R.id.proFrg_gv) > 0);
    }
}
