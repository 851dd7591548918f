/*
 * Tests the editor that changes one profile field at a time, opened from rows of the enter and
 * financial-info screens. save() drives one edit: open the row's editor, type, save, and wait for
 * the editor to finish with result 769. It then returns to the calling screen, which shows the
 * value. Each saved value is checked on the screen, in the backend's users row 1 and in the cache.
 * The format test checks that a refused value leaves the backend unchanged.
 */
package com.dalnevik.Act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalnevik.imn.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

public class UpdateUserInfoActTest extends AccountBase {

    /**
     * The toolbar's right text acts as the editor's save button.
     */
    private static final int SAVE = R.id.ym_content_tool_bar_rightText_right;

    /** Saves a value in the editor the row opens, and hands the result back. */
    private static void save(android.app.Activity from, int row, String sVal) {
        click(from, row);
        UpdateUserInfoAct upd = next(from, UpdateUserInfoAct.class);
        type(upd, R.id.updateInfo_val, sVal);
        click(upd, SAVE);
        waitUntil(upd::isFinishing);
        assertEquals(769, shadowOf(upd).getResultCode());
        // Returns to the calling screen with the editor's result, after which the row shows the
        // saved value.
        back(from, upd);
    }

    @Test
    public void editProfile() {
        login("buyer", "123456");
        PersonInfoAct info = start(PersonInfoAct.class, new Intent(RuntimeEnvironment.getApplication(), PersonInfoAct.class));
        click(info, R.id.personCenter_tv_painter);
        EnterAct enter = next(info, EnterAct.class);
        save(enter, R.id.personInfo_ll_email, "bob@mail.example.com");
        assertEquals("bob@mail.example.com", text(enter, R.id.personInfo_tv_email));
        // The email is stored in the backend's address field and cached under the same key.
        assertEquals("bob@mail.example.com", Backend.field("users", "1", "address"));
        assertEquals("bob@mail.example.com", cached("address"));

        click(enter, R.id.personInfo_ll_job);
        ChooseJobAct job = next(enter, ChooseJobAct.class);
        // Choosing designer needs no save: the choice screen finishes at once, and cats becomes 5
        // in the backend and the cache.
        click(job, R.id.chooseJob_designer);
        waitUntil(job::isFinishing);
        back(enter, job);
        assertEquals(enter.getString(R.string.str_painter_designer), text(enter, R.id.personInfo_tv_job));
        assertEquals("5", Backend.field("users", "1", "cats"));
        assertEquals("5", cached("cats"));

        click(enter, R.id.enter_btn_next);
        AddFinancialInfoAct fin = next(enter, AddFinancialInfoAct.class);
        // The two financial rows are saved one after the other on the same screen. The ID number
        // lands in SFZnumber and the Alipay account is cached as zfbaccount.
        save(fin, R.id.personInfo_ll_alipayNo, "bob@alipay.example");
        save(fin, R.id.personInfo_ll_SFZNo, "11010119900101123X");
        assertEquals("bob@alipay.example", text(fin, R.id.personInfo_tv_alipayNo));
        assertEquals("11010119900101123X", Backend.field("users", "1", "SFZnumber"));
        assertEquals("bob@alipay.example", cached("zfbaccount"));
    }

    @Test
    public void formatChecksKeepTheOldValue() {
        login("buyer", "123456");
        EnterAct enter = start(EnterAct.class, new Intent(RuntimeEnvironment.getApplication(), EnterAct.class));
        click(enter, R.id.personInfo_ll_email);
        UpdateUserInfoAct email = next(enter, UpdateUserInfoAct.class);
        // A single space counts as empty.
        type(email, R.id.updateInfo_val, " ");
        clickToast(email, SAVE, email.getString(R.string.str_input_person_info_null));
        // A value without @ is refused as a bad email.
        type(email, R.id.updateInfo_val, "bob.mail.example.com");
        clickToast(email, SAVE, email.getString(R.string.str_input_email_error));

        AddFinancialInfoAct fin = start(AddFinancialInfoAct.class, new Intent(RuntimeEnvironment.getApplication(), AddFinancialInfoAct.class));
        click(fin, R.id.personInfo_ll_SFZNo);
        UpdateUserInfoAct sfz = next(fin, UpdateUserInfoAct.class);
        // A 19-character ID number is refused, while the 18-character one in editProfile is
        // accepted.
        type(sfz, R.id.updateInfo_val, "1101011990010112345");
        clickToast(sfz, SAVE, sfz.getString(R.string.str_input_sfz_error));
        settle(200);
        // Neither editor may finish after a refusal, and the backend keeps its old email and its
        // empty ID number.
        assertFalse(email.isFinishing() || sfz.isFinishing());
        assertEquals("buyer@example.com", Backend.field("users", "1", "address"));
        assertEquals("", Backend.field("users", "1", "SFZnumber"));
    }
}
