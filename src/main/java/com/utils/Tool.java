package com.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Static helpers for files under the app folder on external storage, reading text from files, raw
 * resources and assets, and launching system intents.
 */
public class Tool {

	/**
	 * Folder name appended to the external storage root. Every getXxxPath directory is created
	 * under it.
	 */
	public final static String YanMian = "AppHome";
	
	public final static void save2Img(Bitmap bitmap, String szBitName, Bitmap.CompressFormat compressFormat) {
		if (bitmap == null || TextUtils.isEmpty(szBitName)) {
			return;
		}
		
		// 1 检测输入文件路径是否合法, 不合法补全
		String szExtName = new String(szBitName).toLowerCase();
		
		// The extension comes from the enum name, so PNG gives ".png" and JPEG gives ".jpeg". A
		// name ending in ".jpg" therefore becomes "x.jpg.jpeg".
		String formatExt = "." + compressFormat.name().toLowerCase();
		
		// The check is case-insensitive because szExtName is lowercased, but the caller's original
		// casing is kept in the name.
		if (!szExtName.endsWith(formatExt)) {
			szBitName = szBitName + formatExt;
		}
		
		File bmpFile;
		
		// A bare file name goes into the image directory. Any name containing "/" or "\" is used
		// as given. If getImagePath returns "", the bare name resolves relative to the working
		// directory.
		if (!szBitName.contains("/") && !szBitName.contains("\\")) {
			bmpFile = new File(getImagePath() + szBitName);
		} else {
			bmpFile = new File(szBitName);
		}
		
		if (null == bmpFile) {
			return;
		}
		
		// 2 检测路径是否存在
		if (bmpFile.exists()) {
			bmpFile.delete();
		}
		
		// 3 写入文件
		FileOutputStream fos = null;
        try {
           fos = new FileOutputStream(bmpFile);
           if (fos != null) {
              // Quality 100 is the maximum. Lossless formats such as PNG ignore it. If compress
              // returns false, the stream is still closed in finally.
              if (bitmap.compress(compressFormat, 100, fos)) {
                 fos.flush();
                 fos.close();
              }
           }
        } catch (FileNotFoundException e) {
           e.printStackTrace();
        } catch (IOException e) {
           e.printStackTrace();
        } finally {
           if (fos != null) {
              try {
                 fos.close();
              } catch (IOException e) {
                 e.printStackTrace();
              }
           }
        }
	}
	
	/**
	 * 保存数据记录到Log
	 * @param szFilePath: log 文件路径
	 * @param szCxt: log 数据
	 */
	public final static void save2Log(String szFilePath, String szCxt) {
		// szFilePath is relative to the log directory, which already ends with a separator.
		saveFile(getLogPath() + szFilePath, szCxt);
	}
	
