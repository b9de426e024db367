/*
 * Drives the medal detail screen. It fetches a medal group by id, wears or removes a medal, and
 * builds a share image for one medal, reporting each outcome to MedalDetailView. The two network
 * calls post form parameters through QieNetClient2 and tie their listener to the view when it is a
 * LifecycleOwner. The share stream runs its download on the io scheduler and is handed to
 * addUtilDestroy. Every view callback is skipped when the view is detached.
 */
package com.tencent.tv.qie.usercenter.medal.medaldetail;

import androidx.lifecycle.LifecycleOwner;
import android.content.Context;

import com.tencent.tv.qie.net.QieEasyListener2;
import com.tencent.tv.qie.net.QieNetClient2;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.usercenter.medal.MedalImageDownLoader;
import com.tencent.tv.qie.usercenter.medal.MedalWithImg;
import com.tencent.tv.qie.usercenter.medal.bean.Medal;
import com.tencent.tv.qie.usercenter.medal.bean.MedalGroup;
import com.tencent.tv.qie.util.RxUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.jetbrains.annotations.NotNull;

import tv.douyu.base.android.BasePresenter;

public class MedalDetailPresenter extends BasePresenter<MedalDetailView> {

    private Context mContext;

    MedalDetailPresenter(Context context) {
        this.mContext = context;
    }

    /**
     * Posts groupId to "medal/group" and hands the MedalGroup data to onMedalDetail, or the server
     * message to onMedalDetailError.
     */
    void medalDetail(String groupId) {
        LifecycleOwner lifecycleOwner;
        if (getView() instanceof LifecycleOwner) {
            lifecycleOwner = (LifecycleOwner) getView();
        } else {
            lifecycleOwner = null;
        }

        QieNetClient2.getIns().put("groupId", groupId).POST("medal/group", new QieEasyListener2<MedalGroup>(lifecycleOwner) {
            @Override
            protected void onQieSuccess(@NotNull QieResult<MedalGroup> result) {
                if (isViewAttached()) {
                    getView().onMedalDetail(result.getData());
                }
            }

            @Override
            protected void onFailure(@NotNull QieResult<MedalGroup> result) {
                super.onFailure(result);
                if (isViewAttached()) {
                    getView().onMedalDetailError(result.getMsg());
                }
            }
        });
    }

    /**
     * 穿戴或取下勋章（status 为 2 时穿戴）
     */
    void medalWearOrTake(int status, String userMedalId) {
        LifecycleOwner lifecycleOwner;
        if (getView() instanceof LifecycleOwner) {
            lifecycleOwner = (LifecycleOwner) getView();
        } else {
            lifecycleOwner = null;
        }

        // Only status 2 selects "medal/wear"; any other value, for example 0, 1 or 3, posts to
        // "medal/wear/un". Both paths send userMedalId, and success is reported without the
        // returned payload.
        String url = "medal/wear/un";
        if (status == 2) {
            url = "medal/wear";
        }
        QieNetClient2.getIns().put("userMedalId", userMedalId).POST(url, new QieEasyListener2<String>(lifecycleOwner) {
            @Override
            protected void onQieSuccess(@NotNull QieResult<String> result) {
                if (isViewAttached()) {
                    getView().onMedalWearOrTakeSuccess();
                }
            }

            @Override
            protected void onFailure(@NotNull QieResult<String> result) {
                // super.onFailure runs before the view hears of the error, keeping the base
                // listener's failure behaviour.
                super.onFailure(result);
                if (isViewAttached()) {
                    getView().onMedalWearOrTakeError(result.getMsg());
                }
            }
        });
    }

    /**
     * 分享操作
     */
    void share(Medal medal) {
        // Downloads the image for one medal and passes the resulting MedalWithImg to
        // onBuildImageSuccess on the main thread.
        addUtilDestroy(new MedalImageDownLoader().download(medal)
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
                        // Failures are only logged; MedalDetailView declares no error callback for
                        // this path, so the screen is not told.
                        RxUtil.OnErrorLogger.accept(throwable);
                    }
                }));
    }
}
