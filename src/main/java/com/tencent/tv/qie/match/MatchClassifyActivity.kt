/*
 * Builds a tabbed screen for one match category passed in the launching intent. onPostCreate reads
 * the category's list of types and turns each recognized key into a configured fragment, adding
 * the type's name as its title. mFragments and mTitles therefore grow in step, so index i of each
 * belongs to the same tab. Both lists feed a ViewPager and, when there is more than one title, a
 * MagicIndicator title bar. Clicking a title goes through selectPage, which moves the pager and
 * reports the click for analytics.
 */
package com.tencent.tv.qie.match

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.base.SoraActivity
import com.tencent.tv.qie.match.allmath.MatchAllListBean
import com.tencent.tv.qie.match.classify.football.FootballItemFragment
import com.tencent.tv.qie.match.classify.player.CbaPlayerRankTabFragment
import com.tencent.tv.qie.match.classify.player.NbaPlayerRankTabFragment
import com.tencent.tv.qie.match.classify.playoff.PlayOffFragment
import com.tencent.tv.qie.match.classify.team.NbaTeamRankFragment
import com.tencent.tv.qie.match.intergral.IntegralFragment
import com.tencent.tv.qie.match.list.MatchListFragment
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import tv.douyu.base.view.MySimplePagerTitleView
import tv.douyu.control.MainViewPagerAdapter

class MatchClassifyActivity : SoraActivity() {
    /**
     * Created on first use and filled only in onPostCreate; the indicator adapter reads it later
     * to size the tab strip.
     */
    private val mFragments: ArrayList<Fragment> by lazy { ArrayList<Fragment>() }

    private val mTitles: ArrayList<String> by lazy { ArrayList<String>() }

    /**
     * The cast runs on first access, in onPostCreate, so a missing or differently typed "data"
     * extra fails there.
     */
    private val mData: MatchAllListBean.ChildBean by lazy {
        intent.getSerializableExtra("data") as MatchAllListBean.ChildBean
    }

    private val mClassifyName: String? by lazy {
        intent.getStringExtra("classify_name")
    }

