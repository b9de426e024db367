/*
 * Adapter for a multi-type, grid-based guessing home feed that turns typed entries into headers, a
 * rotating ad banner, guess rooms, recommended anchors, scheme sections, live rooms, a waist ad
 * and spacer rows. The recycler calls convert for each row, which branches on the entry's
 * itemType, casts its data and hands it to a bind helper. Click handlers send analytics events and
 * then open a player, web page, news list or activity. The guess-filter header is bound from
 * selectedTag, and a tap there updates that field before notifying the listener registered through
 * setOnSchemeFilterClickedListener.
 */
package com.torvevia.leguess.recommend

import android.app.Activity
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.joker.pager.BannerPager
import com.joker.pager.PagerOptions
import com.joker.pager.holder.ViewHolder
import com.torvevia.leguess.GuessMultiItemEntry
import com.torvevia.leguess.bean.GuessAdBean
import com.torvevia.leguess.bean.GuessRecommendAnchorBean
import com.torvevia.leguess.bean.GuessRoomInfoBean
import com.torvevia.leguess.bean.GuessSchemeBean
import com.torvevia.leguess.guessexpert.GuessExpertInfoActivity
import com.torvevia.leguess.live.GuessPlayListActivity
import com.torvevia.leguess.schemelist.PlanListActivity
import com.torvevia.leguess.view.GuessAnchorRecommendView
import com.torvevia.leguess.view.GuessSchemeView
import com.torvevia.leguess.view.LeGuessHeaderFilterView
import com.torvevia.tv.leguess.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.util.ARouterNavigationManager
import com.tencent.tv.qie.util.DisPlayUtil
import com.tencent.tv.qie.util.NumberUtils
import com.tencent.tv.qie.util.Util
import com.umeng.analytics.MobclickAgent
import java.text.SimpleDateFormat
import java.util.Date
import tv.douyu.base.util.ToastUtils
import tv.douyu.live.LiveRecoItemView
import tv.douyu.model.bean.LiveBean

/**
 * The adapter is created with a null list, so rows come from data supplied later. Every click path
 * uses the base adapter's mContext, so rows must be bound inside an Activity-backed context.
 */
