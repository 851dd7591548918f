/*
 * Checks the person-centre screen: its portrait changes after a picked picture is uploaded, the
 * gallery shows the same portrait, and every row opens its own screen. open() starts the screen
 * with an explicit intent. shown() reads the bitmap an image view currently draws. The tests
 * compare bitmaps by size to tell the 64 px login portrait from the uploaded one.
 */
package com.dalnevik.Act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.dalnevik.imn.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

public class PersonInfoActTest extends AccountBase {

    private static PersonInfoAct open() {
        return start(PersonInfoAct.class, new Intent(RuntimeEnvironment.getApplication(), PersonInfoAct.class));
    }

    /**
     * Casts the view's drawable to BitmapDrawable, so this throws if the image is missing or is
     * not a bitmap.
     */
    private static Bitmap shown(Activity a, int id) {
        return ((BitmapDrawable) ((ImageView) a.findViewById(id)).getDrawable()).getBitmap();
    }

    @Test
    public void changePicture() throws Exception {
        login("painter", "123456");
        PersonInfoAct info = open();
        assertEquals("painter", text(info, R.id.personCenter_tv_userName));
        // the portrait from login (the backend's 64 px picture)
        waitUntil(() -> shown(info, R.id.personCenter_iv_head).getWidth() == 64);
        // Clears earlier toasts so the wait below sees only the upload's result.
        ShadowToast.reset();
        pick(info, R.id.personCenter_iv_head);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(info.getString(R.string.str_upload_success), ShadowToast.getTextOfLatestToast());

        // User 2 is the logged-in painter. The portrait the backend stored must equal the cached
        // one.
        String sPortrait = Backend.field("users", "2", "portrait");
        assertEquals(sPortrait, cached("portrait"));
        // The picked picture is 6 px high, which tells it apart from the 64 px login portrait,
        // both here and on the gallery.
        assertEquals(6, shown(info, R.id.personCenter_iv_head).getHeight());
        click(info, R.id.personCenter_tv_painter);
        PicGalleryAct gallery = next(info, PicGalleryAct.class);
        assertEquals(6, shown(gallery, R.id.picgallery_head).getHeight());
    }

    @Test
    public void galleryShowsTheLoginPortrait() {
        login("painter", "123456");
        PersonInfoAct info = open();
        // The gallery must show the login portrait even when no new picture was uploaded.
        waitUntil(() -> shown(info, R.id.personCenter_iv_head).getWidth() == 64);
        click(info, R.id.personCenter_tv_painter);
        assertEquals(64, shown(next(info, PicGalleryAct.class), R.id.picgallery_head).getWidth());
    }

    @Test
    public void eachRowOpensItsScreen() {
        login("buyer", "123456");
        PersonInfoAct info = open();
        int[] rows = {R.id.personCenter_tv_bill, R.id.personCenter_tv_collection, R.id.personCenter_tv_follows,
                R.id.personCenter_tv_fans, R.id.personCenter_tv_coupon, R.id.personCenter_tv_cart,
                R.id.personCenter_tv_connection, R.id.personCenter_tv_setting, R.id.personCenter_tv_painter};
        Class<?>[] screens = {BillAct.class, CollectionAct.class, MyFollowsAct.class, MyFansAct.class, CouponsAct.class,
                ShoppingCartAct.class, ConnectionAct.class, SettingAct.class, EnterAct.class};
        // rows[i] and screens[i] are paired by index, so both arrays need the same length and
        // order. assertSame requires exactly that class, not a subclass.
        for (int i = 0; i < rows.length; i++) {
            click(info, rows[i]);
            @SuppressWarnings("unchecked")
            Activity a = next(info, (Class<Activity>) screens[i]);
            assertSame(screens[i], a.getClass());
        }
    }
}
