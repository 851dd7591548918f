/*
 * Drives the painter's order screens against the test backend: the paged bill list, order details,
 * price change, picture delivery and the client list. Each test logs in, opens a screen and waits
 * on visible results such as rows, toasts or a finishing screen. It then checks both the screen
 * and the fields the backend stored. details() is the shared step that follows a row tap to the
 * order detail screen and waits for it to load. Several tests switch the network off to check that
 * a failed load clears or keeps the list as expected.
 */
package com.dalnevik.Act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.dalnevik.imn.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Test;
import org.robolectric.Shadows;

import java.util.Arrays;

import backend.Backend;

public class PainterOrdersTest extends PainterBase {

    /**
     * Returns the detail screen the last tap started. The action button turning visible is taken
     * as the sign that the order has loaded, so callers can read the screen and click the button
     * at once.
     */
    static ArtistOrderDetailsAct details(Activity from) {
        ArtistOrderDetailsAct d = next(from, ArtistOrderDetailsAct.class);
        waitUntil(() -> d.findViewById(R.id.artOrder_tv_action).getVisibility() == View.VISIBLE);
        return d;
    }

    /** Orders, paged; an unpaid order's price changes after the screen's checks and the server's refusal. */
    @Test
    public void changeOrderPrice() {
        login("painter", "123456");
        PicGalleryAct hub = start(PicGalleryAct.class, new Intent());
        click(hub, R.id.ll_billing);
        PainterBillAct bill = next(hub, PainterBillAct.class);
        AbsListView list = rows(bill, R.id.lv_artist_bill, 10);
        // pull(..., false) asks for the next page. With ten orders in all it comes back empty, so
        // the list keeps exactly its first ten rows.
        pull(bill.findViewById(R.id.rotate_header_list_view_frame), false);
        waitUntil(() -> "没有更多订单".equals(toast()));
        assertEquals(10, list.getAdapter().getCount());

        // The last row is order 1001, the oldest, since the newest order is listed first.
        tapItem(list, 9);
        ArtistOrderDetailsAct order = details(bill);
        assertEquals("1001", order.getIntent().getStringExtra("orderId"));
        click(order, R.id.artOrder_tv_action);
        ModifyPriceActivity modify = next(order, ModifyPriceActivity.class);
        // Saving with an empty field is refused on the screen.
        click(modify, R.id.ym_content_tool_bar_rightText_right);
        assertEquals("修改价格不能为空", toast());
        // 150 is refused as unchanged, so it must equal the order's current price.
        type(modify, R.id.et_modify_price, "150");
        click(modify, R.id.ym_content_tool_bar_rightText_right);
        assertEquals("价格参数未变", toast());
        // 0 passes the screen's checks and reaches the server. The server refuses it, its message
        // is shown, and the editor stays open.
        type(modify, R.id.et_modify_price, "0");
        click(modify, R.id.ym_content_tool_bar_rightText_right);
        waitUntil(() -> "Enter a valid price".equals(toast()));
        assertFalse(modify.isFinishing());

        type(modify, R.id.et_modify_price, "120");
        click(modify, R.id.ym_content_tool_bar_rightText_right);
        // 120 is accepted: the editor finishes, the backend holds the new price, and row 9 of the
        // bill list shows it without a reload.
        waitUntil(modify::isFinishing);
        assertEquals("120", Backend.field("orders", "1001", "price"));
        assertEquals("120", text(list, 9, R.id.item_artist_order_tv_price));
    }

    /** A reload that fails (no network) leaves no row of the dropped orders to tap, after a pull or a tab switch. */
    @Test
    public void failedReloadLeavesNoDroppedRows() {
        login("painter", "123456");
        PainterBillAct bill = start(PainterBillAct.class, new Intent());
        AbsListView list = rows(bill, R.id.lv_artist_bill, 10);
        PtrFrameLayout frame = bill.findViewById(R.id.rotate_header_list_view_frame);
        // With the network off a pull-to-refresh fails. The old rows must be dropped, giving a
        // count of 0, rather than left to be tapped.
        network(false);
        pull(frame, true);
        assertEquals(0, count(list));
        network(true);
        // Restoring the network and refreshing brings the ten rows back, so the tab switch below
        // starts from a full list.
        pull(frame, true);
        rows(bill, R.id.lv_artist_bill, 10);
        network(false);
        // A tab switch whose load fails must empty the list in the same way.
        tab(bill, 2);
        assertEquals(0, count(list));
    }

