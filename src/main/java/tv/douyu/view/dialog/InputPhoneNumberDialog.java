/*
 * Provides a DialogFragment, reachable by route, that asks for a phone number. onCreateView
 * removes the dialog's title and makes its window background transparent, then inflates the input
 * layout and hooks both buttons to this fragment's onClick. Each button forwards to a listener set
 * by the caller, handing it the EditText rather than the button, or just dismisses when no
 * listener is set. The remaining lifecycle overrides call super and report to the Sensors Data
 * fragment tracker.
 */
package tv.douyu.view.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.live.R;

/**
 * Registered with ARouter under this path, so it can be obtained by route as well as through
 * newInstance.
 */
@Route(path = "/recorder/phone_number")
public class InputPhoneNumberDialog extends DialogFragment implements View.OnClickListener {

    public EditText phoneEt;

    public TextView titleTxt;
    public TextView msgTxt;
    public TextView positiveBtn;
    public TextView negativeBtn;
    public View divider;

    public FragmentActivity activity;

    public View.OnClickListener negativeListener;
    public View.OnClickListener positiveListener;

    public static InputPhoneNumberDialog newInstance() {

        // No arguments are stored; the empty Bundle only gives the fragment a non-null arguments
        // object.
        Bundle args = new Bundle();

        InputPhoneNumberDialog fragment = new InputPhoneNumberDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // Cancelable, so a back press can close it without calling either listener.
        setCancelable(true);
    }

    public final View createContentView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.dialog_input_phone, container, false);
        initViews(root);
        return root;
    }

    private void initViews(View root) {
        titleTxt = (TextView) root.findViewById(R.id.title_txt);
        msgTxt = (TextView) root.findViewById(R.id.msg_txt);
        phoneEt = (EditText) root.findViewById(R.id.phone_et);
        negativeBtn = (TextView) root.findViewById(R.id.negative_btn);
        divider = root.findViewById(R.id.fgx_view);
        positiveBtn = (TextView) root.findViewById(R.id.positive_btn);
        negativeBtn.setOnClickListener(this);
        positiveBtn.setOnClickListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before inflating, because window features such as FEATURE_NO_TITLE must be
        // requested before the dialog gets its content.
        setupDialogWindow();
        return createContentView(inflater, container);
    }


    public final void setupDialogWindow() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.negative_btn) {
            if (negativeListener != null) {
                // The listener receives phoneEt, so it can read the number with ((EditText)
                // v).getText(). The dialog stays open unless the listener dismisses it.
                negativeListener.onClick(phoneEt);
            } else {
                // With no listener set, either button simply closes the dialog.
                dismiss();
            }
        } else if (i == R.id.positive_btn) {
            if (positiveListener != null) {
                positiveListener.onClick(phoneEt);
            } else {
                dismiss();
            }
        }
        // Reports the click to Sensors Data after the branch, for either button.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Set these before the user taps; a null listener falls back to dismissing.
     */
    public void setNegativeListener(View.OnClickListener negativeListener) {
        this.negativeListener = negativeListener;
    }

    public void setPositiveListener(View.OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this,hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this,view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this,isVisibleToUser);
    }
}
