/*
 * Share task with its own rule. A positive reward_times still opens verification first. Otherwise
 * the task can be repeated until times reaches 100, and perform only shows a dialog that explains
 * sharing and shows the current count.
 */
package tv.douyu.control.manager.task;

import android.app.Activity;

import tv.douyu.model.bean.TaskBean;
import tv.douyu.view.dialog.MyAlertDialog;

public class ShareLiveTask extends CommonTask {
    public ShareLiveTask(Activity activity, TaskBean bean) {
        super(activity, bean);
    }

    @Override
    public void doTask() {
        if (bean.reward_times > 0) {
            showVerification();
        } else {
            if (bean.times < 100) {
                perform();
            } else {
                showClaimedDialog();
            }
        }
    }

    @Override
    protected void perform() {
        MyAlertDialog dialog = new MyAlertDialog(activity);
        // %s gets the platform line separator and %d the count, so times 42 puts 【当前42/100】 on a
        // new line.
        String dialogText = String.format("将直播间分享到其他平台,"
                        + "每个好友点击后均可领取10鱼丸,"
                        + "%s【当前%d/100】",
                System.getProperty("line.separator"), bean.times);
        dialog.setNegativeBtn("确定");
        dialog.setMessage(dialogText);
        dialog.show();
    }
}
