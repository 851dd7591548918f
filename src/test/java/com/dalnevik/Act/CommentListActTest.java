/*
 * Tests a work's comment list. The title and price come from the intent and are shown. Work 1's
 * two comments load newest first, and pulling up finds no more. A comment picture opens in the
 * viewer without its save button, and work 2 shows the empty view.
 */
package com.dalnevik.Act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.dalnevik.AppTest;
import com.dalnevik.bean.CommentListBean;
import com.dalnevik.imn.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class CommentListActTest extends AppTest {

    private static CommentListAct open(String sPid) {
        // The price extra "100" is expected to show with a ¥ prefix.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentListAct.class)
                .putExtra("pid", sPid).putExtra("titleName", "Painter work number " + sPid).putExtra("price", "100");
        return start(CommentListAct.class, intent);
    }

    @Test
    public void comments() {
        CommentListAct act = open("1");
        assertEquals("Painter work number 1", text(act, R.id.tv_work_style));
        assertEquals("¥100", text(act, R.id.tv_work_price));
        AdapterView<?> lv = act.findViewById(R.id.lv_comment);
        waitUntil(() -> count(lv) == 2);
        // newest first
        assertEquals("Lovely work, thank you!", ((CommentListBean.ResultBean) lv.getAdapter().getItem(0)).getContent());
        // Pulling up asks for more; the server has none, so a toast appears and the count stays 2.
        pull(act.findViewById(R.id.rotate_header_list_33), false);
        assertEquals("没有更多评论", toast());
        assertEquals(2, count(lv));
        // the newest comment's picture opens in the viewer, shown but without the save button
        AdapterView<?> pics = row(lv, 0).findViewById(R.id.gv_commnet_img);
        tapItem(pics, 0);
        PhotoViewActivity photo = next(act, PhotoViewActivity.class);
        assertEquals("http://www.artshop.example/img/m1.png", photo.getIntent().getStringExtra("path"));
        assertNotNull(((ImageView) photo.findViewById(R.id.photo)).getDrawable());
        assertEquals(View.INVISIBLE, photo.findViewById(R.id.photoView_iv_save).getVisibility());
    }

    @Test
    public void noComments() {
        CommentListAct act = open("2");
        waitUntil(() -> act.findViewById(R.id.ll_no_comment_list).getVisibility() == View.VISIBLE);
        // A count of 0 means the list holds no items, not merely that the empty view is showing.
        assertEquals(0, count(act.findViewById(R.id.lv_comment)));
    }
}
