/*
 * Shows the draw history of the two magic boxes in a pager with a tab strip. initUI builds one
 * child fragment per box, tells each which box it shows through the isEGan flag, and binds the
 * pager to the titles in the same order.
 */
package com.torvevia.magicbox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.ui.SimpleViewpagerAdapter
import net.lucode.hackware.magicindicator.MagicIndicator
import tv.douyu.base.util.IndicatorUtil

/**
 * 魔盒历史: the draw history of both boxes, one tab each (鹅蛋魔盒, 鹅肝魔盒), every tab a
 * MagicBoxHistoryChildFragment.
 */
class MagicBoxHistoryFragment : SoraFragment() {

    private val titles = listOf("鹅蛋魔盒", "鹅肝魔盒")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return onCreateView(inflater, container, savedInstanceState, R.layout.fragment_magic_history)
    }

    override fun initUI() {
        val root = requireView()
        val pager = root.findViewById<ViewPager>(R.id.magic_history_pager)
        val indicator = root.findViewById<MagicIndicator>(R.id.magic_indicator)
        // false comes first, so page 0 is 鹅蛋魔盒 and page 1 is 鹅肝魔盒, matching titles; reordering one
        // list without the other mislabels the tabs.
        val fragments = listOf(false, true).map { isEGan ->
            MagicBoxHistoryChildFragment().apply {
                arguments = Bundle().apply { putBoolean("isEGan", isEGan) }
            } as SoraFragment
        }
        pager.adapter = SimpleViewpagerAdapter(childFragmentManager, fragments)
        IndicatorUtil.buildThreeLevelIndicator(pager, indicator, titles)
    }
}
