/*
 * Supplies rows for the PK search result list: the adapter holds PKAnchorBean items and hands each
 * row's binding to the owning PKSearchFragment, so row layout logic lives in that fragment.
 */
package tv.douyu.giftpk.rtcpk

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

import tv.douyu.base.adapter.AbstractCommonSingleTypeAdapter
import tv.douyu.base.adapter.RecyclerViewHolder
import tv.douyu.giftpk.bean.PKAnchorBean

class PKSearchResultListAdapter(manager: LinearLayoutManager?, val fragment: PKSearchFragment, context: Context?, layoutResId: Int) : AbstractCommonSingleTypeAdapter<PKAnchorBean>(context, layoutResId, manager) {
    override fun convert(holder: RecyclerViewHolder, item: PKAnchorBean) {
        fragment.bindResultItem(holder, item)
    }
}
