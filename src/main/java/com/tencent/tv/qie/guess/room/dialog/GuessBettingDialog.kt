/*
 * Shows a bottom sheet where the user stakes an amount on one option of a two-option guess subject
 * and submits it. The bean, option index and orientation arrive in the arguments bundle built by
 * newInstance. onViewCreated binds the views, attaches listeners, then reads the arguments and
 * refreshes the balance. Quick-amount buttons, the all button and the text field all feed
 * betNumber, and each change redraws the stake, the estimated winnings and the submit state. A
 * successful submission refreshes the balance, which rebuilds the quick amounts from the balance
 * tier and resets the form; a player-control event closes the dialog, and dismissal is announced
 * on the event bus.
 */
package com.tencent.tv.qie.guess.room.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.tencent.tv.qie.guess.R
import com.tencent.tv.qie.guess.room.bean.GuessSubjectBean
import com.tencent.tv.qie.guess.room.viewmodel.GuessViewModel
import com.tencent.tv.qie.util.NumberUtils
import com.tencent.tv.qie.util.Util
import com.tencent.tv.qie.util.ViewModelProviders
import com.tencent.tv.qie.util.event.EventObserve
import com.tencent.tv.qie.util.event.EventObserver
import com.tencent.tv.qie.util.event.QieBaseEventBus
import tv.douyu.base.util.ToastUtils
import tv.douyu.user.manager.UserInfoManager
import android.content.DialogInterface

class GuessBettingDialog : DialogFragment() {

    private var guessSubjectBean: GuessSubjectBean.SubjectBean? = null

    /**
     * Index into the subject's odds list: 0 bets on the first (left) option and 1 on the second.
     * Any other value gets no winnings estimate.
     */
    private var optionIndex = 0
    /**
     * Estimated winnings shown under the stake. updateBetNumAndGetNumView recomputes it, and it
     * keeps its earlier value when the formula would divide zero by zero.
     */
    private var getNumber = 0
    /**
     * Current stake, written by the text watcher, the quick buttons, the all button and
     * updateQuickBetNum. submitBetting sends this value.
     */
    private var betNumber = 0
    /**
     * Balance parsed from the refreshed user info. It starts at 0, so until the first refresh
     * every stake fails the balance checks.
     */
    private var userEdanBalance = 0L
    private var isLandscape = false
    /**
     * Four quick-bet amounts, read by index 0 to 3 in the click listeners and in
     * updateQuickBetNumView, so any replacement must keep exactly four entries.
     */
    private var quickBetNumArr = intArrayOf(20, 50, 100, 200)

    private lateinit var guideline11: Guideline
    private lateinit var guideline12: Guideline
    private lateinit var guideline13: Guideline
    private lateinit var guideline14: Guideline
    private lateinit var textView: TextView
    private lateinit var tv_guess_dialog_betting_balance: TextView
    private lateinit var textView3: TextView
    private lateinit var tv_guess_dialog_betting_option: TextView
    private lateinit var tv_guess_dialog_betting_num1: TextView
    private lateinit var tv_guess_dialog_betting_num2: TextView
    private lateinit var tv_guess_dialog_betting_num3: TextView
    private lateinit var tv_guess_dialog_betting_num4: TextView
    private lateinit var iv_guess_dialog_betting_clear: AppCompatImageView
    private lateinit var et_guess_dialog_betting_num: EditText
    private lateinit var tv_guess_dialog_betting_error_tips: TextView
    private lateinit var tv_guess_dialog_betting_all: TextView
    private lateinit var textView10: TextView
    private lateinit var tv_guess_dialog_betting_num: TextView
    private lateinit var textView12: TextView
    private lateinit var tv_guess_dialog_betting_get_num: TextView
    private lateinit var tv_guess_dialog_betting_submit: TextView

    /**
     * Created lazily on first use, which happens inside initData after the views are bound.
     */
    private val guessViewModel: GuessViewModel by lazy {
        ViewModelProviders.of(this).get(GuessViewModel::class.java)
    }

