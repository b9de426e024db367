/*
 * Generated ButterKnife binder that looks up the dialog's reward button and close image in a view
 * and assigns them to its package-private fields; unbind clears them again.
 */
package tv.douyu.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

public class FirstRechargeRewardDialog_ViewBinding implements Unbinder {
    private FirstRechargeRewardDialog target;

    @UiThread
    public FirstRechargeRewardDialog_ViewBinding(FirstRechargeRewardDialog target) {
        // With no explicit source it searches the window's decor view, so the layout must already
        // be set on the window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FirstRechargeRewardDialog_ViewBinding(FirstRechargeRewardDialog target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not of the given type, naming the field in
        // the message.
        target.mBtGetReward = Utils.findRequiredViewAsType(source, R.id.bt_get_reward, "field 'mBtGetReward'", Button.class);
        target.mIvClose = Utils.findRequiredViewAsType(source, com.torvevia.task.R.id.iv_close, "field 'mIvClose'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FirstRechargeRewardDialog target = this.target;
        // A second unbind fails here rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtGetReward = null;
        target.mIvClose = null;
    }
}
