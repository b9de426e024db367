/*
 * Shows a full-screen, transparent, non-cancellable dialog that plays a box-opening animation from
 * a raw resource and then reports back. The window is configured in onCreateView and sized in
 * onStart. Playback starts 600 ms after the view is created. The listener set through
 * setOnAnimFinishListener fires when playback completes or fails.
 */
package com.torvevia.magicbox

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.example.yangdong.mediagiftplayerlibrary.gift.bean.GiftBean
import com.example.yangdong.mediagiftplayerlibrary.gift.view.GiftViewPlayer
import com.tencent.tv.qie.util.SystemUtil

class MagicBoxOpenAnimDialog : DialogFragment() {

    private lateinit var magicBoxPlayer: GiftViewPlayer

    private var animFinishCallback: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Window features must be requested before content is added, so the title bar is removed
        // here, before the layout is inflated.
        val attributes = dialog!!.window!!.attributes
        attributes.gravity = Gravity.CENTER
        dialog!!.window!!.attributes = attributes
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.window!!.setType(WindowManager.LayoutParams.LAST_APPLICATION_WINDOW)
        // 设置背景透明
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // 屏蔽返回事件
        dialog!!.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
        return inflater.inflate(R.layout.dialog_magic_box_open, container)
    }

    override fun onStart() {
        super.onStart()
        // Sized here, once the dialog is started, so the dialog window covers the whole screen.
        dialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        val animUri = "android.resource://" + context?.packageName + "/raw/magic_box_open_anim"
        magicBoxPlayer.postDelayed({ playOpenAnim(animUri) }, 600L)
    }

    private fun initViews(root: View) {
        magicBoxPlayer = root.findViewById(R.id.magic_box_player)
    }

    fun setOnAnimFinishListener(callback: (() -> Unit)) {
        this.animFinishCallback = callback
    }

    /**
     * 播放开宝箱的动画
     */
    private fun playOpenAnim(uri: String) {
        magicBoxPlayer.play(uri, 0, true, true, SystemUtil.isHarmonyOS(), object : GiftViewPlayer.GiftViewPlayerInterface {
            // Completion and failure both invoke the listener, so callers move on either way. With
            // no listener set, nothing happens.
            override fun onCompleted(bean: GiftBean?) {
                animFinishCallback?.invoke()
            }

            override fun onTextureAvailable(bean: GiftBean?) {
            }

            override fun onFail(bean: GiftBean?) {
                animFinishCallback?.invoke()
            }
        })
    }
}
