/*
 * Drives the right-hand column of PK match buttons on the recorder screen: check-in, begin/end
 * match, score screenshot, match info and disconnecting the mic link. Each detail posted on
 * "event_pk_detail" is stored in mNbpkInfoBean. The widget then resets every button in
 * initViewStaut, and pkPlayerStatus rebuilds visibility, colours and enabled state from the
 * current user's entry in joinUserList. Pressing the control button goes through
 * updateButControlData to the shared NBPKViewModel and shows a spinner, which the updateUserStatus
 * observer dismisses. The screenshot button's view tag holds a Boolean "current user is the
 * loading side" flag shared across these steps. The host context must be a FragmentActivity, and
 * the check-in paths also cast it to NbPkRecorderActivity.
 */
package com.tencent.tv.qie.nbpk.widget

import android.app.Activity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import android.content.Context
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kaopiz.kprogresshud.KProgressHUD
import com.tencent.tv.qie.live.recorder.RecorderControlEvent
import com.tencent.tv.qie.live.recorder.rtc_live.PushStreamingBean
import com.tencent.tv.qie.nbpk.NBPKViewModel
import com.tencent.tv.qie.nbpk.R
import com.tencent.tv.qie.nbpk.activity.NbPkRecorderActivity
import com.tencent.tv.qie.nbpk.bean.NbpkInfoBean
import com.tencent.tv.qie.nbpk.bean.NbpkRecruiterBean
import com.tencent.tv.qie.nbpk.dialog.NbpkMatchDetailWebDialog
import com.tencent.tv.qie.nbpk.dialog.NbpkTipDialog
import com.tencent.tv.qie.net.QieResult

import de.greenrobot.event.EventBus

import tv.douyu.base.util.ToastUtils
import tv.douyu.user.manager.UserInfoManager
import tv.douyu.user.manager.UserInfoManger
import tv.douyu.view.dialog.MyAlertDialog

/**
 * 屏幕右侧的标签
 * 播放和赛事信息
 */
class NbpkRecruiterRightWidget : FrameLayout {

    /**
     * The context given at construction; every cast to FragmentActivity for observers, dialogs and
     * the ViewModel goes through this reference.
     */
    var mContext: Context? = null
    private var mBtnPlayerEntry: Button?= null
    private var mBtnPkControl: LinearLayout?= null
    private var mBtnPkInfo: Button?= null
    /**
     * Latest match detail from "event_pk_detail"; it stays null until the first event, and all
     * status, click and screenshot logic reads it.
     */
    private var mNbpkInfoBean: NbpkInfoBean? = null

    private var mTvRoundNum: TextView?= null
    private var mTvBtnDesc: TextView?= null

    /**
     * The spinner is created on first use. It is shown before a status update is sent and
     * dismissed by the updateUserStatus observer whatever the result.
     */
    private val mKPHUD: KProgressHUD by lazy { KProgressHUD.create(context,KProgressHUD.Style.SPIN_INDETERMINATE) }
    /**
     * Its view tag carries the Boolean loading-side flag; it is set true in initViewStaut and
     * status 3, set false after a score is sent, and read in status 4.
     */
    private var mBtnScreenshots: LinearLayout?= null
    private var mTvScreenshotsNum: TextView?= null
    private var mTvScreenShotDes: TextView?= null

    /**
     * Callback set a host can register through setOnBtnClickListener; the stored listener lives in
     * mOnBtnClickListener.
     */
    interface OnBtnClickListener {
        fun onPlayerEntryClick()
        fun onBeginGameClick()
        fun onOverGameClick()
        fun onScreenShotClick()
        fun onPkInfoClick()
    }
    private var mOnBtnClickListener: OnBtnClickListener? = null
    /**
     * Kept so that a later false on "event_player_check_in_show" can dismiss the check-in dialog
     * opened from this widget.
     */
    private var mCheckDialog: DialogFragment? = null

    /**
     * Button for dropping the mic link; it is only made visible for a detail with lineStatus 3 and
     * gameType 2.
     */
    private var mBtnOffMcRecuiter: Button? = null

    /**
     * Scoped to the host activity, so this widget shares one NBPKViewModel instance with anything
     * else in that activity that asks for it.
     */
    private val mNbpkViewModel by lazy { ViewModelProviders.of(mContext as FragmentActivity).get(NBPKViewModel::class.java) }

