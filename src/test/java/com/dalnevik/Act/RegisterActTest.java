/*
 * Tests registration reached from the login screen's register link: the SMS code, the screen's
 * input checks in their order, the server's refusals and the result handed back to the login
 * screen. open() keeps the login screen in m_login, so a test can forward the register screen's
 * result to it and then log in with the new account. getCode() requests a code and types the one
 * the backend recorded for PHONE. Every successful path therefore calls fill() with PHONE first.
 */
package com.dalnevik.Act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalnevik.imn.R;
import com.utils.YMCxt;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

public class RegisterActTest extends AccountBase {

    /**
     * The phone number every successful registration uses; the backend's SMS code is read back for
     * it.
     */
    private static final String PHONE = "13900000009";

    /**
     * Set by open() to the login screen that started the register screen.
     */
    private LoginAct m_login;

    private RegisterAct open() {
        m_login = start(LoginAct.class, new Intent(RuntimeEnvironment.getApplication(), LoginAct.class));
        click(m_login, R.id.login_tv_register);
        return next(m_login, RegisterAct.class);
    }

    private static void fill(RegisterAct a, String sName, String sPhone, String sPwd1, String sPwd2) {
        type(a, R.id.register_edt_userName, sName);
        type(a, R.id.register_edt_phoneNo, sPhone);
        type(a, R.id.register_edt_pwd1, sPwd1);
        type(a, R.id.register_edt_pwd2, sPwd2);
    }

    /** Asks for the SMS code and types the one the backend sent. */
    private static void getCode(RegisterAct a) {
        counting(a);
        click(a, R.id.register_tv_vCode);
        // The code button turns disabled once a code is requested. Waiting for that ensures the
        // backend has sent the code before it is read.
        waitUntil(() -> !a.findViewById(R.id.register_tv_vCode).isEnabled());
        type(a, R.id.register_edt_vCode, Backend.smsCode(PHONE));
    }

    @Test
    public void register() {
        RegisterAct reg = open();
        fill(reg, "newbie", PHONE, "secret", "secret");
        getCode(reg);
        click(reg, R.id.register_btn_next);
        waitUntil(reg::isFinishing);
        // The register screen finishes with result code YMCxt.TaskId.register.
        assertEquals(YMCxt.TaskId.register, shadowOf(reg).getResultCode());
        // Robolectric does not pass results between activities by itself, so the intent the login
        // screen started is fed back to it with that code. The login screen then shows its
        // registered toast.
        Intent asked = shadowOf(m_login).getNextStartedActivityForResult().intent;
        shadowOf(m_login).receiveResult(asked, YMCxt.TaskId.register, null);
        assertEquals(m_login.getString(R.string.str_login_registered), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        type(m_login, R.id.login_edt_userName, "newbie");
        type(m_login, R.id.login_edt_pwd, "secret");
        click(m_login, R.id.login_btn_login);
        waitUntil(m_login::isFinishing);
        // Logging in as the new user caches its phone and the id the backend gave it.
        assertEquals(PHONE, cached("tel"));
        assertEquals(Backend.idOf("users", "username", "newbie"), cached("id"));
    }

    @Test
    public void secondCodeAfterTheCountdown() throws Exception {
        RegisterAct reg = open();
        fill(reg, "newbie", PHONE, "secret", "secret");
        getCode(reg);
        // Runs the countdown out so the code button works again. Registration then goes through
        // with the second code.
        expire(reg, R.id.register_tv_vCode);
        getCode(reg);
        click(reg, R.id.register_btn_next);
        waitUntil(reg::isFinishing);
    }

    @Test
    public void screenChecksRefuseBadInput() throws Exception {
        RegisterAct reg = open();
        fill(reg, "", PHONE, "secret", "secret");
        // An empty name is refused by both the code button and the next button.
        clickToast(reg, R.id.register_tv_vCode, reg.getString(R.string.str_hint_nickName));
        clickToast(reg, R.id.register_btn_next, reg.getString(R.string.str_hint_nickName));
        // A ten-digit phone number is refused in the same way.
        fill(reg, "newbie", "1390000000", "secret", "secret");
        clickToast(reg, R.id.register_tv_vCode, reg.getString(R.string.str_error_phoneNo_11digits));
        clickToast(reg, R.id.register_btn_next, reg.getString(R.string.str_error_phoneNo_11digits));

        fill(reg, "newbie", PHONE, "secret", "secret");
        getCode(reg);
        String sCode = Backend.smsCode(PHONE);
        // A three-digit code fails the length check before the value check.
        type(reg, R.id.register_edt_vCode, sCode.substring(1));
        clickToast(reg, R.id.register_btn_next, reg.getString(R.string.str_error_vCode_4digits));
        // Picks a four-digit code that always differs from the one sent.
        type(reg, R.id.register_edt_vCode, sCode.equals("0000") ? "1111" : "0000");
        clickToast(reg, R.id.register_btn_next, reg.getString(R.string.str_error_vCode));
        type(reg, R.id.register_edt_vCode, sCode);
        // Empty passwords are refused even with the right code typed.
        fill(reg, "newbie", PHONE, "", "");
        clickToast(reg, R.id.register_btn_next, reg.getString(R.string.str_password_wasNull));
        // Passwords differing only in letter case count as different.
        fill(reg, "newbie", PHONE, "secret", "secreT");
        clickToast(reg, R.id.register_btn_next, reg.getString(R.string.str_password_notSame));

        fill(reg, "newbie", PHONE, "secret", "secret");
        // Once the countdown has run out the typed code is refused as timed out. No user named
        // newbie was ever created.
        expire(reg, R.id.register_tv_vCode);
        clickToast(reg, R.id.register_btn_next, reg.getString(R.string.str_timeout_vCode));
        assertEquals(null, Backend.idOf("users", "username", "newbie"));
    }

    @Test
    public void serverRefusalShowsItsMessageAndFreesTheScreen() {
        RegisterAct reg = open();
        // 13800000001 is already registered, so the code request itself is refused with the
        // server's message.
        fill(reg, "newbie", "13800000001", "secret", "secret");
        clickToast(reg, R.id.register_tv_vCode, "This name or phone is already registered");

        // the name is taken between asking for the code and registering
        fill(reg, "newbie", PHONE, "secret", "secret");
        getCode(reg);
        // Changing the name to the existing buyer after the code was sent makes the final request
        // fail on the server.
        type(reg, R.id.register_edt_userName, "buyer");
        clickToast(reg, R.id.register_btn_next, "This name or phone is already registered");
        // After the refusal the latest dialog must be closed and the screen must stay open for
        // another try.
        settle(200);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(reg.isFinishing());
    }
}
