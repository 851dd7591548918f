/*
 * Tests buying a work, from its detail page to the order form. It covers the checks the form makes
 * before sending, how style and background change the price, and what the backend records. Each
 * test signs in as "buyer", user "1" on the backend. orderForm() reaches a loaded form, and
 * submit() sends it and returns the new order's id from the intent that opens its details.
 * Backend.field and Backend.idOf read the stored orders, so tests can check both what was created
 * and that nothing was.
 */
package com.dalnevik.Act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.dalnevik.imn.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.Backend;

public class BuyingTest extends BuyerTest {

    @Before
    public void buyer() {
        login("buyer", "123456");
    }

    /** From the work's page to its order form, loaded. Work 1 is in the 80% spring activity, work 5 in none. */
    private GenerateOrderAct orderForm(String sPid) {
        // The pid extra selects the work. Waiting for the product name and then the painter name
        // ensures both screens have finished loading before the form is used.
        ProductDetailAct detail = start(ProductDetailAct.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductDetailAct.class).putExtra("pid", sPid));
        waitUntil(() -> text(detail, R.id.tv_product_name).equals("Painter work number " + sPid));
        click(detail, R.id.btn_draw_one);
        GenerateOrderAct form = next(detail, GenerateOrderAct.class);
        waitUntil(() -> text(form, R.id.genOrder_tv_painter).equals("painter"));
        return form;
    }

    @Test
    public void placeOrder() {
        GenerateOrderAct form = orderForm("1");
        assertEquals("Painter work number 1", text(form, R.id.genOrder_tv_pName));
        assertEquals("buyer", text(form, R.id.genOrder_tv_name));
        // The photo comes from the sheet's camera entry, and takePhoto answers that camera
        // request.
        click(form, R.id.genOrder_iv_photo);
        sheet(form, form.getString(R.string.str_takeCamera));
        takePhoto(form);
        click(form, R.id.genOrder_iv_check);
        BuyNoteAct note = next(form, BuyNoteAct.class);
        click(note, R.id.buyNote_agree);
        back(form, note);
        ((EditText) form.findViewById(R.id.genOrder_edt_message)).setText("With a blue sky");
        click(form, R.id.genOrder_btn_order);
        // The details screen starts only after the backend has answered the order, hence the wait.
        waitUntil(() -> shadowOf(form).peekNextStartedActivity() != null);
        OrderDetailsAct order = next(form, OrderDetailsAct.class);
        String sId = order.getIntent().getStringExtra("orderId");
        waitUntil(() -> text(order, R.id.ordDetail_tv_orderNo).equals(sId));
        assertEquals("With a blue sky", text(order, R.id.ordDetail_tv_msg));
        assertEquals("Unpaid", text(order, R.id.ordDetail_tv_state));
        // The stored and shown price, 80, is the discounted sum the form showed for work 1.
        assertEquals("80", text(order, R.id.ordDetail_tv_price));
        assertEquals("1", Backend.field("orders", sId, "uid"));
        // The uploaded photo is stored on the order as a URL.
        assertTrue(Backend.field("orders", sId, "infopic").startsWith("http://"));
    }

    private static String submit(GenerateOrderAct form) {
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity can then
        // take it and read its orderId.
        click(form, R.id.genOrder_btn_order);
        waitUntil(() -> shadowOf(form).peekNextStartedActivity() != null);
        return shadowOf(form).getNextStartedActivity().getStringExtra("orderId");
    }

    // The form sends nothing before the notes are ticked and a photo is chosen; the order then costs what it showed.
    @Test
    public void orderFormNeedsNotesAndPhoto() {
        GenerateOrderAct form = orderForm("5");
        // Work 5 is in no activity, so the sum is the undiscounted 100.0.
        assertEquals("100.0", text(form, R.id.genOrder_tv_sum));
        click(form, R.id.genOrder_btn_order);
        assertEquals(form.getString(R.string.str_read_Order_note), toast());
        click(form, R.id.genOrder_iv_check);
        BuyNoteAct note = next(form, BuyNoteAct.class);
        // Leaving the notes by the toolbar back does not count as agreeing, so the form still
        // refuses to send.
        click(note, R.id.ym_content_tool_bar_btn_left);
        back(form, note);
        click(form, R.id.genOrder_btn_order);
        assertEquals(form.getString(R.string.str_read_Order_note), toast());
        click(form, R.id.genOrder_iv_check);
        note = next(form, BuyNoteAct.class);
        click(note, R.id.buyNote_agree);
        back(form, note);
        click(form, R.id.genOrder_iv_check);
        // Once the notes are agreed, ticking again only shows the already-read toast.
        assertEquals(form.getString(R.string.str_order_read_alread), toast());
        click(form, R.id.genOrder_btn_order);
        assertEquals(form.getString(R.string.str_order_upload_photo), toast());
        settle(300);
        // The id found for user 1 is still 1011 after the refused sends, so no order was created.
        assertEquals("1011", Backend.idOf("orders", "uid", "1"));
        pick(form, R.id.genOrder_iv_photo);
        String sId = submit(form);
        assertEquals("100", Backend.field("orders", sId, "price"));
        // An lprice of "0" goes with a work that is in no activity.
        assertEquals("0", Backend.field("orders", sId, "lprice"));
    }

    // Style and background set the price, the activity's discount applies to both; the order keeps them.
    @Test
    public void styleAndBackgroundSetThePrice() {
        GenerateOrderAct form = orderForm("1");
        // Worked sums at 80%: head 80 (100), half body 120 (150), half body with background 144
        // (180), whole body with background 184 (230), and whole body alone 160 (200). The
        // background thus adds 30 before discount.
        assertEquals("80.0", text(form, R.id.genOrder_tv_sum));
        click(form, R.id.styleLable_rb_halfBody);
        assertEquals("120.0", text(form, R.id.genOrder_tv_sum));
        click(form, R.id.styleLable_cb_bg);
        assertEquals("144.0", text(form, R.id.genOrder_tv_sum));
        click(form, R.id.styleLable_rb_holeBody);
        assertEquals("184.0", text(form, R.id.genOrder_tv_sum));
        click(form, R.id.styleLable_cb_bg);
        assertEquals("160.0", text(form, R.id.genOrder_tv_sum));
        // Background is ticked again, so the order is whole body with background: price 230 before
        // the discount and lprice 184 after it.
        click(form, R.id.styleLable_cb_bg);
        pick(form, R.id.genOrder_iv_photo);
        click(form, R.id.genOrder_iv_check);
        BuyNoteAct note = next(form, BuyNoteAct.class);
        click(note, R.id.buyNote_agree);
        back(form, note);
        String sId = submit(form);
        assertEquals("230", Backend.field("orders", sId, "price"));
        assertEquals("184", Backend.field("orders", sId, "lprice"));
        assertEquals("3", Backend.field("orders", sId, "catgid"));
        assertEquals("1", Backend.field("orders", sId, "catxid"));
    }

    // An order form left without its details (no network) orders nothing and prices no style.
    @Test
    public void formWithoutDetailsOrdersNothing() {
        // The details load fails, leaving the form without prices. The network is back on before
        // the clicks, so any send would reach the backend.
        network(false);
        GenerateOrderAct form = start(GenerateOrderAct.class,
                new Intent(RuntimeEnvironment.getApplication(), GenerateOrderAct.class).putExtra("pid", "5"));
        waitUntil(() -> form.getString(R.string.str_network_bad).equals(toast()));
        network(true);
        click(form, R.id.styleLable_rb_halfBody);
        click(form, R.id.genOrder_iv_check);
        BuyNoteAct note = next(form, BuyNoteAct.class);
        click(note, R.id.buyNote_agree);
        back(form, note);
        pick(form, R.id.genOrder_iv_photo);
        click(form, R.id.genOrder_btn_order);
        settle(300);
        // No screen was started and user 1's last order id is unchanged, so the send did nothing.
        assertNull(shadowOf(form).getNextStartedActivity());
        assertEquals("1011", Backend.idOf("orders", "uid", "1"));
    }

    // A closed order form no longer takes the photos picked for the next one.
    @Test
    public void closedFormTakesNoPhotos() {
        // closed here, as the system does with a finished screen
        ActivityController<GenerateOrderAct> first = Robolectric.buildActivity(GenerateOrderAct.class,
                new Intent(RuntimeEnvironment.getApplication(), GenerateOrderAct.class).putExtra("pid", "5")).setup();
        // This form is built with its own controller so that it can be paused, stopped and
        // destroyed, which start() does not allow.
        waitUntil(() -> text(first.get(), R.id.genOrder_tv_painter).equals("painter"));
        click(first.get(), R.id.ym_content_tool_bar_btn_left);
        first.pause().stop().destroy();
        GenerateOrderAct form = orderForm("5");
        pick(form, R.id.genOrder_iv_photo);
        // After a photo is picked for the new form, the destroyed first form must no longer be
        // registered on the default EventBus.
        assertFalse(EventBus.getDefault().isRegistered(first.get()));
    }
}