    //比赛类型 (默认2人系)
    private var matchType = 2

    /**
     * Every constructor ends in initView, so the layout, listeners and observers are set up
     * whichever one the inflater picks.
     */
    constructor(context: Context?) : super(context) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    /**
     * The order matters: views must be found before initListener dereferences them with !!, and
     * before the observers are registered, because LiveData-style observers can deliver a stored
     * value once the activity is active.
     */
    private fun initView(context: Context?) {
        mContext = context
        // Inflating with this as root attaches the layout directly as this FrameLayout's child.
        var view = LayoutInflater.from(context).inflate(R.layout.nbpk_widget_recruiter_right, this)
        findView(view)
        initListener()
        //liveEventBus事件处理
        initEvent()
        //返回数据的回调
        initDataCallBack()

    }


    /**
     * Registers the two ViewModel result observers against the activity lifecycle, so they stop
     * when the activity is destroyed.
     */
    private fun initDataCallBack() {
        mNbpkViewModel.updateUserStatus.observe(mContext as FragmentActivity, Observer<QieResult<String>> { qieResult ->
            if (qieResult != null) {
                // A non-zero error is toasted, except when a detail is present with lineStatus 3.
                // With no detail yet, every error is toasted.
                if (qieResult.error != 0) {
                    if (mNbpkInfoBean != null) {
                        if (mNbpkInfoBean!!.gamingStatus?.lineStatus != 3) {
                            ToastUtils.getInstance().toast(qieResult.msg)
                        }
                    } else {
                        ToastUtils.getInstance().toast(qieResult.msg)
                    }
                }
            }
            // Dismissal sits outside the checks, so null, success and failure results all clear
            // the spinner shown by updateButControlData.
            mKPHUD.dismiss()
        })
        // On a successful score submission with data, the screenshot button is greyed, its tag
        // flag cleared and the button disabled.
        mNbpkViewModel.sendScore.observe(mContext as FragmentActivity, Observer<QieResult<String>> { qieResult ->
            if (qieResult != null) {
                if (qieResult.error == 0) {
                    if(qieResult.data != null ) {
                        mBtnScreenshots!!.setBackgroundResource(R.drawable.nbpk_bg_4d000000_radius_14)
                        mTvScreenshotsNum!!.setBackgroundResource(R.drawable.nbpk_33ffffff_round)
                        mTvScreenShotDes!!.setTextColor(mContext!!.resources.getColor(R.color.color_white_percent_30))
                        mTvScreenshotsNum!!.setTextColor(mContext!!.resources.getColor(R.color.color_white_percent_30))
                        mBtnScreenshots!!.setTag(false)
                        // Enabled state is read back from the tag just set, so it ends false. The
                        // button enables again only once a later detail sets the tag true for the
                        // loading side.
                        mBtnScreenshots!!.setEnabled(mBtnScreenshots!!.tag as Boolean? as Boolean)
                    }
                }
            }
        })
    }

    /**
     * Binds the nullable view fields; the rest of the class uses them with !!, so this must run
     * before any listener or observer.
     */
    private fun findView(view: View) {
        mBtnPlayerEntry = view.findViewById<Button>(R.id.btn_player_entry)
        mBtnPkControl = view.findViewById<LinearLayout>(R.id.btn_pk_control)
        mBtnScreenshots = view.findViewById(R.id.btn_screenshots)
        mBtnPkInfo = view.findViewById<Button>(R.id.btn_pk_info)
        mTvRoundNum = view.findViewById<TextView>(R.id.tv_round_num)
        mTvBtnDesc= view.findViewById<TextView>(R.id.tv_btn_desc)
        mTvScreenshotsNum = view.findViewById<TextView>(R.id.tv_round_num_screenshots)
        mTvScreenShotDes = view.findViewById<TextView>(R.id.tv_screen_shot_des)
        mBtnOffMcRecuiter = view.findViewById<Button>(R.id.btn_off_mc_recuiter)
    }

