/*
 * Shows a treasure-box prompt in a live room, in a fixed-size transparent dialog. While the box
 * shakes, a 20-step countdown closes the dialog. The draw button either sends a logged-out user to
 * login or opens H5PrizeDialog with a URL built from this dialog's arguments. onViewCreated reads
 * the arguments, binds the views, and creates mTimer and mAnimSet. onDestroyView releases both, so
 * it relies on onViewCreated having run. Tracking events for pop-up, open and close all go through
 * reportSensorData.
 */
package com.tencent.tv.qie.h5prize

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.room.model.bean.RoomBean
import com.tencent.tv.qie.util.ARouterNavigationManager
import com.tencent.tv.qie.util.DisPlayUtil
import com.tencent.tv.qie.util.QieActivityManager
import com.tencent.tv.qie.util.RxUtil
import io.reactivex.disposables.Disposable
import tv.douyu.user.manager.UserInfoManager
import tv.douyu.view.view.player.PlayerActivityControl

@Route(path = "/h5prize/dialog_entry")
class PrizeEntryDialog : DialogFragment() {

    private lateinit var prize_bg: AppCompatImageView
    private lateinit var prize_case: AppCompatImageView
    private lateinit var mBtnPrizeDraw: AppCompatTextView
    private lateinit var mBtnPrizeClose: AppCompatImageView
    private lateinit var prize_hint: AppCompatTextView
    /**
     * Replaced with a fresh countdown each time event_refresh_user fires, so only the latest
     * subscription is held.
     */
    private lateinit var mTimer: Disposable
    private var mRoomBean: RoomBean? = null
    private var boxId:String? = null
    private lateinit var mAnimSet: AnimatorSet

    private lateinit var mRootView: View

    private fun initViews(view: View) {
        prize_bg = view.findViewById(R.id.prize_bg)
        prize_case = view.findViewById(R.id.prize_case)
        mBtnPrizeClose = view.findViewById(R.id.mBtnPrizeClose)
        prize_hint = view.findViewById(R.id.prize_hint)
        mBtnPrizeDraw = view.findViewById(R.id.mBtnPrizeDraw)
    }



    /**
     * Sends a liveLottery event tagged with the action, room id, game name and box id. Any of
     * these is null when the room bean or box id has not been set yet.
     */
    private fun reportSensorData(operatType: String) {
        SensorsManager.SensorsHelper().put("operatType", operatType)
                .put("roomID", mRoomBean?.roomInfo?.id)
                .put("anchorType", mRoomBean?.roomInfo?.gameName)
                .put("boxID",boxId)
                .track("liveLottery")
    }

    /**
     * One round rotates the box to -20°, then 40°, then back to 0°, taking 300 + 500 + 300 = 1100
     * ms.
     */
    private fun startAnim() {
        mAnimSet = AnimatorSet()
        val rotation = View.ROTATION
        val rotate0 = ObjectAnimator.ofFloat(prize_case, rotation, -20f)
        val rotate1 = ObjectAnimator.ofFloat(prize_case, rotation, 40f)
        val rotate2 = ObjectAnimator.ofFloat(prize_case, rotation, 0f)
        rotate0.duration = 300
        rotate1.duration = 500
        rotate2.duration = 300
        mAnimSet.playSequentially(rotate0, rotate1, rotate2)
        mAnimSet.addListener(object : Animator.AnimatorListener {
            // AnimatorSet.cancel() calls onAnimationCancel before onAnimationEnd. Without this
            // flag, onAnimationEnd would restart the loop after onDestroyView cancels it.
            private var cancelled = false

            override fun onAnimationRepeat(animation: Animator) {
            }

            // Loops the shake, pausing 500 ms between rounds
            override fun onAnimationEnd(animation: Animator) {
                if (cancelled) {
                    return
                }
                // The first round starts with no delay. Its end sets the 500 ms delay once, and
                // later rounds reuse it.
                if (mAnimSet.startDelay == 0L) {
                    mAnimSet.startDelay = 500
                }
                mAnimSet.start()
            }

            override fun onAnimationCancel(animation: Animator) {
                cancelled = true
            }

            override fun onAnimationStart(animation: Animator) {
            }

        })
        mAnimSet.start()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRootView = inflater.inflate(R.layout.dialog_prize_entry, container)
        dialog?.requestWindowFeature(DialogFragment.STYLE_NO_TITLE)
        dialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back press and outside touches do not dismiss the dialog. Only the close button, a
        // successful draw or the countdown can close it.
        isCancelable = false
        return mRootView
    }

