/*
 * Tests the settings screen reached from the main screen's me tab: logging out, and the about page
 * with its version text.
 */
package com.dalnevik.Act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalnevik.imn.MainActivity;
import com.dalnevik.imn.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class SettingActTest extends AccountBase {

    @Test
    public void logOut() {
        login("buyer", "123456");
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        click(main, R.id.main_tab_me);
        Intent toInfo = shadowOf(main).getNextStartedActivity();
        // open() returns the controller, not the activity, so the test can pause and resume the
        // person screen later.
        ActivityController<PersonInfoAct> info = open(PersonInfoAct.class, toInfo);
        click(info.get(), R.id.personCenter_tv_setting);
        SettingAct setting = next(info.get(), SettingAct.class);
        click(setting, R.id.set_btn_loginOut);
        // Logging out opens the login screen, finishes settings, and clears the cached login flag
        // and user id.
        next(setting, LoginAct.class);
        assertTrue(setting.isFinishing());
        assertNull(cached("isLogin"));
        assertNull(cached("id"));

        // Resuming the person screen after the logout must finish it, and the me tab then leads to
        // the login screen instead.
        info.pause().resume();
        assertTrue(info.get().isFinishing());
        click(main, R.id.main_tab_me);
        next(main, LoginAct.class);
    }

    @Test
    public void aboutUs() {
        login("buyer", "123456");
        SettingAct setting = start(SettingAct.class, new Intent(RuntimeEnvironment.getApplication(), SettingAct.class));
        click(setting, R.id.set_rl_aboutUs);
        AboutUsAct about = next(setting, AboutUsAct.class);
        assertEquals("V1.0", text(about, R.id.tv_ymVersion));
    }
}
