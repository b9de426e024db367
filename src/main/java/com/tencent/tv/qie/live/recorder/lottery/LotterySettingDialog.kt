/*
 * Shows a raffle form in a dialog where the streamer sets up a barrage-keyword raffle or a gift
 * raffle, submits it, and then starts, rewrites or cancels it. newInstance packs the orientation,
 * style and an optional saved form into the arguments. onCreate reads those arguments and the
 * screen size, and onCreateDialog inflates the layout and runs initView and then initData. The
 * "jump_type" argument decides whether the form starts blank, loads an existing raffle by id, or
 * is refilled from a saved bundle. The m-prefixed selection fields are written by the selectors
 * and by restoring, and read by requestLotteryCommit; server replies come back through the
 * LotteryViewModel observers, and moves to other panels go out as RecorderControlEvent codes on
 * EventBus.
 */
package com.tencent.tv.qie.live.recorder.lottery

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.pnikosis.materialishprogress.ProgressWheel
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.tencent.tv.qie.live.R
import com.tencent.tv.qie.live.recorder.RecorderControlEvent
import com.tencent.tv.qie.live.recorder.lottery.bean.LotteryDetailsBean
import com.tencent.tv.qie.live.recorder.lottery.model.LotteryViewModel
import com.tencent.tv.qie.net.retrofit.entity.HttpResult
import com.tencent.tv.qie.qiedanmu.data.gift.GiftBean
import com.tencent.tv.qie.util.ARouterNavigationManager
import com.tencent.tv.qie.util.DisPlayUtil
import com.tencent.tv.qie.util.MmkvManager
import com.tencent.tv.qie.util.ViewModelProviders
import de.greenrobot.event.EventBus
import com.tencent.tv.qie.util.StringUtil
import tv.douyu.base.util.ToastUtils
import tv.douyu.floating.utils.DensityUtil
import tv.douyu.user.manager.UserInfoManager
import tv.douyu.view.dialog.BaseCommonAlertDialog
import tv.douyu.view.eventbus.RaffleListRefreshEvent

/**
 * Has a no-argument constructor, so every input reaches the dialog through the arguments Bundle
 * that newInstance fills in.
 */
open class LotterySettingDialog() : DialogFragment() {
    /**
     * Full display width and height in pixels, taken in onCreate; onStart uses them to size the
     * dialog window.
     */
    private var mWidth: Int = 0
    private var mHeight: Int = 0

    companion object {
        /**
         * Target-user codes; they are sent as strings in the commit, and only TARGET_USER_LEVEL
         * shows the level row and sends a level value.
         */
        const val TARGET_USER_ALL = 0
        const val TARGET_USER_FOLLOW = 1
        const val TARGET_USER_FANS = 2
        const val TARGET_USER_LEVEL = 3

        /**
         * Rule codes shown as "人数" and "人次"; barrage raffles are always forced to RULE_PEOPLE_NUM.
         */
        const val RULE_PEOPLE_NUM  = 0
        const val RULE_PEOPLE_TIME = 1

        /**
         * Prize type codes; PRIZE_TYPE_EGAN makes the prize field a number that is capped and
         * checked against the balance, and PRIZE_TYPE_REAL_GIFT makes it free text.
         */
        const val PRIZE_TYPE_EGAN = 1
        const val PRIZE_TYPE_REAL_GIFT = 2

        /**
         * Raffle type codes; updateLotteryInfo compares the server's raffleType with the literal
         * 1, which is LOTTERY_TYPE_DANMU.
         */
        const val LOTTERY_TYPE_DANMU = 1
        const val LOTTERY_TYPE_GIFT = 2

        /**
         * Writes into the caller's args Bundle when one is given, or into a new one, so the
         * caller's Bundle also gains these keys.
         */
        fun newInstance(
            args: Bundle?,
            editInfo: Bundle?,
            isLandscape: Boolean,
            styleType: Int
        ): LotterySettingDialog {
            val fragment = LotterySettingDialog()
            val b = args ?: Bundle()
            b.putBoolean("isLandscape", isLandscape)
            b.putInt("styleType", styleType)
            editInfo?.let {
                // Nested under "edit_info", which makes it the bundle that makeEditInfo later
                // unpacks.
                b.putBundle("edit_info", it)
            }
            fragment.arguments = b
            return fragment
        }
    }
    /**
     * Defaults to landscape when the argument is missing; it decides the window placement in
     * onStart and the container background in initView.
     */
    private var isLandscape = true
    /**
     * A styleType of 0 picks the style without dim in onCreate; 1 also makes successful commits
     * and starts post RaffleListRefreshEvent.
     */
    private var styleType = 0

    private var mActivity: Activity? = null
    /**
     * Lazily scoped to this fragment, so the first access happens in initData during
     * onCreateDialog, when the fragment is already attached.
     */
    private val mViewModel: LotteryViewModel by lazy { createViewModel() }
    /**
     * The value comes from the "jump_type" argument: 0 gives a blank form, 1 loads a raffle by id,
     * 2 arrives with a gift, and 3 refills a saved form.
     */
    private var mJumpType = 0
    private var mLotteryType = LOTTERY_TYPE_DANMU
    /**
     * Raffle duration in minutes; it is multiplied by 60 when committing, and it is divided back
     * from the server's seconds in updateLotteryInfo.
     */
    private var mTime = 0
    private var mPrizeType = PRIZE_TYPE_EGAN
    private var mLotteryRule = 0
    private var mLotteryTargetUser = 0
    /**
     * Starts at 2, the lowest entry of the level map, and showTargetUserSelector resets it to 2 on
     * every pick.
     */
    private var mLotteryTargetUserLevel = 2
    /**
     * Blocks a second lotteryCommit while one is pending; set right after the request and cleared
     * first thing in onLotteryCommitResult.
     */
    private var isCommitFinishing = false
    lateinit private var ivBack: ImageView
    lateinit private var etPrize: EditText
    lateinit private var etPrizeNum: EditText
    lateinit private var etDanmu: EditText
    lateinit private var etGiftNum: EditText
    lateinit private var tvGiftName: TextView
    lateinit private var tvSubmit: TextView
    lateinit private var tvLotteryTypeDanmu: TextView
    lateinit private var tvLotteryTypeGift: TextView
    lateinit private var rootView: View
    private lateinit var llLotteryTime: LinearLayout
    private lateinit var llPrizeType: LinearLayout
    private lateinit var llLotteryRule: LinearLayout
    private lateinit var llLotteryTargetUser: LinearLayout
    private lateinit var llLotteryTargetUserLevel: LinearLayout
    private lateinit var llLotterySetting: LinearLayout
    private lateinit var llLotteryDanmu: LinearLayout
    private lateinit var llLotteryGift: LinearLayout
    private lateinit var llLotteryUser: LinearLayout
    private lateinit var llContainer: LinearLayout
    private lateinit var pwLoading: ProgressWheel
    private lateinit var tvLotteryTime: TextView
    private lateinit var tvPrizeType: TextView
    private lateinit var tvPrize: TextView
    private lateinit var tvLotteryRule: TextView
    private lateinit var tvLotteryRuleDesc: TextView
    private lateinit var tvLotteryTargetUser: TextView
    private lateinit var tvLotteryTargetUserLevel: TextView
    private lateinit var tvTip: TextView
    private lateinit var tvStartOrReset: TextView
    private lateinit var rlReset: RelativeLayout
    private lateinit var tvCancel: TextView
    private lateinit var tvAgreement: TextView
    // 奖品名称
    private var mSavePrizeName = ""
    // 奖品数量
    private var mSavePrizeNum = ""
    /**
     * These defaults last only while no "edit_info" bundle exists, because makeEditInfo overwrites
     * them with getInt results, which are 0 for missing keys.
     */
    private var mSaveLotteryType = LOTTERY_TYPE_DANMU
    private var mSaveLotteryPrizeType = PRIZE_TYPE_EGAN
    private var mSaveLotteryRule = 1
    private var mSaveLotteryTargetUser = 1
    private var mSaveLotteryTargetUserLevel = 1
    // 弹幕抽奖时需要输入的弹幕
    private var mSaveDanmuStr = ""
    private var mSaveGiftNum = ""
    private val mSaveGiftName = ""

