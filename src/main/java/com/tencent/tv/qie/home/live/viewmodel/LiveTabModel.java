/*
 * Fetches the live tab columns and merges them with the tab order saved through LiveSP. It saves
 * the merged list and publishes it to liveTab. A tab list is published only while liveTab is
 * empty, so once tabs are shown a later fetch does not replace them, though the merged order is
 * still saved.
 */
package com.tencent.tv.qie.home.live.viewmodel;

import androidx.lifecycle.MediatorLiveData;

import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.home.live.bean.GameTypeBean;
import com.tencent.tv.qie.home.live.util.LiveSP;
import com.tencent.tv.qie.net.QieEasyListener2;
import com.tencent.tv.qie.net.QieNetClient2;
import com.tencent.tv.qie.net.QieResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class LiveTabModel extends BaseViewModel {
    @NotNull
    private final Lazy liveTab;

    @NotNull
    public final MediatorLiveData<List<GameTypeBean>> getLiveTab() {
        return (MediatorLiveData)this.liveTab.getValue();
    }

    public final void getTabList() {
        QieNetClient2.getIns().put().GET("v1/columns", new QieEasyListener2<List<GameTypeBean>>(LiveTabModel.this) {
            public void onQieSuccess(@NotNull QieResult<List<GameTypeBean>> model) {
                // toMutableList copies the server data before it is reordered.
                List datas = LiveTabModel.this.updateTab(CollectionsKt.toMutableList((Collection) model.getData()));
                Collection it = (Collection) LiveTabModel.this.getLiveTab().getValue();
               // postValue is used, so this works from any thread. The value is only set when
               // nothing non-empty is there yet.
               if (it == null || it.isEmpty()) {
                   LiveTabModel.this.getLiveTab().postValue(datas);
               }

            }
        });
    }

    /**
     * Orders the tabs by the saved order and appends tabs not saved yet, then saves the result.
     */
    @NotNull
    public final List<GameTypeBean> updateTab(@NotNull List<GameTypeBean> datas) {
        List<GameTypeBean> savedTabs = LiveSP.INSTANCE.getTabs();
        if (savedTabs != null && !savedTabs.isEmpty()) {
            List<GameTypeBean> list = new ArrayList<>();
            for (GameTypeBean tab : savedTabs) {
                // Matching uses GameTypeBean equality. The server's instance is kept, so its
                // current fields replace the saved copy.
                int index = datas.indexOf(tab);
                if (index >= 0) {
                    list.add(datas.get(index));
                }
            }

            Collection<GameTypeBean> newTabs = new ArrayList<>();
            for (GameTypeBean item : datas) {
                // Server tabs missing from the saved list are added at the end in server order.
                // With saved A, B, C and server C, D, A, the result is A, C, D; B is dropped
                // because the server no longer sends it.
                if (!savedTabs.contains(item)) {
                    newTabs.add(item);
                }
            }

            list.addAll(newTabs);
            LiveSP.INSTANCE.saveTabs(list);
            return list;
        } else {
            // With no saved order, the server order is taken as is and becomes the saved order.
            LiveSP.INSTANCE.saveTabs(datas);
            return datas;
        }
    }

    /**
     * liveTab is set up lazily here; the MediatorLiveData is created on the first getLiveTab call.
     */
    public LiveTabModel() {
        this.liveTab = LazyKt.lazy(() -> {
            return new MediatorLiveData<>();
        });
    }
}
