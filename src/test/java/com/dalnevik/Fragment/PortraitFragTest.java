/*
 * Drives the home tab. It waits for works, categories and the first banner image, lets the banner
 * move on, switches to the most-liked sort and pages through it to the no-more toast, refreshes,
 * and then opens a category and a work. A second test refreshes with the network off and expects
 * the error toast and an empty grid.
 */
package com.dalnevik.Fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.dalnevik.Act.HomePageGroupAct;
import com.dalnevik.Act.ProductDetailAct;
import com.dalnevik.AppTest;
import com.dalnevik.imn.MainActivity;
import com.dalnevik.imn.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PortraitFragTest extends AppTest {

    @Test
    public void home() {
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        AdapterView<?> works = main.findViewById(R.id.proFrg_gv);
        AdapterView<?> cats = main.findViewById(R.id.proFrg_gv_kinds);
        ImageView slide = (ImageView) ((ViewGroup) main.findViewById(R.id.ym_banner)).getChildAt(0);
        // All three must have loaded: 10 works, 6 categories and a drawable in the first banner
        // image.
        waitUntil(() -> count(works) == 10 && count(cats) == 6 && slide.getDrawable() != null);
        // best sellers first; the banner slides on after 10 s
        assertEquals("3", ids(works).get(0));
        Drawable first = slide.getDrawable();
        // The looper's clock is moved 10 s at once so that the banner's scheduled step runs; the
        // drawable is then compared by identity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        waitUntil(() -> slide.getDrawable() != first);
        // most liked first
        tab(main, 1);
        // After switching the sort, the test waits for both the count and the new first id, since
        // the old list also has 10 rows.
        waitUntil(() -> count(works) == 10 && "12".equals(ids(works).get(0)));
        PtrFrameLayout frame = main.findViewById(R.id.refresh_Protrait);
        pull(frame, false);
        assertEquals(20, count(works));
        pull(frame, false);
        // Pages hold 10, 10 and then 2, so the total is 10 + 10 + 2 = 22; the next load gets
        // nothing.
        assertEquals(22, count(works));
        pull(frame, false);
        assertEquals(main.getString(R.string.str_portrait_no_more), toast());
        pull(frame, true);
        // The refresh goes back to the first page of 10.
        waitUntil(() -> count(works) == 10);
        tapItem(cats, 1);
        HomePageGroupAct group = next(main, HomePageGroupAct.class);
        // Category index 1 is catid 2.
        assertEquals("2", group.getIntent().getStringExtra("catid"));
        assertEquals("Watercolour", text(group, R.id.ym_content_tool_bar_title));
        tapItem(works, 0);
        // The sort is still most-liked, so work 12 is first.
        assertEquals("12", next(main, ProductDetailAct.class).getIntent().getStringExtra("pid"));
    }

    // a refresh that gets no works leaves the grid empty, not showing cells of a cleared list
    @Test
    public void refreshWithoutNetwork() {
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // This waits for the first page of 10 before the network is taken away.
        AdapterView<?> works = rows(main, R.id.proFrg_gv, 10);
        network(false);
        // The pull still passes the "..." check, because the refresh starts before the missing
        // network is noticed.
        pull(main.findViewById(R.id.refresh_Protrait), true);
        assertEquals(main.getString(R.string.str_network_bad), toast());
        // This reads the AdapterView's own count, which is 0 once the refresh has cleared the
        // list.
        assertEquals(0, works.getCount());
    }
}
