/*
 * Binds a RecordGuessView's tab control, pager and root layout to views found by id, and sends
 * clicks on the root and on the container view to its onViewClicked through debounced listeners.
 * The two clickable views are kept in fields so that unbind can detach their listeners. unbind
 * then clears the target's view fields, and it may run only once.
 */
package com.tencent.tv.qie.live.recorder.guess;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sevenheaven.segmentcontrol.SegmentControl;
import com.tencent.tv.qie.live.R;

public class RecordGuessView_ViewBinding implements Unbinder {
    private RecordGuessView target;
    private View view2131493210;
    private View view2131493198;

    @UiThread
    public RecordGuessView_ViewBinding(RecordGuessView target) {
        // The view itself is the search root, so every bound id must sit inside its own hierarchy.
        this(target, target);
    }

    @UiThread
    public RecordGuessView_ViewBinding(final RecordGuessView target, View source) {
        this.target = target;

        target.guessTab = Utils.findRequiredViewAsType(source, R.id.guess_tab, "field 'guessTab'", SegmentControl.class);
        target.guessPager = Utils.findRequiredViewAsType(source, R.id.guess_pager, "field 'guessPager'", ViewPager.class);
        // Kept as a plain View because it is both the guessRoot field and a click source, and
        // unbind needs it to remove the listener.
        view2131493210 = Utils.findRequiredView(source, R.id.guess_root, "field 'guessRoot' and method 'onViewClicked'");
        target.guessRoot = Utils.castView(view2131493210, R.id.guess_root, "field 'guessRoot'", LinearLayout.class);
        view2131493210.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The container gets only a listener and no field, but it must still exist or binding
        // fails with this description.
        view2131493198 = Utils.findRequiredView(source, R.id.guess_container, "method 'onViewClicked'");
        view2131493198.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RecordGuessView target = this.target;
        // A second unbind finds target already null and throws instead of touching views that were
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.guessTab = null;
        target.guessPager = null;
        target.guessRoot = null;

        view2131493210.setOnClickListener(null);
        view2131493210 = null;
        view2131493198.setOnClickListener(null);
        view2131493198 = null;
    }
}
