/*
 * Binds each raffle winner bean to a list row: the nickname goes into user_name, and the icon from
 * BitmapUtil.getPicID for the winner's level goes into user_level.
 */
package tv.douyu.roompart.raffle

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evmeto.lib.xdanmuku.bean.RafWinnerBean
import com.tencent.tv.qie.R
import tv.douyu.misc.util.BitmapUtil

class RafWinnerAdapter(private val layoutResId: Int) : BaseQuickAdapter<RafWinnerBean, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder?, item: RafWinnerBean?) {
        convertWinner(helper, item)
    }

    /**
     * A null helper skips binding, while a null item still passes a null nickname and a null level
     * through.
     */
    protected fun convertWinner(helper: BaseViewHolder?, item: RafWinnerBean?) {
        helper?.setText(R.id.user_name, item?.nickname)
        helper?.getView<ImageView>(R.id.user_level)?.setImageResource(BitmapUtil.getPicID(item?.level))
    }



}
