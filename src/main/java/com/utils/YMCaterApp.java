/*
 * Names each app variant and holds its full and short download URL; Public has empty URLs.
 */
package com.utils;

public enum YMCaterApp {
	
	Public("", ""),
	YM("http://downloads.example/apkdownload/app.apk", "http://short.example/app");
	
	
	private final String szFullUrl;
	private final String szShortUrl;
	
	private YMCaterApp(String szFullUrl, String szShortUrl) {
		this.szFullUrl = szFullUrl;
		this.szShortUrl = szShortUrl;
			
	}
	
	/**
	 * Matches exact constant names; a null or unknown name falls back to Public.
	 */
	public static YMCaterApp nameOf(String szName) {
		YMCaterApp app = Public;
		
		for (YMCaterApp aApp : YMCaterApp.values()) {
			if (aApp.name().equals(szName)) {
				app = aApp;
			}
		}
		
		return app;
		
	}
	
	public String getFullUrl() {
		return szFullUrl;
	}
	
	public String getShortUrl() {
		return szShortUrl;
	}
}
