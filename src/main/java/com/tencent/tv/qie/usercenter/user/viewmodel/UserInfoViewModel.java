/*
 * View model that sends the user's sex, birthday and area to the server and exposes the outcome
 * through lazily created MediatorLiveData fields. Each successful edit publishes a display string
 * on its own LiveData. Failures from every edit go to the one shared error LiveData as an
 * ErrorStatus, so a single error observer covers all three. Sex and area go through QieNetClient2
 * with PUT requests. Birthday goes through the older QieNetClient with the user token and a POST.
 */
package com.tencent.tv.qie.usercenter.user.viewmodel;

import androidx.lifecycle.MediatorLiveData;

import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.net.QieEasyListener2;
import com.tencent.tv.qie.net.QieHttpResultListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieNetClient2;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.net.retrofit.entity.ErrorStatus;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

import tv.douyu.model.bean.QieResult2;
import tv.douyu.user.manager.UserInfoManager;

public final class UserInfoViewModel extends BaseViewModel {

    @NotNull
    private final Lazy modifySexResult = LazyKt.lazy(UserInfoViewModel::newModifySexLiveData);
    @NotNull
    private final Lazy modifyBirthdayResult = LazyKt.lazy(UserInfoViewModel::newModifyBirthdayLiveData);
    @NotNull
    private final Lazy modifyAddressResult = LazyKt.lazy(UserInfoViewModel::newModifyAddressLiveData);
    /**
     * Shared error channel: all three modify calls write their failures here, so an observer
     * cannot tell from the value alone which edit failed.
     */
    @NotNull
    private final Lazy error = LazyKt.lazy(UserInfoViewModel::newErrorLiveData);

    public static MediatorLiveData newModifySexLiveData() {
        return new MediatorLiveData();
    }

    public static MediatorLiveData newModifyBirthdayLiveData() {
        return new MediatorLiveData();
    }

    public static MediatorLiveData newModifyAddressLiveData() {
        return new MediatorLiveData();
    }

    public static MediatorLiveData newErrorLiveData() {
        return new MediatorLiveData();
    }

    @NotNull
    public final MediatorLiveData<String> getModifySexResult() {
        return (MediatorLiveData) modifySexResult.getValue();
    }

    @NotNull
    public final MediatorLiveData<String> getModifyBirthdayResult() {
        return (MediatorLiveData) modifyBirthdayResult.getValue();
    }

    @NotNull
    public final MediatorLiveData<String> getModifyAddressResult() {
        return (MediatorLiveData) modifyAddressResult.getValue();
    }

    @NotNull
    public final MediatorLiveData<ErrorStatus> getError() {
        return (MediatorLiveData<ErrorStatus>) error.getValue();
    }

    /**
     * Maps the numeric sex to the string the server expects: 0 is "unknown", 1 is "male" and 2 is
     * "female", and any other value takes the default branch.
     */
    public final void modifySex(int sex) {
        final String sexString;
        switch (sex) {
            case 0:
                sexString = "unknown";
                break;
            case 1:
                sexString = "male";
                break;
            case 2:
                sexString = "female";
                break;
            default:
                sexString = "";
        }

        QieNetClient2.getIns().put("sex", sexString).PUT("v1/account/update/sex", new QieEasyListener2<QieResult2>() {
            // On success the original number is published, not the mapped word; for example
            // modifySex(2) sends "female" but emits "2".
            public void onQieSuccess(@NotNull QieResult<QieResult2> result) {
                MediatorLiveData liveData2 = UserInfoViewModel.this.getModifySexResult();
                // setValue, unlike postValue in the reward-ad model, must be called on the main
                // thread, so this callback has to be delivered there.
                liveData2.setValue(String.valueOf(sex));
            }

            public void onFailure(@NotNull QieResult<QieResult2> result) {
                super.onFailure(result);
                MediatorLiveData liveData4 = UserInfoViewModel.this.getError();
                // The code and message are taken from the result itself; its data is null on failure.
                liveData4.setValue(new ErrorStatus(result.getError(), result.getMsg()));
            }
        });
    }

    public final void modifyBirthDay(long birthDay) {
        // The birthday arrives in milliseconds and is sent in whole seconds through integer
        // division; for example 86400999 becomes "86400". The token comes from UserInfoManager at
        // call time.
        QieNetClient.getIns().put("token", UserInfoManager.Companion.getInstance().getToken()).put("birthday", String.valueOf(birthDay / 1000)).POST("app_api/member/modify_birthday", new QieHttpResultListener<QieResult<String>>(httpListenerList) {
            public void onQieSuccess(@NotNull QieResult<String> result) {
                MediatorLiveData liveData = UserInfoViewModel.this.getModifyBirthdayResult();
                // Success publishes the server's message string rather than the birthday value.
                liveData.setValue(result.getMsg());
            }

            @Override
            public void onFailure(int i, String s) {
                super.onFailure(i, s);
                MediatorLiveData liveData = UserInfoViewModel.this.getError();
                // This listener reports failures as an int code and a message, which are wrapped
                // straight into ErrorStatus.
                liveData.setValue(new ErrorStatus(i, s));
            }

        });
    }

    public final void modifyAddress(@NotNull String province, @NotNull String city) {
        // The nation is always sent as the fixed value 中国; only province and city come from the
        // caller.
        QieNetClient2.getIns().put("nation", "中国").put("province", province).put("city", city).PUT("v1/account/update/area", new QieEasyListener2<String>(httpListenerList) {
            @Override
            public void onQieSuccess(@NotNull QieResult<String> result) {
                MediatorLiveData mutableLiveData = UserInfoViewModel.this.getModifyAddressResult();
                // Success publishes province and city joined by one space, for example "A" and "B"
                // become "A B", ready to display.
                mutableLiveData.setValue(province + " " + city);
            }

            @Override
            public void onFailure(int i, String s) {
                super.onFailure(i, s);
                MediatorLiveData mutableLiveData =  UserInfoViewModel.this.getError();
                mutableLiveData.setValue(new ErrorStatus(i, s));
            }

        });
    }
}
