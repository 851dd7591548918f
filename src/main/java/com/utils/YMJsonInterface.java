/*
 * Declares conversion of an object to a JSONObject and back.
 */
package com.utils;

import org.json.JSONObject;

public interface YMJsonInterface {
    JSONObject toJson();
    Object fromJson(JSONObject j);
}
