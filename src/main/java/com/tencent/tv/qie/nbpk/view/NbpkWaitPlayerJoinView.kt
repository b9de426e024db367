/*
 * Shows the waiting-for-players overlay for a PK match, with a left and a right panel that each
 * hold an entrance image and a "waiting" label. Data arrives from LiveEventBus channels bound to
 * the host FragmentActivity. A detail event stores the match bean, resets the panels for the match
 * type and sets each player's panel from its status. Join and host toggle events send the chosen
 * show or hide flag to the activity-scoped NBPKViewModel through joinRoom, and the joinRoom
 * observer shows failures as toasts. A recorder stop event from the greenrobot EventBus sends a
 * final joinRoom call with flag 0 and mutes later failure toasts.
 */
package com.tencent.tv.qie.nbpk.view

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import android.content.Context
import androidx.fragment.app.FragmentActivity
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.tv.qie.live.recorder.RecorderControlEvent
import com.tencent.tv.qie.nbpk.NBPKViewModel
import com.tencent.tv.qie.nbpk.R
import com.tencent.tv.qie.nbpk.activity.NbPkRecorderActivity
import com.tencent.tv.qie.nbpk.bean.NbpkInfoBean
import com.tencent.tv.qie.nbpk.bean.NbpkPlayerNotJoinControlBean
import com.tencent.tv.qie.nbpk.bean.NbpkRecruiterBean

import de.greenrobot.event.EventBus

import tv.douyu.base.util.ToastUtils
import tv.douyu.user.manager.UserInfoManager

/**
 *等待选手入场view
 *
 */
class NbpkWaitPlayerJoinView : FrameLayout {

    private var mLlLeft: LinearLayout ?= null
    private var mLlRight: LinearLayout ?= null
    private var mIvEntranceLeft: ImageView ?= null
    private var mIvEntranceRight: ImageView ?= null
    private var mTvLeft: TextView?= null           //左边玩家是否进入
    private var mTvRight: TextView?= null          //右边玩家是否进入
    /**
     * Holds 1 or 2 and is read from pkRules.gameType on each detail event. Value 1 uses only the
     * left side, and 2 uses both sides. It starts at 2, so before any detail event the view is
     * laid out for two players.
     */
    private var matchType: Int = 2
    /**
     * Stays null until the first "event_pk_detail" arrives. While it is null, the join status
     * handlers send no joinRoom request.
     */
    private var mNbpkInfoBean: NbpkInfoBean?= null //赛事详情数据
    /**
     * The ViewModel is scoped to the activity, so other views in the same activity share its
     * joinRoom data. The cast fails with ClassCastException when the context is not a
     * FragmentActivity. It is first read during construction in initDataCallBack, after initView
     * has set mContext.
     */
    private val mNbpkViewModel: NBPKViewModel by lazy {
        ViewModelProviders.of(mContext as FragmentActivity).get(NBPKViewModel::class.java)
    }
    /**
     * Becomes true only through recorder control code 2 and is never reset. After that, joinRoom
     * failures no longer show a toast.
     */
    private var isStopRecorder :Boolean  = false   //判断当前是否主动推出pk（主播端）


    private var mContext: Context?= null                //上下文对象

