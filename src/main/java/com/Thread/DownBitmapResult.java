/*
 * Carries one bitmap download's task, URL, tag, bitmap and status; status starts at -1 until set.
 */
package com.Thread;

import android.graphics.Bitmap;
import android.os.AsyncTask;

public class DownBitmapResult {
    public AsyncTask task;
    public String szUrl;
    public String szTag;
    public Bitmap bitmap;
    public int status;

    public DownBitmapResult(){
        status = -1 ;
    }

    /**
     * Debug text with the bitmap given by byte count, e.g. {tag:t, bmp:4096, url:u}, or bmp:null;
     * task and status are left out.
     */
    @Override
    public String toString() {
        String szVal ;
        szVal = "{tag:";
        szVal += szTag;
        szVal += ", ";
        szVal += "bmp:";
        if (bitmap == null){
            szVal += "null";
        }else {
            szVal += bitmap.getByteCount();
        }
        szVal += ", ";

        szVal += "url:";
        szVal += szUrl;
        szVal += "}";
        return szVal;
    }
}
