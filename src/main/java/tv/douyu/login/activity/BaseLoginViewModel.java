/*
 * Gives login logic what it needs from its screen: the hosting activity, its lifecycle, a way to
 * show a message, and a signal that login has finished.
 */
package tv.douyu.login.activity;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BaseLoginViewModel {
    @NotNull
    FragmentActivity getLoginActivity();
    @NotNull
    Lifecycle getLoginLifecycle();
    void toastMsg(@Nullable String msg);

    void onLoginFinished();
}
