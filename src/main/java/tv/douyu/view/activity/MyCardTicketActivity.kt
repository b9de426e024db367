/*
 * Shows card tickets in three swipeable MyCardTicketFragment pages under a tab strip. A toolbar
 * button opens CardTicketInfoActivity. initView calls initFragments, which fills titles and
 * fragments, sets the ViewPager adapter and then calls initIndicator. initIndicator reads both
 * lateinit lists, so it must run after they are filled. Tapping a title or swiping a page keeps
 * the ViewPager and the tab strip in step.
 */
package tv.douyu.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import android.view.Gravity
import android.view.View

import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.BaseBackActivity

import kotlinx.android.synthetic.main.my_card_ticket_activity.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView

import tv.douyu.base.view.ScaleTransitionPagerTitleView
import tv.douyu.control.MainViewPagerAdapter
import tv.douyu.view.fragment.MyCardTicketFragment

/**
 * 我的卡券
 */

class MyCardTicketActivity : BaseBackActivity() {
    /**
     * Set in initFragments, and read by the navigator adapter afterwards.
     */
    private lateinit var fragments: ArrayList<Fragment>
    private lateinit var titles: Array<String>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.my_card_ticket_activity)
    }

    override fun setToolBarInfo() {
        super.setToolBarInfo()

        btn_right.visibility = View.VISIBLE
        // Reuses the base toolbar's right button as a text link and clears its default background.
        btn_right.text = "卡券明细"
        btn_right.background = null
        btn_right.setTextColor(resources.getColor(R.color.text_color_black))
        btn_right.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                startActivity(Intent(this@MyCardTicketActivity, CardTicketInfoActivity::class.java))
            }
        })
    }

    override fun initView() {
        super.initView()
        initFragments()
    }

    override fun initData() {
        super.initData()
    }

    private fun initFragments() {
        // Each title's position matches the fragment at the same index.
        titles = arrayOf("可使用", "已使用", "已过期")
        fragments = ArrayList()

        // Fragment i gets typeTicket i, so types 1, 2 and 3 pair with titles[0], titles[1] and
        // titles[2].
        for (i in 1..3) {
            val fragment = MyCardTicketFragment()
            fragment.typeTicket = i
            fragments.add(fragment)
        }
        myCardTickVp.adapter = MainViewPagerAdapter(supportFragmentManager, fragments)
        initIndicator()
    }

    private fun initIndicator() {
        val commonNavigator = CommonNavigator(this)
        commonNavigator.setAdapter(object : CommonNavigatorAdapter() {
            // The count comes from fragments, so titles must have at least as many entries or
            // titles[index] fails.
            override fun getCount(): Int = fragments.size


            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = BadgePagerTitleView(context)
                val mainPagerTitle = ScaleTransitionPagerTitleView(context)
                mainPagerTitle.normalColor = resources.getColor(R.color.color_text_gray_01)
                mainPagerTitle.selectedColor = resources.getColor(R.color.color_dark_black)
                mainPagerTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                mainPagerTitle.text = titles[index]
                mainPagerTitle.textSize = 19f
                // 16f / 19f is about 0.842, the ratio of 16 to the 19 text size set just above.
                mainPagerTitle.minScale = 16f / 19f
                mainPagerTitle.gravity = Gravity.CENTER
                mainPagerTitle.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // Each listener captures its own index, so tapping a title jumps to that
                        // page.
                        myCardTickVp.currentItem = index
                    }
                })
                titleView.setInnerPagerTitleView(mainPagerTitle)
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                // No indicator view is supplied, so only the title views show which tab is
                // selected.
                return null
            }

        })
        // Lets the titles share the strip's width instead of scrolling.
        commonNavigator.adjustMode = true
        myCardTickIndicator.navigator = commonNavigator
        // Forwards the ViewPager's scroll and selection events to the tab strip so the titles
        // follow swipes.
        ViewPagerHelper.bind(myCardTickIndicator, myCardTickVp)
        myCardTickVp.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
            }
        })
    }

}