    /**
     * Id taken from loaded details and used only by the cancel confirmation; it stays empty on a
     * form that was not loaded.
     */
    private var raffleId: String = ""
    /**
     * Id from the arguments or the saved bundle; it is passed to load, start and commit, and
     * getEditInfo carries it forward.
     */
    private var mRaffleId : String? = null
    private var mToastUtils: ToastUtils? = null
    /**
     * Set only on jump type 2; its giftId goes into gift commits and its name fills the gift label
     * when the form is restored.
     */
    private var mGiftBean: GiftBean? = null

    /**
     * Picks the start mode from the arguments, registers the result observers and renders the
     * duration; it must run after initView because every branch touches views.
     */
    fun initData() {
        arguments?.let { b ->
            mJumpType = b.getInt("jump_type")
            // 恢复保存的编辑内容时不重置时长
            if (mJumpType != 2 && mJumpType != 3) {
                mTime = 5
            }
            when (mJumpType) {
                0 -> mLotteryType = LOTTERY_TYPE_DANMU
                1 -> { // 根据抽奖id加载详情
                    mRaffleId = b.getString("raffle_id")
                    // Hides the form behind the spinner until onLotteryDetailsResult either fills
                    // it or returns to the list.
                    showLoading(true)
                    mViewModel.loadLotteryDetails(mRaffleId)
                }
                2 -> { // 从礼物跳转过来
                    // The gift is stored before updateSaveDataUi so that the restore can show its
                    // name in the gift label.
                    mGiftBean = b.getSerializable("gift") as GiftBean
                    updateSaveDataUi()
                }
                3 -> updateSaveDataUi()
            }
        }

        initViewModel()
        // Must follow the branch above that sets mTime; for example, 5 renders with the minute
        // format and 1440 renders as 24 with the hour format.
        updateLotteryTimeView()
        // A failed cancel shows nothing; on success the list is refreshed, the dialog returns to
        // the list and a toast confirms.
        mViewModel.cancelLottery.observe(this) { t ->
            if (t != null && t.isOK) {
                EventBus.getDefault().post(RaffleListRefreshEvent())
                showLotteryListDialog()
                ToastUtils.getInstance().toast("撤销成功")
            }
        }
    }

    /**
     * Routes the three request results to their handlers; the observers are tied to this
     * fragment's lifecycle.
     */
    private fun initViewModel() {
        mViewModel.lotteryCommitData.observe(this) { t -> onLotteryCommitResult(t) }
        mViewModel.lotteryDetailsData.observe(this) { t -> onLotteryDetailsResult(t) }
        mViewModel.startLotteryData.observe(this) { t -> onStartLotteryResult(t) }
    }


    /**
     * An error of 0 counts as success; RecorderControlEvent(23) is posted only then, and a failure
     * only shows the server message, which is null when t is null.
     */
    private fun onStartLotteryResult(t: HttpResult<String>?) {
        if (t != null && t.error == 0) {
            if (styleType == 1) {
                EventBus.getDefault().post(RaffleListRefreshEvent())
            }
            mToastUtils?.toast(t.msg)
            EventBus.getDefault().post(RecorderControlEvent(23))
        } else {
            mToastUtils?.toast(t?.msg)
        }
    }

    /**
     * The guard is cleared before the outcome is checked, so the user can submit again after a
     * failure as well as after a success.
     */
    private fun onLotteryCommitResult(t: HttpResult<String>?) {
        isCommitFinishing = false
        if (t != null && t.error == 0) {
            // 更新抽奖列表
            if (styleType == 1) {
                EventBus.getDefault().post(RaffleListRefreshEvent())
            }
            mToastUtils?.toast(getString(R.string.lottery_setting_waitting_min_for_check))
            showLotteryListDialog()
        } else {
            mToastUtils?.toast(t?.msg)
        }
    }

    private fun onLotteryDetailsResult(t: HttpResult<LotteryDetailsBean>?) {
        // The spinner is hidden only when the result is OK and carries data. Any other result
        // shows the message and returns to the raffle list.
        if (t != null && t.error == 0) {
            val data = t.data
            if (data != null) {
                showLoading(false)
                updateLotteryInfo(data)
                return
            }
        }
        mToastUtils?.toast(t?.msg)
        showLotteryListDialog()
    }


