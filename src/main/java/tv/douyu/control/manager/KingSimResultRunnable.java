/*
 * Runs on the UI thread with one check result. A positive result saves the value, calls the
 * caller's listener directly and shows the centred toast; the dialog is then never shown. A
 * negative result fills the dialog with the king card layout, wires its three buttons and shows
 * it.
 */
package tv.douyu.control.manager;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.tencent.tv.qie.R;
import tv.douyu.misc.util.DoubleClickChecker;
import com.tencent.tv.qie.util.Util;

import dualsim.common.OrderCheckResult;

class KingSimResultRunnable implements Runnable {
    final KingSimCheckCallback callback;
    final OrderCheckResult result;

    KingSimResultRunnable(KingSimCheckCallback kingSimCheckCallback,
                                 OrderCheckResult orderCheckResult) {
        this.callback = kingSimCheckCallback;
        this.result = orderCheckResult;
    }

    @Override
    public void run() {
        if (result.errCode == 0 && result.isKingCard) {
            KingSimCardManager.saveKingSimCard(result.requestParamValue);
            // The listener gets a null view on this path but the clicked view from the positive
            // button, so it must accept null.
            callback.listener.onClick(null);
            KingSimCardManager.toastCenter(callback.activity);
        } else {
            Window window = callback.dialog.getWindow();
            View view = View.inflate(callback.activity, R.layout.dialog_kingsim,
                    null);
            window.setContentView(view);
            window.setLayout((int) Util.dip2px(callback.activity,315), ViewGroup
                    .LayoutParams.WRAP_CONTENT);
            // Not cancellable, so the dialog closes only through its buttons.
            callback.dialog.setCancelable(false);
            // Only the king card button is wrapped by DoubleClickChecker.check.
            view.findViewById(R.id.kingsim_btn).setOnClickListener(DoubleClickChecker.check(new KingSimDialogKingCardClick(this)));

            view.findViewById(R.id.negative_btn).setOnClickListener(new
                                                                            KingSimDialogNegativeClick(this));

            view.findViewById(R.id.positive_btn).setOnClickListener(new
                                                                            KingSimDialogPositiveClick(this));
            // Skips showing when the activity is finishing, so no window is added for an activity
            // being torn down.
            if (!callback.activity.isFinishing()) {
                callback.dialog.show();
            }
        }
    }
}
