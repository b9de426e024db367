/*
 * Inflates the layout_login_loading layout into a FrameLayout, so the login loading indicator can
 * be placed in code or in XML. Each of the three constructors inflates the same layout after
 * calling super. Every instance therefore has identical content whichever way it was created.
 */
package tv.douyu.login;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.tv.qie.user.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LoginLoadingView extends FrameLayout {
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    public LoginLoadingView(@NotNull Context context) {
        super(context);
        // Passing this as the parent attaches the inflated views as children of this FrameLayout.
        View.inflate(getContext(), R.layout.layout_login_loading, this);
    }

    public LoginLoadingView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View.inflate(getContext(), R.layout.layout_login_loading, this);
    }

    public LoginLoadingView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(getContext(), R.layout.layout_login_loading, this);
    }
}