    /**
     * 初始化数据
     * */
    private fun initData() {
        // These keys must match the ones written in newInstance.
        arguments?.apply {
            guessSubjectBean = getSerializable("bean") as GuessSubjectBean.SubjectBean?
            isLandscape = getBoolean("isLandscape")
            optionIndex = getInt("optionIndex", 0)
        }
        updateUserAccountInfo()

        // The option name is shown only when at least two odds exist, so reading index 0 or 1
        // cannot run past a one-entry list.
        guessSubjectBean?.odds?.apply {
            if (size >= 2) {
                tv_guess_dialog_betting_option.text = get(optionIndex).optionName
            }
        }

        // Observed with the fragment as owner. On null or a non-zero error code, the server
        // message is toasted and the form is left as it is.
        guessViewModel.getGuessBettingData().observe(this) {
            if (it == null || it.error != 0) {
                ToastUtils.getInstance().toast(it?.msg)
                return@observe
            }

            // 1.提交下注数据成功吐司提示
            ToastUtils.getInstance().toast(context?.getString(R.string.guess_submit_betting_success))

            // 2.更新余额信息
            updateUserAccountInfo()

            // 3.收起键盘
            hideKeyBoard()
        }

        // Tied to this dialog's view lifecycle. The dialog
        // closes when the "PLAYER_CONTROL_5" event arrives.
        QieBaseEventBus.observe<Any>(viewLifecycleOwner as LifecycleOwner, object : EventObserver() {
            @EventObserve("PLAYER_CONTROL_5")
            override fun onReceive(tag: String, data: Any?) {
                if (tag == "PLAYER_CONTROL_5") {
                    dismiss()
                }
            }
        })
    }

