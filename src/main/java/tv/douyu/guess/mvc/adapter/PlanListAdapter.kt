/*
 * Binds each list item, cast to GuessSchemeBean, into the GuessSchemeView with id scheme_view by
 * passing it the bean and then calling setLineGone on that same view.
 */
package tv.douyu.guess.mvc.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tencent.tv.qie.R
import tv.douyu.guess.GuessSchemeView
import com.torvevia.leguess.bean.GuessSchemeBean

class PlanListAdapter(layoutResId: Int) : BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, null) {
    public override fun convert(holder: BaseViewHolder, o: Any?) {
        // An item that is not a GuessSchemeBean throws here, while a null item is passed on to
        // setData.
        bindSchemeItem(holder, o as GuessSchemeBean?)
    }

    protected fun bindSchemeItem(holder: BaseViewHolder?, bean: GuessSchemeBean?) {
        holder?.getView<GuessSchemeView>(R.id.scheme_view)?.setData(bean)
        holder?.getView<GuessSchemeView>(R.id.scheme_view)?.setLineGone()
    }
}
