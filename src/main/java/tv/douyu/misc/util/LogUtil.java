package tv.douyu.misc.util;

import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import tv.douyu.control.api.APIHelper;

/**
 * Static wrappers around android.util.Log. Every call does nothing unless DEBUG is set, so
 * logcat output is off by default.
 */
public class LogUtil {
	public static boolean DEBUG = false;

	public static void i(String tag, String msg) {
		if (DEBUG) {
			Log.i(tag, msg);
		}
	}

	public static void v(String tag, String msg) {
		if (DEBUG) {
			Log.v(tag, msg);
		}
	}

	public static void w(String tag, String msg) {
		if (DEBUG) {
			Log.w(tag, msg);
		}
	}

	public static void e(String tag, String msg) {
		if (DEBUG) {
			Log.e(tag, msg);
		}
	}

	/**
	 * This String overload of d is the only method that also writes the message to a file. That
	 * happens when APIHelper.saveLog is set, whether or not DEBUG is.
	 */
	public static void d(String tag, String msg) {
		if (DEBUG) {
			Log.d(tag, msg);
		}
		if (APIHelper.saveLog) {
			saveToFile(tag,msg);
		}
	}

	public static void i(String tag, int msg) {
		if (DEBUG) {
			Log.i(tag, "" + msg);
		}
	}

	public static void v(String tag, int msg) {
		if (DEBUG) {
			Log.v(tag, "" + msg);
		}
	}

	public static void w(String tag, int msg) {
		if (DEBUG) {
			Log.w(tag, "" + msg);
		}
	}

	public static void e(String tag, int msg) {
		if (DEBUG) {
			Log.e(tag, "" + msg);
		}
	}

	public static void d(String tag, int msg) {
		if (DEBUG) {
			Log.d(tag, "" + msg);
		}
	}

	public static void i(String tag, boolean msg) {
		if (DEBUG) {
			Log.i(tag, "" + msg);
		}
	}

	public static void v(String tag, boolean msg) {
		if (DEBUG) {
			Log.v(tag, "" + msg);
		}
	}

	public static void w(String tag, boolean msg) {
		if (DEBUG) {
			Log.w(tag, "" + msg);
		}
	}

	public static void e(String tag, boolean msg) {
		if (DEBUG) {
			Log.e(tag, "" + msg);
		}
	}

	public static void d(String tag, boolean msg) {
		if (DEBUG) {
			Log.d(tag, "" + msg);
		}
	}

	/**
	 * Prints a stack trace only when id does not parse as an int. A valid integer string prints
	 * nothing.
	 */
	public static void printStackTrace(String id) {
		try {
			Integer.parseInt(id);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 写入 <dir>/log/<tag>-<时间>.log
	private static void saveToFile(String head, String info){
		SimpleDateFormat dffile = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
		StringBuffer sb = new StringBuffer();
		sb.append(info);
		// The timestamp only goes down to the second. Two calls with the same tag in the same
		// second produce the same file name.
		String name = head + "-" + dffile.format(new Date()) + ".log";
		FileUtil.saveToSDCard(FileUtil.createDir() + File.separator + "log" + File.separator, name, sb.toString());
	}
}
