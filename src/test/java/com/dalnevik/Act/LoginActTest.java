/*
 * Checks login started from the main screen's tab and the guard cases on the login screen itself.
 * A successful login is read back from the cached account fields and from the personal screen that
 * opens after returning to main. Failed attempts must leave the screen open, no dialog showing and
 * nothing cached.
 */
package com.dalnevik.Act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.dalnevik.imn.MainActivity;
import com.dalnevik.imn.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class LoginActTest extends AccountBase {

    @Test
    public void logIn() {
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        click(main, R.id.main_tab_me);
        LoginAct login = next(main, LoginAct.class);
        type(login, R.id.login_edt_userName, "13800000001");
        type(login, R.id.login_edt_pwd, "123456");
        click(login, R.id.login_btn_login);
        waitUntil(login::isFinishing);
        // The id and the login flag are cached by the time the screen finishes, so later screens
        // see a logged in user.
        assertEquals("1", cached("id"));
        assertEquals("true", cached("isLogin"));

        // Back on main, the same tab now leads to the personal screen instead of the login screen.
        back(main, login);
        PersonInfoAct info = next(main, PersonInfoAct.class);
        assertEquals("buyer", text(info, R.id.personCenter_tv_userName));
    }

    @Test
    public void refusalsAndEmptyFieldsKeepTheGuest() {
        LoginAct login = start(LoginAct.class, new Intent(RuntimeEnvironment.getApplication(), LoginAct.class));
        clickToast(login, R.id.login_btn_login, login.getString(R.string.str_login_name_null));
        type(login, R.id.login_edt_userName, "buyer");
        clickToast(login, R.id.login_btn_login, login.getString(R.string.str_password_wasNull));
        type(login, R.id.login_edt_pwd, "654321");
        clickToast(login, R.id.login_btn_login, "Wrong password");
        settle(200);
        // The last dialog opened during the attempt must be closed again once the server's refusal
        // arrives.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(login.isFinishing());
        assertNull(cached("isLogin"));
    }
}
