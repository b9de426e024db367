/*
 * Shows a gift-chest widget driven by two LiveData streams from GiftChestViewModel, observed on
 * the activity's lifecycle. A chest-info result with code 0 rebuilds one GiftChestView in the main
 * placeholder and, if present, a mirror in the second placeholder. Code 1 opens an info dialog
 * fragment instead. A claim result updates the existing views and shows a toast. The views report
 * clicks back through the listener methods, which reuse the room and anchor ids that loadChest
 * stores, so loadChest must run first.
 */
package com.torvevia.wxg.giftchest2018

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import android.widget.FrameLayout
import com.kaopiz.kprogresshud.KProgressHUD
import com.tencent.tv.qie.util.ARouterNavigationManager
import tv.douyu.base.util.ToastUtils
import tv.douyu.misc.util.UserInfoManager

class GiftChest2018Manager(activity: FragmentActivity, private val placeHolder:FrameLayout, private var hPlaceHolder : FrameLayout? = null) : GiftChestView.OnChestClickedListener{

    var isGoddess : Boolean = false

    private var roomId : String? = null

    private var anchorId : String? = null

    private val viewModel : GiftChestViewModel

    /**
     * The spinner cannot be cancelled, so it blocks input while a request runs; the listener
     * methods show it and both observers dismiss it.
     */
    private val progressHud : KProgressHUD = KProgressHUD.create(activity).apply {
        setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
        setCancellable(false)
        setAnimationSpeed(2)
        setDimAmount(0.5f)
    }

    init {
        viewModel = GiftChestViewModel()
        viewModel.chestInfo.observe(activity, Observer {
            if(progressHud.isShowing) {
                progressHud.dismiss()
            }
            // A null result matches no branch, and code -1 is deliberately ignored.
            when(it?.code) {
                -1 -> {

                }
                0 -> {
                    // Clearing first keeps each placeholder at one child, which the claim observer
                    // relies on when it casts child 0.
                    if(placeHolder.childCount !=0) {
                        placeHolder.removeAllViews()
                    }

                    hPlaceHolder?.let {
                        if(it.childCount != 0) {
                            it.removeAllViews()
                        }
                    }

                    // With no data both placeholders stay empty.
                    val giftInfo = it.data ?: return@Observer
                    // state 3 becomes 4 once the gift has been received; unparsable state falls back to 1
                    val chessState :Int = if(giftInfo.state?.toIntOrNull() == 3) {
                        if(giftInfo.receive == "1") {
                            4
                        } else {
                            3
                        }
                    } else giftInfo.state?.toIntOrNull() ?: 1
                    GiftChestView(activity).apply {
                        placeHolder.addView(this)
                        setData(chessState, giftInfo.nts?.toLongOrNull(), giftInfo.bts?.toLongOrNull(), giftInfo.ets?.toLongOrNull())
                        setOnChestClickedListener(this@GiftChest2018Manager)
                    }
                    // The mirror view gets the same state and times and reports to this same
                    // manager.
                    hPlaceHolder?.let { ph ->
                        GiftChestView(activity).apply {
                            ph.addView(this)
                            setData(chessState, giftInfo.nts?.toLongOrNull(), giftInfo.bts?.toLongOrNull(), giftInfo.ets?.toLongOrNull())
                            setOnChestClickedListener(this@GiftChest2018Manager)
                        }
                    }
                }
                1 -> {
                    val data = it.data
                    if(data != null) {
                        // isGoddess is read when the result arrives, so it must be set before
                        // then.
                        val window = GiftChest2018InfoWindow().apply {
                            arguments = Bundle().apply {
                                putSerializable("data", data)
                                putSerializable("is_goddess", isGoddess)
                            }
                        }
                        window.show(activity.supportFragmentManager, "giftchest")
                    }
                }
            }
        })

        viewModel.chestGetInfo.observe(activity, Observer {
            progressHud.dismiss()
            if(placeHolder.childCount != 0) {
                // The cast assumes the only child is a GiftChestView; a timerRetain of 0 rebuilds
                // with 1, any other value with 4.
                with(placeHolder.getChildAt(0) as GiftChestView) {
                    if(timerRetain == 0L) {
                        buildChest(1)
                    } else buildChest(4)
                }
            }

            // hPlaceHolder is a var, so it is read again after the null check and asserted
            // non-null.
            if(hPlaceHolder?.childCount != null && hPlaceHolder!!.childCount !=0) {
                with(hPlaceHolder!!.getChildAt(0) as GiftChestView) {
                    if(timerRetain == 0L) {
                        buildChest(1)
                    } else buildChest(4)
                }
            }
            // The emitted value itself is the toast text.
            ToastUtils.getInstance().toast(it)
        })

    }

    override fun onGiftChestInfoLoad() {
        progressHud.show()
        // The extra true argument marks this reload as a click-triggered one, unlike the load in
        // loadChest.
        viewModel.loadChest(roomId, anchorId, true)

    }

    override fun onGiftGet() {
        // Guests are sent to login and no request is made.
        if(UserInfoManager.getInstance().hasLogin()) {
            progressHud.show()
            viewModel.getChestGift(roomId, anchorId)
        } else {
            ARouterNavigationManager.getInstance().login("双旦活动-宝箱")
        }
    }

    override fun onBoxIdChange(boxId: String) {
        // Only the view model's field changes here; no request is sent.
        viewModel.boxId = boxId
    }

    override fun onBoxClosed() {
        placeHolder.removeAllViews()
        hPlaceHolder?.removeAllViews()
    }

    /**
     * Removing old views stops a previous room's chest from showing while the new load runs.
     */
    fun loadChest(roomId: String, anchorId: String) {
        this.roomId = roomId
        this.anchorId = anchorId
        if(placeHolder.childCount !=0) {
            placeHolder.removeAllViews()
        }

        hPlaceHolder?.let {
            if(it.childCount != 0) {
                it.removeAllViews()
            }
        }

        viewModel.loadChest(roomId, anchorId)
    }
}
