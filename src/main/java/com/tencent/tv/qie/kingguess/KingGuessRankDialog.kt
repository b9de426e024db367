/*
 * Shows a bottom-anchored dialog that ranks users for one match's guessing game, with a match
 * header, a pinned row for the current user and a paged list of ranked entries. newInstance packs
 * the match, user and match id into arguments, which onCreate unpacks. initView builds the list,
 * its footer and headers, and initData registers the rank observer before requesting page 1 of 20;
 * the load-more listener asks for each later page. List rows and the pinned user row are both
 * drawn by setRankItem, the pinned one through toKingGuessRankBean. The counter noData swaps in
 * the empty layout only on its second increment.
 */
package com.tencent.tv.qie.kingguess

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.kingguess.bean.KingGuessMainInfoBean
import com.tencent.tv.qie.kingguess.bean.KingGuessRankBean
import com.tencent.tv.qie.kingguess.viewmodel.KingGuessViewModel
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.util.ScreenUtil
import com.tencent.tv.qie.util.ViewModelProviders
import timber.log.Timber
import tv.douyu.base.BaseDialogFragment
import tv.douyu.user.manager.UserInfoManager

class KingGuessRankDialog : BaseDialogFragment() {

    companion object {
        /**
         * Any of the three values may be null; onCreate dismisses the dialog when the match bean
         * is missing, so callers must pass one.
         */
        fun newInstance(
            matchBean: KingGuessMainInfoBean.MatchInfoBean?,
            userInfo: KingGuessMainInfoBean.UserInfoBean?,
            match_id: String?
        ): KingGuessRankDialog {

            val dialog = KingGuessRankDialog()
            val bundle = Bundle()
            bundle.putSerializable("MatchInfoBean", matchBean)
            bundle.putSerializable("UserInfoBean", userInfo)
            bundle.putString("match_id", match_id)
            dialog.arguments = bundle
            return dialog
        }

        /**
         * 设置排行榜条目
         */
        fun setRankItem(helper: BaseViewHolder?, item: KingGuessRankBean) {

            // An empty uid or "0" clears the avatar instead of building a URL from QieNetClient.
            if (TextUtils.isEmpty(item.uid) || "0" == item.uid) {
                helper?.getView<SimpleDraweeView>(R.id.iv_avatar)?.setImageURI("")
            } else {
                helper?.getView<SimpleDraweeView>(R.id.iv_avatar)?.setImageURI(QieNetClient.getUserAvatar(item.uid))
            }

            // With no nickname, the placeholder text replaces the name and the bean reward column
            // is hidden as well.
            if (TextUtils.isEmpty(item.nickname)) {
                helper?.setVisible(R.id.tv_nick_none, true)
                helper?.setVisible(R.id.tv_nick_name, false)
                helper?.setVisible(R.id.tv_reward_jindou, false)
            } else {
                helper?.setVisible(R.id.tv_nick_none, false)
                helper?.setVisible(R.id.tv_nick_name, true)
                helper?.setVisible(R.id.tv_reward_jindou, true)
                helper?.setText(R.id.tv_nick_name, item.nickname)
            }

            // A win of "120" shows as "+120"; empty or "0" shows "-".
            if (TextUtils.isEmpty(item.winBeans) || TextUtils.equals(item.winBeans, "0")) {
                helper?.setText(R.id.tv_reward_jindou, "-")
            } else {
                helper?.setText(R.id.tv_reward_jindou, "+" + item.winBeans)
            }

            if (TextUtils.isEmpty(item.reward) || TextUtils.equals(item.reward, "0")) {
                helper?.setText(R.id.tv_reward, "-")
            } else {
                helper?.setText(R.id.tv_reward, item.reward)
            }

            // Ranks 1 to 3 swap the number text for an icon; every other value hides the icon and
            // shows text.
            when (item.rank) {
                1, 2, 3 -> {
                    //获取排行为1-3
                    helper?.getView<ImageView>(R.id.iv_rank)?.visibility = View.VISIBLE
                    helper?.getView<TextView>(R.id.tv_rank_num)?.visibility = View.GONE
                    when (item.rank) {
                        1 -> {
                            helper?.getView<ImageView>(R.id.iv_rank)?.setImageResource(R.drawable.icon_king_guess_rank_num1)
                        }
                        2 -> {
                            helper?.getView<ImageView>(R.id.iv_rank)?.setImageResource(R.drawable.icon_king_guess_rank_num2)
                        }
                        3 -> {
                            helper?.getView<ImageView>(R.id.iv_rank)?.setImageResource(R.drawable.icon_king_guess_rank_num3)
                        }
                    }
                }
                else -> { //获取排行为0或者4以后

                    helper?.getView<ImageView>(R.id.iv_rank)?.visibility = View.GONE
                    helper?.getView<TextView>(R.id.tv_rank_num)?.visibility = View.VISIBLE

                    var rank = ""
                    when (item.rank) {
                        0 -> {
                            helper?.getView<TextView>(R.id.tv_rank_num)?.text = "-"
                        }
                        else -> {
                            // Large ranks are capped for display: rank 1500 shows "999+", rank 42
                            // shows "42".
                            rank = if (item.rank > 999) "999+" else item.rank.toString()
                            helper?.getView<TextView>(R.id.tv_rank_num)?.text = rank
                        }
                    }
                }
            }
        }
    }

