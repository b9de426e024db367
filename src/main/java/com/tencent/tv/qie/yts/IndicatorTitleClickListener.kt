/*
 * Moves the fragment's pager to this title's index on click, finding the pager in the fragment's
 * view again on each access.
 */
package com.tencent.tv.qie.yts

import androidx.viewpager.widget.ViewPager
import android.view.View

/**
 * Switches the pager to the clicked indicator title, animating only between neighbouring pages.
 */
class IndicatorTitleClickListener(private val fragment: YtsHomePageFragment, private val i: Int):View.OnClickListener{
    override fun onClick(v: View?) {
        if (fragment.requireView().findViewById<ViewPager>(R.id.mPager).currentItem != i){
            // From page 2, index 3 (a gap of 1) scrolls smoothly, while index 5 (a gap of 3) jumps
            // there without animation.
            if (Math.abs(fragment.requireView().findViewById<ViewPager>(R.id.mPager).currentItem - i)<2){
                fragment.requireView().findViewById<ViewPager>(R.id.mPager).setCurrentItem(i,true)
            }else{
                fragment.requireView().findViewById<ViewPager>(R.id.mPager).setCurrentItem(i,false)
            }
        }
    }
}
