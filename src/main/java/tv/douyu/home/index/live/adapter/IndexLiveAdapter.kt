/*
 * Binds a mixed live list made of group headers, category tiles, a folded "more categories" tile,
 * recommended rooms and a "see more" footer, each chosen by its itemType. The init block maps each
 * type number to a layout, bindItem fills that layout, and the span lookup set when the adapter is
 * attached gives each type its width in grid spans. A category tap opens ClassifyLiveActivity with
 * the bean in a bundle, and a room tap goes through SwitchUtil.play. The folded tile and the
 * footer use the top-level listeners at the end of the file.
 */
package tv.douyu.home.index.live.adapter

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.tv.qie.R
import com.tencent.tv.qie.theme.RoomThemeUtils
import com.tencent.tv.qie.util.DisPlayUtil
import com.tencent.tv.qie.util.NumberUtils
import com.umeng.analytics.MobclickAgent
import tv.douyu.base.view.WrapContentDraweeView
import tv.douyu.control.adapter.home.reco.BaseMultiItem
import com.tencent.tv.qie.home.reco.bean.LiveItem
import tv.douyu.home.index.live.activity.AllLiveCateActivity
import tv.douyu.home.index.live.activity.ClassifyLiveActivity
import tv.douyu.home.index.live.activity.RecoLiveActivity
import tv.douyu.home.live.bean.GameTypeBean
import tv.douyu.misc.util.SwitchUtil

class IndexLiveAdapter : BaseMultiItemQuickAdapter<BaseMultiItem<Any>, BaseViewHolder>(null) {

    init {
        // These type numbers must match the cases in bindItem and getSpanSize. They are mapped by
        // value, so the order of registration does not matter.
        addItemType(0, R.layout.item_live_group_header)
        addItemType(1, R.layout.item_game_classify)
        addItemType(3, R.layout.item_more_cate)
        addItemType(2, R.layout.layout_mian_home_reco_hot)
        addItemType(4, R.layout.layout_main_home_reco_see_more)
    }

    override fun convert(
        holder: BaseViewHolder?,
        item: BaseMultiItem<Any>?
    ) {
        bindItem(holder, item)
    }

