/*
 * Loads the native "avformat" library once per process on first construction. A failed load is
 * only logged, and the flag still stops any retry.
 */
package com.evmeto.lib.xdanmuku.x;

import android.util.Log;

public class JniAvFormat {

	private static final String TAG = "ZC_avformat";
	private static boolean loaded = false;

	private static void loadLibrary() {
		if (!loaded) {
            try{
			    System.loadLibrary("avformat");
            }catch(Throwable e){
                Log.e(TAG, "System.loadLibrary失败");
            }
			loaded = true;
		}
	}

	public JniAvFormat() {
		loadLibrary();

	}

}
