/*
 * Shows a broadcaster's lottery list in two tabs, ongoing and ended, and opens or closes the
 * lottery dialogs in response to numbered RecorderControlEvent codes. Control codes arrive through
 * EventBus at onEventMainThread, which shows each dialog under its class-name tag and later
 * dismisses it by that tag. The launch button and the danmu status observer both post these codes,
 * so the activity can drive itself. lotterySettingDataInfo is the shared state: code 24 stores it
 * and the next code 22 consumes it. initViews must run before initViewPager, because the pager and
 * indicator read the lateinit views it assigns.
 */
package com.tencent.tv.qie.live.recorder.lottery.activity

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.alibaba.fastjson.JSON
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.base.SoraActivity
import com.tencent.tv.qie.live.R
import com.tencent.tv.qie.live.recorder.RecordHelper
import com.tencent.tv.qie.live.recorder.RecorderControlEvent
import com.tencent.tv.qie.live.recorder.lottery.LotteryAgreementDialog
import com.tencent.tv.qie.live.recorder.lottery.LotteryGiftSelectDialog
import com.tencent.tv.qie.live.recorder.lottery.LotteryListFragment
import com.tencent.tv.qie.live.recorder.lottery.LotteryOnGoingDialog
import com.tencent.tv.qie.live.recorder.lottery.LotterySettingDialog
import com.tencent.tv.qie.live.recorder.lottery.LotteryWinnersDialog
import com.tencent.tv.qie.qiedanmu.core.QieDanmuManager
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveLiveCloseBean
import com.tencent.tv.qie.room.common.bean.RafStatusBean
import com.tencent.tv.qie.room.model.bean.RoomBean
import com.tencent.tv.qie.util.event.EventObserve
import com.tencent.tv.qie.util.event.EventObserver
import com.tencent.tv.qie.util.event.QieBaseEventBus

import de.greenrobot.event.EventBus

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView

import tv.douyu.control.MainViewPagerAdapter
import tv.douyu.view.view.ScaleTransitionPagerTitleView

class MyLotteryActivity : SoraActivity() {
    /**
     * These four views are assigned only in initViews. Reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var magic_indicator_lottery_list: MagicIndicator
    private lateinit var vp_lottery_list: ViewPager
    private lateinit var tv_lottery_list_launch: TextView
    private lateinit var cl_lottery_list_container: ConstraintLayout
    /**
     * This is set only when the intent carries "room_bean". While it is null, code 24 opens no
     * gift dialog.
     */
    private var mRoomBean: RoomBean? = null
    /**
     * Holds setting data across the gift-selection step. Code 24 stores it, the next code 22
     * passes it to the setting dialog, and that step then clears it so it is used only once.
     */
    private var lotterySettingDataInfo: Bundle? = null

    /**
     * These titles line up by index with mFragments: title 0 goes with newInstance(0) and title 1
     * with newInstance(1). getTitleView reads mTitles[index] for every index below
     * mFragments.size, so a longer fragment list would overflow this array.
     */
    private val mTitles = arrayOf(
        "进行中",
        "已结束"
    )

    /**
     * This list is filled in initViewPager. Running that method twice would append duplicate
     * pages.
     */
    private val mFragments: MutableList<Fragment> by lazy {
        mutableListOf<Fragment>()
    }


    override fun initData() {
        super.initData()
        // Without a room bean the method returns at once, so there is no danmu connection, no
        // pager adapter and no tabs.
        if (intent.getSerializableExtra("room_bean") == null) {
            return
        }
        mRoomBean = intent.getSerializableExtra("room_bean") as RoomBean
        QieDanmuManager.getInstance(this).connectRoom(mRoomBean)
        // The danmu observer is registered 200 ms after connectRoom. Handler() binds to the looper
        // of the calling thread.
        Handler().postDelayed({
            initDanmu()
        }, 200)
        // The pager is built only after a room bean was found.
        initViewPager()
    }

