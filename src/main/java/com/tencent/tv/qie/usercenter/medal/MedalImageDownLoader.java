/*
 * Wraps a Fresco decoded-image fetch for one medal in an RxJava Observable. The Observable either
 * emits one MedalWithImg and completes, or fails with the pipeline's failure cause. The URL comes
 * from UcUtil.medalImg using the medal's status, and nothing is fetched until something
 * subscribes. The pipeline delivers results on background executors from a supplier that every
 * instance shares, because the field is static.
 */
package com.tencent.tv.qie.usercenter.medal;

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
import com.tencent.tv.qie.usercenter.medal.bean.Medal;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

import timber.log.Timber;

public class MedalImageDownLoader {
    private static final DefaultExecutorSupplier sExecutorSupplier = new DefaultExecutorSupplier(5);
    /**
     * Taken from the global Fresco instance once, when the object is constructed.
     */
    private ImagePipeline mPipeline;

    public MedalImageDownLoader() {
        mPipeline = Fresco.getImagePipeline();
    }

    public Observable<MedalWithImg> download(Medal medal) {
        return Observable.create(new ObservableOnSubscribe<MedalWithImg>() {

            @Override
            public void subscribe(@NonNull final ObservableEmitter<MedalWithImg> e) throws Exception {

                Timber.d("勋章图片下载地址:" + UcUtil.medalImg(medal.getStatus(), medal));
                // The URL is computed twice, once for the log and once for the fetch, with the
                // same arguments.
                realDownLoad(UcUtil.medalImg(medal.getStatus(), medal)).subscribe(new BaseBitmapDataSubscriber() {
                    @Override
                    public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                        // A pipeline failure ends the Observable with an error, so no MedalWithImg
                        // is emitted.
                        e.onError(dataSource.getFailureCause());
                    }

                    @Override
                    public void onNewResultImpl(Bitmap bitmap) {
                        // The subscriber's bitmap belongs to the pipeline and is released after
                        // this callback returns, so an immutable copy is what the emitted object
                        // keeps. A null result still yields a TYPE_HAVE item with a null image.
                        Bitmap copy = bitmap == null ? null : bitmap.copy(bitmap.getConfig(), false);
                        MedalWithImg medalWithImg = new MedalWithImg(copy, medal, MedalWithImg.TYPE_HAVE);
                        e.onNext(medalWithImg);
                        e.onComplete();
                    }
                }, sExecutorSupplier.forBackgroundTasks());

            }
        });
    }

    /**
     * Builds a full-fetch request for the URL, so network loading is allowed, with auto-rotation
     * on and progressive rendering off. The data source it returns does nothing useful until a
     * subscriber is attached.
     */
    public DataSource<CloseableReference<CloseableImage>> realDownLoad(String url) {
        Uri uri = Uri.parse(url);
        //来自网络的原图
        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(uri)
                .setAutoRotateEnabled(true)
                .setLocalThumbnailPreviewsEnabled(true)
                .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
                .setProgressiveRenderingEnabled(false)
                .build();

        // A fresh Object is passed as the caller context, so each request gets its own.
        DataSource<CloseableReference<CloseableImage>> dataSource =
                mPipeline.fetchDecodedImage(imageRequest, new Object());

        return dataSource;
    }


}
