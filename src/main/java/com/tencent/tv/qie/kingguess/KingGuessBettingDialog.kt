/*
 * Shows a bottom-sheet dialog where the user stakes balance on one option of a guess subject and
 * sees an estimated payout before submitting. The fragment arguments carry the subject, the match
 * and the chosen option index. On view creation the dialog binds its views, resets the form,
 * installs the input and click listeners, then asks the view model for the account balance. The
 * balance reply sets the quick-bet tiers and the default stake, and each stake change recomputes
 * the payout and the submit state. A successful submit updates the local option totals, broadcasts
 * the new balance and resets the form from it.
 */
package com.tencent.tv.qie.kingguess

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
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
import androidx.lifecycle.Observer
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.kingguess.bean.KingGuessBettingBean
import com.tencent.tv.qie.kingguess.bean.KingGuessMainInfoBean
import com.tencent.tv.qie.kingguess.viewmodel.KingGuessViewModel
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.util.NumberUtils
import com.tencent.tv.qie.util.ViewModelProviders
import com.tencent.tv.qie.util.event.EventObserve
import com.tencent.tv.qie.util.event.EventObserver
import com.tencent.tv.qie.util.event.QieBaseEventBus
import tv.douyu.base.util.ToastUtils

/**
 * The companion handlers take the dialog as a parameter and read its private state, so they must
 * only run after onViewCreated has bound the lateinit views.
 */
class KingGuessBettingDialog : DialogFragment() {

    private lateinit var tv_king_guess_dialog_betting_option: TextView
    private lateinit var tv_king_guess_dialog_betting_balance: TextView
    private lateinit var tv_king_guess_dialog_betting_num1: TextView
    private lateinit var tv_king_guess_dialog_betting_num2: TextView
    private lateinit var tv_king_guess_dialog_betting_num3: TextView
    private lateinit var tv_king_guess_dialog_betting_num4: TextView
    private lateinit var et_king_guess_dialog_betting_num: EditText
    private lateinit var tv_king_guess_dialog_betting_error_tips: TextView
    private lateinit var tv_king_guess_dialog_betting_all: TextView
    private lateinit var tv_king_guess_dialog_betting_num: TextView
    private lateinit var tv_king_guess_dialog_betting_get_num: TextView
    private lateinit var tv_king_guess_dialog_betting_submit: TextView
    private lateinit var iv_king_guess_dialog_betting_clear: AppCompatImageView
    private lateinit var guideline11: Guideline
    private lateinit var guideline12: Guideline
    private lateinit var guideline13: Guideline
    private lateinit var guideline14: Guideline
    private lateinit var textView: TextView
    private lateinit var textView10: TextView
    private lateinit var textView12: TextView
    private lateinit var textView3: TextView
    /**
     * Balance parsed from the last account or bet reply; while it is 0, no stake passes the
     * 10-to-balance check, so submit stays disabled.
     */
    private var userPeaBalance: Long = 0
    /**
     * Current stake, written only by updateBetNum and updateQuickBetNum and read by submit and the
     * payout estimate.
     */
    private var betNumber: Int = 0
    /**
     * Estimated winnings; keeps its previous value whenever the payout formula is skipped.
     */
    private var getNumber: Int = 0
    /**
     * Four preset stakes, one per quick-bet button in order; updateQuickBetNum replaces them
     * according to the balance tier.
     */
    private var quickBetNumArr = intArrayOf(20, 50, 100, 200)
    private var guessSubjectBean: KingGuessMainInfoBean.SubjectListBean? = null
    private var guessMatchBean: KingGuessMainInfoBean.MatchInfoBean? = null
    /**
     * Index into guessSubjectBean.odds; the payout formula only handles 0 and 1.
     */
    private var optionIndex: Int = 0
    private var matchId: String? = ""

    /**
     * Created on first access and scoped to this fragment, so the LiveData observed in initData
     * belongs to this dialog's own view model.
     */
    private val guessViewModel: KingGuessViewModel by lazy { createViewModel(this) }

