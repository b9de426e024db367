/*
 * Creates a page holder for each banner page and carries the adapter, the row's view holder and
 * the banner, so each page holder and its click listener can reach them.
 */
package tv.douyu.news.adapter

import com.bigkoo.convenientbanner.ConvenientBanner
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Banner填充父Holder
 */
internal class BannerHolderCreator(val adapter: NewsListAdapter,
                                   val holder: BaseViewHolder,
                                   val banner: ConvenientBanner<*>) : CBViewHolderCreator<Any> {

    override fun createHolder(): BannerItemHolder {
        return BannerItemHolder(this)
    }
}