    /**
     * Confirming sends a cancel only when raffleId holds loaded data, so on a blank form the
     * confirm button does nothing; the result arrives at the cancelLottery observer.
     */
    private fun onCancelClick(v: View) {
        // 显示弹窗
        val instance = BaseCommonAlertDialog.getInstance()
        instance.listener = View.OnClickListener { if (StringUtil.hasData(raffleId)) mViewModel.cancelLottery(raffleId) }
        instance.showBindDialog(childFragmentManager,instance,"撤销后该抽奖不可再次修改","","取消","确认",true,270f,119f)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Posts code 30 with this dialog's own arguments and then code 23, in that order.
     */
    private fun onAgreementClick(v: View) {
        EventBus.getDefault().post(RecorderControlEvent(30,arguments))
        EventBus.getDefault().post(RecorderControlEvent(23))
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * The bean is the one captured when details loaded, so its status, 2 or 3, picks between
     * starting and resetting.
     */
    private fun onStartOrResetClick(bean: LotteryDetailsBean, v: View) {
        startOrResetLottery(bean.status)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Validation, the balance check and the duplicate guard all happen inside
     * requestLotteryCommit.
     */
    private fun onSubmitClick(v: View) {
        requestLotteryCommit()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * The type is set before the UI update; choosing barrage also forces the rule back to people
     * count through setLotteryRuleDanmu.
     */
    private fun onDanmuTypeClick(v: View) {
        mLotteryType = LOTTERY_TYPE_DANMU
        updateLotteryTypeDanmuGift(true)
        updateLotteryType(true)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Gift mode keeps the current rule but makes the rule row clickable and shows the gift fields
     * and the tip.
     */
    private fun onGiftTypeClick(v: View) {
        mLotteryType = LOTTERY_TYPE_GIFT
        updateLotteryTypeDanmuGift(false)
        updateLotteryType(false)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Snapshots the form with getEditInfo and posts it with code 24, then posts code 23; the
     * bundle keys match the ones makeEditInfo reads.
     */
    private fun onGiftNameClick(v: View) {
        EventBus.getDefault().post(
            RecorderControlEvent(
                24,
                getEditInfo()
            )
        )
        EventBus.getDefault().post(RecorderControlEvent(23))
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun onShowListClick(v: View) {
        showLotteryListDialog()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }


    /**
     * Captures field text and selections under the keys makeEditInfo reads back; raf_time is in
     * minutes, for example 30, and the gift itself is not included.
     */
    private fun getEditInfo(): Bundle =
        Bundle().apply {
            putString("prize_name", etPrize.text.toString())
            putString("prize_num", etPrizeNum.text.toString())
            putString("danmu_str", etDanmu.text.toString())
            putString("gift_num", etGiftNum.text.toString())
            putInt("raf_type", mLotteryType)
            putInt("raf_time", mTime)
            putInt("raf_prize_type", mPrizeType)
            putInt("raf_rule", mLotteryRule)
            putInt("raf_user", mLotteryTargetUser)
            putInt("raf_user_level", mLotteryTargetUserLevel)
            putString("raffle_id", mRaffleId)
        }

    /**
     * Always posts 23 before 20; both the back arrow and the success handlers send the user back
     * through this pair.
     */
    private fun showLotteryListDialog() {
        // 返回到抽奖弹窗
        EventBus.getDefault().post(RecorderControlEvent(23))
        EventBus.getDefault().post(RecorderControlEvent(20))
    }

    /**
     * Status 2 starts the raffle and status 3 clears the form for rewriting; any other status does
     * nothing.
     */
    private fun startOrResetLottery(status: Int) {
        when (status) {
            2 -> mViewModel.startLottery(mRaffleId)
            3 -> resetLottery()
        }
    }

    /**
     * Returns a rejected raffle to an editable blank form while keeping mRaffleId, so the next
     * commit still carries the same id.
     */
    private fun resetLottery() {
        clearInputBox()
        canClick(true)
        // This runs after canClick(true), so setLotteryRuleDanmu makes the rule row non-clickable
        // again for barrage mode.
        updateLotteryTypeDanmuGift(true)
        updateLotteryType(true)
        mLotteryType = LOTTERY_TYPE_DANMU
        tvTip.setTextColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.color_text_gray_02
            )
        )
        tvTip.text = getString(R.string.lottery_setting_send_gift_to_lottery)
        rlReset.visibility = View.GONE
        tvSubmit.visibility = View.VISIBLE
        tvSubmit.setBackgroundColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.color_yellow_ffe125
            )
        )
        tvSubmit.setTextColor(Color.BLACK)
        tvSubmit.text = getString(R.string.lottery_setting_commit)
    }

    /**
     * Resets duration, prize type, rule and target user to their defaults; mLotteryType and the
     * stored target level stay as they were.
     */
    private fun clearInputBox() {
        // Clearing the text re-runs the watchers, but each one leaves empty text alone.
        etPrize.setText("")
        etPrizeNum.setText("")
        etDanmu.setText("")
        etGiftNum.setText("")
        tvGiftName.text = getString(R.string.lottery_gift_name)
        mTime = 5
        tvLotteryTime.text = String.format(getString(R.string.lottery_setting_time_minute), mTime)
        mPrizeType = PRIZE_TYPE_EGAN
        tvPrizeType.text = getString(R.string.lottery_setting_type_egan)
        tvPrize.text = getString(R.string.lottery_setting_input_prize_money)
        etPrize.hint = getString(R.string.lottery_setting_per_prize_money)
        etPrize.inputType = InputType.TYPE_CLASS_NUMBER
        mLotteryRule = RULE_PEOPLE_NUM
        tvLotteryRule.text = getString(R.string.lottery_setting_rule_people_num)
        tvLotteryRuleDesc.text =getString(R.string.lottery_setting_rule_tips_people_num)
        mLotteryTargetUser = TARGET_USER_ALL
        tvLotteryTargetUser.text = getString(R.string.lottery_setting_user_all)
        llLotteryTargetUserLevel.visibility = View.INVISIBLE
    }

    /**
     * Goes through the project's ViewModelProviders helper with this fragment as owner, so the
     * model is tied to this dialog.
     */
    private fun createViewModel(): LotteryViewModel {
        return ViewModelProviders.of(this).get(LotteryViewModel::class.java)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast assumes the host context is an Activity.
        mActivity = context as Activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            isLandscape = it.getBoolean("isLandscape", true)
            styleType = it.getInt("styleType")
        }
        // styleType 0 uses the style without dim; any other value uses the regular dialog style.
        if (styleType == 0) {
            setStyle(STYLE_NORMAL, R.style.MyDialogFragmentStyleWithoutDim)
        } else {
            setStyle(STYLE_NORMAL, R.style.MyDialogFragmentStyle)
        }


        // 获得分辨率
        val dm = DisplayMetrics()
        // getRealMetrics gives the full display size including system bars, so onStart sizes the
        // window against the whole screen.
        requireActivity().windowManager.defaultDisplay.getRealMetrics(dm)
        // 获得dialog的width,height
        mWidth = dm.widthPixels
        mHeight = dm.heightPixels
    }

    /**
     * The layout is inflated without a parent and set as the content; initView must come before
     * initData because initData reads and writes the bound views.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = OutsideClickDialog(requireContext(),theme)
        val factory = LayoutInflater.from(activity)
        rootView = factory.inflate(R.layout.dialog_lottery_setting, null)

        dialog.setContentView(rootView)
        // An outside touch dismisses the dialog unless consumeOutsideClick returns true, so the
        // first tap while typing only closes the keyboard.
        dialog.setCanceledOnTouchOutside(true)

        dialog.setOnOutsideClickListener(object :OutsideClickDialog.OnOutsideClickListener{
            override fun consumeOutsideClick(): Boolean {
                // 点击外部时先收起输入法
                return hideKeyboard()
            }

        })
        // The back key is consumed only when it actually hid the keyboard; otherwise returning
        // false lets the dialog handle back as usual.
        dialog.setOnKeyListener { dialog, keyCode, event ->
            if (KeyEvent.KEYCODE_BACK == keyCode) {
                // 点击手机上返回键是否隐藏输入框
                return@setOnKeyListener hideKeyboard()
            }
            false
        }

        initView()
        initData()
        return dialog
    }


    /**
     * Window sizing is done here because the dialog window exists by onStart; both modes depend on
     * mWidth and mHeight from onCreate.
     */
    override fun onStart() {
        super.onStart()
        val dialogWindow = dialog?.window
        if (isLandscape) {
            dialogWindow?.setGravity(Gravity.TOP or Gravity.END)
            dialogWindow?.setWindowAnimations(R.style.RightDialog)
            // Landscape uses 70/133 of the screen width at full height, for example 2400 * 70 /
            // 133 = 1263 px, anchored at the top end.
            dialogWindow?.setLayout(mWidth.times(70).div(133), mHeight)

        } else {
            dialogWindow?.setGravity(Gravity.BOTTOM)
            dialogWindow?.setWindowAnimations(R.style.MyBottomDialog)
            // Portrait uses the full width and three fifths of the height, for example 2400 * 3 /
            // 5 = 1440 px, at the bottom.
            dialogWindow?.setLayout(mWidth, mHeight.times(3).div(5))
        }
        // With ADJUST_PAN the window shifts to keep the focused field visible instead of being
        // resized.
        dialogWindow?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

    }


    /**
     * Returns true only when the input method reports that it hid a visible keyboard; that value
     * decides whether outside taps and back presses are consumed.
     */
    private fun hideKeyboard(): Boolean {
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (imm != null) {
            val decorView = dialog?.window?.decorView
            return if (imm.hideSoftInputFromWindow(decorView?.windowToken, 0)) {
                true
            } else {
                false
            }
        }
        return false
    }


    /**
     * Binds every view from rootView, so all lateinit view fields are set only after this runs.
     */
    fun initView() {
        ivBack = rootView.findViewById(R.id.iv_back)
        llContainer = rootView.findViewById(R.id.ll_container)
        tvAgreement = rootView.findViewById(R.id.tv_agreement)
        etPrize = rootView.findViewById(R.id.et_prize)
        etPrizeNum = rootView.findViewById(R.id.et_prize_num)
        etDanmu = rootView.findViewById(R.id.et_danmu)
        etGiftNum = rootView.findViewById(R.id.et_gift_num)
        tvGiftName = rootView.findViewById(R.id.tv_gift_name)
        tvSubmit = rootView.findViewById(R.id.tv_submit)
        tvLotteryTypeDanmu = rootView.findViewById(R.id.tv_lottery_setting_type_danmu)
        tvLotteryTypeGift = rootView.findViewById(R.id.tv_lottery_setting_type_gift)
        llLotteryTime = rootView.findViewById(R.id.lottery_selector_time)
        tvLotteryTime = rootView.findViewById(R.id.lottery_time)
        llPrizeType = rootView.findViewById(R.id.ll_dialog_lottery_setting_prize_type)
        llLotteryRule = rootView.findViewById(R.id.ll_dialog_lottery_setting_rule)
        llLotteryTargetUser = rootView.findViewById(R.id.ll_dialog_lottery_setting_target_user)
        llLotteryTargetUserLevel = rootView.findViewById(R.id.ll_dialog_lottery_setting_target_user_level)
        llLotterySetting = rootView.findViewById(R.id.ll_lottery_setting)
        llLotteryDanmu = rootView.findViewById(R.id.ll_danmu_lottery)
        llLotteryUser = rootView.findViewById(R.id.ll_lottery_user)
        llLotteryGift = rootView.findViewById(R.id.ll_gift_lottery)
        pwLoading = rootView.findViewById(R.id.view_loading)
        tvPrizeType = rootView.findViewById(R.id.tv_dialog_lottery_setting_prize_type)
        tvPrize = rootView.findViewById(R.id.tv_dialog_lottery_setting_prize)
        tvLotteryRule = rootView.findViewById(R.id.tv_dialog_lottery_setting_rule)
        tvLotteryRuleDesc = rootView.findViewById(R.id.tv_dialog_lottery_setting_rule_desc)
        tvLotteryTargetUser = rootView.findViewById(R.id.tv_dialog_lottery_setting_target_user)
        tvLotteryTargetUserLevel = rootView.findViewById(R.id.tv_dialog_lottery_setting_target_user_level)
        tvTip = rootView.findViewById(R.id.tv_tip)
        tvStartOrReset = rootView.findViewById(R.id.tv_red_btn)
        rlReset = rootView.findViewById(R.id.rl_reset)
        tvCancel = rootView.findViewById(R.id.tv_cancel)
        if (isLandscape) {
            llContainer.setBackgroundColor(Color.WHITE)
        } else {
            llContainer.background = ContextCompat.getDrawable(
                requireActivity(),
                R.drawable.bg_portrait_raff_white_bg
            )
        }
        // Colors the first six characters gray and the rest red, so the agreement text needs at
        // least six characters.
        val oldS = tvAgreement.text.toString()
        val ss = SpannableStringBuilder(oldS)
        ss.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.color_text_gray_02
                )
            ), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ss.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.color_red_FF5655
                )
            ), 6, tvAgreement.text.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tvAgreement.text = ss

        // The form starts in barrage mode, which matches the mLotteryType default.
        updateLotteryTypeDanmuGift(true)
        updateLotteryType(true)
        // When the stored "targetUserRestrict" flag is true, the whole target-user section is
        // hidden.
        val boolean =
            MmkvManager.getInstance().MMKV.getBoolean("targetUserRestrict", false)
        llLotteryUser.visibility = if (boolean) View.GONE else View.VISIBLE

        mToastUtils = ToastUtils.getInstance()

        // With saving turned off, Android does not restore these fields on recreation, so their
        // content comes only from the arguments, the details or user input.
        etPrize.isSaveEnabled = false
        etPrizeNum.isSaveEnabled = false
        etDanmu.isSaveEnabled = false
        etGiftNum.isSaveEnabled = false
        tvGiftName.isSaveEnabled = false
        initListener()
    }

    /**
     * Installs the numeric clamps on the text fields, the click handlers, and the selector popups
     * with their fixed option maps.
     */
    private fun initListener() {
        etPrizeNum.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                val numStr = s.toString()
                // Removes one leading zero per pass; the edit re-triggers this watcher, so "007"
                // becomes "07" and then "7".
                if (numStr.length > 1 && numStr.startsWith("0")) {
                    s.replace(0, 1, "")
                }
                if (!TextUtils.isEmpty(etPrizeNum.text.toString()) && etPrizeNum.text.toString()
                        .toInt() > 10
                ) {
                    // A value over 10 is replaced, for example "15" becomes "10", and the cursor
                    // moves to the end; the re-triggered pass then sees 10 and stops.
                    etPrizeNum.setText("10")
                    etPrizeNum.setSelection(etPrizeNum.text.toString().length)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

        })

        etGiftNum.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                val numStr = s.toString()
                if (numStr.length > 1 && numStr.startsWith("0")) {
                    s.replace(0, 1, "")
                }
                if (!TextUtils.isEmpty(etGiftNum.text.toString()) && etGiftNum.text.toString()
                        .toInt() > 9999
                ) {
                    // Gift counts are capped the same way at 9999, so "12000" becomes "9999".
                    etGiftNum.setText("9999")
                    etGiftNum.setSelection(etGiftNum.text.toString().length)
                }
            }

        })

        etPrize.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The prize field is a number only for egan prizes; real-gift names are free text
                // and skip the zero stripping and the 1000 cap.
                if (s != null && mPrizeType != PRIZE_TYPE_REAL_GIFT) {
                    val numStr = s.trim().toString()
                    if (numStr.isNotEmpty()) {
                        if (numStr.length > 1 && numStr.startsWith("0")) {
                            s.replace(0, 1, "")
                        }
                        if (!TextUtils.isEmpty(etPrize.text.toString()) && etPrize.text.toString()
                                .toInt() > 1000
                        ) {
                            // An egan amount over 1000 is set back to "1000", for example "2500"
                            // becomes "1000".
                            etPrize.setText("1000")
                            etPrize.setSelection(etPrize.text.toString().length)
                        }
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        tvCancel.setOnClickListener(this::onCancelClick)
        ivBack.setOnClickListener(this::onShowListClick)
        tvAgreement.setOnClickListener(this::onAgreementClick)
        tvSubmit.setOnClickListener(this::onSubmitClick)
        tvGiftName.setOnClickListener(this::onGiftNameClick)
        tvLotteryTypeDanmu.setOnClickListener(this::onDanmuTypeClick) // 点击弹幕抽奖
        tvLotteryTypeGift.setOnClickListener(this::onGiftTypeClick) // 点击礼物抽奖

        // Pixel sizes shared by every selector: a 10dp side margin that is also halved for the x
        // offset, and a 33dp width.
        val marginLeft = DisPlayUtil.dip2px(context, 10f)
        val selectorWidth = DisPlayUtil.dip2px(context, 33f)
        // Keys are minutes, so 24 hours is stored as 1440; the linked map keeps the options in
        // this display order.
        val timeMap = linkedMapOf<Int, String>(
            3 to "3分钟",
            5 to "5分钟",
            10 to "10分钟",
            30 to "30分钟",
            24 * 60 to "24小时"
        )
        llLotteryTime.setOnClickListener {
            showTimeSelector(timeMap, marginLeft, selectorWidth, it)
        }
        val prizeTypeMap = linkedMapOf<Int, String>(
            PRIZE_TYPE_EGAN to "鹅肝",
            PRIZE_TYPE_REAL_GIFT to "实物"
        )
        llPrizeType.setOnClickListener {
            showPrizeTypeSelector(
                prizeTypeMap,
                marginLeft,
                selectorWidth,
                it
            )
        }
        val ruleMap = linkedMapOf<Int, String>(
            RULE_PEOPLE_NUM to "人数",
            RULE_PEOPLE_TIME to "人次"
        )
        llLotteryRule.setOnClickListener { showRuleSelector(ruleMap, marginLeft, selectorWidth, it) }
        val targetUserMap = linkedMapOf<Int, String>(
            TARGET_USER_ALL to "所有用户",
            TARGET_USER_FOLLOW to "关注用户",
            TARGET_USER_FANS to "粉丝团用户",
            TARGET_USER_LEVEL to "等级用户"
        )
        llLotteryTargetUser.setOnClickListener {
            showTargetUserSelector(
                targetUserMap,
                marginLeft,
                selectorWidth,
                it
            )
        }

        // Keys are the levels themselves, listed from high to low; 2 is the default that the other
        // code resets to.
        val targetUserLevelMap = linkedMapOf<Int, String>(
            10 to "10级",
            8 to "8级",
            6 to "6级",
            4 to "4级",
            2 to "2级"
        )
        llLotteryTargetUserLevel.setOnClickListener {
            showTargetUserLevelSelector(
                targetUserLevelMap,
                marginLeft,
                selectorWidth,
                it
            )
        }
    }

    /**
     * Locks or unlocks the form; the submit view only loses clickability, so updateLotteryInfo
     * sets its look separately for each status.
     */
    private fun canClick(b: Boolean) {
        tvLotteryTypeDanmu.isEnabled = b
        tvLotteryTypeGift.isEnabled = b
        etPrize.isFocusable = b
        etPrize.isFocusableInTouchMode = b
        etPrize.isEnabled = b
        etPrize.isClickable = b
        etPrizeNum.isFocusable = b
        etPrizeNum.isFocusableInTouchMode = b
        etPrizeNum.isEnabled = b
        etPrizeNum.isClickable = b
        etDanmu.isFocusable = b
        etDanmu.isFocusableInTouchMode = b
        etDanmu.isEnabled = b
        etDanmu.isClickable = b
        etGiftNum.isFocusable = b
        etGiftNum.isFocusableInTouchMode = b
        tvGiftName.isClickable = b
        tvGiftName.isEnabled = b
        tvSubmit.isClickable = b
        llLotteryTime.isClickable = b
        llPrizeType.isClickable = b
        llLotteryRule.isClickable = b
        llLotteryTargetUser.isClickable = b
        llLotteryTargetUserLevel.isClickable = b
    }

    /**
     * Exactly one of the two type tabs ends up selected, and the choice also sets the rule row
     * behavior.
     */
    private fun updateLotteryTypeDanmuGift(isSelectDanmu: Boolean) {
        tvLotteryTypeDanmu.isSelected = isSelectDanmu
        tvLotteryTypeGift.isSelected = !isSelectDanmu
        if (isSelectDanmu) {
            setLotteryRuleDanmu()
        } else {
            setLotteryRuleDanmuGift()
        }
    }


    /**
     * Barrage raffles always use people count with a non-clickable rule row; showRuleSelector also
     * returns early in barrage mode.
     */
    private fun setLotteryRuleDanmu() {
        mLotteryRule = RULE_PEOPLE_NUM
        llLotteryRule.isClickable = false
        tvLotteryRule.text = getString(R.string.lottery_setting_rule_people_num)
        tvLotteryRuleDesc.text = getString(R.string.lottery_setting_rule_tips_people_num)
    }

    /**
     * Only re-enables the rule row; the current mLotteryRule and its labels stay unchanged.
     */
    private fun setLotteryRuleDanmuGift() {

        llLotteryRule.isClickable = true
    }

    /**
     * Copies a loaded raffle into the fields and views, locks the form, and sets the buttons and
     * tip for its status.
     */
    private fun updateLotteryInfo(info: LotteryDetailsBean) {
        mLotteryType = info.raffleType
        mPrizeType = info.prizeType
        mLotteryRule = info.ruleType
        mLotteryTargetUser = info.targetUser
        mLotteryTargetUserLevel = info.targetUserLevel
        raffleId = info.raffleId
        val status = info.status
        // The cancel option appears only for statuses 1, 2 and 3.
        tvCancel.visibility = if (status == 1 || status == 2 || status == 3) View.VISIBLE else View.GONE
        canClick(false)
        // canClick(false) runs first, and the setLotteryRuleDanmu it may trigger also keeps the
        // rule row non-clickable.
        updateLotteryTypeDanmuGift(info.raffleType == 1)
        updateLotteryType(info.raffleType == 1)
        tvLotteryRule.text = if (mLotteryRule == RULE_PEOPLE_NUM) getString(R.string.lottery_setting_rule_people_num) else getString(R.string.lottery_setting_rule_people_time)
        tvLotteryRuleDesc.text = if (mLotteryRule == RULE_PEOPLE_NUM) getString(R.string.lottery_setting_rule_tips_people_num) else getString(R.string.lottery_setting_rule_tips_people_time)
        tvLotteryTargetUser.text = when (mLotteryTargetUser) {
            TARGET_USER_ALL -> getString(R.string.lottery_setting_user_all)
            TARGET_USER_FOLLOW -> getString(R.string.lottery_setting_user_follow)
            TARGET_USER_FANS -> getString(R.string.lottery_setting_user_fans)
            TARGET_USER_LEVEL -> getString(R.string.lottery_setting_user_level)
            else -> getString(R.string.lottery_setting_user_all)
        }
        if (mLotteryTargetUser == TARGET_USER_LEVEL) {
            llLotteryTargetUserLevel.visibility = View.VISIBLE
        } else {
            llLotteryTargetUserLevel.visibility = View.INVISIBLE
        }
        // The level label is filled even while its row is hidden, so it is already correct if the
        // target is later switched.
        tvLotteryTargetUserLevel.text = String.format(getString(R.string.lottery_user_level), mLotteryTargetUserLevel)

        // The prize field's hint and input type are switched before setText, so an egan amount
        // goes into a number field.
        tvPrizeType.text = if (mPrizeType ==PRIZE_TYPE_REAL_GIFT) getString(R.string.lottery_setting_type_gift) else getString(R.string.lottery_setting_type_egan)
        if (mPrizeType ==PRIZE_TYPE_REAL_GIFT) {
            tvPrize.text = getString(R.string.lottery_setting_prize_name)
            etPrize.hint = getString(R.string.lottery_setting_max_word_12)
            etPrize.inputType = InputType.TYPE_CLASS_TEXT
            etPrize.setText(info.prize)
        } else {
            tvPrize.text = getString(R.string.lottery_setting_input_prize_money)
            etPrize.hint = getString(R.string.lottery_setting_per_prize_money)
            etPrize.inputType = InputType.TYPE_CLASS_NUMBER
            etPrize.setText(info.eganAmount.toString())
        }
        etPrizeNum.setText(info.prize_num.toString())
        if (info.raffleType == LOTTERY_TYPE_DANMU) {
            etDanmu.setText(info.danmuStr)
        } else {
            etGiftNum.setText(info.giftNum.toString())
            tvGiftName.text = info.giftName
        }

        // The click handler keeps this bean, so it acts on the status the raffle had when it was
        // loaded.
        tvStartOrReset.setOnClickListener { onStartOrResetClick(info, it) }
        // The server interval is in seconds, for example 1800 becomes 30 minutes, and 86400
        // becomes 1440, which then shows as 24 hours.
        mTime = info.interval.toInt() / 60
        updateLotteryTimeView()
        // Each status sets its own button, margin and tip; a status without a branch leaves these
        // views as they were.
        when (info.status) {
            1 -> { // 审核中
                rlReset.visibility = View.GONE
                tvSubmit.visibility = View.VISIBLE
                with(tvSubmit.layoutParams as LinearLayout.LayoutParams) {
                    topMargin = DensityUtil.dip2px(
                        requireActivity(),
                        10f
                    )
                    tvSubmit.layoutParams = this
                }
                tvSubmit.setBackgroundColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.color_gray_06
                    )
                )
                tvSubmit.setTextColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.color_adadad
                    )
                )
                tvSubmit.text = getString(R.string.lottery_setting_checking_pleae_waitting)
            }
            2 -> { // 可开始抽奖
                rlReset.visibility = View.VISIBLE
                with(rlReset.layoutParams as LinearLayout.LayoutParams) {
                    topMargin = DensityUtil.dip2px(
                        requireActivity(),
                        10f
                    )
                    rlReset.layoutParams = this
                }
                tvSubmit.visibility = View.GONE
                tvStartOrReset.text = getString(R.string.lottery_setting_start_lottery)
                tvTip.visibility = View.VISIBLE
                tvTip.text = getString(R.string.lottery_setting_click_to_start_lottery)
                tvTip.setTextColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.color_green_3DC46E
                    )
                )
            }
            3 -> { // 被驳回，可重新填写
                rlReset.visibility = View.VISIBLE
                with(rlReset.layoutParams as LinearLayout.LayoutParams) {
                    topMargin = DensityUtil.dip2px(
                        requireActivity(),
                        10f
                    )
                    rlReset.layoutParams = this
                }
                tvSubmit.visibility = View.GONE
                tvStartOrReset.text = getString(R.string.lottery_setting_rewrite)
                tvTip.visibility = View.VISIBLE
                tvTip.text =
                    String.format(
                        getString(R.string.lottery_setting_reason),
                        info.rejectDesc
                    )
                tvTip.setTextColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.color_red_FF5655
                    )
                )
            }
            5 -> { // 已结束
                rlReset.visibility = View.GONE
                tvSubmit.visibility = View.VISIBLE
                with(tvSubmit.layoutParams as LinearLayout.LayoutParams) {
                    topMargin = DensityUtil.dip2px(
                        requireActivity(),
                        15f
                    )
                    tvSubmit.layoutParams = this
                }
                tvSubmit.setBackgroundColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.color_gray_06
                    )
                )
                tvSubmit.setTextColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.color_adadad
                    )
                )
                tvSubmit.text = getString(R.string.lottery_setting_end)
            }
        }
    }

    /**
     * The popup is pulled up by its anchor's height plus 140dp so that it opens above the row; the
     * x offset of -marginLeft/2 centers the extra width.
     */
    private fun showTargetUserSelector(map: LinkedHashMap<Int, String>, marginLeft: Int, width: Int, v: View) {
        requireContext().let {
            val selectorView = LotterySettingSelector(
                it,
                map,
                llLotteryTargetUser.measuredWidth + marginLeft, width, true, mLotteryTargetUser
            )
            selectorView.setOnSelectedListener { text, value ->
                mLotteryTargetUser = value
                tvLotteryTargetUser.text = text
                // Every pick resets the level to 2, and the level row is visible only for
                // TARGET_USER_LEVEL.
                if (mLotteryTargetUser == TARGET_USER_LEVEL) {
                    llLotteryTargetUserLevel.visibility = View.VISIBLE
                    mLotteryTargetUserLevel = 2
                    tvLotteryTargetUserLevel.text =
                        String.format(getString(R.string.lottery_user_level), mLotteryTargetUserLevel)
                } else {
                    llLotteryTargetUserLevel.visibility = View.INVISIBLE
                    mLotteryTargetUserLevel = 2
                }
            }
            selectorView.showAsDropDown(llLotteryTargetUser, -marginLeft / 2, -(llLotteryTargetUser.measuredHeight + DisPlayUtil.dip2px(context, 140f)))
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Works like the target selector but is lifted 180dp, and it only changes the level value and
     * its label.
     */
    private fun showTargetUserLevelSelector(map: LinkedHashMap<Int, String>, marginLeft: Int, width: Int, v: View) {
        requireContext().let {
            val selectorView = LotterySettingSelector(
                it,
                map,
                llLotteryTargetUserLevel.measuredWidth + marginLeft, width, true, mLotteryTargetUserLevel
            )
            selectorView.setOnSelectedListener { text, value ->
                mLotteryTargetUserLevel = value
                tvLotteryTargetUserLevel.text = text
            }
            selectorView.showAsDropDown(llLotteryTargetUserLevel, -marginLeft / 2, -(llLotteryTargetUserLevel.measuredHeight + DisPlayUtil.dip2px(context, 180f)))
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Opens directly below the time row with a y offset of 0, and a pick stores the minute key,
     * for example 30.
     */
    private fun showTimeSelector(timeMap: LinkedHashMap<Int, String>, marginLeft: Int, width: Int, v: View) {
        requireContext().let {
            val selectorView = LotterySettingSelector(
                it, timeMap, llLotteryTime.measuredWidth + marginLeft, width, false, mTime
            )

            selectorView.setOnSelectedListener { text, value ->
                mTime = value
                tvLotteryTime.text = text
            }
            selectorView.showAsDropDown(llLotteryTime, -marginLeft / 2, 0)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Changing the prize type clears the prize field, because it switches between an egan amount
     * and a gift name.
     */
    private fun showPrizeTypeSelector(prizeTypeMap: LinkedHashMap<Int, String>, marginLeft: Int, width: Int, v: View) {
        requireContext().let {
            val selectorView = LotterySettingSelector(
                it,
                prizeTypeMap,
                llPrizeType.measuredWidth + marginLeft, width, false, mPrizeType
            )
            selectorView.setOnSelectedListener { text, value ->
                mPrizeType = value
                tvPrizeType.text = text
                if (mPrizeType ==PRIZE_TYPE_REAL_GIFT) {
                    tvPrize.text = getString(R.string.lottery_setting_prize_name)
                    etPrize.hint = getString(R.string.lottery_setting_max_word_12)
                    // The text is cleared while mPrizeType already holds the new type, so the
                    // prize watcher treats the empty text correctly.
                    etPrize.setText("")
                    etPrize.inputType = InputType.TYPE_CLASS_TEXT
                } else {
                    tvPrize.text = getString(R.string.lottery_setting_input_prize_money)
                    etPrize.hint = getString(R.string.lottery_setting_per_prize_money)
                    etPrize.setText("")
                    etPrize.inputType = InputType.TYPE_CLASS_NUMBER
                }
            }
            selectorView.showAsDropDown(llPrizeType, -marginLeft / 2, 0)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * In barrage mode no popup opens because the rule is fixed, but the click is still tracked.
     */
    private fun showRuleSelector(ruleMap: LinkedHashMap<Int, String>, marginLeft: Int, width: Int, v: View) {
        if (mLotteryType == LOTTERY_TYPE_DANMU) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        requireContext().let {
            val selectorView = LotterySettingSelector(
                it, ruleMap, llLotteryRule.measuredWidth + marginLeft, width, true, mLotteryRule
            )
            selectorView.setOnSelectedListener { text, value ->
                mLotteryRule = value
                tvLotteryRule.text = text
                tvLotteryRuleDesc.text = if (mLotteryRule == RULE_PEOPLE_NUM) getString(R.string.lottery_setting_rule_tips_people_num) else getString(R.string.lottery_setting_rule_tips_people_time)
            }
            // Lifted by the rule row's height plus 80dp, and it updates both the rule label and
            // its explanation.
            selectorView.showAsDropDown(llLotteryRule, -marginLeft / 2, -(llLotteryRule.measuredHeight + DisPlayUtil.dip2px(context, 80f)))
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * The spinner and the form are never visible at the same time.
     */
    private fun showLoading(show: Boolean) {
        pwLoading.visibility = if (show) View.VISIBLE else View.GONE
        llLotterySetting.visibility = if (show) View.GONE else View.VISIBLE
    }

    /**
     * Shows either the barrage fields or the gift fields; the tip appears only in gift mode, and
     * the submit margin is 15dp for barrage and 10dp for gift.
     */
    private fun updateLotteryType(isDanmu: Boolean) {
        if (isDanmu) {
            llLotteryDanmu.visibility = View.VISIBLE
            llLotteryGift.visibility = View.GONE
            tvTip.visibility = View.GONE
        } else {
            llLotteryDanmu.visibility = View.GONE
            llLotteryGift.visibility = View.VISIBLE
            tvTip.visibility = View.VISIBLE
        }
        val marginTop = if (isDanmu) 15f else 10f
        with(tvSubmit.layoutParams as LinearLayout.LayoutParams) {
            topMargin = DensityUtil.dip2px(
                requireActivity(),
                marginTop
            )
            tvSubmit.layoutParams = this
        }
    }

    /**
     * Validates the form, checks the egan balance, builds the request fields from the form state
     * and sends at most one pending commit.
     */
    private fun requestLotteryCommit() {
        if (!canCommit()) {
            return
        }

        val prize = etPrize.text.toString()
        val prizeNum = etPrizeNum.text.toString()
        val eganAmount = if (mPrizeType == PRIZE_TYPE_EGAN) {
            prize
        } else {
            ""
        }
        if (mPrizeType == PRIZE_TYPE_EGAN) {
            // The total cost is the per-prize amount times the count, for example 100 * 5 = 500,
            // compared with the user's balance.
            val totalAmount = prize.toInt() * prizeNum.toInt()
            // With no balance string available, the commit stops without a message.
            if (UserInfoManager.getInstance().yuChiCountStr == null ||
                UserInfoManager.getInstance().yuChiCountStr.isEmpty()
            ) {
                return
            }
            // If the balance is lower than the total, the exchange window opens instead of the
            // commit going out.
            if (UserInfoManager.getInstance().yuChiCountStr.toInt() < totalAmount) {
                // 去充值
                ARouterNavigationManager.getInstance().showRoomEganExchangeWindow(
                    childFragmentManager,
                    "主播端抽奖", isLandscape
                )
                return
            }
        }
        val lotteryType = mLotteryType
        // Minutes become seconds for the server, for example 1440 becomes 86400.
        val interval = mTime * 60
        val raffleId = mRaffleId
        val prizeType = mPrizeType.toString()
        val ruleType = mLotteryRule.toString()
        val targetUser = mLotteryTargetUser.toString()
        // A level is sent only for TARGET_USER_LEVEL; every other target sends an empty string.
        val targetUserLevel =
            if (mLotteryTargetUser ==TARGET_USER_LEVEL) mLotteryTargetUserLevel.toString() else ""

        val danmuStr: String
        val giftName: String
        val giftNum: Int
        val giftId: String
        // Only the fields that belong to the current type are filled; the other type's fields go
        // out as "" or 0.
        if (mLotteryType == LOTTERY_TYPE_DANMU) {
            danmuStr = etDanmu.text.toString()
            giftName = ""
            giftNum = 0
            giftId = ""
        } else {
            danmuStr = ""
            giftName = tvGiftName.text.toString()
            giftNum = etGiftNum.text.toString().toInt()
            // The gift id comes from mGiftBean, which only jump type 2 sets; otherwise it is
            // empty.
            giftId = mGiftBean?.giftId ?: ""
        }
        // 提交后台
        if (!isCommitFinishing) {
            mViewModel.lotteryCommit(
                prize,
                prizeNum,
                lotteryType,
                danmuStr,
                giftId,
                giftName,
                giftNum,
                interval,
                raffleId,
                prizeType,
                ruleType,
                targetUser,
                targetUserLevel,
                eganAmount
            )
            isCommitFinishing = true
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure with its own toast: prize, count,
     * then the keyword or the gift count and gift.
     */
    private fun canCommit(): Boolean {
        if (TextUtils.isEmpty(etPrize.text.trim().toString())) {
            if (mPrizeType ==PRIZE_TYPE_REAL_GIFT) {
                mToastUtils?.toast(getString(R.string.lottery_setting_please_input_prize_name))
            } else {
                mToastUtils?.toast(getString(R.string.lottery_setting_please_input_prize_egan))
            }
            return false
        }

        if (TextUtils.isEmpty(etPrizeNum.text.trim().toString())) {
            mToastUtils?.toast(getString(R.string.lottery_setting_please_input_prize_num))
            return false
        }

        if (mLotteryType == LOTTERY_TYPE_DANMU) {
            if (TextUtils.isEmpty(etDanmu.text.trim().toString())) {
                mToastUtils?.toast(getString(R.string.lottery_setting_please_input_danmu))
                return false
            }
        }
        if (mLotteryType == LOTTERY_TYPE_GIFT) {
            if (TextUtils.isEmpty(etGiftNum.text.trim().toString())) {
                mToastUtils?.toast(getString(R.string.lottery_setting_please_input_gift_num))
                return false
            }
            // The default gift label counts as no gift, so the user must pick one before
            // committing.
            if (TextUtils.isEmpty(tvGiftName.text.trim().toString()) || TextUtils.equals(tvGiftName.text.trim().toString(), getString(R.string.lottery_gift_name))) {
                mToastUtils?.toast(getString(R.string.lottery_setting_please_select_gift))
                return false
            }
        }
        return true
    }

    /**
     * Values of 60 or more are shown in whole hours using integer division, so 1440 shows 24 and
     * 90 shows 1; smaller values are shown in minutes.
     */
    private fun updateLotteryTimeView() {
        if (mTime >= 60) {
            tvLotteryTime.text =
                String.format(
                    getString(R.string.lottery_setting_time_hour),
                    mTime / 60
                )
        } else {
            tvLotteryTime.text =
                String.format(
                    getString(R.string.lottery_setting_time_minute),
                    mTime
                )
        }
    }

    /**
     * makeEditInfo must run first because the copy below reads the values it unpacks; mPrizeType
     * is set before etPrize.setText so the prize watcher uses the restored type.
     */
    private fun updateSaveDataUi() {
        makeEditInfo()

        mPrizeType = mSaveLotteryPrizeType
        mLotteryRule = mSaveLotteryRule
        mLotteryTargetUser = mSaveLotteryTargetUser
        mLotteryTargetUserLevel = mSaveLotteryTargetUserLevel
        mLotteryType = mSaveLotteryType
        tvPrizeType.text =  if (mPrizeType == PRIZE_TYPE_REAL_GIFT) {getString(R.string.lottery_setting_type_gift)
        } else {
            getString(R.string.lottery_setting_type_egan)
        }
        if (mPrizeType == PRIZE_TYPE_REAL_GIFT) {
            tvPrize.text = getString(R.string.lottery_setting_prize_name)
            etPrize.hint = getString(R.string.lottery_setting_max_word_12)
            etPrize.inputType = InputType.TYPE_CLASS_TEXT
        } else {
            tvPrize.text = getString(R.string.lottery_setting_input_prize_money)
            etPrize.hint = getString(R.string.lottery_setting_per_prize_money)
            etPrize.inputType = InputType.TYPE_CLASS_NUMBER
        }
        if (TextUtils.isEmpty(mSavePrizeName)) {
            etPrize.setText("")
        } else {
            etPrize.setText(mSavePrizeName)
        }
        tvLotteryRule.text = if (mLotteryRule == RULE_PEOPLE_NUM) getString(R.string.lottery_setting_rule_people_num) else getString(R.string.lottery_setting_rule_people_time)
        tvLotteryRuleDesc.text = if (mLotteryRule == RULE_PEOPLE_NUM) getString(R.string.lottery_setting_rule_tips_people_num) else getString(R.string.lottery_setting_rule_tips_people_time)
        tvLotteryTargetUser.text
        tvLotteryTargetUser.text = when (mLotteryTargetUser) {
            TARGET_USER_ALL -> getString(R.string.lottery_setting_user_all)
            TARGET_USER_FOLLOW -> getString(R.string.lottery_setting_user_follow)
            TARGET_USER_FANS -> getString(R.string.lottery_setting_user_fans)
            TARGET_USER_LEVEL -> getString(R.string.lottery_setting_user_level)
            else -> getString(R.string.lottery_setting_user_all)
        }
        if (mLotteryTargetUser == TARGET_USER_LEVEL) {
            llLotteryTargetUserLevel.visibility = View.VISIBLE
        } else {
            llLotteryTargetUserLevel.visibility = View.INVISIBLE
        }
        tvLotteryTargetUserLevel.text = String.format(getString(R.string.lottery_user_level), mLotteryTargetUserLevel)

        etPrizeNum.setText(mSavePrizeNum)
        etDanmu.setText(mSaveDanmuStr)
        etGiftNum.setText(mSaveGiftNum)
        // For jump type 3 mGiftBean is null, so the gift label is emptied and canCommit asks for a
        // gift until one is picked.
        tvGiftName.text = mGiftBean?.name
        // Runs last, so the restored type also sets the rule row, the visible fields and the
        // submit margin.
        updateLotteryTypeDanmuGift(mLotteryType == LOTTERY_TYPE_DANMU)
        updateLotteryType(mLotteryType == LOTTERY_TYPE_DANMU)
    }

    /**
     * Unpacks "edit_info" into the m-Save fields, mTime and mRaffleId; without that bundle nothing
     * changes.
     */
    private fun makeEditInfo() {
        arguments?.let {
            it.getBundle("edit_info")?.let { b ->
                mSavePrizeName = b.getString("prize_name", "")
                mSavePrizeNum = b.getString("prize_num", "")
                mSaveDanmuStr = b.getString("danmu_str", "")
                mSaveGiftNum = b.getString("gift_num", "")
                mSaveLotteryType = b.getInt("raf_type")
                mTime = b.getInt("raf_time")
                mSaveLotteryPrizeType = b.getInt("raf_prize_type")
                mSaveLotteryRule = b.getInt("raf_rule")
                mSaveLotteryTargetUser = b.getInt("raf_user")
                mSaveLotteryTargetUserLevel = b.getInt("raf_user_level")
                mRaffleId = b.getString("raffle_id")
            }
        }
    }

    /**
     * Forwards the view creation to the SensorsData fragment tracker after the base call.
     */
    @SensorsDataInstrumented
    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v,savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this,v,savedInstanceState)
    }

    /**
     * Each lifecycle override below calls super first and then reports the same event to
     * FragmentTrackHelper.
     */
    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this,hidden)
    }

    /**
     * setUserVisibleHint is deprecated in AndroidX fragments; this override only forwards it for
     * tracking.
     */
    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this,isVisibleToUser)
    }
}
