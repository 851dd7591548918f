/*
 * Tests how a buyer applies to become a painter. The main path goes from the personal centre
 * through the job, e-mail, ID number, style and works screens. It ends with the backend user row
 * and the cached status changed, and the centre's row showing the checking label. Other tests
 * cover each step's refusal message, a missing cached job, and leaving the job chooser without
 * saving. Each screen is taken from the one that started it with next() and returned to with
 * back().
 */
package com.dalnevik.Act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.DiskCache.ACache;
import com.dalnevik.imn.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.Backend;

public class BecomePainterTest extends PainterBase {

    /**
     * Signs in as "buyer", user "1" on the backend going by the fields checked at the end. The job
     * picked is the painter entry: its label is index 2 of the jobTitle array, and the backend
     * stores "2" as cats.
     */
    @Test
    public void becomePainter() {
        login("buyer", "123456");
        ActivityController<PersonInfoAct> ctl = open(PersonInfoAct.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonInfoAct.class));
        PersonInfoAct centre = ctl.get();
        click(centre, R.id.personCenter_tv_painter);
        EnterAct enter = next(centre, EnterAct.class);

        click(enter, R.id.personInfo_ll_job);
        ChooseJobAct job = next(enter, ChooseJobAct.class);
        click(job, R.id.chooseJob_painter);
        back(enter, job);
        // The job text must be the third jobTitle entry, the label for chooseJob_painter.
        assertEquals(enter.getResources().getStringArray(R.array.jobTitle)[2], text(enter, R.id.personInfo_tv_job));

        click(enter, R.id.personInfo_ll_email);
        UpdateUserInfoAct email = next(enter, UpdateUserInfoAct.class);
        type(email, R.id.updateInfo_val, "bob@example.com");
        click(email, R.id.ym_content_tool_bar_rightText_right);
        back(enter, email);
        assertEquals("bob@example.com", text(enter, R.id.personInfo_tv_email));

        click(enter, R.id.enter_btn_next);
        AddFinancialInfoAct fin = next(enter, AddFinancialInfoAct.class);
        click(fin, R.id.personInfo_ll_SFZNo);
        UpdateUserInfoAct sfz = next(fin, UpdateUserInfoAct.class);
        type(sfz, R.id.updateInfo_val, "110101199202021234");
        click(sfz, R.id.ym_content_tool_bar_rightText_right);
        back(fin, sfz);
        click(fin, R.id.enter_btn_next);

        SetMySytleAct style = next(fin, SetMySytleAct.class);
        // The style list must first show 6 rows. Ticking the check box of the fourth row selects
        // one style; without a selection, next is refused, as signUpChecks shows.
        row(rows(style, R.id.setMyStyle_lv, 6), 3).findViewById(R.id.setMyStyle_lv_check).performClick();
        click(style, R.id.enter_btn_next);
        UploadMyStyleAct upload = next(style, UploadMyStyleAct.class);
        pick(upload, R.id.enter_iv_works);
        click(upload, R.id.enter_btn_finish);
        // The finish is answered asynchronously. Waiting for the cached isstatus of "1" ensures
        // the backend has replied before its fields are read below.
        waitUntil(() -> "1".equals(cached("isstatus")));

        assertEquals("1", Backend.field("users", "1", "isstatus"));
        assertEquals("2", Backend.field("users", "1", "cats"));
        assertEquals("bob@example.com", Backend.field("users", "1", "address"));
        assertEquals("110101199202021234", Backend.field("users", "1", "SFZnumber"));
        // The label is checked only after a pause and resume of the centre, the point at which the
        // test expects the new status to show.
        ctl.pause().resume();
        assertEquals(centre.getString(R.string.str_enter_checking), text(centre, R.id.personCenter_tv_painter));
    }

    /** A user with no e-mail and no job yet: each step's check stops him with its message. */
    @Test
    public void signUpChecks() {
        login("buyer2", "123456");
        EnterAct enter = start(EnterAct.class, new Intent());
        // With no e-mail set, the e-mail check fires before the job check.
        click(enter, R.id.enter_btn_next);
        assertEquals(enter.getString(R.string.str_input_email), toast());

        click(enter, R.id.personInfo_ll_email);
        UpdateUserInfoAct email = next(enter, UpdateUserInfoAct.class);
        type(email, R.id.updateInfo_val, "beth@example.com");
        click(email, R.id.ym_content_tool_bar_rightText_right);
        back(enter, email);
        click(enter, R.id.enter_btn_next);
        // Once the e-mail is saved, the missing job is the next refusal.
        assertEquals(enter.getString(R.string.str_choose_job), toast());

        // Opened directly rather than through EnterAct, to test its own check. The 6-row wait
        // ensures the list has loaded before next is clicked with nothing ticked.
        SetMySytleAct style = start(SetMySytleAct.class, new Intent());
        rows(style, R.id.setMyStyle_lv, 6);
        click(style, R.id.enter_btn_next);
        assertEquals(style.getString(R.string.str_no_select_style), toast());
    }

    /** No job cached yet (a login reply without "cats"): the screen shows none, and next asks for one. */
    @Test
    public void enterWithNoJobCached() {
        login("buyer", "123456");
        // An empty "cats" value stands for a login reply that carried no job.
        ACache.get(RuntimeEnvironment.getApplication()).put("cats", "");
        EnterAct enter = start(EnterAct.class, new Intent());
        assertEquals("", text(enter, R.id.personInfo_tv_job));
        click(enter, R.id.enter_btn_next);
        assertEquals(enter.getString(R.string.str_choose_job), toast());
    }

    /** The job chooser's toolbar back closes it, with no job saved. */
    @Test
    public void leaveJobChooser() {
        login("buyer2", "123456");
        EnterAct enter = start(EnterAct.class, new Intent());
        click(enter, R.id.personInfo_ll_job);
        ChooseJobAct job = next(enter, ChooseJobAct.class);
        click(job, R.id.ym_content_tool_bar_btn_left);
        assertTrue(job.isFinishing());
        back(enter, job);
        assertEquals("", text(enter, R.id.personInfo_tv_job));
        // User "8" is buyer2, going by this check; "0" shows the toolbar back saved no job on the
        // backend.
        assertEquals("0", Backend.field("users", "8", "cats"));
    }
}
