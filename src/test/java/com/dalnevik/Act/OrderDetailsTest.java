/*
 * Exercises the buyer's order screen for each order state, the actions it offers, and the screens
 * they lead to: payment, delivered pictures and the comment form. order opens the screen through
 * an ActivityController kept in m_order, so tests can pause and resume it to make it reload. shows
 * waits for a state text and returns the two action labels. Each test changes rows in the shared
 * test backend and reads them back with Backend.field, so the checks cover both the screen and
 * what the server stored.
 */
package com.dalnevik.Act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.dalnevik.imn.R;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import backend.Backend;

public class OrderDetailsTest extends BuyerTest {

    @Before
    public void buyer() {
        login("buyer", "123456");
    }

    /**
     * Holds the controller of the order screen opened last; every order call replaces it, so pause
     * and resume always act on that latest screen.
     */
    private static ActivityController<OrderDetailsAct> m_order;

    static OrderDetailsAct order(String sId) {
        m_order = open(OrderDetailsAct.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailsAct.class).putExtra("orderId", sId));
        OrderDetailsAct a = m_order.get();
        // Waiting for the order number means callers get the loaded order and not an empty layout.
        waitUntil(() -> text(a, R.id.ordDetail_tv_orderNo).equals(sId));
        return a;
    }

    /** Waits until the screen shows the state, and returns its buttons' texts ("" for a hidden second one). */
    static String shows(OrderDetailsAct a, String sState) {
        waitUntil(() -> text(a, R.id.ordDetail_tv_state).equals(sState));
        View tv2 = a.findViewById(R.id.ordDetail_tv2);
        // For example, an unpaid order gives "Close order|Pay" and a closed one gives "Delete
        // order|", where the trailing bar marks the hidden second button.
        return text(a, R.id.ordDetail_tv1) + "|" + (tv2.getVisibility() == View.VISIBLE ? text(a, R.id.ordDetail_tv2) : "");
    }

    @Test
    public void orderDetailsActions() {
        OrderDetailsAct a = order("1011");
        assertEquals("buyer", text(a, R.id.ordDetail_tv_name));
        assertEquals("200", text(a, R.id.ordDetail_tv_price));
        assertEquals("Close order|Pay", shows(a, "Unpaid"));
        click(a, R.id.ordDetail_tv1);
        assertEquals("Delete order|", shows(a, "Closed"));
        assertEquals(a.getString(R.string.str_close_bill_success), toast());
        click(a, R.id.ordDetail_tv1);
        waitUntil(a::isFinishing);
        assertEquals(a.getString(R.string.str_del_bill_success), toast());
        // The stored status shows the deletion reached the backend and did not only finish the
        // screen.
        assertEquals("106", Backend.field("orders", "1011", "attrstatus"));

        OrderDetailsAct b = order("1004");
        assertEquals("Check pictures|Confirm receipt", shows(b, "Waiting for delivery"));
        click(b, R.id.ordDetail_tv2);
        // Confirming receipt of 1004 moves it to Not commented, and the same second button then
        // opens the comment form.
        assertEquals("Check pictures|Comment", shows(b, "Not commented"));
        assertEquals(b.getString(R.string.str_haved_confirmed), toast());
        click(b, R.id.ordDetail_tv2);
        next(b, AddCommentAct.class);
    }

    @Test
    public void checkDeliveredPictures() {
        OrderDetailsAct a = order("1004");
        click(a, R.id.ordDetail_tv1);
        GetPictureAct pics = next(a, GetPictureAct.class);
        GridView grid = pics.findViewById(R.id.gv_upload_bill);
        waitUntil(() -> grid.getAdapter() != null);
        // The grid holds the two delivered pictures; tapping the second one passes its address as
        // the path extra.
        assertEquals(2, grid.getAdapter().getCount());
        row(grid, 1).findViewById(R.id.proFrg_gv_img).performClick();
        Intent intent = shadowOf(pics).peekNextStartedActivity();
        assertEquals("http://www.artshop.example/img/d1004_1.png", intent.getStringExtra("path"));
        PhotoViewActivity photo = next(pics, PhotoViewActivity.class);
        click(photo, R.id.photoView_iv_save);
        String sSaved = toast();
        assertTrue(sSaved, sSaved.startsWith(photo.getString(R.string.str_pic_save_in_success)));
        // The toast is the success prefix followed by the saved file's path, so stripping the
        // prefix gives the file to check.
        File file = new File(sSaved.substring(photo.getString(R.string.str_pic_save_in_success).length()));
        assertTrue(file.length() > 0);
        click(photo, R.id.photoView_iv_save);
        // A second save of the same picture is refused because the file already exists.
        assertEquals(photo.getString(R.string.str_pic_is_exists), toast());
    }

    // What each other order status shows and lets the buyer do, on the order's screen.
    @Test
    public void eachStatusShowsItsActions() {
        assertEquals("Delete order|", shows(order("1002"), "Not received"));
        assertEquals("Delete order|", shows(order("1003"), "Waiting for the painter to accept"));
        assertEquals("Delete order|", shows(order("1006"), "Commented"));
        assertEquals("Delete order|", shows(order("1009"), "Settled"));
        // the discounted price is the one to pay
        OrderDetailsAct a = order("1008");
        assertEquals("80", text(a, R.id.ordDetail_tv_price));
        click(a, R.id.ordDetail_tv2);
        // The price extra given to the next screen is the discounted 80, not the list price.
        assertEquals("80", shadowOf(a).getNextStartedActivity().getStringExtra("price"));
    }

    // The painter delivers while the order is open: back on the screen, both of the new state's actions show.
    @Test
    public void newStateShowsBothActions() {
        OrderDetailsAct a = order("1003");
        assertEquals("Delete order|", shows(a, "Waiting for the painter to accept"));
        // Delivering a picked picture through the upload screen changes order 1003 on the backend
        // while the order screen is not told.
        UploadPictureAct upload = start(UploadPictureAct.class, new Intent().putExtra("orderId", "1003"));
        rows(upload, R.id.gv_upload_bill, 0);
        pick(upload, R.id.ym_content_tool_bar_rightText_right);
        rows(upload, R.id.gv_upload_bill, 1);
        // The test relies on the order screen reloading when it resumes; without the pause and
        // resume it would keep showing the old state.
        m_order.pause();
        m_order.resume();
        assertEquals("Check pictures|Confirm receipt", shows(a, "Waiting for delivery"));
    }

    // An action the server refuses (the order was paid meanwhile) says so, and the screen shows the new state.
    @Test
    public void refusedCloseShowsFailureAndNewState() {
        OrderDetailsAct a = order("1001");
        // Backend.pay changes the order on the server behind the screen, which still offers Close
        // order from its old data.
        Backend.pay("1001");
        click(a, R.id.ordDetail_tv1);
        waitUntil(() -> a.getString(R.string.str_close_bill_failure).equals(toast()));
        assertEquals("Delete order|", shows(a, "Not received"));
    }

    private static PayKindAct payKind(OrderDetailsAct a) {
        click(a, R.id.ordDetail_tv2);
        return next(a, PayKindAct.class);
    }

    @Test
    public void pay() {
        OrderDetailsAct a = order("1011");
        PayKindAct pay = payKind(a);
        assertEquals("200", text(pay, R.id.pay_tv_sum));
        click(pay, R.id.pay_ll_coupon);
        CouponsAct coupons = next(pay, CouponsAct.class);
        ListView list = coupons.findViewById(R.id.coupons_lv);
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount()); // coupon 2 needs 300, coupon 3 is used
        tapItem(list, 0);
        back(pay, coupons);
        // The sum is shown as a decimal: 200 less the coupon's 10 gives 190.0.
        assertEquals("190.0", text(pay, R.id.pay_tv_sum));

        click(pay, R.id.pay_btn_order);
        // Ordering without a chosen payment kind only shows a toast.
        assertEquals(pay.getString(R.string.str_choose_pay_kind), toast());
        click(pay, R.id.pay_iv_alipay);
        click(pay, R.id.pay_btn_order);
        // Without a preset result the Alipay call reports failure and the screen stays open, yet
        // the amount sent, 190, is already stored on the order.
        waitUntil(() -> "支付失败".equals(toast()));
        assertFalse(pay.isFinishing());
        assertEquals("190", Backend.field("orders", "1011", "paid"));

        click(pay, R.id.pay_iv_wechapay);
        click(pay, R.id.pay_btn_order);
        // The WXAPIFactory request is recognised by a prepay id ending in the order id; nothing
        // completes it, so the screen stays open and the stored status keeps its earlier value.
        waitUntil(() -> WXAPIFactory.getLastReqForTest() != null
                && ((PayReq) WXAPIFactory.getLastReqForTest()).prepayId.endsWith("1011"));
        assertFalse(pay.isFinishing());
        assertEquals("0", Backend.field("orders", "1011", "attrstatus"));

        // A preset result makes the next Alipay call end in the success toast and close the
        // screen.
        PayTask.setNextResultForTest("9000", "");
        click(pay, R.id.pay_iv_alipay);
        click(pay, R.id.pay_btn_order);
        waitUntil(pay::isFinishing);
        assertEquals("支付成功", toast());
        // The order is marked paid on the server; pausing first and resuming after back makes the
        // order screen reload and show the paid state.
        Backend.pay("1011");
        m_order.pause();
        back(a, pay);
        m_order.resume();
        assertEquals("Delete order|", shows(a, "Not received"));
        // The coupon used for the successful payment is now stored as used.
        assertEquals("1", Backend.field("coupons", "1", "used"));
    }

    // A coupon lowers the discounted price to pay, and the server charges the same.
    @Test
    public void couponLowersTheDiscountedPrice() {
        PayKindAct pay = payKind(order("1008"));
        click(pay, R.id.pay_ll_coupon);
        CouponsAct coupons = next(pay, CouponsAct.class);
        ListView list = coupons.findViewById(R.id.coupons_lv);
        waitUntil(() -> list.getAdapter() != null);
        tapItem(list, 0);
        back(pay, coupons);
        // On order 1008 the same coupon takes the discounted 80 down to 70.0, and the failed call
        // still stores 70 as the amount charged.
        assertEquals("70.0", text(pay, R.id.pay_tv_sum));
        click(pay, R.id.pay_iv_alipay);
        click(pay, R.id.pay_btn_order);
        waitUntil(() -> "支付失败".equals(toast()));
        assertEquals("70", Backend.field("orders", "1008", "paid"));
    }

    private static AddCommentAct addComment() {
        // Order 1005 offers Comment as its second action, which leads to the comment form.
        OrderDetailsAct a = order("1005");
        click(a, R.id.ordDetail_tv2);
        return next(a, AddCommentAct.class);
    }

    @Test
    public void comment() {
        AddCommentAct c = addComment();
        // a device with its storage card in, whose media scanner keeps the camera's file uri
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // Registering MediaScanner under the media store authority gives the scan request made for
        // the camera file an answer.
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        click(c, R.id.addcomment_iv_first);
        sheet(c, c.getString(R.string.str_takeCamera));
        Intent camera = shadowOf(c).getNextStartedActivity();
        // No camera runs, so png writes an image to the output path the camera intent asked for;
        // the OK result then makes the form start a crop on it.
        png(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(c).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(c).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop's output file is written the same way, and its OK result puts the picture on
        // the form.
        png(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(c).receiveResult(crop, Activity.RESULT_OK, null);
        ((EditText) c.findViewById(R.id.addcomment_edt)).setText("Beautiful, thanks");
        click(c, R.id.ym_content_tool_bar_rightText_right);
        waitUntil(c::isFinishing);
        assertEquals(c.getString(R.string.str_order_comment_success), toast());
        // Submitting changes the stored status of order 1005.
        assertEquals("105", Backend.field("orders", "1005", "attrstatus"));

        CommentListAct list = start(CommentListAct.class, new Intent(RuntimeEnvironment.getApplication(),
                CommentListAct.class).putExtra("pid", "8").putExtra("titleName", "w8").putExtra("price", "150"));
        ListView lv = rows(list, R.id.lv_comment, 1);
        assertEquals("Beautiful, thanks", text(lv, 0, R.id.tv_comment));
        // The new comment on work 8 is listed with one picture, the cropped one.
        assertEquals(1, count(row(lv, 0).findViewById(R.id.gv_commnet_img)));
    }

    // An album left without choosing a picture starts no crop, and the comment goes without one.
    @Test
    public void cancelledAlbumAddsNoPicture() {
        AddCommentAct c = addComment();
        click(c, R.id.addcomment_iv_first);
        sheet(c, c.getString(R.string.str_takeAlbum));
        shadowOf(c).receiveResult(shadowOf(c).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        // A cancelled album result starts nothing more, so no crop is waiting.
        assertNull(shadowOf(c).getNextStartedActivity());
        ((EditText) c.findViewById(R.id.addcomment_edt)).setText("Nice");
        click(c, R.id.ym_content_tool_bar_rightText_right);
        waitUntil(c::isFinishing);
        assertEquals("105", Backend.field("orders", "1005", "attrstatus"));
    }

    // A comment needs text; text alone is sent without a picture.
    @Test
    public void commentWithTextOnly() {
        AddCommentAct c = addComment();
        ((EditText) c.findViewById(R.id.addcomment_edt)).setText("   ");
        click(c, R.id.ym_content_tool_bar_rightText_right);
        // A text of spaces only counts as empty: a toast asks for content and the form stays open.
        assertEquals(c.getString(R.string.str_order_comment_input_content), toast());
        ((EditText) c.findViewById(R.id.addcomment_edt)).setText("Nice");
        click(c, R.id.ym_content_tool_bar_rightText_right);
        waitUntil(c::isFinishing);
        assertEquals("105", Backend.field("orders", "1005", "attrstatus"));
    }

    /** The system's media provider as far as MediaStore.scanFile uses it. */
    public static class MediaScanner extends android.content.ContentProvider {
        @Override
        public android.os.Bundle call(String method, String arg, android.os.Bundle in) {
            android.os.Bundle out = new android.os.Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded so it can answer calls.
            return true;
        }

        @Override
        public android.database.Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            return null;
        }

        @Override
        public String getType(Uri u) {
            return null;
        }

        @Override
        public Uri insert(Uri u, android.content.ContentValues v) {
            return null;
        }

        @Override
        public int delete(Uri u, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri u, android.content.ContentValues v, String s, String[] a) {
            return 0;
        }
    }
}
