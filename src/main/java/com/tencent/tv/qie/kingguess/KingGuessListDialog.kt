/*
 * Shows a bottom-anchored list of guess subjects for one match, with a match header and a user
 * header placed above the subject rows. The match id comes from the arguments in onCreate. It
 * drives the view-model requests for main info and account info, and it filters every pushed
 * event. Observed results fill the headers and swap the adapter list. Bus events then patch the
 * join count, score, status, subjects and bean total in place. initMainInfoView reads
 * rv_king_guess_list, which is only assigned by initViews from initView, so the views must be
 * bound before initData runs.
 */
package com.tencent.tv.qie.kingguess

import android.graphics.Point
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.facebook.drawee.view.SimpleDraweeView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.kingguess.adapter.KingGuessJoinAdapter
import com.tencent.tv.qie.kingguess.adapter.KingGuessMainAdapter
import com.tencent.tv.qie.kingguess.bean.KingGuessMainInfoBean
import com.tencent.tv.qie.kingguess.viewmodel.KingGuessViewModel
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveKGuessSettleList
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveKGuessUpdateJoin
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveKGuessUpdateScore
import com.tencent.tv.qie.util.ScreenUtil
import com.tencent.tv.qie.util.ViewModelProviders
import com.tencent.tv.qie.util.event.EventObserve
import com.tencent.tv.qie.util.event.EventObserver
import com.tencent.tv.qie.util.event.QieBaseEventBus
import tv.douyu.base.BaseDialogFragment
import tv.douyu.base.util.ToastUtil

/**
 * Holds the shared state between full loads and pushes: dataList mirrors the adapter rows,
 * kingGuessMainInfoBean and userBean keep the latest results for the rank and betting dialogs, and
 * the header text fields are cached so pushes can update them.
 */
class KingGuessListDialog : BaseDialogFragment() {
    /**
     * Both headers are inflated once in initMainInfoView, and every later refresh looks up its
     * child views through these references.
     */
    private var matchHeaderView: View? = null
    private var userHeaderView: View? = null
    /**
     * Set only in onCreate from the "match_id" argument. Pushes are accepted only when their mid,
     * as a string, equals this value.
     */
    private var matchId: String? = null
    private var userBean: KingGuessMainInfoBean.UserInfoBean? = null
    private var kingGuessMainInfoBean: KingGuessMainInfoBean? = null
    /**
     * Replaced on each full load by generateDataList. updateSubjectList edits it by index and then
     * only calls notifyDataSetChanged, so it relies on the adapter showing this same list.
     */
    private var dataList: ArrayList<KingGuessMainInfoBean.SubjectListBean> = arrayListOf()
    /**
     * Starts at construction time, so a tap within the first second is treated as a double click.
     * For example, a tap 500 ms after creation is ignored.
     */
    private var lastClickTime = System.currentTimeMillis()
    private var mainAdapter: KingGuessMainAdapter? = null
    private var joinAdapter: KingGuessJoinAdapter? = null
    /**
     * Created on first access, which is the first load in initData.
     */
    private val guessViewModel by lazy {
        createGuessViewModel()
    }

    private lateinit var tv_title: TextView
    private lateinit var guideline2: Guideline
    private lateinit var iv_close: ImageView
    private lateinit var rv_king_guess_list: RecyclerView
    private lateinit var iv_king_guess_bottom_rank_bg: ImageView
    private lateinit var data_entry: ImageView
    /**
     * These four stay null until the headers are bound by updateMatchInfoView or
     * updateUserInfoView. Updates that arrive earlier do nothing because of the ?. calls.
     */
    private var tvStatus: TextView? = null
    private var tvUserPea: TextView? = null
    private var tvTeamScore: TextView? = null
    private var tvJoinNum: TextView? = null