    /**
     * Subscribes to three LiveEventBus keys. Two of them share "event_player_check_in_show" with
     * different types, and both receive every post on it.
     */
    private fun initEvent() {
        LiveEventBus.get("event_pk_detail", NbpkInfoBean::class.java).observe( mContext as FragmentActivity, Observer {
            bean: NbpkInfoBean?->
            mNbpkInfoBean = bean
            // With lineStatus 3, only the info button stays visible and the off-mic button follows
            // gameType (1 hides, 2 shows). The early return skips matchType, so matchType keeps
            // its previous value.
            if (mNbpkInfoBean != null && mNbpkInfoBean!!.gamingStatus != null && mNbpkInfoBean!!.gamingStatus!!.lineStatus == 3) {
                mBtnPlayerEntry!!.visibility = View.GONE
                mBtnPkControl!!.visibility = View.GONE
                mBtnScreenshots!!.visibility = View.GONE
                mBtnPkInfo!!.visibility = View.VISIBLE
                mBtnPlayerEntry!!.visibility = View.GONE
                if(mNbpkInfoBean!!.pkRules != null && mNbpkInfoBean!!.pkRules!!.gameType == 1){
                    mBtnOffMcRecuiter!!.visibility = View.GONE
                }else  if(mNbpkInfoBean!!.pkRules != null && mNbpkInfoBean!!.pkRules!!.gameType == 2){
                    mBtnOffMcRecuiter!!.visibility = View.VISIBLE
                }
                return@Observer
            }
            // For any other detail, matchType is taken from gameType before the reset and per-user
            // rebuild, because pkPlayerStatus branches on it.
            matchType = mNbpkInfoBean!!.pkRules!!.gameType
            initViewStaut()
            updatePkControlButStatus()
        })
        // Shows or hides the check-in tip row according to the posted Boolean.
        LiveEventBus.get("event_player_check_in_show", Boolean::class.java).observe( mContext as FragmentActivity, Observer {
            b: Boolean?-> if (b!!) {
                val ll_checkin_tip: LinearLayout = findViewById(R.id.ll_checkin_tip)
                ll_checkin_tip.visibility = View.VISIBLE
            } else {
                val ll_checkin_tip = findViewById<LinearLayout>(R.id.ll_checkin_tip)
                ll_checkin_tip.visibility = View.GONE
            }
        })
        // Same key, observed untyped: only a posted false closes any open check-in dialog, in
        // addition to the tip row being hidden above.
        LiveEventBus.get<Any>("event_player_check_in_show").observe(mContext as FragmentActivity, Observer {
            any:Any?->if (any is Boolean && any == false) {
                if (mCheckDialog != null) {
                    mCheckDialog!!.dismiss()
                }}
        })
    }

    /**
     * Identity 2 forces the whole widget visible; any other identity hides only the info button
     * and leaves the widget's own visibility as it was.
     */
    private fun initViewStaut() {
        if (NbPkRecorderActivity.identityTtpe == 2) {
            visibility = View.VISIBLE
        } else {
            mBtnPkInfo!!.visibility = View.GONE
        }
        mBtnPlayerEntry!!.visibility = View.GONE
        mBtnPkControl!!.visibility = View.GONE
        mBtnScreenshots!!.visibility = View.GONE
        // All four action buttons start hidden here; pkPlayerStatus re-shows the one that fits the
        // user's status.
        mBtnOffMcRecuiter!!.visibility = View.GONE


        // The tag is only ever set true here, never cleared, so a true from an earlier detail
        // carries over.
        if (UserInfoManger.getInstance().uid.equals(mNbpkInfoBean?.gamingStatus?.loadingCallUid)) {
            mBtnScreenshots!!.tag = true
        }
    }

    /**
     * Writes currentRound into both round badges, then runs pkPlayerStatus for each joinUserList
     * entry whose callId equals the current uid. If none matches, the buttons stay hidden from
     * initViewStaut.
     */
    private fun updatePkControlButStatus() {
        var joinUserList = mNbpkInfoBean!!.joinUserList
        var gamingStatus = mNbpkInfoBean!!.gamingStatus
        mTvRoundNum!!.setText("" + gamingStatus!!.currentRound)
        mTvScreenshotsNum!!.setText("" + gamingStatus!!.currentRound)
        for (i in joinUserList.indices) {
            if (UserInfoManger.getInstance().uid.equals(joinUserList[i].callId)) {
                pkPlayerStatus(joinUserList[i])
            }
        }

    }

