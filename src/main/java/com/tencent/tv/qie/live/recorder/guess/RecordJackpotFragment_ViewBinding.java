/*
 * Binds RecordJackpotFragment's cancel button, reuse hint, three inputs and create button from the
 * inflated layout. Clicks on cancel and create go to its onViewClicked through debounced
 * listeners. Those two views are kept in fields so that unbind can remove their listeners. unbind
 * also nulls all six view fields on the fragment, and it throws if run a second time.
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

public class RecordJackpotFragment_ViewBinding implements Unbinder {
    private RecordJackpotFragment target;
    private View view2131493197;
    private View view2131493199;

    @UiThread
    public RecordJackpotFragment_ViewBinding(final RecordJackpotFragment target, View source) {
        this.target = target;

        // One local is reused for both clickable views. Each is found once, cast into its field,
        // saved for unbind and then given its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.guess_cancel, "field 'guessCancel' and method 'onViewClicked'");
        target.guessCancel = Utils.castView(view, R.id.guess_cancel, "field 'guessCancel'", TextView.class);
        view2131493197 = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so one tap does not create twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handling are only looked up and cast; a missing id or a wrong type
        // fails with the quoted field description.
        target.reuseHint = Utils.findRequiredViewAsType(source, R.id.reuse_hint, "field 'reuseHint'", TextView.class);
        target.guessTitle = Utils.findRequiredViewAsType(source, R.id.guess_title, "field 'guessTitle'", EditText.class);
        target.guessOne = Utils.findRequiredViewAsType(source, R.id.guess_one, "field 'guessOne'", EditText.class);
        target.guessTwo = Utils.findRequiredViewAsType(source, R.id.guess_two, "field 'guessTwo'", EditText.class);
        view = Utils.findRequiredView(source, R.id.guess_create, "field 'guessCreate' and method 'onViewClicked'");
        target.guessCreate = Utils.castView(view, R.id.guess_create, "field 'guessCreate'", TextView.class);
        view2131493199 = view;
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
        RecordJackpotFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these are nulled, the fragment's own null checks on guessTitle stop it from using
        // views that were released.
        target.guessCancel = null;
        target.reuseHint = null;
        target.guessTitle = null;
        target.guessOne = null;
        target.guessTwo = null;
        target.guessCreate = null;

        // Listeners are removed before the references are dropped, so the released views no longer
        // call into the fragment.
        view2131493197.setOnClickListener(null);
        view2131493197 = null;
        view2131493199.setOnClickListener(null);
        view2131493199 = null;
    }
}
