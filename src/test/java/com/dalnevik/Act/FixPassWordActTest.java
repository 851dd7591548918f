/*
 * Tests changing a password with an SMS code. fromSettings() opens the screen from settings as the
 * signed-in buyer, with the phone filled in and locked. getCode() registers the screen's countdown
 * for cleanup, asks for a code, and waits until the code button is disabled. The sent code is read
 * with Backend.smsCode, and every refusal is checked through clickToast.
 */
package com.dalnevik.Act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dalnevik.imn.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

public class FixPassWordActTest extends AccountBase {

    /**
     * The buyer's phone number; the reset test later signs in with it and the new password.
     */
    private static final String PHONE = "13800000001";

    private static FixPassWordAct fromSettings() {
        login("buyer", "123456");
        SettingAct setting = start(SettingAct.class, new Intent(RuntimeEnvironment.getApplication(), SettingAct.class));
        click(setting, R.id.set_rl_fixpwd);
        return next(setting, FixPassWordAct.class);
    }

    private static void getCode(FixPassWordAct a) {
        // The screen must be registered before the click starts its timer, so that the AccountBase
        // cleanup cancels it.
        counting(a);
        click(a, R.id.fixPwd_tv_code);
        // The wait ends only when the code button is disabled, after the click has asked for a
        // code.
        waitUntil(() -> !a.findViewById(R.id.fixPwd_tv_code).isEnabled());
    }

    private static void fill(FixPassWordAct a, String sPwd1, String sPwd2, String sCode) {
        type(a, R.id.fixPwd_edt_newpwd1, sPwd1);
        type(a, R.id.fixPwd_edt_newpwd2, sPwd2);
        type(a, R.id.fixPwd_edt_code, sCode);
    }

    @Test
    public void resetForgottenPassword() {
        FixPassWordAct fix = fromSettings();
        assertEquals(PHONE, text(fix, R.id.fixPwd_edt_phoneNo));
        assertFalse(fix.findViewById(R.id.fixPwd_edt_phoneNo).isEnabled());
        getCode(fix);
        fill(fix, "654321", "654321", Backend.smsCode(PHONE));
        clickToast(fix, R.id.fixPwd_btn_exe, "Password changed");
        assertTrue(fix.isFinishing());
        // Signing in with the phone and the new password shows the change reached the backend.
        login("13800000001", "654321");
    }

    @Test
    public void secondCodeAfterTheCountdown() throws Exception {
        FixPassWordAct fix = fromSettings();
        getCode(fix);
        // Ending the countdown re-enables the code button, so a second code can be asked for.
        expire(fix, R.id.fixPwd_tv_code);
        getCode(fix);
        fill(fix, "654321", "654321", Backend.smsCode(PHONE));
        clickToast(fix, R.id.fixPwd_btn_exe, "Password changed");
    }

    @Test
    public void screenChecksAndServerRefusal() throws Exception {
        // Opened directly, not from settings, so the phone field is editable.
        FixPassWordAct fix = start(FixPassWordAct.class, new Intent(RuntimeEnvironment.getApplication(), FixPassWordAct.class));
        // Ten digits: both the code button and the change button refuse it with the 11-digit
        // message.
        type(fix, R.id.fixPwd_edt_phoneNo, "1380000000");
        clickToast(fix, R.id.fixPwd_tv_code, fix.getString(R.string.str_error_phoneNo_11digits));
        clickToast(fix, R.id.fixPwd_btn_exe, fix.getString(R.string.str_error_phoneNo_11digits));
        type(fix, R.id.fixPwd_edt_phoneNo, "13900000009");
        clickToast(fix, R.id.fixPwd_tv_code, "This phone is not registered");

        type(fix, R.id.fixPwd_edt_phoneNo, PHONE);
        getCode(fix);
        String sCode = Backend.smsCode(PHONE);
        fill(fix, "", "", sCode);
        clickToast(fix, R.id.fixPwd_btn_exe, fix.getString(R.string.str_password_wasNull));
        fill(fix, "654321", "654322", sCode);
        clickToast(fix, R.id.fixPwd_btn_exe, fix.getString(R.string.str_password_notSame));
        // Picks a code that is sure to differ from the one sent.
        fill(fix, "654321", "654321", sCode.equals("0000") ? "1111" : "0000");
        clickToast(fix, R.id.fixPwd_btn_exe, fix.getString(R.string.str_error_vCode));
        fill(fix, "654321", "654321", sCode);
        // With the right code but an ended countdown, the screen reports a timed-out code and
        // stays open.
        expire(fix, R.id.fixPwd_tv_code);
        clickToast(fix, R.id.fixPwd_btn_exe, fix.getString(R.string.str_timeout_vCode));
        assertFalse(fix.isFinishing());
    }
}