class NewGuessAdapter :
    BaseMultiItemQuickAdapter<GuessMultiItemEntry, BaseViewHolder>(null) {
    // 共用Pool
    private val recycledViewPool = RecyclerView.RecycledViewPool()

    /**
     * Used only in handleAdClick, to show the network-disconnected toast.
     */
    private val toastUtils=ToastUtils.getInstance()

    /**
     * Pixel height given to the type 0 header row on each bind, so setting it changes the header
     * only after that row is rebound.
     */
    var transHeight:Int=0

    var statusHeight:Int=0

    /**
     * 精选方案
     */
    var selectedTag: Int=0

    /**
     * Receives the filter value from the header's filter view, after selectedTag has already been
     * updated.
     */
    private var schemeFilterListener: ((String) -> Unit)? = null


    /**
     * Each number here must match an itemType produced by GuessMultiItemEntry and a branch in
     * convert. A type with a layout but no branch would inflate and stay unbound. Types 13 and 14
     * have different layouts but are sized by the same branch.
     */
    init {
        addItemType(0, R.layout.item_guess_header)
        addItemType(1, R.layout.item_guess_banner)
        addItemType(2, R.layout.item_guess_anchor_layout)
        addItemType(3, R.layout.item_guess_anchor_recommend)
        addItemType(6, R.layout.guess_scheme_section)
        addItemType(4, R.layout.item_scheme)
        addItemType(8, R.layout.layout_guess_live_section)
        addItemType(7, R.layout.item_guess_room_live)
        addItemType(9, R.layout.layout_leguess_header)
        addItemType(15, R.layout.layout_jingxuan_title)
        addItemType(12, R.layout.item_guess_waist_ad)
        addItemType(13, R.layout.item_blank)
        addItemType(14, R.layout.empty_view_goal)
    }

    /**
     * The holder may be null. Each branch guards with helper?.let, so a null holder binds nothing,
     * while item.data is cast unchecked to the type that branch expects.
     */
    override fun convert(helper: BaseViewHolder?, item: GuessMultiItemEntry?) {
        if (item == null) {
            return
        }
        when (item.itemType) {
            1 -> {
                // setBannerData is given the banner even when the holder is null, and it skips
                // pages and turning when the ad list is null or empty.
                val banner = helper?.getView<BannerPager<GuessAdBean>>(R.id.guess_banner)
                setBannerData(banner, item.data as List<GuessAdBean>)
            }
            2 -> {
                helper?.let {
                    bindGuessItem(it, item.data as GuessRoomInfoBean)
                }
            }
            3 -> {
                helper?.let {
                    val rv =
                        it.getView<GuessAnchorRecommendView>(R.id.guess_recommend_view)
                    // Every recommend view gets the same recycledViewPool, so their inner rows can
                    // reuse view holders across feed rows.
                    rv.setData(item.data as GuessRecommendAnchorBean, recycledViewPool)
                }
            }
            6 -> {
                helper?.let {
                    it.setText(R.id.guess_section, item.data.toString())
                }
            }
            4 -> {
                helper?.let {
                    val schemeView = it.getView<GuessSchemeView>(R.id.scheme_view)
                    schemeView.setData(item.data as GuessSchemeBean, "精选方案", true)
                }
            }
            8 -> {
                helper?.let {
                    it.setText(R.id.section_title, "彩经直播")
                    // The click listener is replaced on every bind, so a recycled section view
                    // never keeps an earlier handler.
                    it.getView<View>(R.id.section_more).setOnClickListener { v ->
                        onSectionMoreClick(v)
                    }
                }
            }
            7 -> {
                helper?.let {
                    bindLiveItem(it, item.data as LiveBean)
                }
            }
            9 -> {
                helper?.let {
                    val layout=it.getView<LeGuessHeaderFilterView>(R.id.child_guess_header)
                    // Restores the saved filter as a string on every rebind, so the highlight
                    // survives scrolling out and back.
                    layout.setSelected(selectedTag.toString())
                    // A tap goes through onSelectedTagChanged, which writes selectedTag before the
                    // external listener runs.
                    layout.setSelectedListener { index->
                        onSelectedTagChanged(index)
                    }
                }
            }
            12 -> {
                helper?.let {
                    val ad = it.getView<SimpleDraweeView>(R.id.leguess_waist_ad)
                    bindWaistAd(ad, item.data as GuessAdBean)
                }
            }
            13,14 -> {
                helper?.let {
                    // These rows must sit in a GridLayoutManager, because the cast fails under any
                    // other layout manager.
                    val params=it.itemView.layoutParams as GridLayoutManager.LayoutParams
                    // -1 表示铺满屏幕剩余高度
                    val height = if(item.data==-1){
                        // Fill height is the real screen height minus 114dp. For example, a 2340px
                        // screen at density 3 gives 2340 − 342 = 1998px.
                        DisPlayUtil.getScreenRealHeight(mContext as Activity)-DisPlayUtil.dip2px(mContext,114f)
                    }else{
                        item.data as Int
                    }

                    params.height=height
                    it.itemView.layoutParams=params
                }
            }
            0->{
                helper?.let {
                    val params=it.itemView.layoutParams as GridLayoutManager.LayoutParams
                    // Row height comes from transHeight, so the header has whatever height the
                    // caller last assigned there.
                    params.height=transHeight
                    it.itemView.layoutParams=params
                }
            }
        }
    }

    // 主播点击
    private fun onAnchorClick(
        guessRoomInfoBean: GuessRoomInfoBean?,
        view: View
    ) {
        // The item is nullable, so the player may receive null room_id, show_style and cate_type.
        // The position argument is fixed at -1 because this entry point is not a banner slot.
        MobclickAgent.onEvent(mContext, "6_guess_anchor_click", "直播间")
        ARouterNavigationManager.getInstance().goToPlayerActivity(
            guessRoomInfoBean?.room_id,
            guessRoomInfoBean?.show_style,
            "乐猜首页 主播乐答", -1, guessRoomInfoBean?.cate_type
        )
        SensorsManager.put("click_event", "热门专家").track("Guesschannel")
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    // 主播列表点击
    private fun onAnchorListClick(view: View) {
        MobclickAgent.onEvent(mContext, "6_guess_anchor_click", "主播列表")
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    // 彩经直播点击
    private fun onLiveClick(
        liveBean: LiveBean,
        view: View
    ) {
        SensorsManager.put("click_event", "彩经直播").track("Guesschannel")
        ARouterNavigationManager.getInstance().goToPlayerActivity(
            liveBean.id, liveBean.showStyle,
            "乐猜首页 彩经直播", -1
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    // 腰部广告点击
    private fun onWaistAdClick(
        ad: GuessAdBean,
        view: View
    ) {
        // The waist ad always reports position 0 to handleAdClick, unlike banner pages, which pass
        // their page index.
        handleAdClick(ad, 0)
        SensorsManager.put("click_event", "腰部广告位").track("Guesschannel")
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Declared inner so each page can reach the adapter's mContext and handleAdClick.
     */
    inner class BannerPagerHolder(itemView: View) : ViewHolder<GuessAdBean>(itemView) {
        private val imageView: SimpleDraweeView = itemView.findViewById(R.id.image)

        /**
         * The click listener is set on each bind, so a recycled page always opens the ad it
         * currently shows.
         */
        override fun onBindView(itemView: View, data: GuessAdBean, position: Int) {
            imageView.setImageURI(data.icon)
            imageView.setOnClickListener { onBannerClick(data, position, it) }
        }

        private fun onBannerClick(
            ad: GuessAdBean,
            position: Int,
            view: View
        ) {
            MobclickAgent.onEvent(mContext, "6_guess_top_banner_click", ad.id)
            // The page index is forwarded as the position for player and news-list navigation.
            handleAdClick(ad, position)
            SensorsManager.put("click_event", "顶部幻灯").track("Guesschannel")
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * Passed as the page factory in setBannerData, so each banner page gets its own freshly
     * inflated layout.
     */
    private fun createBannerHolder(): ViewHolder<GuessAdBean> {
        val itemView = View.inflate(mContext, R.layout.child_item_guess_banner, null)
        return BannerPagerHolder(itemView)
    }

    private fun handleAdClick(
        ad: GuessAdBean,
        position: Int
    ) {
        // Checks the network before any navigation, so with no connection only the toast appears
        // and no screen opens.
        if(!SoraApplication.getInstance().isNetworkAvailable) {
            toastUtils.toast(R.string.network_disconnect)
            return
        }
        // link_content means a room id, a URL, a news-list key, a uid or a match id, depending on
        // linktype. Any linktype other than "1" to "5" does nothing.
        when (ad.linktype) {
            "1" -> {
                ARouterNavigationManager.getInstance().goToPlayerActivity(
                    ad.link_content,
                    ad.show_style,
                    "乐猜Banner", position, ad.cate_type
                )
            }
            "2" -> {
                ARouterNavigationManager.getInstance().gotoWebActivity(ad.link_content!!, false)
            }
            "3" -> {
                ARouterNavigationManager.getInstance()
                    .gotoNewsList(ad.link_content!!, false, "乐猜Banner", position)
            }
            "4" -> {
                val intent = Intent(mContext, GuessExpertInfoActivity::class.java)
                intent.putExtra("uid", ad.link_content)
                intent.putExtra("from", "乐猜广告")
                mContext.startActivity(intent)
            }
            "5" -> {
                val intent = Intent(mContext, PlanListActivity::class.java)
                intent.putExtra("mid", ad.link_content)
                // The value is the league name, a padded separator and a yyyy-MM-dd HH:mm:ss time.
                // The timestamp string is read as seconds and multiplied by 1000L, so "1000"
                // becomes 1,000,000 ms. A missing or non-numeric timestamp falls back to 0.
                intent.putExtra(
                    "game_time",
                    "${ad.match_info!!.l_cn}    |    ${SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(
                        Date(
                            (ad.match_info!!.timestamp?.toIntOrNull() ?: 0) * 1000L
                        )
                    )}"
                )
                intent.putExtra("mHTeam", ad.match_info?.h_cn)
                intent.putExtra("mATeam", ad.match_info?.a_cn)
                intent.putExtra("mHAvatar", ad.match_info?.h_logo)
                intent.putExtra("mAAvatar", ad.match_info?.a_logo)
                intent.putExtra("entry", "乐猜广告")
                mContext.startActivity(intent)
            }
        }
    }

    /**
     * Rebuilds the avatar row from scratch, so views from a recycled row never pile up.
     */
    private fun addAvatarViews(cl: ConstraintLayout, list: List<String>?) {
        if (cl.childCount != 0) {
            cl.removeViews(0, cl.childCount)
        }
        if (list != null) {
            for (i in list) {
                val params = RoundingParams.asCircle()
                params.setBorder(mContext.resources.getColor(R.color.white), DisPlayUtil.dip2px(mContext, 1f).toFloat())
                val view = SimpleDraweeView(mContext)
                view.hierarchy.roundingParams = params
                val layoutParams = ConstraintLayout.LayoutParams(
                    DisPlayUtil.dip2px(mContext, 33f),
                    DisPlayUtil.dip2px(mContext, 33f)
                )
                // The first avatar aligns its left edge with the container, and each later one
                // aligns with the previous avatar plus a 28dp margin. At 33dp wide, that makes
                // neighbours overlap by 5dp.
                if (cl.childCount == 0) {
                    layoutParams.leftToLeft = cl.id
                } else {
                    layoutParams.leftToLeft = cl.getChildAt(cl.childCount - 1).id
                    layoutParams.leftMargin = DisPlayUtil.dip2px(mContext, 28f)
                }
                view.layoutParams = layoutParams
                // The id is set from the child count before addView, so ids run 10000, 10001 and
                // so on, and the next avatar can point at the last child's id.
                view.id = 10000 + cl.childCount
                view.setImageURI(QieNetClient.getUserAvatar(i))
                cl.addView(view)
            }
        }
    }

    /**
     * Returns early on a null or empty list, so the banner keeps whatever pages it already had.
     */
    private fun setBannerData(banner: BannerPager<GuessAdBean>?, list:List<GuessAdBean>?) {
        if (list.isNullOrEmpty()) {
            return
        }
        // Pages rotate with a 3000 turn duration and 10dp page padding, and the built-in indicator
        // is hidden.
        val options = PagerOptions.Builder(mContext)
            .setTurnDuration(3000)
            .setPagePadding(Util.dip2px(mContext, 10f).toInt())
            .setIndicatorVisibility(View.GONE)
            .build()
        banner?.setPagerOptions(options)?.setPages(list) {
            createBannerHolder()
        }
        // Turning is restarted on every bind of the banner row.
        banner?.startTurning()
    }

    private fun bindLiveItem(holder: BaseViewHolder, item: LiveBean){
        val roomLayout=holder.getView<LiveRecoItemView>(R.id.room_layout)
        val layoutParams = roomLayout.layoutParams as ConstraintLayout.LayoutParams
        // Two cards fit per row: screen width minus 33dp, split in half with integer division. For
        // example, (1080 − 99) / 2 = 490px.
        layoutParams.width=(DisPlayUtil.getScreenWidth(mContext)-DisPlayUtil.dip2px(mContext,33f)).div(2)
        // Even-indexed items get a bias of 0.8 and odd ones 0.2, so alternating cards lean toward
        // opposite sides of their cell.
        layoutParams.horizontalBias = if(item.index%2==0) 0.8f else 0.2f
        roomLayout.layoutParams=layoutParams
        roomLayout.setLiveData(item)
        roomLayout.setOnClickListener { onLiveClick(item, it) }
    }

    /**
     * The item is nullable, so every field is read with safe calls. A missing item leaves text
     * unset and both progress bars at 0.
     */
    private fun bindGuessItem(holder: BaseViewHolder, item: GuessRoomInfoBean?){
        holder.itemView.setOnClickListener { onAnchorClick(item, it) }
        val roomIcon = holder.getView<SimpleDraweeView>(R.id.guess_room)
        roomIcon.setImageURI(item?.room_icon)
        val anchorAvatar = holder.getView<SimpleDraweeView>(R.id.room_owner_avater)
        anchorAvatar.setImageURI(QieNetClient.getUserAvatar(item?.uid))
        holder.setText(R.id.room_owner_name, item?.nickname)
        holder.setText(R.id.guess_title, item?.guess_info?.title)
        holder.setText(
            R.id.guess_join_num,
            "${NumberUtils.numberFormatW(item?.guess_info?.total_people)}人参与"
        )
        val progress1 = holder.getView<ProgressBar>(R.id.option_progress_1)
        progress1.progress = item?.guess_info?.options?.get(0)?.percent ?: 0
        val progress2 = holder.getView<ProgressBar>(R.id.option_progress_2)
        progress2.progress = item?.guess_info?.options?.get(1)?.percent ?: 0
        // Options 0 and 1 each fill one progress bar and one label. A missing title becomes ""
        // before the label is built.
        var title =
            item?.guess_info?.options?.get(0)?.option_title ?: ""
        var num =
            NumberUtils.numberFormatW(
                item?.guess_info?.options?.get(0)?.bet_num
            )
        holder.setText(R.id.guess_option_1, buildOptionText(title, num))
        title = item?.guess_info?.options?.get(1)?.option_title ?: ""
        num =
            NumberUtils.numberFormatW(
                item?.guess_info?.options?.get(1)?.bet_num
            )
        holder.setText(R.id.guess_option_2, buildOptionText(title, num))
        val anchorLayout = holder.getView<View>(R.id.anchor_live_layout)
        // The anchor row is hidden only when anchor_list is present and empty. When the list is
        // null, the row stays visible with its avatars cleared by addAvatarViews.
        if (item?.anchor_list?.isEmpty() == true) {
            anchorLayout.visibility = View.GONE
        } else {
            anchorLayout.visibility = View.VISIBLE
            val cl = holder.getView<ConstraintLayout>(R.id.anchor_live_list)
            addAvatarViews(cl, item?.anchor_list)
            holder.setText(
                R.id.live_anchor_num,
                "${NumberUtils.numberFormatW(item?.anchor_num)}位主播乐答中"
            )
            anchorLayout.setOnClickListener { onAnchorListClick(it) }
        }
    }

    /**
     * Greys only the suffix. "(", "共" and ")" add 3 characters to num, so the span runs from
     * title.length to the end of the text. For example, a 2-character title with "1.2万" gives a
     * 9-character string and a span from 2 to 9.
     */
    private fun buildOptionText(title: String, num: String): SpannableStringBuilder {
        val spannable =
            SpannableStringBuilder("$title(共${num})")
        spannable.setSpan(
            ForegroundColorSpan(mContext.resources.getColor(R.color.text_color_grey)),
            title.length, title.length + num.length + 3,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

    /**
     * The handler captures the current ad, so a rebound view opens the ad it now displays.
     */
    private fun bindWaistAd(view: SimpleDraweeView, item:GuessAdBean){
        view.setImageURI(item.icon)
        view.setOnClickListener { onWaistAdClick(item, view) }
    }

    /**
     * Only one listener is kept, and a second call replaces the first.
     */
    fun setOnSchemeFilterClickedListener(f:(String)->Unit){
        schemeFilterListener=f
    }

    fun onSelectedTagChanged(type:String){
        // Expects a numeric string, because toInt throws on anything else and the listener is then
        // never called.
        selectedTag=type.toInt()
        schemeFilterListener?.invoke(type)
    }

    /**
     * The annotation marks the method for the analytics SDK's click instrumentation, and
     * trackViewOnClick records the tap after the play list activity is started.
     */
    @SensorsDataInstrumented
    fun onSectionMoreClick(view: View){
        mContext.startActivity(Intent(mContext,GuessPlayListActivity::class.java))
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
