/*
 * Implements ViewPager.OnPageChangeListener with all three callbacks left empty, so it ignores
 * page scrolls, scroll-state changes and selections.
 */
package com.tencent.tv.qie.dynamic.activity

import androidx.viewpager.widget.ViewPager

/**
 * 页面切换
 */
class TimeLinePageChangeListener : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {

    }

    override fun onPageSelected(position: Int) {

    }
}
