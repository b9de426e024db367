/*
 * Result listener for downloads that yields a File, adds a progress callback, and registers
 * further download listeners, creating the shared observer list if it is null.
 */
package com.tencent.tv.qie.net;

import java.io.File;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class HttpDownloadListener extends HttpResultListener<File> {
	public HttpDownloadListener(CopyOnWriteArrayList<HttpResultListener<?>> observers) {
		super(observers);
	}

	public void observe(HttpDownloadListener downloadListener) {
		if (null == observers) {
			observers = new CopyOnWriteArrayList<>();
		}
		observers.add(downloadListener);
	}

	public abstract void onDownloadProgress(int progress);
}
