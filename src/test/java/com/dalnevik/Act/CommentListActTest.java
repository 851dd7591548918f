package com.dalnevik.Act;

import static com.dalnevik.BasePageRequestActivityTest.count;
import static com.dalnevik.BasePageRequestActivityTest.pull;
import static com.dalnevik.BasePageRequestActivityTest.tapItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.dalnevik.AppTest;
import com.dalnevik.bean.CommentListBean;
import com.dalnevik.imn.R;

import java.io.File;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class CommentListActTest extends AppTest {

    private static CommentListAct open(String sPid) {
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
        pull(act.findViewById(R.id.rotate_header_list_33), false);
        assertEquals("没有更多评论", toast());
        assertEquals(2, count(lv));
        // the newest comment's picture opens in the viewer, shown but without the save button
        AdapterView<?> pics = lv.getAdapter().getView(0, null, lv).findViewById(R.id.gv_commnet_img);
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
        assertEquals(0, count(act.findViewById(R.id.lv_comment)));
    }

    @Test
    public void savePicture() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoViewActivity.class)
                .putExtra("path", "http://www.artshop.example/img/d1004_0.png").putExtra("savePic", true);
        PhotoViewActivity photo = start(PhotoViewActivity.class, intent);
        File dir = new File(Environment.getExternalStorageDirectory(), "YM");
        click(photo, R.id.photoView_iv_save);
        File[] saved = dir.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
        assertEquals(photo.getString(R.string.str_pic_save_in_success) + dir + "/" + saved[0].getName(), toast());
        click(photo, R.id.photoView_iv_save);
        assertEquals(photo.getString(R.string.str_pic_is_exists), toast());
    }
}
