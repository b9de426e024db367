/*
 * Runs a quiz round inside a fixed-width dialog that cannot be cancelled, swapping its content
 * area as the game moves between waiting, question, answer, result and knowledge screens. An
 * AnswerGameController drives the dialog through the IAnswerView methods, and the dialog reads
 * game data back from that same controller to fill each screen: the current subject, prize info,
 * winner and alive count. Each screen is placed by replaceContentView into slot 1 of the parent
 * layout, so later view?.findViewById lookups reach whichever screen was inserted last.
 * setController, setLookerMode and setWaittingTime must be called before the view is created,
 * because onViewCreated picks the first screen and starts the timer from them.
 */
package tv.douyu.roompart.qa

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import cn.pedant.SweetAlert.ProgressHelper

import com.alibaba.android.arouter.launcher.ARouter
import com.pnikosis.materialishprogress.ProgressWheel
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.util.DisPlayUtil
import com.tencent.tv.qie.util.NumberUtils
import com.umeng.socialize.bean.SHARE_MEDIA

import tv.douyu.base.util.ToastUtils
import tv.douyu.roompart.qa.bean.AnswerAliveBean
import tv.douyu.roompart.qa.bean.AnswerInfoBean
import tv.douyu.roompart.qa.bean.AnswerWinnerBean
import tv.douyu.roompart.qa.view.AnswerQuestionView
import tv.douyu.view.interlocution.InterlocutionShareWindow
import tv.douyu.view.interlocution.ShareAnswerWinnerBean

class AnswerGameDialog : DialogFragment(), IAnswerView {
    override fun onShareImgBuild(bitmap: Bitmap, shareMedia: SHARE_MEDIA) {

    }

    /**
     * Lets the controller close the dialog; it goes through the overridden dismiss below, so the
     * controller's onDialogDismiss is also called.
     */
    override fun dialogDismiss() {
        dismiss()
    }


