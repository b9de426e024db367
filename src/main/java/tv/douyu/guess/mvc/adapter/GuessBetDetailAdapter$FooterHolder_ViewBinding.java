/*
 * Gives the bet-detail footer holder its TextView on construction and takes it back on unbind.
 * unbind is one-shot: the target is dropped first, so a repeated call throws
 * IllegalStateException.
 */
package tv.douyu.guess.mvc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvevia.task.R;

/**
 * Binds the footer row's text (tv_footer of item_footer) to FooterHolder.mTvFooter.
 */
public class GuessBetDetailAdapter$FooterHolder_ViewBinding implements Unbinder {
    private GuessBetDetailAdapter.FooterHolder target;

    @UiThread
    public GuessBetDetailAdapter$FooterHolder_ViewBinding(GuessBetDetailAdapter.FooterHolder target, View source) {
        this.target = target;

        // A row layout without tv_footer, or with a non-TextView at that id, fails here with
        // IllegalStateException when the holder is built.
        target.mTvFooter = Utils.findRequiredViewAsType(source, R.id.tv_footer, "field 'mTvFooter'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GuessBetDetailAdapter.FooterHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvFooter = null;
    }
}
