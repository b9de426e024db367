// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: one image request: fetched over HTTP and decoded, then handed to the
// callback or set on the target view.
package com.kc.ads;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ImageRequest {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final String url;
    public ClipType clipType = ClipType.NOT_SET;
    public WeakReference<ImageView> targetReference;
    public int targetWidth;
    public int targetHeight;
    public boolean realSize = true;
    public int loadMode;
    public LoadCallback callback;

    public ImageRequest(String url) {
        this.url = url;
    }

    /** Loads in the background and delivers on the main thread. */
    public void submit(int width, int height) {
        targetWidth = width;
        targetHeight = height;
        POOL.execute(() -> {
            Bitmap bitmap = get(15000L);
            MAIN.post(() -> deliver(bitmap));
        });
    }

    private void deliver(Bitmap bitmap) {
        if (callback != null) {
            callback.onResult(bitmap);
        }
        ImageView view = targetReference != null ? targetReference.get() : null;
        if (view != null && bitmap != null) {
            view.setImageBitmap(bitmap);
        }
    }

    /** Loads on the calling thread; null on any failure. */
    public Bitmap get(long timeoutMs) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout((int) timeoutMs);
            connection.setReadTimeout((int) timeoutMs);
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