    override fun onDestroyView() {
        if (!mTimer.isDisposed) {
          mTimer.dispose()
        }
        // Cancelling sets the listener's cancelled flag, which stops the restart loop.
        mAnimSet.cancel()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        val metrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(metrics)
        val attributes = dialog?.window?.attributes
        attributes?.gravity = Gravity.CENTER
        // The window is 300 × 120 dp, centred.
        attributes?.width = DisPlayUtil.dip2px(context, 300f)
        attributes?.height = DisPlayUtil.dip2px(context, 120f)
        dialog?.window?.let {
            it.attributes = attributes
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        // The dialog dismisses itself when the countdown emits 0.
        mTimer = RxUtil.countDown(20).subscribe {
            if (it == 0L) {
                this.dismissAllowingStateLoss()
            }
        }
        val url = requireArguments().getString("url", "")
        boxId = requireArguments().getString("box_id","")
        // Bundle.getInt returns 0 when "height" is absent, and that 0 is passed on to
        // H5PrizeDialog.
        val height = requireArguments().getInt("height")
        mRoomBean = requireArguments().getSerializable("room_bean") as RoomBean?
        mBtnPrizeDraw.setOnClickListener {
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                PlayerActivityControl.post("PLAYER_CONTROL_3")
            }
            val hasLogin = UserInfoManager.instance.hasLogin()
            // 去登录
            if (!hasLogin) {
                // Stopping the countdown keeps the prompt open while the user logs in. An
                // event_refresh_user event then starts a new 20-step countdown.
                mTimer.dispose()
                ARouterNavigationManager.instance.login("直播间宝箱抽奖")
            } else {
                reportSensorData("打开宝箱")
                val dialog = H5PrizeDialog()
                val bundle = Bundle()
                val anchor_id = mRoomBean?.roomInfo?.owner_uid
                val anchor_nick = mRoomBean?.roomInfo?.nick
                // Missing ids become empty strings, and values are percent-encoded. For example,
                // owner_uid "123" and nick "A B" append ?anchor_id=123&nickname=A%20B to the given
                // url.
                bundle.putString("url", url + "?anchor_id=" +  Uri.encode(anchor_id.orEmpty()) + "&nickname=" + Uri.encode(anchor_nick.orEmpty()))
                bundle.putInt("height", height)
                bundle.putSerializable("room_bean",mRoomBean)
                dialog.arguments = bundle
                dialog.show(requireActivity().supportFragmentManager, "h5_prize_draw")
                // This prompt closes once the H5 dialog has been shown, so only one prize dialog
                // stays visible.
                this.dismissAllowingStateLoss()
            }
        }
        mBtnPrizeClose.setOnClickListener {
            reportSensorData("关闭宝箱")
            this.dismissAllowingStateLoss()
        }
        // The observer is tied to this fragment's lifecycle, so refresh events stop reaching it
        // after destruction.
        LiveEventBus.get<Any>("event_refresh_user").observe(this) {
            if (!mTimer.isDisposed) {
                mTimer.dispose()
            }
            mTimer = RxUtil.countDown(20).subscribe {
                if (it == 0L) {
                    this.dismissAllowingStateLoss()
                }
            }
        }
        startAnim()
    }


    /**
     * In the foreground this is a normal show. In the background the fragment is added with
     * commitAllowingStateLoss, which avoids the IllegalStateException a plain commit throws after
     * the activity's state has been saved. Either way the pop-up event is tracked.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val isAppOnForeground =  QieActivityManager.getInstance().isAppOnForeground()
        if (isAppOnForeground) {
            super.show(manager, tag)
        } else {
            val transaction = manager.beginTransaction()
            transaction.add(this, tag).commitAllowingStateLoss()
        }
        reportSensorData("宝箱弹出")
    }


}