    /**
     * Bound in initViews from the dialog root; fl_rank_content hosts the pinned current-user row
     * and empty_layout replaces it when noData reaches 2.
     */
    private lateinit var rv_rank: RecyclerView
    private lateinit var iv_rank: ImageView
    private lateinit var iv_back: ImageView
    private lateinit var tv_rank_num: TextView
    private lateinit var tv_nick_name: TextView
    private lateinit var tv_nick_none: TextView
    private lateinit var tv_reward_jindou: TextView
    private lateinit var tv_reward: TextView
    private lateinit var iv_avatar: SimpleDraweeView
    private lateinit var cl_rank_content: ConstraintLayout
    private lateinit var fl_rank_content: FrameLayout
    private lateinit var empty_layout: LinearLayout

    /**
     * Filled by updateMatchInfoView; the status and score updaters return early while these are
     * still null.
     */
    private var tvStatus: TextView? = null
    private var tvTeamScore: TextView? = null
    private var tvJoinNum: TextView? = null

    /**
     * Header views are created at most once; the null checks where they are inflated keep repeated
     * updates from adding duplicate headers.
     */
    private var userHeaderView: View? = null
    private var matchHeaderView: View? = null
    private var rankHeaderView: View? = null
    private var matchInfoBean: KingGuessMainInfoBean.MatchInfoBean? = null
    private var userBean: KingGuessMainInfoBean.UserInfoBean? = null
    private val mAdapter by lazy { KingGuessRankAdapter() }
    private val mModel by lazy { obtainViewModel() }

    /**
     * Next page to request. It starts at 1 and moves forward only after a successful response, so
     * a failed load-more retries the same page.
     */
    private var page = 1
    private lateinit var matchId: String

    /**
     * Counts calls to setVisiable; see that method for why the empty view waits for the second
     * call.
     */
    private var noData = 0

    override fun setLayoutId(): Int {
        return R.layout.dialog_king_guess_rank
    }

    private fun obtainViewModel(): KingGuessViewModel {
        return ViewModelProviders.of(this).get(KingGuessViewModel::class.java)
    }


    private fun initViewModel() {
        // On the first page the data replaces the list; an empty first page counts toward the
        // empty state, otherwise the rank column header is added once. Later pages append. An
        // empty response of any page stops further load-more calls.
        mModel.kingGuessRankDataResp.observe(this, Observer {
            if (it.error == 0) {
                if (page == 1) {
                    mAdapter.setNewData(it.data)
                    if (it.data.isNullOrEmpty()) {
                        //无排行信息
                        setVisiable()
                    } else {
                        if (rankHeaderView == null) {
                            // Requested at header position 3, after the match header added first
                            // and the user header requested at 1.
                            rankHeaderView = LayoutInflater.from(context).inflate(R.layout.item_king_guess_rank_header, null)
                            mAdapter.addHeaderView(rankHeaderView, 3)
                        }
                    }
                } else {
                    mAdapter.addData(it.data!!)
                }
                mAdapter.loadMoreComplete()
                if (it.data.isNullOrEmpty()) {
                    mAdapter.loadMoreEnd(true)
                }
                page++
            } else if (page == 1) setVisiable() else mAdapter.loadMoreFail()

        })
    }

