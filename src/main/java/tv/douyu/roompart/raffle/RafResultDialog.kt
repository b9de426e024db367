/*
 * Shows a raffle's outcome in a dialog that cannot be cancelled, reading a serialized RaffEndBean
 * from the "result" argument. onCreateView removes the title bar and background and inflates the
 * layout. onViewCreated fills in the prize line and chooses the win or lose texts by looking for a
 * RafWinnerBean that holds the current user's nickname in the winner list. On a loss, the main
 * button swaps the result panel for a winner grid that setupWinnerList builds.
 */
package tv.douyu.roompart.raffle

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import com.evmeto.lib.xdanmuku.bean.RafWinnerBean
import com.evmeto.lib.xdanmuku.bean.RaffEndBean
import com.tencent.tv.qie.R

import kotlinx.android.synthetic.main.dialog_raf_result.*

import tv.douyu.user.manager.UserInfoManger

class RafResultDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The title feature is requested here, before the content view is returned, because a
        // window feature must be requested before content is added.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The back key and taps outside cannot close the dialog, so it closes only through
        // raf_close or the win button's dismiss.
        isCancelable = false
        return inflater.inflate(R.layout.dialog_raf_result,container)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val result = arguments?.getSerializable("result")

        raf_close.setOnClickListener {
            dismiss()
        }

        val raffEnd = result as RaffEndBean?
        raf_prize.text = String.format(context!!.resources.getString(R.string.raf_prize_hint),raffEnd?.prize,raffEnd?.prize_num)

        // The current user counts as a winner when a winner with the same nickname is listed
        val bean = RafWinnerBean()
        bean.nickname = UserInfoManger.getInstance().getUserInfoElemS("nickname")

        // The `== true` check turns a null result or a null winner list into false, so those cases
        // take the lose branch.
        if (raffEnd?.win_user_info?.contains(bean) == true) {
            raf_result.text = context!!.resources.getString(R.string.raf_success)
            raf_result_hint.text = context!!.resources.getString(R.string.raf_success_hint)
            raf_result_btn.text = context!!.resources.getString(R.string.raf_success_btn)
            raf_result_btn.setOnClickListener {
                dismiss()
            }
        } else {
            raf_result.text = context!!.resources.getString(R.string.raf_failed)
            raf_result_hint.text = context!!.resources.getString(R.string.raf_failed_hint)
            raf_result_btn.text = context!!.resources.getString(R.string.raf_see_winners)
            raf_result_btn.setOnClickListener {
                // Each tap hides the result panel, shows the list, and builds a fresh adapter for
                // it.
                raf_result_info.visibility = View.GONE
                raf_winner_list.visibility = View.VISIBLE
                setupWinnerList(raffEnd)
            }
        }
    }

    /**
     * Lays the winners out in two columns and sets an empty-view layout for when there are none;
     * the adapter is bound only after its data and empty view are set.
     */
    private fun setupWinnerList(bean: RaffEndBean?) {
        raf_winner_list.layoutManager = GridLayoutManager(context, 2)
        val adapter = RafWinnerAdapter(R.layout.item_raf_winner)
        adapter.setNewData(bean?.win_user_info)
        adapter.emptyView = LayoutInflater.from(context).inflate(R.layout.emptyview_raf_winner, null)
        adapter.bindToRecyclerView(raf_winner_list)
    }



}
