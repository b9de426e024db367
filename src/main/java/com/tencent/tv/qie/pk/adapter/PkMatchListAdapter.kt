/*
 * Binds one match entry into a list row: name, status icon, start-to-end time line, join button
 * image and visibility, and rules text. The join button is registered as a child click target, so
 * joining is handled by the adapter's item-child-click listener rather than the row click.
 */
package com.tencent.tv.qie.pk.adapter

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tencent.tv.qie.pk.R
import com.tencent.tv.qie.pk.bean.GamePkListItemBean
import com.tencent.tv.qie.util.DateUtils

class PkMatchListAdapter : BaseQuickAdapter<GamePkListItemBean, BaseViewHolder>(R.layout.pk_recycle_item_match) {
    override fun convert(helper: BaseViewHolder?, item: GamePkListItemBean?) {
        helper?.setText(R.id.tv_match_name,item?.matchName)
        val ivStatus = helper?.getView<View>(R.id.pk_status) as ImageView
        // Only statuses 0 to 3 set an icon. Any other value leaves whatever image a recycled row
        // last showed.
        when(item?.matchStatus) {
            0 -> ivStatus.setImageResource(R.drawable.pk_not_start)
            1 -> ivStatus.setImageResource(R.drawable.pk_prepare)
            2 -> ivStatus.setImageResource(R.drawable.pk_ongoing)
            3 -> ivStatus.setImageResource(R.drawable.pk_finish)
        }
        // The !! throws if the item or its st is null. After that, item is smart-cast, so item.et
        // needs no safe call.
        helper?.setText(R.id.tv_match_time,"比赛时间："+ DateUtils.getTimeDateHm(item?.st!!) + " ~ " +
            DateUtils.getTimeDateHm(item.et))
        val btn = helper?.getView<View>(R.id.btn_join_match) as ImageButton
        when(item?.joinType) {
            1 -> btn.setImageResource(R.drawable.img_btn_host_pk)
            2 -> btn.setImageResource(R.drawable.img_btn_join_pk)
        }
        // the join button shows for running matches, or for hosts while the match is preparing
        if (item?.matchStatus == 2) {
            (helper?.getView<View>(R.id.btn_join_match) as ImageButton).visibility = View.VISIBLE
        } else {
            // For example, joinType 1 with matchStatus 1 shows the button. joinType 2 with
            // matchStatus 1, or any joinType with status 0 or 3, hides it.
            if (item?.joinType == 1 && item.matchStatus == 1) {
                (helper?.getView<View>(R.id.btn_join_match) as ImageButton).visibility = View.VISIBLE
            } else {
                (helper?.getView<View>(R.id.btn_join_match) as ImageButton).visibility = View.GONE
            }
        }
        helper?.setText(R.id.tv_match_rules,item?.desc)
        helper?.addOnClickListener(R.id.btn_join_match)
    }
}
