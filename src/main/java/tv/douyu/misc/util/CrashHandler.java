/*
 * Replaces the default uncaught-exception handler so that a crash shows a toast, gathers app,
 * device, account and Build details into a shared map, and writes the map and the stack traces to
 * a timestamped file before the app exits. init must run first, because it stores the context that
 * every later step uses and keeps the previous handler. A null throwable is the only case passed
 * on to that previous handler.
 */
package tv.douyu.misc.util;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.widget.Toast;

import tv.douyu.misc.util.DeviceUtils;
import tv.douyu.misc.util.LogUtil;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import com.tencent.tv.qie.app.QieApplication;
import tv.douyu.user.manager.UserInfoManger;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,有该类来接管程序,并记录错误报告.
 * 
 * 
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	// 系统默认的UncaughtException处理类
	private Thread.UncaughtExceptionHandler defaultHandler;
	// CrashHandler实例
	private static CrashHandler instance = new CrashHandler();
	// 程序的Context对象
	private Context context;
	// 用来存储设备信息和异常信息
	private Map<String, String> infos = new HashMap<>();

	// 用于格式化日期,作为日志文件名的一部分
	private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

	/** 保证只有一个CrashHandler实例 */
	private CrashHandler() {
	}

	/** 获取CrashHandler实例 ,单例模式 */
	public static CrashHandler getInstance() {
		return instance;
	}

	/**
	 * 初始化
	 * 
	 * @param context
	 */
	public void init(Context context) {
		this.context = context;
		// The previous default handler is kept so that uncaughtException can hand off to it when
		// this one does not handle the error.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	/**
	 * 当UncaughtException发生时会转入该重写的方法来处理
	 */
	public void uncaughtException(Thread thread, final Throwable e) {
		// handleException runs in every case; if it returns false and no earlier handler exists,
		// the else branch still sleeps and exits.
		if (!handleException(e) && defaultHandler != null) {
			// 如果用户没有处理则让系统默认的异常处理器来处理
			defaultHandler.uncaughtException(thread, e);

		} else {
			try {
				// The three-second pause gives the toast thread time to show its message before
				// the app is shut down.
				Thread.sleep(3000);
			} catch (InterruptedException e1) {
				LogUtil.d("CrashHandler", e1.getMessage());
			}
			// 退出程序
			QieApplication.exitApplication(context);
		}
	}

	/**
	 * 自定义错误处理,收集错误信息
	 * 
	 * @param ex
	 * @return true:如果处理了该异常信息;否则返回false.
	 */
	private boolean handleException(Throwable ex) {
		if (ex == null) {
			return false;
		}
		// 使用Toast来显示异常信息
		new Thread() {
			@Override
			public void run() {
				// A new thread has no Looper and Toast needs one; loop then keeps this thread
				// alive to show the toast until the process exits.
				Looper.prepare();
				Toast.makeText(context, "很抱歉,程序出现异常,即将退出", Toast.LENGTH_LONG)
						.show();
				Looper.loop();
			}
		}.start();
		// 收集设备参数信息
		collectDeviceInfo();
		// 保存日志文件
		saveCrashLog(ex);
		return true;
	}

	public Map<String, String> getInfos() {
		return infos;
	}

	public void setInfos(Map<String, String> infos) {
		this.infos = infos;
	}

	/**
	 * 收集设备参数信息
	 * 
	 */
	public void collectDeviceInfo() {
		String packageName = context.getPackageName();
		String versionName = DeviceUtils.getVersion(context);
		// Appending an empty string turns the int version code into text for the string map.
		String versionCode = DeviceUtils.getVersionInt(context) + "";
		String iccid = DeviceUtils.getICCID(context);
		String imei = DeviceUtils.getIMEI(context);

		String username = UserInfoManger.getInstance().getUserInfoElemS(
				"username");
		String nickname = UserInfoManger.getInstance().getUserInfoElemS(
				"nickname");
		String lastlogin = UserInfoManger.getInstance().getUserInfoElemS(
				"lastlogin");

		infos.put("packageName", packageName);
		infos.put("versionName", versionName);
		infos.put("versionCode", versionCode);
		infos.put("iccid", iccid);
		infos.put("imei", imei);
		infos.put("wifi", DeviceUtils.getWifiInfo(context));
		infos.put("gprs", DeviceUtils.getIpAddress());

		infos.put("username", username);
		infos.put("nickname", nickname);
		infos.put("lastlogin", lastlogin);

		// Reads Build's static fields by reflection, so get(null) needs no instance; a field whose
		// value is null fails on toString, and that field is only logged and skipped.
		Field[] fields = Build.class.getDeclaredFields();

		for (Field field : fields) {
			try {
				field.setAccessible(true);
				infos.put(field.getName(), field.get(null).toString());
				LogUtil.d("CrashHandler", field.getName() + " : "
						+ field.get(null));
			} catch (Exception e) {
				LogUtil.d("CrashHandler", e.getMessage());
			}
		}
	}

	/**
	 * 保存错误信息到文件中
	 * 
	 * @param ex
	 */
	private void saveCrashLog(Throwable ex) {
		StringBuffer sb = new StringBuffer();
        StringBuffer append;
		// Entries come out in HashMap order, not a fixed order; device and account identifiers are
		// left out, and each other entry is written as key=value ended by CRLF.
		for (Map.Entry<String, String> entry : infos.entrySet()) {
			String key = entry.getKey();
			if ("iccid".equals(key) || "imei".equals(key) || "username".equals(key)
					|| "nickname".equals(key)) {
				continue;
			}
			String value = entry.getValue();
			sb.append(key).append("=").append(value).append("\r\n");
		}

		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		ex.printStackTrace(printWriter);
		// printStackTrace already prints the cause chain, so each cause is also printed again on
		// its own.
		Throwable cause = ex.getCause();
		while (cause != null) {
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}
		printWriter.close();
		String result = writer.toString();
		append = sb.append(result);
		// The name holds the time to the second, so two crashes in the same second would write to
		// the same file name in the crash folder under FileUtil.createDir.
		String fileName = "crash-" + dateFormat.format(new Date()) + ".log";
		FileUtil.saveToSDCard(FileUtil.createDir() + File.separator + "crash"
				+ File.separator, fileName, append.toString());
	}

}