    constructor(context: Context?) : super(context){
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private fun initView(context: Context?) {
        this.mContext = context
        // Inflating with this as the parent attaches the layout straight into this FrameLayout, so
        // root is the view itself.
        val root = LayoutInflater.from(mContext).inflate(R.layout.nbpk_view_wait_player_join, this)

        mLlLeft = root.findViewById(R.id.ll_entrance_left) as LinearLayout
        mLlRight = root.findViewById(R.id.ll_entrance_right) as LinearLayout
        mIvEntranceLeft = root.findViewById(R.id.iv_entrance_left) as ImageView
        mIvEntranceRight = root.findViewById(R.id.iv_entrance_right) as ImageView
        mTvLeft = root.findViewById(R.id.tv_player_waiting_left) as TextView
        mTvRight = root.findViewById(R.id.tv_player_waiting_right) as TextView

        // initViewStatus makes the root visible, so the GONE on the next line must come after it.
        // This keeps the overlay hidden until an event shows it.
        initViewStatus()

        this.visibility = View.GONE

        // Both registrations below read mContext and the lazy ViewModel, so they must run after
        // mContext has been assigned.
        initEvent()

        initDataCallBack()


    }

    private fun initDataCallBack() {
        mNbpkViewModel.joinRoom.observe(mContext as FragmentActivity, Observer {
            // A null result counts as a failure too, and then it?.getMsg() passes null to the
            // toast.
            if (it == null || it.getError() != 0) {
                // Once the match is over (lineStatus 3), failures are ignored without a message.
                if (mNbpkInfoBean?.gamingStatus?.lineStatus == 3){
                    return@Observer
                }
                if (!isStopRecorder){
                    ToastUtils.getInstance().toast(it?.getMsg())
                }

            }
        })
    }

    private fun initEvent() {
        // This channel only hides the overlay. Its NbpkInfoBean payload is not used.
        LiveEventBus.get("event_pk_host_douyu_init", NbpkInfoBean::class.java)
                .observe(mContext as FragmentActivity, Observer {
                    visibility = View.GONE
                })
        LiveEventBus.get("event_pk_detail", NbpkInfoBean::class.java)
                .observe(mContext as FragmentActivity, Observer {
                    this.visibility = View.VISIBLE
                    mNbpkInfoBean = it
                    // If pkRules or gameType is null, the !! throws and the whole update is
                    // skipped.
                    matchType = it?.pkRules?.gameType!!
                    initViewStatus()
                    // Index 0 drives the left panel and every other index drives the right panel.
                    // Example with matchType 2, joinStatus 1 for the first player and 0 for the
                    // second: the left label becomes INVISIBLE and the right label becomes
                    // VISIBLE.
                    for (index in it?.joinUserList?.indices!!){
                        pkPlayerStatus(it?.joinUserList?.get(index)!!,index == 0)
                        if (index == 0){
                            mTvLeft?.visibility = if (it?.joinUserList!![index].joinStatus == 1) View.INVISIBLE else View.VISIBLE
                            if (matchType == 1) {
                                // In a type 1 match, only the recorder activity keeps the left
                                // waiting label. Every other screen hides it with GONE.
                                if (mContext !is NbPkRecorderActivity) {
                                    mTvLeft?.visibility = View.GONE
                                }

                            }
                        }else if (index == 1){
                            if (matchType == 2){
                                mTvRight?.visibility = if (it?.joinUserList!![index].joinStatus == 1) View.INVISIBLE else View.VISIBLE
                            }
                        }
                    }
                })

        LiveEventBus.get("event_join_status_pushsdk_call", NbpkPlayerNotJoinControlBean::class.java)
                .observe(mContext as FragmentActivity, Observer {
                    this.visibility = View.VISIBLE
                    // isLeft picks which player's callId is sent: the first entry for left, the
                    // second for right. isHide=true hides the label and sends flag 1, and false
                    // shows it and sends 0.
                    if (it?.isLeft!!){
                        mTvLeft?.visibility =  if (it?.isHide!!) View.INVISIBLE else View.VISIBLE
                        if (mNbpkInfoBean != null){
                            mNbpkViewModel.joinRoom(
                                    mNbpkInfoBean?.pkRules?.lineId!!,
                                    if (it.isHide) 1 else 0,
                                    mNbpkInfoBean?.joinUserList?.get(0)?.callId!!)
                        }
                    } else {
                        // In a type 1 match there is no right player, so a right-side event
                        // changes nothing and sends nothing.
                        if (matchType == 2) {
                            mTvRight?.visibility = if (it?.isHide!!) View.INVISIBLE else View.VISIBLE
                            if (mNbpkInfoBean != null) {
                                mNbpkViewModel.joinRoom(
                                        mNbpkInfoBean?.pkRules?.lineId!!,
                                        if (it.isHide) 1 else 0,
                                        mNbpkInfoBean?.joinUserList?.get(1)?.callId!!)
                            }

                        }
                    }
                })

        LiveEventBus.get("event_join_status_pushsdk_host",NbpkPlayerNotJoinControlBean::class.java)
                .observe(mContext as FragmentActivity, Observer {
                    // Sends the host's own visibility flag with the uid carried in the event. No
                    // panel or label is changed here.
                    if (mNbpkInfoBean != null){
                        mNbpkViewModel.joinRoom(
                                mNbpkInfoBean?.pkRules?.lineId!!,
                                if (it?.isHostShow!!) 1 else 0,
                                it.uid)
                    }
                })

    }

    /**
     * greenrobot EventBus calls this on the main thread, by its method name, while the view is
     * attached. Only controlCode 2 is handled.
     */
    fun onEventMainThread(event: RecorderControlEvent){
          when (event.controlCode) {
            2 -> {
                // This is set before the lineId check, so toasts are muted even when no request is
                // sent.
                isStopRecorder = true
                // Nothing is sent until a detail event has supplied lineId.
                val lineId = mNbpkInfoBean?.pkRules?.lineId ?: return
                mNbpkViewModel.joinRoom(
                        lineId,
                        0,
                        UserInfoManager.getInstance()?.uid!!)
            }
        }
    }

    /**
     *  iconStatus
     *  0=停播1=准备入场2=可以上麦3=本轮结束4=全场结束
     */
    private fun pkPlayerStatus(pkStatusData: NbpkRecruiterBean, type: Boolean) {
        //战斗已经全部结束
        if (mNbpkInfoBean?.gamingStatus?.lineStatus == 3){
            this.visibility = View.GONE
            return
        }
        //播主战斗状态
        when (pkStatusData?.status) {
            // INVISIBLE rather than GONE keeps the panel's space, so the other side does not
            // shift.
            0 -> {
                if (type) mLlLeft?.visibility = View.INVISIBLE
                else mLlRight?.visibility = View.INVISIBLE
            }
            1 -> {
                // Outside round 1, status 1 leaves the panel as initViewStatus left it, which is
                // INVISIBLE.
                if (mNbpkInfoBean?.gamingStatus?.currentRound == 1){
                    if (type) {
                        mLlLeft?.visibility = View.VISIBLE
                        mIvEntranceLeft?.setImageResource(R.drawable.img_nbpk_entrance)
                    } else {
                        mLlRight?.visibility = View.VISIBLE
                        mIvEntranceRight?.setImageResource(R.drawable.img_nbpk_entrance)
                    }
                }
            }
            2 -> {
                if (type) {
                    mLlLeft?.visibility = View.VISIBLE
                    mIvEntranceLeft?.setImageResource(R.drawable.img_nbpk_ready)

                } else {
                    mLlRight?.visibility = View.VISIBLE
                    mIvEntranceRight?.setImageResource(R.drawable.img_nbpk_ready)
                }
            }
            3 -> {
                if (type) mLlLeft?.visibility = View.INVISIBLE
                else mLlRight?.visibility = View.INVISIBLE
            }
            4 -> {
                if (type) {
                    mLlLeft?.visibility = View.VISIBLE
                    mIvEntranceLeft?.setImageResource(R.drawable.img_nbpk_compele)
                } else {
                    mLlRight?.visibility = View.VISIBLE
                    mIvEntranceRight?.setImageResource(R.drawable.img_nbpk_compele)
                }
            }
        }
    }

    /**
     * Resets both panels to hidden before pkPlayerStatus shows them again. It also makes the root
     * visible. A matchType other than 1 or 2 leaves the panels unchanged.
     */
    private fun initViewStatus() {
        this.visibility = View.VISIBLE
        if (matchType == 1) {
            mLlLeft?.visibility = View.INVISIBLE
            // GONE on the right side drops its space entirely, leaving a single-player layout.
            mLlRight?.visibility = View.GONE
            mTvRight?.visibility = View.GONE

        } else if (matchType == 2) {
            mLlLeft?.visibility = View.INVISIBLE
            mLlRight?.visibility = View.INVISIBLE
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration is paired with unregistration on detach, so recorder events reach only
        // views that are attached to a window.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }



}
