package com.tencent.tv.qie.room.portrait.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.tencent.tv.qie.R
import com.tencent.tv.qie.room.normal.view.NobleListView
import tv.douyu.misc.util.DeviceUtils
import com.tencent.tv.qie.util.ScreenUtil
import tv.douyu.base.BaseDialogFragment

/**
 * Lists nobles in a dialog whose placement follows screen orientation: a bottom sheet in portrait,
 * a right-side panel otherwise.
 */
@Route(path = "/room/fragment/noble_list_fragment")
class NobleListDialogFragment : BaseDialogFragment() {

    private lateinit var noble_list_view: NobleListView
    private lateinit var root_view: LinearLayout
    private lateinit var ll_open_noble: LinearLayout
    /**
     * Lazy, so orientation is read once on first use, and both onStart and onViewCreated keep that
     * answer for this instance even if the device later rotates.
     */
    val screenPortrait by lazy { isScreenPortrait() }

    private fun isScreenPortrait(): Boolean {
        return DeviceUtils.isScreenPortrait()
    }

    private fun initViews(view: View) {
        noble_list_view = view.findViewById(R.id.noble_list_view)
        root_view = view.findViewById(R.id.root_view)
        ll_open_noble = view.findViewById(R.id.ll_open_noble)
    }

    override fun setLayoutId(): Int {
        return R.layout.noble_list_dialog_fragment
    }

    override fun initView() {
        super.initView()
    }

    override fun onStart() {
        super.onStart()
        // The window's layout params are edited in place and assigned back below, which is what
        // applies the new gravity, size and dim.
        val windowParams: WindowManager.LayoutParams = mWindow.attributes
        windowParams.dimAmount = 0.5f
        // Portrait gives full width and 509 dp height at the bottom; otherwise 345 dp width and
        // full height on the right, each with its own animation.
        if (screenPortrait) {
            windowParams.gravity = Gravity.BOTTOM
            windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT //宽度
            windowParams.height = ScreenUtil.dip2px(context, 509f) // 高度
            mWindow.setWindowAnimations(R.style.MyBottomDialog)
        } else {
            windowParams.gravity = Gravity.RIGHT
            windowParams.width = ScreenUtil.dip2px(context, 345f) //宽度
            windowParams.height = ViewGroup.LayoutParams.MATCH_PARENT // 高度
            mWindow.setWindowAnimations(R.style.RightDialog)
        }
        mWindow.attributes = windowParams
        // dialog!! throws if this fragment runs without a dialog; back or a tap outside dismisses
        // it.
        dialog!!.setCancelable(true)
        dialog!!.setCanceledOnTouchOutside(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are bound here rather than in initView, which only defers to the base class.
        initViews(view)
        if (screenPortrait) {
            root_view.setBackgroundResource(R.drawable.radius_10_bg_shape)
        } else {
            root_view.setBackgroundResource(R.color.theme_bg_color)
        }
        // The open-noble row is hidden in both orientations.
        ll_open_noble.visibility = View.GONE
        noble_list_view.updateShowHeadView(true)
    }


}
