/*
 * Receives the SDK check result and posts a KingSimResultRunnable to the activity's UI thread, so
 * the dialog and toast work after the check runs there. Its three fields are read by the runnable
 * and by the dialog's click listeners.
 */
package tv.douyu.control.manager;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import dualsim.common.ISimInterface;
import dualsim.common.OrderCheckResult;

final class KingSimCheckCallback implements ISimInterface.CheckOrderCallback {
    final FragmentActivity activity;
    final View.OnClickListener listener;
    final Dialog dialog;

    KingSimCheckCallback(FragmentActivity fragmentActivity, View.OnClickListener onClickListener, Dialog dialog) {
        this.activity = fragmentActivity;
        this.listener = onClickListener;
        this.dialog = dialog;
    }

    @Override
    public void onFinish(OrderCheckResult orderCheckResult) {
        activity.runOnUiThread(new KingSimResultRunnable(this,orderCheckResult));
    }
}
