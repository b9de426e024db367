/*
 * Shows a dialog asking for a phone number, with title, message and two buttons. Button taps go to
 * listeners set by the caller, which receive the phone EditText as their view, or dismiss the
 * dialog when no listener is set. onCreateView hands a closure to an analytics aspect, and the
 * real view building happens in onCreateViewAdvice when that closure runs. onClick handles the
 * tap, then reports its join point to two aspect hooks in finally blocks. Join point descriptors
 * are built once in the static initializer, before any instance exists.
 */
package tv.douyu.view.view;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sensorsdata.analytics.android.runtime.FragmentAspectj;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import tv.douyu.base.R;

public class InputPhoneNumberDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Built once by initJoinPoints and reused for every call to describe onCreateView and onClick
     * to the aspects.
     */
    private static JoinPoint.StaticPart onCreateViewPart = null;
    private static JoinPoint.StaticPart onClickPart = null;
    private FragmentActivity activity;
    private View.OnClickListener negativeListener;
    @BindView(R.id.fgx_view)
    View fgxView;
    @BindView(R.id.msg_txt)
    TextView msgTxt;
    @BindView(R.id.negative_btn)
    TextView negativeBtn;
    @BindView(R.id.positive_btn)
    TextView positiveBtn;
    @BindView(com.tencent.tv.qie.R.id.phone_et)
    EditText phoneEt;
    private View.OnClickListener positiveListener;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    private Unbinder unbinder;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("InputPhoneNumberDialog.java", InputPhoneNumberDialog.class);
        onCreateViewPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreateView", "tv.douyu.view.view.InputPhoneNumberDialog", "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle", "inflater:container:savedInstanceState", "", "android.view.View"), 65);
        onClickPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "tv.douyu.view.view.InputPhoneNumberDialog", "android.view.View", "view", "", "void"), 99);
    }

    /**
     * The arguments bundle stays empty; titles and listeners are not passed through it.
     */
    public static InputPhoneNumberDialog newInstance() {
        Bundle args = new Bundle();
        InputPhoneNumberDialog fragment = new InputPhoneNumberDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setCancelable(true) lets the back key dismiss the dialog.
        this.activity = getActivity();
        setCancelable(true);
    }

    // Original onCreateView body, invoked through the aspect closure
    static final View onCreateViewAdvice(InputPhoneNumberDialog dialog, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, JoinPoint joinPoint) {
        // Must run before any content is set, since requestWindowFeature throws once the dialog's
        // content exists.
        dialog.configureDialog();
        // The unbinder kept here is released in onDestroyView.
        dialog.unbinder = ButterKnife.bind(dialog, dialog.inflateView(inflater, container));
        return dialog.inflateView(inflater, container);
    }

    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // The aspect receives the closure and a join point carrying the same arguments; when
            // it proceeds, the closure's run calls onCreateViewAdvice.
            return (View) FragmentAspectj.aspectOf().fragmentOnCreateViewMethod(new InputPhoneNumberDialog$AjcClosure1(new Object[]{this, inflater, container, savedInstanceState, Factory.makeJP(onCreateViewPart, this, this, new Object[]{inflater, container, savedInstanceState})}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Throwables from the aspect, checked ones included, propagate unchanged.
            throw sneakyThrow(thrown);
        }
    }

    private View inflateView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment places the returned view in the dialog
        // itself.
        View view = inflater.inflate(com.tencent.tv.qie.R.layout.dialog_input_phone, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    private void configureDialog() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // ColorDrawable(0) is fully transparent, so the window draws no background of its own
        // behind the layout.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view references bound when the view was created.
        this.unbinder.unbind();
    }

    /**
     * Listeners get phoneEt rather than the button, so they can read the number; the dialog is
     * dismissed automatically only when no listener is set.
     */
    public void setPositiveListener(View.OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    public void setNegativeListener(View.OnClickListener negativeListener) {
        this.negativeListener = negativeListener;
    }

    @OnClick({2131755931, 2131755933})
    public void onClick(View view) {
        try {
            JoinPoint makeJP = Factory.makeJP(onClickPart, this, this, view);
            try {
                try {
                    // Taps on any other view id do nothing.
                    int id = view.getId();
                    if (id == R.id.positive_btn) {
                        if (this.positiveListener != null) {
                            this.positiveListener.onClick(this.phoneEt);
                        } else {
                            dismiss();
                        }
                    } else if (id == R.id.negative_btn) {
                        if (this.negativeListener != null) {
                            this.negativeListener.onClick(this.phoneEt);
                        } else {
                            dismiss();
                        }
                    }
                } finally {
                    // The Butter Knife click hook runs first and the view click hook second, and
                    // both run even if a listener throws.
                    ViewOnClickListenerAspectj.aspectOf().onButterknifeClickAOP(makeJP);
                }
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(makeJP);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
