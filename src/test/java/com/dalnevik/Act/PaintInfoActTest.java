/*
 * Checks a painter's public page: profile texts, counts, paged works, and the follow button both
 * for logged in users and for guests sent to log in. paintInfo from the shared base opens the page
 * for a user id, and myFollows opens the current user's follow list and returns the ids it shows.
 * The follow state is checked through the button text, the toast, and either the follow list
 * screen or the user's follow field stored on the backend.
 */
package com.dalnevik.Act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AdapterView;

import com.dalnevik.AppTest;
import com.dalnevik.imn.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

public class PaintInfoActTest extends AppTest {

    /**
     * Opens a new follow list for the user logged in at that moment and waits for its adapter, so
     * the ids show the server's state after the last toggle.
     */
    private static List<String> myFollows() {
        MyFollowsAct fol = start(MyFollowsAct.class, new Intent(RuntimeEnvironment.getApplication(), MyFollowsAct.class));
        AdapterView<?> lv = fol.findViewById(R.id.myfan_lv);
        waitUntil(() -> lv.getAdapter() != null);
        return ids(lv);
    }

    @Test
    public void painterPage() {
        PaintInfoAct act = paintInfo("2");
        assertEquals("painter", text(act, R.id.ym_content_tool_bar_title));
        assertEquals("Oil and watercolour portraits", text(act, R.id.tv_paint_des));
        // followed by buyer and buyer2, follows nobody
        assertEquals("2", text(act, R.id.tv_paint_fans));
        assertEquals("0", text(act, R.id.tv_paint_gz));
        AdapterView<?> works = act.findViewById(R.id.gv_paint_work);
        // Work 12 is the first cell; after the pull for the second page the grid holds twelve,
        // which puts work 1 in the last cell at index 11.
        assertEquals("12", ids(works).get(0));
        pull(act.findViewById(R.id.rotate_header_list_33), false);
        assertEquals(12, count(works));
        // the last cell (second page) opens the work it shows, as a work of this painter
        tapItem(works, 11);
        Intent work = next(act, ProductDetailAct.class).getIntent();
        assertEquals("1", work.getStringExtra("pid"));
        assertTrue(work.getBooleanExtra("isart", false));
    }

    @Test
    public void followAndUnfollow() {
        // buyer2 follows only this painter
        login("buyer2", "123456");
        PaintInfoAct act = paintInfo("2");
        assertEquals("Following", text(act, R.id.tv_add_focus));
        click(act, R.id.tv_add_focus);
        waitUntil(() -> "Unfollowed".equals(toast()));
        assertEquals("Follow", text(act, R.id.tv_add_focus));
        // After unfollowing, the user's follow list is empty, and after following again it holds
        // only painter 2.
        assertEquals(Arrays.asList(), myFollows());
        click(act, R.id.tv_add_focus);
        waitUntil(() -> "Followed".equals(toast()));
        assertEquals("Following", text(act, R.id.tv_add_focus));
        assertEquals(Arrays.asList("2"), myFollows());
    }

    // a guest logs in on the page of a painter they follow: the button says so, and a tap unfollows
    @Test
    public void loginOnFollowedPainter() {
        PaintInfoAct act = paintInfo("2");
        click(act, R.id.tv_add_focus);
        // A guest's follow tap starts the login screen; the test logs in behind it and then
        // delivers that intent's result with code 20481.
        Intent toLogin = shadowOf(act).getNextStartedActivity();
        login("buyer", "123456");
        shadowOf(act).receiveResult(toLogin, 20481, null);
        // After that result the page shows the state for the user who just logged in, not the
        // guest's.
        assertEquals("Following", text(act, R.id.tv_add_focus));
        click(act, R.id.tv_add_focus);
        waitUntil(() -> "Unfollowed".equals(toast()));
        // The stored follow field is a comma-led list of ids, so unfollowing painter 2 leaves only
        // ",3" for user 1.
        assertEquals(",3", Backend.field("users", "1", "myguanzhu"));
    }

    @Test
    public void guestFollowAsksLogin() {
        PaintInfoAct act = paintInfo("4");
        click(act, R.id.tv_add_focus);
        Intent toLogin = shadowOf(act).getNextStartedActivity();
        // The started intent must target the login screen, because a guest cannot follow.
        assertEquals(LoginAct.class.getName(), toLogin.getComponent().getClassName());
        login("buyer", "123456");
        shadowOf(act).receiveResult(toLogin, 20481, null);
        click(act, R.id.tv_add_focus);
        waitUntil(() -> "Followed".equals(toast()));
        // Following painter 4 after login adds 4 to the end of user 1's stored list.
        assertEquals(",2,3,4", Backend.field("users", "1", "myguanzhu"));
        assertEquals("Following", text(act, R.id.tv_add_focus));
    }
}
