/*
 * Binds views from a RegisterNicknameActivity layout to that activity's fields and routes taps on
 * the commit view to the activity's onClick, using ButterKnife helpers. The constructor looks up
 * each view by id in the source view and fails if any is absent. unbind later clears the fields
 * and the listener.
 */
package tv.douyu.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.user.R;

public class RegisterNicknameActivity_ViewBinding implements Unbinder {
    private RegisterNicknameActivity target;

    private View commitView;

    @UiThread
    public RegisterNicknameActivity_ViewBinding(RegisterNicknameActivity target) {
        // With no source given, lookups search the window's decor view, so the activity's content
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterNicknameActivity_ViewBinding(final RegisterNicknameActivity target, View source) {
        this.target = target;

        View view;
        target.mRegisterNickname = Utils.findRequiredViewAsType(source, R.id.register_nickname, "field 'mRegisterNickname'", EditText.class);
        target.registerIsnameused = Utils.findRequiredViewAsType(source, R.id.register_isnameused, "field 'registerIsnameused'", TextView.class);
        target.registerHead = Utils.findRequiredViewAsType(source, R.id.register_head, "field 'registerHead'", SimpleDraweeView.class);
        view = Utils.findRequiredView(source, R.id.register_commit, "method 'onClick'");
        // Kept so unbind can detach the listener later.
        commitView = view;
        // Repeated taps arriving before the listener re-enables are ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterNicknameActivity target = this.target;
        // target doubles as the bound flag: it is nulled next, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRegisterNickname = null;
        target.registerIsnameused = null;
        target.registerHead = null;

        // Removing the listener drops the anonymous class's reference back to the activity.
        commitView.setOnClickListener(null);
        commitView = null;
    }
}
