/*
 * Tests a painter's own screens, signed in as "painter", user "2" on the backend. It covers the
 * gallery hub and where each row leads, closing and reopening the gallery, the temporary notice,
 * the review of styles, and a style's base prices. Results are checked on the backend with
 * Backend.field, in the local cache with cached(), and in what the screens show.
 */
package com.dalnevik.Act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;

import com.dalnevik.imn.R;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

public class GalleryTest extends PainterBase {

    static int colour(Activity a, int id) {
        // The cast expects a plain ColorDrawable background; any other drawable throws
        // ClassCastException.
        return ((ColorDrawable) a.findViewById(id).getBackground()).getColor();
    }

    /** The hub from the personal centre: name and info; each row opens its screen. */
    @Test
    public void picGalleryHub() {
        login("painter", "123456");
        PersonInfoAct centre = start(PersonInfoAct.class, new Intent());
        click(centre, R.id.personCenter_tv_painter);
        PicGalleryAct hub = next(centre, PicGalleryAct.class);
        assertEquals("painter", text(hub, R.id.picgallery_tv_user));
        assertEquals("Oil and watercolour portraits", text(hub, R.id.picgallery_tv_info));

        // rows and screens are parallel arrays: clicking rows[i] must start screens[i]. The
        // settings row, for example, opens PersonInfoAct.
        int[] rows = {R.id.btn_manage, R.id.ll_publicWorks, R.id.ll_kinds, R.id.ll_billing, R.id.ll_income, R.id.ll_actions,
                R.id.ll_customers, R.id.ll_settings, R.id.ll_sysNotify, R.id.ll_cusMessage};
        Class<?>[] screens = {ManageGalleryAct.class, PublicWorksAct.class, ClassifyWorkAct.class, PainterBillAct.class,
                MyIncomeAct.class, InvitedActivityAct.class, MyClientAct.class, PersonInfoAct.class, SystemNotify.class,
                CustomMessageAct.class};
        for (int i = 0; i < rows.length; i++) {
            click(hub, rows[i]);
            // getNextStartedActivity removes the intent it returns, so each loop step sees only
            // the screen started by its own click.
            assertEquals(screens[i].getName(),
                    Shadows.shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** Close, then reopen: the server, the cache, the label and the hub's button colour follow. */
    @Test
    public void closeAndReopenGallery() {
        login("painter", "123456");
        PicGalleryAct hub = start(PicGalleryAct.class, new Intent());
        click(hub, R.id.btn_manage);
        ManageGalleryAct manage = next(hub, ManageGalleryAct.class);
        assertEquals(manage.getString(R.string.str_close_gallery), text(manage, R.id.tv_close_gallery));

        click(manage, R.id.rl_close_gallery);
        confirm();
        // Both the backend and the cache must reach "1". Then the label must show the open text
        // and the hub's button the ym_tuse colour.
        waitUntil(() -> "1".equals(Backend.field("users", "2", "isclose")) && "1".equals(cached("isclose")));
        assertEquals(manage.getString(R.string.str_open_gallery), text(manage, R.id.tv_close_gallery));
        assertEquals(manage.getColor(R.color.ym_tuse), colour(hub, R.id.btn_manage));

        click(manage, R.id.rl_close_gallery);
        confirm();
        // Reopening returns the cached and backend values to "0" and the button to ym_line_normal.
        waitUntil(() -> "0".equals(cached("isclose")));
        assertEquals("0", Backend.field("users", "2", "isclose"));
        assertEquals(manage.getString(R.string.str_close_gallery), text(manage, R.id.tv_close_gallery));
        assertEquals(manage.getColor(R.color.ym_line_normal), colour(hub, R.id.btn_manage));
    }

    /** The notice must not be empty; once saved it is on the server and shown next time. */
    @Test
    public void temporaryNotice() {
        login("painter", "123456");
        TemporaryNotifyAct notify = start(TemporaryNotifyAct.class, new Intent());
        // A single space counts as empty, so saving is refused.
        type(notify, R.id.et_temp_notify, " ");
        click(notify, R.id.ym_content_tool_bar_rightText_right);
        assertEquals(notify.getString(R.string.str_order_notice_no_empty), toast());
        type(notify, R.id.et_temp_notify, "Back on 1 May");
        click(notify, R.id.ym_content_tool_bar_rightText_right);
        confirm();
        waitUntil(() -> "Back on 1 May".equals(Backend.field("users", "2", "alertmsg")));
        waitUntil(() -> notify.getString(R.string.str_modify_success).equals(toast()));
        // A freshly started screen shows the saved text, so the notice outlives the screen that
        // saved it.
        assertEquals("Back on 1 May", text(start(TemporaryNotifyAct.class, new Intent()), R.id.et_temp_notify));
    }

    /** Passed, under-review and not-applied styles; applying for one with a picture moves it under review. */
    @Test
    public void styleReview() {
        login("painter", "123456");
        ReviewStatusAct review = start(ReviewStatusAct.class, new Intent());
        // Before applying: 2 passed styles, 1 under review and 3 not applied.
        ListView pass = rows(review, R.id.lv_review_pass, 2);
        rows(review, R.id.review_under, 1);
        ListView no = rows(review, R.id.review_no, 3);
        tapItem(pass, 0);
        assertEquals(review.getString(R.string.str_has_been_approved), toast());

        // Tapping a not-applied style asks for confirmation before the upload screen opens.
        tapItem(no, 0);
        confirm();
        StyleCheckUploadAct upload = next(review, StyleCheckUploadAct.class);
        // submitting without a picture: told so, and the screen stays usable
        click(upload, R.id.success_btn);
        settle(100);
        assertEquals("请上传符合该风格的作品", toast());
        // No dialog may be left showing after the refusal, so the screen stays usable.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        pick(upload, R.id.iv_style_check);
        click(upload, R.id.success_btn);
        waitUntil(upload::isFinishing);
        // After a successful upload the style has moved: 2 under review and 2 not applied.
        rows(review, R.id.review_under, 2);
        rows(review, R.id.review_no, 2);
        assertEquals("Submitted for review", toast());
    }

    /** The four base prices of a style: loaded, changed and saved. */
    @Test
    public void basePrices() {
        login("painter", "123456");
        ManageGalleryAct manage = start(ManageGalleryAct.class, new Intent());
        click(manage, R.id.rl_set_price);
        SelectStyleAct select = next(manage, SelectStyleAct.class);
        // The second style is Watercolour, reopened below as catid "2".
        tapItem(rows(select, R.id.pwa_lv, 2), 1);
        SetPriceActivity price = next(select, SetPriceActivity.class);
        waitUntil(() -> "100".equals(text(price, R.id.head_img_price)));
        assertEquals("Watercolour", text(price, R.id.style1));
        assertEquals("10", text(price, R.id.full_body_day));
        // The toolbar's right text opens SetPriceStateAct, while the price screen stays open for
        // the edits that follow.
        click(price, R.id.ym_content_tool_bar_rightText_right);
        next(price, SetPriceStateAct.class);

        type(price, R.id.head_img_price, "120");
        type(price, R.id.background_day, "5");
        click(price, R.id.confirmPrice);
        waitUntil(price::isFinishing);
        assertEquals(price.getString(R.string.str_set_price_success), toast());
        // Reopened with catid "2", the screen loads the saved 120 and 5.
        SetPriceActivity again = start(SetPriceActivity.class, new Intent().putExtra("catid", "2"));
        waitUntil(() -> "120".equals(text(again, R.id.head_img_price)));
        assertEquals("5", text(again, R.id.background_day));

        // prices and days must be whole numbers
        type(again, R.id.helf_body_price, "12.5");
        click(again, R.id.confirmPrice);
        assertEquals(again.getString(R.string.str_should_be_integer), toast());
        settle(100);
        assertFalse(again.isFinishing());
    }

    /** A style the server refuses: no prices load, and confirming leaves the screen usable. */
    @Test
    public void basePricesNotLoaded() {
        login("painter", "123456");
        // catid "99" is refused by the server with "Style not found", so no prices load.
        SetPriceActivity price = start(SetPriceActivity.class, new Intent().putExtra("catid", "99"));
        waitUntil(() -> "Style not found".equals(toast()));
        for (int id : new int[]{R.id.head_img_price, R.id.head_day, R.id.helf_body_price, R.id.helf_body_day,
                R.id.full_body_price, R.id.full_body_day, R.id.background_price, R.id.background_day}) {
            type(price, id, "5");
        }
        click(price, R.id.confirmPrice);
        settle(100);
        assertFalse(price.isFinishing());
        // Any dialog shown while confirming must be closed again, leaving the screen usable.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
