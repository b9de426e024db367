/*
 * Schedules two delayed tasks on the player view as playback events arrive. For logged-in users, a
 * tip offering one resolution step lower is posted 6 seconds after a new URL or a buffering start,
 * and cancelled when playback is prepared or buffering ends. For guests, a task posted 3 minutes
 * after a URL is set drops the resolution to index 0 and shows a login dialog. The static
 * hasChangeLoginResolution flag gates that guest task across all instances. A login seen through
 * the user-info event cancels the task and re-arms the flag, and onDestroy removes both pending
 * tasks.
 */
package tv.douyu.view.view;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.litesuits.common.assist.Network;
import com.tencent.tv.qie.R;
import com.umeng.analytics.MobclickAgent;

import tv.douyu.control.api.Config;
import tv.douyu.misc.util.DialogUtils;
import tv.douyu.misc.util.UserInfoManager;
import tv.douyu.view.view.player.PlayerActivityControl;
import tv.douyu.view.view.player.PlayerVideoView;

public class PlayerVideoAutoResolution {

    /**
     * Set when the user closes the tip; after that, setUrl and bufferStart never schedule the tip
     * again for this instance.
     */
    private boolean userChangedResolution = false;
    private PlayerVideoView playerVideoView;
    UserInfoManager userInfoManager = UserInfoManager.Companion.getInstance();
    /**
     * Static, so its value outlives this instance; once it reaches 0 or 1, setUrl skips the guest
     * task until a login resets it to -1.
     */
    public static int hasChangeLoginResolution = -1; // -1 未安排登录提示 0 已安排 1 已提示

