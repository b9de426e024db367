/*
 * Binds the player activity's header, pager, indicator, loading layout and title views, and routes
 * clicks on the back button to target.back(). The one-argument constructor uses the window's decor
 * view as the search root, so it must run after the activity's content view is set. unbind clears
 * every field and removes the back-button listener, which is why that button view is kept in
 * viewBtnBack.
 */
package com.tencent.tv.qie.match.classify.player.basketballplayer;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.tencent.tv.qie.match.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

import tv.douyu.base.view.LoadingLayout;

public class BasketballPlayerActivity_ViewBinding implements Unbinder {

    private BasketballPlayerActivity target;

    /**
     * Held only so unbind can detach the click listener from the back button.
     */
    private View viewBtnBack;

    @UiThread
    public BasketballPlayerActivity_ViewBinding(BasketballPlayerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BasketballPlayerActivity_ViewBinding(final BasketballPlayerActivity target, View source) {
        this.target = target;

        View view;
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
        target.mVpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'mVpContainer'", ViewPager.class);
        // Stored as a plain View, so no type check is made for status_view.
        target.mStatusView = Utils.findRequiredView(source, R.id.status_view, "field 'mStatusView'");
        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", SimpleDraweeView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.mName, "field 'mName'", TextView.class);
        target.mEngName = Utils.findRequiredViewAsType(source, R.id.mEngName, "field 'mEngName'", TextView.class);
        target.mNumber = Utils.findRequiredViewAsType(source, R.id.mNumber, "field 'mNumber'", TextView.class);
        target.mTeamLogo = Utils.findRequiredViewAsType(source, R.id.mTeamLogo, "field 'mTeamLogo'", SimpleDraweeView.class);
        target.mCoolToolbar = Utils.findRequiredViewAsType(source, R.id.mCoolToolbar, "field 'mCoolToolbar'", CollapsingToolbarLayout.class);
        target.mAppbar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppbar'", AppBarLayout.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitle'", TextView.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
        // The message text says method 'back', so a missing btn_back is reported against the bound
        // method rather than a field.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'back'");
        viewBtnBack = view;
        // DebouncingOnClickListener drops further clicks until the main thread has handled the
        // current one, so a rapid double tap calls back() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target is final in the constructor so this anonymous listener can capture it.
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BasketballPlayerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMagicIndicator = null;
        target.mVpContainer = null;
        target.mStatusView = null;
        target.mAvatar = null;
        target.mName = null;
        target.mEngName = null;
        target.mNumber = null;
        target.mTeamLogo = null;
        target.mCoolToolbar = null;
        target.mAppbar = null;
        target.mTitle = null;
        target.mLoadingLayout = null;

        // Removing the listener drops the anonymous class's reference to the activity held by the
        // button.
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
    }
}
