/*
 * Shows a full-screen dialog built from the lianmai layout. Once its view exists, it subscribes to
 * the "PLAYER_ROOMBEAN" event and keeps the room data from each non-null result it receives.
 */
package com.tencent.tv.qie.lianmai

import android.app.Activity
import androidx.lifecycle.Observer
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.tv.qie.base.BaseDialogFragment
import com.tencent.tv.qie.net.QieResult
import tv.douyu.base.util.ToastUtils
import tv.douyu.model.bean.RoomBean

/**
 * 连麦dialogfragment
 */

class LianMainDialogFragment : BaseDialogFragment() {
    /**
     * Assigned in onViewCreated, so any use before the view is created throws.
     */
    private lateinit var mToastUtils: ToastUtils
    /**
     * Stays null until a result with data arrives; a later result with null data keeps the
     * previous room.
     */
    private var mRoomBean: RoomBean? = null

    override fun getLayoutRes(): Int {
        return R.layout.dialogfragment_lianmai
    }

    override fun getWidth(): Int {
        return FrameLayout.LayoutParams.MATCH_PARENT
    }

    override fun getHeight(): Int {
        return FrameLayout.LayoutParams.MATCH_PARENT
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mToastUtils = ToastUtils.getInstance()
        // Sticky observation delivers the last posted result at once, even if it was posted before
        // this dialog opened. The fragment's lifecycle bounds the subscription.
        LiveEventBus.get("PLAYER_ROOMBEAN", QieResult::class.java)
                .observeSticky(this, object : Observer<QieResult<*>> {
                    override fun onChanged(t: QieResult<*>?) {
                        if (t != null) {
                            val data = t.data
                            if (data != null) {
                                // Data must be a RoomBean; any other type makes this cast throw.
                                mRoomBean = data as RoomBean
                            }
                        }
                    }

                })
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
    }

    override fun isCanceledOnBackPressed(): Boolean {
        return false
    }

    override fun onDetach() {
        super.onDetach()
    }
}
