/*
 * Binds each GuessPlayBean to an item_guess_play card: nickname, preview image, formatted online
 * count, room name and an optional scheme-count badge. It also sets a click on the preview that
 * opens the player through ARouterNavigationManager. The player receives the room id, show style,
 * a fixed source label, the row position and the category type.
 */
package com.torvevia.leguess.live

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.torvevia.leguess.bean.GuessPlayBean
import com.torvevia.tv.leguess.R
import com.tencent.tv.qie.util.ARouterNavigationManager

class GuessPlayListAdapter :
    BaseQuickAdapter<GuessPlayBean, BaseViewHolder>(R.layout.item_guess_play) {
    override fun convert(helper: BaseViewHolder?, item: GuessPlayBean?) {
        helper?.apply {
            setText(R.id.author, item?.nickname)
            val previewIv = getView<SimpleDraweeView>(R.id.preview_iv)
            previewIv.setImageURI(item?.room_icon)
            // The `!!` throws a NullPointerException if a null item reaches this point.
            val online_num = item!!.online_num
            // Counts above 10000 are shown in units of ten thousand with one decimal, so 123456
            // becomes "12.3万". Exactly 10000 still prints as "10000".
            if (online_num > 1_0000) {
                setText(R.id.online, "%2.1f".format(online_num / 10000.0) + "万")
            } else {
                setText(R.id.online, online_num.toString())
            }
            setText(R.id.room_name, item.room_name)
            // scheme_num is compared as a string; only the exact text "0" hides the badge, and any
            // other value is shown followed by "个方案".
            if (item.scheme_num == "0") {
                getView<TextView>(R.id.icon_flag).visibility = View.GONE
            } else {
                getView<TextView>(R.id.icon_flag).visibility = View.VISIBLE
                setText(R.id.icon_flag, "${item.scheme_num}个方案")
            }
            // adapterPosition is read when the click happens, not when the row is bound, so it
            // reflects the row's position at click time.
            getView<ConstraintLayout?>(R.id.cl_preview)?.setOnClickListener {
                ARouterNavigationManager.instance.goToPlayerActivity(
                    item.room_id,
                    item.show_style,
                    "彩经直播",
                    adapterPosition,
                    item.cate_type
                )

            }
        }

    }
}
