/*
 * Receives the outcome of one image load, keyed by its source Uri.
 */
package tv.douyu.misc.util.fresco;

import android.net.Uri;

public interface FrescoBitmapCallback<T> {
    void onSuccess(Uri uri, T t);

    void onFailure(Uri uri, Throwable th);

    void onCancel(Uri uri);
}
