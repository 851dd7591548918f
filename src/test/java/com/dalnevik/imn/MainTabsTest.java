/*
 * Starts MainActivity under Robolectric and presses the painter, discover and home tabs in turn.
 * After each press it checks which fragment class is visible, and shown() fails if more than one
 * fragment is added and unhidden at once.
 */
package com.dalnevik.imn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dalnevik.AppTest;
import com.dalnevik.Fragment.FindFrag;
import com.dalnevik.Fragment.PainterFrag;
import com.dalnevik.Fragment.PortraitFrag;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MainTabsTest extends AppTest {

    /** The one fragment tab shown now. */
    private static Class<?> shown(MainActivity main) {
        Class<?> cls = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f != null && f.isAdded() && !f.isHidden()) {
                // A second visible fragment fails here, so the tabs must hide each other rather
                // than stack. With no fragment visible the method returns null.
                assertEquals(null, cls);
                cls = f.getClass();
            }
        }
        return cls;
    }

    @Test
    public void tabs() {
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        assertEquals(PortraitFrag.class, shown(main));
        click(main, R.id.main_tab_painter);
        assertEquals(PainterFrag.class, shown(main));
        click(main, R.id.main_tab_find);
        assertEquals(FindFrag.class, shown(main));
        click(main, R.id.main_tab_home);
        assertEquals(PortraitFrag.class, shown(main));
        // isShown is true only when the grid and all its ancestors are visible, so this proves the
        // home view itself came back, not just its fragment class.
        assertTrue(main.findViewById(R.id.proFrg_gv).isShown());
    }
}
