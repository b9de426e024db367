/*
 * Binds one row of a card list used to pick a card for a scheme. Each row shows the card name and
 * its expiry date, and the card type together with schemePrice decides whether the use button is
 * active. Type "1" cards work only when schemePrice is 28 or 58, while every other type is always
 * usable. A click on an active button hands the card to the listener set through
 * setCardSelectedListener.
 */
package com.torvevia.leguess.preferential

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.torvevia.tv.leguess.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.text.SimpleDateFormat
import java.util.Date

class LeguessCardDailogAdapter :
    BaseQuickAdapter<CardInfoBean, BaseViewHolder>(R.layout.item_leguess_card_simple) {

    private var cardSelectedListener: ((bean: CardInfoBean) -> Unit)? = null
    /**
     * Must be set before rows are bound; a later change only shows on rows bound afterwards.
     */
    var schemePrice: Int = 0

    fun setCardSelectedListener(listener: (bean: CardInfoBean) -> Unit) {
        cardSelectedListener = listener
    }

    override fun convert(helper: BaseViewHolder, bean: CardInfoBean) {
        helper.getView<TextView>(R.id.card_name).text = bean.name

        val simpleDateFormat = SimpleDateFormat("yyyy.MM.dd")
        // expire_time is in seconds and is multiplied by 1000 because Date takes milliseconds; the
        // date is formatted in the device's default time zone.
        val strData = if (bean.card_type == "1") {
            ("此卡可查看28、58鹅肝档方案 \n有效期至" +
                    simpleDateFormat.format(Date(bean.expire_time.toLong() * 1000)))
        } else {
            "有效期至" + simpleDateFormat.format(Date(bean.expire_time.toLong() * 1000))
        }
        helper.setText(R.id.hint, strData)
        val btn = helper.getView<TextView>(R.id.btn_use)



        // Every branch sets text, size, colors, background and click listener because rows are
        // recycled, so a row that was disabled earlier must not keep its old state, and the same
        // holds in reverse.
        if (bean.card_type == "1") {
            if (schemePrice == 28 || schemePrice == 58) {
                helper.getView<TextView>(R.id.card_name).setTextColor(
                    ContextCompat.getColor(mContext, R.color.pk_text_black)
                )
                btn.text = "立即使用"
                btn.textSize = 13F
                btn.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                btn.background = ContextCompat.getDrawable(mContext, R.drawable.pink_bg_4)
                btn.setOnClickListener { v ->
                    cardSelectedListener?.invoke(bean)
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            } else {
                helper.getView<TextView>(R.id.card_name).setTextColor(
                    ContextCompat.getColor(mContext, R.color.pk_text_grey)
                )
                btn.text = "此价位方案\n不可使用该彩经卡"
                btn.textSize = 12F
                btn.setTextColor(ContextCompat.getColor(mContext, R.color.pk_text_grey))
                // Clearing the background and the listener leaves the button inert for this price.
                btn.background = null
                btn.setOnClickListener(null)
            }
        } else if (bean.card_type != "1") {
            helper.getView<TextView>(R.id.card_name).setTextColor(
                ContextCompat.getColor(mContext, R.color.pk_text_black)
            )
            btn.text = "立即使用"
            btn.textSize = 13F
            btn.setTextColor(ContextCompat.getColor(mContext, R.color.white))
            btn.background = ContextCompat.getDrawable(mContext, R.drawable.pink_bg_4)
            btn.setOnClickListener { v ->
                cardSelectedListener?.invoke(bean)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

        }

    }
}
