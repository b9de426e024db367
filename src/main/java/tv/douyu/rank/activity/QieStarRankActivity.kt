/*
 * Hosts three ranking pages in a ViewPager with a scaling tab strip and a day/week/month picker
 * shown over a shadow overlay. Picking a range updates the header label and button backgrounds,
 * then posts a RankSelectDateEvent on the default EventBus. The activity is itself registered, in
 * initData, so it also receives that event in onEventMainThread. It unregisters in onDestroy.
 * Intent extras choose the opening page.
 */
package tv.douyu.rank.activity

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import android.text.TextPaint
import android.view.Gravity
import android.view.View
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.BaseBackActivity
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.util.Util
import com.umeng.analytics.MobclickAgent
import de.greenrobot.event.EventBus
import kotlinx.android.synthetic.main.activity_qie_star_rank.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import tv.douyu.base.view.ScaleTransitionPagerTitleView
import tv.douyu.control.adapter.LiveFragmentPagerAdapter
import tv.douyu.rank.customview.RankSelectDateWindow
import tv.douyu.rank.fragment.GuessEarningRankFragment
import tv.douyu.rank.fragment.RichRankFragment
import tv.douyu.rank.fragment.StarAnchorRankFragment
import com.tencent.tv.qie.starrank.event.RankSelectDateEvent

class QieStarRankActivity : BaseBackActivity() {
    private val titles = listOf("明星主播榜", "综合土豪榜", "乐答收益榜")
    private val fragments = mutableListOf<Fragment>()
    private var pagerAdapter: LiveFragmentPagerAdapter? = null
    private lateinit var dateWindow : RankSelectDateWindow
    private var eventBus: EventBus? = null
    private var intentType:Int=0
    /**
     * Current range code: 0 day, 1 week, 2 month; starts at 1, week.
     */
    private var dateType: Int = 1
    /**
     * Stays -1 unless the caller passed TAG_DATA_TYPE; -1 means no page was requested.
     */
    private var initialDataType: Int = -1

