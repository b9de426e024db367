/*
 * Wires a footer holder's TextView in the constructor and releases it in unbind. unbind clears its
 * own target first, so a second call throws instead of quietly succeeding.
 */
package tv.douyu.guess.mvc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.live.R;

/**
 * Binds the footer row's text (tv_footer of item_footer) to FooterHolder.mTvFooter.
 */
public class GuessAnchorHistoryAdapter$FooterHolder_ViewBinding implements Unbinder {
    private GuessAnchorHistoryAdapter.FooterHolder target;

    @UiThread
    public GuessAnchorHistoryAdapter$FooterHolder_ViewBinding(GuessAnchorHistoryAdapter.FooterHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if tv_footer is absent from source or is not a TextView,
        // so the footer layout must contain it.
        target.mTvFooter = Utils.findRequiredViewAsType(source, R.id.tv_footer, "field 'mTvFooter'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GuessAnchorHistoryAdapter.FooterHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvFooter = null;
    }
}