    /**
     * Assigned in initViews; touching either view before that call throws because they are
     * lateinit.
     */
    private lateinit var mMatchClassifyIndicator: MagicIndicator
    private lateinit var mMatchClassify: ViewPager


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_match_classify)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Must run before the loop and pager setup below, which use both views.
        initViews()
        txtTitle.text = mData.name
        val types = mData.types
        // Items whose key matches no branch add nothing and so get no tab.
        for (item in types) {
            // A title is added only when its key and styleType lead to a fragment being added
            // below.
            val fragmentCount = mFragments.size
            when (item.key) {
                "team", "ranking" -> {
                    val fragment = NbaTeamRankFragment.newInstance()
                    fragment.arguments = Bundle().apply {
                        putString("sport_type", item.styleType)
                        putString("sport_id", mData.qqCategoryId)
                        // The "mob" tag joins the category name and type name with an underscore,
                        // e.g. category "NBA" with type "球队" gives "NBA_球队".
                        putString("mob",mData.name+"_"+item.name)
                    }
                    mFragments.add(fragment)
                }
                "standings" -> {
                    val fragment = IntegralFragment.newInstance()
                    fragment.arguments = Bundle().apply {
                        putString("sport_id", mData.qqCategoryId)
                        putString("mob",mData.name+"_"+item.name)
                    }
                    mFragments.add(fragment)
                }
                "schedule" -> {
                    val fragment = MatchListFragment()
                    fragment.arguments = Bundle().apply {
                        putString("cid", mData.id)
                        putString("mob",mData.name+"_"+item.name)
                    }
                    mFragments.add(fragment)
                }
                "player" -> {
                    // A "player" item whose styleType is neither "nba" nor "cba" falls through
                    // with no fragment, so it gets no title either.
                    if ("nba" == item.styleType) {
                        val fragment = NbaPlayerRankTabFragment.newInstance()
                        fragment.arguments = Bundle().apply {
                            putString("type", item.styleType)
                            putString("category_id", mData.qqCategoryId)
                            putString("mob",mData.name+"_"+item.name)
                        }
                        mFragments.add(fragment)
                    } else if ("cba" == item.styleType) {
                        val fragment = CbaPlayerRankTabFragment.newInstance()
                        fragment.arguments = Bundle().apply {
                            putString("type", item.styleType)
                            putString("category_id", mData.qqCategoryId)
                            putString("mob",mData.name+"_"+item.name)
                        }
                        mFragments.add(fragment)
                    }
                }
                "scorer", "assists" -> {
                    val fragment = FootballItemFragment()
                    fragment.arguments = Bundle().apply {
                        putString("key", item.key)
                        putString("sport_id", mData.qqCategoryId)
                        // Only "scorer" maps to the first label; "assists", the only other key
                        // reaching this branch, gets the second.
                        putString("score_name", if (item.key == "scorer") "进球" else "助攻")
                        putString("mob",mData.name+"_"+item.name)
                    }
                    mFragments.add(fragment)
                }
                "playoffs" -> {
                    val fragment = PlayOffFragment()
                    fragment.arguments = Bundle().apply {
                        // Unlike the other branches, this tag is the type name alone, without the
                        // category prefix.
                        putString("mob",item.name)
                    }
                    mFragments.add(fragment)
                }
            }
            if (mFragments.size > fragmentCount) {
                mTitles.add(item.name)
            }
        }

        // Keeps up to two pages on each side of the current one alive, so nearby tabs are not
        // rebuilt on every swipe.
        mMatchClassify.offscreenPageLimit = 2
        val matchClassifyAdapter = MainViewPagerAdapter(supportFragmentManager, mFragments)
        mMatchClassify.adapter = matchClassifyAdapter
        // Exactly one tab hides the title bar. Any other count builds it, including zero, which
        // gives an empty strip.
        if (mTitles.size == 1) {
            mMatchClassifyIndicator.visibility = View.GONE
        } else {
            initIndicator()
        }

    }

    private fun initViews() {
        mMatchClassifyIndicator = findViewById(R.id.mMatchClassifyIndicator)
        mMatchClassify = findViewById(R.id.mMatchClassify)
    }

    private fun initIndicator() {
        val mCommonNavigator = CommonNavigator(context)
        // Adjust mode is on only for more than three tabs, e.g. four tabs turn it on and three
        // leave it off.
        mCommonNavigator.isAdjustMode = mTitles.size > 3
        mCommonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // Equal to mTitles.size because the two lists grow together, so mTitles[index] in
                // getTitleView stays in range.
                return mFragments.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = MySimplePagerTitleView(context)
                simplePagerTitleView.normalColor = ContextCompat.getColor(context, R.color.text_color_black_light)
                simplePagerTitleView.selectedColor = ContextCompat.getColor(context, R.color.black)
                simplePagerTitleView.text = mTitles[index]
                simplePagerTitleView.selectSize = 19F
                simplePagerTitleView.unSelectSize = 16F
                simplePagerTitleView.paint.isFakeBoldText = true
                simplePagerTitleView.setOnClickListener {
                    selectPage(this@MatchClassifyActivity, index, it)
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                // No indicator drawable is drawn; the selected tab shows only through the title
                // view's color and size.
                return null
            }
        }
        mMatchClassifyIndicator.navigator = mCommonNavigator
        // Links the indicator to the pager so swipes update the highlighted title.
        ViewPagerHelper.bind(mMatchClassifyIndicator, mMatchClassify)
    }

    // Adjacent pages scroll smoothly; distant ones jump without animation
    private fun selectPage(mActivity: MatchClassifyActivity, index: Int, v: View) {
        if (mActivity.mMatchClassify.currentItem != index) {
            // Distance in pages, e.g. current page 0 and tapped index 1 gives 1 and a smooth
            // scroll; index 3 gives 3 and an instant jump.
            val j = Math.abs(mActivity.mMatchClassify.currentItem - index)
            if (j < 2) {
                mActivity.mMatchClassify.setCurrentItem(index, true)
            } else {
                mActivity.mMatchClassify.setCurrentItem(index, false)
            }
        }
        // Reports the click even when the tapped tab is already current and the pager does not
        // move.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
