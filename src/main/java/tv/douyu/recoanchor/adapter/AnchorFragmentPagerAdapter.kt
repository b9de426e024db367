/*
 * Backs a ViewPager with two parallel lists. The fragment list supplies the pages and the page
 * count, and the tag list supplies each page's title at the same index. setData swaps both lists
 * and then notifies the pager, so the two lists have to stay aligned by position.
 */
package tv.douyu.recoanchor.adapter

import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.view.ViewGroup

import tv.douyu.recoanchor.bean.RecoAnchorTagBean

/**
 * 类说明  ： 标签和标签对应的fragment保存，根据标签的名称显示对应的fragment
 */
class AnchorFragmentPagerAdapter(fm: FragmentManager, val context: Context) : FragmentPagerAdapter(fm) {

    var mDataList: List<RecoAnchorTagBean> = ArrayList()
    var mFragments: MutableList<Fragment> = ArrayList()

    /**
     * 设置标签和对应的fragment
     */
    fun setData(dataList: List<RecoAnchorTagBean>, fragmentList: MutableList<Fragment>) {
        mDataList = dataList
        mFragments = fragmentList
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): Fragment {
        return mFragments[position]
    }

    override fun getCount(): Int {
        // The count follows only the fragment list, so every tag title lookup relies on the tag
        // list being at least as long.
        return mFragments.size
    }

    override fun getPageTitle(position: Int): String? {
        return mDataList[position].tag_name
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        // FragmentPagerAdapter.finishUpdate commits its pending fragment transaction, so the page
        // changes are flushed before the base class marks the primary item.
        finishUpdate(container)
        super.setPrimaryItem(container, position, obj)
    }
}
