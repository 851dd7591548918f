/*
 * Tests the work detail screen opened with a pid extra: its fields, prices and tips, favourites,
 * chat, buying, and the taps that must be refused. open() waits until both the name and the buying
 * notes have text, so every check after it sees a loaded page. icon() reads the resource the heart
 * image came from, which tells a favourite from a non-favourite. Favourites are kept as an id list
 * in which each id is preceded by a comma. The tests check that list in the cache, in the backend
 * and on the collection screen.
 */
package com.dalnevik.Act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import java.util.List;

import com.dalnevik.AppTest;
import com.dalnevik.imn.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

public class ProductDetailActTest extends AppTest {

    /** Opens a work as the home grid does and waits for its detail and tips. */
    static ProductDetailAct open(String sPid) {
        ProductDetailAct act = start(ProductDetailAct.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductDetailAct.class).putExtra("pid", sPid));
        waitUntil(() -> !text(act, R.id.tv_product_name).isEmpty() && !text(act, R.id.tv_buy_known).isEmpty());
        return act;
    }

    private static int icon(ProductDetailAct act) {
        // The Robolectric shadow gives the resource id the drawable was created from, which the
        // tests compare with R.mipmap.lovono and R.mipmap.loing.
        return shadowOf(((ImageView) act.findViewById(R.id.love)).getDrawable()).getCreatedFromResId();
    }

    private static List<String> myCollection() {
        // Starts a fresh collection screen on each call, so the list reflects the backend as it is
        // now. ids() returns the rows' work ids in order.
        CollectionAct col = start(CollectionAct.class, new Intent(RuntimeEnvironment.getApplication(), CollectionAct.class));
        AdapterView<?> lv = col.findViewById(R.id.collection_lv_show);
        waitUntil(() -> lv.getAdapter() != null);
        return ids(lv);
    }

    @Test
    public void work() {
        ProductDetailAct act = open("1");
        assertEquals("Painter work number 1", text(act, R.id.tv_product_name));
        // in the spring activity: the struck price and the activity price
        assertEquals("100", text(act, R.id.tv_product_disprice));
        assertEquals("Event price: ¥80", text(act, R.id.tv_product_price));
        assertEquals("painter", text(act, R.id.tv_store_painter_name));
        assertEquals("Hand-made portrait in oil", text(act, R.id.tv_buy_ginfo));
        assertEquals("Delivered within 7 days of payment", text(act, R.id.tv_buy_tip));
        assertEquals("Bob Buyer", text(act, R.id.tv_comment_name));
        assertEquals("Lovely work, thank you!", text(act, R.id.tv_comment));
        // Formats the comment's timestamp in the default time zone, so the expected day matches
        // the screen wherever the test runs.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(1700200000000L)),
                text(act, R.id.tv_comment_day));
        assertEquals("Portraits are hand made; allow the delivery days shown.", text(act, R.id.tv_buy_known));
        // The work picture and the store background are waited for, since they may still be empty
        // after the text is shown.
        waitUntil(() -> ((ImageView) act.findViewById(R.id.public_image)).getDrawable() != null
                && ((ImageView) act.findViewById(R.id.iv_store_background)).getDrawable() != null);
        // a guest's buy and chat ask for the login; the screen reads it back
        click(act, R.id.btn_draw_one);
        // A guest's buy only starts the login screen. That intent is kept so its result can be
        // sent back later.
        Intent toLogin = shadowOf(act).getNextStartedActivity();
        assertEquals(LoginAct.class.getName(), toLogin.getComponent().getClassName());
        click(act, R.id.news);
        next(act, LoginAct.class);
        login("buyer", "123456");
        // After the login, the result goes back on request code 20481 with no data. The same buy
        // tap now opens order generation for pid 1.
        shadowOf(act).receiveResult(toLogin, 20481, null);
        click(act, R.id.btn_draw_one);
        assertEquals("1", next(act, GenerateOrderAct.class).getIntent().getStringExtra("pid"));
    }

    @Test
    public void favourite() {
        login("buyer", "123456");
        ProductDetailAct act = open("2");
        // Work 2 starts outside the buyer's favourites.
        assertEquals(R.mipmap.lovono, icon(act));
        click(act, R.id.love);
        waitUntil(() -> "Added to favourites".equals(toast()));
        assertEquals(R.mipmap.loing, icon(act));
        // The new id is appended to the end of the cached list, and the collection lists it first.
        assertEquals(",1,13,2", cached("myshou"));
        assertEquals("2", myCollection().get(0));
        click(act, R.id.love);
        waitUntil(() -> "Removed from favourites".equals(toast()));
        assertEquals(R.mipmap.lovono, icon(act));
        // Removing it leaves the backend list without 2, and the collection no longer shows it.
        assertEquals(",1,13", Backend.field("users", "1", "myshou"));
        assertFalse(myCollection().contains("2"));
    }

    @Test
    public void favouritesChangedOnTwoPages() {
        login("buyer", "123456");
        // Work 13 is already a favourite when this page loads, and the second page then adds 11.
        ProductDetailAct first = open("13");
        assertEquals(R.mipmap.loing, icon(first));
        ProductDetailAct second = open("11");
        click(second, R.id.love);
        waitUntil(() -> "Added to favourites".equals(toast()));
        // the page opened first removes 13 from the list as it is now, keeping 11
        click(first, R.id.love);
        waitUntil(() -> "Removed from favourites".equals(toast()));
        assertEquals(",1,11", cached("myshou"));
        // removing 1 leaves 11
        ShadowToast.reset();
        click(open("1"), R.id.love);
        waitUntil(() -> "Removed from favourites".equals(toast()));
        assertEquals(",11", cached("myshou"));
        // A freshly opened page for 11 still shows it as a favourite.
        assertEquals(R.mipmap.loing, icon(open("11")));
    }

    // without network the detail does not load, and the taps that need it do nothing
    @Test
    public void detailNotLoaded() {
        login("buyer", "123456");
        // The network is off before the screen starts, so its first load fails with the
        // bad-network toast.
        network(false);
        ProductDetailAct act = start(ProductDetailAct.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductDetailAct.class).putExtra("pid", "1"));
        waitUntil(() -> act.getString(R.string.str_network_bad).equals(toast()));
        click(act, R.id.rl_painter_info);
        click(act, R.id.rL_comment_list);
        click(act, R.id.news);
        click(act, R.id.btn_draw_one);
        // None of the four taps may start a screen while the detail is missing.
        assertNull(shadowOf(act).getNextStartedActivity());
    }

    @Test
    public void chat() {
        login("buyer", "123456");
        ProductDetailAct act = open("3");
        click(act, R.id.news);
        // The intent is resolved through the package manager to check that it reaches
        // ConversationAct, and its data carries targetId 2.
        Intent chat = shadowOf(act).getNextStartedActivity();
        assertEquals(ConversationAct.class.getName(),
                act.getPackageManager().resolveActivity(chat, 0).activityInfo.name);
        assertEquals("2", chat.getData().getQueryParameter("targetId"));
        // Starting ConversationAct with the same intent checks that the screen accepts it.
        start(ConversationAct.class, chat);
    }

    @Test
    public void refusedTaps() {
        ProductDetailAct act = open("4");
        // no activity: the plain price
        assertEquals("¥100", text(act, R.id.tv_product_price));
        // Without an activity the struck price is hidden.
        assertEquals(View.GONE, act.findViewById(R.id.tv_product_disprice).getVisibility());
        // a painter cannot buy his own work
        login("painter", "123456");
        act = open("4");
        click(act, R.id.btn_draw_one);
        // The refusal is only a toast, and no screen starts.
        assertEquals(act.getString(R.string.str_can_not_buy_MySelf), toast());
        assertNull(shadowOf(act).getNextStartedActivity());
        // a closed gallery's work is hidden
        ProductDetailAct closed = start(ProductDetailAct.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductDetailAct.class).putExtra("pid", "21"));
        waitUntil(() -> "画馆已关闭".equals(toast()));
        // After the closed-gallery toast the scroll view is left INVISIBLE.
        assertTrue(closed.findViewById(R.id.sv_scroll).getVisibility() == View.INVISIBLE);
    }
}
