/*
 * Shows one expert's profile: header details, a strip of up to seven recent results, a paged list
 * of schemes and a subscribe toggle. onCreate inflates the layout and binds the views.
 * onPostCreate reads the "uid" extra, wires the listeners and observers, then requests the first
 * page. GuessExpertViewModel.expertInfo delivers results whose errorCode picks the first page, a
 * further page or a failure. GuessExpertSubscribeViewModel.subStatus updates the shared subscribed
 * flag and posts a SchemeSubEvent.
 */
package com.torvevia.leguess.guessexpert

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import com.torvevia.leguess.SchemeListAdapter
import com.torvevia.leguess.event.SchemeSubEvent
import com.torvevia.leguess.subscribe.GuessExpertSubscribeViewModel
import com.torvevia.tv.leguess.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.base.SoraActivity
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.util.DisPlayUtil
import com.tencent.tv.qie.util.ViewModelProviders
import com.umeng.analytics.MobclickAgent

import de.greenrobot.event.EventBus

import tv.douyu.base.util.ToastUtils
import tv.douyu.base.view.LoadingLayout

/**
 * Opened through this ARouter path. Callers pass the expert id as the "uid" extra and may pass a
 * "from" extra, which is sent as the label of the Umeng event.
 */
@Route(path = "/leguess/expert_info")
class GuessExpertInfoActivity : SoraActivity() {

    private lateinit var expertAvatar: SimpleDraweeView
    private lateinit var backButton: ImageView
    private lateinit var expertName: TextView
    private lateinit var subButton: TextView
    private lateinit var followNum: TextView
    private lateinit var autograph: TextView
    private lateinit var expertInfoLayout: ConstraintLayout
    private lateinit var guideView:View
    private lateinit var recordTitle: TextView
    private lateinit var leftHint: TextView
    private lateinit var record1:TextView
    private lateinit var record2:TextView
    private lateinit var record3:TextView
    private lateinit var record4:TextView
    private lateinit var record5:TextView
    private lateinit var record6:TextView
    private lateinit var record7:TextView
    private lateinit var rightHint:TextView
    private lateinit var recordLayout:ConstraintLayout
    private lateinit var schemeListHint:TextView
    private lateinit var expertRate:TextView
    private lateinit var rateLabel:TextView
    private lateinit var winTag: TextView
    private lateinit var divider:View
    private lateinit var historyWinTag:TextView
    private lateinit var tagName:TextView
    private lateinit var expertRateLayout:ConstraintLayout
    private lateinit var expertTitle:TextView
    private lateinit var expertBack:ImageView
    private lateinit var titleLayout:ConstraintLayout
    private lateinit var toolbar:Toolbar
    private lateinit var appBar:AppBarLayout
    private lateinit var schemeList:RecyclerView

    private lateinit var loadingLayout: LoadingLayout

    /**
     * Set once in onPostCreate, and empty when the intent has no "uid". The same value is used for
     * every page request, every subscribe request and every posted event.
     */
    private lateinit var uid: String
    private lateinit var adapter: SchemeListAdapter
    /**
     * Holds three states. It stays null until a first-page result carries a non-null is_follow.
     * While it is null, tapping the subscribe button sends no request.
     */
    private var subscribed: Boolean? = null


    /**
     * Created lazily on first use, scoped to this activity through ViewModelProviders.
     */
    val expertViewModel by lazy {
        ViewModelProviders.of(this).get(GuessExpertViewModel::class.java)
    }

    private val subscribeViewModel by lazy {
        ViewModelProviders.of(this).get(GuessExpertSubscribeViewModel::class.java)
    }

