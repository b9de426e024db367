/*
 * Caches per-player playback data read over ITVKPlayManagerAIDL. getInstance builds one shared
 * instance and one background HandlerThread, and binds the handler to that thread's looper.
 * getCurrentOffset posts a request that dispatchMessage later runs on that thread, storing the
 * remote result in a map, while the caller reads the map at once. Both maps are shared between the
 * caller's thread and the handler thread, so every access also takes the map's own lock.
 */
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.client;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.aidl.ITVKPlayManagerAIDL;

import java.util.HashMap;
import java.util.Map;

public class TVKDownloadProxyAIDLHelper
{
	private static final int MsgID_GetCurrentOffset = 1;
	private static final int MsgID_GetCurrentPlayURL = MsgID_GetCurrentOffset + 1;

	private static TVKDownloadProxyAIDLHelper instance = null;
	/**
	 * Rebuilt on every getInstance call. handleMessage needs it set, and since the constructor is
	 * private, only getInstance sets it.
	 */
	private Handler mAIDLMethodCallHandler = null;

	private Map<Integer, Long> mvCurrentOffsetMap = new HashMap<Integer, Long>();
	private Map<Integer, String> mvCurrentPlayURLMap = new HashMap<Integer, String>();

	private TVKDownloadProxyAIDLHelper()
	{

	}

	private void InitHandler(Looper looper)
	{
		if (null != looper)
		{
			this.mAIDLMethodCallHandler = new Handler(looper);
		}
		else
		{
			this.mAIDLMethodCallHandler = new Handler();
		}
	}

	/**
	 * Runs on the handler's thread. A failing remote call is caught and logged, which leaves the
	 * previous cached value in place. An empty URL is never cached.
	 */
	private void dispatchMessage(Message msg)
	{
		if (null == msg)
		{
			return;
		}

		int what = msg.what;
		switch (what)
		{
		case MsgID_GetCurrentOffset:
			ITVKPlayManagerAIDL offsetPlayManager = null;
			offsetPlayManager = (ITVKPlayManagerAIDL) (msg.obj);
			if (null != offsetPlayManager)
			{
				int mPlayerId = msg.arg1;
				try
				{
					long offset = offsetPlayManager.getCurrentOffset(mPlayerId);
					synchronized (this.mvCurrentOffsetMap)
					{
						mvCurrentOffsetMap.put(mPlayerId, offset);
					}
				}
				catch (Throwable e)
				{
					e.printStackTrace();
				}
			}
			break;
		case MsgID_GetCurrentPlayURL:
			ITVKPlayManagerAIDL urlPlayManager = null;
			urlPlayManager = (ITVKPlayManagerAIDL) (msg.obj);
			if (null != urlPlayManager)
			{
				int mPlayerId = msg.arg1;
				try
				{
					String url = urlPlayManager.getCurrentPlayCDNURL(mPlayerId);
					if (!TextUtils.isEmpty(url))
					{
						synchronized (this.mvCurrentPlayURLMap)
						{
							mvCurrentPlayURLMap.put(mPlayerId, url);
						}
					}
				}
				catch (Throwable e)
				{
					e.printStackTrace();
				}
			}
			break;
		default:
			break;
		}
	}

	private static HandlerThread handlerThread = null;

	public static synchronized TVKDownloadProxyAIDLHelper getInstance()
	{
		if (null == instance)
		{
			instance = new TVKDownloadProxyAIDLHelper();
		}

		if (null == handlerThread)
		{

			handlerThread = new HandlerThread("DownloadProxyAIDLHelperHandlerThread");
			handlerThread.setPriority(Thread.NORM_PRIORITY);
			handlerThread.start();
		}

		// Falls back to the main looper when the thread has no looper. The last branch passes
		// null, so InitHandler builds a Handler on the calling thread's looper.
		if (null != handlerThread)
		{
			Looper looper = handlerThread.getLooper();
			if (null != looper)
			{
				instance.InitHandler(looper);
			}
			else
			{
				looper = Looper.getMainLooper();
				if (null != looper)
				{
					instance.InitHandler(looper);
				}
				else
				{
					looper = Looper.myLooper();
					if (null != looper)
					{
						instance.InitHandler(looper);
					}
					else
					{
						instance.InitHandler(looper);
					}
				}

			}

		}

		return instance;
	}

	/**
	 * The Message only carries data here: it is wrapped in a Runnable and posted, not sent through
	 * the handler's message queue.
	 */
	private synchronized void handleMessage(Message msg)
	{
		this.mAIDLMethodCallHandler.post(new Runnable()
		{

			@Override
			public void run()
			{
				dispatchMessage(msg);
			}
		});
	}

	/**
	 * The post is asynchronous, so the value returned can be the one cached by an earlier request.
	 * For example, the first call for a player can return 0.
	 */
	public synchronized long getCurrentOffset(ITVKPlayManagerAIDL playerManager, int playerId)
	{
		Message msg = new Message();
		msg.what = MsgID_GetCurrentOffset;
		msg.obj = playerManager;
		msg.arg1 = playerId;
		this.handleMessage(msg);

		long offset = 0;

		synchronized (this.mvCurrentOffsetMap)
		{
			Long dd = this.mvCurrentOffsetMap.get(playerId);
			if (null != dd)
			{
				offset = dd.longValue();
			}
		}
		return offset;
	}

	/**
	 * Reads only the cache filled by setCurrentPlayURL or a URL request, and returns "" when the
	 * player has no entry.
	 */
	public synchronized String getCurrentPlayURL(ITVKPlayManagerAIDL playerManager, int playerId)
	{
		String cdnUrl = "";
		synchronized (this.mvCurrentPlayURLMap)
		{
			String oo = this.mvCurrentPlayURLMap.get(playerId);
			if (null != oo)
			{
				cdnUrl = oo;
			}
		}
		return cdnUrl;
	}

	/**
	 * Afterwards the player reads as offset 0 and URL "" until new values are cached.
	 */
	public synchronized void removePlayDataInfo(int playerId)
	{
		synchronized (mvCurrentOffsetMap)
		{
			mvCurrentOffsetMap.remove(playerId);
		}
		synchronized (mvCurrentPlayURLMap)
		{
			mvCurrentPlayURLMap.remove(playerId);
		}
	}
	
	/**
	 * A null URL is ignored, but an empty one is stored, unlike on the remote fetch path.
	 */
	public synchronized void setCurrentPlayURL(int playerId , String cdnUrl)
	{
		if( null == cdnUrl )
		{
			return;
		}
		
		synchronized (mvCurrentPlayURLMap)
		{
			mvCurrentPlayURLMap.put(playerId, cdnUrl);
		}
	}
}