    /**
     * Chooses the visible button and its style from the player's status. Example: status 1 in a
     * one-person match shows a yellow, enabled "比赛开始" control; status 4 shows the blue screenshot
     * button.
     */
    private fun pkPlayerStatus(nbpkRecruiterBean: NbpkRecruiterBean?) {
        val nbpkRulesBean = mNbpkInfoBean?.pkRules
        when (nbpkRecruiterBean!!.status) {
            //点击进入
            0 -> {
                mBtnPlayerEntry!!.visibility = VISIBLE
                (findViewById<TextView>(R.id.tv_check_in)).visibility = VISIBLE
                mBtnPkControl!!.visibility = GONE
                mBtnScreenshots!!.visibility = GONE
            }
            //准备开始
            1 -> {
                mBtnPlayerEntry!!.visibility = GONE
                (findViewById<TextView>(R.id.tv_check_in)).visibility =  GONE
                mBtnPkControl!!.visibility = VISIBLE
                mBtnScreenshots!!.visibility = GONE
                //点击状态
                mBtnPkControl!!.setBackgroundResource(R.drawable.nbpk_bg_ffd800_radius_14)
                mTvRoundNum!!.setBackgroundResource(R.drawable.nbpk_black_round)
                mTvRoundNum!!.setTextColor(mContext!!.resources.getColor(R.color.color_FFD800))
                mTvBtnDesc!!.text = "比赛开始"
                mTvBtnDesc!!.setTextColor(mContext!!.resources.getColor(R.color.black))
                //1人系直接点击开始
                var joinUserList :List<NbpkRecruiterBean>? = mNbpkInfoBean?.joinUserList
                // Any matchType other than 2 leaves the start control enabled with no other
                // checks.
                if (matchType != 2) {
                    mBtnPkControl!!.isEnabled = true
                } else {
                    //2人系计算当前用户状态
                    mBtnPkControl!!.isEnabled = true
                    // The two-person branch reads entries 0 and 1, so joinUserList must hold at
                    // least two players here, or get throws.
                    var  user0Status = joinUserList?.get(0)?.status
                    var  user1Status = joinUserList?.get(1)?.status
                    //2人点击状态 1.都是准备中
                    if (user0Status != null && user0Status == 1 && user1Status != null && user1Status == 1) {
                        if (nbpkRulesBean != null && nbpkRulesBean.flowType == 2) {
                            //如果是加载方
                            if (UserInfoManger.getInstance().uid.equals(mNbpkInfoBean?.gamingStatus?.loadingCallUid)) {
                                mBtnPkControl!!.isEnabled = true
                            } else {
                                //如果是被加载方
                                pkControlButUnClick()
                                mBtnPkControl!!.isEnabled = false
                            }
                        } else {
                            mBtnPkControl!!.isEnabled = true
                        }
                    } else {
                        // Example: statuses (1,0) grey and disable the control. Statuses such as
                        // (1,3) skip this block and keep the yellow enabled style unless flowType
                        // 2 applies below.
                        if (user0Status != null && user0Status == 0 || user1Status != null && user1Status == 0) {
                            //2.有一方还未准备
                            pkControlButUnClick()
                            mBtnPkControl!!.isEnabled = false
                        }
                        if (nbpkRulesBean != null && nbpkRulesBean.flowType == 2) {
                            if (UserInfoManger.getInstance().uid.equals(mNbpkInfoBean?.gamingStatus?.loadingCallUid)) {
                                mBtnPkControl!!.isEnabled = true
                            } else {
                                //如果是被加载方
                                pkControlButUnClick()
                                mBtnPkControl!!.isEnabled = false
                            }
                        }
                    }
                }
            }
            //进行中
            3 -> {
                mBtnPlayerEntry!!.visibility =  GONE
                (findViewById<TextView>(R.id.tv_check_in)).visibility =  GONE
                mBtnPkControl!!.visibility =  VISIBLE
                mBtnScreenshots!!.visibility =  GONE
                // The loading side is flagged on the screenshot tag while the match is running, so
                // the status 4 branch can let it submit the score.
                if (mNbpkInfoBean?.gamingStatus?.loadingCallUid.equals(UserInfoManger.getInstance().uid)) {
                    mBtnScreenshots!!.tag = true
                }
                //点击状态
                mBtnPkControl!!.setBackgroundResource(R.drawable.nbpk_bg_f3004d_radius_14)
                mTvRoundNum!!.setBackgroundResource(R.drawable.nbpk_white_round)
                mTvRoundNum!!.setTextColor(mContext!!.resources.getColor(R.color.color_f3004d))
                mTvBtnDesc!!.text = "比赛结束"
                mTvBtnDesc!!.setTextColor(mContext!!.resources.getColor(R.color.white))
                // With flowType 2 only the loading side may end the match; the other player sees
                // the greyed, disabled control.
                if (nbpkRulesBean != null && nbpkRulesBean.flowType == 2) {
                    if (UserInfoManger.getInstance().uid.equals(mNbpkInfoBean?.gamingStatus?.loadingCallUid)) {
                        mBtnPkControl!!.isEnabled = true
                    } else {
                        //如果是被加载方
                        pkControlButUnClick()
                        mBtnPkControl!!.isEnabled = false
                    }
                } else {
                    mBtnPkControl!!.isEnabled = true
                }
            }
            //加载中
            2 -> {
                // In this state the control stays visible but is always greyed and disabled,
                // whatever the rules.
                mBtnPlayerEntry!!.visibility =  GONE
                (findViewById<TextView>(R.id.tv_check_in)).visibility =  GONE
                mBtnPkControl!!.visibility = VISIBLE
                mBtnScreenshots!!.visibility = GONE
                pkControlButUnClick()
                mBtnPkControl!!.isEnabled = false
            }
            //结束
            4 -> {
                // The match is over, so the control is replaced by the screenshot button, styled
                // blue before the per-rule checks below may grey it.
                mBtnPlayerEntry!!.visibility = GONE
                (findViewById<TextView>(R.id.tv_check_in)).visibility =  GONE
                mBtnPkControl!!.visibility = GONE
                mBtnScreenshots!!.visibility = VISIBLE
                mBtnScreenshots!!.setBackgroundResource(R.drawable.nbpk_bg_0071ff_radius_14)
                mTvScreenshotsNum!!.setBackgroundResource(R.drawable.nbpk_white_round)
                (mContext!!.resources.getColor(R.color.color_0071ff))
                        .let { mTvScreenshotsNum!!.setTextColor(it) }
                (mContext!!.resources.getColor(R.color.color_white))
                        .let { mTvScreenShotDes!!.setTextColor(it) }
                mTvScreenShotDes!!.text = "成绩截图"
                when (mNbpkInfoBean?.pkRules?.gameType) {
                    //1人系直接可以点击
                    1 -> {
                        // In gameType 1 the button is enabled only when the tag holds true. Any
                        // other tag, including none, leaves it disabled with the blue style.
                        mBtnScreenshots!!.isEnabled = mBtnScreenshots!!.tag == true
                    }
                    //2人系提交成绩要判断
                    2 -> {
                        //如果是翻牌局
                        if (mNbpkInfoBean?.pkRules?.flowType == 1) {
                            // In flowType 1 a player without the true flag gets the greyed look,
                            // and enabled follows the same flag.
                            if (mBtnScreenshots!!.tag != true) {
                                mBtnScreenshots!!.setBackgroundResource(R.drawable.nbpk_bg_4d000000_radius_14)
                                mTvScreenshotsNum!!.setBackgroundResource(R.drawable.nbpk_33ffffff_round)
                                mTvScreenShotDes!!.setTextColor(mContext!!.resources.getColor(R.color.color_white_percent_30))
                                mTvScreenshotsNum!!.setTextColor(mContext!!.resources.getColor(R.color.color_white_percent_30))
                            }
                            mBtnScreenshots!!.isEnabled = mBtnScreenshots!!.tag == true
                        }//如果是顺序局
                        else if (mNbpkInfoBean?.pkRules?.flowType == 2) {
                            if (!UserInfoManger.getInstance().uid.equals(mNbpkInfoBean?.gamingStatus?.loadingCallUid) || !(mBtnScreenshots!!.tag as Boolean)) {
                                mBtnScreenshots!!.setBackgroundResource(R.drawable.nbpk_bg_4d000000_radius_14)
                                mTvScreenshotsNum!!.setBackgroundResource(R.drawable.nbpk_33ffffff_round)
                                mTvScreenShotDes!!.setTextColor(mContext!!.resources.getColor(R.color.color_white_percent_30))
                                mTvScreenshotsNum!!.setTextColor(mContext!!.resources.getColor(R.color.color_white_percent_30))
                            }
                            mBtnScreenshots!!.isEnabled = mNbpkInfoBean?.gamingStatus?.loadingCallUid == UserInfoManger.getInstance().uid && mBtnScreenshots!!.tag as Boolean
                        }
                    }
                }
            }
        }
    }

