/*
 * Tests whether a string is null or empty; a string of only whitespace counts as non-blank.
 */
package com.utils;

public class StringHelper {

    /**
     * 判断一个字符串是否为null或空串
     * @param str
     * @return true为空
     */
    public static boolean isStringBlank(String str) {
        return str == null || !str.getClass().equals(String.class) || str.length() == 0;
    }

}
