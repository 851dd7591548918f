/*
 * Calls YMEvraRex's synchronous QQ and WeChat logins and parses each returned string as JSON. It
 * checks the statu code and what Backend then holds for the user.
 */
package com.evrarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.dalnevik.AppTest;

import org.json.JSONObject;
import org.junit.Test;

import backend.Backend;

/** YMEvraRex's calls that no screen makes yet, against the backend replacement. */
public class YMEvraRexTest extends AppTest {

    @Test
    public void qqAndWeChatLoginMakeTheUserThenLogIn() throws Exception {
        JSONObject first = new JSONObject(YMEvraRex.syncQQLogin("qqfan", "pw", "reg1", "1"));
        assertEquals(1, first.getInt("statu"));
        String sId = Backend.idOf("users", "qq", "qqfan");
        assertNotNull(sId);
        // A second login under the same QQ name makes no new user: the answer's result.id is the
        // id the first call stored.
        JSONObject again = new JSONObject(YMEvraRex.syncQQLogin("qqfan", "pw", "reg1", "1"));
        assertEquals(sId, again.getJSONObject("result").getString("id"));

        // buyer is already registered in the backend, so this WeChat login is refused with statu
        // -1 and a message before wxfan succeeds.
        JSONObject taken = new JSONObject(YMEvraRex.syncWechaLogin("buyer", "pw", "reg2", "1"));
        assertEquals(-1, taken.getInt("statu"));
        assertEquals("This name is already registered", taken.getString("msg"));
        assertEquals(1, new JSONObject(YMEvraRex.syncWechaLogin("wxfan", "pw", "reg2", "1")).getInt("statu"));
        assertNotNull(Backend.idOf("users", "wecha", "wxfan"));
    }
}
