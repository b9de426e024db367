/*
 * Shows a bottom-anchored dialog with camera, screen and cancel options, and reports the chosen
 * video source to a registered VideoSourceSelectListener. BaseDialogFragment takes the layout from
 * setLayoutId and calls initView, which binds the three text views and wires their clicks.
 * onCreate sets the style, and onStart places and sizes the window. Camera and screen clicks pass
 * a fixed integer to the listener and dismiss, cancel only dismisses, and every click is tracked.
 */
package com.tencent.tv.qie.live.info.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.live.R
import com.tencent.tv.qie.util.Util

import tv.douyu.base.BaseDialogFragment

class RecorderVideoSourceSelectDialog:BaseDialogFragment() {
    /**
     * Null until setVideoSourceSelectListener is called; a choice made while null still dismisses
     * the dialog but reports nothing.
     */
    private var videoSourceSelectListener: VideoSourceSelectListener? = null
    private lateinit var tv_recorder_dialog_video_source_camera: TextView
    private lateinit var tv_recorder_dialog_video_source_screen: TextView
    private lateinit var tv_recorder_dialog_video_source_cancel: TextView
    override fun setLayoutId(): Int {
        return R.layout.dialog_recorder_video_source_select
    }

    override fun initView() {

        // requireView throws if the fragment has no view yet, so this must run after the layout is
        // inflated.
        requireView().let {
            initViews(it)
            tv_recorder_dialog_video_source_cancel.setOnClickListener { v ->
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            // The camera option sends 0. The local onClick is declared and called at once, so
            // tracking runs after dismiss.
            tv_recorder_dialog_video_source_camera.setOnClickListener { v ->
                fun onClick(view: View?) {
                    if (videoSourceSelectListener != null) {
                        videoSourceSelectListener?.onVideoSourceSelect(0)
                    }
                    dismiss()
                }
                onClick(v)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            // The screen option sends 5; otherwise it takes the same path as the camera button.
            tv_recorder_dialog_video_source_screen.setOnClickListener { v ->
                fun onClick(view: View?) {
                    if (videoSourceSelectListener != null) {
                        videoSourceSelectListener?.onVideoSourceSelect(5)
                    }
                    dismiss()
                }
                onClick(v)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }




    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Style 0 is DialogFragment.STYLE_NORMAL, and setStyle only takes effect before the dialog
        // is created.
        setStyle(0, R.style.MyDialogFragmentStyle)
    }

    override fun onStart() {
        super.onStart()
        mWindow.setGravity(Gravity.BOTTOM)
        mWindow.setWindowAnimations(R.style.MyBottomDialog);
        // Height is LIST_DIALOG_HEIGHT_DP converted by Util.dip2px and truncated to Int.
        mWindow.setLayout(
            mWidth,
            Util.dip2px(mActivity, LIST_DIALOG_HEIGHT_DP.toFloat()).toInt()
        )
    }
    fun setVideoSourceSelectListener(videoSourceSelectListener: VideoSourceSelectListener) {
        this.videoSourceSelectListener = videoSourceSelectListener
    }
    /**
     * Must run before the click listeners are attached, since the lateinit fields throw if read
     * while unassigned.
     */
    private fun initViews(view: View) {
        tv_recorder_dialog_video_source_camera =
            view.findViewById(R.id.tv_recorder_dialog_video_source_camera)
        tv_recorder_dialog_video_source_screen =
            view.findViewById(R.id.tv_recorder_dialog_video_source_screen)
        tv_recorder_dialog_video_source_cancel =
            view.findViewById(R.id.tv_recorder_dialog_video_source_cancel)
    }

    override fun isImmersionBarEnabled(): Boolean {
        return false;
    }

    interface VideoSourceSelectListener {
        fun onVideoSourceSelect(i: Int)
    }

    companion object {

        private const val LIST_DIALOG_HEIGHT_DP = 185

        fun newInstance(): RecorderVideoSourceSelectDialog {
            return RecorderVideoSourceSelectDialog()
        }
    }
}
