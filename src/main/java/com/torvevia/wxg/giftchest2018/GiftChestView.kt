/*
 * Shows a chest widget whose picture, label and tap behaviour follow one of four states, driven by
 * a countdown built from server timestamps. A call to setData, or a GiftChest2018StartEvent
 * received through EventBus, starts that countdown. Each tick stores timerRetain and, while in
 * ACHIEVE_TIMER, updates the label, moving the chest to ACHIEVE and later to UN_ACHIEVE.
 * buildChest is the only place that assigns chestState and the matching visuals, and taps are
 * routed by that state to the listener or to toasts. Attaching registers for events, and detaching
 * disposes the countdown and unregisters.
 */
package com.torvevia.wxg.giftchest2018

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.tencent.tv.qie.util.RxUtil
import de.greenrobot.event.EventBus
import io.reactivex.disposables.Disposable
import tv.douyu.base.util.ToastUtils
import tv.douyu.misc.util.UserInfoManager

class GiftChestView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,defStyle:Int=0): FrameLayout(context,attrs,defStyle) {
    private val mChestIv by lazy<ImageView> { findViewById(R.id.chest_iv)  }
    private val mChestTimer by lazy<TextView> { findViewById(R.id.chest_timer) }
    private val mChestClose by lazy<ImageView> { findViewById(R.id.chest_close) }
    private lateinit var toastUtils:ToastUtils
    private var countDownDisposable:Disposable? =null
    /**
     * Holds the latest countdown value and is reset to 0 by setData and on detach. The PREPARE
     * toast and the ACHIEVE tap both read it.
     */
    var timerRetain=0L
        private set
    companion object {
        const val ACHIEVE_TIMER=2
        const val UN_ACHIEVE=1
        const val ACHIEVE=3
        const val PREPARE=4
    }
    /**
     * -1 matches none of the four constants, so no state's visuals apply until buildChest first
     * runs.
     */
    private var chestState=-1
    init {
      View.inflate(context,R.layout.layout_chest,this)
    }
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // toastUtils is lateinit and is first assigned here; the ACHIEVE_TIMER and PREPARE tap
        // branches depend on it.
        toastUtils=ToastUtils.getInstance()
        mChestClose.setOnClickListener {
            listener?.onBoxClosed()
        }
        EventBus.getDefault().register(this)
    }
    fun setData(status:Int,nts:Long?=null,bts:Long?=null,ets:Long?=null){
        buildChest(status)
        timerRetain=0L
        if (status!=UN_ACHIEVE){
            // Disposes any earlier countdown so that two subscriptions cannot both write
            // timerRetain and the label.
            if (countDownDisposable?.isDisposed==false) countDownDisposable?.dispose()
            // Null timestamps count as 0, so the countdown length is ets minus nts.
            countDownDisposable=RxUtil.countDown((ets?:0)-(nts?:0)).subscribe {
                    timerRetain=it
                if (chestState== ACHIEVE_TIMER){
                    // With ets=600, nts=100 and bts=300, the countdown starts at 500 and ets-bts
                    // is 300. At it=500, remained is 200 and shows "03: 20"; at it=300 the chest
                    // becomes ACHIEVE, and later ticks skip this block because chestState has
                    // changed.
                    val remained=it-((ets?:0)-(bts?:0))
                    mChestTimer.text=formatTime(remained)
                    if (remained==0L) buildChest(ACHIEVE)
                }
                // Reaching zero closes the chest whatever the current state is.
                if (it==0L)buildChest(UN_ACHIEVE)
            }
        }
        // Replaces the previous tap listener on each setData call, and each branch reads
        // chestState at the moment of the tap.
        setOnClickListener {
            when(chestState){
                UN_ACHIEVE ->{
                    listener?.onGiftChestInfoLoad()
                }
                ACHIEVE ->{
                    listener?.onGiftGet()
                    // A guest is only sent to login, so the chest stays claimable.
                    if (!UserInfoManager.getInstance().hasLogin()) return@setOnClickListener
                    // Once the countdown has ended the chest closes; otherwise it shows PREPARE
                    // until the next chest is generated.
                    if (timerRetain==0L) buildChest(UN_ACHIEVE) else buildChest(PREPARE)
                }
                ACHIEVE_TIMER ->{
                    // The label already holds the formatted remaining time, so it is reused in the
                    // message.
                    toastUtils.showToast("${mChestTimer.text}后可领取",0)
                }
                PREPARE ->{
                    toastUtils.showToast("下一个宝箱${formatTime(timerRetain)}后生成",0)
                }
            }
        }
    }

    fun buildChest(status:Int){
        chestState=status
        when(status){
            UN_ACHIEVE ->{
                mChestIv.setImageResource(R.drawable.gift_chest_close)
                mChestTimer.visibility= View.GONE
            }
            ACHIEVE_TIMER ->{
                mChestIv.setImageResource(R.drawable.gift_chest_open)
                mChestTimer.visibility= View.VISIBLE
                mChestTimer.setBackgroundResource(R.drawable.chest_timer_bg)
                mChestTimer.setTextColor(context.resources.getColor(R.color.chest_timer_text_bg))
            }
            ACHIEVE ->{
                mChestIv.setImageResource(R.drawable.gift_chest_open)
                mChestTimer.visibility= View.VISIBLE
                mChestTimer.setBackgroundResource(R.drawable.chest_achieve_bg)
                mChestTimer.setTextColor(context.resources.getColor(R.color.chest_achieve_text_bg))
                mChestTimer.text=context.resources.getString(R.string.chest_achieve)

            }
            PREPARE ->{
                mChestIv.setImageResource(R.drawable.gift_chest_prepare)
                mChestTimer.visibility= View.VISIBLE
                mChestTimer.setBackgroundResource(R.drawable.chest_timer_bg)
                mChestTimer.setTextColor(context.resources.getColor(R.color.chest_timer_text_bg))
                mChestTimer.text="待生成"
            }
        }
    }

    private var listener:OnChestClickedListener?=null

    interface OnChestClickedListener{
        fun onGiftGet()
        fun onBoxClosed()
        fun onGiftChestInfoLoad()
        fun onBoxIdChange(boxId:String)
    }
    fun setOnChestClickedListener(listener: OnChestClickedListener){
        this.listener=listener
    }

    /**
     * Splits seconds into minutes and seconds, each padded to two digits, so 125 becomes "02: 05".
     */
    private fun formatTime(seconds:Long):String{
        var formatedMinutes=(seconds/60).toString()
        formatedMinutes=if (formatedMinutes.length<2) "0$formatedMinutes" else formatedMinutes
        var formatedSecond=(seconds%60).toString()
        formatedSecond=if (formatedSecond.length<2) "0$formatedSecond" else formatedSecond
        return "$formatedMinutes: $formatedSecond"
    }

    /**
     * EventBus invokes onEventMainThread on the main thread. The new box id reaches the listener
     * before setData restarts the countdown.
     */
    fun onEventMainThread(event: GiftChest2018StartEvent) {
        listener?.onBoxIdChange(event.boxId)
        setData(ACHIEVE_TIMER,(event.nts).toLongOrNull(),(event.bts).toLongOrNull(),(event.ets).toLongOrNull())
    }

    override fun onDetachedFromWindow() {
        // Pairs with the register call in onAttachedToWindow, so that a detached view gets no
        // ticks and no events.
        if (countDownDisposable?.isDisposed!=true) countDownDisposable?.dispose()
        timerRetain=0L
        EventBus.getDefault().unregister(this)
        super.onDetachedFromWindow()
    }

}