    /**
     * Thin pass-through to the ViewModel; its result comes back through the updateUserStatus
     * observer in initDataCallBack.
     */
    private fun updateUserStatus(playerUid: String, playerType: String, roundId: String, status: Int) {
        mNbpkViewModel.updateUserStatus(playerUid, playerType, roundId, status)
    }

    /**
     * Only restyles the control to the grey, translucent look; every caller sets isEnabled itself
     * afterwards.
     */
    private fun pkControlButUnClick() {
        mBtnPkControl!!.setBackgroundResource(R.drawable.nbpk_bg_4d000000_radius_14)
        mTvRoundNum!!.setBackgroundResource(R.drawable.nbpk_33ffffff_round)
        mTvBtnDesc!!.setTextColor(mContext!!.resources.getColor(R.color.color_white_percent_30))
        mTvRoundNum!!.setTextColor(mContext!!.resources.getColor(R.color.color_white_percent_30))
    }

    private fun initListener() {
        // The close icon only hides the check-in tip row.
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            val ll_checkin_tip :LinearLayout = findViewById(R.id.ll_checkin_tip)
            ll_checkin_tip.visibility = GONE
        }
        findViewById<TextView>(R.id.tv_check_in).setOnClickListener {
            val ll_checkin_tip :LinearLayout = findViewById(R.id.ll_checkin_tip)
            ll_checkin_tip.visibility = GONE
            // Reads the detail from the host NbPkRecorderActivity rather than mNbpkInfoBean, so
            // this click needs that activity type as context.
            var bean = (context as NbPkRecorderActivity).nbpkInfoBean
            // Opens the check-in dialog through the ARouter route with the QR code path and line
            // id. It is kept in mCheckDialog and shown under the activity class name as tag.
            mCheckDialog = ARouter.getInstance().build("/check/nbpk_check_in")
                    .withString("url", bean?.pkRules?.qrcodePath)
                    .withString("line_id", bean?.pkRules?.lineId)
                    .navigation(context as Activity?) as DialogFragment
            if (mCheckDialog != null)
                mCheckDialog!!.show((context as NbPkRecorderActivity).supportFragmentManager, NbPkRecorderActivity::class.java.name)
        }
        //点击主播入场
        mBtnPlayerEntry!!.setOnClickListener(OnClickListener {
            // Same check-in flow as the check-in text, but guarded by a type check on the context
            // first.
            if (context is NbPkRecorderActivity) {
                val ll_checkin_tip : LinearLayout = findViewById(R.id.ll_checkin_tip)
                ll_checkin_tip.visibility = GONE
                val bean = (context as NbPkRecorderActivity).nbpkInfoBean
                mCheckDialog = ARouter.getInstance().build("/check/nbpk_check_in")
                        .withString("url", bean?.pkRules?.qrcodePath)
                        .withString("line_id", bean?.pkRules?.lineId)
                        .navigation(context as Activity?) as DialogFragment
                if (mCheckDialog != null)
                    mCheckDialog!!.show((context as NbPkRecorderActivity).supportFragmentManager, NbPkRecorderActivity::class.java.name)
            }
        })
        // Status changes for start and end are worked out in updateButControlData from the current
        // detail.
        mBtnPkControl!!.setOnClickListener(OnClickListener { updateButControlData() })
        mBtnPkInfo!!.setOnClickListener(OnClickListener {
            // Opens the match detail web dialog for the current lineId, which is null if no detail
            // has arrived.
            val nbpkMatchDetailWebDialog = NbpkMatchDetailWebDialog.newInstance(mNbpkInfoBean?.pkRules?.lineId)
            if (nbpkMatchDetailWebDialog != null)
                nbpkMatchDetailWebDialog.show((mContext as FragmentActivity).supportFragmentManager, "pk_detail_dialog")
        })
        mBtnScreenshots!!.setOnClickListener(OnClickListener { })
        // Ask for confirmation before disconnecting the mic link.
        mBtnOffMcRecuiter!!.setOnClickListener(OnClickListener {
            offMic()
        })
    }

    /**
     * 更新控制按钮数据
     */
    private fun updateButControlData() {
        // Maps the current user's entry to a request status: entry status 1 sends 1, entry status
        // 3 sends 2, and any other status sends nothing. The player type is "1" for list index 0
        // and "2" otherwise.
        val gamingStatus = mNbpkInfoBean?.gamingStatus
        val joinUserList = mNbpkInfoBean?.joinUserList
        for (i in joinUserList!!.indices) {
            var joinStatusData = joinUserList[i]
            var status = -1
            when (joinStatusData.status) {
                1 -> status = 1
                3 -> status = 2
            }
            if (UserInfoManger.getInstance().uid == joinStatusData.callId) {
                if (status != -1) {
                    // Example: the user at index 1 with entry status 3 gets a confirmation dialog,
                    // and confirming calls updateUserStatus(playerUid, "2", roundId, 2). The
                    // return ends the loop, and the spinner appears only on confirm.
                    if (status == 2) {//2确定比赛结束
                        val dialog = NbpkTipDialog.newInstance("请保证选手完成比赛，\n再结束比赛","取消","确定")
                        dialog.setOnDialogButtonClickListener(object: NbpkTipDialog.OnDialogButtonClickListener{

                            override fun onCancelClick() {

                            }

                            override fun onConfirmClick() {
                                mKPHUD.show()
                                updateUserStatus(joinStatusData.playerUid!!, if (i == 0) "1" else "2", gamingStatus?.roundId.toString(),status)
                            }

                        })
                        dialog.show((mContext as FragmentActivity).supportFragmentManager,"give_up_dialog")
                        return
                    }
                    // Status 1 is sent at once with no dialog. The spinner is shown and the loop
                    // stops at the first matching user.
                    updateUserStatus(joinUserList[i].playerUid!!, if (i == 0) "1" else "2", gamingStatus?.roundId.toString(), status)
                    mKPHUD.show()
                    break
                }
            }
        }
    }

    fun setOnBtnClickListener(listener: OnBtnClickListener) {
        mOnBtnClickListener = listener
    }
    /**
     * Returns the index of the first entry whose callId equals joinUid, or 0 when none match, so
     * "no match" reads the same as the first player. A detail must be present.
     */
    private fun getUserIndex(joinUid: String?): Int {
        val joinUserList: List<NbpkRecruiterBean> = mNbpkInfoBean!!.joinUserList
        val num = joinUserList.size
        for (i in 0 until num) {
            if (joinUid.equals(joinUserList[i].callId)) {
                return i
            }
        }
        return 0
    }

    /**
     * Only the positive button goes on to offmicPushStreaming; negative or cancel just closes the
     * dialog.
     */
    private fun offMic() {
        val stopDialog = MyAlertDialog(mContext)
        stopDialog.setMessage("是否断开连麦?")
        stopDialog.setPositiveBtn("确定")
        stopDialog.setNegativeBtn("取消")
        stopDialog.setEventCallBack(object : MyAlertDialog.EventCallBack {
            override fun positiveEvent() {
                stopDialog.dismiss()
                offmicPushStreaming()
            }

            override fun negativeEvent() {
                stopDialog.dismiss()
            }
        })
        stopDialog.setCancelable(true)
        stopDialog.show()
    }

    /**
     * Posts a RecorderControlEvent carrying a bean with pushType 0 on the default EventBus, then a
     * null on "event_pk_host_douyu_init". It then hides the off-mic button and asks the ViewModel
     * to joinRoom with the current lineId and 0.
     */
    private fun offmicPushStreaming() {
        var bean = PushStreamingBean()
        bean.pushType = 0
        EventBus.getDefault().post(RecorderControlEvent(45, bean))
        LiveEventBus.get<Any>("event_pk_host_douyu_init").post(null)
        mBtnOffMcRecuiter!!.visibility = View.GONE
        // Nothing is sent until a detail has supplied lineId, and the uid from UserInfoManager
        // must be non-null.
        mNbpkInfoBean?.pkRules?.lineId?.let { mNbpkViewModel.joinRoom(it.toString(), 0, UserInfoManager.getInstance()?.uid!!) }
    }
}
