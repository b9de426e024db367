/*
 * Serves a fixed, pre-built list of fragments to a ViewPager, taking the page title for each
 * position from a parallel titles list.
 */
package com.tencent.tv.qie.usercenter.noble

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class NobleFragmentPagerAdapter(private val fragmentList:ArrayList<Fragment>, private val titles:ArrayList<String>, fm: FragmentManager) : FragmentPagerAdapter(fm) {


    override fun getItem(position: Int): Fragment {
        return fragmentList[position]

    }

    /**
     * The page count comes from fragmentList only, so titles needs an entry at every fragment
     * index.
     */
    override fun getCount() = fragmentList.size

    override fun getItemPosition(any: Any): Int {
        return super.getItemPosition(any)
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }
}