    override fun initView() {
        initViews(requireView())
        iv_back.setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        rv_rank.layoutManager = LinearLayoutManager(mActivity)
        mAdapter.bindToRecyclerView(rv_rank)
        // Inflated against the list's parent for layout params but not attached, since the adapter
        // adds it as a footer.
        val footView = mActivity.layoutInflater.inflate(R.layout.item_king_guess_rank_footer, rv_rank.parent as ViewGroup, false)

        mAdapter.addFooterView(footView)
        // header
        matchHeaderView = LayoutInflater.from(context).inflate(R.layout.king_guess_header_match, null)
        mAdapter.addHeaderView(matchHeaderView)

        if (matchInfoBean != null) {
            updateMatchInfoView(matchInfoBean)
        }

        // Account info from the network feeds the same updater that initData uses when a user bean
        // was passed in.
        mModel.kingGuessAccountInfoResp.observe(this, Observer {
            updateUserInfoView(it?.data)
        })

        // Each load-more asks for the current page with 20 entries; page is advanced by the rank
        // observer, not here.
        mAdapter.setOnLoadMoreListener({
            mModel.getKingGuessRankList(matchId, page, 20)
        }, rv_rank)

        //去除左右padding
        fl_rank_content.setPadding(0, 0, 0, 0)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments come from newInstance; match_id is required here, and matchId is lateinit, so
        // initData and load-more depend on this assignment.
        arguments?.let {
            matchInfoBean = it.getSerializable("MatchInfoBean") as KingGuessMainInfoBean.MatchInfoBean?
            matchId = it.getString("match_id")!!
            userBean = it.getSerializable("UserInfoBean") as KingGuessMainInfoBean.UserInfoBean?
        }

        // Closes the dialog when there are no arguments at all or no match bean among them.
        arguments?.let {
            if (null == matchInfoBean) {
                dismiss()
            }
        } ?: dismiss()

        setStyle(STYLE_NORMAL, tv.douyu.base.R.style.MyDialogFragmentStyleWithoutDim)

    }

    override fun initData() {
        // The observer is registered before the first request so the page-1 response is handled by
        // it.
        initViewModel()
        mModel.getKingGuessRankList(matchId, page, 20)
        // A user bean passed in is shown directly; only without one is account info fetched for
        // this match.
        if (userBean == null) {
            mModel.getKingGuessAccountInfo(matchId)
        } else {
            updateUserInfoView(userBean)
        }
    }

    /**
     * 更改匹配信息
     */
    private fun updateMatchInfoView(bean: KingGuessMainInfoBean.MatchInfoBean?) {
        // The header is filled only when both the bean and the inflated match header exist.
        if (bean == null) return

        val contentView = matchHeaderView ?: return
        tvStatus = contentView.findViewById(R.id.tv_king_guess_match_header_status)
        val tvTeamLeft: TextView = contentView.findViewById(R.id.tv_king_guess_match_header_team_left)
        val tvTeamRight: TextView = contentView.findViewById(R.id.tv_king_guess_match_header_team_right)
        tvTeamScore = contentView.findViewById(R.id.tv_king_guess_match_header_team_score)
        tvJoinNum = contentView.findViewById(R.id.tv_king_guess_match_header_join_num)

        val userInfoView: View? = contentView.findViewById(R.id.user_layout)
        val ivTeamLeft: SimpleDraweeView = contentView.findViewById(R.id.iv_king_guess_match_header_team_left)
        val ivTeamRight: SimpleDraweeView = contentView.findViewById(R.id.iv_king_guess_match_header_team_right)

        // The left side shows the away team and the right side the home team.
        tvTeamLeft.text = bean.awayName
        tvTeamRight.text = bean.homeName
        ivTeamLeft.setImageURI(bean.awayLogo)
        ivTeamRight.setImageURI(bean.homeLogo)

        // The arguments are crossed against the parameter names; updateScoreText formats its
        // second argument first, so the score reads bean.awayScore then bean.homeScore, matching
        // the left/right team order.
        updateScoreText(bean.homeScore, bean.awayScore)
        updateMatchStatusText(bean.matchStatus)
        if (null != userInfoView) {
            // The user section inside the match header is hidden; user data goes to the separate
            // user header and pinned row instead.
            userInfoView.visibility = View.GONE
        }
    }

