/*
 * Shows an alert that the live room was closed, with a message chosen by force. Then it posts
 * RecorderControlEvent(2) on the default EventBus.
 */
package com.tencent.tv.qie.live.recorder;

import android.app.Activity;
import android.view.Gravity;

import de.greenrobot.event.EventBus;

import tv.douyu.view.dialog.MyAlertDialog;

public class RecordHelper {

    public static void showLiveCloseDialog(Activity activity, int force) {
        final MyAlertDialog stopDialog = new MyAlertDialog(activity);
        stopDialog.setNegativeBtn("确定");
        stopDialog.setEventCallBack(new MyAlertDialog.EventCallBack() {
            @Override
            public void negativeEvent() {
                stopDialog.dismiss();
            }

            @Override
            public void positiveEvent() {
                stopDialog.dismiss();
            }
        });
        stopDialog.setCancelable(true);
        // Force 1 shows the dialog even while the activity is finishing. Force 0 checks that
        // first. Any other value shows nothing.
        if (1 == force) {
            stopDialog.setMessage("房间被超管关闭\n（详情请联系QQ：123456789）");
            stopDialog.msg_txt.setGravity(Gravity.CENTER);
            stopDialog.show();
        } else if (0 == force) {
            stopDialog.setMessage("房间被自己关闭");
            if (!activity.isFinishing()) {
                stopDialog.show();
            }
        }
        // Posted for every force value, whether or not a dialog was shown.
        EventBus.getDefault().post(new RecorderControlEvent(2));
    }
}
