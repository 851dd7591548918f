package com.DiskCache;

import android.content.Context;

import java.io.ByteArrayOutputStream;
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
        if (null == m_instance) {
            m_instance = new MyDiskCache(new File(cxt.getApplicationContext().getCacheDir(), "MyDiskCache"));
        }
        return m_instance;
    }

    public FileInputStream DcLoadStream(String key) {
        try {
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
        public static String InputStreamToString(InputStream in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            try {
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return out.toString();
        }
    }
}