    /**
     * 更新比赛状态
     */
    private fun updateMatchStatusText(status: Int) {
        val tvStatus = this.tvStatus ?: return
        // Statuses 1 to 4 and -1 each have their own string; every other value falls back to
        // status_0.
        val statusStr = when (status) {
            1 -> getString(R.string.king_guess_status_1)
            2 -> getString(R.string.king_guess_status_2)
            3 -> getString(R.string.king_guess_status_3)
            4 -> getString(R.string.king_guess_status_4)
            -1 -> getString(R.string.king_guess_status_end)
            else -> getString(R.string.king_guess_status_0)
        }
        tvStatus.text = statusStr
    }

    /**
     * 更新比赛得分
     */
    private fun updateScoreText(awayScore: String?, homeScore: String?) {
        val tvTeamScore = this.tvTeamScore ?: return
        val format = getString(R.string.king_guess_score)
        tvTeamScore.text = String.format(format, homeScore, awayScore)
    }

    /**
     * 更新当前用户信息
     */
    private fun updateUserInfoView(userInfo: KingGuessMainInfoBean.UserInfoBean?) {

        // The first call creates the user header and asks for header position 1; later calls reuse
        // it.
        if (userHeaderView == null) {
            userHeaderView = LayoutInflater.from(context).inflate(R.layout.king_guess_header_user, null)
            mAdapter.addHeaderView(userHeaderView, 1)
        }

        val contentView = userHeaderView ?: return
        val headerUserLayout: View = contentView.findViewById(R.id.my_beans_layout)

        val tvRank: TextView = contentView.findViewById(R.id.tv_king_guess_user_header_rank)
        val tvWinPea: TextView = contentView.findViewById(R.id.tv_king_guess_user_header_win_pea)
        val tvPrize: TextView = contentView.findViewById(R.id.tv_king_guess_user_header_prize)

        // A null user shows "-" in all three fields; rank 0 and empty or "0" values also show "-",
        // and ranks above 999 show "999+".
        if (userInfo == null) {
            tvRank.text = "-"
            tvWinPea.text = "-"
            tvPrize.text = "-"
        } else {
            if (userInfo.rank == 0) {
                tvRank.text = "-"
            } else {
                tvRank.text = if (userInfo.rank > 999) "999+" else userInfo.rank.toString()
            }
            if (!TextUtils.isEmpty(userInfo.winBeans) && !TextUtils.equals(userInfo.winBeans, "0")) {
                tvWinPea.text = userInfo.winBeans
            } else {
                tvWinPea.text = "-"
            }

            if (!TextUtils.isEmpty(userInfo.reward) && !TextUtils.equals(userInfo.reward, "0")) {
                tvPrize.text = userInfo.reward
            } else {
                tvPrize.text = "-"
            }
        }

        // The beans section of the user header is always hidden, so only the pinned row below
        // shows this user.
        headerUserLayout.visibility = View.GONE

        // Wraps the dialog's own fl_rank_content in a view holder so setRankItem can draw the
        // current user's pinned row with the same layout ids as the list rows.
        setRankItem(BaseViewHolder(fl_rank_content), toKingGuessRankBean(userInfo))
        // Every user-info update counts toward the empty state, along with an empty or failed
        // first rank page.
        setVisiable()
    }

    class KingGuessRankAdapter : BaseQuickAdapter<KingGuessRankBean, BaseViewHolder>(R.layout.item_king_guess_rank) {

