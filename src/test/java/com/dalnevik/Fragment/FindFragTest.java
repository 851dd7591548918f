/*
 * Opens the find tab of the main screen, waits for its three activities and follows the last one
 * into its detail screen. There it checks the name, the text, the date range and a work's activity
 * price, then follows that work into the product screen.
 */
package com.dalnevik.Fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.AdapterView;

import com.dalnevik.Act.FindDetailedAct;
import com.dalnevik.Act.ProductDetailAct;
import com.dalnevik.AppTest;
import com.dalnevik.imn.MainActivity;
import com.dalnevik.imn.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class FindFragTest extends AppTest {

    @Test
    public void discover() {
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        click(main, R.id.main_tab_find);
        AdapterView<?> list = main.findViewById(R.id.findFrg_lv);
        waitUntil(() -> count(list) == 3);
        // newest activity first: 3 "Cartoon you"; the last is 1 "Spring portrait week"
        row(list, 2).findViewById(R.id.findFrg_lv_img).performClick();
        FindDetailedAct act = next(main, FindDetailedAct.class);
        AdapterView<?> works = act.findViewById(R.id.gv_find_detailed_works);
        waitUntil(() -> count(works) == 2 && !text(act, R.id.tv_find_detailed_name).isEmpty());
        assertEquals("Spring portrait week", text(act, R.id.tv_find_detailed_name));
        assertEquals("20% off selected portraits", text(act, R.id.tv_find_detailed_content));
        // seed times 1700000000 - 2145830400, shown as local dates
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy/MM/dd");
        // Both ends are formatted in the JVM's default time zone, as the screen does, so the
        // expected text holds in any zone.
        assertEquals("起止时间：" + day.format(new java.util.Date(1700000000000L)) + "-" + day.format(new java.util.Date(2145830400000L)),
                text(act, R.id.tv_find_detailed_time));
        assertEquals("活动价：120元", text(works, 1, R.id.tv_find_detailed_item_lprice));
        row(works, 1).findViewById(R.id.iv_find_detailed_item_img).performClick();
        // next consumes the start of ProductDetailAct, and the pid extra names the work tapped.
        assertEquals("2", next(act, ProductDetailAct.class).getIntent().getStringExtra("pid"));
    }
}
