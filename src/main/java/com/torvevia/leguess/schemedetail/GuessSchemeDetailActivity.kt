/*
 * Shows one paid guessing scheme: its title, publish time, expert, matches, and a content area
 * that holds the unlocked text, a countdown with a pay bar, or a placeholder. onPostCreate binds
 * views, registers observers on the detail, buy-result and subscription LiveData of two view
 * models, then calls loadData(). Each detail emission is rendered by bindDetail, which calls
 * updateMatchState to choose the content area. Buying runs pay dialog, balance check, confirm
 * dialog, then buyScheme, and a buy result of 0 reloads the detail so the page is rebuilt as
 * bought. isSubscribed is state shared by the detail and subscription observers and read by the
 * subscribe button.
 */
package com.torvevia.leguess.schemedetail

import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer

import com.alibaba.android.arouter.facade.annotation.Route
import com.facebook.drawee.view.SimpleDraweeView
import com.gyf.immersionbar.ImmersionBar
import com.torvevia.leguess.CustomDialog
import com.torvevia.leguess.LeguessSchemePayDialog
import com.torvevia.leguess.NavigationManager
import com.torvevia.leguess.bean.GuessSchemeDetailBean
import com.torvevia.leguess.event.OnSchemeBuyEvent
import com.torvevia.leguess.guessexpert.GuessExpertInfoActivity
import com.torvevia.leguess.subscribe.GuessExpertSubscribeViewModel
import com.torvevia.leguess.view.GuessSchemeOddItemView
import com.torvevia.leguess.view.GuessSchemeTimerView
import com.torvevia.leguess.view.GuessSchemeView.GuessSchemeSpannable
import com.torvevia.tv.leguess.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.base.SoraActivity
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.util.ARouterNavigationManager
import com.tencent.tv.qie.util.DateUtils
import com.tencent.tv.qie.util.DisPlayUtil
import com.tencent.tv.qie.util.ViewModelProviders
import com.umeng.analytics.MobclickAgent

import de.greenrobot.event.EventBus

import java.util.Objects

import org.json.JSONArray

import tv.douyu.base.util.PhoneRomUtils
import tv.douyu.base.util.ToastUtils
import tv.douyu.base.view.LoadingLayout
import tv.douyu.misc.util.HmsUtils
import tv.douyu.user.manager.UserInfoManager

@Route(path = "/leguess/scheme_detail")
class GuessSchemeDetailActivity : SoraActivity() {

    private val schemeDetailViewModel: GuessSchemeDetailViewModel by lazy {
        ViewModelProviders.of(this)[GuessSchemeDetailViewModel::class.java]
    }

    private val expertSubscribeViewModel: GuessExpertSubscribeViewModel by lazy {
        ViewModelProviders.of(this)[GuessExpertSubscribeViewModel::class.java]
    }

    private lateinit var mBackIcon: ImageView
    private lateinit var mSchemeTitleLayout: LinearLayout
    private lateinit var mSchemeTitle: TextView
    private lateinit var mPublichTime: TextView
    private lateinit var scheme_title_divider: View
    private lateinit var mExpertAvatar: SimpleDraweeView
    private lateinit var mExpertName: TextView
    private lateinit var mExpertTag1: TextView
    private lateinit var mExpertTag2: TextView
    private lateinit var mExpertLable: TextView
    private lateinit var mSubscribeBtn: TextView
    private lateinit var scheme_title_layout: LinearLayout
    private lateinit var mSchemeMatch1: GuessSchemeOddItemView
    private lateinit var mSchemeMatch2: GuessSchemeOddItemView
    private lateinit var mGoingTag: TextView
    private lateinit var mWinTag: ImageView
    private lateinit var scheme_odd_layout: ConstraintLayout
    private lateinit var recommend_title: TextView
    private lateinit var mSchemeContent: FrameLayout
    private lateinit var mLine: View
    private lateinit var mSchemeHint: TextView

    private lateinit var mSchemePrice: TextView
    private lateinit var mOldPrice: TextView
    private lateinit var mBtnPay: TextView
    private lateinit var mSchemePayLayout: RelativeLayout
    private lateinit var mSchemeGoing: TextView

