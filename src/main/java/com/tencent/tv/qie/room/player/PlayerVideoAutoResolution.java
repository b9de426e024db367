/*
 * For a viewer who is not logged in, schedules a check three minutes after a stream with bit-rate
 * options gets its URL; the check drops the resolution to the lowest state or, on mobile data,
 * prompts login. The static hasChangeLoginResolution is shared by every instance, so a prompt
 * shown in one room blocks new timers in all rooms until a login event resets it.
 */
package com.tencent.tv.qie.room.player;

import androidx.lifecycle.LifecycleOwner;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.litesuits.common.assist.Network;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.Contants;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.player.ui.Config;
import com.tencent.tv.qie.room.normal.widget.PlayerVideoWidget;
import com.tencent.tv.qie.util.ARouterNavigationManager;

import tv.douyu.view.view.player.PlayerActivityControl;

public class PlayerVideoAutoResolution {
    private PlayerVideoWidget videoView;
    /**
     * Shared by all instances: -1 nothing pending, 0 timer scheduled, 1 prompt shown. A login
     * event resets it to -1; leaving a room with the timer still pending also resets it to -1.
     */
    public static int hasChangeLoginResolution = -1;
    private boolean hasCloseResolution = false;
    Config playerConfig = Config.getInstance();

    public PlayerVideoAutoResolution(PlayerVideoWidget videoWidget) {
        this.videoView = videoWidget;
        // The widget's context is cast to LifecycleOwner, so the widget must live in such a host,
        // and the observer stops with that host's lifecycle.
        LiveEventBus
                .get("event_update_user_info")
                .observe((LifecycleOwner) videoWidget.getContext(), o -> {
                    if (Contants.isLogin()) {
                        //如果取消了未登录切换，则取消吊起登录弹窗
                        videoWidget.removeCallbacks(unLoginChangeResolution);
                        hasChangeLoginResolution = -1;
                    }

                });
    }

    public void onPrepared() {

    }

    /**
     * Cancels a pending check; a state of 1 is kept, so a prompt already shown still blocks new
     * timers.
     */
    public void onDestroy() {
        videoView.removeCallbacks(unLoginChangeResolution);
        if (hasChangeLoginResolution == 0) {
            hasChangeLoginResolution = -1;
        }
    }


    private Runnable unLoginChangeResolution = new Runnable() {
        @Override
        public void run() {
            // Only when the resolution is not already 0 does it force 0 and tell the player to
            // apply it. Otherwise, on mobile data, it just prompts login. With neither case the
            // state stays 0, so no new timer is set until onDestroy or a login resets it.
            if (!Contants.isLogin() && playerConfig.getVideoResolutionState() != 0) {
                playerConfig.setVideoResolutionState(0);
                PlayerActivityControl.post("PLAYER_CONTROL_13");
                hasChangeLoginResolution = 1;
                ARouterNavigationManager.Companion.getInstance().login("清晰度切换", SoraApplication.getInstance().getApplicationContext().getString(R.string.player_login_hint));
            } else if (!Contants.isLogin() && Network.isMobileConnected(videoView.getContext())) {
                hasChangeLoginResolution = 1;
                ARouterNavigationManager.Companion.getInstance().login("清晰度切换", SoraApplication.getInstance().getApplicationContext().getString(R.string.player_login_hint));
            }
        }
    };

    public void setUrl() {
        // Only schedules from the idle state, so repeated URL changes do not stack timers or
        // re-prompt.
        if (hasChangeLoginResolution == -1) {
            videoView.removeCallbacks(unLoginChangeResolution);
            //获取码率
            if (!Contants.isLogin() && videoView.mRtmp.hasBitRate()) {
                // 1000 * 60 * 3 = 180000 ms, three minutes of playback before the check runs.
                videoView.postDelayed(unLoginChangeResolution, 1000 * 60 * 3);
                hasChangeLoginResolution = 0;
            }
        }
    }
}
