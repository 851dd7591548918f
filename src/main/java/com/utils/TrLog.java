/*
 * Writes timestamped, tagged entries to one log file through a single shared instance. The
 * two-argument getInstance must run first: it builds the path from the app constant and the app
 * version and opens the file. After that, both getInstance forms return the same object, and reSet
 * closes its writer and clears it so the next two-argument call starts again.
 */
package com.utils;

import android.content.Context;
import android.os.Environment;
import android.support.annotation.NonNull;

import com.mellevel.FirstTimeEffect;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class TrLog {

	private final static String TAG = TrLog.class.getName();
	
	private File file = null;
	private FileWriter writer;
	private String LOG_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/tr.log";
	private String timeStr = null;
	
	
	private static TrLog instance = null;
    
    // 返回已经存在的 单例模式 对象; 没有则抛出异常
    public static TrLog getInstance() {  
    	if (instance == null) {
    		throw new RuntimeException("using: " + TAG +".getInstance(TrCaterApp app, Context context) first time");
    	}
    	return instance;  
    }  
    
    // 返回已经存在的 单例模式 对象; 没有首先创建
    public static TrLog getInstance(@FirstTimeEffect @NonNull YMCaterApp app, @FirstTimeEffect @NonNull Context context) {  
      
    	// Once the instance exists, later arguments are ignored, so a different app or context
    	// takes effect only after reSet.
    	if (instance == null) {
    		instance =  new TrLog(app, context);  
    	} 
    	
    	return instance;  
    }  
    
    //重置已经存在的 单例模式 对象; 为创建一个新的单例模式做准备
    public static void reSet() {
    	if (instance != null) {
    		instance.close();
    	}
    	instance = null;
    	
    }  
    
	private TrLog() {};

    private TrLog(@FirstTimeEffect @NonNull YMCaterApp app, @FirstTimeEffect @NonNull Context context) {
		LOG_PATH = NewTool.getSpecifyPath(app, "log");
		LOG_PATH += app.name() +"." + NewTool.getAppVersion(context) + ".log";
		this.init();
	}
    
	private void init() {
		try {
			file = new File(LOG_PATH);
			if(file.exists() == false)
			file.createNewFile();
			// Append is false, so each new instance empties the file; if opening fails, writer
			// stays null and writeLog does nothing.
			writer = new FileWriter(file, false);
		} catch (IOException e) {
		  	e.printStackTrace();
		}
	}
	
	public void close() {
		// writer stays null when init could not open the file; there is nothing to close or write.
		if (writer == null) {
			return;
		}
		try { 
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	
	public void writeLog(String szTag, String szContent) {
		
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"{MM-dd HH:mm:ss.SSS}", Locale.CHINA);
		
		timeStr = "["+ simpleDateFormat.format(System.currentTimeMillis()) + ", " + szTag + "]";
		
		if (writer == null) {
			return;
		}
		try {
			writer.write(timeStr + ":\n" + szContent + "\n");	
			// Flushing after each entry puts the text in the file even when close is never called.
			writer.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