    /** A tab chosen before the last tab's orders arrive shows the orders of the tab chosen only. */
    @Test
    public void quickTabSwitchShowsTheChosenTab() {
        login("painter", "123456");
        PainterBillAct bill = start(PainterBillAct.class, new Intent());
        AbsListView list = rows(bill, R.id.lv_artist_bill, 10);
        ((ViewGroup) ((ViewGroup) bill.findViewById(R.id.ym_scrollIndicatorView)).getChildAt(0)).getChildAt(1).performClick();
        tab(bill, 2);
        // Gives tab 1's late answer time to arrive. It must not replace tab 2's orders, 1010 and
        // 1003.
        settle(300);
        assertEquals(Arrays.asList("1010", "1003"), ids(list));
    }

    /** A load-more that comes back empty, or fails, is asked for again by the next pull: the order moved to that page shows. */
    @Test
    public void loadMoreAsksAgainForAnEmptyOrFailedPage() {
        login("painter", "123456");
        PainterBillAct bill = start(PainterBillAct.class, new Intent());
        rows(bill, R.id.lv_artist_bill, 10);
        PtrFrameLayout frame = bill.findViewById(R.id.rotate_header_list_view_frame);
        pull(frame, false);
        waitUntil(() -> "没有更多订单".equals(toast()));
        placeOrder("1", "5"); // the newest order comes first, so the oldest moves to page 2
        network(false);
        // The load-more for page 2 fails without network. The next pull must still ask for page 2
        // rather than skip past it.
        pull(frame, false);
        waitUntil(() -> bill.getString(R.string.str_network_bad).equals(toast()));
        network(true);
        pull(frame, false);
        // The retried page 2 brings the moved order 1001 as the eleventh row, index 10.
        assertEquals("1001", ids(rows(bill, R.id.lv_artist_bill, 11)).get(10));
    }

    /** A paid order of the "to deliver" tab: the painter uploads a picture, then the buyer sees it. */
    @Test
    public void deliverPictures() {
        login("painter", "123456");
        PainterBillAct bill = start(PainterBillAct.class, new Intent());
        rows(bill, R.id.lv_artist_bill, 10);
        tab(bill, 2);
        // The to-deliver tab holds two orders, and its second row is order 1003.
        tapItem(rows(bill, R.id.lv_artist_bill, 2), 1);
        ArtistOrderDetailsAct order = details(bill);
        assertEquals("1003", order.getIntent().getStringExtra("orderId"));
        click(order, R.id.artOrder_tv_action);
        UploadPictureAct upload = next(order, UploadPictureAct.class);
        // The upload grid starts empty. Picking a picture through the toolbar button uploads it
        // and adds one cell.
        rows(upload, R.id.gv_upload_bill, 0);
        pick(upload, R.id.ym_content_tool_bar_rightText_right);
        rows(upload, R.id.gv_upload_bill, 1);
        // The upload sets the order's attrstatus field in the backend to 103.
        assertEquals("103", Backend.field("orders", "1003", "attrstatus"));

        // After switching to the buyer account, the picture screen for the same order shows the
        // one uploaded picture.
        login("buyer", "123456");
        GetPictureAct pics = start(GetPictureAct.class, new Intent().putExtra("orderId", "1003"));
        rows(pics, R.id.gv_upload_bill, 1);
    }

    /** A commented order shows as commented to its painter. */
    @Test
    public void commentedOrderState() {
        login("painter", "123456");
        ArtistOrderDetailsAct order = start(ArtistOrderDetailsAct.class, new Intent().putExtra("orderId", "1006"));
        // The state label stays empty until the detail has loaded.
        waitUntil(() -> !text(order, R.id.artOrder_tv_state).isEmpty());
        assertEquals(order.getString(R.string.str_haved_comment), text(order, R.id.artOrder_tv_state));
    }

    /** My clients, paged; after the last (empty) page a client's row still opens that client's order. */
    @Test
    public void myClients() {
        login("painter", "123456");
        MyClientAct clients = start(MyClientAct.class, new Intent());
        AbsListView list = rows(clients, R.id.lv_comment, 7);
        // Seven clients fill the first page, and this load-more comes back empty.
        pull(clients.findViewById(R.id.rotate_header_list_33), false);
        waitUntil(() -> clients.getString(R.string.str_no_further_client).equals(toast()));
        // The empty page must leave the rows in place: the seventh row still starts the detail
        // screen of its order, 1002.
        tapItem(list, 6);
        Intent i = Shadows.shadowOf(clients).getNextStartedActivity();
        assertEquals(ArtistOrderDetailsAct.class.getName(), i.getComponent().getClassName());
        assertEquals("1002", i.getStringExtra("orderId"));
    }
}