    companion object {
        /**
         * Upper bound for a stake, enforced both while typing and by the all-balance button.
         */
        const val KING_GUESS_BET_MAX_NUM = 1000000
        /**
         * Lowest stake that enables submit.
         */
        const val KING__BET_MIN_NUM = 10

        /**
         * The argument keys written here must match the keys read in initData.
         */
        fun newInstance(
            guessSubjectBean: KingGuessMainInfoBean.SubjectListBean,
            optionIndex: Int,
            matchId: String?,
            guessMatchBean: KingGuessMainInfoBean.MatchInfoBean?
        ): KingGuessBettingDialog {
            val fragment = KingGuessBettingDialog()
            val bundle = Bundle()
            bundle.putSerializable("bean", guessSubjectBean)
            bundle.putSerializable("guessMatchBean", guessMatchBean)
            bundle.putInt("optionIndex", optionIndex)
            bundle.putString("matchId", matchId)
            fragment.arguments = bundle
            return fragment
        }

        @JvmStatic
        private fun onClearInputClick(view: KingGuessBettingDialog, v: View) {
            // Clearing the text runs the input watcher, which resets the stake to 0.
            view.et_king_guess_dialog_betting_num.text.clear()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        @JvmStatic
        private fun onQuickBetOneClick(view: KingGuessBettingDialog, v: View) {
            // The highlight is applied first because updateSelectedView clears typed input, and
            // that clearing sets the stake to 0; the preset value must come afterwards.
            view.updateSelectedView(v)
            view.updateBetNum(view.quickBetNumArr[0])
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        @JvmStatic
        private fun onQuickBetTwoClick(view: KingGuessBettingDialog, v: View) {
            view.updateSelectedView(v)
            view.updateBetNum(view.quickBetNumArr[1])
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        @JvmStatic
        private fun onQuickBetThreeClick(view: KingGuessBettingDialog, v: View) {
            view.updateSelectedView(v)
            view.updateBetNum(view.quickBetNumArr[2])
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        @JvmStatic
        private fun onQuickBetFourClick(view: KingGuessBettingDialog, v: View) {
            view.updateSelectedView(v)
            view.updateBetNum(view.quickBetNumArr[3])
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        /**
         * Stakes the whole balance, capped at the maximum: a balance of 2,500,000 stakes
         * 1,000,000, and a balance of 300 stakes 300. The cap also keeps the Long balance within
         * Int range.
         */
        @JvmStatic
        private fun onAllBalanceClick(view: KingGuessBettingDialog, v: View) {
            view.updateSelectedView(v)
            if (view.userPeaBalance > KING_GUESS_BET_MAX_NUM) {
                view.updateBetNum(KING_GUESS_BET_MAX_NUM)
            } else {
                view.updateBetNum(view.userPeaBalance.toInt())
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        @JvmStatic
        private fun onSubmitClick(view: KingGuessBettingDialog, v: View) {
            view.submitBetting()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        /**
         * Handles the submit reply. Error code 0 marks success; any other code or a null result
         * only shows the server message.
         */
        @JvmStatic
        private fun onBettingResult(view: KingGuessBettingDialog, qieResult: QieResult<*>?) {
            if (qieResult != null && qieResult.error == 0) {
                // Requires the subject bean from the arguments. The option totals are changed in
                // place, so the payout estimate recomputed below already includes this stake.
                val optionList = view.guessSubjectBean!!.odds
                if (optionList != null && optionList.size >= 2) {
                    val optionBean = optionList[view.optionIndex]
                    optionBean.userCount += view.betNumber
                    optionBean.totalCount += view.betNumber
                }

                // Broadcasts the new total balance to other listeners.
                QieBaseEventBus.post(
                    "KING_GUESS_BET_SUCCESS",
                    (qieResult.data as KingGuessBettingBean).totalBeans
                )
                ToastUtils.getInstance()
                    .toast(view.context?.getString(R.string.king_guess_submit_betting_success))

                // Captured before the reset below, because updateViewByUserTotalPea replaces
                // betNumber with the first quick-bet value.
                val placedBetNumber = view.betNumber
                view.updateViewByUserTotalPea((qieResult.data as KingGuessBettingBean).totalBeans)
                view.hideKeyBoard()

                //神策埋点 - vs队伍
                val vsName = view.guessMatchBean?.awayName + "vs" + view.guessMatchBean?.homeName
                // Analytics event carrying the match id, the team pairing and the stake just
                // placed.
                SensorsManager.put("caicai_id", view.matchId)
                    .put("caicai_name", vsName)
                    .put("caicai_money", placedBetNumber)
                    .track("app_caicai_match")
            } else {
                ToastUtils.getInstance().toast(qieResult?.msg)
            }
        }

        /**
         * On any failure, including a null payload, it only shows a toast and leaves the previous
         * balance on screen.
         */
        @JvmStatic
        private fun onAccountInfoResult(view: KingGuessBettingDialog, qieResult: QieResult<*>?) {
            if (qieResult != null && qieResult.error == 0 && qieResult.data != null) {
                view.updateViewByUserTotalPea(
                    (qieResult.data as KingGuessMainInfoBean.UserInfoBean).totalBeans.toString()
                )
            } else {
                ToastUtils.getInstance().toast(view.context?.getString(R.string.king_guess_get_balance_fail))
            }
        }

        @JvmStatic
        private fun createViewModel(view: KingGuessBettingDialog): KingGuessViewModel =
            ViewModelProviders.of(view).get(KingGuessViewModel::class.java)
    }

    /**
     * Reads the arguments, requests the balance and wires the observers. Missing arguments leave
     * optionIndex at 0 and matchId empty. It runs after the views are bound because it writes the
     * option name and its observers update views.
     */
    private fun initData() {
        arguments?.let {
            guessSubjectBean = it.getSerializable("bean") as KingGuessMainInfoBean.SubjectListBean?
            guessMatchBean =
                it.getSerializable("guessMatchBean") as KingGuessMainInfoBean.MatchInfoBean?
            optionIndex = it.getInt("optionIndex", 0)
            matchId = it.getString("matchId", "")
        }

        // The reply arrives through kingGuessAccountInfoResp. LiveData hands its latest value to
        // an observer once that observer becomes active, so registering the observer afterwards
        // still receives it.
        updateUserAccountInfo()

        var optionList = guessSubjectBean?.odds
        // The option name is only shown when there are at least two options, the same guard the
        // payout and submit code use.
        if (optionList != null && optionList.size >= 2) {
            tv_king_guess_dialog_betting_option.text = optionList[optionIndex].optionName
        }
        guessViewModel.kingGuessBettingResp.observe(this, Observer {
            onBettingResult(this@KingGuessBettingDialog, it)
        })
        guessViewModel.kingGuessAccountInfoResp.observe(this, Observer {
            onAccountInfoResult(this@KingGuessBettingDialog, it)
        })

        // The subscription follows the dialog's view lifecycle, not the host's. A PLAYER_CONTROL_5
        // event closes the dialog.
        QieBaseEventBus.observe(viewLifecycleOwner, object : EventObserver() {
            @EventObserve("PLAYER_CONTROL_5")
            override fun onReceive(event: String, data: Any?) {
                if (event == "PLAYER_CONTROL_5") {
                    dismiss()
                }
            }
        })
    }

    private fun initListener() {
        et_king_guess_dialog_betting_num.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // The clear button is shown only while the field has focus and holds text.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val isHasContent = et_king_guess_dialog_betting_num.text.toString().isNotEmpty()
                if (et_king_guess_dialog_betting_num.hasFocus()) showClearImage(isHasContent)
            }

            // Every edit ends in updateBetNum, so a typed amount replaces any preset choice; empty
            // text yields a stake of 0.
            override fun afterTextChanged(s: Editable?) {
                if (s == null) {
                    return
                }
                val content = s.toString().trim()
                // A leading zero empties the field; that empty edit runs this watcher again and
                // sets the stake to 0.
                if (content.startsWith("0")) {
                    et_king_guess_dialog_betting_num.setText("")
                    return
                }
                val selStartIndex: Int = et_king_guess_dialog_betting_num.selectionStart
                val selEndIndex: Int = et_king_guess_dialog_betting_num.selectionEnd
                val str: String = s.trim().toString()
                var num = 0
                if (str.isNotEmpty()) {
                    // Typing removes the preset highlight because the stake is now custom.
                    setAllViewUnselected()
                    num = Integer.parseInt(str)
                    // Example: with 1000000 entered and the cursor at the end, typing 5 gives
                    // 10000005. Deleting from selectionStart-1 to selectionEnd removes that 5, and
                    // the stake stays at 1000000.
                    if (num > KING_GUESS_BET_MAX_NUM) {
                        // drop the character that pushed the amount over the limit
                        s.delete(selStartIndex - 1, selEndIndex)
                        et_king_guess_dialog_betting_num.setText(s)
                        // After the rewrite, the cursor is placed at the end of the text.
                        et_king_guess_dialog_betting_num.setSelection(s.length)
                        val input: String = s.toString()
                        val trimmedInput = input.trim()
                        num = Integer.parseInt(trimmedInput)
                    }
                }
                updateBetNum(num)
            }

        })
        // Each listener hands this dialog and the clicked view to a companion handler.
        iv_king_guess_dialog_betting_clear.setOnClickListener { onClearInputClick(this, it) }
        tv_king_guess_dialog_betting_num1.setOnClickListener { onQuickBetOneClick(this, it) }
        tv_king_guess_dialog_betting_num2.setOnClickListener { onQuickBetTwoClick(this, it) }
        tv_king_guess_dialog_betting_num3.setOnClickListener { onQuickBetThreeClick(this, it) }
        tv_king_guess_dialog_betting_num4.setOnClickListener { onQuickBetFourClick(this, it) }
        tv_king_guess_dialog_betting_all.setOnClickListener { onAllBalanceClick(this, it) }
        tv_king_guess_dialog_betting_submit.setOnClickListener { onSubmitClick(this, it) }
    }

    /**
     * initiate runs before the watcher is attached, so its clearing of the input does not change
     * the stake at this point.
     */
    private fun initView() {
        initiate()
        initListener()
    }

    /**
     * Binds every lateinit view field; using any of them before this call throws.
     */
    private fun initViews(view: View) {
        guideline11 = view.findViewById(R.id.guideline11)
        guideline12 = view.findViewById(R.id.guideline12)
        guideline13 = view.findViewById(R.id.guideline13)
        guideline14 = view.findViewById(R.id.guideline14)
        textView = view.findViewById(R.id.textView)
        tv_king_guess_dialog_betting_balance = view.findViewById(R.id.tv_king_guess_dialog_betting_balance)
        textView3 = view.findViewById(R.id.textView3)
        tv_king_guess_dialog_betting_option = view.findViewById(R.id.tv_king_guess_dialog_betting_option)
        tv_king_guess_dialog_betting_num1 = view.findViewById(R.id.tv_king_guess_dialog_betting_num1)
        tv_king_guess_dialog_betting_num2 = view.findViewById(R.id.tv_king_guess_dialog_betting_num2)
        tv_king_guess_dialog_betting_num3 = view.findViewById(R.id.tv_king_guess_dialog_betting_num3)
        tv_king_guess_dialog_betting_num4 = view.findViewById(R.id.tv_king_guess_dialog_betting_num4)
        et_king_guess_dialog_betting_num = view.findViewById(R.id.et_king_guess_dialog_betting_num)
        tv_king_guess_dialog_betting_error_tips = view.findViewById(R.id.tv_king_guess_dialog_betting_error_tips)
        tv_king_guess_dialog_betting_all = view.findViewById(R.id.tv_king_guess_dialog_betting_all)
        textView10 = view.findViewById(R.id.textView10)
        tv_king_guess_dialog_betting_num = view.findViewById(R.id.tv_king_guess_dialog_betting_num)
        textView12 = view.findViewById(R.id.textView12)
        tv_king_guess_dialog_betting_get_num = view.findViewById(R.id.tv_king_guess_dialog_betting_get_num)
        tv_king_guess_dialog_betting_submit = view.findViewById(R.id.tv_king_guess_dialog_betting_submit)
        iv_king_guess_dialog_betting_clear = view.findViewById(R.id.iv_king_guess_dialog_betting_clear)
    }

    /**
     * Resets the form: first preset highlighted, submit disabled, input emptied. Once the watcher
     * is attached, the emptying also sets the stake to 0, which callers then overwrite.
     */
    private fun initiate() {
        setAllViewUnselected()
        tv_king_guess_dialog_betting_num1.isSelected = true
        tv_king_guess_dialog_betting_all.isSelected = false
        tv_king_guess_dialog_betting_submit.isEnabled = false
        et_king_guess_dialog_betting_num.setText("")
    }

    private fun setAllViewUnselected() {
        tv_king_guess_dialog_betting_num1.isSelected = false
        tv_king_guess_dialog_betting_num2.isSelected = false
        tv_king_guess_dialog_betting_num3.isSelected = false
        tv_king_guess_dialog_betting_num4.isSelected = false
        tv_king_guess_dialog_betting_all.isSelected = false
    }

    private fun setSubmitViewEnable(isEnable: Boolean) {
        tv_king_guess_dialog_betting_submit.isEnabled = isEnable
    }

    private fun showBetErrorTips(isShow: Boolean) {
        tv_king_guess_dialog_betting_error_tips.visibility =
            if (isShow) View.VISIBLE else View.GONE
    }

    private fun showClearImage(isShow: Boolean) {
        iv_king_guess_dialog_betting_clear.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * Returns without a request when there is no subject bean. A section number of 0 is sent as
     * order type 1, and with fewer than two odds the option id sent is 0. The stake is sent
     * unchecked; only the enabled state of the submit button keeps it within range.
     */
    private fun submitBetting() {
        val bean = guessSubjectBean ?: return
        val matchId = matchId ?: ""
        var orderType = bean.sectionNo
        if (0 == orderType) {
            orderType = 1
        }
        var optionId = 0
        val optionList = guessSubjectBean!!.odds
        if (optionList != null && optionList.size >= 2) {
            val optionBean = optionList[optionIndex]
            optionId = optionBean.optionId
        }
        guessViewModel.submitKingGuessBetting(bean.subjectId, optionId, betNumber, matchId, orderType)
    }

    /**
     * Depends on matchId, so it must run after the arguments have been read.
     */
    private fun updateUserAccountInfo() {
        guessViewModel.getKingGuessAccountInfo(matchId)
    }

    /**
     * A stricter rule than updateErrorAndSubmitView: the tip also shows when the stake is under 10
     * or the balance itself is under 10. Example: a balance of 5 with the default stake of 20
     * shows the tip and disables submit.
     */
    private fun updateBetErrorAndSubmitView() {
        if (userPeaBalance >= KING__BET_MIN_NUM && betNumber <= userPeaBalance && betNumber >= KING__BET_MIN_NUM) {
            showBetErrorTips(false)
            setSubmitViewEnable(true)
        } else {
            showBetErrorTips(true)
            setSubmitViewEnable(false)
        }
    }

    /**
     * Applies a stake chosen by the user and refreshes the shown stake, the payout and the submit
     * state.
     */
    private fun updateBetNum(num: Int) {
        betNumber = num

        updateBetNumAndGetNumView()
        updateErrorAndSubmitView()
    }

    /**
     * Payout is the stake's share of its own side (stake plus that side's total) times the other
     * side's total, rounded down. Example: option 0, stake 100, own total 400 and other total 1000
     * give 100/500*1000 = 200.
     */
    private fun updateBetNumAndGetNumView() {
        tv_king_guess_dialog_betting_num.text = betNumber.toString()

        var optionList = guessSubjectBean?.odds
        if (optionList != null && optionList.size >= 2) {
            val mainOptionBean = optionList[0]
            val viceOptionBean = optionList[1]

            when (optionIndex) {
                0 -> {
                    // Skipped when the stake and the own side's total are both 0, which would
                    // divide by zero; getNumber then keeps its last value.
                    if (0 != betNumber || 0 != mainOptionBean.totalCount) {
                        getNumber = kotlin.math.floor(
                            betNumber.toFloat() / (betNumber + mainOptionBean.totalCount) * viceOptionBean.totalCount
                        ).toInt()
                    }
                }
                1 -> {
                    if (0 != betNumber || 0 != viceOptionBean.totalCount) {
                        getNumber = kotlin.math.floor(
                            betNumber.toFloat() / (betNumber + viceOptionBean.totalCount) * mainOptionBean.totalCount
                        ).toInt()
                    }
                }
            }
        }

        tv_king_guess_dialog_betting_get_num.text = getNumber.toString()
    }

    /**
     * The tip shows only when the stake exceeds the balance, while submit needs a stake from 10 up
     * to the balance inclusive. A stake from 1 to 9 disables submit without showing a tip.
     */
    private fun updateErrorAndSubmitView() {
        showBetErrorTips(betNumber > userPeaBalance)
        setSubmitViewEnable(betNumber in KING__BET_MIN_NUM..userPeaBalance)
    }

    /**
     * Picks preset tiers by balance: 150 gives 20 to 200, 8000 gives 200 to 2000, and 60000 gives
     * 1000 to 10000. The first preset becomes the stake, matching the button that initiate
     * highlights. The submit state is left for the caller to update.
     */
    private fun updateQuickBetNum() {
        quickBetNumArr = when {
            userPeaBalance <= 200 -> intArrayOf(20, 50, 100, 200)
            userPeaBalance <= 10000 -> intArrayOf(200, 500, 1000, 2000)
            userPeaBalance <= 50000 -> intArrayOf(500, 1000, 2000, 5000)
            userPeaBalance <= 100000 -> intArrayOf(1000, 2000, 5000, 10000)
            else -> intArrayOf(2000, 5000, 10000, 20000)
        }
        betNumber = quickBetNumArr[0]
        updateQuickBetNumView()
        updateBetNumAndGetNumView()
    }

    private fun updateQuickBetNumView() {
        tv_king_guess_dialog_betting_num1.text = quickBetNumArr[0].toString()
        tv_king_guess_dialog_betting_num2.text = quickBetNumArr[1].toString()
        tv_king_guess_dialog_betting_num3.text = quickBetNumArr[2].toString()
        tv_king_guess_dialog_betting_num4.text = quickBetNumArr[3].toString()
    }

    /**
     * Clearing the input fires the watcher and sets the stake to 0, so callers apply their own
     * value afterwards.
     */
    private fun updateSelectedView(view: View) {
        setAllViewUnselected()
        view.isSelected = true
        if (et_king_guess_dialog_betting_num.text.toString().isNotEmpty()) {
            et_king_guess_dialog_betting_num.setText("")
        }
    }

    /**
     * A null or empty balance is ignored. initiate must run before updateQuickBetNum, because its
     * clearing of the input sets the stake to 0 and the tier default then restores it.
     */
    private fun updateViewByUserTotalPea(balance: String?) {
        if (TextUtils.isEmpty(balance)) {
            return
        }
        userPeaBalance = NumberUtils.parseLong(balance)
        tv_king_guess_dialog_betting_balance.text = userPeaBalance.toString()
        initiate()
        updateQuickBetNum()
        updateBetErrorAndSubmitView()
    }

    /**
     * Uses the dialog window's token because the input lives in the dialog's window, not in the
     * host's. Does nothing without a context.
     */
    fun hideKeyBoard() {
        val inputMethodManager: InputMethodManager? = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(dialog?.window?.decorView?.windowToken, 0)
        }
    }

    /**
     * Inflated with no parent, so the root's layout params are not applied; the size comes from
     * the window settings in onStart.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return LayoutInflater.from(context).inflate(R.layout.king_guess_dialog_betting, null)
    }

    /**
     * Window setup runs on every start: transparent background, bottom anchor, full width and
     * content height. Adjust-pan moves the window so the focused input stays visible above the
     * keyboard.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            // 获取window的LayoutParams
            val attributes = it.attributes
            it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            it.setBackgroundDrawable(ColorDrawable(0))
            it.setWindowAnimations(R.style.MyBottomDialog)
        }
        isCancelable = true
        dialog?.window?.let {
            val attributes = it.attributes
            // Dialog 宽度充满整个屏幕
            attributes?.apply {
                gravity = Gravity.BOTTOM
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            it.attributes = attributes
        }
    }

    /**
     * The order matters: views are bound first, then the form is reset and listeners attached,
     * then data and observers that write to those views are set up.
     */
    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        initView()
        initData()
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    /**
     * Forwards hidden-state changes to the analytics page tracker.
     */
    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    /**
     * Reports the pause to the analytics page tracker.
     */
    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    /**
     * Reports the resume to the analytics page tracker.
     */
    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    /**
     * Forwards visibility-hint changes to the analytics page tracker.
     */
    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

}
