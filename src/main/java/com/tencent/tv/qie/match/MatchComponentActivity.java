/*
 * Hosts the match home screen as a standalone activity with no toolbar. onCreate sets the layout
 * and turns on ARouter debug logging and stack traces. onPostCreate switches the network client's
 * API mode and then attaches MatchHomeFragment.
 */
package com.tencent.tv.qie.match;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.tv.qie.base.SoraActivity;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.util.ApplicationUtil;

import org.jetbrains.annotations.Nullable;

public final class MatchComponentActivity extends SoraActivity {

    @Override
    public void initView() {
    }

    @Override
    public void getBundleExtras(@Nullable Bundle extras) {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initLogic() {

    }

    @Override
    public boolean getToolbarShow() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_component);

        ARouter.openDebug();
        ARouter.openLog();
        ARouter.printStackTrace();

    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        QieNetClient.switchAPi(true, ApplicationUtil.debug);
        // After recreation the fragment manager restores the existing fragment, so adding one here
        // would stack a second copy.
        if (savedInstanceState != null) return;
        MatchHomeFragment fragment = new MatchHomeFragment();
        // commitAllowingStateLoss lets the add go through even after state was saved, at the cost
        // of the transaction not being restored.
        getSupportFragmentManager().beginTransaction().add(R.id.mMatchContentHolder, fragment).commitAllowingStateLoss();
    }
}
