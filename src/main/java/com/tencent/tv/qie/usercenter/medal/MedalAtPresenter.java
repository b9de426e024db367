/*
 * Loads the user's medal data from the "medal" endpoint and builds a list of medals paired with
 * downloaded images for sharing. Both results go to the attached MedalAtView. Every view callback
 * is skipped when the view is detached. The share stream is handed to addUtilDestroy. The two
 * methods are independent and may be called in any order.
 */
package com.tencent.tv.qie.usercenter.medal;

import androidx.lifecycle.LifecycleOwner;
import android.util.Log;

import com.tencent.tv.qie.net.QieEasyListener2;
import com.tencent.tv.qie.net.QieNetClient2;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.usercenter.medal.bean.Medal;
import com.tencent.tv.qie.usercenter.medal.bean.MedalData;
import com.tencent.tv.qie.util.RxUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import tv.douyu.base.android.BasePresenter;

public class MedalAtPresenter extends BasePresenter<MedalAtView> {

    /**
     * Sends a GET to "medal" and forwards either the payload to onMedalData or the server message
     * to onMedalError.
     */
    void medal() {
        // The listener gets the view as its lifecycle owner only when the view implements
        // LifecycleOwner; otherwise it gets null.
        LifecycleOwner lifecycleOwner;
        if (getView() instanceof LifecycleOwner) {
            lifecycleOwner = (LifecycleOwner) getView();
        } else {
            lifecycleOwner = null;
        }
        QieNetClient2.getIns().put().GET("medal", new QieEasyListener2<MedalData>(lifecycleOwner) {

            @Override
            protected void onQieSuccess(@NotNull QieResult<MedalData> result) {
                // Logging happens before the attachment check, so it runs even when the view has
                // gone.
                Log.i("medal_info", "onSuccess: " + result + ", " + result.getData().toString());
                if (isViewAttached()) {
                    getView().onMedalData(result.getData());
                }
            }

            @Override
            protected void onFailure(@NotNull QieResult<MedalData> result) {
                // Calling super first keeps the base listener's onFailure behaviour before the
                // view is notified.
                super.onFailure(result);
                Log.e("medal_info", "onFailure" + result.getMsg());
                if (isViewAttached()) {
                    getView().onMedalError(result.getMsg());
                }
            }
        });
    }

    /**
     * Turns the medal list into one MedalWithImg per medal and delivers the list to
     * onShareImageSuccess on the main thread. A null list is treated as empty.
     */
    void share(List<Medal> medals) {
        addUtilDestroy(Observable.just(medals != null ? medals : new ArrayList<Medal>())
                .flatMap((Function<List<Medal>, ObservableSource<List<MedalWithImg>>>) medals1 -> {
                    Observable<List<MedalWithImg>> observable;
                    // Each medal gets its own download observable. Zip combines one emission from
                    // each in source order, so the output list matches the input order, and one
                    // failed download fails the whole share.
                    if (medals1 != null && medals1.size() > 0) {
                        MedalImageDownLoader downLoader = new MedalImageDownLoader();
                        List<Observable<MedalWithImg>> observables = new ArrayList<>();
                        for (Medal medal : medals1) {
                            observables.add(downLoader.download(medal));
                        }
                        observable = Observable.zip(observables, new Function<Object[], List<MedalWithImg>>() {
                            @Override
                            public List<MedalWithImg> apply(Object[] objects) throws Exception {
                                List<MedalWithImg> list = new ArrayList<>();
                                for (Object obj : objects) {
                                    list.add((MedalWithImg) obj);
                                }
                                return list;
                            }
                        });
                    } else {
                        // With no medals, a single placeholder medal with fixed name and unlock
                        // text is wrapped with a null image and the value 1. For example, null or
                        // [] input yields a one-element list.
                        List<MedalWithImg> list = new ArrayList<>();
                        Medal medal = new Medal();
                        medal.setName("空空如也");
                        medal.setUnlockCondition("一枚奖牌都没有~");
                        list.add(new MedalWithImg(null, medal, 1));
                        observable = Observable.just(list);
                    }
                    return observable;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<MedalWithImg>>() {
                    @Override
                    public void accept(List<MedalWithImg> medalWithImgs) throws Exception {
                        if (isViewAttached()) {
                            getView().onShareImageSuccess(medalWithImgs);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (isViewAttached()) {
                            // The view always gets the same fixed message whatever the cause. The
                            // throwable is logged whether or not the view is attached.
                            getView().onShareImageError("当前网络繁忙，请稍后重试");
                        }
                        RxUtil.OnErrorLogger.accept(throwable);
                    }
                }));
    }
}
