/*
 * Renders a bottom dialog, built on EggDialog, that shows the user's welfare level, experience,
 * edan count, sign-in state and two task tabs, and hands its view-binding widgets to the
 * superclass through the getter overrides at the end. onViewCreated builds the pager and
 * indicator, sets the orientation-dependent rows and click handlers, then calls observeData before
 * loadData so the observers exist when the first user-info result arrives. That result fills the
 * level and sign-in rows, pushes the edan config into the shared EggRewardAdModel and sets the
 * sign/video switches. Task results set red-point flags that the indicator reads through a lambda.
 * LiveEventBus events close the dialog, record analytics, or release a level-up dialog that was
 * held back while the award dialog was open.
 */
package com.tencent.tv.qie.welfare.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.databinding.DialogWelfareCenterBinding
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.room.model.bean.OnlineRewardBean
import com.tencent.tv.qie.room.model.bean.RoomBean
import com.tencent.tv.qie.usercenter.user.activity.OtherWebActivity
import com.tencent.tv.qie.usercenter.user.dialog.EggDialog
import com.tencent.tv.qie.usercenter.user.viewmodel.EggRewardAdModel
import com.tencent.tv.qie.util.ARouterNavigationManager
import com.tencent.tv.qie.util.ApplicationUtil
import com.tencent.tv.qie.util.NumberUtils
import com.tencent.tv.qie.util.ViewModelProviders
import com.tencent.tv.qie.welfare.WelfareCenterViewModel
import com.tencent.tv.qie.welfare.bean.WelfareDailyTasksBean
import com.tencent.tv.qie.welfare.bean.WelfareUserInfoBean
import com.tencent.tv.qie.welfare.bean.WelfareUserTasksBean
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.json.JSONException
import org.json.JSONObject
import tv.douyu.base.util.IndicatorUtil
import tv.douyu.base.util.ToastUtils
import tv.douyu.base.view.InheritableDialogFragment
import tv.douyu.control.adapter.DynamicTabAdapter
import tv.douyu.portraitlive.customview.CountDownTextView
import tv.douyu.user.manager.UserInfoManager
import kotlin.math.ceil

class WelfareCenterDialog: EggDialog() {
    /**
     * Set when a level-up arrives while WelfareAwardDialog.hasShow is true; onAwardDialogDismissed
     * consumes and clears it, so each deferral yields one level-up dialog.
     */
    private var shouldShowLevelUp = false
    /**
     * Lazy, so the view model is first obtained in observeData or onResume, after the fragment is
     * attached.
     */
    private val mViewModel: WelfareCenterViewModel by lazy {
        createViewModel()
    }
    /**
     * Assigned in initBuilder; every handler and every getter override below reads it, so none of
     * them may run before initBuilder.
     */
    private lateinit var mViewBinding: DialogWelfareCenterBinding
    override var TAG = "dialog_welfare_center"

    companion object {
        val EVENT_DISMISS_DIALOG = "dialog_welfare_center_dismiss"
        val EVENT_WELFARE_MAKE_SENSOR_DATA = "EVENT_WELFARE_MAKE_SENSOR_DATA"

        /**
         * Stores the arguments under fixed keys, with needGetReward saved as "canReceive"; this
         * class reads none of these keys itself.
         */
        fun newInstance(
            isPortrait: Boolean = false,
            currentLevel: Int,
            onlineRewardBean: OnlineRewardBean?,
            needGetReward: Boolean,
            currentCountdown: Long,
            room: RoomBean?
        ): EggDialog {
            val updateDialog = WelfareCenterDialog()
            val args = Bundle()
            args.putBoolean("isPortrait",isPortrait)
            args.putBoolean("canReceive",needGetReward)
            args.putInt("currentLevel",currentLevel)
            args.putLong("currentCountdown",currentCountdown)
            args.putSerializable("onlineReward",onlineRewardBean)
            args.putSerializable("roomBean",room)
            updateDialog.arguments = args
            return updateDialog
        }
    }

    private fun createViewModel(): WelfareCenterViewModel {
        return ViewModelProviders.of(this)
            .get(WelfareCenterViewModel::class.java)
    }

    /**
     * The binding is inflated here, and the builder receives it along with the room bottom-dialog
     * style.
     */
    override fun initBuilder(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): InheritableDialogFragment.InhertedBuilder {
        mViewBinding =
            DialogWelfareCenterBinding.inflate(inflater, container, false)
        return InhertedBuilder()
            .withRoomBottomDialogStyle()
            .withViewBinding(mViewBinding)
            .build()
    }

    /**
     * Unlike loadData, this does not switch llLoading to its loading state, so a refresh keeps the
     * current content on screen while the request runs.
     */
    override fun refreshData() {
        mViewModel.getWelfareUserInfo()
    }

