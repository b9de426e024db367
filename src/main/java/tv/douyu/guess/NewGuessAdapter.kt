/*
 * Renders the guessing home feed as one list with several row types. Each GuessMultiItemEntry
 * carries an itemType and a data payload, and the init block maps each type to a row layout.
 * convert passes every bound row to bindItem, which casts the payload to that type's bean and
 * calls a per-type binder. The binders fill views and attach click handlers that log analytics
 * events, check login or network state where needed, and open screens through SwitchUtil. Two
 * pieces of state span rows: a shared RecycledViewPool handed to every recommend row, and one
 * ToastUtils used by the match-list and banner click handlers.
 */
package tv.douyu.guess

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.gyf.barlibrary.ImmersionBar
import com.joker.pager.BannerPager
import com.joker.pager.PagerOptions
import com.joker.pager.holder.ViewHolder
import com.tencent.stat.NetworkManager
import com.tencent.tv.qie.R
import com.umeng.analytics.MobclickAgent
import java.text.SimpleDateFormat
import java.util.Date
import com.tencent.tv.qie.base.SoraApplication
import tv.douyu.control.api.APIHelper
import tv.douyu.guess.GuessMultiItemEntry.Companion.GUESS_ANCHOR
import tv.douyu.guess.GuessMultiItemEntry.Companion.GUESS_BANNER
import tv.douyu.guess.GuessMultiItemEntry.Companion.GUESS_HEADER
import tv.douyu.guess.GuessMultiItemEntry.Companion.GUESS_LIST
import tv.douyu.guess.GuessMultiItemEntry.Companion.GUESS_LIVE
import tv.douyu.guess.GuessMultiItemEntry.Companion.GUESS_LIVE_SECTION
import tv.douyu.guess.GuessMultiItemEntry.Companion.GUESS_RECOMMEND
import tv.douyu.guess.GuessMultiItemEntry.Companion.GUESS_SCHEME
import tv.douyu.guess.GuessMultiItemEntry.Companion.GUESS_SCHEME_SECTION
import tv.douyu.guess.GuessMultiItemEntry.Companion.GUESS_SECTION
import tv.douyu.guess.mvc.activity.PlanListActivity
import tv.douyu.guess.mvc.activity.PlanRecordActivity
import com.torvevia.leguess.bean.GuessAdBean
import com.torvevia.leguess.bean.GuessMatchListBean
import com.torvevia.leguess.bean.GuessRecommendAnchorBean
import com.torvevia.leguess.bean.GuessRoomInfoBean
import com.torvevia.leguess.bean.GuessSchemeBean
import tv.douyu.login.activity.LoginActivity
import com.tencent.tv.qie.util.DisPlayUtil
import tv.douyu.misc.util.NumberUtils
import tv.douyu.misc.util.SwitchUtil
import tv.douyu.misc.util.ToastUtils
import com.tencent.tv.qie.util.Util
import tv.douyu.model.bean.GuessPlayBean
import tv.douyu.news.activity.NewsDetailsActivity
import tv.douyu.user.manager.UserInfoManger
import tv.douyu.view.activity.RecoWebActivity

class NewGuessAdapter : BaseMultiItemQuickAdapter<GuessMultiItemEntry>(null) {

    /**
     * Built from the application instance rather than an Activity, so one object serves the
     * network-failure toasts of every row and banner page.
     */
    private val toastUtils: ToastUtils = ToastUtils(SoraApplication.getInstance())
    //嵌套RecyclerView ViewPool
    private val recycledViewPool = RecyclerView.RecycledViewPool()

    /**
     * Each call pairs a type constant with the layout inflated for it. GUESS_LIVE_SECTION and
     * GUESS_SCHEME_SECTION share one section layout and differ only in the title and target screen
     * that bindItem sets.
     */
    init {
        addItemType(GUESS_HEADER, R.layout.item_guess_head)
        addItemType(GUESS_BANNER, R.layout.item_guess_banner)
        addItemType(GUESS_ANCHOR, R.layout.item_guess_anchor_layout)
        addItemType(GUESS_RECOMMEND, R.layout.item_guess_anchor_recommend)
        addItemType(GUESS_SECTION, R.layout.guess_scheme_section)
        addItemType(GUESS_SCHEME, R.layout.item_scheme)
        addItemType(GUESS_LIST, R.layout.item_guess_match_list)
        addItemType(GUESS_LIVE_SECTION, R.layout.layout_guess_live_section)
        addItemType(GUESS_LIVE, R.layout.item_guess_room_live)
        addItemType(GUESS_SCHEME_SECTION, R.layout.layout_guess_live_section)
    }

