/*
 * Collects Android helpers for writing bytes to a file, reading a UTF-8 asset into a string and
 * playing a raw sound. It also starts call and SMS intents, reads the app version code and builds
 * cache and storage paths. Several methods print I/O errors instead of throwing them, and return
 * null, a default or nothing. The storage-path methods start from getAppSdCardPath, which creates
 * the YMCatering folder and a per-app subfolder when external storage is mounted.
 */
package com.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class NewTool {

    /**
     * Name of the top-level folder created under the external storage root.
     */
    private static final String YMCatering = "YMCatering";

    /**
     * saveByteToFile(将byte[]类型数据存为文件)
     *
     * @param content:要存储的byte[]数据
     * @param strFile:存储的文件名称
     */
    public static void saveByteToFile(byte[] content, String strFile)
    {
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        try
        {
            fos = new FileOutputStream(strFile);
            bos = new BufferedOutputStream(fos);
            // Write failures are printed, not thrown, so the caller cannot tell whether the file
            // was written.
            bos.write(content);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (bos != null)
            {
                try
                {
                    // Closing the buffered stream flushes it and also closes fos, so the second
                    // close below has no further effect.
                    bos.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
            if (fos != null)
            {
                try
                {
                    fos.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 获取assert中的文件内容
     * @param context
     * @param szFileName
     * @return
     */
    public static String getStringFromAssert(Context context, String szFileName)
    {
        String szRead = null;
        try
        {
            InputStream is = context.getResources().getAssets().open(szFileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();

            // Reads one byte at a time until read() returns the YMCxt.File.EOF value. All bytes
            // are collected before decoding so that multi-byte UTF-8 characters are not split.
            for (int ch; YMCxt.File.EOF != (ch = is.read());)
            {
                out.write(ch);
            }
            byte[] buff = out.toByteArray();
            out.close();
            is.close();
            szRead = new String(buff, "UTF-8");
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return szRead;
    }

    /**
     * 播放raw中的音频文件
     * @param cxt
     * @param resRawId
     * @param l
     */
    public static void playRawSound(Context cxt, int resRawId, MediaPlayer.OnSeekCompleteListener l)
    {
        MediaPlayer mp = new MediaPlayer();
        // Released when playback ends or fails.
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
        {
            @Override
            public void onCompletion(MediaPlayer player)
            {
                player.release();
            }
        });
        try
        {
            AssetFileDescriptor assetFileDescriptor = cxt.getResources().openRawResourceFd(resRawId);
            mp.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            mp.setOnSeekCompleteListener(l);
            // The player has what it needs from the descriptor once setDataSource returns, so the
            // descriptor can be closed before prepare.
            assetFileDescriptor.close();
            mp.prepare();
            mp.start();
        }
        catch (IOException e)
        {
            e.printStackTrace();
            // After a load failure the completion listener never fires, so the player is released
            // here instead.
            mp.release();
        }
    }

    public static void makePhoneCall(Context cxt, String szPhone, boolean hasTip)
    {
        Uri data = Uri.parse("tel:" + szPhone);
        Intent intent = new Intent(Intent.ACTION_CALL);
        // With hasTip the dialer opens with the number filled in and waits for the user. Without
        // it, ACTION_CALL places the call at once.
        if (hasTip)
        {
            intent = new Intent(Intent.ACTION_DIAL);
        }
        intent.setData(data);
        cxt.startActivity(intent);
    }

    public static void sendSms(Context cxt, String szTo, String szBody)
    {
        Uri smsToUri = Uri.parse("smsto:" + szTo);
        Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
        // sms_body pre-fills the message text in the messaging app that the smsto URI opens.
        intent.putExtra("sms_body", szBody);
        cxt.startActivity(intent);
    }

    /**
     * 获取存储路径
     *
     * @param context
     * @return
     */
    public static final String getDiskCacheDir(Context context)
    {
        String cachePath;
        // Uses the external cache when storage is mounted or built in, otherwise the internal
        // cache. The result ends with a separator.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable())
        {
            cachePath = context.getExternalCacheDir().getPath();
        }
        else
        {
            cachePath = context.getCacheDir().getPath();
        }
        return cachePath + File.separator;
    }

    /**
     * 获得App版本
     *
     * @param context
     * @return
     */
    public static final int getAppVersion(Context context){
        // Stays 1 if the package lookup fails.
        int versionCode = 1;
        try
        {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取缓存目录
     * @param app
     * @return
     */
    public static final String getSdCache(@NonNull YMCaterApp app) {
        // Creates the Cache folder and any missing parents before returning the path, which ends
        // with a separator.
        String sPath = getAppSdCardPath(app) + "Cache" + File.separator;
        File f = new File(sPath);
        f.mkdirs();
        return sPath;
    }

    public static final String getSpecifyPath(@NonNull YMCaterApp app, @NonNull String szSpecify) {
        String sPath = getAppSdCardPath(app) + szSpecify + File.separator;
        File f = new File(sPath);
        f.mkdirs();
        return sPath;
    }

    public static final String getPathForFile(@NonNull YMCaterApp app, @NonNull String szFileName) {
        // Only builds the path; no folder or file is created.
        String sPath = getAppSdCardPath(app) + szFileName;
        return sPath;
    }

    private static final String getAppSdCardPath(YMCaterApp app) {
        // When storage is not mounted, szPath stays empty and the result is just the separator,
        // for example "/", so getSdCache would return "/Cache/".
        String szPath = "";
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);   //判断sd卡是否存在
        if (sdCardExist) {
            File sdCardDir = Environment.getExternalStorageDirectory();   //获取根目录
            szPath = sdCardDir.getAbsolutePath()  + File.separator + YMCatering ;// sd card root path
            // mkdir creates one level only, so the YMCatering folder must exist before the per-app
            // folder inside it is made.
            new File( szPath ).mkdir(); //on /sdcard/ for this Program
            szPath += File.separator + app.name() ;
            new File( szPath ).mkdir();
        }
        return szPath + File.separator ;
    }

}
