/*
 * Shows the user wallet layout with the base toolbar turned off, and uses the layout's top_view as
 * the status-bar spacer with dark status-bar icons.
 */
package com.tencent.tv.qie.usercenter.wallet.activity;

import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraActivity;

import org.jetbrains.annotations.Nullable;

public final class UserWalletActivity extends SoraActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_wallet);
    }

    /**
     * Returns false so the base toolbar is not shown on this screen.
     */
    @Override
    public boolean getToolbarShow() {
        return false;
    }

    /**
     * Needs R.id.top_view in activity_user_wallet; 0.4f is the status-bar alpha ImmersionBar uses
     * where dark icons aren't supported.
     */
    @Override
    public void initSystemBarTintManager() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarView(R.id.top_view).statusBarDarkFont(true, 0.4f)
                .init();
    }
}
