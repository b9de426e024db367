/*
 * Wraps a Fresco fetch of a medal's image in an Observable that emits one MedalWithImg and
 * completes. The URL comes from UcUtil.medalImg using the medal's status and eid. fetchImage
 * builds the request, and download subscribes to it on a background executor shared by every
 * instance, so emissions arrive on that thread unless the subscriber switches schedulers. A
 * pipeline failure becomes onError carrying the pipeline's failure cause.
 */
package tv.douyu.features.medal;

import android.graphics.Bitmap;
import android.net.Uri;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

import com.facebook.imagepipeline.core.DefaultExecutorSupplier;
import tv.douyu.misc.util.UcUtil;
import tv.douyu.model.bean.Medal;

public class MedalImageDownLoader{
    /**
     * Static, so every downloader posts its results to the same executor supplier.
     */
    private static final DefaultExecutorSupplier sExecutorSupplier = new DefaultExecutorSupplier(5);
    private ImagePipeline imagePipeline;

    public MedalImageDownLoader() {
        imagePipeline = Fresco.getImagePipeline();
    }

    public Observable<MedalWithImg> download(Medal medal){
        return Observable.create(new ObservableOnSubscribe<MedalWithImg>() {
            @Override
            public void subscribe(@NonNull final ObservableEmitter<MedalWithImg> e) throws Exception {
                // The request starts at subscription, so each subscriber triggers its own fetch.
                DataSource<CloseableReference<CloseableImage>> dataSource = fetchImage(UcUtil.medalImg(medal.getStatus(),medal.getEid()));

                dataSource.subscribe(new BaseBitmapDataSubscriber() {
                    @Override
                    protected void onNewResultImpl(Bitmap bitmap) {
                        // Fresco's bitmap may be used only during this callback, so a copy is
                        // emitted; a null result still emits a holder with a null image.
                        Bitmap copy = bitmap == null ? null : bitmap.copy(bitmap.getConfig(), false);
                        // Every successful emission is tagged TYPE_HAVE.
                        MedalWithImg medalWithImg = new MedalWithImg(copy,medal, MedalWithImg.TYPE_HAVE);
                        e.onNext(medalWithImg);
                        e.onComplete();
                    }

                    @Override
                    protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                        e.onError(dataSource.getFailureCause());
                    }
                }, sExecutorSupplier.forBackgroundTasks());


            }
        });
    }

    DataSource<CloseableReference<CloseableImage>> fetchImage(String url){
        // FULL_FETCH as the lowest level allows network loading, and progressive rendering is off
        // so only the complete decoded image is delivered.
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setAutoRotateEnabled(true)
                .setLocalThumbnailPreviewsEnabled(true)
                .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
                .setProgressiveRenderingEnabled(false)
                .build();

        // Each request gets a fresh caller context object.
        Object callerContext = new Object();
        return imagePipeline.fetchDecodedImage(imageRequest, callerContext);
    }
}
