/*
 * Login screen contract that adds password access and a last-login hint to the base activity and
 * lifecycle operations.
 */
package tv.douyu.login;

import org.jetbrains.annotations.Nullable;

import tv.douyu.login.activity.BaseLoginViewModel;

public interface LoginViewModel extends BaseLoginViewModel {
    void locateLastLoginHint(int flag);
    void clearPassword();
    @Nullable
    String getPassword();
}