    /**
     * 绑定不同数据项
     */
    protected fun bindItem(
        helper: BaseViewHolder?,
        item: BaseMultiItem<Any>?
    ) {
        when (item?.itemType) {
            // A header only gets a 12dp top margin on its title. This expects tv_title to exist
            // with LinearLayout params.
            0 -> helper?.getView<TextView>(R.id.tv_title).run {
                val param = this?.layoutParams as LinearLayout.LayoutParams
                param.topMargin = DisPlayUtil.dip2px(mContext, 12f)
                this!!.layoutParams = param
            }
            1 -> {
                // The item data must be a GameTypeBean. A tap logs the category name and sends the
                // bean under "cate_info" inside "cate_bundle", which is the first form
                // ClassifyLiveActivity.initView checks.
                val cateBean = item?.data() as GameTypeBean
                helper?.getView<SimpleDraweeView>(R.id.iv_classify)
                    ?.setImageURI(cateBean.icon60Url)
                helper?.setText(R.id.tv_classify_name, cateBean.tagName)
                helper?.getView<RelativeLayout>(R.id.rl_cate)
                    ?.setOnClickListener {
                        MobclickAgent.onEvent(
                            mContext,
                            "6_home_living_channel_click",
                            cateBean.tagName
                        )
                        val intent = Intent()
                        val bundle = Bundle()
                        bundle.putSerializable("cate_info", cateBean)
                        intent.putExtra("cate_bundle", bundle)
                        ClassifyLiveActivity.jumpClassifyAct(intent)
                    }
            }
            3 -> {
                // The folded tile carries the whole category list, and a new listener capturing
                // that list is built on each bind.
                val cateList = item?.data() as List<GameTypeBean>
                helper?.getView<RelativeLayout>(R.id.rl_cate)
                    ?.setOnClickListener(
                        cateListClickListener(
                            cateList
                        )
                    )
            }
            2 -> {
                val liveData = (item?.data() as LiveItem).liveBean
                helper?.setText(R.id.mTvPeopleNum, NumberUtils.formatLargeNum(liveData?.online))
                helper?.setText(R.id.mLiveName, liveData?.name)
                helper?.setText(R.id.mLiveNumber, liveData?.nick)
                helper?.getView<SimpleDraweeView>(R.id.mLivePic)?.setImageURI(liveData?.src)
                val view = helper?.getView<View>(R.id.mIvAnchorPk) as ImageView?
                if (liveData != null && ("0" != liveData.micPkStatus || "0" != liveData.pubPkStatus)) {
                    view?.visibility = View.VISIBLE
                    view?.setImageResource(if ("0" != liveData.micPkStatus) R.drawable.anchor_pk_room_icon else R.drawable.live_room_pub_pk)
                } else {
                    view?.visibility = View.GONE
                }
                // A qiecard of "1" shows a bundled card icon through a res: URI built from its
                // resource id. Otherwise the weekly gold rank image shows if goldRank exists, and
                // the badge is hidden if it does not.
                if (TextUtils.equals(liveData.qiecard, "1")) {
                    helper?.getView<WrapContentDraweeView>(R.id.mIvRank).run {
                        this?.visibility = View.VISIBLE
                        val uri = Uri.Builder()
                            .scheme("res")
                            .path(R.drawable.ic_cardicon.toString() + "")
                            .build()
                        this?.setImageURI(uri)
                    }
                } else {
                    helper?.getView<WrapContentDraweeView>(R.id.mIvRank).run {
                        if (liveData.goldRank != null) {
                            this?.visibility = View.VISIBLE
                            this?.setImageURI(liveData.goldRank.listWeekImgUrl)
                        } else {
                            this?.visibility = View.GONE
                        }
                    }
                }
                val view1 = helper?.getView<TextView>(R.id.mTag)
                // At most one tag shows, checked in this order: raffle, show type 1, show type 2,
                // dialect. Example: raffling 1 with showType 1 shows the raffle tag. Show types 1
                // and 2 both read as paid but use different backgrounds. A dialect tag logs an
                // analytics event on every bind.
                when {
                    liveData.raffling == 1 -> {
                        view1?.visibility = TextView.VISIBLE
                        view1?.text = "抽奖"
                        view1?.setBackgroundResource(R.drawable.bg_raffle)
                    }
                    liveData.showType == 1 -> {
                        view1?.visibility = TextView.VISIBLE
                        view1?.text = "付费"
                        view1?.setBackgroundResource(R.drawable.bg_tag_pay)
                    }
                    liveData.showType == 2 -> {
                        view1?.visibility = TextView.VISIBLE
                        view1?.text = "付费"
                        view1?.setBackgroundResource(R.drawable.bg_raffle)
                    }
                    !TextUtils.isEmpty(liveData.fangyan) -> {
                        view1?.visibility = TextView.VISIBLE
                        MobclickAgent.onEvent(
                            mContext,
                            "live_video_dialect_label",
                            liveData.fangyan
                        )

                        view1?.text = liveData.fangyan
                        view1?.setBackgroundResource(R.drawable.bg_tag_fangyan)
                    }
                    else -> view1?.visibility = TextView.GONE
                }

                helper?.itemView?.setOnClickListener {
                    MobclickAgent.onEvent(
                        mContext,
                        "6_home_living_recommond_click",
                        liveData?.gameName
                    )

                    // The bundle carries the room id and category type. theme_ver is added only
                    // when hasTheme is 1 and themeInfo exists, as the theme id and version joined
                    // by an underscore; for example, id 7 and version 3 give "7_3".
                    val bundle = Bundle()
                    bundle.putString("roomId", liveData?.id)
                    bundle.putString("cate_type", liveData.cateType)

                    val themeInfo = liveData.themeInfo
                    if (liveData.hasTheme == 1 && themeInfo != null) {
                        bundle.putString("theme_ver", "${themeInfo.theme_id}_${themeInfo.version}")
                    }
                    // The position passed on is the holder's adapter position read when the tap
                    // happens, not when the row was bound.
                    SwitchUtil.play(liveData.showStyle, bundle, "直播列表", helper?.adapterPosition!!)
                }
                // Theme styling runs after the default text and images above are set, so it works
                // on the name, nickname, theme background and viewer count views as they were just
                // filled.
                RoomThemeUtils.updateLiveList(
                    liveData, mContext, helper!!.getView(R.id.mLiveName),
                    helper.getView(R.id.mLiveNumber),
                    helper.getView(R.id.sdvThemeBg),
                    helper.getView(R.id.mTvPeopleNum)
                )
            }
            4 -> {
                helper?.getView<RelativeLayout>(R.id.mRlMore)?.run {
                    setOnClickListener(seeMoreClickListener)
                }
            }
        }
    }


    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        (recyclerView.layoutManager as GridLayoutManager).spanSizeLookup =
                object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int =
                            when (getItemViewType(position)) {
                                1, 3 -> 2
                                2 -> 5
                                else -> 10
                            }
                }
    }
}

/**
 * The folded category entry opens the full category list with the whole tab list.
 */
private fun cateListClickListener(cateList: List<GameTypeBean>) = View.OnClickListener {
    AllLiveCateActivity.jump(cateList)
}

/**
 * The "see more" entry opens all live rooms.
 */
private val seeMoreClickListener = View.OnClickListener {
    RecoLiveActivity.jump("频道分类_全部")
}