    override fun convert(helper: BaseViewHolder?, item: GuessMultiItemEntry?) = bindItem(helper, item)

    /**
     * A null item yields a null itemType, which matches no branch, so the row is left unbound.
     * Every branch casts item.data without checking, so a payload of the wrong class for its type
     * throws ClassCastException while binding.
     */
    protected fun bindItem(holder: BaseViewHolder?, item: GuessMultiItemEntry?) {
        when (item?.itemType) {
            GUESS_HEADER -> {
                holder?.let { bindActionBar(it, item.data as String) }
            }
            GUESS_BANNER -> {
                bindBanner(holder?.getView(R.id.guess_banner), item.data as List<GuessAdBean>)
            }
            GUESS_ANCHOR -> {
                holder?.let { bindGuessRoom(it, item.data as GuessRoomInfoBean) }
            }
            GUESS_RECOMMEND -> {
                // Every recommend row receives the same pool, so the nested list inside each
                // GuessAnchorRecommendView can reuse item views created for another row.
                val anchorRecommendView = holder?.getView<GuessAnchorRecommendView>(R.id.guess_recommend_view)
                anchorRecommendView?.setData(item.data as GuessRecommendAnchorBean, recycledViewPool)
            }
            GUESS_SECTION -> {
                // The payload is shown through toString, so section rows do not require a String
                // payload.
                holder?.setText(R.id.guess_section, item.data.toString())
            }
            GUESS_SCHEME -> {
                val schemeBean = item.data as GuessSchemeBean
                holder?.getView<GuessSchemeView>(R.id.scheme_view)?.setData(schemeBean)
            }
            GUESS_LIST -> {
                holder?.let { bindMatchList(it, item.data as GuessMatchListBean) }
            }
            GUESS_LIVE -> {
                holder?.let { buildGuessLiveRoom(it, item.data as GuessPlayBean) }
            }
            GUESS_LIVE_SECTION -> {
                holder?.apply {
                    setText(R.id.section_title,"彩经直播")
                    // The cast requires the adapter's context to be an Activity; the same holds
                    // for each other mContext as Activity cast in this class.
                    getView<View>(R.id.section_more)?.setOnClickListener {
                        SwitchUtil.startActivity(mContext as Activity, GuessPlayListActivity::class.java);
                    }
                }
            }
            GUESS_SCHEME_SECTION -> {
                holder?.apply {
                    setText(R.id.section_title,"精选方案")
                    getView<View>(R.id.section_more)?.setOnClickListener {
                        SwitchUtil.startActivity(mContext as Activity, ChoiceSchemeActivity::class.java);
                    }
                }
            }
        }
    }

    private fun buildGuessLiveRoom(holder: BaseViewHolder, item: GuessPlayBean) {
        val room_layout = holder.getView<View>(R.id.room_layout)
        val params = room_layout.layoutParams as ConstraintLayout.LayoutParams
        // Two cards share a row with 45dp of total spacing. For example, a 1080px screen at
        // density 3 gives (1080 - 135) / 2 = 472px per card.
        val screenWidth = (DisPlayUtil.getScreenWidth(mContext) - DisPlayUtil.dip2px(mContext, 45f)) / 2
        params.width = screenWidth
        // Even adapter positions lean right (0.67) and odd positions lean left (0.33), so two
        // neighbouring cards sit toward each other. The parity counts every row above, including
        // headers and sections.
        params.horizontalBias = if (holder.adapterPosition % 2 == 0) 0.67f else 0.33f
        room_layout.layoutParams = params
        val preview_iv = holder.getView<SimpleDraweeView>(R.id.preview_iv)
        preview_iv.setImageURI(item.room_icon)
        val icon_flag = holder.getView<TextView>(R.id.icon_flag)
        // The value is compared as text, so only the exact string "0" hides the badge.
        if (item.scheme_num == "0") {
            icon_flag.visibility = View.GONE
        } else {
            icon_flag.visibility = View.VISIBLE
            icon_flag.text = "${item.scheme_num}个方案"
        }
        holder.setText(R.id.author, item.nickname)
        holder.setText(R.id.online, NumberUtils.numberFormatW(item.online_num))
        holder.setText(R.id.room_name, item.room_name)

        holder.itemView.setOnClickListener {
            // The room's cate_type is passed as a string. The -1 stands in for a position, which
            // this row does not supply.
            SwitchUtil.play(item.show_style, item.room_id, item.cate_type.toString(),"乐猜首页 彩经直播", -1)
        }
    }

