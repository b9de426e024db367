/*
 * Issues the shop-list network requests: load a page, delete a good, and move a good. Each reply
 * is published on that request's own LiveData for the activity to observe. Every request sends the
 * current user token. Failure and success both post the whole QieResult, so observers must check
 * isOK or the error code themselves. postValue is used, so callbacks from any thread reach
 * observers on the main thread.
 */
package com.tencent.tv.qie.shopping.shop_list;

import androidx.lifecycle.MediatorLiveData;

import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.net.QieEasyListener2;
import com.tencent.tv.qie.net.QieNetClient2;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.shopping.GoodList;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import tv.douyu.user.manager.UserInfoManager;

public class ShopListViewModel extends BaseViewModel {

    /**
     * Each LiveData holds only its latest result. If two results are posted before the main thread
     * runs, observers see only the last one.
     */
    private MediatorLiveData<QieResult<GoodList>> goodListData = new MediatorLiveData<>();
    private MediatorLiveData<QieResult<String>> deleteResult = new MediatorLiveData<>();
    private MediatorLiveData<QieResult<String>> moveResult = new MediatorLiveData<>();


    public MediatorLiveData<QieResult<GoodList>> getGoodListData() {
        return goodListData;
    }

    public MediatorLiveData<QieResult<String>> getDeleteResult() {
        return deleteResult;
    }

    public MediatorLiveData<QieResult<String>> getMoveResult() {
        return moveResult;
    }

    /**
     * The page is sent as a string, and the reply is posted without it, so the caller must
     * remember which page it asked for.
     */
    public void loadList(int page) {
        QieNetClient2.getIns().put("token", UserInfoManager.Companion.getInstance().getToken())
                .put("page", String.valueOf(page))
                .GET("v2/goods/get_list", new QieEasyListener2<GoodList>(this) {
                    @Override
                    public void onFailure(@NotNull QieResult<GoodList> result) {
                        goodListData.postValue(result);
                    }

                    @Override
                    public void onQieSuccess(@NotNull QieResult<GoodList> result) {
                        goodListData.postValue(result);
                    }
                });
    }

    public void deleteGood(int goodId){
        QieNetClient2.getIns().put("token", UserInfoManager.Companion.getInstance().getToken())
                .put("goods_id", String.valueOf(goodId))
                .POST("v2/goods/delete", new QieEasyListener2<String>(this) {
                    @Override
                    public void onFailure(@NotNull QieResult<String> result) {
                        deleteResult.postValue(result);
                    }

                    @Override
                    public void onQieSuccess(@NotNull QieResult<String> result) {
                        deleteResult.postValue(result);
                    }
                });
    }

    /**
     * flag is sent as given. The activity passes -1 when the row moved toward the top and 1
     * otherwise; target_id is the id of the row that sat at the drop position before the drag.
     */
    public void sortGood(int flag, int targetSort, int moveId){
        QieNetClient2.getIns().put("token", UserInfoManager.Companion.getInstance().getToken())
                .put("flag", String.valueOf(flag))
                .put("target_id", String.valueOf(targetSort))
                .put("move_id", String.valueOf(moveId))
                .POST("v2/goods/move", new QieEasyListener2<String>(this) {
                    @Override
                    public void onFailure(@NotNull QieResult<String> result) {
                        moveResult.postValue(result);
                    }

                    @Override
                    public void onQieSuccess(@NotNull QieResult<String> result) {
                        moveResult.postValue(result);
                    }
                });
    }

    public interface CallBack {
        void onReceiveList(List<GoodList> list);

        void onReceiveListError(String msg);

        void onDeleteSuccess();

        void onDeleteError(String msg);

        void onSortSuccess();

        void onSortError();
    }
}
