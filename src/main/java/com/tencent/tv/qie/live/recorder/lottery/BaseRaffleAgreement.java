/*
 * Dialog fragment that shows raffle terms in a WebView. Two static flags are read on each showing:
 * sStyleType picks the dim style in onCreate, and sIsLandscape picks placement and size in
 * onStart. Both flags are cleared in onDestroyView, so the next showing starts from defaults. The
 * back icon posts two RecorderControlEvents, and the first carries this fragment's arguments.
 */
package com.tencent.tv.qie.live.recorder.lottery;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.live.recorder.RecorderControlEvent;

import de.greenrobot.event.EventBus;

import tv.douyu.base.BaseDialogFragment;

public class BaseRaffleAgreement extends BaseDialogFragment {
    public static int sStyleType;
    /**
     * True docks the dialog to the top end with a right-side animation; false docks it to the
     * bottom.
     */
    public static boolean sIsLandscape;
    @BindView(R.id.web_agreement)
    WebView webAgreement;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (sStyleType == 0) {
            setStyle(DialogFragment.STYLE_NORMAL, R.style.MyDialogFragmentStyleWithoutDim);
        } else {
            setStyle(DialogFragment.STYLE_NORMAL, R.style.MyDialogFragmentStyle);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (sIsLandscape) {
            mWindow.setGravity(Gravity.END | Gravity.TOP);
            mWindow.setWindowAnimations(R.style.RightDialog);
            // Multiplying before dividing keeps integer precision. For example, mWidth 1330 gives
            // 1330*70/133 = 700 wide, at full height.
            mWindow.setLayout(mWidth * 70 / 133, mHeight);
        } else {
            mWindow.setGravity(Gravity.BOTTOM);
            mWindow.setWindowAnimations(R.style.MyBottomDialog);
            // Full width at three fifths of the height. For example, mHeight 1000 gives 600.
            mWindow.setLayout(mWidth, mHeight * 3 / 5);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_raffle_agreement;
    }

    @Override
    protected void initView() {
        super.initView();
        // The terms page loads once, when the view is set up.
        SensorsDataAutoTrackHelper.loadUrl(webAgreement, "https://api.cdn.example/api/v1/getCmsContent/3576");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both flags go back to defaults, so a later dialog that does not set them is undimmed and
        // shown in portrait.
        sStyleType = 0;
        sIsLandscape = false;
    }

    @OnClick(R.id.iv_back)
    void goBack() {
        // The first event forwards this dialog's arguments, possibly null, so the receiver gets
        // the same data the dialog was shown with.
        EventBus.getDefault().post(new RecorderControlEvent(22, getArguments()));
        EventBus.getDefault().post(new RecorderControlEvent(31));
    }
}
