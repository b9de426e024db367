/*
 * Shows a full-screen, dimmed, non-cancelable dialog that offers a paid room's trial or purchase
 * and fills its texts from a PayInfo and a showType. The dialog is set up across the lifecycle in
 * a fixed order: onCreateDialog attaches the window animation, onCreateView drops the title bar
 * and inflates the layout, onViewCreated locks cancelling and writes the texts, and onStart sizes,
 * centres and dims the window. Each button runs one of close, tryWatch or buy; the small getters
 * are the hooks those lifecycle steps read.
 */
package com.tencent.tv.qie.room.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.room.model.bean.PayInfo;

import java.util.Locale;

import tv.douyu.view.view.player.PlayerActivityControl;

/**
 * Trial-watch dialog for paid live rooms. Trial starts playback, buy hands off to buyListener, and
 * close resumes the player. The fields set in newInstance are not put into the arguments bundle,
 * so tryWatch, buy and onViewCreated need an instance built through newInstance; one restored
 * after a rotation or process restore is dismissed as it is created.
 */
public class TrySeeFragment extends DialogFragment {
    private boolean mHasStartedBusiness;
    private static final float DEFAULT_DIM_AMOUNT = 0.2f;
    private View.OnClickListener tryWatchListener;
    private View.OnClickListener buyListener;
    PayInfo payInfo;
    int showType;


    TextView mTitle;
    TextView mNeed;
    TextView mTime;
    Button mBuy;

    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    /**
     * Looks up the three text views and the buy button that onViewCreated fills in, and wires each
     * button to its action. The click is reported to the analytics helper after the action runs.
     */
    private void initViews(View view) {
        mTitle = view.findViewById(R.id.mTitle);
        mNeed = view.findViewById(R.id.mNeed);
        mTime = view.findViewById(R.id.mTime);
        mBuy = view.findViewById(R.id.mBuy);
        view.findViewById(R.id.mClose).setOnClickListener(v -> {
            close();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        view.findViewById(R.id.mTry).setOnClickListener(v -> {
            tryWatch();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        view.findViewById(R.id.mBuy).setOnClickListener(v -> {
            buy();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Builds the dialog with its price data and both callbacks. showType 2 hides the price and
     * labels the button for the topic page, 1 labels it for buying a ticket, and any other value
     * leaves the layout's button text.
     */
    public static TrySeeFragment newInstance(PayInfo payInfo, int showType, View.OnClickListener tryWatchListener, View.OnClickListener buyListener) {
        TrySeeFragment dialog = new TrySeeFragment();
        dialog.tryWatchListener = tryWatchListener;
        dialog.buyListener = buyListener;
        dialog.payInfo = payInfo;
        dialog.showType = showType;
        return dialog;
    }

    /**
     * Calls the trial callback with a null View, then closes the dialog; callbacks must not rely
     * on the view argument.
     */
    public void tryWatch() {
        tryWatchListener.onClick(null);
        getDialog().dismiss();
    }

    /**
     * Does not dismiss the dialog, so it stays open while buyListener acts. The field is read on
     * each click, so setOnBuyListener takes effect at the next click.
     */
    public void buy() {
        buyListener.onClick(null);

    }

    public boolean isCanceledOnBackPressed() {
        return true;
    }

    /**
     * Read in onStart and written to the window's dimAmount, where 0.2 darkens the content behind
     * the dialog lightly.
     */
    public float getDimAmount() {
        return DEFAULT_DIM_AMOUNT;
    }

    public int getLayoutRes() {
        return R.layout.dialog_fragment_try_see;
    }

    public int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public int getGravity() {
        return Gravity.CENTER;
    }

    public int getHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public int layoutAnimation() {
        return R.style.Animation_CustomDialog;
    }

    /**
     * Dismisses first, then posts the player control event that the player listens for.
     */
    public void close() {
        getDialog().dismiss();
        PlayerActivityControl.post("PLAYER_CONTROL_2");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One the system rebuilds has neither price info nor listeners, so it closes.
        if (payInfo == null) {
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back-press handling goes through isCanceledOnBackPressed, so a subclass can turn it off
        // by overriding that hook.
        Dialog dialog = new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                if (isCanceledOnBackPressed()) {
                    super.onBackPressed();
                }
            }
        };
        // The window animation style must be set on the window attributes before the dialog is
        // shown; a value of 0 leaves the theme's default.
        if (layoutAnimation() != 0) {
            dialog.getWindow().getAttributes().windowAnimations = layoutAnimation();
        }
        return dialog;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestFeature must run before any content is added to the window, and DialogFragment
        // adds the returned view only after this method returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(isCanceledOnTouchOutside());

        View view = inflater.inflate(getLayoutRes(), container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.dimAmount = getDimAmount();
        window.setAttributes(windowParams);

        // MATCH_PARENT for both sizes plus a transparent background lets the inflated layout draw
        // its own card over the full window.
        window.setLayout(getWidth(), getHeight());
        window.setGravity(getGravity());
        window.setBackgroundDrawableResource(android.R.color.transparent);

        Resources resources = getResources();
        // getIdentifier returns 0 when the platform has no view with this name, and the view may
        // also be absent, so both checks are needed before clearing its colour.
        int dividerId = resources.getIdentifier("titleDivider", "id", "android");
        if (dividerId > 0) {
            View divider = getDialog().findViewById(dividerId);
            if (divider != null) {
                divider.setBackgroundColor(resources.getColor(android.R.color.transparent));
            }
        }

        if (!mHasStartedBusiness) {
            mHasStartedBusiness = true;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView set the touch-outside flag; a Dialog only cancels on an outside
        // tap while it is cancelable, so here only the close and trial buttons end it.
        getDialog().setCancelable(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    //拦截返回键
                    return true;
                }
                return false;
            }
        });
        // For showType 2 the price part is an empty string; otherwise a price of 10 puts "（10鹅肝）"
        // in a coloured font tag, which Html.fromHtml renders as styled text.
        String need = "购买门票" + (showType == 2 ? "" : " <font color='#ff5a59'>（" + payInfo.getPrice() + "鹅肝）</font>") + "即可观看整场直播";
        mNeed.setText(Html.fromHtml(need, Html.FROM_HTML_MODE_LEGACY));
        // DateFormat.format takes each long as epoch milliseconds and prints it as a 24-hour local
        // time, for example 20:30:00.
        String time = String.format(Locale.ENGLISH, "本场直播时间:（%s-%s）", DateFormat.format("HH:mm:ss", payInfo.startTimeToLong()), DateFormat.format("HH:mm:ss", payInfo.endTimeToLong()));
        mTime.setText(time);
        String titleBean = String.format(Locale.ENGLISH, "可以免费试看%s分钟", payInfo.getWatch_time());
        mTitle.setText(titleBean);
        if (showType == 1) {
            mBuy.setText("购买门票");
        } else if (showType == 2) {
            mBuy.setText("去专题");
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * Replaces the callback given to newInstance.
     */
    public void setOnBuyListener(View.OnClickListener listener) {
        buyListener = listener;
    }

    @Override
    public void onResume() {
        super.onResume();
       FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();;
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
