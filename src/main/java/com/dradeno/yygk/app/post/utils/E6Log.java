/*
 * Wraps android.util.Log at five levels, and drops every message once the shared static release
 * flag is set to true.
 */
package com.dradeno.yygk.app.post.utils;

import android.util.Log;

public class E6Log {
	/**
	 * Shared by all callers. It starts false, so logging stays on until some code sets it.
	 */
	public static boolean mIsRelease=false;

      public static void printe(String tag, String msg) {
  		if (mIsRelease == false){
  			Log.e(tag, msg);
  		}
  	}
      
      public static void printd(String tag, String msg) {
  		if (mIsRelease == false){
  			Log.d(tag, msg);
  		}
  	}
        
      public static void printi(String tag, String msg) {
  		if (mIsRelease == false){
  			Log.i(tag, msg);

  		}
  	}
      
      public static void printv(String tag, String msg) {
  		if (mIsRelease == false){
  			Log.v(tag, msg);

  		}
  	}
      
      public static void printw(String tag, String msg) {
  		if (mIsRelease == false){
  			Log.w(tag, msg);

  		}
  	}
}
