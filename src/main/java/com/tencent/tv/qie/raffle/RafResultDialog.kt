/*
 * Shows the result of a raffle in a dialog the user cannot cancel, using a lottery details object
 * read from the "result" argument. The prize line is built from a format string with the prize and
 * its count. The lucky list is then searched for the current user's uid to choose between the win
 * texts and the loss texts. On a win the action button only closes the dialog. On a loss it hides
 * the info panel and shows a two-column winner grid, which showWinnerList builds at that moment.
 */
package com.tencent.tv.qie.raffle

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.tencent.tv.qie.R
import com.tencent.tv.qie.live.recorder.lottery.bean.LotteryDetailsBean
import com.tencent.tv.qie.live.recorder.lottery.bean.LotteryLuckyBean

import tv.douyu.user.manager.UserInfoManager

class RafResultDialog : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The title bar is removed and the window background made transparent before the layout is
        // inflated; the non-null assertions throw if the fragment is shown without a dialog.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(0x00000000))
        // Back presses and outside taps do not close it, so only the close icon or the result
        // button can dismiss it.
        isCancelable = false
        return inflater.inflate(R.layout.dialog_raf_result, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the arguments or the key are missing, this is null; the nullable cast below keeps it,
        // so the prize text shows nulls and the loss branch runs.
        val rafInfoBean = arguments?.getSerializable("result")

        requireView().findViewById<ImageView>(R.id.raf_close).setOnClickListener { dismiss() }
        //奖品提示文本
        val rafInfo = rafInfoBean as LotteryDetailsBean?
        val prizeView: TextView = requireView().findViewById(R.id.raf_prize)
        val rst: String = requireContext().resources.getString(R.string.raf_prize_hint)
        // The hint string's placeholders are filled with the prize first and then prize_num.
        var txt: String = String.format(rst, rafInfo?.prize, rafInfo?.prize_num)
        prizeView.text = txt
        //中奖
        if (rafInfo?.luckyList?.any { v -> v.uid == UserInfoManager.instance.uid } == true) {
            val result: TextView = requireView().findViewById(R.id.raf_result)
            result.text = requireContext().resources.getString(R.string.raf_success)
            val resultHint: TextView = requireView().findViewById(R.id.raf_result_hint)
            resultHint.text = requireContext().resources.getString(R.string.raf_success_hint)
            val resultBtn: TextView = requireView().findViewById(R.id.raf_result_btn)
            resultBtn.text = requireContext().resources.getString(R.string.raf_success_btn)
            // On a win there is no winner list to show, so the button just closes the dialog.
            requireView().findViewById<TextView>(R.id.raf_result_btn).setOnClickListener {
                dismiss()
            }
        }
        //未中奖
        else {
            val result: TextView = requireView().findViewById(R.id.raf_result)
            result.text = requireContext().resources.getString(R.string.raf_failed)
            val resultHint: TextView = requireView().findViewById(R.id.raf_result_hint)
            resultHint.text = requireContext().resources.getString(R.string.raf_failed_hint)
            val resultBtn: TextView = requireView().findViewById(R.id.raf_result_btn)
            resultBtn.text = requireContext().resources.getString(R.string.raf_see_winners)
            // The winner grid is built only when the user asks for it, by swapping panel
            // visibility and then filling the list.
            requireView().findViewById<TextView>(R.id.raf_result_btn).setOnClickListener {
                requireView().findViewById<LinearLayout>(R.id.raf_result_info).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.raf_winner_list).visibility = View.VISIBLE
                showWinnerList(rafInfo?.luckyList)
            }
        }

    }

    private fun showWinnerList(list:List<LotteryLuckyBean>?){
        // A grid with two columns, so winners are laid out two per row.
        requireView().findViewById<RecyclerView>(R.id.raf_winner_list).layoutManager = GridLayoutManager(requireContext(), 2)
        val adapter: RafWinnerAdapter = RafWinnerAdapter(R.layout.item_raf_winner)
        adapter.setNewData(list)
        // The library shows this view in place of rows when the list has no items, which also
        // covers a null list.
        adapter.setEmptyView(LayoutInflater.from(requireContext()).inflate(R.layout.emptyview_raf_winner, null))
        adapter.bindToRecyclerView(requireView().findViewById(R.id.raf_winner_list))
    }
}
