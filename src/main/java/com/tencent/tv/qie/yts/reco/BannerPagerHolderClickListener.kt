/*
 * Passes a clicked banner page's bean and its index to the holder adapter's ad callback, if one is
 * set.
 */
package com.tencent.tv.qie.yts.reco

import android.view.View

import com.tencent.tv.qie.yts.bean.YtsBannerBean

internal class BannerPagerHolderClickListener(private val holder: YtsRecoAdapter.BannerPagerHolder, private val recoBean: YtsBannerBean, private val i: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.adapter.mAdListener?.let { it(recoBean, i) }
    }

}
