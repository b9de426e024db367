/*
 * Renders each bonus record as a list row: a formatted time and a result line whose color and text
 * depend on whether the attempt succeeded and which reward type it carried. convert only delegates
 * to convertBean, which looks up the row's views by id on every bind.
 */
package tv.douyu.features.interlocution

import android.content.Context
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tencent.tv.qie.R
import com.tencent.tv.qie.util.NumberUtils

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

class BonusDetailsAdapter(layoutRes: Int, datas: ArrayList<BonusDetailsBean>, private val context: Context) : BaseQuickAdapter<BonusDetailsBean, BaseViewHolder>(layoutRes, datas) {

    /**时间格式化**/
    private val sf by lazy { SimpleDateFormat("MM-dd HH:mm") }

    override fun convert(helper: BaseViewHolder, item: BonusDetailsBean) {
        convertBean(helper, item)
    }

    protected fun convertBean(holder: BaseViewHolder, bean: BonusDetailsBean) {
        // bean.time is parsed as seconds and scaled to milliseconds, so "1600000000" becomes
        // Date(1600000000000); a non-numeric string makes toLong throw.
        holder.itemView.findViewById<TextView>(R.id.time).text = sf.format(Date(bean.time.toLong() * 1000))
        if (bean.result == 1) {
            holder.itemView.findViewById<TextView>(R.id.result).setTextColor(context.resources.getColor(tv.douyu.base.R.color.color_pink))
            // Type 1 shows the value as given with a yuan suffix, while any other type formats it
            // with numberFormatW after parsing it as a double.
            holder.itemView.findViewById<TextView>(R.id.result).text = "成功 +".plus(if (bean.type == 1) "${bean.value}元" else "${NumberUtils.numberFormatW(bean.value.toDouble())}乐币")
        } else {
            holder.itemView.findViewById<TextView>(R.id.result).setTextColor(context.resources.getColor(com.torvevia.task.R.color.color_text_gray_15))
            holder.itemView.findViewById<TextView>(R.id.result).text = "失败"
        }
    }
}
