/*
 * Starts three independent GET requests. The two gift downloads hand their responses to the
 * listeners in this package, while getAppSkin publishes its result through a lazily created
 * LiveData and drives AppSkinDownloadHelper. For a skin in effect, the skin folder is deleted and
 * the saved JSON replaced when nothing is saved or the new bean's toString differs. The helper's
 * queue is then rebuilt and file work started. Every other outcome calls the helper's onFailure,
 * and all but a null payload also clear the MMKV effect flag.
 */
package com.tencent.tv.qie.main.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.main.AppSkinDownloadHelper;
import com.tencent.tv.qie.main.entity.AppSkinBean;
import com.tencent.tv.qie.net.QieEasyListener2;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieNetClient2;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.util.MmkvManager;
import com.tencent.tv.qie.util.StringUtils;

import java.util.LinkedList;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

import tv.douyu.misc.util.FileUtil;

public final class MainViewModel extends BaseViewModel {
    /**
     * Kotlin's lazy creates the LiveData on the first getAppSkinResult call, and the default lazy
     * mode is synchronized, so all callers share one instance.
     */
    @NotNull
    private final Lazy appSkinResult = LazyKt.lazy((MainViewModel::createAppSkinResult));

    @NotNull
    public final MutableLiveData<QieResult<AppSkinBean>> getAppSkinResult() {
        return (MutableLiveData) appSkinResult.getValue();
    }

    public static MutableLiveData createAppSkinResult() {
        return new MutableLiveData<QieResult<AppSkinBean>>();
    }

    public final void downloadGift() {
        // Goes through QieNetClient with a v13 path, while the other two requests use
        // QieNetClient2.
        QieNetClient.getIns().put().GET("app_api/v13/gift_effect_config", new AdvanceGiftDownloadListener());
    }

    public final void downloadNobleGift() {
        QieNetClient2.getIns().put().GET("v2/noble/effect_list", new NobleGiftDownloadListener());
    }

    public final void getAppSkin() {
        QieNetClient2.getIns().put().GET("v2/app_skin", new QieEasyListener2<AppSkinBean>((LifecycleOwner) null) {
            @Override
            public void onQieSuccess(QieResult<AppSkinBean> data) {
                // The raw result is published before any checks, so observers see it even when its
                // payload is null.
                MainViewModel.this.getAppSkinResult().setValue(data);
                if (data.getData() != null) {
                    AppSkinBean skinInfo = data.getData();
                    AppSkinDownloadHelper helper = AppSkinDownloadHelper.Companion.getInstance();
                    if (skinInfo.isEffect) {
                        String json = helper.readJson();
                        if (!StringUtils.isEmpty(json)) {
                            // The bean's toString is the comparison key against the saved JSON, so
                            // equal skins must render equal text or files are wiped on every call.
                            if (!StringUtils.equals(skinInfo.toString(), json)) {
                                String skinPath = helper.getPath();
                                // Old skin files are removed before the new JSON is saved, and the
                                // MMKV effect flag is cleared.
                                FileUtil.deleteFolder(skinPath);
                                String skinJson = skinInfo.toString();
                                helper.saveJson(skinJson);
                                MmkvManager.Companion.getInstance().setEffect(false);
                            }
                        } else {
                            String skinPath = helper.getPath();
                            FileUtil.deleteFolder(skinPath);
                            String skinJson = skinInfo.toString();
                            helper.saveJson(skinJson);
                            MmkvManager.Companion.getInstance().setEffect(false);
                        }
                        // The queue is rebuilt on every in-effect response, changed or not. topBar
                        // comes first, bottomBar second, then the server list in order, so a list
                        // of 3 gives 5 entries.
                        LinkedList<AppSkinBean.ItemBean> linkedList = helper.getInfoQueue();
                        linkedList.clear();
                        AppSkinBean.ItemBean topBarItem = new AppSkinBean.ItemBean();
                        topBarItem.name = "topBar";
                        topBarItem.check = skinInfo.topBar;
                        linkedList.add(topBarItem);
                        AppSkinBean.ItemBean bottomBarItem = new AppSkinBean.ItemBean();
                        bottomBarItem.name = "bottomBar";
                        bottomBarItem.check = skinInfo.bottomBar;
                        linkedList.add(bottomBarItem);
                        for (AppSkinBean.ItemBean b : skinInfo.list) {
                            linkedList.add(b);
                        }

                        // Runs only after the queue is filled.
                        helper.startFilePath();
                    } else {
                        // A skin that is not in effect is handed to the helper as a failure.
                        MmkvManager.Companion.getInstance().setEffect(false);
                        AppSkinDownloadHelper.Companion.getInstance().onFailure();
                    }
                } else {
                    AppSkinDownloadHelper.Companion.getInstance().onFailure();
                }

            }

            @Override
            public void onFailure(QieResult<AppSkinBean> result) {
                super.onFailure(result);
                // Failure results go to the same LiveData as successes, so observers must inspect
                // the result itself.
                MainViewModel.this.getAppSkinResult().setValue(result);
                MmkvManager.Companion.getInstance().setEffect(false);
                AppSkinDownloadHelper.Companion.getInstance().onFailure();
            }
        });
    }


}
