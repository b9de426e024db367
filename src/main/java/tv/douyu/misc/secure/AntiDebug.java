/*
 * Ends the app's own process when either of two emulator pipe files exists on disk or a debugger
 * is attached. isSecure runs the file check first, asks Debug only when no pipe is found, and on
 * either hit calls kill, which passes the current process id to killProcess.
 */
package tv.douyu.misc.secure;

import android.app.Application;
import android.os.Debug;

import tv.douyu.misc.util.LogUtil;

import java.io.File;

/**
 * 检测手机信息，如果手机是模拟器或者连接上了调试器，则退出App
 * 
 */
public class AntiDebug {


	private static final String TAG = "ZC_AntiDebug";
	public static AntiDebug mAntiDebug;
	// 模拟器中存在的管道文件
	private static String[] emulatorPipes = new String[] {
			"/dev/socket/qemud", "/dev/qemu_pipe" };

	private AntiDebug() {
	}

	public static AntiDebug getInstance() {
		if (mAntiDebug == null) {
			mAntiDebug = new AntiDebug();
		}
		return mAntiDebug;
	}

	/**
	 * 用户程序是否安全
	 */
	public void isSecure(Application context) {
		// 如果用户运行在模拟上，或者手机连上了调试器，都直接保护性的推出App
		if (checkPipes() || isDebuggerConnected()) {
			kill();
		}
	}

	/**
	 * 检测是否在模拟器上运行
	 */
	public boolean checkPipes() {
		// Stops at the first path that exists; if neither exists the result is false.
		for (int i = 0; i < emulatorPipes.length; i++) {
			File pipe = new File(emulatorPipes[i]);
			if (pipe.exists()) {
				LogUtil.i(TAG, "[check] ...");
				return true;
			}
		}
		return false;
	}

	/**
	 * 检测是否连接上调试器
	 */
	public boolean isDebuggerConnected() {
		if (Debug.isDebuggerConnected()) {
			LogUtil.i(TAG, "[isD] ...");
			return true;
		}
		return false;
	}

	public void kill() {
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
