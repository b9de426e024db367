/*
 * Lists anchor guess entries in a RecyclerView, one row per AnchorGuessBean. Each row shows the
 * anchor's avatar, name and day above a nested vertical list of subjects drawn by
 * GuessCompetitionAdapter. setData replaces the whole backing list and redraws every row, so
 * callers pass the full set each time. Tapping anywhere on a row opens that entry's room through
 * openRoom.
 */
package tv.douyu.control.adapter

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.tencent.tv.qie.R

import kotlinx.android.synthetic.main.item_anchor_guess_center.view.*

import tv.douyu.control.api.APIHelper
import tv.douyu.guess.mvc.adapter.GuessCompetitionAdapter
import tv.douyu.misc.util.SwitchUtil
import tv.douyu.model.bean.AnchorGuessBean

class AnchorGuessAdapter(val context: Context) : RecyclerView.Adapter<AnchorGuessAdapter.ViewHolder>() {
    /**
     * The adapter owns this list; setData copies the elements in, so later edits to the caller's
     * list do not reach the rows.
     */
    private var guessList = ArrayList<AnchorGuessBean>()

    fun setData(list: List<AnchorGuessBean>) {
        guessList.clear()
        guessList.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_anchor_guess_center, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = guessList[position]

        holder.view.anchor_head.setImageURI(APIHelper.getUSerAvatarUrl(bean.create_uid))
        holder.view.anchor_name.text = bean.nickname
        // A new layout manager and child adapter are built on every bind, so a recycled row never
        // keeps the subjects of the entry it showed before.
        holder.view.subject_list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val adapter = GuessCompetitionAdapter(context, true, bean.room_id, bean.cate_type)
        adapter.live(true)
        adapter.setDatas(bean.subject_info)
        holder.view.subject_list.adapter = adapter
        holder.view.setOnClickListener { openRoom(bean.room_id) }
        holder.view.subject_list.isNestedScrollingEnabled = false
        // Only the first row hides its divider; positions 1, 2 and later show it. Both branches
        // are needed because recycled holders keep their last visibility.
        if (position == 0){
            holder.view.gray_divider.visibility = View.GONE
        } else {
            holder.view.gray_divider.visibility = View.VISIBLE
        }
        holder.view.guess_date.text = bean.day
    }

    override fun getItemCount(): Int {
        return guessList.size
    }

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    /**
     * Builds an intent marked as coming from the guess center with the room id, then hands it to
     * SwitchUtil.play.
     */
    private fun openRoom(roomId: String) {
        val intent = Intent()
        intent.putExtra("from_guess_center", true)
        intent.putExtra("roomId", roomId)
        SwitchUtil.play("1", intent, "主播乐答", -1)
    }
}
