/*
 * Stores strings as UTF-8 bytes and bitmaps as PNG, one file per key under the ACache folder of
 * the app cache. get hands out one shared instance, and every put and read goes through file to
 * turn the key into a file name. I/O errors are printed and swallowed, so a caller only ever sees
 * a missing value, never an exception.
 */
package com.DiskCache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Key/value store on disk, one file per key under the app's cache folder. A missing key reads as null.
 */
public class ACache {

    /**
     * Shared by all callers; get replaces it only when it computes a different folder.
     */
    private static ACache m_instance = null;
    private final File m_dir;

    private ACache(File dir) {
        m_dir = dir;
        m_dir.mkdirs();
    }

    public static synchronized ACache get(Context context) {
        File dir = new File(context.getApplicationContext().getCacheDir(), "ACache");
        // A new instance is built only when the folder differs from the one held, and its
        // constructor recreates the folder with mkdirs.
        if (null == m_instance || !m_instance.m_dir.equals(dir)) {
            m_instance = new ACache(dir);
        }
        return m_instance;
    }

    private File file(String key) {
        // The file name is the decimal hashCode of the key, so "a" maps to file "97". Keys with
        // equal hash codes share a file, and a null key throws NullPointerException.
        return new File(m_dir, String.valueOf(key.hashCode()));
    }

    public void put(String key, String value) {
        if (null == value) {
            // A null value removes the entry, so a later getAsString on the key returns null.
            file(key).delete();
            return;
        }
        write(key, value.getBytes(StandardCharsets.UTF_8));
    }

    public String getAsString(String key) {
        byte[] data = read(key);
        return null == data ? null : new String(data, StandardCharsets.UTF_8);
    }

    public void put(String key, Bitmap value) {
        try (FileOutputStream out = new FileOutputStream(file(key))) {
            value.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public Bitmap getAsBitmap(String key) {
        byte[] data = read(key);
        // Null when the file is absent or its bytes do not decode as an image, for example bytes
        // written by the string put.
        return null == data ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    public void clear() {
        File[] files = m_dir.listFiles();
        if (null != files) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    private void write(String key, byte[] data) {
        try {
            Files.write(file(key).toPath(), data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private byte[] read(String key) {
        File f = file(key);
        // A missing file is the normal miss and is answered without reading.
        if (!f.exists()) {
            return null;
        }
        try {
            return Files.readAllBytes(f.toPath());
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
