/*
 * Uploads a room report with an attached image. The image URI is turned into a file path,
 * recompressed to JPEG until it is at most 1 MB, and sent through APIHelper on an IO thread. The
 * upload callback drives an RxJava emitter. Its result or error reaches the view on the main
 * thread, only while the view is attached, and errors are turned into messages by type.
 */
package tv.douyu.features.report;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.util.UriUtil;

import id.zelory.compressor.Compressor;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;

import tv.douyu.base.android.BasePresenter;
import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.ApiError;
import tv.douyu.control.api.DefaultStringCallback;

public class ReportPresenter extends BasePresenter<ReportView> {

    ReportPresenter() {
    }

    /**
     * 带图片举报
     */
    void reportRoomWithImage(String roomId, String itemId, String userName, String describe, Context context, Uri uri) {
        Disposable subscribe = Observable.create(new ObservableOnSubscribe<Object>() {
            final Compressor compressor = new Compressor(context);

            @Override
            public void subscribe(@NonNull ObservableEmitter<Object> emitter) throws Exception {
                // A null path becomes a NullPointerException, which the error consumer shows as
                // the can_access_img string.
                String imgPath = UriUtil.uriToPath(context, uri);
                if (imgPath == null) {
                    emitter.onError(new NullPointerException("con't found img."));
                    return;
                }
                // The format is set before each compression so that the output matches the ".jpg"
                // name forced in compressToFile.
                compressor.setCompressFormat(Bitmap.CompressFormat.JPEG);
                File imageFile = compressToFile(imgPath);
                APIHelper.getSingleton().reportRoom(ReportPresenter.this, roomId, itemId, userName, describe, imageFile, new DefaultStringCallback() {

                    @Override
                    public void onComplete() {
                        // Removes the compressed copy after the request, so repeated reports do
                        // not pile up files.
                        if (imageFile.exists()) imageFile.delete();
                    }

                    @Override
                    public void onSuccess(String s) {
                        emitter.onNext(s);
                        emitter.onComplete();
                    }

                    @Override
                    public void onFailure(String s, String s1) {
                        // Only the second failure argument is kept, as the message the view will
                        // display.
                        emitter.onError(new ApiError(s1));
                    }
                });
            }

            private File compressToFile(String path) throws IOException {
                File originFile = new File(path);
                String fileName = originFile.getName();
                // For example, "photo.png" becomes "photo.png.jpg", while "a.jpg" is left as is.
                if (!fileName.endsWith(".jpg")) {
                    fileName += ".jpg";
                }
                File compressFile = compressor.compressToFile(originFile, fileName);
                long size = compressFile.length();
                // The limit is 1048576 bytes. A larger result is compressed again, starting from
                // the compressed copy rather than the original.
                if (size > 1024 * 1024) {
                    return compressToFile(compressFile.getPath());
                }
                return compressFile;
            }
        })
                .subscribeOn(Schedulers.io())//子线程访问网络
                .observeOn(AndroidSchedulers.mainThread())//切换到主线程更新UI
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object object) {
                        // Appending "" turns the response into a String for the view.
                        if (isViewAttached()) getView().onSuccess(object + "");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        if (isViewAttached()) {
                            // Server errors show their own message. Path failures and all other
                            // errors fall back to fixed resource strings.
                            if (throwable instanceof ApiError) {
                                getView().onError(throwable.getMessage());
                            } else if (throwable instanceof NullPointerException) {
                                getView().onError(context.getString(R.string.can_access_img));
                            } else {
                                getView().onError(context.getString(R.string.report_error_error));
                            }

                        }
                    }
                });
        // The subscription is handed to addUtilDestroy, keeping it tied to the presenter's
        // lifetime.
        addUtilDestroy(subscribe);
    }


    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // Passes this presenter, the same object given to reportRoom, so in-flight requests from
        // it are cancelled when the view goes.
        APIHelper.cancelAll(this);
    }
}
