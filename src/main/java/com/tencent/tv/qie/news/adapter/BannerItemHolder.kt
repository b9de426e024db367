/*
 * Binds one banner page inside a news list row to a layout with a cover image, a title and a play
 * icon. The banner library calls createView first, which inflates the layout and caches its views,
 * and then calls UpdateUI for each page. Because view is lateinit, calling UpdateUI before
 * createView would throw.
 */
package com.tencent.tv.qie.news.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bigkoo.convenientbanner.ConvenientBanner
import com.bigkoo.convenientbanner.holder.Holder
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.tv.qie.R
import com.tencent.tv.qie.news.bean.NewsImageBean

class BannerItemHolder :Holder<NewsImageBean>{
    private lateinit var adapter: NewsListAdapter
    private lateinit var holder: BaseViewHolder
    private lateinit var banner: ConvenientBanner<NewsImageBean>
    private lateinit var view: View
    private var cover: SimpleDraweeView?=null
    private var title: TextView?=null
    private var playIcon: ImageView?=null
    constructor(adapter: NewsListAdapter, holder: BaseViewHolder, banner:ConvenientBanner<NewsImageBean>){
        this.adapter = adapter
        this.holder = holder
        this.banner = banner
    }
    override fun UpdateUI(context: Context?, position: Int, data: NewsImageBean?) {
        cover?.setImageURI(data?.img_default)
        title?.text = data?.title
        // This reads as (data non-null and type 5) or type 7, so the icon shows for types 5 and 7
        // and hides for null data or any other type.
        if(data != null && data.type == 5 || data?.type == 7){
            playIcon?.setVisibility(View.VISIBLE)
        }else{
            playIcon?.setVisibility(View.GONE)
        }
        // The click reads the row's adapterPosition at click time, not the page position, so every
        // page of one banner passes the same position to jumpDetail, along with the banner itself.
        view.setOnClickListener(View.OnClickListener {
            adapter .jumpDetail(adapter.recyclerView.context, holder.adapterPosition, null, banner, "资源包");
        })
    }

    override fun createView(context: Context?): View {
        view = View.inflate(context,R.layout.item_news_banner_item,null)
        cover = view.findViewById(R.id.news_cover)
        title = view.findViewById(R.id.tv_title)
        playIcon = view.findViewById(R.id.play_icon)
        return view
    }
}
