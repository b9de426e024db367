/*
 * Fills each row of the user's card list from a CardInfoBean. Status "2" marks a card as expired,
 * "1" as used, and any other value as usable. card_type "1" selects one image set and every other
 * type the reduce-card images. Used and expired rows get a grey image, grey name text and a stamp
 * overlay. The hint line comes from formatExpireText.
 */
package com.torvevia.leguess.preferential

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseViewHolder
import com.torvevia.leguess.BaseLoginEmptyGuaidAdapter
import com.torvevia.tv.leguess.R
import java.text.SimpleDateFormat
import java.util.Date

class LeguessUserCardListAdapter :
    BaseLoginEmptyGuaidAdapter<CardInfoBean>(R.layout.item_leguess_card) {

    override fun convert(helper: BaseViewHolder?, item: CardInfoBean?) {

        // Both flags are computed before the null check, so a null item yields false for both.
        val isExpired = item?.status == "2"
        val isUsed = item?.status == "1"

        // A null holder or item leaves the row as it was.
        if (helper != null && item != null) {
            // Expired and used cards share the same grey drawable; only a usable card gets the
            // coloured one.
            if (item.card_type == "1") {
                if (isExpired) {
                    helper.getView<AppCompatImageView>(R.id.iv_card)
                        .setImageResource(R.drawable.legess_card_gray)
                } else if (isUsed) {
                    helper.getView<AppCompatImageView>(R.id.iv_card)
                        .setImageResource(R.drawable.legess_card_gray)
                } else {
                    helper.getView<AppCompatImageView>(R.id.iv_card)
                        .setImageResource(R.drawable.leguess_card_ic)
                }
            } else {
                //减法卡
                if (isExpired) {
                    helper.getView<AppCompatImageView>(R.id.iv_card)
                        .setImageResource(R.drawable.leguess_reduce_card_gray)
                } else if (isUsed) {
                    helper.getView<AppCompatImageView>(R.id.iv_card)
                        .setImageResource(R.drawable.leguess_reduce_card_gray)
                } else {
                    helper.getView<AppCompatImageView>(R.id.iv_card)
                        .setImageResource(R.drawable.leguess_reduce_card)
                }
            }
            val tvName = helper.getView<TextView>(R.id.tv_card_name)
            tvName.text = item.name
            if (isExpired || isUsed) {
                tvName.setTextColor(ContextCompat.getColor(mContext, R.color.pk_text_grey))
            } else {
                tvName.setTextColor(ContextCompat.getColor(mContext, R.color.pk_text_black))
            }
            // expire_time and card_type are asserted non-null, so a bean missing either throws
            // while the row binds.
            helper.setText(R.id.card_hint, formatExpireText(item.expire_time!!, item.card_type!!))
            val ivOverDate = helper.getView<AppCompatImageView>(R.id.iv_over_date)
            // Every branch sets the overlay's visibility, so a recycled row never keeps a stamp
            // from its previous card.
            if (isExpired) {
                ivOverDate.visibility = View.VISIBLE
                ivOverDate.setImageResource(R.drawable.leguess_card_over_date)
            } else if (isUsed) {
                ivOverDate.visibility = View.VISIBLE
                ivOverDate.setImageResource(R.drawable.leguess_card_has_use)
            } else {
                ivOverDate.visibility = View.GONE
            }
        }
    }

    /**
     * expireText is parsed as seconds and multiplied by 1000 to get milliseconds for Date: "86400"
     * becomes 86400000 ms. Non-numeric text throws NumberFormatException. Type "1" puts an extra
     * line before the validity date; other types get only the date line. The date uses the default
     * locale and time zone.
     */
    fun formatExpireText(expireText: String, cardType: String): String {
        val format = SimpleDateFormat("yyyy.MM.dd")
        return if (cardType == "1") "此卡可查看28、58鹅肝档方案 \n有效期至${format.format(Date(expireText.toLong() * 1000))}"
        else "有效期至${format.format(Date(expireText.toLong() * 1000))}"

    }
}