    /**
     * 设置监听
     * */
    private fun initListener() {
        et_guess_dialog_betting_num.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                if (editable == null) return

                // A leading zero wipes the whole field, so input such as 05 is never kept. The
                // setText call runs this watcher again on the empty text.
                if (editable.toString().trim().startsWith("0")) {
                    et_guess_dialog_betting_num.setText("")
                }

                // The cursor range is read before parsing and is used to cut the last typed
                // character when the stake goes over the cap.
                val currentIndex = et_guess_dialog_betting_num.selectionStart
                val endIndex = et_guess_dialog_betting_num.selectionEnd

                // Typing a stake deselects every quick button, because the typed value replaces
                // their amounts.
                if (editable.toString().trim().isNotEmpty()) {
                    this@GuessBettingDialog.setAllViewUnselected()
                    betNumber = editable.toString().trim().toInt()

                    // Example: with 1000000 in the field and the cursor at the end, typing another
                    // 1 gives 10000001, which is over GUESS_BET_MAX_NUM. The character before the
                    // cursor is deleted, the field goes back to 1000000, and the cursor moves to
                    // the end.
                    if (betNumber > GUESS_BET_MAX_NUM) {
                        editable.delete(currentIndex - 1, endIndex)
                        et_guess_dialog_betting_num.setText(editable)
                        et_guess_dialog_betting_num.setSelection(editable.length)
                        betNumber = editable.toString().trim().toInt()
                    }
                } else {
                    betNumber = 0
                }
                // Every path, whether empty, trimmed or accepted, ends by redrawing the stake, the
                // winnings and the submit state.
                updateBetNum(betNumber)
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // The clear icon follows the text only while the field has focus. Changes made without
            // focus leave its visibility as it was.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val hasText = et_guess_dialog_betting_num.text.toString().isNotEmpty()
                if (et_guess_dialog_betting_num.hasFocus()) {
                    showClearImage(hasText)
                }
            }
        })

        iv_guess_dialog_betting_clear.setOnClickListener {
            // Clearing the text fires the watcher, which sets betNumber to 0 and disables submit.
            et_guess_dialog_betting_num.text.clear()
        }

        // updateSelectedView empties the field first, and the watcher then sets the stake to 0.
        // The quick amount applied next overwrites that 0.
        tv_guess_dialog_betting_num1.setOnClickListener {
            updateSelectedView(it)
            updateBetNum(quickBetNumArr[0])
        }

        tv_guess_dialog_betting_num2.setOnClickListener {
            updateSelectedView(it)
            updateBetNum(quickBetNumArr[1])
        }

        tv_guess_dialog_betting_num3.setOnClickListener {
            updateSelectedView(it)
            updateBetNum(quickBetNumArr[2])
        }

        tv_guess_dialog_betting_num4.setOnClickListener {
            updateSelectedView(it)
            updateBetNum(quickBetNumArr[3])
        }

        tv_guess_dialog_betting_all.setOnClickListener {
            updateSelectedView(it)
            // Stakes the whole balance, capped at the maximum. A balance of 2,500,000 stakes
            // 1,000,000, and a balance of 800 stakes 800.
            if (userEdanBalance > GUESS_BET_MAX_NUM) {
                updateBetNum(GUESS_BET_MAX_NUM)
            } else {
                updateBetNum(userEdanBalance.toInt())
            }
        }

        tv_guess_dialog_betting_submit.setOnClickListener {
            submitBetting()
        }
    }

    /**
     * 初始化视图
     * */
    private fun initView() {
        // initiate runs before initListener, so its setText("") does not fire the watcher during
        // startup.
        initiate()
        initListener()
    }

    /**
     * 初始化视图View
     * */
    private fun initViews(rootView: View) {
        // Every lateinit view field must be bound here before any other method touches it, which
        // is why onViewCreated calls this first.
        guideline11 = rootView.findViewById(R.id.guideline11)
        guideline12 = rootView.findViewById(R.id.guideline12)
        guideline13 = rootView.findViewById(R.id.guideline13)
        guideline14 = rootView.findViewById(R.id.guideline14)
        textView = rootView.findViewById(R.id.textView)
        tv_guess_dialog_betting_balance = rootView.findViewById(R.id.tv_guess_dialog_betting_balance)
        textView3 = rootView.findViewById(R.id.textView3)
        tv_guess_dialog_betting_option = rootView.findViewById(R.id.tv_guess_dialog_betting_option)
        tv_guess_dialog_betting_num1 = rootView.findViewById(R.id.tv_guess_dialog_betting_num1)
        tv_guess_dialog_betting_num2 = rootView.findViewById(R.id.tv_guess_dialog_betting_num2)
        tv_guess_dialog_betting_num3 = rootView.findViewById(R.id.tv_guess_dialog_betting_num3)
        tv_guess_dialog_betting_num4 = rootView.findViewById(R.id.tv_guess_dialog_betting_num4)
        et_guess_dialog_betting_num = rootView.findViewById(R.id.et_guess_dialog_betting_num)
        tv_guess_dialog_betting_error_tips = rootView.findViewById(R.id.tv_guess_dialog_betting_error_tips)
        tv_guess_dialog_betting_all = rootView.findViewById(R.id.tv_guess_dialog_betting_all)
        textView10 = rootView.findViewById(R.id.textView10)
        tv_guess_dialog_betting_num = rootView.findViewById(R.id.tv_guess_dialog_betting_num)
        textView12 = rootView.findViewById(R.id.textView12)
        tv_guess_dialog_betting_get_num = rootView.findViewById(R.id.tv_guess_dialog_betting_get_num)
        tv_guess_dialog_betting_submit = rootView.findViewById(R.id.tv_guess_dialog_betting_submit)
        iv_guess_dialog_betting_clear = rootView.findViewById(R.id.iv_guess_dialog_betting_clear)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated without a parent, so the window attributes set in onStart decide
        // the dialog's width, height and gravity.
        return LayoutInflater.from(context).inflate(R.layout.guess_dialog_betting, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: views are bound first, then the initial state and listeners, then the
        // arguments and the balance refresh. The refresh relies on both the views and the watcher
        // being ready.
        initViews(view)
        initView()
        initData()
    }

    /**
     * 初始化视图状态
     * */
    private fun initiate() {
        // Selects the first quick button, disables submit and empties the field. It is called at
        // start and after every balance refresh.
        this.setAllViewUnselected()
        tv_guess_dialog_betting_num1.isSelected = true
        tv_guess_dialog_betting_all.isSelected = false
        this.setSubmitViewEnable(false)
        et_guess_dialog_betting_num.setText("")
    }

    /**
     * 设置所有个坑位下注数字未选中
     * */
    private fun setAllViewUnselected() {
        tv_guess_dialog_betting_num1.isSelected = false
        tv_guess_dialog_betting_num2.isSelected = false
        tv_guess_dialog_betting_num3.isSelected = false
        tv_guess_dialog_betting_num4.isSelected = false
        tv_guess_dialog_betting_all.isSelected = false
    }

    /**
     * 设置提交按钮状态
     * 可点击或者不可点击
     * */
    private fun setSubmitViewEnable(enable: Boolean) {
        tv_guess_dialog_betting_submit.isEnabled = enable
    }

    /**
     * 显示下注错误提示View
     * */
    private fun showBetErrorTips(show: Boolean) {
        tv_guess_dialog_betting_error_tips.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * 显示清空下注数字按钮
     * */
    private fun showClearImage(showClearImage: Boolean) {
        iv_guess_dialog_betting_clear.visibility = if (showClearImage) View.VISIBLE else View.GONE
    }

    /**
     * 提交下注实体数据
     * */
    private fun submitBetting() {
        // Without a bean or a subject id, nothing is sent.
        val subjectId = guessSubjectBean?.subjectId ?: return
        // optionId stays 0 when fewer than two odds exist.
        var optionId = 0

        guessSubjectBean?.odds?.apply {
            if (size >= 2) {
                optionId = this[optionIndex].optionId
            }
        }

        // The result comes back through getGuessBettingData, which is observed in initData.
        guessViewModel.submitGuessBetting(subjectId, optionId, betNumber)
    }

    /**
     * 更新下注错误提示以及提交按钮可见与状态提示
     * */
    private fun updateBetErrorAndSubmitView() {
        // 下注数量是否合法，不能小于最小数量，否则不能提交下注
        if (userEdanBalance < GUESS_BET_MIN_NUM || betNumber > userEdanBalance || betNumber < GUESS_BET_MIN_NUM) {
            // Reached when the balance is under GUESS_BET_MIN_NUM, or the stake is above the
            // balance, or the stake is under the minimum. For example, a balance of 5 with a stake
            // of 20 shows the tip and disables submit.
            showBetErrorTips(true)
            setSubmitViewEnable(false)
        } else {
            showBetErrorTips(false)
            setSubmitViewEnable(true)
        }
    }

    /**
     * 更新下注数据
     * */
    private fun updateBetNum(num: Int) {
        // The stake is stored first, because the view and submit state below are both derived from
        // betNumber.
        betNumber = num
        updateBetNumAndGetNumView()
        updateErrorAndSubmitView()
    }

    /**
     * 更新下注数字以及预计赢取数字View
     * */
    private fun updateBetNumAndGetNumView() {
        tv_guess_dialog_betting_num.text = NumberUtils.numberFormatW(betNumber)
        guessSubjectBean?.odds?.apply {
            if (size >= 2) {
                val leftOdd = get(0)
                val rightOdd = get(1)
                // The guards skip the formula only when both the stake and the chosen side's total
                // are 0, the case where the share would be 0/0.
                if (optionIndex == 0) {
                    // 左侧坑下注
                    if (betNumber != 0 || leftOdd.totalCount != 0) {
                        // Winnings equal the stake's share of its own side's pool (stake plus that
                        // side's totalCount), times the other side's totalCount, times 0.94,
                        // floored. Example: betting 100 on the left with a left total of 900 and a
                        // right total of 2000 gives 100/1000 × 2000 × 0.94 = 188.
                        getNumber =
                            Math.floor((betNumber / (betNumber + leftOdd.totalCount).toFloat()) * rightOdd.totalCount * 0.94).toInt()
                    }
                } else if (optionIndex == 1) {
                    // 右侧坑下注
                    if (betNumber != 0 || rightOdd.totalCount != 0) {
                        getNumber =
                            Math.floor((betNumber / (betNumber + rightOdd.totalCount).toFloat()) * leftOdd.totalCount * 0.94).toInt()
                    }
                }
            }
        }

        tv_guess_dialog_betting_get_num.text = NumberUtils.numberFormatW(getNumber)
    }

    /**
     * 更新错误提示与下注按钮状态
     * */
    private fun updateErrorAndSubmitView() {
        // The tip shows only when the stake exceeds the balance. Submit is enabled from
        // GUESS_BET_MIN_NUM up to the balance inclusive, so a balance of 300 allows stakes from 10
        // to 300.
        showBetErrorTips(betNumber > userEdanBalance)
        setSubmitViewEnable(betNumber in GUESS_BET_MIN_NUM..userEdanBalance)
    }

    /**
     * 更新快速下注数组数据以及View
     * */
    private fun updateQuickBetNum() {
        // Tiers are chosen by balance. A balance of 150 gives 20/50/100/200, 5000 gives
        // 200/500/1000/2000, 80,000 gives 1000/2000/5000/10000, and anything above 100,000 gives
        // 2000/5000/10000/20000.
        quickBetNumArr = when {
            userEdanBalance <= 200 -> {
                intArrayOf(20, 50, 100, 200)
            }
            userEdanBalance <= 10000 -> {
                intArrayOf(200, 500, 1000, 2000)
            }
            userEdanBalance <= 50000 -> {
                intArrayOf(500, 1000, 2000, 5000)
            }
            userEdanBalance <= 100000 -> {
                intArrayOf(1000, 2000, 5000, 10000)
            }
            else -> {
                intArrayOf(2000, 5000, 10000, 20000)
            }
        }
        // The stake defaults to the first quick amount, matching the first button selected in
        // initiate. The submit state is not touched here; updateUserAccountInfo sets it right
        // after this call.
        betNumber = quickBetNumArr[0]
        updateQuickBetNumView()
        updateBetNumAndGetNumView()
    }

    /**
     * 更新下注快速按钮View数据
     * */
    private fun updateQuickBetNumView() {
        tv_guess_dialog_betting_num1.text = quickBetNumArr[0].toString()
        tv_guess_dialog_betting_num2.text = quickBetNumArr[1].toString()
        tv_guess_dialog_betting_num3.text = quickBetNumArr[2].toString()
        tv_guess_dialog_betting_num4.text = quickBetNumArr[3].toString()
    }

    /**
     * 更新选中View状态样式
     * */
    private fun updateSelectedView(view: View) {
        // Emptying the field fires the watcher, which resets betNumber to 0 before the caller
        // applies the button's amount.
        setAllViewUnselected()
        view.isSelected = true
        if (et_guess_dialog_betting_num.text.toString().isNotEmpty()) {
            et_guess_dialog_betting_num.setText("")
        }
    }

    /**
     * 更新账号余额等信息
     * */
    private fun updateUserAccountInfo() {
        // The callback receives the user or null. On success, initiate clears the form,
        // updateQuickBetNum sets the stake to the new tier's first amount, and validation runs
        // last on that stake.
        UserInfoManager.instance.refreshUser(this) {
            if (it != null) {
                // The balance string is converted to a Long through NumberUtils.parseLong before
                // it is formatted for display.
                userEdanBalance = NumberUtils.parseLong(it.edan)
                tv_guess_dialog_betting_balance.text = NumberUtils.numberFormatW(userEdanBalance)

                initiate()
                updateQuickBetNum()
                updateBetErrorAndSubmitView()
            } else {
                ToastUtils.getInstance().toast(
                    context?.getString(R.string.guess_get_balance_fail))
            }
        }
    }

    /**
     * Hides the soft keyboard using the dialog window's decor view token. It is called after a
     * successful submission.
     */
    fun hideKeyBoard() {
        (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.apply {
            hideSoftInputFromWindow(dialog?.window?.decorView?.windowToken, 0)
        }
    }

    override fun onStart() {
        super.onStart()
        // Window attributes are applied here rather than at creation, because the dialog and its
        // window are set up by the time onStart runs.
        val window = dialog?.window

        // With pan mode, the keyboard shifts the sheet up instead of resizing it.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        window?.setBackgroundDrawable(ColorDrawable(0))
        window?.setWindowAnimations(R.style.MyBottomDialog)
        isCancelable = true
        window?.attributes = window?.attributes?.apply {
            // In landscape the sheet sits bottom-right at 375 dp wide; in portrait it spans the
            // full width along the bottom. Height always wraps its content.
            gravity = if (isLandscape) Gravity.END or Gravity.BOTTOM else Gravity.BOTTOM
            width = if (isLandscape) Util.dp2px(375f).toInt() else ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        if (isLandscape) {
            // System bars are hidden only in landscape; portrait leaves them as they were.
            ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Posted on every dismissal, including the one triggered by PLAYER_CONTROL_5.
        QieBaseEventBus.post("GUESS_RECORD_RULE_BET_DIALOG_DISMISS", null)
    }

    companion object {
        /**
         * Stakes below GUESS_BET_MIN_NUM cannot be submitted. Typed stakes above GUESS_BET_MAX_NUM
         * are trimmed, and the all button caps at that value.
         */
        const val GUESS_BET_MIN_NUM = 10
        const val GUESS_BET_MAX_NUM = 1000000
        /**
         * optionIndex must be given; isLandscape defaults to portrait. The values are stored under
         * the keys that initData reads back.
         */
        fun newInstance(
            guessSubjectBean: GuessSubjectBean.SubjectBean,
            isLandscape: Boolean = false,
            optionIndex: Int
        ): GuessBettingDialog {
            return GuessBettingDialog().apply {
                arguments = Bundle().apply {
                    putSerializable("bean", guessSubjectBean)
                    putInt("optionIndex", optionIndex)
                    putBoolean("isLandscape", isLandscape)
                }
            }
        }
    }

}
