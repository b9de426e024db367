/*
 * Shows four ranking pages in a ViewPager, with a MagicIndicator tab strip and a day/week/month
 * period selector. initView binds the views, wires the period popup, builds the indicator and the
 * four fragments, then picks the starting page from the "index" and TAG_DATA_TYPE intent extras.
 * Picking a period in the popup runs chooseDate, which restyles the buttons and the header label
 * and posts a RankSelectDateEvent on the default EventBus. The activity registers on that bus in
 * initData and receives its own event in onEventMainThread, which rewrites the label; onDestroy
 * unregisters it.
 */
package com.tencent.tv.qie.starrank.activity

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraActivity
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.common.FragmentPagerAdapter
import com.tencent.tv.qie.starrank.customview.RankSelectDatePopWindow
import com.tencent.tv.qie.starrank.event.RankSelectDateEvent
import com.tencent.tv.qie.starrank.fragment.GuessEarningRankFragment
import com.tencent.tv.qie.starrank.fragment.RichRankFragment
import com.tencent.tv.qie.starrank.fragment.StarAnchorRankFragment
import com.tencent.tv.qie.starrank.fragment.StarFansRankFragment
import com.tencent.tv.qie.util.Util
import com.umeng.analytics.MobclickAgent
import de.greenrobot.event.EventBus
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import tv.douyu.view.view.ScaleTransitionPagerTitleView

@Route(path = "/app/starrank")
class QieStarRankActivity : SoraActivity(){
    /**
     * Starting page read from the "index" extra, default 0; a TAG_DATA_TYPE extra other than -1
     * overrides it later in initView.
     */
    private var mIndex:Int = 0
    //明星主播榜0 综合土豪榜1 明星粉丝团2 竞猜榜3
    private val mPageTitles= listOf<String>("明星主播榜","综合土豪榜","明星粉丝团","趣猜收益榜")
    /**
     * All lateinit views are assigned in initViews; touching one before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var iv_btn_back: ImageView
    private lateinit var txt_title: TextView
    private lateinit var tv_date: TextView
    private lateinit var rl_toolbar: RelativeLayout
    private lateinit var magic_indicator: MagicIndicator
    private lateinit var vp_rank: ViewPager
    //日榜
    private lateinit var btn_day:Button
    //周榜
    private lateinit var btn_week:Button
    //月榜
    private lateinit var btn_month:Button
    private lateinit var ll_date_picker:RelativeLayout
    private lateinit var fl_shadow:FrameLayout
    private var mPagerAdapter: FragmentPagerAdapter? = null
    /**
     * Order must match mPageTitles, because the adapter pairs fragment i with title i.
     */
    private var mFragments = mutableListOf<Fragment>()
    /**
     * Lazy, so the popup is built on first access, which is the setBackgroundColor call in
     * initView.
     */
    private val datePopWindow: RankSelectDatePopWindow by lazy { RankSelectDatePopWindow(this) }

    /**
     * Period code: 0 day, 1 week, 2 month, as mapped in chooseDate and onEventMainThread; it
     * starts at 1.
     */
    private var mDateType = 1

