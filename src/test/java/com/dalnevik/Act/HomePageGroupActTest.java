package com.dalnevik.Act;

import static com.dalnevik.BasePageRequestActivityTest.count;
import static com.dalnevik.BasePageRequestActivityTest.pull;
import static com.dalnevik.BasePageRequestActivityTest.tapItem;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.dalnevik.AppTest;
import com.dalnevik.bean.WorksBean;
import com.dalnevik.imn.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class HomePageGroupActTest extends AppTest {

    private static String id(AdapterView<?> v, int i) {
        return ((WorksBean.ResultBean) v.getAdapter().getItem(i)).getId();
    }

    @Test
    public void categoryWorks() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomePageGroupAct.class)
                .putExtra("catid", "1").putExtra("name", "Oil");
        HomePageGroupAct act = start(HomePageGroupAct.class, intent);
        assertEquals("Oil", text(act, R.id.ym_content_tool_bar_title));
        AdapterView<?> works = act.findViewById(R.id.homePage_mGridView);
        // the six oil works, best sellers first, without like counts
        waitUntil(() -> count(works) == 6);
        assertEquals("3", id(works, 0));
        assertEquals(View.GONE, works.getAdapter().getView(0, null, works).findViewById(R.id.proFrg_gv_ll).getVisibility());
        // most liked first, with the counts
        ((ViewGroup) ((ViewGroup) act.findViewById(R.id.ym_scrollIndicatorView)).getChildAt(0)).getChildAt(1).performClick();
        waitUntil(() -> count(works) == 6 && "11".equals(id(works, 0)));
        View cell = works.getAdapter().getView(0, null, works);
        assertEquals("5", ((android.widget.TextView) cell.findViewById(R.id.proFrg_gv_tv_love)).getText().toString());
        // one page only: the next is empty
        pull(act.findViewById(R.id.refresh_group), false);
        assertEquals(act.getString(R.string.str_portrait_no_more), toast());
        assertEquals(6, count(works));
        tapItem(works, 0);
        assertEquals("11", next(act, ProductDetailAct.class).getIntent().getStringExtra("pid"));
    }
}
