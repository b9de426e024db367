/*
 * Shows a streamer's income records in three tabs (gift, ticket, equipment pack) in a ViewPager,
 * driven by a MagicIndicator tab strip, plus a month label that opens a date dialog. initData
 * computes three month choices and creates the fragments for the newest month. The chosen month
 * arrives later as a ConsumeDateSelectEvent on the EventBus, which this activity joins in onCreate
 * and leaves in onDestroy. The handler updates the label and reloads the gift tab through
 * QieBaseEventBus and the ticket tab through a direct call.
 */
package tv.douyu.user.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.base.SoraActivity
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.live.R
import com.tencent.tv.qie.util.DisPlayUtil
import com.tencent.tv.qie.util.event.QieBaseEventBus

import de.greenrobot.event.EventBus

import java.util.ArrayList
import java.util.Calendar

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView

import tv.douyu.base.util.ToastUtils
import tv.douyu.control.MainViewPagerAdapter
import tv.douyu.user.fragment.AnchorEquipTabFragment
import tv.douyu.user.fragment.EntranceTicketFragment
import tv.douyu.user.fragment.GiftIncomeTabFragment
import tv.douyu.view.dialog.ConsumeDateDialog
import tv.douyu.view.eventbus.ConsumeDateSelectEvent

class IncomeRecordActivity : SoraActivity(), View.OnClickListener {
    lateinit var backButton: ImageView
    lateinit var magicIndicator: MagicIndicator
    lateinit var dateView: TextView
    lateinit var mainViewPager: ViewPager

    /**
     * Parallel arrays filled in initData. Index 0 is the current month, 1 the previous month and 2
     * the one before that.
     */
    val dateLabels = arrayOfNulls<String>(3)
    val years = arrayOfNulls<String>(3)
    val months = arrayOfNulls<String>(3)
    val tabTitles = arrayOf("礼物", "门票", "装备包")

    /**
     * Holds the pages in the same order as tabTitles. The navigator takes its tab count from this
     * list and its titles from tabTitles by index.
     */
    var fragments: MutableList<Fragment> = ArrayList<Fragment>()
    var toastUtils: ToastUtils? = null
    var calendar: Calendar? = null
    // 礼物收入分组Fragment
    var giftIncomeFragment: GiftIncomeTabFragment? = null
    var entranceTicketFragment: EntranceTicketFragment? = null
    var anchorEquipFragment: AnchorEquipTabFragment? = null
    // 选择的日期
    var selectedPosition = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_record_income)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Uses event.position as an index into months and years, so it must be 0 to 2. If the network
     * is down, the label and selectedPosition still change but no tab is reloaded.
     */
    fun onEventMainThread(event: ConsumeDateSelectEvent) {
        selectedPosition = event.position
        dateView.text = months[selectedPosition] + "月"
        if (!SoraApplication.getInstance().isNetworkAvailable) {
            toastUtils!!.toast(getString(R.string.network_disconnect))
            return
        }
        //刷新礼物收入统计
        QieBaseEventBus.post("event_refresh_gift_income_info", years[selectedPosition]!!, months[selectedPosition]!!)
        //刷新门票收入统计
        entranceTicketFragment!!.loadFromActivity(years[selectedPosition]!!, months[selectedPosition]!!)
    }

    private fun initIndicator() {
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return fragments.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = 1
                indicator.setColors(resources.getColor(R.color.color_pink))
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val badgePagerTitleView = BadgePagerTitleView(context)
                val simplePagerTitleView = SimplePagerTitleView(context)
                simplePagerTitleView.normalColor = resources.getColor(R.color.color_text_gray_01)
                simplePagerTitleView.selectedColor = resources.getColor(R.color.color_pink)
                simplePagerTitleView.text = tabTitles[index]
                simplePagerTitleView.textSize = 14f
                // Tapping a title switches the page. The bind call at the end of initIndicator
                // moves the indicator when the user swipes instead.
                simplePagerTitleView.setOnClickListener {
                    mainViewPager.setCurrentItem(index)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
                badgePagerTitleView.innerPagerTitleView = simplePagerTitleView
                return badgePagerTitleView
            }
        }
        commonNavigator.setAdjustMode(true)
        magicIndicator.setNavigator(commonNavigator)
        ViewPagerHelper.bind(magicIndicator, mainViewPager)
    }

    override fun getToolbarShow(): Boolean {
        return false
    }

    override fun initView() {
        super.initView()
        initViews()
    }


    private fun initViews() {
        backButton = findViewById(R.id.iv_back) as ImageView
        magicIndicator = findViewById(R.id.magic_indicator) as MagicIndicator
        dateView = findViewById(R.id.tv_date) as TextView
        mainViewPager = findViewById(R.id.main_vp) as ViewPager
    }

    override fun initData() {
        // setCompoundDrawables draws with the drawable's current bounds, so setBounds must come
        // first or the icon will not show.
        val drawable = resources.getDrawable(R.drawable.icon_synopsis)
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        dateView.setCompoundDrawables(null, null, drawable, null)
        dateView.compoundDrawablePadding = DisPlayUtil.dip2px(this, 2f)
        // The dialog gets the current index and the three labels. A choice made there comes back
        // through onEventMainThread.
        dateView.setOnClickListener { v ->
            val consumeDateDialog = ConsumeDateDialog.Builder(this, selectedPosition, dateLabels).create()
            consumeDateDialog.show()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }


        calendar = Calendar.getInstance()
        for (i in 0..2) {
            val year = calendar!!.get(Calendar.YEAR)
            // Calendar.MONTH counts from 0, so MONTH minus (i - 1) gives this month's 1-based
            // number for i=0 and earlier months after that. In March (MONTH=2) the results are 3,
            // 2 and 1. In January (MONTH=0) they are 1, 0 and -1, and the fix below turns the last
            // two into 12 and 11 of the previous year.
            var month = calendar!!.get(Calendar.MONTH) - (i - 1)
            // 跨年了
            var targetYear = year
            if (month <= 0) {
                targetYear -= 1
                month += 12
            }
            val date = targetYear.toString() + "年" + month + "月"
            dateLabels[i] = date
            years[i] = targetYear.toString()
            months[i] = month.toString()
        }
        // dateLabels is a fixed array of 3, so the label always starts on the current month, index
        // 0.
        if (dateLabels.size > 0) {
            dateView.text = months[0] + "月"
        }

        backButton.setOnClickListener(this)
        toastUtils = ToastUtils.getInstance()

        fragments = ArrayList<Fragment>()
        // Every tab starts on the current month, matching selectedPosition 0.
        giftIncomeFragment = GiftIncomeTabFragment.newInstance(years[0]!!, months[0]!!)
        anchorEquipFragment = AnchorEquipTabFragment.newInstance(years[0]!!, months[0]!!)
        entranceTicketFragment = EntranceTicketFragment.newInstance(years[0]!!, months[0]!!)

        fragments.add(giftIncomeFragment!!)
        fragments.add(entranceTicketFragment!!)
        fragments.add(anchorEquipFragment!!)
        val adapter = MainViewPagerAdapter(supportFragmentManager, fragments)
        adapter.setTitles(tabTitles)
        mainViewPager.setAdapter(adapter)
        // With three pages, a limit of 2 keeps all fragments alive. The ticket fragment then stays
        // ready for loadFromActivity calls when another tab is showing.
        mainViewPager.setOffscreenPageLimit(2)
        initIndicator()
    }

    override fun onClick(v: View?) {
        // Only the back button is registered with this listener, and the click is reported to the
        // tracker either way.
        if (v!!.id == R.id.iv_back) {
            finish()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }


}
