/*
 * Binds each running guess to a list row and sends the row's three action buttons through confirm
 * dialogs to the activity's GuessViewModel. convert decides from status and nowDuration whether
 * betting is still open. That choice sets the countdown text and which of the stop and settle
 * buttons is visible. Each action resolves the hosting FragmentActivity, shows its dialog, and
 * calls the shared view model when confirmed.
 */
package com.tencent.tv.qie.guess.author.adapter

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tencent.tv.qie.guess.R
import com.tencent.tv.qie.guess.author.bean.GuessGoingBean
import com.tencent.tv.qie.guess.author.dialog.GuessJiesuanDialog
import com.tencent.tv.qie.guess.author.dialog.GuessLiujuConfirmDialog
import com.tencent.tv.qie.guess.author.dialog.GuessStopConfirmDialog
import com.tencent.tv.qie.guess.author.viewmodel.GuessViewModel
import com.tencent.tv.qie.util.ViewModelProviders
import java.util.Locale

/**
 * The anchor's running guesses: title, options, bets, the time left (nowDuration, counted down by
 * the fragment) and the actions 封盘 (stop betting), 流局 (void) and 结算 (settle), each behind
 * its confirm dialog. Results refresh the list through GUESS_REFRESH_CURRENT.
 */
class GuessManagerOngoingAdapter :
    BaseQuickAdapter<GuessGoingBean, BaseViewHolder>(R.layout.guess_manager_item_ongoing) {

    override fun convert(holder: BaseViewHolder?, bean: GuessGoingBean?) {
        // BaseQuickAdapter passes nullable arguments. A null holder or bean leaves the row as it
        // was.
        if (holder == null || bean == null) return
        holder.setText(R.id.tv_guess_title, bean.subjectTitle)
        // A missing odds list or option shows an empty name after the label instead of failing.
        holder.setText(R.id.tv_option_one, "选项一：" + (bean.odds?.getOrNull(0)?.optionName ?: ""))
        holder.setText(R.id.tv_option_two, "选项二：" + (bean.odds?.getOrNull(1)?.optionName ?: ""))
        holder.setText(R.id.tv_betting_people, "参与人数：" + bean.totalPeople)
        holder.setText(R.id.tv_betting_money, "总投注额：" + bean.totalCount)
        // Betting counts as open only while status is 0 and time remains. For example, status 0
        // with nowDuration 0 shows 已封盘.
        val betting = bean.status == 0 && bean.nowDuration > 0
        holder.setText(R.id.tv_countdown, if (betting) "剩余" + formatTime(bean.nowDuration) else "已封盘")
        // Betting can be stopped only while it runs; settling waits until it has stopped.
        holder.setGone(R.id.tv_stop, betting)
        holder.setGone(R.id.tv_jiesuan, !betting)
        // Listeners are set again on every bind, so a recycled row always acts on its current
        // bean.
        holder.getView<View>(R.id.tv_stop).setOnClickListener { confirmStop(bean) }
        holder.getView<View>(R.id.tv_liuju).setOnClickListener { confirmFlow(bean) }
        holder.getView<View>(R.id.tv_jiesuan).setOnClickListener { confirmSettle(bean) }
    }

    /**
     * Returns null when the context is not a FragmentActivity, and then the actions do nothing.
     */
    private fun activity() = mContext as? FragmentActivity

    /**
     * The model is activity-scoped, so its calls reach the same GuessViewModel instance as other
     * users in that activity.
     */
    private fun viewModel(activity: FragmentActivity) = ViewModelProviders.of(activity).get(GuessViewModel::class.java)

    private fun confirmStop(bean: GuessGoingBean) {
        val activity = activity() ?: return
        val dialog = GuessStopConfirmDialog()
        dialog.listener = View.OnClickListener {
            viewModel(activity).stopGuess(bean.subjectId)
            dialog.dismiss()
        }
        dialog.show(activity.supportFragmentManager, "GuessStopConfirmDialog")
    }

    private fun confirmFlow(bean: GuessGoingBean) {
        val activity = activity() ?: return
        val dialog = GuessLiujuConfirmDialog()
        dialog.listener = View.OnClickListener {
            viewModel(activity).flowGuess(bean.subjectId)
            dialog.dismiss()
        }
        dialog.show(activity.supportFragmentManager, "GuessLiujuConfirmDialog")
    }

    private fun confirmSettle(bean: GuessGoingBean) {
        val activity = activity() ?: return
        val dialog = GuessJiesuanDialog()
        dialog.item = bean
        dialog.listener = View.OnClickListener {
            // The chosen option is read when confirm is pressed. With nothing selected, null is
            // passed.
            viewModel(activity).settleGuess(bean.subjectId, dialog.select?.optionId)
            dialog.dismiss()
        }
        dialog.show(activity.supportFragmentManager, "GuessJiesuanDialog")
    }

    /**
     * For example, 125 seconds shows 02:05. Minutes are not capped, so 3725 seconds shows 62:05.
     * Locale.ENGLISH keeps the digits ASCII.
     */
    private fun formatTime(seconds: Long): String =
        String.format(Locale.ENGLISH, "%02d:%02d", seconds / 60, seconds % 60)
}
