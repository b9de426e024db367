/*
 * Loads scheme data for a user id one page at a time from the expert_scheme_info endpoint and
 * publishes each outcome as a Result on lazily created LiveData. loadData sends the uid, the
 * current user's token and the page counter. loadMoreData advances the counter before it calls
 * loadData, and the failure callback steps it back. Observers tell the outcomes apart by errorCode
 * alone.
 */
package com.torvevia.leguess.guessexpert;

import androidx.lifecycle.MutableLiveData;

import com.torvevia.leguess.bean.GuessExpertSchemeBean;
import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.net.QieHttpResultListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.douyu.user.manager.UserInfoManager;

public final class GuessExpertViewModel extends BaseViewModel {

    @NotNull
    public final Lazy expertInfoLazy;
    /**
     * Page number sent with the next request. It starts at 1, and in this class only loadMoreData
     * and the failure rollback change it.
     */
    public int page;

    public GuessExpertViewModel() {
        this.expertInfoLazy = LazyKt.lazy(() -> new MutableLiveData<>());
        this.page = 1;
    }

    @NotNull
    public final MutableLiveData<GuessExpertViewModel.Result> getExpertInfo() {
        return (MutableLiveData) this.expertInfoLazy.getValue();
    }

    public final void loadData(@NotNull String uid) {
        // The listener is built with the httpListenerList inherited from BaseViewModel, the same
        // way the other view models here build theirs.
        QieNetClient.getIns().put("uid", uid).put("token", UserInfoManager.Companion.getInstance().getToken()).put("page", String.valueOf(this.page)).GET("app_api/v11/expert_scheme_info", new QieHttpResultListener<QieResult<GuessExpertSchemeBean>>(this.httpListenerList) {

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // A failed later page is requested again by the next loadMoreData.
                if (GuessExpertViewModel.this.page > 1) {
                    GuessExpertViewModel.this.page--;
                }
                // A failure is published with errorCode -1 and null data, after page has been
                // rolled back.
                GuessExpertViewModel.this.getExpertInfo().setValue(new Result(-1, null));
            }

            @Override
            public void onQieSuccess(@NotNull QieResult<GuessExpertSchemeBean> result) {
                // The code marks which page answered: 0 when page is 1, and 1 for any later page.
                // For example, after one loadMoreData, page is 2 and the result carries 1.
                int errorCode = GuessExpertViewModel.this.page == 1 ? 0 : 1;
                GuessExpertViewModel.this.getExpertInfo().setValue(new Result(errorCode, result.getData()));
            }
        });
    }

    /**
     * page is advanced before the request is sent, so loadData asks for the next page.
     */
    public final void loadMoreData(@NotNull String uid) {
        this.page++;
        this.loadData(uid);
    }

    /**
     * Outcome of one request. errorCode is -1 on failure, 0 for page 1 and 1 for a later page.
     * data is null on failure and otherwise holds whatever the response carried.
     */
    public final class Result {
        @Nullable
        public GuessExpertSchemeBean data;
        public int errorCode;

        public Result(int errorCode, @Nullable GuessExpertSchemeBean data) {
            this.errorCode = errorCode;
            this.data = data;
        }

        @Nullable
        public final GuessExpertSchemeBean getData() {
            return data;
        }

        public final int getErrorCode() {
            return errorCode;
        }

        public final void setData(@Nullable GuessExpertSchemeBean data) {
            this.data = data;
        }

        public final void setErrorCode(int errorCode) {
            this.errorCode = errorCode;
        }
    }
}
