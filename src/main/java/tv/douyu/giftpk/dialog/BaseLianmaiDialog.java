/*
 * Base dialog for the lianmai pop-ups that sizes and places its window by the current screen
 * orientation. `initView` reads the `fromPortrait` argument and picks a background, then defers to
 * the base class. `onStart` turns the window into a 375dp bottom sheet in portrait or a 375dp
 * right-side panel in landscape, with no dimming, and lets the dialog be dismissed by back or an
 * outside tap.
 */
package tv.douyu.giftpk.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.live.R;
import tv.douyu.misc.util.DeviceUtils;
import com.tencent.tv.qie.util.Util;

import tv.douyu.base.BaseDialogFragment;

/**
 * 连麦弹窗相关dialog的基类，注意这个类里面设置了非常复杂的宽高
 * 所以除非继承了这个类 否则不建议直接继承BaseDialogFragment
 */
public abstract class  BaseLianmaiDialog extends BaseDialogFragment {

    /**
     * Filled from the "fromPortrait" argument in initView, which overwrites any value stored
     * earlier through setFromPortrait.
     */
    public boolean fromPortrait;

    public final boolean getFromPortrait() {
        return this.fromPortrait;
    }

    public final void setFromPortrait(boolean fromPortrait) {
        this.fromPortrait = fromPortrait;
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initView() {
        Bundle bundle = getArguments();

        // A missing arguments bundle or a missing key both give false.
        fromPortrait = bundle != null ? bundle.getBoolean("fromPortrait", false) : false;

        // The background follows the device's orientation at this moment, not fromPortrait.
        if (DeviceUtils.isScreenPortrait()) {
            mRootView.setBackground(ContextCompat.getDrawable(SoraApplication.getInstance(), R.drawable.portrait_dialog_white_bg));
        }else{

            mRootView.setBackground(ContextCompat.getDrawable(SoraApplication.getInstance(), R.drawable.pk_fragment_bg_shape));
        }


        // The root background is set before the base initView runs.
        super.initView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // mWindow comes from the base class and must already be set by the time onStart runs.
        WindowManager.LayoutParams attributes = this.mWindow.getAttributes();
        attributes.dimAmount = 0.0F;
        if (DeviceUtils.isScreenPortrait()) {
            // 80 is Gravity.BOTTOM and -1 is MATCH_PARENT, so the panel is full width and 375dp
            // tall.
            attributes.gravity = 80;
            attributes.width = -1;
            attributes.height = (int) Util.dip2px(this.getContext(), 375.0F);
            this.mWindow.setWindowAnimations(R.style.MyBottomDialog);
        } else {
            // 5 is Gravity.RIGHT, so the panel is 375dp wide and full height, and the status bar
            // is hidden.
            attributes.gravity = 5;
            attributes.width = (int) Util.dip2px(this.getContext(), 375.0F);
            attributes.height = -1;
            this.mWindow.setWindowAnimations(R.style.RightDialogWithoutDim);
            ImmersionBar.hideStatusBar(this.mWindow);
        }

        // Changes to the attributes only take effect once they are written back to the window.
        this.mWindow.setAttributes(attributes);
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            dialog.setCancelable(true);
        }

        dialog = this.getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true);
        }

    }
}
