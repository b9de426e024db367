/*
 * Wraps Fresco's image pipeline in an RxJava Observable that emits one decoded Bitmap per
 * subscription and then completes, or errors with the pipeline's failure cause. Each subscribe
 * starts a new fetch through realDownLoad. Callbacks run on a shared background executor, so
 * downstream work runs on that thread unless the subscriber switches schedulers.
 */
package com.tencent.tv.qie.match;

import android.graphics.Bitmap;
import android.net.Uri;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.DefaultExecutorSupplier;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

import java.util.concurrent.Executor;

public class RxImageDownLoader {

    /**
     * Static, so every loader and every subscription shares one pool instead of creating threads
     * per call.
     */
    private static final Executor sCallbackExecutor = new DefaultExecutorSupplier(5).forBackgroundTasks();

    private ImagePipeline mPipeline;

    public RxImageDownLoader(){
        mPipeline = Fresco.getImagePipeline();
    }

    public Observable<Bitmap> download(final String url){
        return Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(@NonNull final ObservableEmitter<Bitmap> e) throws Exception {
                DataSource<CloseableReference<CloseableImage>> dataSource = realDownLoad(url);
                dataSource.subscribe(new BaseBitmapDataSubscriber() {
                    @Override
                    public void onNewResultImpl(Bitmap bitmap) {
                        // The pipeline's bitmap is only valid during this callback, so it is
                        // copied into a standalone immutable ARGB_8888 bitmap before being
                        // emitted.
                        e.onNext(bitmap.copy(Bitmap.Config.ARGB_8888, false));
                        e.onComplete();
                    }

                    @Override
                    public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                        // Failure ends the stream with the pipeline's cause instead of a bitmap.
                        e.onError(dataSource.getFailureCause());
                    }
                }, sCallbackExecutor);
            }
        });
    }

    /**
     * Builds a request that allows a full network or disk fetch, auto-rotates by EXIF, allows
     * local thumbnail previews and turns off progressive rendering. A fresh Object serves as the
     * caller context for each fetch.
     */
    public DataSource<CloseableReference<CloseableImage>> realDownLoad(String url){
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setAutoRotateEnabled(true)
                .setLocalThumbnailPreviewsEnabled(true)
                .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
                .setProgressiveRenderingEnabled(false)
                .build();
        return mPipeline.fetchDecodedImage(imageRequest, new Object());
    }


}
