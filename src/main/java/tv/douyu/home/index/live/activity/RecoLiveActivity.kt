/*
 * Hosts three live-room list tabs in a pager with a scrolling title strip and back and search
 * buttons. jump passes the starting tab to the activity, initView reads it back after building the
 * pages, and the indicator is bound to the same pager. The titles list and the fragments list are
 * matched by position, so their order must stay aligned.
 */
package tv.douyu.home.index.live.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.RelativeLayout

import com.gyf.immersionbar.ImmersionBar
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.BaseBackActivity
import com.tencent.tv.qie.util.QieActivityManager
import com.tencent.tv.qie.util.Util

import kotlin.collections.ArrayList
import kotlin.math.abs

import kotlinx.android.synthetic.main.activity_live_classify.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

import tv.douyu.base.view.MySimplePagerTitleView
import tv.douyu.control.adapter.LiveFragmentPagerAdapter
import tv.douyu.home.index.live.fragment.HomeLiveChildFragment
import tv.douyu.view.activity.SearchActivity

/**
 * 全部直播
 */
class RecoLiveActivity : BaseBackActivity() {

    /**
     * Starting tab index, taken from the "selectPos" extra in initView and defaulting to 0.
     */
    private var selectedPos = 0
    /**
     * Tab labels; the indicator's count comes from this list's size.
     */
    private val titles  = listOf("全部", "最新","热门")
    /**
     * Filled in initView in the same order as titles, one HomeLiveChildFragment per tab.
     */
    private val fragments = ArrayList<Fragment>()

    /**
     * Lazy, so it is only built on first use in initView.
     */
    private val mPagerAdapter: LiveFragmentPagerAdapter by lazy { LiveFragmentPagerAdapter(supportFragmentManager, this) }

    companion object {
        /**
         * Starts the activity with the tab index and entry name as extras; selectPos 2, for
         * example, opens on the third tab.
         */
        fun jump(entryName: String?, selectPos: Int = 0) {
            val intent = Intent()
            intent.putExtra("selectPos", selectPos)
            intent.putExtra("entranceSource", entryName)
            QieActivityManager.startAct(intent, RecoLiveActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_classify)
    }

    /**
     * Returns false so the toolbar flag passed to the base activity is off; the layout supplies
     * its own back and search buttons.
     */
    override fun getToolbarShow(): Boolean {
        return false
    }

    override fun initView() {
        selectedPos = intent.getIntExtra("selectPos", 0)
        // The status spacer takes the status bar's height. It is shown from API 19 and gone below
        // that.
        val layoutParams = mStatusView.layoutParams as RelativeLayout.LayoutParams
        layoutParams.height = ImmersionBar.getStatusBarHeight(this)
        mStatusView.layoutParams = layoutParams
        if (Build.VERSION.SDK_INT >= 19) {
            mStatusView.visibility = View.VISIBLE
        } else {
            mStatusView.visibility = View.GONE
        }

        mIvBack.setOnClickListener { finish() }

        mIvSearch.setOnClickListener {
            val intent = Intent(this, SearchActivity::class.java)
            startActivity(intent)
        }

        // Each page gets its own Bundle with a "room_type" argument. The positions 0, 1 and 2
        // carry the values 0, 3 and 4.
        val homeLiveChildFragment0 = HomeLiveChildFragment()
        val tag0 = Bundle()
        tag0.putInt("room_type", 0)
        homeLiveChildFragment0.arguments = tag0
        fragments.add(homeLiveChildFragment0)

        val homeLiveChildFragment02 = HomeLiveChildFragment()
        val tag02 = Bundle()
        tag02.putInt("room_type", 3)
        homeLiveChildFragment02.arguments = tag02
        fragments.add(homeLiveChildFragment02)

        val homeLiveChildFragment03 = HomeLiveChildFragment()
        val tag03 = Bundle()
        tag03.putInt("room_type", 4)
        homeLiveChildFragment03.arguments = tag03
        fragments.add(homeLiveChildFragment03)


        // The adapter is attached before setData, and both happen before the indicator is bound to
        // this pager.
        mVpContainer.adapter = mPagerAdapter
        mPagerAdapter.setData(titles, fragments)
        initIndicator()

        // The tab jump is not animated. It runs after ViewPagerHelper.bind so the title strip
        // follows it.
        mVpContainer.setCurrentItem(selectedPos, false)
    }



    /**
     * Builds a scrolling title strip with no underline indicator and links its selection to
     * mVpContainer.
     */
    private fun initIndicator() {
        val commonAdapter = CommonNavigator(this)
        // With adjust mode off, titles keep their own widths. A 30dp right padding is added at the
        // end of the strip.
        commonAdapter.isAdjustMode = false
        commonAdapter.rightPadding = Util.dp2px(30F).toInt()
        commonAdapter.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = titles.size

            // Returning null means no indicator shape is drawn under the titles.
            override fun getIndicator(context: Context): IPagerIndicator? = null

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = MySimplePagerTitleView(context)
                // Normal and selected colours are the same, so colour does not mark the current
                // tab.
                titleView.normalColor = resources.getColor(com.torvevia.task.R.color.color_dark_black)
                titleView.selectedColor = resources.getColor(com.torvevia.task.R.color.color_dark_black)
                titleView.text = titles[index]
                titleView.textSize = 19f
                titleView.isBlod = true
                titleView.setPadding(Util.dip2px(context, 12f).toInt(), 0, Util.dip2px(context, 12f).toInt(), 0)
                titleView.setOnClickListener {
                    // Tapping the current tab does nothing. A neighbour one step away is scrolled
                    // to with animation, and a farther tab is jumped to directly; for example,
                    // going from tab 0 to tab 2 skips the animation.
                    if (mVpContainer.currentItem != index) {
                        if (abs(mVpContainer.currentItem - index) < 2) {
                            mVpContainer.setCurrentItem(index, true)
                        } else {
                            mVpContainer.setCurrentItem(index, false)
                        }
                    }
                }
                return titleView
            }
        }

        commonAdapter.isSkimOver = true
        mMagicIndicator.navigator = commonAdapter
        // The scroll view is looked up only after the navigator is set. If it is not found, the
        // safe call leaves the default over-scroll mode.
        commonAdapter.findViewById<HorizontalScrollView>(com.torvevia.task.R.id.scroll_view)?.overScrollMode = View.OVER_SCROLL_NEVER
        ViewPagerHelper.bind(mMagicIndicator, mVpContainer)
    }
}