    private lateinit var mLoadingLayout: LoadingLayout

    private lateinit var mStatusBar: View

    /**
     * Whether the expert is currently followed. Set from is_follow on each detail load and from
     * subscription results, and read by the subscribe button to choose subscribe or unsubscribe.
     */
    private var isSubscribed = false

    /**
     * Entry source from the "from" extra, empty when absent; sent with both the view and buy
     * tracking events.
     */
    private lateinit var entry: String
    /**
     * Match type of the first match in the last bound detail; null until bindDetail has run with a
     * non-empty match list.
     */
    private var matchType: String? = null

    override fun initSystemBarTintManager() {
        // Uses the layout's mStatusBar view as the status bar spacer, with dark status bar icons
        // and a white navigation bar.
        mImmersionBar = ImmersionBar.with(this)
        mImmersionBar.statusBarView(R.id.mStatusBar)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white, 0f)
                .init()

    }

    /**
     * Hides the base activity's toolbar; the layout supplies its own back icon.
     */
    override fun getToolbarShow(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only inflates the layout; views are looked up in onPostCreate, after this has run.
        setContentView(R.layout.activity_guess_scheme_detail)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Must run before anything below touches the lateinit view fields, which would otherwise
        // throw UninitializedPropertyAccessException.
        initViews()
        entry = intent?.getStringExtra("from") ?: ""
        MobclickAgent.onEvent(context, "6_guess_project_details", entry)
        mBackIcon.setOnClickListener {
                finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }
        // A null detail means the load failed and shows the error state with its retry; otherwise
        // content is shown and the page rebuilt. An is_follow of anything but "0", null included,
        // counts as subscribed.
        schemeDetailViewModel.detailData.observe(this, Observer<GuessSchemeDetailBean> {
            if (it == null) {
                mLoadingLayout.showError()
                return@Observer
            }
            mLoadingLayout.showContent()
            isSubscribed = it?.is_follow != "0"
            bindDetail(it)
        })

        // Buy result codes: 0 success, 1 generic failure, 2 insufficient balance. On success the
        // buy is tracked and announced with the scheme id, then the detail is reloaded so
        // updateMatchState sees the new is_buy and reveals the content; both failures restore the
        // undiscounted price line.
        schemeDetailViewModel.buyStatus.observe(this, Observer<Int> {
            when (it) {
                0 -> {
                    val matchBean = schemeDetailViewModel.detailData.value
                    SensorsManager.put("entranceSource", entry)
                            .put("anchorType", matchType)
                            .put("anchorID", matchBean?.uid)
                            .put("nickName", matchBean?.nickname)
                            .put("Guess_Price", matchBean?.price)
                            .track("GuessBuy")
                    EventBus.getDefault().post(OnSchemeBuyEvent(schemeDetailViewModel.schemeId))
                    loadData()
                }
                1 -> {
                    //购买失败
                    ToastUtils.getInstance().toast("购买失败")
                    showCurrentPrice()
                }
                2 -> {
                    ToastUtils.getInstance().toast("购买失败，鹅肝不足")
                    showCurrentPrice()
                }
            }
        })

        // Set before the first loadData() call below.
        schemeDetailViewModel.schemeId = intent?.getStringExtra("shceme_id") ?: ""

        // errorCode 0 marks subscribed, 1 unsubscribed, 2 a failure whose message is toasted; any
        // other code or a null result changes nothing.
        expertSubscribeViewModel.subStatus.observe(this, Observer {
            when (it?.errorCode) {
                //已订阅
                0 -> {
                    mSubscribeBtn.text = "已订阅"
                    mSubscribeBtn.isSelected = true
                    isSubscribed = true
                }
                //未订阅
                1 -> {
                    mSubscribeBtn.text = "订阅"
                    mSubscribeBtn.isSelected = false
                    isSubscribed = false
                }
                //订阅失败
                2 -> {
                    ToastUtils.getInstance().toast(it?.message)
                }
            }
        })

        // The retry shown by the error state reloads the same scheme.
        mLoadingLayout.setRetryListener {
            loadData()
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }
        loadData()
    }

    private fun initViews() {
        mStatusBar = findViewById(R.id.mStatusBar)
        mBackIcon = findViewById(R.id.mBackIcon)
        mSchemeTitleLayout = findViewById(R.id.mSchemeTitleLayout)
        mSchemeTitle = findViewById(R.id.mSchemeTitle)
        mPublichTime = findViewById(R.id.mPublichTime)
        scheme_title_divider = findViewById(R.id.scheme_title_divider)
        mExpertAvatar = findViewById(R.id.mExpertAvatar)
        mExpertName = findViewById(R.id.mExpertName)
        mExpertTag1 = findViewById(R.id.mExpertTag1)
        mExpertTag2 = findViewById(R.id.mExpertTag2)
        mExpertLable = findViewById(R.id.mExpertLable)
        mSubscribeBtn = findViewById(R.id.mSubscribeBtn)
        scheme_title_layout = findViewById(R.id.scheme_title_layout)
        mSchemeMatch1 = findViewById(R.id.mSchemeMatch1)
        mSchemeMatch2 = findViewById(R.id.mSchemeMatch2)
        mGoingTag = findViewById(R.id.mGoingTag)
        mWinTag = findViewById(R.id.mWinTag)
        scheme_odd_layout = findViewById(R.id.scheme_odd_layout)
        recommend_title = findViewById(R.id.recommend_title)
        mSchemeContent = findViewById(R.id.mSchemeContent)
        mLine = findViewById(R.id.mLine)
        mSchemeHint = findViewById(R.id.mSchemeHint)
        mSchemePrice = findViewById(R.id.mSchemePrice)
        mOldPrice = findViewById(R.id.mOldPrice)
        mBtnPay = findViewById(R.id.mBtnPay)
        mSchemePayLayout = findViewById(R.id.mSchemePayLayout)
        mSchemeGoing = findViewById(R.id.mSchemeGoing)
        mLoadingLayout = findViewById(R.id.mLoadingLayout)


    }

    private fun loadData() {
        // Shows the loading state until detailData emits; its observer then switches to content or
        // error.
        mLoadingLayout.showLoading()
        schemeDetailViewModel.getData()
    }

    private fun bindDetail(detail: GuessSchemeDetailBean) {
        // The hint text differs when is_return is "1".
        mSchemeHint.setText(

                if (detail?.is_return == "1") R.string.platform_scheme_return_hint
                else R.string.platform_scheme_hint
        )

        mSchemeTitle.text = GuessSchemeSpannable.buildSchemeTitle(
                detail?.title ?: "",
                detail?.quality == "1",
                detail?.is_return == "1")
        // publish_time is parsed as a long; a missing or non-numeric value falls back to 0.
        mPublichTime.text = DateUtils.formatTimeInOneDay(detail?.publish_time?.toLongOrNull() ?: 0)
        mExpertAvatar.setImageURI(QieNetClient.getUserAvatar(detail?.uid))
        // Avatar and name both open the expert page; uid!! throws if the detail has no uid.
        mExpertAvatar.setOnClickListener {
            openExpertPage(detail?.uid!!)
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }
        mExpertName.text = detail?.nickname
        mExpertName.setOnClickListener {
            openExpertPage(detail?.uid!!)
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }
        // The label is only made visible when non-empty.
        if (!detail?.label.isNullOrEmpty()) {
            mExpertLable.visibility = View.VISIBLE
            mExpertLable.text = detail?.label
        }

        // Collects the tags that are shown (win first, then history) to send as the Tag property
        // of the view event.
        val temp = JSONArray()

        if (!detail?.tag_win.isNullOrEmpty()) {
            mExpertTag1.visibility = View.VISIBLE
            mExpertTag1.text = detail?.tag_win
            temp.put(detail?.tag_win)
        }

        if (!detail?.tag_history.isNullOrEmpty()) {
            temp.put(detail?.tag_history)
            mExpertTag2.visibility = View.VISIBLE
            mExpertTag2.text = detail?.tag_history
        }

        // Only the first two matches are displayed: the first always, the second when the list has
        // more than one. matchType is taken from the first. The isReveser extra and category ==
        // "1" are passed to both item views unchanged.
        if (!detail?.match_info.isNullOrEmpty()) {
            var odd = detail?.match_info?.get(0)
            matchType = odd?.match_type
            var isReveser = intent.getBooleanExtra("isReveser", false)
            mSchemeMatch1.setData(odd!!, isReveser, detail?.category == "1")
            if (detail?.match_info?.size ?: 0 > 1) {
                mSchemeMatch2.visibility = View.VISIBLE
                mSchemeMatch2.setData(detail?.match_info?.get(1)!!, isReveser, detail?.category == "1")
            }
        }

        updateMatchState(detail)

        // The button reflects is_follow directly; the detail observer already set isSubscribed to
        // match.
        if (detail?.is_follow == "0") {
            mSubscribeBtn.text = "订阅"
            mSubscribeBtn.isSelected = false
        } else {
            mSubscribeBtn.text = "已订阅"
            mSubscribeBtn.isSelected = true
        }

        // The result arrives through the subStatus observer, which updates the button text and
        // isSubscribed.
        mSubscribeBtn.setOnClickListener {
            if (isSubscribed) {
                expertSubscribeViewModel.unSubscribe(detail?.uid!!)
            } else {
                expertSubscribeViewModel.subscrebe(detail?.uid!!)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }

        //埋点
        //0未购买  1已购买
        var buyStatus = if (detail?.is_buy == "1") 1 else 0

        // Records the page view; buy_status is 1 only when is_buy is "1", else 0.
        SensorsManager.put("entranceSource", entry)
                .put("anchorType", matchType)
                .put("anchorID", detail?.uid)
                .put("guessID", schemeDetailViewModel.schemeId)
                .put("nickName", detail?.nickname)
                .put("Tag", temp)
                .put("Guess_Price", detail?.price)
                .put("buy_status", buyStatus)
                .track("GuessView");
    }

    /**
     * Picks one of three states from the match statuses. If any match has status "0", the content
     * is gated behind a countdown and pay bar, or shown when unlocked. Otherwise, if any match is
     * not "2", the going tag shows. Otherwise (all "2", or a null or empty list) the win tag shows
     * with the result image. Content is unlocked when is_buy is "1", the viewer's uid equals the
     * expert's, or price is null or "0".
     */
    fun updateMatchState(detail: GuessSchemeDetailBean?) {
        detail?.match_info?.forEach { bean ->
            if (bean.status == "0") {
                // Locked only when all three hold: not bought, viewer is not the expert, and price
                // is neither null nor "0". E.g. is_buy "0", a different uid and price "10" give a
                // countdown with a pay bar for 10.
                if (!TextUtils.equals("1", detail?.is_buy)
                        && !TextUtils.equals(detail?.uid, UserInfoManager.getInstance().uid)
                        && !(detail?.price == null || detail?.price == "0")) {//判断付费
                    // end_time is parsed as a long, falling back to 0 when missing or non-numeric.
                    // price is non-null here because the condition above excluded null.
                    detail?.end_time.let {
                        var time = it?.toLongOrNull() ?: 0
                        showCountdown(time, detail?.price!!)
                    }
                } else {
                    showContentText(detail?.content!!)
                }
                mGoingTag.visibility = View.GONE
                mWinTag.visibility = View.GONE
                // Returns on the first "0" match, so the later branches never run in this case.
                return
            }
        }

        //判断是否待开奖
        for (bean in detail?.match_info.orEmpty()) {
            // Matches with status "2" are skipped; the first match with any other status decides
            // the going state. E.g. statuses ["2","1"]: the "2" is skipped and the "1" leads here.
            if (bean.status == "2") {
                continue
            }
            // Returns without changing the content if any match has status "0".
            for (b in detail?.match_info!!) {
                if (b.status == "0") {
                    return
                }
            }

            for (b in detail?.match_info!!) {
                if (b.status == "2") {
                    continue
                }
                // Same unlock rule as above, but a locked scheme gets the placeholder, which also
                // hides the pay bar.
                if (!TextUtils.equals("1", detail?.is_buy)
                        && !TextUtils.equals(detail?.uid, UserInfoManager.getInstance().uid)
                        && !(detail?.price == null || detail?.price == "0")) {
                    showEmptyContent()
                } else {
                    showContentText(detail?.content!!)
                }
                mGoingTag.visibility = View.VISIBLE
                mWinTag.visibility = View.GONE

                return
            }
        }

        //已开奖
        showContentText(detail?.content!!)
        // Reached only when every match is "2" or the list is null or empty; content!! throws if
        // content is null.
        mGoingTag.visibility = View.GONE
        mWinTag.visibility = View.VISIBLE
        // is_win "1" and "3" select the two win images; any other value, null included, shows
        // not_win.
        detail?.is_win.let {
            mWinTag.setImageResource(
                    when (it) {
                        "1" -> R.drawable.win
                        "3" -> R.drawable.win_2_1
                        else -> R.drawable.not_win
                    }
            )
        }
    }

    /**
     * Replaces the content area with a fixed 150dp placeholder, hides the pay bar and hint, and
     * shows the in-progress text.
     */
    private fun showEmptyContent() {
        val view = View.inflate(context, R.layout.layout_scheme_content_empty, null)
        if (mSchemeContent.childCount != 0) {
            mSchemeContent.removeAllViews()
        }
        mSchemeContent.addView(view, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DisPlayUtil.dip2px(context, 150f)))
        mSchemePayLayout.visibility = View.GONE
        mSchemeGoing.visibility = View.VISIBLE

        mSchemeHint.visibility = View.GONE
    }

    /**
     * countDownTime is the parsed end_time passed straight to the timer view. When the timer
     * finishes, the content area is emptied while the pay bar stays visible.
     */
    fun showCountdown(countDownTime: Long, price: String) {
        var timerView = GuessSchemeTimerView(Objects.requireNonNull(context))
        timerView?.setTimeValue(countDownTime)
        timerView.setOnFinishListener {
            mSchemeContent.removeAllViews()
        }
        // Clears the previous content so the frame holds only the timer.
        if (mSchemeContent.childCount != 0) {
            mSchemeContent.removeAllViews()
        }
        mSchemeContent.addView(timerView)
        //添加支付按钮，并设置价格信息
        mSchemePayLayout.visibility = View.VISIBLE
        mSchemeGoing.visibility = View.GONE
        mSchemePrice.text = "需支付：${price}鹅肝"
        // A user who is not logged in is sent to login instead of the pay dialog.
        mBtnPay.setOnClickListener {
            if (UserInfoManager.getInstance().hasLogin()) {
                showPayDialog()
            } else {
                requestLogin()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }

        mSchemeHint.visibility = View.VISIBLE
        // Gives the hint a 44dp bottom margin while the pay bar is shown; showContentText sets it
        // back to 0.
        var params = mSchemeHint.layoutParams as ConstraintLayout.LayoutParams
        params?.bottomMargin = DisPlayUtil.dip2px(context, 44f)
        mSchemeHint.layoutParams = params
    }


    /**
     * Replaces the content area with a 15sp text view that has 15dp margins on every side and 8dp
     * extra line spacing, hides the pay bar and in-progress text, and shows the hint.
     */
    private fun showContentText(content: String) {
        var contentTextView = TextView(context)
        contentTextView.text = content
        contentTextView.textSize = 15f
        contentTextView.setTextColor(context.resources.getColor(R.color.text_color_black));
        contentTextView.setLineSpacing(DisPlayUtil.dip2px(context, 8f).toFloat(), 1.0f)
        if (mSchemeContent.childCount != 0) {
            mSchemeContent.removeAllViews()
        }
        var params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.topMargin = DisPlayUtil.dip2px(context, 15f)
        params.bottomMargin = DisPlayUtil.dip2px(context, 15f)
        params.leftMargin = DisPlayUtil.dip2px(context, 15f)
        params.rightMargin = DisPlayUtil.dip2px(context, 15f)
        mSchemeContent.addView(contentTextView, params)
        mSchemePayLayout.visibility = View.GONE
        mSchemeGoing.visibility = View.GONE

        mSchemeHint.visibility = View.VISIBLE
        mSchemeHint.visibility = View.VISIBLE
        var layoutParams = mSchemeHint.layoutParams as ConstraintLayout.LayoutParams
        layoutParams?.bottomMargin = DisPlayUtil.dip2px(context, 0f)
        mSchemeHint.layoutParams = layoutParams
    }

    private fun showPayDialog() {
        val payDialog = LeguessSchemePayDialog()
        payDialog.show(supportFragmentManager, "pay")
        payDialog.setBuyListener { price, couponId ->
            payDialog.dismiss()
            // The balance comes from yuChiCountStr, 0 when missing or non-numeric, and is divided
            // by 100 with integer division before comparing. E.g. "2550" gives 25, so a price of
            // 25 goes to confirmation and 26 to the recharge dialog.
            val yuChi = UserInfoManager.getInstance()?.yuChiCountStr?.toLongOrNull() ?: 0
            if (price <= yuChi / 100) {
                showBuyConfirm(price.toString(), couponId)
            } else {
                showRechargeDialog()
            }
        }
    }

    /**
     * Opens the expert page with the uid and a fixed from label.
     */
    fun openExpertPage(uid: String) {
        var bundle = Bundle()
        bundle.putString("uid", uid)
        bundle.putString("from", "全部专家")
        NavigationManager.getInstance()?.toTo(activity, GuessExpertInfoActivity::class.java, bundle)
    }

    fun requestLogin() {
        ARouterNavigationManager.getInstance().login("彩经方案");
    }

    /**
     * message is the price chosen in the pay dialog, as text. Confirming starts the purchase,
     * whose result arrives through buyStatus; cancelling restores the original price line.
     */
    fun showBuyConfirm(message: String, couponId: String) {
        var confirmDialog = CustomDialog()
        confirmDialog.setMessage("购买此文章需要消耗" + message + "鹅肝\n确认购买吗？")
        confirmDialog.setConfirmListener {
            schemeDetailViewModel.buyScheme(couponId)
        }
        confirmDialog.setCancleListener {
            showCurrentPrice()
        }
        confirmDialog.show(supportFragmentManager, "payConfirm")

        val matchBean = schemeDetailViewModel.detailData.value
        val oldPrice = matchBean?.price ?: "0"
        // Compared as strings with the detail's price. When they differ, e.g. "8" against "10",
        // the pay bar shows 8 with 10 struck through beside it.
        if (message != oldPrice) {
            mSchemePrice.text = "需支付：${message}鹅肝"
            mOldPrice.text = "${oldPrice}鹅肝"
            mOldPrice.paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG)
            mOldPrice.visibility = View.VISIBLE
        }
    }



    /**
     * Undoes the discount display from showBuyConfirm: hides the struck price and shows the
     * detail's price, or "0" when no detail is loaded.
     */
    fun showCurrentPrice() {
        mOldPrice.visibility = View.GONE
        val matchBean = schemeDetailViewModel.detailData.value
        val oldPrice = matchBean?.price ?: "0"
        mSchemePrice.text = "需支付：${oldPrice}鹅肝"
    }

    fun showRechargeDialog() {
        var confirmDialog = CustomDialog()
        confirmDialog.setMessage("鹅肝余额不足，是否前往充值")
        confirmDialog.setConfirmListener {
            // The exchange window opens only when both checks are false; otherwise the pay center
            // opens.
            if (!HmsUtils.showHmsPay() && !PhoneRomUtils.isHonorAndMagicOs()) {
                ARouterNavigationManager.getInstance()?.showRoomEganExchangeWindow(supportFragmentManager, "方案详情"); //充值弹窗
            } else {
                ARouterNavigationManager.getInstance()?.goToPayCenter("乐猜方案详情"); // 付费中心
            }
        }
        confirmDialog.show(supportFragmentManager, "recharge")
    }
}
