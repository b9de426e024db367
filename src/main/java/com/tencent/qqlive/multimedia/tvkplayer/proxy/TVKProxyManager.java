package com.tencent.qqlive.multimedia.tvkplayer.proxy;

import com.tencent.qqlive.multimedia.tvkplayer.proxy.proxynative.TVKProxyManagerNative;
import com.tencent.qqlive.multimedia.tvkplayer.proxy.proxynative.TVKProxyTaskParams;

/**
 * Proxy manager
 */
public class TVKProxyManager
{
	public TVKProxyManagerNative nativeManager = null;

	public static TVKProxyManager instance = null;

	/**
	 * Constructor
	 */
	private TVKProxyManager()
	{
		this.nativeManager = new TVKProxyManagerNative();
		this.nativeManager.init();
	}

	/**
	 * To start the proxy task of proxy server
	 * @param params
	 * Proxy task parameters
	 * @return
	 * Proxy task id
	 */
	public int startProxyTask(final TVKProxyTaskParams params)
	{
		// Init may have failed in the constructor; each start retries it until it succeeds.
		if (!this.nativeManager.isInit())
			this.nativeManager.init();
		return this.nativeManager.startProxyTask(params);
	}

	/**
	 * To stop the proxy task of proxy server
	 * @param taskID
	 * Proxy task id
	 */
	public void stopProxyTask(final int taskID)
	{
		this.nativeManager.stopProxyTask(taskID);
	}

	/**
	 * To stop the proxy task and return the error code of the task
	 * @param taskID
	 * Task id
	 * @return
	 * Error code of task
	 */
	public int stopTaskAndGetErrorCode(final int taskID)
	{
		// Read before stopping, so the code is taken from the task while it still exists rather
		// than after it is torn down.
		int errorCode = this.nativeManager.getProxyTaskErrorCode(taskID);
		this.nativeManager.stopProxyTask(taskID);
		return errorCode;
	}

	/**
	 * To get the single instance
	 * @return
	 * Instance
	 */
	public static synchronized TVKProxyManager getInstance()
	{
		// Created lazily on first call; creation also runs native init once.
		if (instance == null)
		{
			instance = new TVKProxyManager();
		}
		return instance;
	}

	/**
	 * To get proxy task url
	 * @param taskID
	 * Task id
	 * @return
	 * Url
	 */
	public String getProxyUrl(final int taskID)
	{
		return this.nativeManager.getProxyUrl(taskID);
	}
}
