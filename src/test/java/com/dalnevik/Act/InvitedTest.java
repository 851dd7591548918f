/*
 * Takes a painter from the hub to the invitations list, opens one invitation's details, then
 * accepts and refuses rows and watches the list shrink. The view of the first row is kept after it
 * leaves the list, so its accept button can be tapped again for an invitation the server no longer
 * has.
 */
package com.dalnevik.Act;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;

import com.dalnevik.imn.R;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

public class InvitedTest extends PainterBase {

    /**
     * Formats epoch seconds as a day in the same pattern the screen's time label uses; the seconds
     * are multiplied by 1000 because Date takes milliseconds.
     */
    static String day(long seconds) {
        return new SimpleDateFormat("yyyy/MM/dd").format(new Date(seconds * 1000));
    }

    /** Two invitations: the first one's activity (start before end), accepted; the other refused. */
    @Test
    public void invitations() {
        login("painter", "123456");
        PicGalleryAct hub = start(PicGalleryAct.class, new Intent());
        click(hub, R.id.ll_actions);
        InvitedActivityAct invited = next(hub, InvitedActivityAct.class);
        AbsListView list = rows(invited, R.id.ll_invited_activity, 2);
        View first = row(list, 0);

        first.findViewById(R.id.btn_invited_activity_item_show).performClick();
        ActivityIntroduceAct intro = next(invited, ActivityIntroduceAct.class);
        waitUntil(() -> text(intro, R.id.tv_activity_introduce_act_name).equals("Spring portrait week"));
        // The label puts a fixed prefix before the start and end days, which are joined by a
        // hyphen.
        assertEquals("活动时间:" + day(1700000000L) + "-" + day(2145830400L), text(intro, R.id.tv_activity_introduce_act_time));

        first.findViewById(R.id.btn_invited_activity_item_accept).performClick();
        // Each accept or refuse asks for confirmation, and the list only shrinks after the dialog
        // is answered.
        confirm();
        rows(invited, R.id.ll_invited_activity, 1);
        row(list, 0).findViewById(R.id.btn_invited_activity_item_refuse).performClick();
        confirm();
        rows(invited, R.id.ll_invited_activity, 0);

        // the first row again, now gone on the server: its refusal is shown
        first.findViewById(R.id.btn_invited_activity_item_accept).performClick();
        confirm();
        waitUntil(() -> "No such invitation".equals(toast()));
    }
}
