/*
 * Binds game category items in a list. Each cell gets a fixed 58dp icon, an icon image and a name.
 * Tapping a cell opens ClassifyLiveActivity with the item packed into an Intent.
 */
package tv.douyu.home.index.live.adapter

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.tv.qie.R
import com.tencent.tv.qie.util.Util

import tv.douyu.home.index.live.activity.ClassifyLiveActivity
import tv.douyu.home.live.bean.GameTypeBean

/**
 * 全部直播分类
 */
class AllLiveCateAdapter : BaseItemDraggableAdapter<GameTypeBean, BaseViewHolder>(R.layout.item_game_classify, null) {

    /**
     * Binding is delegated so the same logic sits in bindCateView.
     */
    override fun convert(helper: BaseViewHolder?, bean: GameTypeBean?) {
        bindCateView(helper, bean)
    }



    /**
     * With a null helper every step is skipped through safe calls. With a null bean the icon URI
     * and name are set to null.
     */
    protected fun bindCateView(helper: BaseViewHolder?, bean: GameTypeBean?) {
        var lp: ViewGroup.LayoutParams? = null
        if (helper != null) {
            lp = helper?.getView<SimpleDraweeView>(R.id.iv_classify)?.layoutParams
        }
        // The icon's size in the layout is replaced with a 58dp square on every bind.
        lp?.width = Util.dip2px(mContext, 58f).toInt()
        lp?.height = Util.dip2px(mContext, 58f).toInt()
        helper?.getView<SimpleDraweeView>(R.id.iv_classify)?.layoutParams = lp

        helper?.getView<SimpleDraweeView>(R.id.iv_classify)?.setImageURI(bean?.icon60Url)
        helper?.getView<TextView>(R.id.tv_classify_name)?.text = bean?.tagName

        helper?.getView<RelativeLayout>(R.id.rl_cate)?.setOnClickListener {
            val intent = Intent()
            val cateInfo = Bundle()
            // The bean is wrapped in a Bundle under "cate_info", and that Bundle goes into the
            // Intent under "cate_bundle". The bean is captured at bind time.
            cateInfo.putSerializable("cate_info", bean)
            intent.putExtra("cate_bundle", cateInfo)
            ClassifyLiveActivity.jumpClassifyAct(intent)
        }

    }

}
