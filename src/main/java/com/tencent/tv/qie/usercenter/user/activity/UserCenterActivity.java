/*
 * Shows the user-center layout full screen with no toolbar and stays open until it receives a
 * JumpLiveCateEvent or a MainActivityJumpEvent from EventBus, either of which finishes it. It
 * registers with EventBus in onCreate and unregisters in onDestroy, so it gets these events only
 * while it exists.
 */
package com.tencent.tv.qie.usercenter.user.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torvevia.task.MainActivityJumpEvent;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraActivity;
import com.tencent.tv.qie.home.reco.JumpLiveCateEvent;

import de.greenrobot.event.EventBus;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Route(path = "/app/user_center")
public final class UserCenterActivity extends SoraActivity {
    @Override
    public boolean getToolbarShow() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.user_center_activity);
        EventBus.getDefault().register(this);

    }

    @Override
    public void initSystemBarTintManager() {
        super.initSystemBarTintManager();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public final void onEventMainThread(@NotNull JumpLiveCateEvent event) {
        // getClass() only forces a NullPointerException for a null event; the event's contents are
        // not used.
        event.getClass();
        this.finish();
    }

    public final void onEventMainThread(@NotNull MainActivityJumpEvent
                                                event) {
        event.getClass();
        this.finish();
    }
}
