/*
 * Fetches a room's admin list and revokes admins over the network. Each response, success or
 * failure alike, is posted into lazily created LiveData that observers read through the two
 * getters. Both request methods return at once, and the outcome arrives only later through
 * postValue. Each LiveData holder is created the first time its getter is called.
 */
package tv.douyu;

import androidx.lifecycle.MutableLiveData;

import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.net.QieEasyListener2;
import com.tencent.tv.qie.net.QieNetClient2;
import com.tencent.tv.qie.net.QieResult;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

import tv.douyu.model.bean.RoomAdminListBean;

/**
 * 房间管理员相关 VM
 */
public final class RoomAdminViewModel extends BaseViewModel {

    /**
     * 管理员列表
     */
    @NotNull
    public final Lazy<MutableLiveData<QieResult<RoomAdminListBean>>> roomAdminDataList = LazyKt.lazy(new Function0<MutableLiveData<QieResult<RoomAdminListBean>>>() {
        @NotNull
        @Override
        public MutableLiveData<QieResult<RoomAdminListBean>> invoke() {
            // Created once on first access, and every later getter call returns this same
            // instance.
            return new MutableLiveData<>();
        }
    });

    /**
     * 管理员删除结果
     */
    @NotNull
    public final Lazy<MutableLiveData<QieResult<String>>> deleteAdminData = LazyKt.lazy(new Function0<MutableLiveData<QieResult<String>>>() {
        @NotNull
        @Override
        public MutableLiveData<QieResult<String>> invoke() {
            return new MutableLiveData<>();
        }
    });

    /**
     * 获取直播间管理员
     */
    public final void getRoomAdminList(@NotNull String roomId, int page) {
        // Room id and page are path segments, so roomId "123" and page 2 request
        // v1/room/admin_list/123/2.
        QieNetClient2.getIns()
                .put()
                .GET("v1/room/admin_list/" + roomId + "/" + page, new QieEasyListener2<RoomAdminListBean>(this) {
                    @Override
                    public void onFailure(@NotNull QieResult<RoomAdminListBean> qieResult) {
                        // The base listener runs first, then the failed result goes into the same
                        // LiveData as successes, so observers must tell the two apart from the
                        // result itself.
                        super.onFailure(qieResult);
                        getRoomAdminDataList().postValue(qieResult);
                    }

                    @Override
                    public void onQieSuccess(@NotNull QieResult<RoomAdminListBean> qieResult) {
                        getRoomAdminDataList().postValue(qieResult);
                    }
                });
    }

    /**
     * 删除房间管理员
     */
    public final void deleteRoomAdmin(@NotNull String uid, @NotNull String roomId) {
        // uid and room_id are sent as POST parameters. The outcome goes only to
        // getDeleteAdminData, and the admin list LiveData is not refreshed here.
        QieNetClient2.getIns()
                .put("uid", uid)
                .put("room_id", roomId)
                .POST("v1/room/ungrant_admin", new QieEasyListener2<String>(this) {
                    @Override
                    public void onFailure(@NotNull QieResult<String> qieResult) {
                        super.onFailure(qieResult);
                        getDeleteAdminData().postValue(qieResult);
                    }

                    @Override
                    public void onQieSuccess(@NotNull QieResult<String> qieResult) {
                        getDeleteAdminData().postValue(qieResult);
                    }
                });
    }

    @NotNull
    public final MutableLiveData<QieResult<RoomAdminListBean>> getRoomAdminDataList() {
        return roomAdminDataList.getValue();
    }

    @NotNull
    public final MutableLiveData<QieResult<String>> getDeleteAdminData() {
        return deleteAdminData.getValue();
    }
}
