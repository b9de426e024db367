/*
 * Page holder for a ConvenientBanner carousel: createView builds the image view once per page, and
 * UpdateUI reloads its image for each position.
 */
package tv.douyu.news.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.bigkoo.convenientbanner.holder.Holder
import com.facebook.drawee.view.SimpleDraweeView
import tv.douyu.news.bean.NewsImageBean

/**
 * 新闻列表里视频轮播的一页：显示封面图，点击交给所在的列表项
 */
class BannerViewHolder(private val itemView: ViewGroup) : Holder<NewsImageBean> {

    /**
     * lateinit: UpdateUI must only run after createView has assigned this, or the access throws.
     */
    private lateinit var imageView: SimpleDraweeView

    override fun createView(context: Context): View {
        imageView = SimpleDraweeView(context)
        // Forwarding to the row's performClick makes a tap on any banner page act as a tap on the
        // whole list item.
        imageView.setOnClickListener { itemView.performClick() }
        return imageView
    }

    override fun UpdateUI(context: Context, position: Int, data: NewsImageBean) {
        imageView.setImageURI(data.img_default)
    }
}
