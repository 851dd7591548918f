/*
 * Drives the category grid screen through its intent extras, tab switches and pull gestures, and
 * checks what the grid holds after each server answer. Each test starts the screen with a category
 * id and a title in the intent, then waits for the grid to fill before acting, because loading
 * finishes off the test thread. The group helper is the shared entry for the later tests; the
 * first test builds its own intent so it can set a specific title.
 */
package com.dalnevik.Act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalnevik.AppTest;
import com.dalnevik.imn.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class HomePageGroupActTest extends AppTest {

    @Test
    public void categoryWorks() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomePageGroupAct.class)
                .putExtra("catid", "1").putExtra("name", "Oil");
        HomePageGroupAct act = start(HomePageGroupAct.class, intent);
        assertEquals("Oil", text(act, R.id.ym_content_tool_bar_title));
        AdapterView<?> works = act.findViewById(R.id.homePage_mGridView);
        // the six oil works, best sellers first, without like counts
        waitUntil(() -> count(works) == 6);
        assertEquals("3", ids(works).get(0));
        assertEquals(View.GONE, row(works, 0).findViewById(R.id.proFrg_gv_ll).getVisibility());
        // most liked first, with the counts
        tab(act, 1);
        // The wait also checks the first id, because the count is already six from the first tab
        // and would pass before the reload lands.
        waitUntil(() -> count(works) == 6 && "11".equals(ids(works).get(0)));
        assertEquals("5", text(works, 0, R.id.proFrg_gv_tv_love));
        // one page only: the next is empty
        pull(act.findViewById(R.id.refresh_group), false);
        assertEquals(act.getString(R.string.str_portrait_no_more), toast());
        // The count stays at six, so an empty page must neither clear nor duplicate the cells
        // already shown.
        assertEquals(6, count(works));
        tapItem(works, 0);
        // The pid extra handed to the detail screen is the tapped cell's id, 11.
        assertEquals("11", next(act, ProductDetailAct.class).getIntent().getStringExtra("pid"));
    }

    private static HomePageGroupAct group(String sCatid) {
        return start(HomePageGroupAct.class, new Intent(RuntimeEnvironment.getApplication(), HomePageGroupAct.class)
                .putExtra("catid", sCatid).putExtra("name", "Works"));
    }

    // a refresh that gets no works leaves the grid empty, not showing cells of a cleared list
    @Test
    public void refreshWithoutNetwork() {
        HomePageGroupAct act = group("1");
        AdapterView<?> works = rows(act, R.id.homePage_mGridView, 6);
        network(false);
        pull(act.findViewById(R.id.refresh_group), true);
        assertEquals(act.getString(R.string.str_network_bad), toast());
        assertEquals(0, works.getCount());
    }

    // the next page joins the grid below the cells the user scrolled to
    @Test
    public void loadMoreKeepsPlace() {
        HomePageGroupAct act = group("0");
        AdapterView<?> works = rows(act, R.id.homePage_mGridView, 10);
        PtrFrameLayout frame = act.findViewById(R.id.refresh_group);
        pull(frame, false);
        assertEquals(20, count(works));
        // Settling lets layout run; a first visible position above zero shows the grid did not
        // jump back to the top when the second ten arrived.
        settle(100);
        assertTrue(works.getFirstVisiblePosition() > 0);
    }
}
