/*
 * Handles taps on the reward page close button. It reads the remaining countdown from the
 * countdown view's tag. At zero it tracks the click and closes the host page; otherwise it shows a
 * single CountdownDialog stating the seconds left, wired with dismiss, listener and Back-key
 * handlers.
 */
package com.kc.ads;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.kc.aw.activity.PtgRewardVideoPortraitActivity$PageCallback;
import com.kc.aw.lib.tracking.ActionTrackManager;
import com.qihoo.SdkProtected.OSETSDK.Keep;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@Keep
public final class RewardButtonClickListener implements View.OnClickListener {
    public final AdController owner;
    public final RewardCallback callback;
    public final Activity activity;

    public RewardButtonClickListener(AdController owner, PtgRewardVideoPortraitActivity$PageCallback callback, Activity activity) {
        this.owner = owner;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View v) {
        int timeLeft = 0;
        if (owner.countdownView != null) {
            Object db = owner.countdownView.getTag();
            // A missing, non-Integer or negative tag leaves timeLeft at 0, which counts as
            // countdown finished.
            int intValue = db instanceof Integer ? (int) db : 0;
            if (intValue >= 0) {
                timeLeft = intValue;
            }
        }

        // remainingMillis becomes whole seconds by truncation; for example, 4500 ms gives 4.5 and
        // then 4.
        long time = (long) (AdController.remainingMillis / 1000.0f);
        if (timeLeft == 0) {
            ActionTrackManager.getInstance().trackClick(TrackHelper.buildTrackParam(owner.adData), time);
            if (callback != null) {
                ((PtgRewardVideoPortraitActivity$PageCallback) callback).host.close();
            }
        } else {
            // 倒计时未结束时弹出提示对话框
            String message = "\u518d\u770b" + timeLeft + "\u79d2\u53ef\u9886\u5956\u52b1";
            // A non-null countdownDialog means one is already open, so repeated taps add nothing
            // until the dismiss listener clears the field.
            if (owner.countdownDialog == null) {
                CountdownDialog dialog = new CountdownDialog(activity);
                owner.countdownDialog = dialog;
                dialog.message = message;
                TextView messageView = dialog.messageView;
                if (messageView != null) {
                    messageView.setText(message);
                }
                owner.countdownDialog.setOnDismissListener(new CountdownDialogDismissListener(owner));
                CountdownDialog current = owner.countdownDialog;
                current.listener = new CountdownDialogCallback(owner, time, callback);
                current.setOnKeyListener(new BackKeyFilter());
                owner.countdownDialog.show();
            }
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