    public PlayerVideoAutoResolution(PlayerVideoView playerVideoView) {
        this.playerVideoView = playerVideoView;
        // The player view's context is cast to LifecycleOwner, so it must implement that
        // interface; the observer is bound to that lifecycle.
        LiveEventBus.get("event_update_user_info").observe((LifecycleOwner) playerVideoView.getContext(), new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object object) {
                if (userInfoManager.hasLogin()) {
                    // A login makes the guest downgrade pointless, so the pending task is dropped
                    // and the flag re-armed so a later guest session can schedule it again.
                    playerVideoView.removeCallbacks(resetLoginResolutionTask);
                    hasChangeLoginResolution = -1;
                }
            }
        });
    }

    /**
     * Adds a tip bar at the bottom of the player container that offers the next lower resolution;
     * its close button stops further tips for this instance.
     */
    Runnable showResolutionTipTask = new Runnable() {
        @Override
        public void run() {
            RelativeLayout relativeLayout = playerVideoView.getViewContainer();
            final TextView findView = (TextView) relativeLayout.findViewById(R.id.resolution_name);
            // A resolution_name view already in the container means a tip is showing, so returning
            // here avoids stacking a second bar.
            if (findView != null) {
                return;
            }
            final View view = View.inflate(relativeLayout.getContext(), R.layout.resulution_auto_change_view, null);
            final TextView resolution_name = (TextView) view.findViewById(R.id.resolution_name);
            View resolution_close = view.findViewById(R.id.resolution_close);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            relativeLayout.addView(view, params);
            resolution_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    userChangedResolution = true;
                    relativeLayout.removeView(view);
                }
            });
            // The offered resolution is the current state minus one; for example, state 2 shows
            // the label for state 1.
            resolution_name.setText(Config.VideoResolutionState.toString(playerVideoView.video_resolution_state - 1));
            resolution_name.setOnClickListener(v -> {
                relativeLayout.removeView(view);
                // Stores the lower state in playerConfig, then posts code 13. The toast reads the
                // value back from playerConfig, so it names the state just stored.
                playerVideoView.playerConfig.setVideo_resolution_state(playerVideoView.video_resolution_state - 1);
                PlayerActivityControl.post(13);
                Toast.makeText(relativeLayout.getContext(), "已切换" + Config.VideoResolutionState.toString(playerVideoView.playerConfig.getVideo_resolution_state()) + "播放", Toast.LENGTH_SHORT).show();
            });
            MobclickAgent.onEvent(relativeLayout.getContext(), "player_carlton_definition_show", Config.VideoResolutionState.toString(playerVideoView.video_resolution_state - 1));
        }
    };

    /**
     * Runs once for a guest, 3 minutes after scheduling. If the resolution is not 0, it forces it
     * to 0, posts code 13 and shows the login dialog. Otherwise it shows only the dialog, and only
     * on a mobile connection. Both branches set the flag to 1. A user who logged in meanwhile gets
     * nothing, and the flag stays 0.
     */
    Runnable resetLoginResolutionTask = new Runnable() {
        @Override
        public void run() {
            if (!userInfoManager.hasLogin() && playerVideoView.playerConfig.getVideo_resolution_state() != 0) {
                playerVideoView.playerConfig.setVideo_resolution_state(0);
                PlayerActivityControl.post(13);
                hasChangeLoginResolution = 1;
                DialogUtils.getInstance().showDefinitionLoginDialog(playerVideoView.getContext(), 2);
            } else if (!userInfoManager.hasLogin() && Network.isMobileConnected(playerVideoView.getContext())) {
                hasChangeLoginResolution = 1;
                DialogUtils.getInstance().showDefinitionLoginDialog(playerVideoView.getContext(), 2);
            }
        }
    };


    public void setUrl() {
        // Removing before posting keeps at most one pending tip, so repeated calls restart the
        // 6-second wait instead of queueing several tips.
        playerVideoView.removeCallbacks(showResolutionTipTask);
        if (!userChangedResolution && userInfoManager.hasLogin() && playerVideoView.mRtmp.hasBitRate() && playerVideoView.video_resolution_state != 0)
            playerVideoView.postDelayed(showResolutionTipTask, 6 * 1000);

        // The 3*60*1000L = 180000 ms timer starts only while the flag is -1, and setting it to 0
        // keeps later URL changes from restarting the countdown.
        if (hasChangeLoginResolution == -1) {
            playerVideoView.removeCallbacks(resetLoginResolutionTask);
            if (!userInfoManager.hasLogin() && playerVideoView.mRtmp.hasBitRate()) {
                playerVideoView.postDelayed(resetLoginResolutionTask, 3 * 60 * 1000L);
                hasChangeLoginResolution = 0;
            }
        }

    }

    public void onPrepared() {
        // Cancelling on prepare means the tip fires only when 6 seconds pass without the stream
        // becoming ready.
        playerVideoView.removeCallbacks(showResolutionTipTask);
    }

    public void bufferStart() {
        // Each buffering start restarts the 6-second wait under the same conditions as setUrl: the
        // user is logged in, has not closed a tip, the stream has bit rates and the resolution is
        // not 0.
        playerVideoView.removeCallbacks(showResolutionTipTask);
        if (!userChangedResolution && userInfoManager.hasLogin() && playerVideoView.mRtmp.hasBitRate() && playerVideoView.video_resolution_state != 0)
            playerVideoView.postDelayed(showResolutionTipTask, 6 * 1000);
    }

    public void bufferEnd() {
        // Buffering ended, so any pending tip is cancelled and a view with id resolution_change is
        // removed from the container if present.
        playerVideoView.removeCallbacks(showResolutionTipTask);
        RelativeLayout relativeLayout = playerVideoView.getViewContainer();
        View autoView = relativeLayout.findViewById(R.id.resolution_change);
        if (autoView != null)
            relativeLayout.removeView(autoView);
    }

    public void onDestroy() {
        playerVideoView.removeCallbacks(showResolutionTipTask);
        // Both tasks hold references to the player view, so they must be removed before it goes
        // away.
        playerVideoView.removeCallbacks(resetLoginResolutionTask);
    }

    public void hideAutoChangeResolution() {
        // Same removal as in bufferEnd, but it leaves the pending tip task scheduled.
        View autoView = playerVideoView.getViewContainer().findViewById(R.id.resolution_change);
        if (autoView != null)
            playerVideoView.getViewContainer().removeView(autoView);
    }
}
