/*
 * Looks up each of the holder's seven view fields in the inflated item view by resource id, and
 * clears them again on unbind. Every lookup must succeed before the holder is used. Unbind may run
 * only once for each binding.
 */
package tv.douyu.view.mediaplay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

public class RoomEganExchangeWindow$PayHolder_ViewBinding implements Unbinder {

    /**
     * Kept only so that unbind can reach the fields. It is null after unbind, and that is how a
     * second unbind is detected.
     */
    private RoomEganExchangeWindow.PayHolder holder;

    @UiThread
    public RoomEganExchangeWindow$PayHolder_ViewBinding(RoomEganExchangeWindow.PayHolder payHolder, View view) {
        this.holder = payHolder;
        // Each lookup throws if the id is absent or the view is not of the given class, and the
        // message names the field.
        payHolder.mTvEganNum = Utils.findRequiredViewAsType(view, R.id.tv_egan_num, "field 'mTvEganNum'", TextView.class);
        payHolder.mTvExp = Utils.findRequiredViewAsType(view, R.id.tv_exp, "field 'mTvExp'", TextView.class);
        payHolder.mTvValue = Utils.findRequiredViewAsType(view, R.id.tv_value, "field 'mTvValue'", TextView.class);
        payHolder.mTvAward = Utils.findRequiredViewAsType(view, R.id.tv_award, "field 'mTvAward'", TextView.class);
        payHolder.mIvFlag = Utils.findRequiredViewAsType(view, R.id.iv_flag, "field 'mIvFlag'", SimpleDraweeView.class);
        payHolder.mRlContainer = Utils.findRequiredViewAsType(view, R.id.rl_container, "field 'mRlContainer'", RelativeLayout.class);
        payHolder.mTvAnniversary = Utils.findRequiredViewAsType(view, R.id.tv_anniversary, "field 'mTvAnniversary'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomEganExchangeWindow.PayHolder payHolder = this.holder;
        // A second call finds holder already null, falls through to the exception and leaves the
        // fields untouched.
        if (payHolder != null) {
            this.holder = null;
            payHolder.mTvEganNum = null;
            payHolder.mTvExp = null;
            payHolder.mTvValue = null;
            payHolder.mTvAward = null;
            payHolder.mIvFlag = null;
            payHolder.mRlContainer = null;
            payHolder.mTvAnniversary = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
