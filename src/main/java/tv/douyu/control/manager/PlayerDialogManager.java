/*
 * Shows alert dialogs for a PlayerActivity: a prompt offering network diagnosis after playback
 * fails, and a prompt when fish balls run short that leads to the task center. Each method builds
 * a new dialog only when the previous one is not showing, so repeated calls do not stack dialogs.
 * The diagnosis prompt keeps a counter, net_error_remain_times, in the "player" SharedPreferences,
 * updated by the user's choice.
 */
package tv.douyu.control.manager;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.torvevia.task.TaskCenterActivity;

import tv.douyu.misc.util.SwitchUtil;
import tv.douyu.user.activity.NetCheckActivity;
import com.tencent.tv.qie.room.normal.activity.PlayerActivity;
import tv.douyu.view.dialog.MyAlertDialog;

public class PlayerDialogManager {

    private boolean isUser_continue;
    private MyAlertDialog fishCoinDialog;
    private PlayerActivity activity;
    private MyAlertDialog netCheckDialog;
    private MyAlertDialog tipDialog;

    public boolean isUser_continue() {
        return isUser_continue;
    }

    public PlayerDialogManager(PlayerActivity activity) {
        this.activity = activity;
    }

    /**
     * @description 网络异常对话框
     */
    public void showNetCheckDialog() {
        // A new dialog is built only when none is showing and the activity is not finishing.
        if ((netCheckDialog == null || !netCheckDialog.isShowing()) && !activity.isFinishing()) {
            netCheckDialog = new MyAlertDialog(activity);
            netCheckDialog.setMessage("是否进行网络诊断,更好的帮助您解决播放失败问题?");
            netCheckDialog.setPositiveBtn("好的");
            netCheckDialog.setNegativeBtn("放弃");
            netCheckDialog.setEventCallBack(new MyAlertDialog.EventCallBack() {
                @Override
                public void positiveEvent() {
                    activity.startActivity(new Intent(activity, NetCheckActivity.class));
                    // Accepting diagnosis resets the counter to 0.
                    activity.getSharedPreferences("player", Context.MODE_PRIVATE).edit().putInt("net_error_remain_times", 0).apply();
                }

                @Override
                public void negativeEvent() {
                    SharedPreferences sharedPreferences = activity.getSharedPreferences("player", Context.MODE_PRIVATE);
                    int times = sharedPreferences.getInt("net_error_remain_times", 0);
                    // Declining sets 0 to 1 and lowers any other value by one, so 3 becomes 2, and
                    // a counter starting at 0 alternates between 1 and 0.
                    if (times == 0) {
                        sharedPreferences.edit().putInt("net_error_remain_times", 1).apply();
                    } else {
                        sharedPreferences.edit().putInt("net_error_remain_times", --times).apply();
                    }
                }
            });
            netCheckDialog.setCancelable(false);
            netCheckDialog.show();
        }
    }

    /**
     * @description 鱼丸不足对话框
     */
    public void showYuWanDialog() {
        // Unlike the network dialog, this does not check whether the activity is finishing.
        if (fishCoinDialog == null || !fishCoinDialog.isShowing()) {
            fishCoinDialog = new MyAlertDialog(activity);
            fishCoinDialog.setMessage("您的鱼丸不足，做任务可领取更多鱼丸");
            fishCoinDialog.setPositiveBtn("免费领鱼丸");
            fishCoinDialog.setEventCallBack(new MyAlertDialog.EventCallBack() {
                @Override
                public void positiveEvent() {
                    Intent intent = new Intent(activity, TaskCenterActivity.class);
                    // The task center is opened through SwitchUtil; the negative choice does
                    // nothing.
                    SwitchUtil.startActivity(activity, intent);
                }

                @Override
                public void negativeEvent() {

                }
            });
            fishCoinDialog.setCancelable(false);
            fishCoinDialog.show();
        }
    }

}