    override fun onResume() {
        super.onResume()
        // refresh only once the first load has delivered a result
        if (mViewModel.welfareUserInfo.value != null) {
            refreshData()
        }
    }

    /**
     * Red-point flags: posionRp1 drives tab 0 and posionRp2 drives tab 1, read by the indicator
     * lambda whenever its adapter rebinds.
     */
    private var posionRp1 = false
    private var posionRp2 = false
    /**
     * Guard flags: the indicator adapter is notified only on the first result of each task list;
     * later results change the red-point flag without forcing a redraw.
     */
    private var posFinish1 = false
    private var posFinish2 = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The order must match the titles below: index 0 is the new-user tasks tab and index 1 is
        // the daily tasks tab.
        val fragments: List<SoraFragment> =
            listOf(WelfareNewUserTasksFragment(), WelfareTasksListFragment())
        val adapter = DynamicTabAdapter(childFragmentManager, fragments)
        mViewBinding.mPager.adapter = adapter

        IndicatorUtil.buildTwoLevelIndicatorWithRedPoint(
            mViewBinding.mPager,
            mViewBinding.mIndicator,
            listOf("专属福利", "每日福利"),
            fragments
        ) {
            // Answers whether a tab shows a red point; any position other than 0 maps to the
            // second flag.
            when(it) {
                0 -> posionRp1
                else -> posionRp2
            }
        }

        // The page listener is added after this line, so onPageSelected does not run for the
        // initial tab and tvUpdataHint keeps its layout visibility until the user changes page.
        mViewBinding.mPager.currentItem = 1

