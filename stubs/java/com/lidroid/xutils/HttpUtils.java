// Stand-in for xUtils 2's HttpUtils: only a field type in YMEvraRex, so empty; not the real library.
package com.lidroid.xutils;

public class HttpUtils {
}