	/**
	 * 保存一个json 文件
	 * @param szFilePath: Json 数据存放文件路径
	 * @param szCxt: Json 数据
	 */
	public final static void save2Json(String szFilePath, String szCxt) {		
		saveFile(getJsonPath() + szFilePath, szCxt);		
	}
	
	
	/**
	 * 通用保存文件的方法
	 * @param szFilePath: 保存文件的路径
	 * @param szCxt: 要保存的数据
	 */
	public final static void saveFile(String szFilePath, String szCxt) {
		// Overwrites the whole file. Parent directories are not created here, and a missing parent
		// only prints a FileNotFoundException. A null szCxt writes the four characters "null".
		// Bytes use the platform default charset.
		File file = new File(szFilePath);
		
		// 1 如果数据不合法
		if (szCxt == null) {
			szCxt = "null";
		}
		
		// 2 保存数据
		try {
			FileOutputStream outStream = new FileOutputStream(file);
			outStream.write(szCxt.getBytes());
			outStream.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 把一个数据流保存成一个文件
	 * @param szFilePath: 保存文件的路径
	 * @param inputStream: 要保存的数据
	 */
	public final static void saveFile(String szFilePath, InputStream inputStream) {
		File file =  new File(szFilePath);
		// A null stream or a directory path writes nothing and leaves any existing file untouched.
		if((null == inputStream) || file.isDirectory()) {
			return;
		}
		
		// 1 如果文件已存在, 先删除
		if (file.exists()) {
			file.delete();
		}
		
		// 2 保存数据
		try {
			FileOutputStream outStream = new FileOutputStream(file);
			
			int nLen;
			// Copies in 1024-byte chunks until read returns -1. On success both the output and the
			// caller's input stream are closed.
			byte[] buf = new byte[1024];  
			nLen = inputStream.read(buf);
			while (YMCxt.File.EOF != nLen) {
				outStream.write(buf, 0, nLen);
				nLen = inputStream.read(buf);  
			}
			inputStream.close();  
			outStream.close(); 
			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 读取一个Txt文件
	 * @param szFilePath: TXT 文件路径
	 * @return 返回读取到的TXT 数据流, 读取失败返回null 
	 */
	public final static String readSdCardTxtFile(String szFilePath) {
		// Returns null both for a missing file and for an existing empty file, because sContent
		// only leaves null once at least one chunk is read.
		File file = new File(szFilePath);
		String sContent = null;
		if (file.exists()) {
			try {
				// Read as characters, so a character split across two chunks decodes whole.
				char[] readbuf = new char[1024];
				InputStreamReader inputStream = new InputStreamReader(new FileInputStream(file), "UTF-8");
				int nLen;
				while (YMCxt.File.EOF != (nLen = inputStream.read(readbuf))) {
					sContent = (sContent == null ? "" : sContent) + new String(readbuf, 0, nLen);
				}
				inputStream.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sContent;
	}
	
	/**
	 * 读取程序里面Raw 目录下面的TXT 文件
	 * @param rawId: 资源文件的ID
	 * @param cxt: 资源文件的环境上下文
	 * @return 返回读取到的TXT 文本数据
	 */
	public final static String readRawTxtFile(int rawId, Context cxt) {
		
		// An invalid rawId throws the unchecked Resources.NotFoundException, which propagates to
		// the caller.
		InputStream is = cxt.getResources().openRawResource(rawId);
		String sContent = readTextFromStream(is);
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return sContent;
		
	}
	
	/**
	 * 读取程序里面Assets 目录下面的TXT 文件
	 * @param szFile: 资源文件相对 Assets/XXX/XXX 的路径
	 * @param cxt: 资源文件的环境上下文
	 * @return 返回读取到的TXT 文本数据， 读取失败返回null
	 */
	public final static String readAssetsTxtFile(String szFile, Context cxt) {
		
		String sContent = null;
		
		InputStream is;
		try {
			is = cxt.getAssets().open(szFile);
			sContent =  readTextFromStream(is);
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return sContent;
	}
	
	/**
	 * 从数据输入流读取TXT 数据
	 * @param is: 输入的文本数据流
	 * @return: 返回文本数据
	 */
	public final static String readTextFromStream(InputStream is) {
		 
		// Lines are rejoined with "\n" whatever their original terminator, and every line gets
		// one. For example, "a\r\nb" becomes "a\nb\n" and an empty stream gives "". On an
		// IOException the text read so far is returned. The stream is not closed here.
		InputStreamReader reader = new InputStreamReader(is);
		BufferedReader bufferedReader = new BufferedReader(reader);
		StringBuffer buffer = new StringBuffer("");
		String str;
		try {
			while ((str = bufferedReader.readLine()) != null) {
			  buffer.append(str);
			  buffer.append("\n");
			}
		} catch (IOException e) {
		   e.printStackTrace();
		}
		
		return buffer.toString();
	}
	
	/**
	 * 获取当App 的 log 目录
	 * @return 返回Log 数据当前 App 目录
	 */
	public final static String getLogPath() {
		return getSpecifyPath("log");
	}
	
	/**
	 * 获取当App 的 Image 目录
	 * @return 返回图片当前 App 目录
	 */
	public final static String getImagePath() {
		return getSpecifyPath("img");
	}
	
	/**
	 * 获取当App 的 Json 目录
	 * @return 返回Json 数据当前 App 目录
	 */
	public final static String getJsonPath() {
		return getSpecifyPath("json");
	}
	
	/**
	 *  获取当App 的 thumnail 目录
	 * @return 当前程序的 thumnail 目录
	 */
	public final static String getThumbPath() {
		return getSpecifyPath("thumb");
	}
	
	/**
	 *  获取当App 的 Upgrade 目录
	 * @return 当前App 的Upgrade 目录
	 */
	public final static String getUpgradebPath() {
		return getSpecifyPath("upgrade");
	}
	
	/**
	 *  获取当App 的szSpecify 目录
	 * @return 当前App 的szSpecify 目录
	 */
	public final static String getSpecifyPath(String szSpecify) {
		// The base ends with a separator, so "log" gives base + "log/". A regular file with that
		// name is deleted so the directory can be made. "" is returned if mkdirs fails.
		String szPath = getAppSdCardDirAbsolutePath();
		if (!TextUtils.isEmpty(szPath)) {
			szPath = szPath + szSpecify;
			
			File ssFile = new File(szPath);
			if (ssFile.exists() && !ssFile.isDirectory()) {
				ssFile.delete();
			}
			
			if (!ssFile.exists()) {
				if (!ssFile.mkdirs()) {
					return "";
				}
			}
			
			szPath += File.separator;
		}
		
		return szPath;
	}
	
	/**
	 *  获取SD 卡 App Path 目录
	 * @return: 返回SD 卡App 目录，SD 卡未挂载时只返回路径分隔符
	 */
	public final static String getAppSdCardDirAbsolutePath() {
		// Returns root + "/AppHome/" normally, root + "/" if the folder cannot be created, and
		// just the separator when storage is not mounted. Any file named like the folder is
		// deleted first.
		String szPath = "";
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File sdCardDir = Environment.getExternalStorageDirectory();
			szPath = sdCardDir.getAbsolutePath() + File.separator + YanMian;
			
			File ssFile = new File(szPath);
			if (ssFile.exists() && !ssFile.isDirectory()) {
				ssFile.delete();
			}
			
			if (!ssFile.exists()) {
				if (!ssFile.mkdirs()) {
					szPath = sdCardDir.getAbsolutePath();
				}
			}
		}
        return szPath + File.separator;
    }
	
	/**
	 *  获取Cache 目录的路径
	 * @return: 返回Cache 目录路径
	 */
	public final static String getDiskCacheDir(Context context) {
		
	    String cachePath;
	    // External cache is used when storage is mounted or built in. Otherwise internal cache is
	    // used.
	    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
	            || !Environment.isExternalStorageRemovable()) {
	        cachePath = context.getExternalCacheDir().getPath();
	    } else {
	        cachePath = context.getCacheDir().getPath();
	    }
	    
	    return cachePath + File.separator;
	}
	
	/**
	 *  获取当前APK 版本号
	 * @param context: 上下文
	 * @return: 返回版本号
	 */
	public final static int getAppVersion(Context context) {
		// Falls back to 1 when the package lookup fails.
		int versionCode = 1;
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			versionCode = info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}
	
	/**
	 *  发送广播
	 * @param cxt: 程序上下文Context
	 * @param szAction: 广播的Action
	 * @param bundle: 携带的数据
	 */
	public static void sendBroadcast(Context cxt, String szAction, Bundle bundle) {
        // Nothing is sent for a null context or a null or empty action.
        if ((null != cxt) && (null != szAction) && !szAction.equals("")) {
	        Intent intent = new Intent(szAction);
	        if (null != bundle) {
	            	intent.putExtras(bundle);
	        }
	        cxt.sendBroadcast(intent);
        }
    }
	
	/**
	 * 播放指定RAW 文件夹中的声音文件
	 * @param cxt: 程序执行环境上下文
	 * @param resRawId: 声音文件在 RAW 的ID Res.raw.XXX
	 */
	public static void playRawSound(Context cxt, int resRawId, MediaPlayer.OnSeekCompleteListener l) {
	
		// prepare runs synchronously on the calling thread. The listener fires on seek completion,
		// not when playback ends. IOException is only printed. The player is released when
		// playback ends or fails.
		MediaPlayer mp = new MediaPlayer();
		AssetFileDescriptor assetFileDescriptor;
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer player) {
				player.release();
			}
		});
		try {
			 assetFileDescriptor = cxt.getResources().openRawResourceFd(resRawId);
			 mp.setDataSource(assetFileDescriptor.getFileDescriptor(),
					 assetFileDescriptor.getStartOffset(), 
					 assetFileDescriptor.getLength());
			 mp.setOnSeekCompleteListener(l);
			 assetFileDescriptor.close();
				mp.prepare();
				mp.start();
		} catch (IOException e) {
			e.printStackTrace();
			mp.release();
		}
		
		
	}
	
	/**
	 * 拨打电话号码
	 * @param szPhone: 要拨打的手机号码
	 * @param bHasTip: 是否需要提示，不用直接拔打，用户进行确认
	 */
	public static void makePhoneCall(Context cxt, String szPhone, boolean bHasTip) {
		// ACTION_CALL dials at once and needs the CALL_PHONE permission. ACTION_DIAL only opens
		// the dialer with the number filled in.
		Uri data = Uri.parse("tel:" + szPhone);
		
		// 默认直接拔打电话, 需要提示时改为拨号界面
		Intent intent = new Intent(Intent.ACTION_CALL);
		
		if (bHasTip) {
			intent = new Intent(Intent.ACTION_DIAL);
		}
		
		intent.setData(data);		
		cxt.startActivity(intent);
	}
	
	/**
	 * 发送短信
	 * @param cxt: 应用环境上下文
	 * @param szTo: 收短信者的手机号码
	 * @param szBody: 短信内容
	 */
	public static void sendSms(Context cxt, String szTo, String szBody) {
		Uri smsToUri = Uri.parse("smsto:" + szTo);
		// Opens a messaging app with recipient and body prefilled. Nothing is sent without the
		// user.
		Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
		intent.putExtra("sms_body", szBody);
		cxt.startActivity(intent);
	}
	
	/**
	 * 取所有方法
	 * @param clsShow：包名. 类名
	 */
	public static String getClassMethodField(Class clsShow) {
		// getMethods includes inherited public methods and getFields only public fields. The
		// output is the class name, then "Method:" and "Field:" lists, one name per CRLF line. A
		// null class throws before the try.
		Method[] hideMethod;
		String szClsInfo = clsShow.getName();

		try {
			//类的全部 公用方法于共用域
			hideMethod = clsShow.getMethods();
			szClsInfo += "\r\nMethod:\r\n";
			for (int i = 0; i < hideMethod.length; i++) {
				szClsInfo += hideMethod[i].getName() + "\r\n";
			}
			szClsInfo += "\r\nField:\r\n";
			Field[] allFields = clsShow.getFields();
			for (int i = 0; i < allFields.length; i++) {
				szClsInfo += allFields[i].getName() + "\r\n";
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return szClsInfo;
	}
}
