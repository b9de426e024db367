/*
 * Shows a list of BonusDetailsBean rows that grows as items are added. Each row shows the time as
 * MM/dd HH:mm, then either a pink success line with the amount or a gray failure line. Only the
 * last row has its divider hidden.
 */
package tv.douyu.features.interlocution

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.tv.qie.R
import com.tencent.tv.qie.util.NumberUtils
import tv.douyu.base.BaseViewHolder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 *@desc: 奖励明细列表适配器
 */
class BonusAdapter(private val context: Context) : RecyclerView.Adapter<BaseViewHolder>() {

    private val datas by lazy { ArrayList<BonusDetailsBean>() }
    private val sf by lazy { SimpleDateFormat("MM/dd HH:mm", Locale.CHINA) }

    /**
     * Appends without clearing, so adding the same beans twice shows them twice.
     */
    fun addDatas(beans: List<BonusDetailsBean>) {
        this.datas.addAll(beans)
        notifyDataSetChanged()
    }

    /**
     * The layout is inflated with a null parent, so the root's layout_ attributes are ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder = BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_bonus_details, null))

    override fun getItemCount(): Int = datas.size

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // time is multiplied by 1000 to get milliseconds, so 1500000000 becomes 1500000000000. It
        // is formatted in the default time zone.
        val bean = datas[position]
        (holder.itemView.findViewById<View>(R.id.time) as TextView).text = sf.format(Date(bean.time.toLong() * 1000))
        // result 1 is shown as a success. When type is 1 the value is shown with 元; any other type
        // formats the value through NumberUtils.numberFormatW and shows it with 乐币.
        if (bean.result == 1) {
            (holder.itemView.findViewById<View>(R.id.result) as TextView).setTextColor(context.resources.getColor(tv.douyu.base.R.color.color_pink))
            (holder.itemView.findViewById<View>(R.id.result) as TextView).text = "成功 +${if (bean.type == 1) "${bean.value}元" else "${NumberUtils.numberFormatW(bean.value.toDouble())}乐币"}"
        } else {
            (holder.itemView.findViewById<View>(R.id.result) as TextView).setTextColor(context.resources.getColor(com.torvevia.task.R.color.color_text_gray_15))
            (holder.itemView.findViewById<View>(R.id.result) as TextView).text = "失败"
        }
        // addDatas refreshes every row, so the previous last row is rebound and gets its divider
        // back.
        if (position == datas.size - 1) {
            holder.itemView.findViewById<View>(R.id.divider).visibility = View.GONE
        } else {
            holder.itemView.findViewById<View>(R.id.divider).visibility = View.VISIBLE
        }
    }

}
