/*
 * Wires an InviteFragment to its layout. The constructor puts the phone_et EditText into mCode. It
 * also sets debounced click listeners on the negative and positive buttons, which call cancel and
 * invite. The button views are kept so that unbind can later remove those listeners, and unbind
 * works only once.
 */
package tv.douyu.features.interlocution.invite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

public class InviteFragment_ViewBinding implements Unbinder {
    private InviteFragment target;

    private View negativeBtnView;
    private View positiveBtnView;

    @UiThread
    public InviteFragment_ViewBinding(final InviteFragment target, View source) {
        this.target = target;

        View view;
        target.mCode = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'mCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.negative_btn, "method 'cancel'");
        negativeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.positive_btn, "method 'invite'");
        positiveBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.invite();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteFragment target = this.target;
        // Clearing target before anything else makes a second call fail at this null check instead
        // of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCode = null;

        // The listeners are removed before the references are dropped, so the buttons stop holding
        // listeners that capture the fragment.
        negativeBtnView.setOnClickListener(null);
        negativeBtnView = null;
        positiveBtnView.setOnClickListener(null);
        positiveBtnView = null;
    }
}
