/*
 * Tests publishing a work and the painter's paged list of works. publishWork follows the publish
 * flow from the gallery hub through a style choice to the form. It checks the form's refusals in
 * the order the screen makes them. It then finds the new work in the backend, at the head of my
 * works, and on the home grid. nameAt() reads any row's name through Gson, so the same check works
 * on adapters holding different bean classes.
 */
package com.dalnevik.Act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.AbsListView;

import com.dalnevik.imn.MainActivity;
import com.dalnevik.imn.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Shadows;

import backend.Backend;

public class WorksTest extends PainterBase {

    /** The name of row i, whatever bean the list's adapter holds. */
    static String nameAt(AbsListView l, int i) {
        // Serialises the row item to a JSON tree and reads its name property; it throws if the
        // item has no such property.
        return new Gson().toJsonTree(l.getAdapter().getItem(i)).getAsJsonObject().get("name").getAsString();
    }

    /** Publish a half-body work with background in Watercolour; it heads my works and is on the home tab. */
    @Test
    public void publishWork() {
        login("painter", "123456");
        PicGalleryAct hub = start(PicGalleryAct.class, new Intent());
        click(hub, R.id.ll_publicWorks);
        PublicWorksAct styles = next(hub, PublicWorksAct.class);
        // The style list has two rows, and row 1 is Watercolour, which the form shows as its
        // label.
        tapItem(rows(styles, R.id.pwa_lv, 2), 1);
        PublicStyleWorksAct pub = next(styles, PublicStyleWorksAct.class);
        assertEquals("Watercolour", text(pub, R.id.style_label_btn));

        // With only the work picture picked, the original picture is still missing.
        pick(pub, R.id.public_work);
        click(pub, R.id.success_btn);
        assertEquals("请上传原图片", toast());
        pick(pub, R.id.public_image);
        // "Blue" is too short for the title's length rule.
        type(pub, R.id.product_title_et, "Blue");
        click(pub, R.id.success_btn);
        assertEquals("作品标题长度需大于5个字", toast());
        type(pub, R.id.product_title_et, "Blue evening portrait");
        click(pub, R.id.success_btn);
        assertEquals("商品详情不能为空", toast());
        type(pub, R.id.product_describe_et, "Soft blue light");
        // Half-body and background are chosen just before the last save.
        click(pub, R.id.half_portrait_btn);
        click(pub, R.id.background_btn);
        click(pub, R.id.success_btn);
        waitUntil(pub::isFinishing);
        assertEquals(pub.getString(R.string.str_public_success), toast());

        String id = Backend.idOf("works", "name", "Blue evening portrait");
        // The chosen style and options are stored in the backend's catid, catgid and catxid
        // fields.
        assertEquals("2", Backend.field("works", id, "catid"));
        assertEquals("2", Backend.field("works", id, "catgid"));
        assertEquals("1", Backend.field("works", id, "catxid"));
        // The two picked pictures are stored under different values.
        assertFalse(Backend.field("works", id, "logourl").equals(Backend.field("works", id, "realimage")));

        click(hub, R.id.ll_kinds);
        ClassifyWorkAct mine = next(hub, ClassifyWorkAct.class);
        // The new work is the first row of my works.
        assertEquals("Blue evening portrait", nameAt(rows(mine, R.id.my_work_gv, 10), 0));

        MainActivity main = start(MainActivity.class, new Intent());
        // The home grid needs two load-mores, going from 10 to 20 to 23 rows. The new work is the
        // first row of the third page, index 20.
        rows(main, R.id.proFrg_gv, 10);
        pull(main.findViewById(R.id.refresh_Protrait), false);
        rows(main, R.id.proFrg_gv, 20);
        pull(main.findViewById(R.id.refresh_Protrait), false);
        assertEquals("Blue evening portrait", nameAt(rows(main, R.id.proFrg_gv, 23), 20));
    }

    /** My works, two pages: a row of the second page opens that work; a further page says there is no more. */
    @Test
    public void myWorks() {
        login("painter", "123456");
        ClassifyWorkAct mine = start(ClassifyWorkAct.class, new Intent());
        // The first page holds ten works, and the load-more adds the last two.
        rows(mine, R.id.my_work_gv, 10);
        pull(mine.findViewById(R.id.rotate_header_list_33), false);
        AbsListView grid = rows(mine, R.id.my_work_gv, 12);
        // Row 11 is work 1.
        tapItem(grid, 11);
        Intent i = Shadows.shadowOf(mine).getNextStartedActivity();
        assertEquals(ProductDetailAct.class.getName(), i.getComponent().getClassName());
        assertEquals("1", i.getStringExtra("pid"));
        // A further load-more comes back empty. The rows stay, so row 10 still opens work 2.
        pull(mine.findViewById(R.id.rotate_header_list_33), false);
        waitUntil(() -> "没有更多作品".equals(toast()));
        tapItem(grid, 10);
        assertEquals("2", Shadows.shadowOf(mine).getNextStartedActivity().getStringExtra("pid"));
    }
}
