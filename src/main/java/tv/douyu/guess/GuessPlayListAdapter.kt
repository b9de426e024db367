/*
 * Binds each row of the guess-play list: convert casts the untyped item to GuessPlayBean and
 * passes it to fillItem. fillItem fills in the author, preview image, viewer count, room name and
 * scheme badge, then sets a click on the preview that starts playback of that room.
 */
package tv.douyu.guess

import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.tv.qie.R

import tv.douyu.misc.util.SwitchUtil
import tv.douyu.model.bean.GuessPlayBean

class GuessPlayListAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_guess_play, null) {
    /**
     * Items are held as Any, so every item in this adapter must be a GuessPlayBean for this cast
     * to succeed.
     */
    public override fun convert(holder: BaseViewHolder?, o: Any?) {
        fillItem(holder, o as GuessPlayBean?)
    }

    protected fun fillItem(holder: BaseViewHolder?, t: GuessPlayBean?) {
        holder?.apply {
            setText(R.id.author, t?.nickname)
            val preView = holder?.getView<SimpleDraweeView>(R.id.preview_iv)
            preView!!.setImageURI(t?.room_icon)
            // above 100,000 viewers the count is shown in units of ten thousand
            if (t!!.online_num > 10 * 10000) {
                // For example, 123456 viewers becomes 12.3456 after dividing by 10000, which
                // formats as "12.3万".
                setText(R.id.online, "${String.format("%2.1f", (t.online_num.toDouble() / 10000))}万")
            } else {
                setText(R.id.online, t.online_num.toString())
            }
            setText(R.id.room_name, t.room_name)
            // A scheme count of exactly "0" hides the badge; any other value shows it with the
            // count.
            if (t.scheme_num == "0") {
                holder.getView<TextView>(R.id.icon_flag).visibility = View.GONE
            } else {
                holder.getView<TextView>(R.id.icon_flag).visibility = View.VISIBLE
                setText(R.id.icon_flag, "${t.scheme_num}个方案")
            }
            holder.getView<ConstraintLayout>(R.id.cl_preview)?.setOnClickListener {
                val bundle = Bundle()
                bundle.apply {
                    putString("roomId", t.room_id)
                    putString("cate_type", t.cate_type)
                }
                // adapterPosition is read when the click happens, not when the row was bound, so
                // it reflects the row's current position.
                SwitchUtil.play(t.show_style, bundle, "彩经直播", holder.adapterPosition)
            }
        }

    }
}
