/*
 * Forwards a tap on a banner page to the adapter's jumpDetail, passing the banner row's position
 * and the banner.
 */
package tv.douyu.news.adapter

import android.view.View

/**
 * 接收Banner点击事件
 */
internal class BannerClickListener(val holder: BannerItemHolder) : View.OnClickListener {

    override fun onClick(v: View?) {
        holder.creator.adapter.run {
            jumpDetail(mContext, holder.creator.holder.adapterPosition, null, holder.creator.banner, "资源包")
        }
    }
}