    /**
     * Must run after setContentView, because findViewById searches the inflated layout. Reading
     * any of these lateinit views before this runs throws UninitializedPropertyAccessException.
     */
    private fun initViews() {
        expertAvatar = findViewById(R.id.mExpertAvatar)
        backButton = findViewById(R.id.guess_expert_info_back)
        expertName = findViewById(R.id.mExpertName)
        subButton = findViewById(R.id.mSubBtn)
        followNum = findViewById(R.id.mFollowNum)
        autograph = findViewById(R.id.mGuessExpertAutograph)
        expertInfoLayout = findViewById(R.id.expert_info_layout)
        guideView = findViewById(R.id.guide_view)
        recordTitle = findViewById(R.id.record_title)
        leftHint = findViewById(R.id.left_hint)
        record1 = findViewById(R.id.tv_record_1)
        record2 = findViewById(R.id.tv_record_2)
        record3 = findViewById(R.id.tv_record_3)
        record4 = findViewById(R.id.tv_record_4)
        record5 = findViewById(R.id.tv_record_5)
        record6 = findViewById(R.id.tv_record_6)
        record7 = findViewById(R.id.tv_record_7)
        rightHint = findViewById(R.id.tv_right_hint)
        recordLayout = findViewById(R.id.cl_record)
        schemeListHint = findViewById(R.id.expert_scheme_list_hint)
        expertRate = findViewById(R.id.mExpertRate)
        rateLabel = findViewById(R.id.rate)
        winTag = findViewById(R.id.mExpertWinTag)
        divider = findViewById(R.id.divider)
        historyWinTag = findViewById(R.id.mExpertHistoryWinTag)
        tagName = findViewById(R.id.mTagName)
        expertRateLayout = findViewById(R.id.expert_rate_layout)
        expertTitle = findViewById(R.id.mExpertTitle)
        expertBack = findViewById(R.id.expert_back)
        titleLayout = findViewById(R.id.mTitleLayout)
        toolbar = findViewById(R.id.mExpertToolbar)
        appBar = findViewById(R.id.mExpertAppBar)
        schemeList = findViewById(R.id.mExpertSchemeList)
        loadingLayout = findViewById(R.id.mLoadingLayout)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guess_expert_info)
        initViews()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        MobclickAgent.onEvent(getContext(), "6_guess_specialist_details", intent?.getStringExtra("from"))
        expertBack.setOnClickListener {
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // A missing extra becomes an empty string rather than null, so the lateinit uid is always
        // assigned before any load uses it.
        uid = intent?.getStringExtra("uid") ?: ""
        adjustTitleBarHeight()
        // Show the title bar only once the app bar is fully collapsed
        appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if ((appBarLayout.totalScrollRange + verticalOffset) == 0) {
                // verticalOffset runs from 0 down to -totalScrollRange. For example, with a range
                // of 300 an offset of -300 sums to 0 and shows the title, while an offset of -299
                // hides it.
                titleLayout.visibility = View.VISIBLE
            } else {
                titleLayout.visibility = View.GONE
            }
        })
        adapter = SchemeListAdapter(false, true, false)
        // Passes a page label to the adapter.
        adapter.setEntry("专家详情页")
        schemeList.layoutManager = LinearLayoutManager(getContext())
        adapter.bindToRecyclerView(schemeList)
        // Further pages are answered through expertInfo with errorCode 1, or with -1 on failure.
        adapter.setOnLoadMoreListener {
            expertViewModel.loadMoreData(uid)
        }
        // Unsubscribes when the flag is true and subscribes when it is false. When the flag is
        // null, only the click tracking runs.
        subButton.setOnClickListener {
            if (subscribed == true) {
                subscribeViewModel.unSubscribe(uid)
            } else if (subscribed == false) {
                subscribeViewModel.subscrebe(uid)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        observeData()
        loadingLayout.showLoading()
        // Retry reloads the first page directly. A successful reply (code 0) replaces the list
        // through setNewData.
        loadingLayout.setRetryListener {
            loadingLayout.showLoading()
            expertViewModel.loadData(uid)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Records a Sensors "GuessList" event with this page as the entrance source.
        SensorsManager.put("entranceSource","专家主页").track("GuessList")
        loadData()
        // These are only initial backgrounds for the first three result views. showSevenRecord
        // overwrites them for each entry coded 1, 2 or 3.
        record1.background = ContextCompat.getDrawable(getContext(),R.drawable.leguess_red_round_bg)
        record2.background = ContextCompat.getDrawable(getContext(),R.drawable.black_round_bg)
        record3.background = ContextCompat.getDrawable(getContext(),R.drawable.orange_round_bg)
        // Both back controls finish the activity.
        backButton.setOnClickListener {
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }
    private fun loadData() {
        expertViewModel.loadData(uid)
    }

    private fun adjustTitleBarHeight() {
        // The toolbar height is the status bar height plus 30 dp converted to pixels. For example,
        // a 72 px status bar plus 30 dp at density 3 (about 90 px) gives about 162 px.
        // initSystemBarTintManager then uses this toolbar as the status bar view.
        toolbar.layoutParams.height = ImmersionBar.getStatusBarHeight(this) + DisPlayUtil.dip2px(getContext(),30f)
    }

    private fun observeData() {
        expertViewModel.expertInfo.observe(this, Observer<GuessExpertViewModel.Result> {
            // 0: first page with expert info, 1: next page, -1: request failed
            when(it?.errorCode) {
                0 -> {
                    val userInfo = it.data?.user_info
                    // A source of "0" builds the avatar from the expert's uid through
                    // QieNetClient. Any other source, including null, uses the url field directly.
                    if ("0" == userInfo?.source) {
                        expertAvatar.setImageURI(QieNetClient.getUserAvatar(userInfo?.uid))
                    } else {
                        expertAvatar.setImageURI(userInfo?.url)
                    }
                    expertName.text = userInfo?.nickname
                    autograph.text = userInfo?.desc

                    winTag.text = userInfo?.tag_win
                    expertRate.text = userInfo?.percent
                    val historyRate = userInfo?.tag_history
                    // Takes the first run of digits in tag_history. For example, "ab12c3" gives
                    // "12". A null string, or one with no digits, gives "0".
                    val rate = if (historyRate!= null) {
                        Regex("[0-9]+").find(historyRate)?.value ?: "0"
                    } else {
                        "0"
                    }
                    historyWinTag.text = rate
                    // The label depends only on whether tag_history begins with the given prefix.
                    // A null value falls to the second label.
                    val tag = if(historyRate?.startsWith("历史") == true) "历史最高连红" else "最近连红"
                    tagName.text = tag
                    // Replaces the whole list. If scheme_list is null, the list already shown is
                    // kept.
                    it.data?.scheme_list?.let {
                        adapter.setNewData(it)
                    }
                    expertTitle.text = userInfo?.nickname
                    followNum.text = "${userInfo?.follow_num}粉丝"
                    if (adapter.data.isEmpty()) {
                        adapter.setEmptyView(R.layout.view_no_data)
                    }
                    // An is_follow of "0" means not subscribed, and any other non-null value means
                    // subscribed. A null value leaves both the button text and the flag unchanged.
                    if (userInfo?.is_follow == "0") {
                        subButton.text = "订阅"
                        subscribed = false
                    }else if (userInfo?.is_follow != null) {
                        subButton.text = "已订阅"
                        subscribed = true
                    }
                    loadingLayout.showContent()
                    showSevenRecord(it.data?.user_info?.seven_record)
                }
                1 -> {
                    // An empty page marks the end of loading before addData runs. Adding the empty
                    // list then adds nothing.
                    adapter.loadMoreComplete()
                    it.data?.scheme_list?.let {
                        if (it.isEmpty()) {
                            adapter.loadMoreEnd(true)
                        }
                        adapter.addData(it)
                    }
                }
                -1 -> {
                    // The full error screen appears only when no schemes are shown yet. Otherwise
                    // the list stays and the load-more footer shows the failure.
                    if (adapter.data.isEmpty()) {
                        loadingLayout.showError()
                    }
                    adapter.loadMoreComplete()
                    adapter.loadMoreFail()
                }
            }
        })
        subscribeViewModel.subStatus.observe(this, Observer<GuessExpertSubscribeViewModel.Result> {
            // 0: subscribed, 1: unsubscribed, 2: failed
            when(it?.errorCode) {
                0 -> {
                    subscribed = true
                    subButton.text = "已订阅"
                }
                1 -> {
                    subscribed = false
                    subButton.text = "订阅"
                }
                2 -> {
                    ToastUtils.getInstance().toast(it.message)
                }
            }
            // Posted after every result, including failure code 2 and unlisted codes, with the
            // current flag. A null flag is sent as false.
            EventBus.getDefault().post(SchemeSubEvent(uid, subscribed ?: false))
        })
    }

     /**
      * Hides the title and the strip for a null or empty list. Otherwise entries fill record1 to
      * record7 in order, and any entry past the seventh is ignored. The codes "1", "2" and "3" set
      * the text and background. Any other value makes its view visible but keeps the view's
      * previous text and background.
      */
     fun showSevenRecord(sevenRecord:List<String>?){
        if(!sevenRecord.isNullOrEmpty()) {
            recordTitle.visibility = View.VISIBLE
            recordLayout.visibility = View.VISIBLE
            val list = arrayListOf(record1,record2,record3,record4,record5,record6,record7)
            sevenRecord?.forEachIndexed { index, record->
                if(index<=list.size-1){
                    val view = list[index]
                    view.visibility= View.VISIBLE
                    when(record){
                        "1" ->{
                            view.text="红"
                            view.background = ContextCompat.getDrawable(getContext(),R.drawable.leguess_red_round_bg)
                        }
                        "2" ->{
                            view.text="黑"
                            view.background = ContextCompat.getDrawable(getContext(),R.drawable.black_round_bg)
                        }
                        "3" ->{
                            view.text="1/2"
                            view.background = ContextCompat.getDrawable(getContext(),R.drawable.orange_round_bg)
                        }
                    }
                }
            }
        }else{
            recordTitle.visibility = View.GONE
            recordLayout.visibility= View.GONE
        }
    }

    /**
     * Ties the status bar padding to mExpertToolbar, whose height adjustTitleBarHeight has already
     * enlarged by the status bar height.
     */
    override fun initSystemBarTintManager() {
        mImmersionBar = ImmersionBar.with(this)
        mImmersionBar.statusBarView(R.id.mExpertToolbar).init()
    }

    /**
     * Reports false to SoraActivity. This screen shows its own mExpertToolbar and title layout
     * instead.
     */
    override fun getToolbarShow(): Boolean {
        return false
    }
}