    private fun bindActionBar(helper: BaseViewHolder,value: String) {
        val view = helper.getView<View>(R.id.actionBarView)
        val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
        // The spacer view is resized to the status bar height on every bind, so header content
        // starts below the status bar.
        layoutParams.height = ImmersionBar.getStatusBarHeight(mContext as Activity)
        view.layoutParams = layoutParams
        helper.getView<View>(R.id.btn_guess_scheme).setOnClickListener {
            MobclickAgent.onEvent(mContext, "6_gusess_specialist_click")
            // The event is logged before the login check. Logged-in users go straight to the plan
            // record screen; others go through LoginActivity with that screen's class name as the
            // destination.
            if (UserInfoManger.getInstance().hasLogin()) {
                SwitchUtil.startActivity(mContext as Activity, PlanRecordActivity::class.java);
            } else {
                LoginActivity.jumpf("方案记录", PlanRecordActivity::class.java.name)
            }
        }
    }

    /**
     * Options are read by index 0 and 1. A null chain falls back to 0 or an empty title, but a
     * non-null options list with fewer than two entries throws IndexOutOfBoundsException.
     */
    private fun bindGuessRoom(helper: BaseViewHolder, item: GuessRoomInfoBean?) {
        helper.itemView.setOnClickListener {
            MobclickAgent.onEvent(mContext, "6_guess_anchor_click", "直播间")
            SwitchUtil.play(item?.show_style,item?.room_id,item?.cate_type,"乐猜首页 主播乐答",-1)
        }
        helper.getView<SimpleDraweeView>(R.id.guess_room).setImageURI(item?.room_icon)
        helper.getView<SimpleDraweeView>(R.id.room_owner_avater).setImageURI(APIHelper.getSingleton().getUSerAvatarUrl(item?.uid))
        helper.setText(R.id.room_owner_name, item?.nickname)
        helper.setText(R.id.guess_title, item?.guess_info?.title)
        helper.setText(R.id.guess_join_num,"${NumberUtils.numberFormatW(item?.guess_info?.total_people)}人参与")

        val option1: ProgressBar = helper.getView(R.id.option_progress_1)
        option1.progress = item?.guess_info?.options?.get(0)?.percent ?: 0
        val option2: ProgressBar = helper.getView(R.id.option_progress_2)
        option2.progress = item?.guess_info?.options?.get(1)?.percent ?: 0

        val optionName1 = item?.guess_info?.options?.get(0)?.option_title ?: ""
        val opt1betNum = item?.guess_info?.options?.get(0)?.bet_num
        helper.setText(R.id.guess_option_1, buildOptionLabel(optionName1, NumberUtils.numberFormatW(opt1betNum)))

        val optionName2 = item?.guess_info?.options?.get(1)?.option_title ?: ""
        val opt2betNum = item?.guess_info?.options?.get(1)?.bet_num
        helper.setText(R.id.guess_option_2, buildOptionLabel(optionName2, NumberUtils.numberFormatW(opt2betNum)))

        val anchor_live_layout = helper.getView<View>(R.id.anchor_live_layout)
        // The anchor strip is hidden only when anchor_list is non-null and empty. A null list
        // takes the else branch, which shows the strip with no avatars.
        if (item?.anchor_list != null && item.anchor_list!!.isEmpty()) {
            anchor_live_layout.visibility = View.GONE
            return
        } else {
            anchor_live_layout.visibility = View.VISIBLE
            val anchorListContainer = helper.getView<ConstraintLayout>(R.id.anchor_live_list)
            fillAnchorAvatars(anchorListContainer, item?.anchor_list)
            val num = NumberUtils.numberFormatW(item?.anchor_num)
            helper.setText(R.id.live_anchor_num, "${num}位主播乐答中")
        }

        // This handler is attached only on the path where the strip is shown.
        anchor_live_layout.setOnClickListener {
            MobclickAgent.onEvent(mContext, "6_guess_anchor_click", "主播列表")
            SwitchUtil.startActivity(mContext as Activity, AnchorGuessActivity::class.java)
        }
    }

