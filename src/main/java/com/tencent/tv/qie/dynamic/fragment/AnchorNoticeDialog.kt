/*
 * Bottom-anchored dialog that shows the notice text in a single TextView, with a fixed height of
 * 305 dp and the navigation bar hidden while the dialog is resumed.
 */
package com.tencent.tv.qie.dynamic.fragment

import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.tencent.tv.qie.dynamic.R
import com.tencent.tv.qie.util.Util

import tv.douyu.base.BaseDialogFragment

class AnchorNoticeDialog: BaseDialogFragment() {

    private lateinit var notice_detail: TextView
    /**
     * This is read only once, in initView, so it has to be set before the view is initialised;
     * later changes are not shown.
     */
    var notice: String? = null

    override fun setLayoutId(): Int {
        return R.layout.dialog_anchor_notice
    }

    override fun isImmersionBarEnabled(): Boolean {
        return false
    }

    private fun initViews(root: View) {
        notice_detail = root.findViewById(R.id.notice_detail)
    }

    override fun initView() {
        initViews(requireView())
        notice_detail.text = notice
    }

    override fun onResume() {
        super.onResume()
        // Hiding is applied again on every resume, so the navigation bar stays hidden after the
        // dialog returns to the front.
        hideNavigation()
    }

    override fun onStart() {
        super.onStart()
        mWindow.setGravity(Gravity.BOTTOM)
        mWindow.setWindowAnimations(R.style.MyBottomDialog)
        // The height is 305 dp converted to pixels for the current screen, while the width keeps
        // the base class's mWidth.
        mHeight = Util.dip2px(mActivity, 305f).toInt()
        mWindow.setLayout(mWidth, mHeight)
    }

    private fun hideNavigation() {
        ImmersionBar.with(this)
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            .init()
    }
}
