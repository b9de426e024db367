/*
 * Relays a bitmap load: an exception becomes onFailure with tag -12343 and its message, otherwise
 * the bitmap goes to onSuccess.
 */
package tv.douyu.control.api;

import android.graphics.Bitmap;

import com.koushikdutta.async.future.FutureCallback;
import tv.douyu.misc.util.LogUtil;

public class PictureCallBack implements FutureCallback<Bitmap>, BaseCallback<Bitmap> {
    @Override
    public void onStart() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSuccess(Bitmap data) {

    }

    @Override
    public void onFailure(String tag, String msg) {

    }

    @Override
    public void onCompleted(Exception e, Bitmap result) {
        LogUtil.d("tag", "result:" + result);
        if (e != null) {
            LogUtil.d("tag", "Exception:" + e.getMessage());
            onFailure("-12343", e.getMessage());
            // The early return keeps onSuccess from running after a failure.
            return;
        }
        onSuccess(result);
    }
}
