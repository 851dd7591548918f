/*
 * Pins Md5Utils.md5String to the standard MD5 digest, compared as lowercase hex, for a typical
 * password and for empty input.
 */
package com.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Md5UtilsTest {

    // Register and login send this text as the password: lowercase MD5 hex of what was typed.
    @Test
    public void passwordDigestIsLowercaseMd5Hex() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", Md5Utils.md5String("123456").toLowerCase());
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", Md5Utils.md5String("").toLowerCase());
    }
}