    override fun initView() {
        super.initView()
        initViews()
        // This is paired with the unregister in onDestroy. Events are delivered to
        // onEventMainThread.
        EventBus.getDefault().register(this)
        tv_lottery_list_launch.setOnClickListener {
            // Code 21 has no branch in this activity's onEventMainThread, so only other
            // subscribers can act on it.
            EventBus.getDefault().post(RecorderControlEvent(21))
            val bundle = Bundle()
            // This bundle reaches LotterySettingDialog.newInstance as event.bundle through code
            // 22.
            bundle.putInt("jump_type", 0)
            // open the lottery setting dialog
            EventBus.getDefault().post(RecorderControlEvent(22, bundle))
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun initViews() {
        magic_indicator_lottery_list = findViewById(R.id.magic_indicator_lottery_list)
        vp_lottery_list = findViewById(R.id.vp_lottery_list)
        tv_lottery_list_launch = findViewById(R.id.tv_lottery_list_launch)
        cl_lottery_list_container = findViewById(R.id.cl_lottery_list_container)
    }


    /**
     * Two fixed pages are created, one per status value, 0 and 1.
     */
    private fun initViewPager() {
        mFragments.add(LotteryListFragment.newInstance(0))
        mFragments.add(LotteryListFragment.newInstance(1))
        val pagerAdapter = MainViewPagerAdapter(supportFragmentManager, mFragments)
        pagerAdapter.setTitles(mTitles)
        vp_lottery_list.adapter = pagerAdapter
        // With only two pages, a limit of 2 keeps both fragments alive while the other one is on
        // screen.
        vp_lottery_list.offscreenPageLimit = 2
        initIndicator()
    }

    private fun initIndicator() {
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {


            override fun getCount(): Int {
                return mFragments.size
            }

            // The scaled title is wrapped in a badge view and the wrapper is returned. Tapping the
            // inner title selects the page at the same index.
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val badgePagerTitleView = BadgePagerTitleView(context)
                val simplePagerTitleView = ScaleTransitionPagerTitleView(context)
                simplePagerTitleView.normalColor =
                    ContextCompat.getColor(context, R.color.color_text_gray_01)
                simplePagerTitleView.selectedColor = Color.BLACK
                simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                simplePagerTitleView.text = mTitles[index]
                simplePagerTitleView.textSize = 19f
                // unselected titles are scaled down to 16/19 of the selected size
                simplePagerTitleView.minScale = 16.0f / 19.0f
                simplePagerTitleView.gravity = Gravity.CENTER
                badgePagerTitleView.innerPagerTitleView = simplePagerTitleView
                simplePagerTitleView.setOnClickListener { v ->
                    vp_lottery_list.currentItem = index
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
                return badgePagerTitleView

            }

            // Returning null means no indicator bar is drawn, so the selected tab shows only
            // through color and scale.
            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }
        }
        // Adjust mode spreads the tab titles evenly across the indicator's width.
        commonNavigator.isAdjustMode = true
        magic_indicator_lottery_list.navigator = commonNavigator
        // Binding keeps the indicator's selection in step with page swipes.
        ViewPagerHelper.bind(magic_indicator_lottery_list, vp_lottery_list)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_lottery)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Even codes from 22 to 30 show a dialog and the odd code after each one dismisses it. Each
     * show uses the dialog's class name as its tag, which dismissLotteryFragment then matches.
     * Codes with no branch are ignored.
     */
    fun onEventMainThread(event: RecorderControlEvent) {
        when (event.controlCode) {
            // show setting dialog
            22 -> {
                LotterySettingDialog.newInstance(event.bundle, lotterySettingDataInfo, false, 1)
                    .show(this.supportFragmentManager, LotterySettingDialog::class.java.toString())
                // The stored data is cleared after being handed over, so the next plain code 22
                // opens the dialog without it.
                lotterySettingDataInfo = null
            }
            // dismiss setting dialog
            23 -> {
                dismissLotteryFragment(LotterySettingDialog::class.java.toString())
            }
            // show gift select dialog, keeping the current setting data
            24 -> {
                // The incoming setting bundle is kept here before the gift dialog opens, so a
                // later code 22 can give it back to the setting dialog.
                lotterySettingDataInfo = event.bundle
                if (mRoomBean != null && mRoomBean!!.roomInfo != null) {
                    // The gift dialog gets an empty Bundle and the room id, not the event bundle.
                    LotteryGiftSelectDialog.newInstance(Bundle(), mRoomBean!!.roomInfo.id, false, 1)
                        .show(this.supportFragmentManager, LotteryGiftSelectDialog::class.java.toString())
                }
            }
            // dismiss gift select dialog
            25 -> {
                dismissLotteryFragment(LotteryGiftSelectDialog::class.java.toString())
            }
            // show ongoing dialog
            26 -> {
                LotteryOnGoingDialog.newInstance(event.bundle, false, 1)
                    .show(this.supportFragmentManager, LotteryOnGoingDialog::class.java.toString())
            }
            // dismiss ongoing dialog
            27 -> {
                dismissLotteryFragment(LotteryOnGoingDialog::class.java.toString())
            }
            // show winners dialog
            28 -> {
                LotteryWinnersDialog.newInstance(event.bundle, false, 1)
                    .show(this.supportFragmentManager, LotteryWinnersDialog::class.java.toString())
            }
            // dismiss winners dialog
            29 -> {
                dismissLotteryFragment(LotteryWinnersDialog::class.java.toString())
            }
            // show agreement dialog
            30 -> {
                LotteryAgreementDialog.newInstance(false, 1)
                    .show(this.supportFragmentManager, LotteryAgreementDialog::class.java.toString())
            }
            // dismiss agreement dialog
            31 -> {
                dismissLotteryFragment(LotteryAgreementDialog::class.java.toString())
            }

        }
    }

    /**
     * Walks the fragments currently held by supportFragmentManager and dismisses every
     * DialogFragment whose tag equals the given one. If the same dialog was shown twice, both
     * copies close; if none matches, nothing happens. TextUtils.equals also accepts a null
     * fragment tag.
     */
    private fun dismissLotteryFragment(tag: String) {
        val fragments = this.supportFragmentManager.fragments
        for (item in fragments) {
            if (TextUtils.equals(tag, item.tag) && item is DialogFragment)
                item.dismiss()
        }
    }

    /**
     * Handles two danmu event ids: a live-close notice and a raffle status change.
     */
    private fun initDanmu() {
        QieBaseEventBus.observe(this ,object :EventObserver(){
            @EventObserve("DANMU_EVENT_20008", "DANMU_EVENT_20007")
            override fun onReceive(eventId :String, value :Any?){
                if (eventId == "DANMU_EVENT_20008"){
                    // The 20008 payload is used directly as a ReceiveLiveCloseBean, and its
                    // close_type selects the dialog RecordHelper shows.
                    val receiveLiveCloseBean = value as ReceiveLiveCloseBean
                    RecordHelper.showLiveCloseDialog(this@MyLotteryActivity, receiveLiveCloseBean.close_type)
                }else if (eventId == "DANMU_EVENT_20007"){
                    // The 20007 payload is a JSON string and is parsed with fastjson into
                    // RafStatusBean.
                    val rafStatusBean = JSON.parseObject(value as String, RafStatusBean::class.java)
                    // lottery finished: close the ongoing dialog and show the winners
                    if (rafStatusBean.status == 5) {
                        // Code 27 is posted before code 28, so the ongoing dialog is dismissed
                        // before the winners dialog is shown. Both codes come back to this
                        // activity's onEventMainThread.
                        EventBus.getDefault().post(RecorderControlEvent(27))
                        val bundle = Bundle()
                        // The winners dialog receives the raffle id under the "raffle_id" key of
                        // its bundle.
                        bundle.putString("raffle_id", rafStatusBean.id)
                        EventBus.getDefault().post(RecorderControlEvent(28, bundle))
                    }
                }

            }
        })
    }
}
