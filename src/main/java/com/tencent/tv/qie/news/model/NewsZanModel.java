/*
 * Sends like ("zan", type "1") and dislike ("cai", type "2") requests for a news item. Each kind
 * has its own in-flight flag. While a request of that kind is pending, further calls of the same
 * kind are ignored. The flag is cleared on either outcome. Only success is passed on to the
 * caller's callback, so a failure is silent to the caller.
 */
package com.tencent.tv.qie.news.model;

import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.net.HttpResultListener;
import com.tencent.tv.qie.net.QieNetClient;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.douyu.user.manager.UserInfoManager;

public final class NewsZanModel extends BaseViewModel {
    private boolean zaning;
    private boolean caiing;

    public final boolean getZaning() {
        return this.zaning;
    }

    public final void setZaning(boolean zaning) {
        this.zaning = zaning;
    }

    public final boolean getCaiing() {
        return this.caiing;
    }

    public final void setCaiing(boolean caiing) {
        this.caiing = caiing;
    }

    public final void zan(@Nullable String newsId, int isCancel, @NotNull HttpResultListener<String> callback) {
        if (newsId != null) {
            // A second tap while a like request is pending is dropped rather than queued. A null
            // newsId is ignored before the flag is touched.
            if (!this.zaning) {
                this.zaning = true;

                this.newsZan(newsId, "1", isCancel, new HttpResultListener<String>(this.httpListenerList) {
                    @Override
                    public void onFailure(int errorType, String msg) {
                        NewsZanModel.this.setZaning(false);
                    }

                    @Override
                    public void onSuccess(String data) {
                        NewsZanModel.this.setZaning(false);
                        callback.onSuccess(data);
                    }
                });
            }

        }
    }

    public final void cai(@Nullable String newsId, int isCancel, @NotNull HttpResultListener<String> callback) {
        if (newsId != null) {
            if (!this.caiing) {
                this.caiing = true;

                this.newsZan(newsId, "2", isCancel,  new HttpResultListener<String>(this.httpListenerList) {
                    @Override
                    public void onFailure(int errorType, String msg) {
                        NewsZanModel.this.setCaiing(false);
                    }

                    @Override
                    public void onSuccess(String data) {
                        NewsZanModel.this.setCaiing(false);
                        callback.onSuccess(data);
                    }
                });
            }

        }
    }

    public final void newsZan(@NotNull  String newsId, @NotNull String type, int isCancel, @NotNull HttpResultListener<String> listener) {
        // Posts the token, device code, news id, type and is_cancel (the int as a string) as form
        // fields to the thumb endpoint. It does no in-flight guarding of its own.
        QieNetClient.getIns().put("token", UserInfoManager.Companion.getInstance().getToken()).put("device_token", QieNetClient.getDVCode()).put("news_id", newsId).put("type", type).put("is_cancel", String.valueOf(isCancel)).POST("qie_news/qie_news/news_thumb",listener);
    }

}
