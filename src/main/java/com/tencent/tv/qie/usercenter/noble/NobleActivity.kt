/*
 * Shows the user's noble membership page: a header with the level icon, validity, temp-card badge,
 * keep-level and upgrade tips and a progress bar, and below it one pager tab per privilege. Data
 * comes from NobleViewModel: initData observes two results and starts both loads, and each user
 * result passes through checkUserNobleStatus, updateUserNoble and updateLocalNobleInfo in that
 * order. The last user bean is kept in oldNobleUserBean, so the next result can be compared with
 * it and a dialog raised when the user opens or upgrades. An "event_pay_success" event reloads the
 * user info, which runs that same chain again.
 */
package com.tencent.tv.qie.usercenter.noble

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.facebook.drawee.view.SimpleDraweeView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraActivity
import com.tencent.tv.qie.usercenter.wallet.activity.PayCenterActivity
import com.tencent.tv.qie.util.ARouterNavigationManager
import com.tencent.tv.qie.util.NumberUtils
import com.tencent.tv.qie.util.StringUtil
import com.tencent.tv.qie.util.ViewModelProviders
import com.tencent.tv.qie.util.event.QieBaseEventBus
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import tv.douyu.base.DefaultConfirmDialog

/**
 * Registered with ARouter under this path, so other screens can open it by route instead of by
 * class.
 */
@Route(path = "/app/noble_activity")
class NobleActivity:SoraActivity() {

    /**
     * initViews binds every view field from activity_noble; reading one before that runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var iv_noble_icon:SimpleDraweeView
    private lateinit var tv_noble_open_tips:TextView
    private lateinit var tv_noble_user_level:TextView
    private lateinit var tempCard:TextView
    private lateinit var tv_noble_valid_time:TextView
    private lateinit var tv_noble_introduction:TextView
    private lateinit var tv_noble_keep_tips:TextView
    private lateinit var pb_noble:ProgressBar
    private lateinit var tv_noble_progress:TextView
    private lateinit var tv_noble_upgrade:TextView
    private lateinit var magic_indicator_noble:MagicIndicator
    private lateinit var view_pager_noble:ViewPager
    private lateinit var cl_noble:CoordinatorLayout
    private lateinit var tv_noble_open:TextView
    private lateinit var view_bottom_bg:CardView
    /**
     * 原来的贵族信息
     */
    private var oldNobleUserBean: NobleUserBean?=null

    /**
     * 是否支付成功
     */
    private var isPaySuccess = false

    /**
     * Built on first access, which is the first observe call in initData.
     */
    private val nobleViewModel: NobleViewModel by lazy {
        createNobleViewModel(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_noble)
        // The layout must be set before initViews, because every findViewById lookup is done
        // against it.
        initViews()
    }

    override fun initView() {
        super.initView()
        // initViews runs here as well as in onCreate; findViewById returns the same views, so this
        // second pass only rebinds the fields.
        initViews()
        initStatusAndToolbar()
        initListener()
    }

    override fun initData() {
        super.initData()
        // Both observers are registered with this activity as lifecycle owner.
        nobleViewModel.nobleUserResult.observe(this, Observer {result->

            /**
             * 检查用户贵族状态是否有变化
             */
            if(result != null && result.error == 0 && result.data != null){
                val data = result.data as NobleUserBean
                // checkUserNobleStatus must run before updateUserNoble, because updateUserNoble
                // overwrites oldNobleUserBean with this result; if swapped, each result would be
                // compared with itself and no dialog would ever show.
                checkUserNobleStatus(data)
                updateUserNoble(data)
                // Runs on every successful user result, so the login-change event posted there
                // fires after each load.
                updateLocalNobleInfo(data)
            }

        })

        nobleViewModel.noblePrivilegeResult.observe(this, Observer {result->
            if(result != null && result.error == 0 && result.data != null){
                updateNoblePrivilege(result.data as List<NoblePrivilegeBean>)
            }
        })

        // The header and the tabs are filled by separate observers, so neither waits for the
        // other.
        loadUserNobleInfo()
        loadNoblePrivilegeInfo()
    }

