/*
 * Loads a bitmap through the Fresco image pipeline and reports the result to a
 * FrescoBitmapCallback. loadImageBitmap parses a string and calls fetchBitmap. Its subscriber runs
 * on the UI thread and reports failure and cancellation there directly. A successful bitmap is
 * first copied, then passed to the single-thread executor, and notifySuccess posts it back to the
 * main looper. One shared instance comes from getInstance, and its executor keeps success
 * deliveries in submission order.
 */
package tv.douyu.misc.util.fresco;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class FrescoLoadUtil {
    /**
     * Set lazily by getInstance on its first call; every later call returns the same object.
     */
    public static FrescoLoadUtil instance;
    public ExecutorService executor;

    public FrescoLoadUtil() {
        // One worker thread with an unbounded queue, so submitted tasks run one at a time in
        // submission order.
        this.executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), new ThreadFactoryBuilder().setNameFormat("thread-call-runner-%d").build());
    }

    public static FrescoLoadUtil getInstance() {
        if (instance == null) {
            instance = new FrescoLoadUtil();
        }
        return instance;
    }

    /**
     * The subscriber runs through UiThreadImmediateExecutorService, so each of its methods
     * executes on the main thread. With a null callback nothing is reported. A null or recycled
     * bitmap also reports nothing, not even a failure.
     */
    public final void fetchBitmap(final Uri uri, final FrescoBitmapCallback<Bitmap> callback) throws Exception {
        ImagePipelineFactory.getInstance().getImagePipeline().fetchDecodedImage(ImageRequestBuilder.newBuilderWithSource(uri).build(), null).subscribe(new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(@Nullable final Bitmap bitmap) {
                if (callback != null && bitmap != null && !bitmap.isRecycled()) {
                    final Bitmap copy;
                    try {
                        // The pipeline closes its reference once onNewResultImpl returns, so a
                        // copy with the same config and mutability is what outlives it. If copying
                        // throws, the caller gets onFailure instead.
                        copy = bitmap.copy(bitmap.getConfig(), bitmap.isMutable());
                    } catch (Exception e) {
                        callback.onFailure(uri, e);
                        return;
                    }
                    if (copy == null || copy.isRecycled()) {
                        callback.onFailure(uri, new IllegalStateException("Bitmap copy failed"));
                        return;
                    }
                    // The returned Future is discarded. The copy reaches the caller by passing
                    // through the executor and then notifySuccess.
                    FrescoLoadUtil.this.submitCallable(new Callable<Bitmap>() {
                        @Override
                        public Bitmap call() throws Exception {
                            FrescoLoadUtil.this.notifySuccess(copy, uri, callback);
                            return copy;
                        }
                    });
                }
            }

            @Override
            public void onFailureImpl(DataSource dataSource) {
                if (callback != null) {
                    // A null data source yields a null cause instead of throwing.
                    callback.onFailure(uri, dataSource != null ? dataSource.getFailureCause() : null);
                }
            }

            @Override
            public void onCancellation(DataSource<CloseableReference<CloseableImage>> dataSource) {
                // The base class handles cancellation first, and then the caller gets onCancel
                // with the original Uri.
                super.onCancellation(dataSource);
                if (callback != null) {
                    callback.onCancel(uri);
                }
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }

    public final <T> Future<T> submitCallable(Callable<T> callable) {
        return this.executor.submit(callable);
    }

    /**
     * Each call creates a new Handler on the main looper to post onSuccess. The callback must be
     * non-null, which fetchBitmap checks before reaching this point.
     */
    public final <T> void notifySuccess(final T t, final Uri uri, final FrescoBitmapCallback<T> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(uri, t);
            }
        });
    }

    /**
     * A null or empty string returns without calling the callback. If fetchBitmap throws, the
     * exception is printed and reported as onFailure with the parsed Uri.
     */
    public final void loadImageBitmap(String str, FrescoBitmapCallback<Bitmap> callback) {
        if (!TextUtils.isEmpty(str)) {
            try {
                fetchBitmap(Uri.parse(str), callback);
            } catch (Exception e) {
                e.printStackTrace();
                callback.onFailure(Uri.parse(str), e);
            }
        }
    }
}