        mViewBinding.mPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // The update hint is visible only on the daily tab (position 1).
            override fun onPageSelected(position: Int) {
                if (position ==0) {
                    mViewBinding.tvUpdataHint.setVisibility(View.GONE)
                }else{
                    mViewBinding.tvUpdataHint.setVisibility(View.VISIBLE)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        // Example: with an app bar 300 px tall and an indicator 80 px tall, an offset of -220
        // counts as fully collapsed, so the title hides and the indicator strip turns white; any
        // other offset restores the title and a transparent strip.
        mViewBinding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            // only the indicator is left visible once the bar is fully collapsed
            if ((appBarLayout.height + verticalOffset) == mViewBinding.mIndicator.height) {
                mViewBinding.tvWelfareCenter.visibility = View.GONE
                mViewBinding.layoutIndicator.setBackgroundColor(Color.WHITE)
            } else {
                mViewBinding.tvWelfareCenter.visibility = View.VISIBLE
                mViewBinding.layoutIndicator.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.transparent))
            }
        })

        // Portrait shows only the single sign-in row; landscape shows the sign-in egg row and
        // passes an initial state to updateAdVideoUi, which updateSignAndEdanVideoUi later
        // replaces with the server switches.
        if (isPortrait()) {
            mViewBinding.layoutPortraitSigin.visibility = View.VISIBLE
            layoutSiginEdan.visibility = View.GONE
            layoutVideoEdan.visibility = View.GONE
        }else{
            mViewBinding.layoutPortraitSigin.visibility = View.GONE
            layoutSiginEdan.visibility = View.VISIBLE
            updateAdVideoUi(false, true)
        }

        mViewBinding.btnExchangeProps.setOnClickListener (this::onExchangePropsClick)
        mViewBinding.btnSigin.setOnClickListener (this::onSignClick)
        mViewBinding.layoutInfo.setOnClickListener (this::onExpInfoClick)
        mViewBinding.btnPortraitSigin.setOnClickListener (this::onPortraitSignClick)
        // observeData must come before loadData so no result is delivered before its observer is
        // registered.
        observeData()
        loadData()
    }

    /**
     * Behaves the same as onSignClick: it records the same analytics label and opens the same
     * sign-in page.
     */
    private fun onPortraitSignClick(view: View){
        makeSeneordata("签到")
        ARouterNavigationManager.getInstance().showSiginWebActivity("4")
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onDismissEvent(o: Any?){
        dismiss()
    }

    private fun onExchangePropsClick(v: View){
        ARouterNavigationManager.getInstance().showPropsMallList()
        makeSeneordata("兑换道具")
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Builds a JSON payload and opens the member page with it; if exp is missing, only the click
     * is tracked and no page opens.
     */
    private fun onExpInfoClick(v: View){
        val json = JSONObject()
        try {
            val exp = mViewModel.welfareUserInfo.value?.data?.exp
            if (exp == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return
            }
            // Worked example: expscore 150, current_score 100, next_score 200 gives 50/100 = 0.5,
            // which rounds to 50.0, and next_exp is 50.0.
            var proportion = (exp.expscore.toFloat() - exp.current_score.toFloat())/ (exp.next_score.toFloat() - exp.current_score.toFloat())
            // Keeps one decimal of percent: 0.4567 becomes 456.7, rint gives 457.0, and dividing
            // by 10 gives 45.7.
            proportion = Math.rint((proportion * 100 * 10f).toDouble())
                .toFloat() / 10
            json.put("uid", UserInfoManager.getInstance().getUserInfoElemS("uid"))
            json.put("lv", UserInfoManager.getInstance().getUserInfoElemInt("lv"))
            json.put("exp", exp.expscore)
            json.put("next_exp", exp.next_score.toFloat() - exp.expscore.toFloat())
            json.put("proportion",proportion)
            Log.e("we_info","proportion: $proportion")
        }catch (e: JSONException){
            e.printStackTrace()
        }
        var intent = Intent(requireActivity(), OtherWebActivity::class.java)
        // The JSON object's string form is inserted directly as the data query value.
        intent.putExtra("url", QieNetClient.NODE_BASE_URL + "/member/index?version=${ApplicationUtil.versionName}&data=$json")
        startActivity(intent)

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private fun onSignClick(v: View){
        makeSeneordata("签到")
        ARouterNavigationManager.getInstance().showSiginWebActivity("4")
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Runs on the award dialog's dismiss event and shows at most one pending level-up dialog.
     */
    private fun onAwardDialogDismissed(o: Any?) {
        if (shouldShowLevelUp) {
            val dialog = WelfareLevelUpDialog()
            dialog.show(childFragmentManager)
            shouldShowLevelUp = false
        }
    }

    /**
     * The loader is hidden on both outcomes. On success the info and sign-in rows are filled,
     * data.edan goes to the shared reward model, and each switch is on only when it equals 1; on
     * failure the server message is toasted and the dialog closes.
     */
    private fun onWelfareUserInfoLoaded(model :EggRewardAdModel, result: QieResult<WelfareUserInfoBean>) {
        mViewBinding.llLoading.showContent()
        if (result.isOK) {
            val data = result.data

            initInfoLayout(data.exp)
            initSiginLayout(data.sign_status)

            model.rewardAdConfig.postValue(data.edan)

            updateSignAndEdanVideoUi(data.edanSwitchSign == 1, data.edanSwitchIncentiveVideo == 1)
        } else {
            ToastUtils.getInstance().toast(result.msg)
            dismiss()
        }
    }

    private fun onDailyTasksLoaded(result: QieResult<WelfareDailyTasksBean>){
        // A value of "1" shows the daily tab's red point; any other value clears it.
        posionRp2 = result.data.info.day_task == "1"
        if (!posFinish2) {
            posFinish2 = true
            (mViewBinding.mIndicator.navigator as CommonNavigator)
                .adapter.notifyDataSetChanged()
        }
    }

    private fun onUserTasksLoaded(result: QieResult<WelfareUserTasksBean>) {
        // The same rule applies to the new-user tab: only "1" lights its red point.
        posionRp1 = result.data.info.task == "1"
        if (!posFinish1) {
            posFinish1 = true
            (mViewBinding.mIndicator.navigator as CommonNavigator)
                .adapter.notifyDataSetChanged()
        }
    }


    private fun observeData() {
        // Obtained from the same provider owner as the superclass model call, so both share one
        // EggRewardAdModel instance scoped to this fragment.
        val model =
            ViewModelProviders.of(this).get(EggRewardAdModel::class.java)

        // All observers use the fragment itself as lifecycle owner.
        mViewModel.welfareUserInfo.observe(this){
            onWelfareUserInfoLoaded(model, it)
        }

        LiveEventBus.get<Any>(EVENT_DISMISS_DIALOG).observe(this) {
            onDismissEvent(it)
        }

        mViewModel.userLevelIc.observe(this) {
            // postpone the level-up dialog while the award dialog is showing
            if (!WelfareAwardDialog.hasShow) {
                val dialog = WelfareLevelUpDialog()
                dialog.show(childFragmentManager)
            } else {
                shouldShowLevelUp = true
            }
        }

        LiveEventBus.get<Any?>(WelfareAwardDialog.WELFARE_AWARD_DIALOG_DISMISS).observe(
            this
        ,this::onAwardDialogDismissed)

        mViewModel.welfareDailyTasks.observe(this) {
            onDailyTasksLoaded(it)
        }

        mViewModel.welfareUserTasks.observe(this) {
            onUserTasksLoaded(it)
        }

        LiveEventBus.get(EVENT_WELFARE_MAKE_SENSOR_DATA, String::class.java)
            .observe(this) {
                onSensorDataEvent(it)
            }
    }

    private fun onSensorDataEvent(str: String){
        makeSeneordata(str)
    }

    private fun initInfoLayout(exp: WelfareUserInfoBean.ExpInfo) {
        // Level icons group levels by nines: lv "10" gives ceil(10/9) = 2, so "/2.png"; lv "9"
        // gives 1; a non-numeric lv falls back to 1.0 and gives icon 1.
        val levelUrl =
            QieNetClient.HOST_TIANYU_URL + "/upload/cms/level/${
                ceil((exp.lv.toDoubleOrNull() ?: 1.0)/9.0).toInt()
            }.png"
        mViewBinding.ivLevel.setImageURI(levelUrl)
        mViewBinding.tvLevel.text = "LV."+exp.lv
        // These fallbacks apply to both the exp text and the proportion below.
        val currentScore = exp.current_score.toIntOrNull() ?: 0
        val nextScore = exp.next_score.toIntOrNull() ?: 100
        val expscore = exp.expscore.toIntOrNull() ?: 0
        // Progress is the share of the way from current_score to next_score: current 0, next 100
        // and expscore 25 give 25.0, so the bar is set to 25.
        var proportion = (expscore.toFloat() - currentScore.toFloat())/ (nextScore.toFloat() - currentScore.toFloat())
        proportion = Math.rint((proportion * 100 * 10f).toDouble())
            .toFloat() / 10
        mViewBinding.lvProgressbar.progress = proportion.toInt()
        // The text shows the absolute expscore over nextScore, not the offset within the level, so
        // 25/100 in the example above.
        mViewBinding.tvExp.text = "${expscore}/${nextScore}"

        mViewBinding.tvEdanNum.text = NumberUtils.formatLargeNum(exp.edan)
    }

    /**
     * Only "1" counts as signed in; any other string shows the not-signed text. Both branches set
     * the same texts, but on the widgets of their own orientation.
     */
    private fun initSiginLayout(if_sign: String) {
        if (isPortrait()){
            if (if_sign == "1"){
                mViewBinding.portraitSiginHint.text = "今日已签到"
                mViewBinding.btnPortraitSigin.text = "查看"
            }else{
                mViewBinding.portraitSiginHint.text = "今日未签到"
                mViewBinding.btnPortraitSigin.text = "签到"
            }
        }else{
            if (if_sign  == "1"){
                mViewBinding.siginEdanHint.text = "今日已签到"
                mViewBinding.btnSigin.text = "查看"
            }else{
                mViewBinding.siginEdanHint.text = "今日未签到"
                mViewBinding.btnSigin.text = "签到"
            }
        }
    }

    /**
     * Used for the first load; onWelfareUserInfoLoaded calls showContent on either outcome, so the
     * loader never stays up after a result.
     */
    private fun loadData() {
        mViewBinding.llLoading.showLoading()
        mViewModel.getWelfareUserInfo()
    }

    /**
     * cslVideoEdan is shown when either switch is on, in both orientations; in portrait
     * videoEdanVisible affects only that container, not the sign-in row.
     */
    private fun updateSignAndEdanVideoUi(
        signAdVisible: Boolean,
        videoEdanVisible: Boolean
    ) {
        if (isPortrait()){
            mViewBinding.layoutPortraitSigin.visibility = if (signAdVisible) View.VISIBLE else View.GONE
        }else{
            updateAdVideoUi(videoEdanVisible, signAdVisible)
            layoutSiginEdan.visibility = if (signAdVisible) View.VISIBLE else View.GONE
        }
        mViewBinding.cslVideoEdan.visibility =
            if (signAdVisible || videoEdanVisible) View.VISIBLE else View.GONE
    }

    /**
     * These overrides hand binding views to EggDialog and are valid only after initBuilder has
     * assigned mViewBinding.
     */
    override val getEDanBtn: View
        get() = mViewBinding.btnGetVideoEdan

    override val tvEggView1: CountDownTextView
        get() = mViewBinding.tvEgg1

    override val tvEggView2: CountDownTextView
        get() = mViewBinding.tvEgg2

    override val tvEggView3: CountDownTextView
        get() = mViewBinding.tvEgg3

    override val tvEggView4: CountDownTextView
        get() = mViewBinding.tvEgg4

    override val ivEggView1: ImageView
        get() = mViewBinding.ivEgg1

    override val ivEggView2: ImageView
        get() = mViewBinding.ivEgg2

    override val ivEggView3: ImageView
        get() = mViewBinding.ivEgg3

    override val ivEggView4: ImageView
        get() = mViewBinding.ivEgg4

    override val videoEdanHint: TextView
        get() = mViewBinding.videoEdanHint

    override val videoEdanTimer: CountDownTextView
        get() = mViewBinding.tvEdanTimer

    override val layoutVideoEdan: ConstraintLayout
        get() = mViewBinding.layoutVideoEdan

    /**
     * onViewCreated and updateSignAndEdanVideoUi set this row's visibility through this getter, so
     * it stays the same binding view that the superclass sees.
     */
    override val layoutSiginEdan: ConstraintLayout
        get() = mViewBinding.layoutSiginEdan


}
