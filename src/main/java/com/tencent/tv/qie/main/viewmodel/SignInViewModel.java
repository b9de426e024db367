/*
 * Fetches the sign-in prompt and the signed-in user's data over QieNetClient2, exposing each
 * through its own lazily created LiveData. Results are delivered with postValue, so the callbacks
 * may run on any thread. signInStatus publishes only the prompt's t value and ignores failures.
 * signInUser publishes the whole result on success and failure alike, and it is skipped when no
 * token is held.
 */
package com.tencent.tv.qie.main.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.net.QieEasyListener2;
import com.tencent.tv.qie.net.QieNetClient2;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.sign_in.home.Prompt;
import com.tencent.tv.qie.sign_in.home.SignInUser;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

import tv.douyu.user.manager.UserInfoManager;

public final class SignInViewModel extends BaseViewModel {
    /**
     * Both LiveData are built on first access through Kotlin's lazy, so the getters below always
     * return the same instance.
     */
    @NotNull
    private final Lazy signInStatusResult = LazyKt.lazy((SignInViewModel::createSignInStatusResult));
    @NotNull
    private final Lazy signInUserResult = LazyKt.lazy((SignInViewModel::createSignInUserResult));

    public static MutableLiveData createSignInUserResult() {
        return new MutableLiveData<QieResult<SignInUser>>();
    }

    public static MutableLiveData createSignInStatusResult() {
        return new MutableLiveData<Integer>();
    }

    @NotNull
    public final MutableLiveData<Integer> getSignInStatusResult() {
        return (MutableLiveData) signInStatusResult.getValue();
    }

    @NotNull
    public final MutableLiveData<QieResult<SignInUser>> getSignInUserResult() {
        return (MutableLiveData) signInUserResult.getValue();
    }

    public final void signInStatus() {
        QieNetClient2.getIns().put().GET("v2/sign_in/prompt", new QieEasyListener2<Prompt>() {
            @Override
            public void onQieSuccess(QieResult<Prompt> data) {
                MutableLiveData<Integer> statusResult = SignInViewModel.this.getSignInStatusResult();
                if (statusResult != null) {
                    Prompt prompt = data.getData();
                    // A missing prompt posts null rather than a number, so observers must accept
                    // null as well as an int.
                    statusResult.postValue(prompt != null ? Integer.valueOf(prompt.t) : null);
                }
            }

            @Override
            public void onFailure(QieResult<Prompt> result) {
                // Nothing is posted on failure, so the status LiveData keeps whatever value it
                // held before.
                super.onFailure(result);

            }
        });
    }

    public final void signInUser() {
        // An empty token skips the request entirely, and no value is posted.
        if (!(UserInfoManager.Companion.getInstance().getToken().length() == 0)) {
            QieNetClient2.getIns().put().GET("v2/sign_in/user", new QieEasyListener2<SignInUser>() {
                @Override
                public void onQieSuccess(QieResult<SignInUser> data) {
                    MutableLiveData<QieResult<SignInUser>> userResult = SignInViewModel.this.getSignInUserResult();
                    if (userResult != null) {
                        userResult.postValue(data);
                    }

                }

                @Override
                public void onFailure(QieResult<SignInUser> result) {
                    MutableLiveData<QieResult<SignInUser>> userResult = SignInViewModel.this.getSignInUserResult();
                    if (userResult != null) {
                        // Failures share the LiveData with successes, so observers tell them apart
                        // from the result's own fields.
                        userResult.postValue(result);
                    }

                }
            });
        }
    }
}
