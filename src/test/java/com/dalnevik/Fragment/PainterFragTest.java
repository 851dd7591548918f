/*
 * Opens the painter tab and checks that all six painters arrive on one page, so load-more reports
 * there are no more. It then picks the cartoonist job tab, which leaves one painter, and follows
 * his avatar to his page and his first thumbnail to a product.
 */
package com.dalnevik.Fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.dalnevik.Act.PaintInfoAct;
import com.dalnevik.Act.ProductDetailAct;
import com.dalnevik.AppTest;
import com.dalnevik.imn.MainActivity;
import com.dalnevik.imn.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PainterFragTest extends AppTest {

    @Test
    public void painters() {
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        click(main, R.id.main_tab_painter);
        AdapterView<?> list = main.findViewById(R.id.painterFrg_lv);
        // all six painters, newest first, on one page
        waitUntil(() -> count(list) == 6);
        // With everything on one page, load-more only shows the "No more" toast and the count
        // stays at 6.
        pull(main.findViewById(R.id.refresh_Painter), false);
        assertEquals("No more", toast());
        assertEquals(6, count(list));
        // the job tab "cartoonist" (1) keeps the one cartoonist
        // (the home tab has an indicator of the same id)
        View frag = main.getSupportFragmentManager().getFragments().get(1).getView();
        View tabs = ((ViewGroup) frag.findViewById(R.id.ym_scrollIndicatorView)).getChildAt(0);
        ((ViewGroup) tabs).getChildAt(1).performClick();
        waitUntil(() -> count(list) == 1);
        assertEquals("3", ids(list).get(0));
        assertEquals("cartoonist", text(list, 0, R.id.painterFrgLv_tv_name));
        View row = row(list, 0);
        row.findViewById(R.id.painterFrgLv_rimg_head).performClick();
        // Each next consumes one started intent, so the avatar and the thumbnail tap are checked
        // in order.
        assertEquals("3", next(main, PaintInfoAct.class).getIntent().getStringExtra("artid"));
        // his newest work is the first thumbnail
        row.findViewById(R.id.painterFrgLv_iv_work1).performClick();
        assertEquals("14", next(main, ProductDetailAct.class).getIntent().getStringExtra("pid"));
    }
}
