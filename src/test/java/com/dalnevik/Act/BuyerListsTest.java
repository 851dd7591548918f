/*
 * Tests the lists a buyer reaches from the personal centre: orders by tab, coupons, collection,
 * follows, fans, cart and contact. Each test starts signed in as "buyer" with the centre open, and
 * centre() clicks one of its rows and returns the screen that row started. post() changes backend
 * data over HTTP before a screen loads, as another client would, so counts and first rows can be
 * checked against the new data. Several tests turn the network off to check that failed reloads
 * show a message, end, and leave lists empty.
 */
package com.dalnevik.Act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.dalnevik.imn.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class BuyerListsTest extends BuyerTest {

    /**
     * The centre opened before each test; centre() starts every other screen from it.
     */
    private PersonInfoAct m_centre;

    @Before
    public void buyer() {
        login("buyer", "123456");
        m_centre = start(PersonInfoAct.class, new Intent(RuntimeEnvironment.getApplication(), PersonInfoAct.class));
    }

    /** Opens a row of the personal centre. */
    private <T extends Activity> T centre(int nRow, Class<T> cls) {
        // nRow is the view id of a centre row, not a list index.
        click(m_centre, nRow);
        return next(m_centre, cls);
    }

    /** A form POST to the backend, as another client of it would make. */
    private static void post(String sAction, String sBody) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(
                    "http://www.artshop.example/index.php?g=Wap&m=NewFaceApp&a=" + sAction).openConnection();
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(sBody.getBytes(StandardCharsets.UTF_8));
            }
            // Any status but 200 fails the test. The reply stream is closed because the body
            // itself is not needed.
            assertEquals(200, c.getResponseCode());
            c.getInputStream().close();
        } catch (java.io.IOException e) {
            // A network failure is rethrown as AssertionError, so it fails the test without every
            // caller having to declare IOException.
            throw new AssertionError(e);
        }
    }

    @Test
    public void myOrders() {
        BillAct bill = centre(R.id.personCenter_tv_bill, BillAct.class);
        // The first page holds 10 orders. Pulling up for more brings the no-more toast and leaves
        // the count at 10.
        ListView lv = rows(bill, R.id.lv_artist_bill, 10);
        pull(bill.findViewById(R.id.rotate_header_list_view_frame), false);
        waitUntil(() -> bill.getString(R.string.str_bill_nomore).equals(toast()));
        assertEquals(10, lv.getAdapter().getCount());
        tab(bill, 1);
        // Tab 1 shows 3 unpaid orders; the one at index 1 is order 1008, priced 80, and opens its
        // details.
        ListView unpaid = rows(bill, R.id.lv_artist_bill, 3);
        assertEquals("80", text(unpaid, 1, R.id.order_lv_tv_price)); // order 1008, discounted
        tapItem(unpaid, 1);
        OrderDetailsAct order = next(bill, OrderDetailsAct.class);
        waitUntil(() -> text(order, R.id.ordDetail_tv_orderNo).equals("1008"));
        tab(bill, 2);
        rows(bill, R.id.lv_artist_bill, 3);
        tab(bill, 3);
        assertEquals("Painter work number 8", text(rows(bill, R.id.lv_artist_bill, 1), 0, R.id.order_lv_tv_pic));
    }

    // A tab without orders shows the empty view, and the next tab with orders shows its list again.
    @Test
    public void emptyTabShowsNoOrders() {
        // buyer2 has one order in the first tab and none in the second.
        login("buyer2", "123456");
        BillAct bill = start(BillAct.class, new Intent(RuntimeEnvironment.getApplication(), BillAct.class));
        rows(bill, R.id.lv_artist_bill, 1);
        tab(bill, 1);
        // The tab's views change after a delay, so the looper clock is run on 300 ms before
        // waiting.
        later(300);
        waitUntil(() -> bill.findViewById(R.id.ll_no_artist_bill).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, bill.findViewById(R.id.rotate_header_list_view_frame).getVisibility());
        tab(bill, 2);
        later(300);
        waitUntil(() -> bill.findViewById(R.id.rotate_header_list_view_frame).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, bill.findViewById(R.id.ll_no_artist_bill).getVisibility());
    }

    // A reload that fails (no network) says so and ends; the next pull loads again.
    @Test
    public void failedReloadEnds() {
        BillAct bill = centre(R.id.personCenter_tv_bill, BillAct.class);
        rows(bill, R.id.lv_artist_bill, 10);
        PtrFrameLayout frame = bill.findViewById(R.id.rotate_header_list_view_frame);
        // A pull with the network off must end with the bad-network toast. The next pull, with the
        // network back, must load all 10 rows again, which shows the failed refresh had finished.
        network(false);
        pull(frame, true);
        assertEquals(bill.getString(R.string.str_network_bad), toast());
        network(true);
        pull(frame, true);
        rows(bill, R.id.lv_artist_bill, 10);
    }

    @Test
    public void myCoupons() {
        CouponsAct coupons = centre(R.id.personCenter_tv_coupon, CouponsAct.class);
        ListView lv = rows(coupons, R.id.coupons_lv, 2); // coupon 3 is used
        assertTrue(text(lv, 0, R.id.coupon_tv_money).contains("10"));
        tapItem(lv, 0);
        assertTrue(!coupons.isFinishing());
        click(coupons, R.id.ym_content_tool_bar_btn_left);
        assertTrue(coupons.isFinishing());
    }

    @Test
    public void myCollection() {
        // Marks works 2 to 12 as favourites of user 1. With the work already in the collection
        // this makes 13, shown 10 per page with work 12, the newest, first.
        for (int pid = 2; pid <= 12; pid++) {
            post("Setmyguanzhu", "uid=1&iszan=1&pid=" + pid);
        }
        CollectionAct coll = centre(R.id.personCenter_tv_collection, CollectionAct.class);
        ListView lv = rows(coll, R.id.collection_lv_show, 10);
        assertEquals("Painter work number 12", text(lv, 0, R.id.collectionlist_tv_painterName));
        pull(coll.findViewById(R.id.refresh_collection), false);
        // The pull loads the remaining 3 rows. Row index 12 is then the oldest favourite, whose
        // pid is "1".
        waitUntil(() -> lv.getAdapter().getCount() == 13);
        tapItem(lv, 12);
        assertEquals("1", shadowOf(coll).getNextStartedActivity().getStringExtra("pid")); // the oldest favourite
    }

    @Test
    public void myFollows() {
        MyFollowsAct follows = centre(R.id.personCenter_tv_follows, MyFollowsAct.class);
        ListView lv = rows(follows, R.id.myfan_lv, 2);
        // The second followed painter is "cartoonist", and tapping it passes artid "3" to
        // PaintInfoAct.
        assertEquals("cartoonist", text(lv, 1, R.id.myfan_lv_tv_name));
        tapItem(lv, 1);
        Intent intent = shadowOf(follows).getNextStartedActivity();
        assertEquals(PaintInfoAct.class.getName(), intent.getComponent().getClassName());
        assertEquals("3", intent.getStringExtra("artid"));
    }

    // the screen read the followed ids when it opened, without 4: a row view reused for 4 shows
    // the not-followed icon, as a new one does
    @Test
    public void followsRowReused() {
        MyFollowsAct follows = centre(R.id.personCenter_tv_follows, MyFollowsAct.class);
        ListView lv = rows(follows, R.id.myfan_lv, 2);
        // Follows artist 4 after the screen has already read its followed ids, then refreshes so
        // that a third row appears.
        post("addguanzhu", "uid=1&artid=4");
        pull(follows.findViewById(R.id.refresh_myStyle), true);
        assertEquals(3, lv.getAdapter().getCount());
        // Passing row 0's view as convertView makes the adapter reuse it for position 2. Its icon
        // must be the not-followed wsc image rather than whatever the reused view showed.
        View reused = lv.getAdapter().getView(2, row(lv, 0), lv);
        ImageView icon = reused.findViewById(R.id.myfan_lv_iv_gz);
        assertEquals(R.mipmap.wsc, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    // a refresh that gets no rows leaves each list empty, not showing rows of a cleared list
    @Test
    public void refreshWithoutNetwork() {
        // Makes user 8 a follower of artist 1, so the fans list has a row that the refresh must
        // clear.
        post("addguanzhu", "uid=8&artid=1");
        Activity[] acts = {centre(R.id.personCenter_tv_follows, MyFollowsAct.class),
                centre(R.id.personCenter_tv_fans, MyFansAct.class),
                centre(R.id.personCenter_tv_collection, CollectionAct.class)};
        int[] lists = {R.id.myfan_lv, R.id.myfan_lv, R.id.collection_lv_show};
        int[] frames = {R.id.refresh_myStyle, R.id.refresh_myStyle, R.id.refresh_collection};
        // Row counts expected before the network goes off: 2 follows, 1 fan and 2 favourites.
        int[] n = {2, 1, 2};
        for (int i = 0; i < acts.length; i++) {
            rows(acts[i], lists[i], n[i]);
        }
        network(false);
        for (int i = 0; i < acts.length; i++) {
            PtrFrameLayout frame = acts[i].findViewById(frames[i]);
            pull(frame, true);
            // ListView.getCount asks the adapter, so 0 means each list's data was emptied, not
            // merely hidden.
            assertEquals(0, ((ListView) acts[i].findViewById(lists[i])).getCount());
        }
    }

    @Test
    public void myFans() {
        // User 8 is buyer2, whose name the single fan row must show.
        post("addguanzhu", "uid=8&artid=1");
        MyFansAct fans = centre(R.id.personCenter_tv_fans, MyFansAct.class);
        ListView lv = rows(fans, R.id.myfan_lv, 1);
        assertEquals("buyer2", text(lv, 0, R.id.myfan_lv_tv_name));
    }

    @Test
    public void shoppingCartAndContact() {
        // Both screens are checked only for their toolbar title and that the left toolbar button
        // finishes them.
        ShoppingCartAct cart = centre(R.id.personCenter_tv_cart, ShoppingCartAct.class);
        assertEquals(cart.getString(R.string.str_shoppingcart), text(cart, R.id.ym_content_tool_bar_title));
        click(cart, R.id.ym_content_tool_bar_btn_left);
        assertTrue(cart.isFinishing());
        ConnectionAct contact = centre(R.id.personCenter_tv_connection, ConnectionAct.class);
        assertEquals(contact.getString(R.string.str_connection), text(contact, R.id.ym_content_tool_bar_title));
        click(contact, R.id.ym_content_tool_bar_btn_left);
        assertTrue(contact.isFinishing());
    }
}
