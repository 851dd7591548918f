/*
 * Result holder shared by the three upload tasks. Its status starts at Failure until a parsed
 * reply overwrites it.
 */
package com.Thread;

import android.graphics.Bitmap;

import com.utils.YMCxt;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadBitmapResult {
	public int m_status;
	public String m_szSubPath;
	public String sId;
	public String sPortrait;// 头像名字
	public Bitmap m_bitmap;
	
	public UploadBitmapResult() {
		m_status = YMCxt.JsonVal.Failure;
	}
	
	/**
	 * Builds a JSON string for display. JSONObject.put drops any key whose value is null, so unset
	 * fields are missing from the output.
	 */
	public String toString(){
		JSONObject json = new JSONObject();
		try {
			json.put("uid", sId);
			json.put("Bmp", m_bitmap);
			json.put("SubPath", m_szSubPath);
			json.put("Status", m_status);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}
}
