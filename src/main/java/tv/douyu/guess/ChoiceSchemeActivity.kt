/*
 * Hosts three scheme-list pages in a ViewPager under a segment control, with its own back button
 * in place of the toolbar. The segment control and the pager are kept in step both ways. A segment
 * click moves the pager, and a page change selects the matching segment and restarts that page's
 * loading from the first page.
 */
package tv.douyu.guess

import android.os.Bundle
import android.support.v4.view.ViewPager
import com.gyf.barlibrary.ImmersionBar
import com.tencent.tv.qie.R
import kotlinx.android.synthetic.main.activity_choice_scheme.*
import tv.douyu.base.BaseBackActivity
import tv.douyu.control.MainViewPagerAdapter

class ChoiceSchemeActivity : BaseBackActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choice_scheme)
    }

    override fun getToolbarShow() = false

    override fun initSystemBarTintManager() {
        mImmersionBar = ImmersionBar.with(this)
        mImmersionBar.statusBarView(R.id.top_view).init()
    }

    override fun initView() {
        iv_back.setOnClickListener {
            onBackPressed()
        }
        // The clicked index is used directly as the page index, so the segment order must match
        // the order of the fragment list.
        mSegmentControl.setOnSegmentControlClickListener { it ->
            mViewPager.currentItem = it
        }

        var b = ArrayList<SchemeListFragment>()
        b.add(SchemeListFragment.newInstance("0"))
        b.add(SchemeListFragment.newInstance("1"))
        b.add(SchemeListFragment.newInstance("2"))

        // This keeps three pages beside the current one, so with only three pages all fragments
        // stay alive once they are created.
        mViewPager.offscreenPageLimit = 3
        mViewPager.adapter = MainViewPagerAdapter(supportFragmentManager, b)

        mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {
            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            }

            // Sync the segment control and reload the selected page from the start
            override fun onPageSelected(p0: Int) {
                mSegmentControl.selectedIndex = p0
                var fragment = b.get(p0)
                fragment.mPage = 1
                fragment.mNext = 0
                fragment.mIsFirstLoading = true
                fragment.loadData()
            }

        })
    }
}
