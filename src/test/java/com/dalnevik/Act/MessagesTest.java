/*
 * Opens the painter's customer comments and system notices from the hub and pages through each
 * list with pull-up gestures. The comments fit in one page, so the first pull only produces the
 * no-more toast. The notices come ten to a page, so the first pull adds two and the second
 * produces the no-more toast.
 */
package com.dalnevik.Act;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.AbsListView;

import com.dalnevik.imn.R;

import org.junit.Test;

public class MessagesTest extends PainterBase {

    /** Customers' comments (newest first, one page) and system notices (ten, then two more, then no more). */
    @Test
    public void commentsAndNotices() {
        login("painter", "123456");
        PicGalleryAct hub = start(PicGalleryAct.class, new Intent());
        click(hub, R.id.ll_cusMessage);
        CustomMessageAct comments = next(hub, CustomMessageAct.class);
        AbsListView cl = rows(comments, R.id.lv_comment, 3);
        assertEquals("Great colours.", text(cl, 0, R.id.item_custom_message_tv_content));
        assertEquals("Bob Buyer", text(cl, 0, R.id.item_custom_message_tv_name));
        pull(comments.findViewById(R.id.rotate_header_list_33), false);
        waitUntil(() -> comments.getString(R.string.str_no_further_comment).equals(toast()));
        // The adapter still holds three rows after the empty page.
        assertEquals(3, cl.getAdapter().getCount());

        click(hub, R.id.ll_sysNotify);
        SystemNotify notices = next(hub, SystemNotify.class);
        AbsListView nl = rows(notices, R.id.lv_comment, 10);
        assertEquals("Notice 12", text(nl, 0, R.id.tv_notify_kind));
        pull(notices.findViewById(R.id.rotate_header_list_33), false);
        rows(notices, R.id.lv_comment, 12);
        // After the second page the highest-numbered notice is still at the top and number 1 sits
        // last, at index 11.
        assertEquals("System notice number 1.", text(nl, 11, R.id.tv_notify_tip));
        pull(notices.findViewById(R.id.rotate_header_list_33), false);
        waitUntil(() -> notices.getString(R.string.str_no_more_notice).equals(toast()));
    }
}
