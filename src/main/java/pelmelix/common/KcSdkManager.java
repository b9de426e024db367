/*
 * Process-wide facade for the SDK. Almost every call is forwarded to the object returned by
 * gj.a(); the manager itself holds only the outer shark interface. Several overloads adapt a
 * Handler.Callback or an IPhoneInfoBridge into the PhoneInfoBridge or ILogPrint they pass on, by
 * packing arguments into a Message or by wrapping calls in try/catch.
 */
package pelmelix.common;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import dualsim.common.IKingCardInterface;
import dualsim.common.ILogPrint;
import dualsim.common.IOuterSharkInterface;
import dualsim.common.IPhoneInfoBridge;
import dualsim.common.ISimInterface;
import dualsim.common.KcConfig;
import dualsim.common.PhoneInfoBridge;

import velnevel.gj;
import velnevel.gt;

/**
 * SDK功能总入口。
 */
public final class KcSdkManager {

	public static final String GCLOUD_VERSION_KINGCARD = "1.6.1";

	public static final String TAG = "KcSdk";

	public IOuterSharkInterface outerSharkInterface;

	/**
	 * Volatile, so the double-checked locking in getInstance publishes a fully built object. The
	 * second null check inside the lock stops two threads from each creating a manager.
	 */
	public static volatile KcSdkManager instance = null;

	public static KcSdkManager getInstance() {

		if (null == instance) {

			synchronized (KcSdkManager.class) {

				if (null == instance) {

					instance = new KcSdkManager();
				}
			}
		}

		return instance;
	}

	/**
	 * 初始化KcSdk
	 *
	 * @return 是否初始化成功
	 */
	public final boolean init(Context context, boolean inService, PhoneInfoBridge infoBridge) {
		return gj.a().a(context, inService, infoBridge);
	}

	/**
	 * 初始化KcSdk
	 *
	 * @return 是否初始化成功
	 */
	public final boolean init(Context context, PhoneInfoBridge infoBridge) {
		// Same as the three-argument init with inService set to true.
		return gj.a().a(context,true,infoBridge);
	}

	/**
	 * 初始化
	 *
	 * @return 是否初始化成功
	 */
	public final boolean initForGCloud(Context context, boolean inService, IPhoneInfoBridge infoBridge) {
		// The wrapper forwards each call to infoBridge when it is non-null. getInfo returns null
		// when infoBridge is null or throws. Any exception is printed and never reaches the
		// caller.
		return gj.a().a(context, inService, new PhoneInfoBridge() {
			@Override
			public Object getInfo(String key) {
				try {
					if (infoBridge != null) {
						return infoBridge.onGetInfo(key);
					}
				} catch (Throwable err) {
					err.printStackTrace();
				}
				return null;
			}

			@Override
			public void onCalledOnThread(int type, String funcName) {
				try {
					if (infoBridge != null) {
						infoBridge.onCalledOnThreadInner(type, funcName);
					}
				} catch (Throwable err) {
					err.printStackTrace();
				}
			}
		});
	}

	/**
	 * 初始化
	 *
	 * @return 是否初始化成功
	 */
	public final boolean initForShell(Context context, boolean inService, final Handler.Callback shellInfoBridge) {
		// With a null callback, null is passed as the bridge instead of a wrapper.
		return init(context, inService, shellInfoBridge != null ? new PhoneInfoBridge() {
			@Override
			public Object getInfo(String key) {
				// Sends what=0 with the key in obj, then returns whatever obj holds after
				// handleMessage. The callback answers by replacing msg.obj; if it leaves obj
				// alone, the key itself comes back.
				Message db = new Message();
				db.what = 0;
				db.obj = key;
				shellInfoBridge.handleMessage(db);
				return db.obj;
			}

			@Override
			public void onCalledOnThread(int thType, String funcName) {
				// Sends what=1 with the thread type in arg1 and the function name in obj; the
				// result of handleMessage is ignored.
				Message db = new Message();
				db.what = 1;
				db.arg1 = thType;
				db.obj = funcName;
				shellInfoBridge.handleMessage(db);
			}
		} : null);
	}

	/**
	 * Host进程在权限状态变化之后，通知所有KcSdk模块权限状态
	 */
	public final void onPermissionStateChanged(boolean hasPermission) {
		gj.a().b(hasPermission);
	}

	/**
	 * 设置代码运行信息
	 */
	public final void setConfig(Bundle config) {
		// Calls gj.a() first, then the static gj.a with the bundle; setLogEnable uses the same
		// pattern.
		gj.a();
		gj.a(config);
	}

    public final void setConfig(KcConfig config) {
		gj.a().a(config);
    }

	/**
	 * 设置获取日志的回调类
	 */
	@Deprecated
	public final void setLogPrint(final Handler.Callback callback) {
		// Each message carries only obj set to the log text, and what stays 0. A null callback
		// turns print into a no-op instead of failing at setup.
		gj.a().a(new ILogPrint() {
			@Override
			public void print(String logContent) {
				if (callback == null) {
					return;
				}
				Message m = new Message();
				m.obj = logContent;
				callback.handleMessage(m);
			}
		});
	}

	/**
	 * 设置获取日志的回调类
	 */
	public final void setLogPrint(ILogPrint log) {
		gj.a().a(log);
	}

	/**
	 * 是否输出日志。
	 */
	public final void setLogEnable(boolean enable) {
		gj.a();
		gj.a(enable);
	}

	/**
	 * 获取双卡接口类
	 */
	public final ISimInterface getDualSimManager(Context context) {
		return gj.a().a(context);
	}

	/**
	 * 获取王卡接口类
	 */
	public final IKingCardInterface getKingCardManager(Context context) {
		return gj.a().b(context);
	}

	/**
	 * 释放所有KcSdk资源
	 */
	public final void release() {
		gj.a().b();
	}

	@Deprecated
	public final void setOuterSharkInterface(final Handler.Callback callback) {
		// A null callback leaves any interface set earlier in place, unlike the
		// IOuterSharkInterface overload, which stores null as given.
		if (callback == null) {
			return;
		}
		this.outerSharkInterface = new gt(callback);
	}

	public final void setOuterSharkInterface(IOuterSharkInterface outerSharkInterface) {
		this.outerSharkInterface = outerSharkInterface;
	}

	public final IOuterSharkInterface getOuterSharkInterface() {
		return this.outerSharkInterface;
	}

    public final void setPhoneInfoBridge(PhoneInfoBridge phoneInfoBridge) {
		gj.a().a(phoneInfoBridge);
    }
}