    //答题控制器
    private var mController: AnswerGameController? = null
    //父容器
    private lateinit var mLayoutParent: LinearLayout;
    private lateinit var toastUtils: ToastUtils
    private lateinit var mAnswerClose: ImageView
    private lateinit var mAnswerTag: RelativeLayout
    private lateinit var mAnswerTimer: TextView
    //待答题部分时间
    private var waittingTime: Int = 10
    /**
     * Read in onCreateView for the banner and in onViewCreated for the first screen, so
     * setLookerMode has to run before the dialog is shown to take effect there.
     */
    private var looker: Boolean = false;

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.layout_answer_parent, container)
        // Runs before the inflated view becomes the dialog's content, which requestWindowFeature
        // requires.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window: Window = dialog!!.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back presses and outside touches do not close the dialog, so it closes only through the
        // close button or calls to dismiss or dialogDismiss.
        this.isCancelable = false
        mLayoutParent = view.findViewById(R.id.answer_parent);
        mAnswerClose = view.findViewById(R.id.answer_close)
        mAnswerTag = view.findViewById(R.id.answer_tag)
        mAnswerTimer = view.findViewById(R.id.answer_timer)
        val sildlinesTag: TextView = view.findViewById(R.id.sildlines_tag)
        sildlinesTag.visibility = if (looker) View.VISIBLE else View.GONE
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A looker closes the dialog directly, while a player's close is handed to the controller
        // to decide.
        mAnswerClose.setOnClickListener {
            if (looker) {
                dismiss()
            } else {
                mController?.answerViewClose()
            }
        }
        if (!looker) {
            showWaitingView()
        } else {
            showLookerPreparingView()
        }
        // The instance is stored here, after the first screen has been chosen and shown.
        toastUtils = ToastUtils.getInstance()
    }

    /**
     * Only affects a timer started afterwards, since showWaitingView reads the field when it runs.
     * Without a call the wait is 10.
     */
    override fun setWaittingTime(time: Int) {
        this.waittingTime = time
    }

    private fun showLookerPreparingView() {
        val lookerPreparingView = View.inflate(context, R.layout.layout_looker_praparing, null)
        replaceContentView(lookerPreparingView)
        val indeterminateProgressDialog = ProgressHelper(context)
        // The progress wheel is looked up after replaceContentView, so it is found inside the
        // preparing layout that was just inserted.
        indeterminateProgressDialog.progressWheel = view?.findViewById<ProgressWheel>(com.torvevia.task.R.id.progressWheel)
    }

    override fun setLookerMode() {
        this.looker = true
    }

    override fun setTimerText(msg: String, visable: Boolean, backRes: Int) {
        // A backRes of 0 keeps the current tag background, so callers can change only the text and
        // visibility.
        if (backRes != 0) {
            mAnswerTag.background = context!!.resources.getDrawable(backRes)
        }
        mAnswerTimer.visibility = if (visable) View.VISIBLE else View.GONE
        // Elvis binds tighter than ==, so a null controller status counts as 0 and never matches
        // 11. In that case the passed message is shown instead of the question number.
        if (looker && mController != null && mController?.controllerStatus ?: 0 == 11) {
            mAnswerTimer.text = "第" + getChineseSerialNumber() + "题"
        } else {
            mAnswerTimer.text = msg
        }
    }

    /**
     * Maps the subject's sn string "1" to "12" to a Chinese numeral. For example, sn "11" gives
     * "十一" and the timer reads "第十一题". Any other value, or a null sn, returns an empty string.
     */
    private fun getChineseSerialNumber(): String {
        var sn = ""
        if (mController?.getCurrentSubject()?.sn != null) {
            when (mController?.getCurrentSubject()?.sn) {
                "1" -> sn = "一"
                "2" -> sn = "二"
                "3" -> sn = "三"
                "4" -> sn = "四"
                "5" -> sn = "五"
                "6" -> sn = "六"
                "7" -> sn = "七"
                "8" -> sn = "八"
                "9" -> sn = "九"
                "10" -> sn = "十"
                "11" -> sn = "十一"
                "12" -> sn = "十二"
            }
        }
        return sn
    }

    override fun setTimerText(msg: String) {
        mAnswerTimer.text = msg
    }

    override fun setTimerTag(res: Int) {
        mAnswerTag.background = context!!.resources.getDrawable(res)
    }

    /**
     * Width is fixed at 345dp converted to pixels, and height wraps the content. It is set here,
     * once the dialog window exists, and again on every start.
     */
    override fun onStart() {
        super.onStart()
        //设置对话框布局大小
        dialog!!.window!!.setLayout(DisPlayUtil.dip2px(context, 345f), ViewGroup.LayoutParams.WRAP_CONTENT)
    }


    /**
     * Reuses the waiting layout but replaces its title and message with the submitting and judging
     * strings. showWaitingView keeps the layout's own texts.
     */
    override fun showLoading() {
        val loadingView = View.inflate(context, R.layout.layout_answer_waiting, null)
        replaceContentView(loadingView);
        view?.findViewById<TextView>(R.id.loading_title)?.text = context!!.resources.getString(R.string.submitting_answer)
        view?.findViewById<TextView>(R.id.loading_message)?.text = context!!.resources.getString(R.string.judging_answer)
    }

    override fun setController(controller: AnswerGameController) {
        mController = controller
    }

    override fun showWaitingView() {
        val waitingView = View.inflate(context, R.layout.layout_answer_waiting, null)
        replaceContentView(waitingView)
        // The timer starts with the current waittingTime before the answer game data is loaded.
        // With no controller set, neither call runs.
        mController?.startTimer(this.waittingTime)
        mController?.loadAnswerGameAnswer();
    }

    /**
     * Question and answer screens share AnswerQuestionView and differ only by status. Looker mode
     * and the controller are applied before the view is inserted.
     */
    override fun showQuestion() {
        var questionView = AnswerQuestionView(context!!)
        questionView.setStatus(AnswerQuestionView.STATUS_QUESTION)
        if (looker) {
            questionView.setLookerMode()
        }
        questionView.setController(mController)
        replaceContentView(questionView);
    }

    override fun showAnswer() {
        var answerView = AnswerQuestionView(context!!)
        answerView.setStatus(AnswerQuestionView.STATUS_ANSWER)
        if (looker) {
            answerView.setLookerMode()
        }
        answerView.setController(mController)
        replaceContentView(answerView);
    }

    override fun showFialed() {
        val failedView = View.inflate(context, R.layout.layout_answer_failed, null)
        replaceContentView(failedView);
        mAnswerTimer.visibility = View.GONE
        mAnswerTag.background = context!!.resources.getDrawable(R.drawable.tag_rebirth_lose)
        view?.findViewById<TextView>(R.id.answer_share)?.setOnClickListener({
            // The share window is shown on the activity's fragment manager, so it stays open after
            // this dialog is dismissed on the next lines.
            val instance = ARouter.getInstance().build("/interlocution/share").withString("invited_code", mController?.getInvitationCode()).withString("share_from", "淘汰分享").withString("batch_id", mController?.getCurrentSubject()?.batch_id).navigation(activity) as InterlocutionShareWindow
            instance.show(activity!!.supportFragmentManager, "share")
            dismiss()
        })
    }

    override fun showFailedWithRelive() {
        val failedView = View.inflate(context, R.layout.layout_rebrith, null)
        replaceContentView(failedView);
        mAnswerTag.background = context!!.resources.getDrawable(R.drawable.tag_rebirth_lose)
    }


    override fun showSuccessed() {
        val successedView = View.inflate(context, R.layout.layout_answer_success, null)
        replaceContentView(successedView);
        mAnswerTimer.visibility = View.GONE
        mAnswerTag.background = context!!.resources.getDrawable(R.drawable.tag_win)

        val answerWinAwardUnitTv = view?.findViewById<TextView>(R.id.answer_win_award_unit)
        val answerWinAwardNumTv = view?.findViewById<TextView>(R.id.answer_win_award_num)
        val prizeInfo = mController?.getPrizeInfo()
        val prizeValue = prizeInfo?.prize_value
        val prize = prizeValue?.toString()
        answerWinAwardNumTv?.text = NumberUtils.dw(prize)
        answerWinAwardUnitTv?.text = prizeInfo?.prize_name
        val clearanceTv = view?.findViewById<TextView>(R.id.answer_clearance_num)
        var clearance = context!!.resources.getString(R.string.clearance_num)
        val aliveNum: String? = mController?.getWinner()?.alive
        // The alive count is formatted into the clearance resource string. A null count is
        // formatted as the text "null".
        clearance = String.format(clearance, aliveNum)
        val spanableClearance = SpannableString(clearance)
        // Colours from index 1 to five characters before the end of the formatted text. The text
        // must be at least six characters long, or setSpan throws because the end would fall
        // before the start.
        spanableClearance.setSpan(ForegroundColorSpan(Color.RED), 1, clearance.length - 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        clearanceTv?.text = spanableClearance
        val answerShareTV = view?.findViewById<TextView>(R.id.answer_share)
        // Prize data counts as missing when the info or value is null, when the type or value is
        // blank, or when either holds the literal text "null". In that case the share button
        // becomes a retry button.
        if ((prizeInfo == null || prize == null || prizeInfo.prize_type?.isBlank() == true || prize.isBlank() || prize == "null" || prizeInfo.prize_type == "null")) {
            answerShareTV?.text = "重新请求奖励数据"
            answerShareTV?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    var instance = SoraApplication.getInstance();
                    // Retries only with network available. Otherwise it shows a network toast and
                    // leaves the screen unchanged.
                    if (!instance.isNetworkAvailable) {
                        ToastUtils.getInstance().toast(com.torvevia.task.R.string.network_disconnect)
                    } else {
                        mController?.showRequestingView()
                        mController?.loadAnswerSuccessedInfo()
                    }
                }
            })
        } else {
            answerShareTV?.text = "分享战绩给好友"
            answerShareTV?.setOnClickListener({
                val winner = mController?.getWinner() as AnswerWinnerBean
                // The winner's figures are copied into a ShareAnswerWinnerBean and passed to the
                // share window together with the invitation code and batch id.
                val instance = ARouter.getInstance().build("/interlocution/share").withString("invited_code", mController?.getInvitationCode()).withSerializable("winner", ShareAnswerWinnerBean.Builder().alive(winner.alive).beatNum(winner.beat_num).bonus(winner.bonus).bonusType(winner.bonus_type).bonusName(winner.bonus_name).invitationCode(winner.invitation_code).build()).withString("share_from", "获胜分享").withString("batch_id", mController?.getCurrentSubject()?.batch_id).navigation(activity) as InterlocutionShareWindow
                instance.show(activity!!.supportFragmentManager, "share")
                dismiss()
            })
        }
    }

    /**
     * Slot 1 must hold an AnswerQuestionView, as placed by showQuestion or showAnswer. Any other
     * screen there makes the cast throw. With no content view, the call does nothing.
     */
    override fun showAnswerAliveInfo(bean: AnswerAliveBean) {
        if (mLayoutParent.childCount > 1) {
            val answerView = mLayoutParent.getChildAt(1) as AnswerQuestionView
            answerView.setAliveNum(bean)
        }
    }

    override fun setKnowledgeAlivenum(num: String?) {
        if (mLayoutParent.childCount > 1) {
            val answerView = mLayoutParent.getChildAt(1)
            // The count comes from the controller, not from the num parameter. "剩余:" is three
            // characters, so a count of "25" gives "剩余:25人", and red covers indexes 3 to 6, which
            // is "25人".
            var dw = "剩余:" + (mController?.getAliveNum() ?: "0")
            dw += "人"
            val dwSpan = SpannableString(dw)
            dwSpan.setSpan(ForegroundColorSpan(Color.RED), 3, dw.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            answerView?.findViewById<TextView>(R.id.answer_alive_num)?.text = dwSpan;
        }
    }

    override fun showFailedWithOutTime() {
        // Builds the normal failure screen first, then changes its hint text and hides the share
        // button. INVISIBLE keeps the button's space in the layout. This order is needed because
        // both views are found only after showFialed inserts them.
        showFialed()
        view?.findViewById<TextView>(R.id.failed_hint)?.text = "下次换个好点儿的网络吧"
        view?.findViewById<View>(R.id.answer_share)?.visibility = View.INVISIBLE
    }

    override fun showKnowledgeView() {
        val knowledgeView = View.inflate(context, R.layout.layout_knowledge, null)
        replaceContentView(knowledgeView)
        mAnswerTimer.visibility = View.GONE
        mAnswerTag.background = context!!.resources.getDrawable(R.drawable.tag_knowledge)

        // Each lookup is null-checked because these ids may be missing from the knowledge layout.
        if (view?.findViewById<TextView>(R.id.answer_knowledge_title) != null) {
            view?.findViewById<TextView>(R.id.answer_knowledge_title)?.text = (mController?.getCurrentSubject()?.sn) + "." + mController?.getCurrentSubject()?.subject_title
        }
        if (view?.findViewById<TextView>(R.id.knowledge) != null) {
            // Lookers read the knowledge text from the looker answer info, and players read it
            // from their own answer info.
            view?.findViewById<TextView>(R.id.knowledge)?.text = if (looker) mController?.getLookerAnswerInfo()?.knowledge else mController?.getAnswerInfo()?.knowledge
        }
        // Lookers take the card count from the looker info and players from their rebirth card
        // count. Either falls back to 0.
        val backCard: Int = if (looker) mController?.getLookerAnswerInfo()?.back_card ?: 0 else mController?.getRebrithCardNum() ?: 0
        // "复活卡 " is four characters, so index 4 is the first digit. The red length is taken from
        // backCard's digit count.
        var spanBack = SpannableString("复活卡 $backCard")
        spanBack.setSpan(ForegroundColorSpan(Color.RED), 4, 4 + backCard.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        view?.findViewById<TextView>(R.id.award_back)?.text = spanBack

        // "奖金:" is three characters, so red starts at the amount and runs through the prize name
        // to the end of the text.
        var dw = "奖金:" + NumberUtils.dw(mController?.getPrizeInfo()?.prize_value)
        dw += mController?.getPrizeInfo()?.prize_name
        val dwSpan = SpannableString(dw)
        dwSpan.setSpan(ForegroundColorSpan(Color.RED), 3, dw.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        view?.findViewById<TextView>(com.tencent.tv.qie.pay.R.id.award_num)?.text = dwSpan

        var aliveNum = "剩余:" + (mController?.getAliveNum() ?: "0")
        aliveNum += "人"
        val aliveNumSpan = SpannableString(aliveNum)
        aliveNumSpan.setSpan(ForegroundColorSpan(Color.RED), 3, aliveNum.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        view?.findViewById<TextView>(R.id.answer_alive_num)?.text = aliveNumSpan;
    }


    override fun showAnswerInfo(bean: AnswerInfoBean) {

    }

    /**
     * Slot 0 of the parent is never touched. The current screen always sits at index 1, and any
     * existing one is removed before the new one is added, so children after the new one keep
     * their positions.
     */
    private fun replaceContentView(view: View) {
        if (mLayoutParent.childCount > 1) {
            mLayoutParent.removeViewAt(1);
        }
        mLayoutParent.addView(view, 1)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }


    /**
     * The controller is notified before the fragment is dismissed. Every dismissal path in this
     * class passes through here.
     */
    override fun dismiss() {
        mController?.onDialogDismiss();
        super.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
