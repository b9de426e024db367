/*
 * Decides whether a screen must send the user to login first. Each method checks UserInfoManager's
 * hasLogin. When the user is logged out it opens a login page and returns true; when the user is
 * logged in it returns false so the caller can continue.
 */
package tv.douyu.login;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.tv.qie.util.ARouterNavigationManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.douyu.user.manager.UserInfoManager;

public final class LoginUtils {

    /**
     * Shared instance that callers use; the class holds no state, so every call depends only on
     * its arguments and the login state.
     */
    @NotNull
    public static final LoginUtils INSTANCE = new LoginUtils();

    /**
     * 用户未登录.直接显示登录页
     */
    public boolean jump(@NotNull String fromActivityName, @Nullable Intent intent) {

        // Only the logged-out case navigates, through ARouterNavigationManager's login with the
        // caller's name.
        if (!UserInfoManager.Companion.getInstance().hasLogin()) {
            ARouterNavigationManager.Companion.getInstance().login(fromActivityName);
            return true;
        }
        return false;

    }


    public boolean jump(@NotNull String fromActivityName) {
        return jump(fromActivityName, null);
    }

    public boolean jumpf(@NotNull String fromActivityName, @Nullable String mFromActivityName) {
        // A null mFromActivityName is replaced by an empty string before it is put into the
        // Intent, and then the call is delegated to jump.
        return jump(fromActivityName, new Intent().putExtra("mFromActivityName", mFromActivityName == null ? "" : mFromActivityName));
    }

    /**
     * 用户未登录时打开登录页并直接发起第三方登录(huawei/weixin/qq/douyu)
     */
    public boolean jumpFromUserCenterThirdLogin(@NotNull String fromActivityName, boolean isThirdLogin, @Nullable String thirdLoginType) {
        // Opens the /user/new_login route with three extras. thirdLoginType is passed as given,
        // even when it is null.
        if (!UserInfoManager.Companion.getInstance().hasLogin()) {
            ARouter.getInstance().build("/user/new_login")
                    .withString("mFromActivityName", fromActivityName)
                    .withBoolean("is_third_login", isThirdLogin)
                    .withString("is_third_type", thirdLoginType)
                    .navigation();
            return true;
        }
        return false;
    }
}