        /**
         * Headers sit in the adapter's first row, so data item i has adapterPosition i+1. With 20
         * items, only the item at position 20 gets the rounded-bottom background; every other row
         * gets plain white.
         */
        override fun convert(helper: BaseViewHolder?, item: KingGuessRankBean) {
            Timber.d("刷新------------------" + helper?.adapterPosition.toString())
            if (helper?.adapterPosition == data.size) {
                helper?.getView<ConstraintLayout>(R.id.cl_rank_content)?.setBackgroundResource(R.drawable.bg_ffffff_bottom_radius_7)
            } else {
                helper?.getView<ConstraintLayout>(R.id.cl_rank_content)?.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_white))
            }
            setRankItem(helper, item)
        }
    }

    private fun initViews(view: View) {
        iv_back = view.findViewById(R.id.iv_back)
        rv_rank = view.findViewById(R.id.rv_rank)
        iv_rank = view.findViewById(R.id.iv_rank)
        tv_rank_num = view.findViewById(R.id.tv_rank_num)
        iv_avatar = view.findViewById(R.id.iv_avatar)
        tv_nick_name = view.findViewById(R.id.tv_nick_name)
        tv_reward_jindou = view.findViewById(R.id.tv_reward_jindou)
        tv_nick_none = view.findViewById(R.id.tv_nick_none)
        tv_reward = view.findViewById(R.id.tv_reward)
        cl_rank_content = view.findViewById(R.id.cl_rank_content)
        fl_rank_content = view.findViewById(R.id.fl_rank_content)
        empty_layout = view.findViewById(R.id.empty_layout)
    }

    override fun onResume() {
        super.onResume()
        // The navigation bar is hidden again on every resume.
        ImmersionBar.with(this)
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            .init()
    }

    override fun onStart() {
        super.onStart()
        val statusBarHeight = ScreenUtil.getStatusBarHeight(context)
        val realSize = ScreenUtil.getRealScreenSize(context)
        // Height is the real screen height minus nine sixteenths of its width and the status bar:
        // on a 1080×2340 screen with an 80 px status bar, 2340 − 607 − 80 = 1653 px.
        mHeight = realSize.y - realSize.x * 9 / 16 - statusBarHeight
        mWindow.setGravity(Gravity.BOTTOM)
        mWindow.setWindowAnimations(R.style.MyBottomDialog)
        mWindow.setLayout(mWidth, mHeight)
    }

    private fun setVisiable() {
        // Only the call that brings the counter to exactly 2 stops load-more and replaces the
        // pinned row with the empty layout; the first call and any after the second change
        // nothing.
        if (++noData == 2) {
            mAdapter.loadMoreEnd(true)
            fl_rank_content.visibility = View.GONE
            empty_layout.visibility = View.VISIBLE
        }
    }

    /**
     * A null user becomes rank 0, reward "-" and winBeans "0", which setRankItem renders as "-" in
     * every column. The uid and nickname always come from UserInfoManager, so the pinned row shows
     * the logged-in user's avatar and name.
     */
    private fun toKingGuessRankBean(userBean: KingGuessMainInfoBean.UserInfoBean?): KingGuessRankBean {
        val bean = KingGuessRankBean()
        if (null == userBean) {
            bean.reward = "-"
            bean.rank = 0
            bean.winBeans = "0"
        } else {
            if (!TextUtils.isEmpty(userBean.winBeans) && !TextUtils.equals(userBean.winBeans, "0")) {
                bean.winBeans = userBean.winBeans
            } else {
                bean.winBeans = "0"
            }
            // Only an empty reward becomes "-"; a "0" reward is kept, and setRankItem still shows
            // it as "-".
            if (TextUtils.isEmpty(userBean.reward)) {
                bean.reward = "-"
            } else {
                bean.reward = userBean.reward
            }
            bean.rank = userBean.rank
        }
        bean.uid = UserInfoManager.instance.uid
        bean.nickname = UserInfoManager.instance.nickName
        return bean
    }

}
