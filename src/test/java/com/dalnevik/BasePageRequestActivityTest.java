/*
 * Tests the paging base class through two real screens. On a painter's page, works come in pages
 * of 10: load-more adds the second page, an empty page shows a toast and keeps the rows, and a
 * refresh goes back to page 1 and paging starts over. A find-detail screen for an unknown activity
 * id shows the server's refusal twice and closes its frame with no rows.
 */
package com.dalnevik;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.AdapterView;

import com.dalnevik.Act.FindDetailedAct;
import com.dalnevik.Act.PaintInfoAct;
import com.dalnevik.imn.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The paging base (BasePageRequestActivity) through a real paging screen. */
public class BasePageRequestActivityTest extends AppTest {

    @Test
    public void pagesOfAPaintersWorks() {
        PaintInfoAct act = paintInfo("2");
        AdapterView<?> works = act.findViewById(R.id.gv_paint_work);
        PtrFrameLayout frame = act.findViewById(R.id.rotate_header_list_33);
        assertEquals(10, count(works));
        pull(frame, false);
        // Page 2 holds 2 works, so the total is 10 + 2 = 12.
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
        // After the refresh, load-more brings page 2 again: the last row, index 11, is work 1.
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
