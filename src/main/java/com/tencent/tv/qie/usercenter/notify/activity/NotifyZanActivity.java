/*
 * Shows a notification screen inflated from activity_notify_zan, with the base toolbar kept
 * visible. The status bar and the toolbar's actionLayout use the same colour resource, so they
 * read as one strip.
 */
package com.tencent.tv.qie.usercenter.notify.activity;

import android.os.Bundle;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraActivity;

import org.jetbrains.annotations.Nullable;

public final class NotifyZanActivity extends SoraActivity {

    @Override
    public void initView() {
    }

    @Override
    public void initSystemBarTintManager() {
        super.initSystemBarTintManager();
        mImmersionBar.statusBarColor(R.color.base_F8F8F8).init();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify_zan);
    }

    @Override
    public void setToolBarInfo() {
        super.setToolBarInfo();
        actionLayout.setBackgroundColor(getResources().getColor(R.color.base_F8F8F8));
    }

    @Override
    public boolean getToolbarShow() {
        return true;
    }
}