    private fun initViews() {
        iv_noble_icon = findViewById(R.id.iv_noble_icon)
        tv_noble_open_tips = findViewById(R.id.tv_noble_open_tips)
        tv_noble_user_level = findViewById(R.id.tv_noble_user_level)
        tempCard = findViewById(R.id.tempCard)
        tv_noble_valid_time = findViewById(R.id.tv_noble_valid_time)
        tv_noble_introduction = findViewById(R.id.tv_noble_introduction)
        tv_noble_keep_tips = findViewById(R.id.tv_noble_keep_tips)
        pb_noble = findViewById(R.id.pb_noble)
        tv_noble_progress = findViewById(R.id.tv_noble_progress)
        tv_noble_upgrade = findViewById(R.id.tv_noble_upgrade)
        magic_indicator_noble = findViewById(R.id.magic_indicator_noble)
        view_pager_noble = findViewById(R.id.view_pager_noble)
        cl_noble = findViewById(R.id.cl_noble)
        tv_noble_open = findViewById(R.id.tv_noble_open)
        view_bottom_bg = findViewById(R.id.view_bottom_bg)
    }

    /**
     * 初始化状态栏与 toolbar 样式
     */
    private fun initStatusAndToolbar() {
        // Black status bar with light icons (statusBarDarkFont(false)) to match the dark header;
        // init applies these settings.
        mImmersionBar.statusBarColor(R.color.noble_black).statusBarDarkFont(false)
        mImmersionBar.init()
        // toolbar, btnBack and txtTitle come from SoraActivity; the action layout is turned black
        // and the back icon and title white.
        val actionLayout = toolbar.findViewById<LinearLayout>(R.id.action_layout)
        actionLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.noble_black))
        btnBack.setImageResource(R.drawable.btn_title_white_back)
        txtTitle.setTextColor(Color.WHITE)
    }

    /**
     * 初始化监听器
     */
    private fun initListener() {

        tv_noble_introduction.setOnClickListener {
            NobleIntroductionDialog().show(supportFragmentManager, "noble_introduction_dialog")
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        tv_noble_open.setOnClickListener {

            // When third-party payment is on, the user goes to the pay center with this page as
            // the source label; otherwise the exchange window opens over this activity.
            if (PayCenterActivity.isThirdPay()) {
                PayCenterActivity.jump("贵族主页")
            } else {


                ARouterNavigationManager.instance
                    .showRoomEganExchangeWindow(
                        supportFragmentManager,
                        getString(R.string.noble_home_page)
                    )
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }


        // A successful payment sets isPaySuccess and refetches the user info; that result goes
        // through checkUserNobleStatus, which can then show the open or upgrade dialog.
        LiveEventBus.get<Any>("event_pay_success").observe(this, Observer {
            isPaySuccess = true
            loadUserNobleInfo()
        })
    }

    /**
     * 更新用户贵族信息
     * @param oldNobleUserBean  旧的用户贵族信息
     */
    private fun updateUserNoble(oldNobleUserBean: NobleUserBean) {
        // The parameter holds the freshly loaded bean from the observer; string fields are turned
        // into numbers through NumberUtils.
        val nobleLevel = NumberUtils.parseInt(oldNobleUserBean.nobleLevel)
        val nextNobleLevel = NumberUtils.parseInt(oldNobleUserBean.nextNobleLevel)
        val currentEgan = NumberUtils.parseLong(oldNobleUserBean.currentEgan)
        val nextNobleTotal = NumberUtils.parseLong(oldNobleUserBean.nextNobleTotal)
        val currentRelegationTotal = NumberUtils.parseLong(oldNobleUserBean.currentRelegationTotal)
        // Amount still needed for the next level, e.g. nextNobleTotal 5000 and currentEgan 3200
        // give "1800"; it is zero or negative once the total is reached.
        val leftEgan =
            (nextNobleTotal - currentEgan).toString()

        val nextNobleName = oldNobleUserBean.nextNobleName ?: ""
        val text = getString(R.string.noble_upgrade_text, leftEgan, nextNobleName)

        // Highlight positions come from searching the formatted text, so each span covers the
        // first place that value appears.
        val leftEganStart = text.indexOf(leftEgan)
        val nextNoblenameStart = text.indexOf(nextNobleName)

        val textColor = ContextCompat.getColor(this, R.color.noble_yellow_caa869)
        val spannableString = SpannableString(text)
        spannableString.setSpan(
            ForegroundColorSpan(textColor), leftEganStart, leftEganStart + leftEgan.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannableString.setSpan(
            ForegroundColorSpan(textColor), nextNoblenameStart,
            nextNoblenameStart + nextNobleName.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        tv_noble_upgrade.text = spannableString
        // A user counts as noble only when nobleLevel is non-empty and not "0";
        // checkUserNobleStatus uses the same test.
        val hasNoble =
            !TextUtils.isEmpty(oldNobleUserBean.nobleLevel) && !TextUtils.equals(
                "0",
                oldNobleUserBean.nobleLevel
            )
        // The parameter is non-null, so this always stores it as the baseline for the next
        // checkUserNobleStatus call.
        oldNobleUserBean?.let {
            this.oldNobleUserBean = it
        }
        if (!hasNoble) {
            iv_noble_icon.setActualImageResource(R.drawable.img_noble_level_default)
            tv_noble_open_tips.visibility = View.VISIBLE
            tv_noble_user_level.visibility = View.GONE
            tv_noble_valid_time.visibility = View.GONE
            // Only provisional: the keep-level check below sets tv_noble_keep_tips visibility
            // again for every user, noble or not.
            tv_noble_keep_tips.visibility = View.INVISIBLE
        } else {
            iv_noble_icon.setActualImageResource(
                NobleUtils.getNobleIconByLevel(
                    oldNobleUserBean.nobleLevel
                )
            )
            tv_noble_open_tips.visibility = View.GONE
            tv_noble_user_level.visibility = View.VISIBLE
            tv_noble_valid_time.visibility = View.VISIBLE
            tv_noble_keep_tips.visibility = View.VISIBLE
            tv_noble_user_level.text = oldNobleUserBean.nobleName
            tv_noble_valid_time.text = getString(R.string.noble_valid_time, oldNobleUserBean.nobleValid)
        }
        // Only the value 1 shows the temp-card badge; any other value hides it.
        if (oldNobleUserBean.isTempCard == 1) {
            tempCard.visibility = View.VISIBLE
        } else {
            tempCard.visibility = View.GONE
        }

        /**
         * 计算距离多少钻输才能保级
         */
        val leftEgans = currentRelegationTotal - currentEgan
        // A positive value is what is still lacking to keep the level, e.g. currentRelegationTotal
        // 2000 and currentEgan 1500 show 500 with the validity date; zero or less hides the tip
        // but keeps its space (INVISIBLE).
        if (leftEgans > 0) {
            tv_noble_keep_tips.text = String.format(
                getString(R.string.noble_keep_level_tips),
                leftEgans.toString(),
                oldNobleUserBean.nobleValid
            )
            tv_noble_keep_tips.visibility = View.VISIBLE
        } else {
            tv_noble_keep_tips.visibility = View.INVISIBLE
        }

        var maxProgress = nextNobleTotal.toInt()
        var currentProgress = currentEgan.toInt()

        // Max level means a noble user whose level is not below the next level, e.g. both 7; then
        // the upgrade text is replaced, the max drawable is used and the bar is filled to
        // maxProgress.
        if (hasNoble && nobleLevel >= nextNobleLevel) {
            //达到最大等级
            tv_noble_upgrade.text = getString(R.string.noble_max_level_tips)
            pb_noble.progressDrawable =
                ContextCompat.getDrawable(context, R.drawable.shape_noble_person_pb_max)
            currentProgress = maxProgress
        } else {
            pb_noble.progressDrawable =
                ContextCompat.getDrawable(context, R.drawable.shape_noble_person_pb)
        }
        // max is set before progress because ProgressBar clamps progress to the current max; in
        // the other order a value like 3200 against the default max 100 would be cut to 100.
        pb_noble.max = maxProgress
        pb_noble.progress = currentProgress
        // Shows current over max as the same integers the bar was given.
        tv_noble_progress.text = String.format(
            getString(R.string.noble_progress),
            currentProgress, maxProgress
        )
    }

    /**
     * 检查用户贵族状态是否有变化
     * @param nobleUserBean 用户最新的贵族信息
     */
    private fun checkUserNobleStatus(nobleUserBean: NobleUserBean) {

        // On the first load this is still null, so no dialog is shown and the result only becomes
        // the baseline.
        val old = oldNobleUserBean

        old?.let {
            var isOpenNoble = !TextUtils.isEmpty(old?.nobleLevel) && !TextUtils.equals("0", old?.nobleLevel)
            var isNewOpenNoble = !TextUtils.isEmpty(nobleUserBean?.nobleLevel) && !TextUtils.equals("0", nobleUserBean?.nobleLevel)
            var title = ""
            var msg = ""
            // Cases: not noble before and noble now gives the open dialog; noble before with a
            // higher numeric level now, e.g. "3" to "4", gives the upgrade dialog; an equal or
            // lower level, or staying non-noble, leaves title empty and shows nothing.
            if (!isOpenNoble) {
                //原来未开通贵族
                if (isNewOpenNoble) {
                    title = getString(R.string.noble_open)
                    msg = getString(R.string.noble_open_tips)
                }
            } else {
                if (NumberUtils.parseInt(old?.nobleLevel) < NumberUtils.parseInt(nobleUserBean?.nobleLevel)) {
                    title = getString(R.string.noble_upgrade)
                    msg = getString(R.string.noble_upgrade_tips)
                }
            }
            // The message is filled with the previous bean's nextNobleTotal and nextNobleName, the
            // target the user had before this result.
            if (!TextUtils.isEmpty(title)) {
                DefaultConfirmDialog.getInstance(
                    title, String.format(
                        msg, old?.nextNobleTotal,
                        old?.nextNobleName
                    )
                )
                    .show(supportFragmentManager, "noble_confirm_dialog")
            }
        }

    }



    /**
     * 更新贵族特权tab
     */
    private fun updateNoblePrivilege(privilegeBeans: List<NoblePrivilegeBean>) {

        // Looked up again instead of using the bound fields; it is the same pager view.
        val mViewPager = findViewById<ViewPager>(R.id.view_pager_noble)
        val fragmentList = ArrayList<Fragment>()
        val titleList = ArrayList<String>()
        // Titles and pages follow the list order one to one, so title i opens fragment i; an empty
        // list gives no tabs and no pages.
        for (item in privilegeBeans) {
            titleList.add(item.name)
            fragmentList.add(NobleFragment.newInstance(item))
        }
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach RESUMED, while
        // neighbouring pages stay STARTED.
        val adapter = object : FragmentPagerAdapter(
            supportFragmentManager,
            FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
            override fun getItem(position: Int): Fragment {
                return fragmentList[position]
            }

            override fun getCount(): Int {
                return fragmentList.size
            }

        }
        mViewPager.adapter = adapter
        val magicIndicator = findViewById<MagicIndicator>(R.id.magic_indicator_noble)

        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titleList.size
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val pagerTitles = PagerOpenTabTitleView(context)
                pagerTitles.text = titleList[index]
                // A tap on a title moves the pager; swipes on the pager reach the tabs through
                // ViewPagerHelper.bind below.
                pagerTitles.setOnClickListener {
                    mViewPager.setCurrentItem(index)
                }
                return pagerTitles
            }

            override fun getIndicator(context: Context?): IPagerIndicator? {
                // Returning null draws no indicator under the tabs.
                return null
            }


        }
        // Adjust mode spreads the titles evenly across the indicator width.
        commonNavigator.setAdjustMode(true)
        magicIndicator.navigator = commonNavigator
        ViewPagerHelper.bind(magicIndicator, mViewPager)

    }

    /**
     * 更新本地贵族等级
     * @param nobleUserBean 用户贵族信息
     */
    private fun updateLocalNobleInfo(nobleUserBean: NobleUserBean?) {
        // Cached level and name are replaced only when StringUtil.hasData accepts both, so a
        // partial response keeps the old values; the event below is posted either way.
        if (StringUtil.hasData(nobleUserBean?.nobleLevel) && StringUtil.hasData(nobleUserBean?.nobleName)) {
            NobleUtils.updateNobleLevel(nobleUserBean?.nobleLevel)
            NobleUtils.updateNobleName(nobleUserBean?.nobleName)
        }

        QieBaseEventBus.post("event_user_login_change", null)
    }

    /**
     * 加载用户贵族信息
     */
    private fun loadUserNobleInfo() {
        // The result arrives through nobleUserResult, observed in initData.
        nobleViewModel.getNobleUserInfo()
    }

    /**
     * 加载贵族特权详情
     */
    private fun loadNoblePrivilegeInfo() {
        nobleViewModel.getNoblePrivilegeInfo()
    }

    /**
     * 创建[NobleViewModel]
     */
    private fun createNobleViewModel(activity: FragmentActivity): NobleViewModel {
        // Goes through the project's ViewModelProviders helper, keyed by NobleViewModel's class.
        return ViewModelProviders.of(activity).get(NobleViewModel::class.java)
    }
}
