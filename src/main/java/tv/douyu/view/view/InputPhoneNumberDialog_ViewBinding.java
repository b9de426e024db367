/*
 * Generated ButterKnife binder that finds each required view of the phone number dialog in the
 * given source and assigns it to the dialog's field. It routes both buttons' clicks to the
 * dialog's onClick. The button views are also kept here, so unbind can detach their listeners
 * after clearing the fields; unbind may run only once.
 */
package tv.douyu.view.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tv.douyu.base.R;

/**
 * Binds the phone number dialog's texts, input and buttons. onClick's @OnClick names the two
 * buttons by the numbers of another build's R; here they are negative_btn and positive_btn.
 */
public class InputPhoneNumberDialog_ViewBinding implements Unbinder {
    private InputPhoneNumberDialog target;

    /**
     * Held only so unbind can remove the click listeners.
     */
    private View negativeBtnView;
    private View positiveBtnView;

    @UiThread
    public InputPhoneNumberDialog_ViewBinding(final InputPhoneNumberDialog target, View source) {
        this.target = target;

        View view;
        target.fgxView = Utils.findRequiredView(source, R.id.fgx_view, "field 'fgxView'");
        target.msgTxt = Utils.findRequiredViewAsType(source, R.id.msg_txt, "field 'msgTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.negative_btn, "field 'negativeBtn' and method 'onClick'");
        target.negativeBtn = Utils.castView(view, R.id.negative_btn, "field 'negativeBtn'", TextView.class);
        negativeBtnView = view;
        // The debouncing listener suppresses rapid repeat taps, so a quick double tap reaches
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.positive_btn, "field 'positiveBtn' and method 'onClick'");
        target.positiveBtn = Utils.castView(view, R.id.positive_btn, "field 'positiveBtn'", TextView.class);
        positiveBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // phone_et comes from the app module's R, while the other ids come from the base module's
        // R.
        target.phoneEt = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.phone_et, "field 'phoneEt'", EditText.class);
        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InputPhoneNumberDialog target = this.target;
        // Calling unbind a second time throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fgxView = null;
        target.msgTxt = null;
        target.negativeBtn = null;
        target.positiveBtn = null;
        target.phoneEt = null;
        target.titleTxt = null;

        // Removing the listeners drops their captured reference to the dialog, which clearing the
        // fields above does not reach.
        negativeBtnView.setOnClickListener(null);
        negativeBtnView = null;
        positiveBtnView.setOnClickListener(null);
        positiveBtnView = null;
    }
}