    /**
     * Rebuilds the overlapping avatar row from scratch on each bind. Recycled holders keep their
     * old children, so these are cleared before the new avatars are added.
     */
    private fun fillAnchorAvatars(layout: ConstraintLayout, list: List<String>?) {
        if (layout.childCount != 0) {
            layout.removeViews(0, layout.childCount)
        }
        list?.forEach { id ->
            val params = RoundingParams()
            params.setRoundAsCircle(true)
            params.setBorder(mContext.resources.getColor(R.color.white), DisPlayUtil.dip2px(mContext, 1f).toFloat())
            val avatar = SimpleDraweeView(mContext)
            val hierarchy = avatar.hierarchy
            hierarchy.setRoundingParams(params)
            // Each avatar is 33dp square. Every avatar after the first is anchored to its
            // predecessor's left edge with a 28dp margin, so neighbours overlap by 5dp.
            val layoutParams = ConstraintLayout.LayoutParams(DisPlayUtil.dip2px(mContext, 33f), DisPlayUtil.dip2px(mContext, 33f))
            if (layout.childCount == 0) {
                layoutParams.leftToLeft = layout.id
            } else {
                val view = layout.getChildAt(layout.childCount - 1)
                layoutParams.leftToLeft = view.id
                layoutParams.leftMargin = DisPlayUtil.dip2px(mContext, 28f)
            }
            avatar.layoutParams = layoutParams
            // IDs count up from 10000 (10000, 10001, ...). Each ID must be set before addView
            // because the next avatar's leftToLeft refers to it.
            avatar.id = 10000 + layout.childCount
            avatar.setImageURI(APIHelper.getSingleton().getUSerAvatarUrl(id))
            layout.addView(avatar)
        }
    }

