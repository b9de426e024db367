/*
 * Fetches a medal's details, switches whether the medal is worn, and builds its image, each as an
 * RxJava request subscribed on the io scheduler with results delivered on the Android main thread
 * to a MedalDetailView. Each subscription is handed to BasePresenter's addUtilDestroy, and each
 * callback checks isViewAttached before touching the view, so results arriving while no view is
 * attached are dropped. The two network calls turn failures into a message through ErrorUtil,
 * while image failures are only logged.
 */
package tv.douyu.features.medal_detail;

import android.content.Context;

import com.tencent.tv.qie.util.RxUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

import tv.douyu.base.android.BasePresenter;
import tv.douyu.features.medal.MedalImageDownLoader;
import tv.douyu.features.medal.MedalWithImg;
import tv.douyu.model.bean.Medal;
import tv.douyu.model.bean.MedalGroup;
import com.tencent.tv.qie.net.retrofit.entity.HttpResult;
import tv.douyu.retrofit.http.ErrorUtil;
import tv.douyu.retrofit.http.HttpMethods;

public class MedalDetailPresenter extends BasePresenter<MedalDetailView> {
    private Context context;

    MedalDetailPresenter(Context context) {
        this.context = context;
    }

    /**
     * Requests the MedalGroup for eid; on failure the throwable is first logged through RxUtil,
     * and then, if a view is attached, ErrorUtil's message for it is passed to onMedalDetailError.
     */
    void loadMedalDetail(String eid) {
        Disposable disposable = HttpMethods.getInstance()
                .medalDetail(eid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MedalGroup>() {
                    @Override
                    public void accept(MedalGroup medalGroup) throws Exception {
                        if (isViewAttached()) {
                            getView().onMedalDetail(medalGroup);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        RxUtil.OnErrorLogger.accept(throwable);
                        if (isViewAttached()) {
                            getView().onMedalDetailError(ErrorUtil.errorMessage(throwable));
                        }
                    }
                });
        addUtilDestroy(disposable);
    }

    /**
     * The arguments reach medalWearOrTake in the opposite order (eid, then from). Success is
     * reported for any emitted HttpResult: its error field is only written to the log and never
     * decides between the success and error callbacks.
     */
    void wearOrTakeMedal(int from, String eid) {
        Disposable disposable = HttpMethods.getInstance()
                .medalWearOrTake(eid, from)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HttpResult>() {
                    @Override
                    public void accept(HttpResult httpResult) throws Exception {
                        if (isViewAttached()) {
                            getView().onMedalWearOrTakeSuccess();
                        }
                        // This log line runs even when no view is attached, since it sits outside
                        // the isViewAttached check.
                        Timber.d("medalWearOrTake--->%s", httpResult.getError());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (isViewAttached()) {
                            getView().onMedalWearOrTakeError(ErrorUtil.errorMessage(throwable));
                        }
                    }
                });
        addUtilDestroy(disposable);
    }

    /**
     * Only a successful build reaches the view; a failed download is logged and the view receives
     * no callback at all.
     */
    void downloadMedalImage(Medal medal) {
        Disposable disposable = new MedalImageDownLoader()
                .download(medal)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MedalWithImg>() {
                    @Override
                    public void accept(MedalWithImg medalWithImg) throws Exception {

                        if (isViewAttached()) {
                            getView().onBuildImageSuccess(medalWithImg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        RxUtil.OnErrorLogger.accept(throwable);
                    }
                });

        addUtilDestroy(disposable);
    }
}
