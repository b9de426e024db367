/*
 * Shows a red packet dialog that fills the window over a transparent, undimmed background and
 * hosts a LiveRedPackageView. The arguments read in onCreate are passed to that view in
 * onViewCreated, together with the RedpacketManager for the host activity. The style is chosen
 * from the screen orientation, and the close button dismisses the dialog. In landscape, a touch
 * near the close button also dismisses it.
 */
package com.tencent.tv.qie.redpacket.liveredpackage

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.tencent.tv.qie.redpacket.R
import com.tencent.tv.qie.redpacket.RedpacketManager
import tv.douyu.misc.util.DeviceUtils
import tv.douyu.base.BaseDialogFragment

class LiveRedPackageDialogFragment: BaseDialogFragment(), View.OnClickListener{


    /**
     * Evaluated once on first read, so the chosen style keeps the orientation seen at that moment
     * even if the device rotates later.
     */
    val screenPortrait: Boolean by lazy {  isScreenPortrait()}
    companion object {
        // 触摸点落在关闭按钮附近时关闭弹窗
        fun dismissIfTouchOutside(instance: LiveRedPackageDialogFragment, view: View, motionEvent: MotionEvent):Boolean{
            val rawX: Float = motionEvent.rawX
            val rawY: Float = motionEvent.rawY

            val closeViewWidth: Int = instance.iv_red_package_live_close.measuredWidth
            val location = IntArray(2)
            instance.iv_red_package_live_close.getLocationInWindow(location)
            val closeViewLeft: Int = location.get(0)
            val closeViewTop: Int = location.get(1)
            val rawXIsInside = rawX > closeViewLeft - closeViewWidth && rawX < closeViewLeft + closeViewWidth
            val rawYIsInside = rawY > closeViewTop - closeViewWidth && rawY < closeViewTop + closeViewWidth
            if(rawXIsInside && rawYIsInside && instance.dialog?.isShowing!!) {
                instance.dismiss()
            }
            return  false
        }

        fun isScreenPortrait():Boolean{
            return DeviceUtils.isScreenPortrait()
        }
    }
    override fun setCustomStyle() {
        super.setCustomStyle()
        if(screenPortrait) {
            setStyle(
                STYLE_NORMAL,
                R.style.MyDialogFragmentStyle
            )
        }else{
            setStyle(
                STYLE_NORMAL,
                R.style.Dialog_FullScreen
            )
        }
    }
    override fun setLayoutId(): Int {
        return R.layout.live_red_package_dialog_layout
    }

    override fun onStart() {
        super.onStart()
        // Runs once the dialog exists, so the window size and background set here override the
        // style's defaults, and outside taps never cancel the dialog.
        val window: Window? = dialog?.window
        if(window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);

            window.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
            dialog?.setCanceledOnTouchOutside(false);
            //设置背景不会变暗
            val layoutParams: WindowManager.LayoutParams = window.attributes;
            layoutParams.dimAmount = 0.0f;
        }
    }

    private fun initViews(view:View){
        live_root_view = view.findViewById(R.id.live_root_view)
        iv_red_package_live_close = view.findViewById(R.id.iv_red_package_live_close)
    }
    private lateinit var iv_red_package_live_close: ImageView

    private var redpacketId: String = "-1"
    private var bottomLevel: String? = null
    private var time: Long = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing keys fall back to a null level, zero time and the id "-1".
        arguments?.let {
            bottomLevel = it.getString("bottom_level")
            time = it.getLong("total_time", 0)
            redpacketId = it.getString("redpacket_id", "-1")
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)

        val redPacketManager = RedpacketManager.getInstance(mActivity)
        // A null bottomLevel reaches the view as the text "null", because toString is called on
        // the nullable value.
        live_root_view.setViewData(redPacketManager, bottomLevel.toString(), time)
        iv_red_package_live_close.setOnClickListener(this)

        // The touch listener is attached only in landscape, which reads the orientation again here
        // instead of using screenPortrait.
        if(DeviceUtils.isScreenLandscape()) {
            view.setOnTouchListener { v, event ->
                dismissIfTouchOutside(this, v, event)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    private lateinit var live_root_view: LiveRedPackageView

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.iv_red_package_live_close -> {
                dismiss()
            }
        }
        // Reports every click to the analytics tracker, after any dismiss.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