    /**
     * Greys out the bracketed count while the option name keeps its colour. The span runs from the
     * end of the name to the end of the string, since the brackets and 共 add 3 characters. For
     * example, name "A" and number "12" give "A(共12)", length 6, with the span covering 1..6.
     */
    private fun buildOptionLabel(name1: String, number: String): SpannableStringBuilder {
        val str = "$name1(共$number)"
        val builder = SpannableStringBuilder(str)
        val fcs = ForegroundColorSpan(mContext.resources.getColor(R.color.color_text_gray_02))
        builder.setSpan(fcs, name1.length, name1.length + number.length + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return builder
    }

    private fun bindMatchList(helper: BaseViewHolder, item: GuessMatchListBean?) {
        helper.setText(R.id.match_num, item?.num)
        helper.setText(R.id.match_name, item?.l_cn)
        helper.setText(R.id.team1, item?.h_cn)
        helper.setText(R.id.team2, item?.a_cn)
        // The scheme count falls back to an empty string when the item is null.
        helper.setText(R.id.scheme_num, "${item?.scheme_num ?: ""}个方案")
        // The timestamp is in seconds and is multiplied into milliseconds. A null item falls back
        // to 0, the epoch.
        val date = SimpleDateFormat("MM-dd HH:mm").format(Date((item?.timestamp ?: 0L) * 1000))
        helper.setText(R.id.guess_match_time, date)

        helper.itemView.setOnClickListener {
            val manager = NetworkManager.getInstance(mContext)
            // Connectivity is checked before the analytics event, so an offline tap only shows a
            // toast and logs nothing.
            if (!manager.isNetworkAvailable) {
                toastUtils.toast(R.string.network_disconnect)
                return@setOnClickListener
            }
            MobclickAgent.onEvent(mContext, "6_guess_list_click", item?.id)
            val bundle = Bundle()
            bundle.putString("mid", item?.id)
            // The plan list screen receives the match id plus two display strings: league and full
            // date-time separated by a bar, and home versus away team names.
            bundle.putString("game_time", "${item?.l_cn}    |    ${SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date((item?.timestamp
                    ?: 0L) * 1000))}")
            bundle.putString("game_title", "${item?.h_cn}    VS    ${item?.a_cn}")
            SwitchUtil.startActivity(mContext as Activity, PlanListActivity::class.java, bundle)
        }
    }

    private fun bindBanner(banner: BannerPager<GuessAdBean>?, ads: List<GuessAdBean>?) {
        // With no ads the method returns before setting options, so the banner is neither filled
        // nor started.
        if (ads == null || ads.isEmpty()) {
            return
        }
        // Pages turn every 3000ms with 6dp padding and a 13dp peek of the neighbouring page, and
        // the page indicator is hidden.
        val options = PagerOptions.Builder(mContext)
                .setTurnDuration(3000)
                .setPagePadding(Util.dip2px(mContext, 6f).toInt())
                .setPrePagerWidth(Util.dip2px(mContext, 13f).toInt())
                .setIndicatorVisibility(View.GONE)
                .build()
        // The factory inflates a fresh child layout for each page and wraps it in a
        // BannerPagerHolder.
        banner?.setPagerOptions(options)?.setPages(ads) {
            val contentView = View.inflate(mContext, R.layout.child_item_guess_banner, null)
            BannerPagerHolder(contentView)
        }
        // Auto-turning starts again on every bind of the banner row.
        banner?.startTurning();
    }

    /**
     * Declared inner so that its click handler can use the adapter's mContext and toastUtils.
     */
    private inner class BannerPagerHolder(itemView: View) : ViewHolder<GuessAdBean>(itemView) {

        /**
         * The image ID comes from the live.gl.R resource class rather than the app's own R.
         */
        private val bannerImage: ImageView = itemView.findViewById(live.gl.R.id.image)

        override fun onBindView(contentView: View, data: GuessAdBean, position: Int) {
            // Glide loads the ad icon into the page image on each bind.
            Glide.with(bannerImage.context).load(data.icon).into(bannerImage)
            bannerImage.setOnClickListener {
                MobclickAgent.onEvent(mContext, "6_guess_top_banner_click", data.id)
                // Here the banner event is logged before the network check, so an offline tap is
                // still recorded.
                val manager = NetworkManager.getInstance(mContext)
                if (!manager.isNetworkAvailable) {
                    toastUtils.toast(R.string.network_disconnect)
                    return@setOnClickListener
                }
                // The link type is matched as a string. Any value other than "1" to "4" makes the
                // tap do nothing after the event and network check.
                when (data.linktype) {
                    "1" -> {
                        //1:直播间
                        val intent = Bundle()
                        intent.putString("roomId", data.link_content)
                        intent.putString("cate_type", data.cate_type)
                        // The page position is passed along with the source label.
                        SwitchUtil.play(data.show_style, intent, "乐猜Banner", position)
                    }
                    "2" -> {
                        //2:链接
                        val bundle = Bundle()
                        bundle.putString("url", data.link_content)
                        // The link is opened with startActivityForResult, unlike the other banner
                        // targets.
                        SwitchUtil.startActivityForResult(mContext as Activity, RecoWebActivity::class.java, bundle)
                    }
                    "3" -> {
                        //3:新闻话题
                        NewsDetailsActivity.jump(mContext, data.link_content, false, "乐猜Banner", position)
                    }
                    "4" -> {
                        //4:专家
                        val intent = Bundle()
                        intent.putString("uid", data.link_content)
                        // The expert screen is given link_content under the key "uid".
                        SwitchUtil.startActivity(mContext as Activity, GuessExpertInfoActivity::class.java, intent)
                    }
                }
            }
        }
    }
}
