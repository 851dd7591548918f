/*
 * Writes byte arrays to, and opens read streams on, files named by their key under the app cache's
 * MyDiskCache folder. getInstance builds the one instance on first use. Objects implementing
 * DiskCacheIo load and save themselves through these calls, and Transformation turns a loaded
 * stream into text.
 */
package com.DiskCache;

import android.content.Context;

import com.utils.Tool;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Byte store on disk for objects that save themselves (DiskCacheIo), one file per key.
 */
public class MyDiskCache {

    public interface DiskCacheIo {
        void loadFromDiskCache(Context cxt);
        void saveToDiskCache(Context cxt);
    }

    private static MyDiskCache m_instance = null;
    private final File m_dir;

    private MyDiskCache(File dir) {
        m_dir = dir;
        m_dir.mkdirs();
    }

    public static synchronized MyDiskCache getInstance(Context cxt) {
        // Only the first call's context picks the folder; later contexts are ignored.
        if (null == m_instance) {
            m_instance = new MyDiskCache(new File(cxt.getApplicationContext().getCacheDir(), "MyDiskCache"));
        }
        return m_instance;
    }

    public FileInputStream DcLoadStream(String key) {
        try {
            // The key is used as the file name as it stands. A missing file gives null, and the
            // caller must close the stream it gets.
            return new FileInputStream(new File(m_dir, key));
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    public void DcSaveBytes(String key, byte[] data) {
        try (FileOutputStream out = new FileOutputStream(new File(m_dir, key))) {
            out.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Each save is written through, so there is nothing left to flush.
    public void DcFluch() {
    }

    public static class Transformation {
        // readTextFromStream ends each line with a newline, which the JSON read from it ignores.
        public static String InputStreamToString(InputStream in) {
            String sText = Tool.readTextFromStream(in);
            try {
                // Closes the stream it was given, so a stream from DcLoadStream needs no further
                // close.
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return sText;
        }
    }
}
