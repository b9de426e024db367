/*
 * Requests one page of a room's goods from the "v2/goods/get_list_by_room" endpoint. The result,
 * whether success or failure, is posted into the same LiveData that the dialog observes. The
 * observer tells the two apart with isOK(), so both callbacks deliver the same result type.
 */
package com.tencent.tv.qie.shopping.shop_in_room;

import androidx.lifecycle.MediatorLiveData;

import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.net.QieEasyListener2;
import com.tencent.tv.qie.net.QieNetClient2;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.shopping.GoodList;

import org.jetbrains.annotations.NotNull;

public class ShopRoomViewModel extends BaseViewModel {

    private MediatorLiveData<QieResult<GoodList>> goodListData = new MediatorLiveData<>();


    public MediatorLiveData<QieResult<GoodList>> getGoodListData() {
        return goodListData;
    }

    public void listByRoom(String roomId, int page) {
        QieNetClient2.getIns().put("room_id", roomId)
                .put("page", String.valueOf(page))
                .GET("v2/goods/get_list_by_room", new QieEasyListener2<GoodList>(this) {
                    @Override
                    public void onQieSuccess(@NotNull QieResult<GoodList> data) {
                        // postValue may be called off the main thread; if several posts land
                        // before dispatch, observers see only the latest one.
                        goodListData.postValue(data);
                    }

                    @Override
                    public void onFailure(@NotNull QieResult<GoodList> data) {
                        goodListData.postValue(data);
                    }
                });
    }
}