    /**
     * Builds the adapter and headers first, then requests main info, then attaches observers that
     * feed the results back into the views.
     */
    override fun initData() {
        super.initData()
        initMainInfoView()
        loadListData()
        guessViewModel.kingGuessMainInfoResp.observe(this) { result ->
            onMainInfoResult(result)
        }
        guessViewModel.kingGuessAccountInfoResp.observe(this) { result ->
            onUserInfoResult(result)
        }

        // Observation follows this dialog's lifecycle, so a dismissed dialog stops receiving.
        QieBaseEventBus.observe(this, object : EventObserver() {
            // Subscribes only to these names. Any other event falls to the empty else branch.
            @EventObserve(
                "DANMU_EVENT_20024",
                "DANMU_EVENT_20025",
                "DANMU_EVENT_20026",
                "DANMU_EVENT_20027",
                "DANMU_EVENT_20028",
                "DANMU_EVENT_20029",
                "KING_GUESS_BET_SUCCESS"
            )
            // Each payload is read as element 0 of data through EventObserver.getAt and cast to
            // the type that branch expects.
            override fun onReceive(event: String, data: Any?) {
                when (event) {
                    "DANMU_EVENT_20024" -> {
                        // A full reload, which replaces dataList, rebuilds both headers and resets
                        // the join adapter.
                        loadListData()
                    }
                    "DANMU_EVENT_20025" -> {
                        updateJoinView(EventObserver.getAt(data, 0) as ReceiveKGuessUpdateJoin?)
                    }
                    "DANMU_EVENT_20026" -> {
                        updateScoreView(EventObserver.getAt(data, 0) as ReceiveKGuessUpdateScore?)
                    }
                    "DANMU_EVENT_20027", "DANMU_EVENT_20028" -> {
                        updateSubjectList(data)
                    }
                    "DANMU_EVENT_20029" -> {
                        // Patches the subjects first, then requests account info, so the user
                        // header is refreshed after settlement.
                        updateSubjectList(data)
                        loadUserData()
                    }
                    "KING_GUESS_BET_SUCCESS" -> {
                        // The payload's first element is taken as the new total bean text, and
                        // then every row is redrawn.
                        updateItemUserBetNumber(data)
                    }
                    else -> {
                    }
                }
            }
        })
    }

    override fun initView() {
        super.initView()
        // requireView throws when the fragment has no view yet.
        val root = requireView()
        initViews(root)
        iv_close.setOnClickListener {
            onCloseClick(it)
        }
        iv_king_guess_bottom_rank_bg.setOnClickListener {
            onRankEntryClick(it)
        }
        data_entry.setOnClickListener {
            onDataEntryClick(it)
        }
    }

