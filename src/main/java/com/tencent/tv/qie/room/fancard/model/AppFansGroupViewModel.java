/*
 * Sends fan card requests and keeps the last card info. Join, query and wear all use the same path
 * v1/fans/{fansId} and differ only in HTTP method, POST, GET and PATCH, each handing its parsed
 * result to the caller's listener; info is a plain holder that callers set and read themselves.
 */
package com.tencent.tv.qie.room.fancard.model;

import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.net.QieEasyListener2;
import com.tencent.tv.qie.net.QieNetClient2;
import com.tencent.tv.qie.room.fancard.bean.FansCardInfo;
import com.tencent.tv.qie.room.fancard.bean.FansJoinInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AppFansGroupViewModel extends BaseViewModel {

    @Nullable
    private FansCardInfo info;

    //加入
    public final void joinFansCard(@NotNull String fansId, @NotNull QieEasyListener2<FansJoinInfo> handler) {
        // With fansId 123 this posts to v1/fans/123; the id is concatenated as given, with no
        // encoding.
        QieNetClient2.getIns().put().POST("v1/fans/" + fansId, handler);
    }


    public final void getFansCardInfo(@NotNull String fansId, @NotNull QieEasyListener2<FansCardInfo> handler) {
        QieNetClient2.getIns().put().GET("v1/fans/" + fansId, handler);
    }

    public final void wearFansCard(@NotNull String fansId, @NotNull QieEasyListener2<String> handler) {
        // Uses PATCH on the same path, and the listener receives the body as a String.
        QieNetClient2.getIns().put().PATCH("v1/fans/" + fansId, handler);
    }


    @Nullable
    public final FansCardInfo getInfo() {
        return info;
    }

    public final void setInfo(@Nullable FansCardInfo info) {
        this.info = info;
    }

}
