/*
 * Dialog that hosts PKSearchFragment and closes when that fragment reports dismissal. In portrait
 * it fills the screen and slides from the bottom, with a spacer sized to the status bar. In
 * landscape it is a 375dp panel on the right and the status bar is hidden. The window settings are
 * reapplied in every onStart, so they follow the orientation current at that time.
 */
package tv.douyu.giftpk.rtcpk

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.gyf.immersionbar.ImmersionBar
import com.tencent.tv.qie.live.R
import tv.douyu.misc.util.DeviceUtils
import com.tencent.tv.qie.util.Util
import tv.douyu.base.BaseDialogFragment

class PkSearchDialogFragment : BaseDialogFragment() {
    private lateinit var statusBarView: View
    private lateinit var placeholderLayout: FrameLayout

    private fun initViews(rootView: View) {
        statusBarView = rootView.findViewById(R.id.mStatusBar)
        placeholderLayout = rootView.findViewById(R.id.placeholder)
    }

    override fun setLayoutId(): Int {
        return R.layout.pk_search_dialog_fragment
    }

    override fun isImmersionBarEnabled(): Boolean {
        return true
    }

    /**
     * Dark status-bar icons and a white navigation bar are applied through the base class's
     * ImmersionBar instance, when one exists.
     */
    override fun initImmersionBar() {
        super.initImmersionBar()
        super.initImmersionBar()
        mImmersionBar
            ?.statusBarDarkFont(true, .2f)
            ?.navigationBarColor(R.color.white, 0f)
            ?.init()
    }

    override fun initView() {
        super.initView()
        initViews(requireView())
        val pkSearchFragment = PKSearchFragment().apply {
            // Lets the hosted search fragment close this whole dialog.
            onDismissListener = {
                onSearchDismiss()
            }
        }
        childFragmentManager?.beginTransaction()
            ?.replace(R.id.placeholder, pkSearchFragment)
            ?.commitAllowingStateLoss()
    }

    private fun onSearchDismiss() {
        dismiss()
    }

    override fun onStart() {
        super.onStart()
        val params = mWindow.attributes
        // No dimming behind the dialog in either orientation.
        params.dimAmount = 0f
        if (DeviceUtils.isScreenPortrait()) {
            params.gravity = Gravity.BOTTOM
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            mWindow.setWindowAnimations(R.style.MyBottomDialog)
            initStatusBar()
        } else {
            params.gravity = Gravity.RIGHT
            // Example: at a density of 3.0, 375dp gives a panel 1125 pixels wide.
            params.width = Util.dip2px(context, 375f).toInt()
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            mWindow.setWindowAnimations(R.style.RightDialogWithoutDim)
        }
        // The keyboard neither resizes nor pans the dialog's window.
        mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        // The edited attributes only take effect once they are assigned back to the window.
        mWindow.attributes = params
        if (DeviceUtils.isScreenLandscape()) {
            ImmersionBar.hideStatusBar(mWindow)
        }
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
    }

    private fun initStatusBar() {
        val params = statusBarView.layoutParams as LinearLayout.LayoutParams
        // The spacer must sit in a LinearLayout. Its height is taken from this fragment's status
        // bar height and is only set in portrait.
        params.height = ImmersionBar.getStatusBarHeight(this)
        statusBarView.layoutParams = params
    }
}