    private fun onDataEntryClick(view: View) {
        SensorsManager.SensorsHelper()
            .put("data_click", "APP猜猜数据也点击")
            .track("app_caicai_data")
        // Opens the web dialog through the router with matchId appended as a query parameter. The
        // router result is cast to DialogFragment.
        var fragment = ARouter.getInstance().build("/app/web_dialog")
            .withString("title", "实时数据")
            .withString("url", QieNetClient.BASE_H5_URL + "/promotion/2021/kingguess" + "?matchId=" + matchId)
            .navigation() as DialogFragment
        // activity!! requires the dialog to still be attached to an activity.
        fragment.show(activity!!.supportFragmentManager, "BottomWebDialog")
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Passes the match info from the last successful main load and the last user info. Both are
     * null until a load succeeds. The rank dialog is shown on the child manager.
     */
    private fun onRankEntryClick(view: View) {
        KingGuessRankDialog
            .newInstance(
                kingGuessMainInfoBean?.matchInfo,
                userBean,
                matchId
            )
            .show(childFragmentManager, "KingGuessRankDialog")
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onUserInfoResult(result: QieResult<*>?) {
        // Only error 0 with non-null data updates the header. Failed results leave the view
        // unchanged.
        if (result?.error == 0 && result.data != null) {
            updateUserInfoView(result.data as KingGuessMainInfoBean.UserInfoBean)
        }
    }

    private fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Taps accepted by the debounce open a dialog; taps inside the window are dropped.
        if (isFastDoubleClick()) {
            return
        }
        val data = adapter.getItem(position) as KingGuessMainInfoBean.SubjectListBean
        when (view.id) {
            // The left team area maps to option position 0 and the right team area maps to
            // position 1.
            R.id.view_king_guess_item_team_bg -> {
                showBettingDialog(data, 0, matchId)
            }
            R.id.view_king_guess_item_team_bg2 -> {
                showBettingDialog(data, 1, matchId)
            }
            else -> {
            }
        }
    }

    /**
     * Mutates each subject in place, stamping an absolute end time in seconds. For example, now =
     * 1_700_000_000_123 ms and duration 300 give 1_700_000_000 + 300 = 1_700_000_300. A null bean
     * or subject list yields an empty list.
     */
    private fun generateDataList(bean: KingGuessMainInfoBean?)
            : ArrayList<KingGuessMainInfoBean.SubjectListBean> {
        return ArrayList<KingGuessMainInfoBean.SubjectListBean>().apply {
            bean?.subjectList?.forEach {
                it.durationEndTimestamp =
                    System.currentTimeMillis() / 1000 + it.duration
                this.add(it)
            }
        }
    }

    private fun onMainInfoResult(result: QieResult<*>?) {
        // The bean is stored after the views are updated, so later rank and betting dialogs get
        // the latest match info.
        if (result?.error == 0 && result.data as KingGuessMainInfoBean? != null) {
            updateMainInfoView(result.data as KingGuessMainInfoBean)
            kingGuessMainInfoBean = result.data as KingGuessMainInfoBean
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * The match header is added before the user header, so it sits on top and both precede the
     * subject rows. The adapter starts empty until the first result arrives.
     */
    private fun initMainInfoView() {
        rv_king_guess_list.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        mainAdapter = KingGuessMainAdapter(R.layout.king_guess_item_list, arrayListOf())
        matchHeaderView = LayoutInflater.from(context).inflate(R.layout.king_guess_header_match, null)
        userHeaderView = LayoutInflater.from(context).inflate(R.layout.king_guess_header_user, null)
        mainAdapter?.addHeaderView(matchHeaderView)
        mainAdapter?.addHeaderView(userHeaderView)
        val itemDecoration = DividerItemDecoration(context, RecyclerView.VERTICAL)
        // The !! throws if the divider drawable cannot be resolved.
        val divider = ContextCompat.getDrawable(requireContext(), R.drawable.king_guess_shape_item_divider)!!
        itemDecoration.setDrawable(divider)
        rv_king_guess_list.addItemDecoration(itemDecoration)
        rv_king_guess_list.adapter = mainAdapter
        mainAdapter?.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClick(adapter, view, position)
        }
    }

    private fun initViews(root: View) {
        tv_title = root.findViewById(R.id.tv_title)
        guideline2 = root.findViewById(R.id.guideline2)
        iv_close = root.findViewById(R.id.iv_close)
        rv_king_guess_list = root.findViewById(R.id.rv_king_guess_list)
        iv_king_guess_bottom_rank_bg = root.findViewById(R.id.iv_king_guess_bottom_rank_bg)
        data_entry = root.findViewById(R.id.data_entry)
    }

    /**
     * Returns true when less than or equal to 1000 ms has passed since the last accepted tap. Only
     * accepted taps move lastClickTime. For example, taps at 0, 600 and 1200 ms after an accepted
     * one: 600 is dropped, and 1200 is accepted and becomes the new base. A negative gap, from the
     * clock moving back, counts as accepted.
     */
    private fun isFastDoubleClick(): Boolean {
        val now = System.currentTimeMillis()
        val time: Long = now - lastClickTime
        return if (time in 0L..1000) {
            true
        } else {
            lastClickTime = now
            false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timers held by the adapter when the fragment is destroyed.
        mainAdapter?.cancelAllTimers()
    }

    override fun onStart() {
        super.onStart()
        mWindow.setWindowAnimations(R.style.MyBottomDialog)
        setCancelable(true)
        val params = mWindow.attributes
        params.gravity = Gravity.BOTTOM
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        val statusBarHeight: Int = ScreenUtil.getStatusBarHeight(context)
        val screenSize: Point = ScreenUtil.getRealScreenSize(context)
        // Fills the height below a 16:9 area at the top. For example, a 1080×2340 screen with an
        // 80 px status bar gives 1080*9 = 9720, divided by 16 = 607, and 2340 - 607 - 80 = 1653
        // px. Multiplying before the integer division keeps the rounding to one step.
        params.height = screenSize.y - screenSize.x * 9 / 16 - statusBarHeight
        mWindow.attributes = params
    }

    private fun createGuessViewModel(): KingGuessViewModel {
        return ViewModelProviders.of(this).get(KingGuessViewModel::class.java)
    }

    private fun loadListData() {
        guessViewModel.getKingGuessMainInfo(matchId)
    }

    private fun loadUserData() {
        guessViewModel.getKingGuessAccountInfo(matchId)
    }

    /**
     * Position 0 checks odds[1], and position 1 checks odds[0]. If that opposite option's
     * userCount is above zero, a toast naming it is shown and no betting dialog opens. With fewer
     * than two odds, the check is skipped.
     */
    private fun showBettingDialog(
        data: KingGuessMainInfoBean.SubjectListBean?,
        position: Int,
        matchId: String?
    ) {
        if (data == null) return

        val op = data.odds
        if (op != null && op.size >= 2) {
            val opId = if (position == 0) op[1] else op[0]
            if (opId.userCount > 0) {
                ToastUtil.getInstance().showNewToast(
                    String.format(
                        requireContext().getString(R.string.king_guess_item_bet_error),
                        opId.optionName
                    )
                )
                return
            }
        }

        KingGuessBettingDialog
            .newInstance(data, position, matchId, kingGuessMainInfoBean?.matchInfo)
            .show(childFragmentManager, "KingGuessBettingDialog")
    }

    /**
     * Only the header total and a full redraw change here. dataList itself is not touched.
     */
    private fun updateItemUserBetNumber(data: Any?) {
        updateTotalPeaText(EventObserver.getAt(data, 0) as String?)
        mainAdapter?.notifyDataSetChanged()
    }

    /**
     * Counts up to 999 are formatted into the string. Any larger count, for example 1000, shows
     * the fixed king_guess_join_num_999 text.
     */
    private fun updateJoinText(betNum: Int) {
        tvJoinNum?.apply {
            text = if (betNum <= 999) {
                String.format(getString(R.string.king_guess_join_num), betNum)
            } else {
                getString(R.string.king_guess_join_num_999)
            }
        }
    }

    /**
     * Ignores null pushes and pushes for other matches. joinAdapter is null until the match header
     * has been bound, so the user list update is skipped before that.
     */
    private fun updateJoinView(updateJoin: ReceiveKGuessUpdateJoin?) {
        if (updateJoin == null ||
            !TextUtils.equals(matchId, updateJoin.mid.toString())
        ) return

        updateJoinText(updateJoin.num)
        joinAdapter?.setNewData(updateJoin.ul)
    }

    /**
     * dataList is replaced before the headers are refreshed, and the adapter is handed the new
     * list last.
     */
    private fun updateMainInfoView(bean: KingGuessMainInfoBean) {
        dataList = generateDataList(bean)
        updateMatchInfoView(bean.matchInfo)
        updateUserInfoView(bean.userInfo)
        mainAdapter?.setNewData(dataList)
    }

    /**
     * Looks up the header children on every load and caches the status, score and join views into
     * fields for the push handlers. The away team is shown on the left and the home team on the
     * right.
     */
    private fun updateMatchInfoView(bean: KingGuessMainInfoBean.MatchInfoBean?) {
        if (bean == null) return

        if (matchHeaderView != null) {
            var tvTeamA: TextView
            var tvTeamB: TextView
            var rvJoin: RecyclerView?
            var ivTeamA: SimpleDraweeView
            var ivTeamB: SimpleDraweeView

            matchHeaderView!!.apply {
                tvStatus = findViewById(R.id.tv_king_guess_match_header_status)
                tvTeamA = findViewById(R.id.tv_king_guess_match_header_team_left)
                tvTeamB = findViewById(R.id.tv_king_guess_match_header_team_right)
                tvTeamScore = findViewById(R.id.tv_king_guess_match_header_team_score)
                tvJoinNum = findViewById(R.id.tv_king_guess_match_header_join_num)
                rvJoin = findViewById(R.id.rv_king_guess_match_header_join)
                ivTeamA = findViewById(R.id.iv_king_guess_match_header_team_left)
                ivTeamB = findViewById(R.id.iv_king_guess_match_header_team_right)
            }

            tvTeamA.text = bean.awayName
            tvTeamB.text = bean.homeName
            ivTeamA.setImageURI(bean.awayLogo)
            ivTeamB.setImageURI(bean.homeLogo)
            // Passed as home then away. updateScoreText swaps them so the away score prints first,
            // matching the left-to-right team order.
            updateScoreText(bean.homeScore, bean.awayScore)
            updateJoinText(bean.betNum)
            updateMatchStatusText(bean.matchStatus)

            rvJoin?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // The !! throws when betUids is null. A new join adapter replaces the previous one on
            // every full load.
            joinAdapter = KingGuessJoinAdapter(R.layout.king_guess_item_join, bean.betUids!!)
            rvJoin?.adapter = joinAdapter
        }

        if (userHeaderView != null) {
            userHeaderView!!.apply {
                var tvReward = findViewById<TextView>(R.id.tv_king_guess_user_header_reward)
                // The champion reward line is visible only for a non-empty value other than "0".
                // An empty value or "0" hides it.
                if (!TextUtils.isEmpty(bean.championReward) &&
                    !TextUtils.equals(bean.championReward, "0")
                ) {
                    tvReward.visibility = View.VISIBLE
                    tvReward.text =
                        String.format(
                            getString(R.string.king_guess_item_reward),
                            bean.championReward
                        )
                } else {
                    tvReward.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Statuses 1 to 4 and -1 have their own strings. Status 0 and any unlisted value share
     * king_guess_status_0.
     */
    private fun updateMatchStatusText(matchStatus: Int) {
        tvStatus?.text =
            when (matchStatus) {
                1 -> {
                    getString(R.string.king_guess_status_1)
                }
                2 -> {
                    getString(R.string.king_guess_status_2)
                }
                3 -> {
                    getString(R.string.king_guess_status_3)
                }
                4 -> {
                    getString(R.string.king_guess_status_4)
                }
                // 结束
                -1 -> {
                    getString(R.string.king_guess_status_end)
                }
                0 -> {
                    getString(R.string.king_guess_status_0)
                }
                else -> {
                    getString(R.string.king_guess_status_0)
                }
            }
    }

    private fun updateScoreText(hts: String?, ats: String?) {
        // The format receives the away score, then the home score. For example, hts "2" and ats
        // "1" fill the slots as "1" then "2".
        tvTeamScore?.text = String.format(getString(R.string.king_guess_score), ats, hts)
    }

    private fun updateScoreView(score: ReceiveKGuessUpdateScore?) {
        if (score == null ||
            !TextUtils.equals(matchId, score.mid.toString())
        ) return

        // The numeric push fields are turned into strings and passed in the same home-then-away
        // order as a full load.
        updateScoreText(score.hts.toString(), score.ats.toString())
        updateMatchStatusText(score.sta)
    }

    /**
     * Applies pushed subject updates to the rows already loaded. Pushes with no matching row are
     * dropped.
     */
    private fun updateSubjectList(data: Any?) {
        val e = EventObserver.getAt(data, 0) as ReceiveKGuessSettleList?
        if (e == null ||
            !TextUtils.equals(matchId, e.mid.toString())
        ) return

        val list = e.list
        if (list != null && list.isNotEmpty()) {
            for (item in list) {
                val itemEntity: KingGuessMainInfoBean.SubjectListBean = item
                // Pushed subjects are matched in dataList by equals, and those not found are
                // skipped. Its title and option objects are kept from the loaded list.
                val oldIndex = dataList.indexOf(itemEntity)
                if (oldIndex < 0) continue
                val itemEntityOld = dataList[oldIndex]
                itemEntity.subjectTitle = itemEntityOld.subjectTitle
                // Only totalCount and optionScore are copied from the push, so other option fields
                // from the last full load survive. Old options without an equal in the pushed
                // odds are left as they are.
                for (opOld in itemEntityOld.odds) {
                    val opIndex = itemEntity.odds.indexOf(opOld)
                    if (opIndex < 0) continue
                    val opNew = itemEntity.odds[opIndex]
                    opOld.totalCount = opNew.totalCount
                    opOld.optionScore = opNew.optionScore
                }
                // The pushed subject takes over the old odds list. Any local changes to those
                // option objects carry over into the replacement row.
                itemEntity.odds = itemEntityOld.odds
                // The countdown restarts from the pushed duration, using the same seconds-based
                // formula as generateDataList.
                itemEntity.durationEndTimestamp =
                    System.currentTimeMillis() / 1000 + itemEntity.duration
                dataList[oldIndex] = itemEntity
            }
            // Redraws only when the push carried at least one subject.
            mainAdapter?.notifyDataSetChanged()
        }
    }

    private fun updateTotalPeaText(totalBeans: String?) {
        // A null total shows "0".
        tvUserPea?.text = totalBeans ?: "0"
    }

    private fun updateUserInfoView(b: KingGuessMainInfoBean.UserInfoBean?) {
        // Stored even when null, so the rank dialog receives whatever the last result held.
        userBean = b
        if (userHeaderView != null) {
            var tvIntroduction: TextView
            var tvRank: TextView
            var tvPrize: TextView
            var tvWinPea: TextView
            userHeaderView!!.apply {
                tvUserPea = findViewById(R.id.tv_king_guess_user_header_pea)
                tvIntroduction = findViewById(R.id.tv_king_guess_user_header_introduction)
                tvRank = findViewById(R.id.tv_king_guess_user_header_rank)
                tvWinPea = findViewById(R.id.tv_king_guess_user_header_win_pea)
                tvPrize = findViewById(R.id.tv_king_guess_user_header_prize)
            }

            updateTotalPeaText(b?.totalBeans?.toString())
            // A rank of 0 shows "-" and a rank above 999 shows "999+". For example, 1200 shows
            // "999+" and 45 shows "45".
            tvRank.text = if (b != null && b.rank == 0) {
                "-"
            } else {
                if ((b?.rank ?: 0) > 999) "999+" else b?.rank.toString()
            }
            // winBeans and reward follow the same rule: an empty value or "0" shows "-", and any
            // other value is shown as it is.
            tvWinPea.text =
                if (TextUtils.isEmpty(b?.winBeans) ||
                    TextUtils.equals(b?.winBeans, "0")
                ) "-" else b?.winBeans.toString()
            tvPrize.text =
                if (TextUtils.isEmpty(b?.reward) ||
                    TextUtils.equals(b?.reward, "0")
                ) "-" else b?.reward
            // A new listener is set on every refresh, replacing the previous one. The web dialog
            // it opens has the same attachment precondition as the data entry.
            tvIntroduction.setOnClickListener {
                //玩法介绍
                var fragment = ARouter.getInstance().build("/app/web_dialog")
                    .withString("title", "玩法介绍")
                    .withString(
                        "url",
                        QieNetClient.BASE_H5_URL + "/promotion/2020/kguess"
                    )
                    .navigation() as DialogFragment
                fragment.show(activity!!.supportFragmentManager, "BottomWebDialog")
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    companion object {
        /**
         * Stores matchId under "match_id", the key onCreate reads back.
         */
        fun newInstance(matchId: String?): KingGuessListDialog {
            val dialog = KingGuessListDialog()
            val bundle = Bundle()
            bundle.putString("match_id", matchId)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.dialog_king_guess_list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        // Read here so matchId is set before the first load in initData.
        if (args != null) matchId = args.getString("match_id")
        // Applies the base style without a dimmed background.
        setStyle(
            DialogFragment.STYLE_NORMAL,
            tv.douyu.base.R.style.MyDialogFragmentStyleWithoutDim
        )
    }
}