    private var mEventBus: EventBus? = null
    /**
     * -1 means the intent carried no data type, so the page chosen by mIndex stands.
     */
    private var mDataType = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qie_star_rank)
    }

    override fun getToolbarShow(): Boolean {
        return false
    }

    override fun initData() {
        mEventBus = EventBus.getDefault()
        // Registration lets onEventMainThread receive RankSelectDateEvent, including the ones
        // chooseDate posts from this same activity.
        mEventBus?.register(this)
    }

    override fun initView() {
        initViews()
        mIndex = intent.getIntExtra("index",0)
        mDataType = intent.getIntExtra(TAG_DATA_TYPE, -1)
        iv_btn_back.setOnClickListener {
            MobclickAgent.onEvent(this, "leaderboard_back_click")
            finish()
        }
        datePopWindow.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
        datePopWindow.setOnDateSelectListener(object: RankSelectDatePopWindow.OnDateSelectListener {
            // The popup returns the label text, which is matched literally; any other string
            // changes nothing.
            override fun onDateSelect(str: String) {
                when (str) {
                    "日榜" -> chooseDate(0)
                    "周榜" -> chooseDate(1)
                    "月榜" -> chooseDate(2)
                }
            }
        })
        tv_date.setOnClickListener {
            // Offsets are raw pixels taken from tv_date's position inside its parent, e.g. x=500,
            // y=40 gives (380, 200).
            val xoff = tv_date.x.toInt() - 120
            val yoff = tv_date.y.toInt() + 160
            datePopWindow.showPopupWindow(xoff, yoff)
        }
        initIndicator()

        mFragments.add(StarAnchorRankFragment.newInstance())
        mFragments.add(RichRankFragment.newInstance())
        mFragments.add(StarFansRankFragment.newInstance())
        mFragments.add(GuessEarningRankFragment.newInstance())
        // Same FragmentPagerAdapter class as the import, written with its full name.
        mPagerAdapter = com.tencent.tv.qie.common.FragmentPagerAdapter(supportFragmentManager, this)
        mPagerAdapter?.setData(mPageTitles, mFragments)
        vp_rank.adapter = mPagerAdapter
        // With four pages, a limit of 3 keeps every page's fragment alive once it is created, so
        // switching tabs never rebuilds them.
        vp_rank.offscreenPageLimit = 3
        // ViewPager clamps an out-of-range index to the valid 0..3 range.
        vp_rank.currentItem = mIndex
        vp_rank.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // Only pages 0 and 3 log an open event. Programmatic page changes, such as the
            // setCurrentItem below, also land here.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        MobclickAgent.onEvent(this@QieStarRankActivity, "leaderboard_anchor_open")
                    }
                    3 -> {
                        MobclickAgent.onEvent(this@QieStarRankActivity, "leaderboard_user_quiz_open")
                    }
                }

            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // Map the requested data type to its page
        val pageIndex = when (mDataType) {
            -1 -> return
            // A value of -1 leaves initView at once, keeping mIndex. Values 1..4 map to pages 0..3
            // (data_type 3 opens page 2), and anything else opens page 0.
            1 -> 0
            2 -> 1
            3 -> 2
            4 -> 3
            else -> 0
        }
        // Jumps without scroll animation.
        vp_rank.setCurrentItem(pageIndex, false)
    }

    /**
     * Resets all three buttons to their unselected drawables, then marks only the chosen one. An
     * unknown code shows the day look, yet mDateType keeps and posts the raw value, e.g. 5.
     */
    private fun chooseDate(dateType: Int) {
        mDateType = dateType
        btn_day.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_unselected_day_rank))
        btn_week.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_unselect_week_rank))
        btn_month.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_unselect_month_rank))
        if (dateType == 0) {
            tv_date.text = "日榜"
            btn_day.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_selected_day_rank))
        } else if (dateType == 1) {
            tv_date.text = "周榜"
            btn_week.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_selected_week_rank))
        } else if (dateType == 2) {
            tv_date.text = "月榜"
            btn_month.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_selected_month_rank))
        } else {
            tv_date.text = "日榜"
            btn_day.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_selected_day_rank))
        }
        // Hides the shadow overlay once a period is chosen.
        fl_shadow.visibility = View.GONE
        // Posted on the same default bus the activity registered with, so onEventMainThread also
        // runs and sets the same label again.
        EventBus.getDefault().post(RankSelectDateEvent(mDateType))
    }

    override fun onDestroy() {
        super.onDestroy()
        mEventBus?.unregister(this)
    }

    private fun initViews() {
        iv_btn_back = findViewById(R.id.iv_btn_back)
        txt_title = findViewById(R.id.txt_title)
        tv_date = findViewById(R.id.tv_date)
        rl_toolbar = findViewById(R.id.rl_toolbar)
        magic_indicator = findViewById(R.id.magic_indicator)
        vp_rank = findViewById(R.id.vp_rank)
        btn_day = findViewById(R.id.btn_day)
        btn_week = findViewById(R.id.btn_week)
        btn_month = findViewById(R.id.btn_month)
        ll_date_picker = findViewById(R.id.ll_date_picker)
        fl_shadow = findViewById(R.id.fl_shadow)
    }

    private fun initIndicator() {
        val navigator = CommonNavigator(this)
        // Titles keep their own measured widths instead of splitting the strip evenly.
        navigator.setAdjustMode(false)
        navigator.setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mPageTitles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = ScaleTransitionPagerTitleView(getContext())
                titleView.setNormalColor(resources.getColor(R.color.color_text_gray_02))
                titleView.setSelectedColor(resources.getColor(R.color.color_black))
                titleView.paint.isFakeBoldText = true
                titleView.isBlod = true
                titleView.text = mPageTitles[index]
                titleView.textSize = 16f
                titleView.minScale = 1.0f
                // The first tab gets 15dp on its left and the last tab 15dp on its right, while
                // inner edges get 10dp, so the strip has wider outer margins.
                if (index != 0 && index != 3) {
                    titleView.setPadding(Util.dip2px(getContext(), 10f).toInt(), 0, Util.dip2px(getContext(), 10f).toInt(), 0)
                } else if (index == 0) {
                    titleView.setPadding(Util.dip2px(getContext(), 15f).toInt(), 0, Util.dip2px(getContext(), 10f).toInt(), 0)
                } else {
                    titleView.setPadding(Util.dip2px(getContext(), 10f).toInt(), 0, Util.dip2px(getContext(), 15f).toInt(), 0)
                }
                //获取文字的宽度
                titleView.gravity = Gravity.CENTER
                // Measuring with UNSPECIFIED specs gives the title's natural size before layout,
                // which the pivot below needs.
                titleView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                val measuredWidth = titleView.measuredWidth
                // Pivot sits at the horizontal centre and 3dp below the bottom edge, so any
                // scaling of the title is anchored there.
                titleView.pivotY = (titleView.measuredHeight + Util.dip2px(getContext(), 3f)).toFloat()
                titleView.pivotX = measuredWidth / 2f

                // Logs a per-tab click event, then switches the page; for tabs 0 and 3
                // onPageSelected then also logs the open event.
                titleView.setOnClickListener { view ->
                    when (index) {
                        0 -> {
                            MobclickAgent.onEvent(SoraApplication.getInstance(), "leaderboard_anchor_btn_click")
                        }
                        1 -> {
                            MobclickAgent.onEvent(SoraApplication.getInstance(), "leaderboard_user_btn_click")
                        }
                        2 -> {
                            MobclickAgent.onEvent(SoraApplication.getInstance(), "leaderboard_anchor_topic_btn_click")
                        }
                        3 -> {
                            MobclickAgent.onEvent(SoraApplication.getInstance(), "leaderboard_user_quiz_btn_click")
                        }
                    }

                    vp_rank.currentItem = index
                }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(getContext())
                indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                // The second assignment wins, so the line uses MODE_EXACTLY with the fixed 16dp
                // lineWidth and 4dp lineHeight set next.
                indicator.mode = (LinePagerIndicator.MODE_EXACTLY)
                indicator.lineHeight = UIUtil.dip2px(getContext(), 4.0).toFloat()
                indicator.lineWidth = UIUtil.dip2px(getContext(), 16.0).toFloat()
                indicator.roundRadius = Util.dip2px(getContext(),24f).toFloat()
                // Different interpolators for the line's start and end make its two edges move at
                // different rates during a swipe, stretching then shrinking it.
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(1.6f)
                indicator.setColors(ContextCompat.getColor(this@QieStarRankActivity, R.color.color_ffe125))

                return indicator
            }
        })
        magic_indicator.navigator = navigator
        // Binding after the navigator is set lets page scrolls and selections drive the tab strip.
        ViewPagerHelper.bind(magic_indicator, vp_rank)
    }

    /**
     * 日榜周榜月榜数据的切换监听
     */
    fun onEventMainThread(rankSelectDate: RankSelectDateEvent) {
        // Uses the same code-to-label mapping as chooseDate but leaves the buttons alone, so an
        // event posted elsewhere updates only the label; unknown codes show 日榜.
        mDateType = rankSelectDate.dateType
        if (mDateType == 0) {
            tv_date.text = "日榜"
        } else if (mDateType == 1) {
            tv_date.text = "周榜"
        } else if (mDateType == 2) {
            tv_date.text = "月榜"
        } else {
            tv_date.text = "日榜"
        }
    }


    companion object {
        /**
         * Intent extra key read in initView, alongside the plain "index" key.
         */
        val TAG_DATA_TYPE = "data_type"
    }
}
