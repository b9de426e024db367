package com.tencent.qqlive.multimedia.tvkplayer.proxy.proxynative;

import com.tencent.qqlive.multimedia.tvkcommon.utils.Logger2;

/**
 * Native proxy manager
 */
public class TVKProxyManagerNative
{
	private static final String TAG = "MediaPlayerMgr[TVKProxyManagerNative.java]";
	private boolean mInitSucceed = false;
	private int mNativeContext = 0;

	/**
	 * Initialize the proxy manager
	 */
	public void init()
	{
		// Repeat calls do nothing after a success; a failed init can be retried.
		if (this.mInitSucceed)
			return;
		try
		{
			int ret = native_init();
			if (0 != ret)
			{
				Logger2.e(TAG, "Init proxy manager failed , ret =" +  ret);
			}
			// Only a return of 0 counts as success; a thrown error skips this line and leaves the
			// flag false.
			this.mInitSucceed = (0 == ret);
		}
		catch (Throwable e)
		{
			Logger2.e(TAG, "Init proxy manager, has exception:" + e.toString());
		}
	}

	/**
	 * Determine if the proxy manager successfully initialized
	 * @return
	 * Succeed or not
	 */
	public boolean isInit()
	{
		return this.mInitSucceed;
	}

	/**
	 * To start the proxy server task
	 * @param params
	 * Proxy task parameters
	 * @return
	 * Proxy task id
	 */
	public int startProxyTask(final TVKProxyTaskParams params)
	{
		if (null == params)
		{
			Logger2.e(TAG, "Start proxy task failed, params is invalid");
			// -1 is the failure id, returned both for null params and for any thrown error.
			return -1;
		}
		try
		{
			return native_startProxyTask(params);
		}
		catch (Throwable e)
		{
			Logger2.e(TAG, "Start proxy task, has exception: " + e.toString());
			return -1;
		}
	}

	/**
	 * To get the error code of task
	 * @param taskID
	 * Task id
	 * @return
	 * Error code
	 */
	public int getProxyTaskErrorCode(final int taskID)
	{
		try
		{
			return native_getProxyTaskErrorCode(taskID);
		}
		catch (Throwable e)
		{
			Logger2.e(TAG, "Get proxy task error code, has exception:" + e.toString());
		}
		// Reached only when the native call throws.
		return 0;
	}

	/**
	 * To get the url of the proxy task
	 * @param taskID
	 * Task id
	 * @return
	 * Url
	 */
	public String getProxyUrl(final int taskID)
	{
		try
		{
			return native_getProxyUrl(taskID);
		}
		catch (Throwable e)
		{
			Logger2.e(TAG, "Get proxy url, has exception:" + e.toString());
		}
		// An empty url means the native call threw.
		return "";
	}
	/**
	 * To stop the proxy server task
	 * @param taskID
	 * Task id
	 */
	public void stopProxyTask(final int taskID) {
		try
		{
			native_stopProxyTask(taskID);
		} catch (Throwable e) {
			Logger2.e(TAG, "Stop proxy task, has exception:" + e.toString());
		}

	}

	public void unInit() {
		if (!this.mInitSucceed)
			return;
		// Cleared before the native call, so even if it throws, a later init() runs native_init
		// again.
		this.mInitSucceed = false;
		try {
			native_unInit();
		}
		catch (Throwable e)
		{
			Logger2.e(TAG, "UnInit proxy manager, has exception:" + e.toString());
		}
	}

	public native int native_init();

	public native int native_startProxyTask(TVKProxyTaskParams params);

	public native void native_stopProxyTask(int taskID);

	public native int native_getProxyTaskErrorCode(int taskID);

	public native String native_getProxyUrl(int taskID);

	public native void native_unInit();
}