    override fun getToolbarShow(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qie_star_rank)
    }
    /**
     * Receives every RankSelectDateEvent, including the one selectDate posts, so it rewrites the
     * label selectDate has just set; codes outside 0..2 fall back to the day label.
     */
    fun onEventMainThread(event: RankSelectDateEvent) {
        dateType = event.dateType
        when (event.dateType) {
            0 -> tv_date.text = "日榜"
            1 -> tv_date.text = "周榜"
            2 -> tv_date.text = "月榜"
            else -> tv_date.text = "日榜"
        }
    }

    override fun initView() {
        intentType=intent.getIntExtra("intent_type",0)
        initialDataType = intent.getIntExtra(TAG_DATA_TYPE, -1)


        // Must be built before the date click listeners, and after the layout is set, since it is
        // given tv_date.
        dateWindow = RankSelectDateWindow(this, tv_date)
        iv_btn_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                MobclickAgent.onEvent(this@QieStarRankActivity, "leaderboard_back_click")
                finish()
            }
        })
        tv_date.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Tapping the label only shows the overlay; the range buttons choose the date and
                // hide it again.
                fl_shadow.visibility = View.VISIBLE
            }
        })
        fl_shadow.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                v.visibility = View.GONE
            }
        })
        btn_day.setOnClickListener{
            selectDate(0)
        }
        btn_week.setOnClickListener{
            selectDate(1)
        }
        btn_month.setOnClickListener{
            selectDate(2)
        }

        setupMagicIndicator()
        fragments.add(StarAnchorRankFragment.newInstance())
        fragments.add(RichRankFragment.newInstance())
        fragments.add(GuessEarningRankFragment.newInstance())
        pagerAdapter = LiveFragmentPagerAdapter(supportFragmentManager, this)
        pagerAdapter?.setData(titles, fragments)
        vp_rank.adapter = pagerAdapter
        // Three pages with a limit of 3 keeps every fragment alive, so switching tabs never
        // recreates one.
        vp_rank.offscreenPageLimit=3
        // These picks run before the page listener is attached, so they log no open event.
        if(intentType==1){
            vp_rank.currentItem=3
        }else if(intentType==2){
            vp_rank.currentItem=2
        }
        vp_rank.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                when(position){
                    0-> MobclickAgent.onEvent(this@QieStarRankActivity, "leaderboard_anchor_open")
                    2-> MobclickAgent.onEvent(this@QieStarRankActivity, "leaderboard_user_quiz_open")
                }
            }
        })

        // 处理跳转到指定Tab
        if (initialDataType != -1) {
            val targetIndex = when (initialDataType) {
                1 -> 0 // 明星主播
                2 -> 1 // 综合土豪
                3 -> 2 // 乐答
                else -> 0
            }
            // false jumps without the scroll animation.
            vp_rank.setCurrentItem(targetIndex, false)
        }
    }

    override fun initData() {
        eventBus = EventBus.getDefault()
        eventBus?.register(this)
    }

    /**
     * Resets all three buttons to unselected, then highlights one, so only one looks selected.
     * Codes outside 0..2 behave like day in the UI, but the raw code is still posted.
     */
    private fun selectDate(date: Int) {
        dateType = date
        btn_day.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_unselected_day_rank))
        btn_week.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_unselect_week_rank))
        btn_month.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_unselect_month_rank))
        when (dateType) {
            0 -> {
                tv_date.text = "日榜"
                btn_day.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_selected_day_rank))

            }
            1 -> {
                tv_date.text = "周榜"
                btn_week.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_selected_week_rank))
            }
            2 -> {
                tv_date.text = "月榜"
                btn_month.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_selected_month_rank))
            }
            else -> {
                tv_date.text = "日榜"
                btn_day.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_selected_day_rank))
            }
        }
        fl_shadow.visibility = View.GONE
        // Fragments listening on the default bus get the new range through this event.
        EventBus.getDefault().post(RankSelectDateEvent(dateType))
    }

    private fun setupMagicIndicator() {
        val commonNavigator = CommonNavigator(this)
        // Tabs keep their own measured widths instead of splitting the strip evenly.
        commonNavigator.adjustMode = false
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {

                // Builds views with the activity's context and ignores the context parameter.
                val activityContext = this@QieStarRankActivity.context
                val pagerTitleView = ScaleTransitionPagerTitleView(activityContext)
                pagerTitleView.normalColor = resources.getColor(com.torvevia.task.R.color.color_text_gray_01)
                pagerTitleView.selectedColor = resources.getColor(com.torvevia.task.R.color.color_dark_black)
                (pagerTitleView.paint as TextPaint).isFakeBoldText = true
                pagerTitleView.isBlod = false
                pagerTitleView.text = titles[index]
                pagerTitleView.textSize = 19F
                // Unselected titles shrink to this factor of 19sp, about 16sp (19 × 0.842).
                pagerTitleView.setMinScale(0.84210527F)
                pagerTitleView.setPadding(Util.dip2px(activityContext, 15F).toInt(), 0, Util.dip2px(activityContext, 15F).toInt(), 0)
                pagerTitleView.gravity = Gravity.CENTER
                // Measuring with UNSPECIFIED gives the view's natural size before layout, so the
                // pivots below can be based on it.
                pagerTitleView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                val width: Int = pagerTitleView.measuredWidth;
                // With the pivot 3dp below the bottom edge and centred across the width, scaling
                // shrinks the title toward a point under its middle.
                pagerTitleView.pivotY = pagerTitleView.measuredHeight.toFloat() + Util.dip2px(activityContext, 3F);
                pagerTitleView.pivotX = width.toFloat() / 2;
                pagerTitleView.setOnClickListener {
                    when (index) {
                        0-> MobclickAgent.onEvent(SoraApplication.getInstance(), "leaderboard_anchor_btn_click")
                        1-> MobclickAgent.onEvent(SoraApplication.getInstance(), "leaderboard_user_btn_click")
                        2-> MobclickAgent.onEvent(SoraApplication.getInstance(), "leaderboard_anchor_topic_btn_click")
                        3-> MobclickAgent.onEvent(SoraApplication.getInstance(), "leaderboard_user_quiz_btn_click")

                    }
                    // Clicking a title changes the page, which also fires onPageSelected.
                    vp_rank.currentItem = index
                }

                return pagerTitleView
            }

            override fun getIndicator(context: Context?): IPagerIndicator? {
                // Returning null draws no indicator under the tabs, so only the title scaling
                // marks the selected one.
                return null
            }
        }
        magic_indicator.setNavigator(commonNavigator)
        // Keeps the tab strip in step with the pager's swipes and page changes.
        ViewPagerHelper.bind(magic_indicator, vp_rank)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Safe call: eventBus is set only in initData.
        eventBus?.unregister(this)
    }


    companion object {
        /**
         * Intent extra key read in initView; 1, 2 and 3 open the first, second and third page, and
         * any other value except -1 opens the first.
         */
        val TAG_DATA_TYPE: String = "data_type"
    }
}
