/*
 * Binds RecordOddsFragment's reuse hint, three inputs, create button and cancel button from the
 * inflated layout. Clicks on create and cancel go to its onViewClicked through debounced
 * listeners. Those two views are saved in fields so that unbind can take their listeners off.
 * unbind also nulls every bound field on the fragment, and it throws if called twice. The order of
 * the lookups differs from the jackpot binding, but each view still binds independently.
 */
package com.tencent.tv.qie.live.recorder.guess;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.tv.qie.live.R;

public class RecordOddsFragment_ViewBinding implements Unbinder {
    private RecordOddsFragment target;
    private View view2131493199;
    private View view2131493197;

    @UiThread
    public RecordOddsFragment_ViewBinding(final RecordOddsFragment target, View source) {
        this.target = target;

        // Each required lookup fails with the quoted field description if the id is missing or the
        // view has another type.
        target.reuseHint = Utils.findRequiredViewAsType(source, R.id.reuse_hint, "field 'reuseHint'", TextView.class);
        target.guessTitle = Utils.findRequiredViewAsType(source, R.id.guess_title, "field 'guessTitle'", EditText.class);
        target.guessOne = Utils.findRequiredViewAsType(source, R.id.guess_one, "field 'guessOne'", EditText.class);
        target.guessTwo = Utils.findRequiredViewAsType(source, R.id.guess_two, "field 'guessTwo'", EditText.class);
        // One local is reused: each clickable view is found, cast into its field, kept for unbind
        // and given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.guess_create, "field 'guessCreate' and method 'onViewClicked'");
        target.guessCreate = Utils.castView(view, R.id.guess_create, "field 'guessCreate'", TextView.class);
        view2131493199 = view;
        // The debouncing listener drops a click that arrives before the previous one was handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.guess_cancel, "field 'guessCancel' and method 'onViewClicked'");
        target.guessCancel = Utils.castView(view, R.id.guess_cancel, "field 'guessCancel'", TextView.class);
        view2131493197 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RecordOddsFragment target = this.target;
        // target doubles as the already-unbound marker, so a repeated unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.reuseHint = null;
        target.guessTitle = null;
        target.guessOne = null;
        target.guessTwo = null;
        target.guessCreate = null;
        target.guessCancel = null;

        // Removing the listeners stops the released views from calling back into a fragment whose
        // fields are now null.
        view2131493199.setOnClickListener(null);
        view2131493199 = null;
        view2131493197.setOnClickListener(null);
        view2131493197 = null;
    }
}
