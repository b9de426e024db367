/*
 * Shows a full-screen red envelope popup that starts unopened. When the open button is tapped, it
 * reveals the amount string the caller passed in. The ViewModel comes from ViewModelProviders
 * scoped to the host activity, and a value on its red envelope result LiveData also switches the
 * popup to the opened view. The context must be a FragmentActivity for the provider, and an
 * Activity for showWindow.
 */
package com.tencent.tv.qie.worldcup.window;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.worldcup.model.WorldCupViewModel;

public class WorldCupRedEnvelopeWindow extends PopupWindow {
    private View mContentView;
    private Context mContext;
    private RelativeLayout mRlOpened;
    private RelativeLayout mRlNoOpen;
    private TextView mTvAmount;
    private ImageView mIvClose;
    private WorldCupViewModel mViewModel;

    public WorldCupRedEnvelopeWindow(Context context, String money) {
        this.mContext = context;

        // Scoped to the activity, so every user of the same provider and activity gets this same
        // instance and its LiveData.
        mViewModel = ViewModelProviders.of((FragmentActivity) mContext).get(WorldCupViewModel.class);
        // Only switches which view is visible and leaves mTvAmount unchanged, so the amount text
        // comes solely from the open button.
        mViewModel.getRedEnvelopeResult().observe(((FragmentActivity) mContext),(data)-> {
            mRlNoOpen.setVisibility(View.GONE);
            mRlOpened.setVisibility(View.VISIBLE);
        });

        mContentView = LayoutInflater.from(mContext).inflate(R.layout.window_world_cup_red_envelope, null);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(mContentView);
        setFocusable(true);
        setTouchable(true);
        // Unlike the other popups, this one does not close on outside touches; the close icon is
        // the explicit way out.
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(0));
        setClippingEnabled(false);
        setAnimationStyle(R.style.jc_popup_toast_anim);

        mRlOpened = mContentView.findViewById(R.id.rl_opened);
        mRlNoOpen = mContentView.findViewById(R.id.rl_no_open);
        mTvAmount = mContentView.findViewById(R.id.tv_amount);
        mIvClose = mContentView.findViewById(R.id.iv_close);

        mIvClose.setOnClickListener(view -> {
            dismiss();
        });

        mContentView.findViewById(R.id.btn_open).setOnClickListener(view -> {
            mRlNoOpen.setVisibility(View.GONE);
            mRlOpened.setVisibility(View.VISIBLE);
            // This is an exact string match: "0" shows 未中奖, while "0.00" would show "0.00元" and
            // "5" would show "5元".
            if ("0".equals(money)) {
                mTvAmount.setText("未中奖");
            } else {
                mTvAmount.setText(money + "元");
            }

        });

    }

    /**
     * The isShowing guard makes repeated calls do nothing while the popup is open.
     */
    public void showWindow() {
        if (!isShowing())
            showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}
