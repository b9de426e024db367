/*
 * Renders one banner page: createView inflates and caches the views, then UpdateUI binds a
 * NewsImageBean's cover, title and play icon and attaches a click listener.
 */
package tv.douyu.news.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bigkoo.convenientbanner.holder.Holder
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.tv.qie.R
import tv.douyu.news.bean.NewsImageBean

/**
 * Banner条目Holder
 */
class BannerItemHolder internal constructor(internal val creator: BannerHolderCreator) : Holder<NewsImageBean> {

    /**
     * Set only in createView and read in UpdateUI, so createView must run first or the lateinit
     * access throws.
     */
    private lateinit var view: View
    private var coverView: SimpleDraweeView? = null
    private var titleView: TextView? = null
    private var playIconView: ImageView? = null

    override fun UpdateUI(context: Context?, position: Int, bean: NewsImageBean?) {
        coverView?.setImageURI(bean?.img_default)
        titleView?.text = bean?.title

        // Types 5 and 7 show the play icon; any other type, or a null bean, hides it.
        if ((bean?.type == 5) || (bean?.type == 7)) {
            playIconView?.visibility = View.VISIBLE
        } else {
            playIconView?.visibility = View.GONE
        }

        // A new listener is attached on every bind and replaces the previous one.
        view.setOnClickListener(BannerClickListener(this))
    }

    override fun createView(context: Context?): View {
        view = View.inflate(context, R.layout.item_news_banner_item, null)
        coverView = view.findViewById(R.id.news_cover)
        titleView = view.findViewById(com.torvevia.task.R.id.tv_title)
        playIconView = view.findViewById(R.id.play_icon)
        return view
    }
}
