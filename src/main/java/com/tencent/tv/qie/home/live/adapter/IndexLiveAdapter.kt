/*
 * Binds a mixed home live list shown in a grid: section headers, category tiles, a more-categories
 * tile, live room cards and a see-more footer. Each BaseMultiItem carries an itemType that picks
 * the layout registered in init, the span width set when the adapter attaches, and the branch of
 * convert that binds it. convert casts the row's data to the type its itemType implies, fills the
 * views and sets click listeners that log an analytics event and open a room or category screen.
 */
package com.tencent.tv.qie.home.live.adapter

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.common.util.UriUtil
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.tv.qie.R
import tv.douyu.misc.util.SwitchUtil
import com.tencent.tv.qie.home.live.activity.AllLiveCateActivity
import com.tencent.tv.qie.home.live.activity.ClassifyLiveActivity
import com.tencent.tv.qie.home.live.activity.RecoLiveActivity
import com.tencent.tv.qie.home.live.bean.GameTypeBean
import com.tencent.tv.qie.home.reco.bean.LiveItem
import com.tencent.tv.qie.theme.RoomThemeUtils
import com.tencent.tv.qie.util.DisPlayUtil
import com.tencent.tv.qie.util.NumberUtils
import com.umeng.analytics.MobclickAgent

import tv.douyu.base.view.WrapContentDraweeView
import tv.douyu.control.adapter.home.reco.BaseMultiItem

/**
 * Passing null as the initial data leaves the list empty until rows are supplied through the base
 * adapter.
 */
class IndexLiveAdapter : BaseMultiItemQuickAdapter<BaseMultiItem<Any>, BaseViewHolder>(null) {
    /**
     * Registers one layout per view type; an item whose itemType is not listed here has no layout.
     */
    init {
        addItemType(TYPE_MORE, R.layout.item_live_group_header)
        addItemType(TYPE_CATE, R.layout.item_game_classify)
        addItemType(TYPE_MORE_CATE, R.layout.item_more_cate)
        addItemType(TYPE_LIVE, R.layout.layout_mian_home_reco_hot)
        addItemType(TYPE_MORE_LIVE, R.layout.layout_main_home_reco_see_more)
    }

    /**
     * Requires the RecyclerView to already use a GridLayoutManager; any other manager, or none,
     * makes this cast fail.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val manager = recyclerView.layoutManager
        (manager as GridLayoutManager).spanSizeLookup = (object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Spans per type: headers 10, live cards 5, category and more-category tiles 2. On
                // a 10-span grid that gives two live cards or five category tiles per row.
                when (getItemViewType(position)) {
                    TYPE_MORE -> return 10
                    TYPE_CATE -> return 2
                    TYPE_LIVE -> return 5
                    TYPE_MORE_CATE -> return 2
                }
                // TYPE_MORE_LIVE and any other type fall through to 10 spans.
                return 10
            }
        })
    }


    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder?, item: BaseMultiItem<Any>?) {
        when (item?.itemType) {
            TYPE_LIVE -> {
                // For this type the payload must be a LiveItem, or the cast throws.
                val liveItem = item.data() as LiveItem
                val liveBean = liveItem.liveBean

                helper?.setText(
                    R.id.mTvPeopleNum,
                    NumberUtils.formatLargeNum(liveBean?.online)
                )
                helper?.setText(R.id.mLiveName, liveBean?.name)
                helper?.setText(R.id.mLiveNumber, liveBean?.nick)
                val sdvPic = helper?.getView<SimpleDraweeView>(R.id.mLivePic)
                sdvPic?.setImageURI(liveBean?.src)

                val img = helper?.getView<ImageView>(R.id.mIvAnchorPk)
                // The PK icon shows when either status differs from "0" and is hidden otherwise,
                // so a recycled row never keeps a previous room's icon.
                if (liveBean != null && (liveBean.micPkStatus != "0" || liveBean.pubPkStatus != "0")) {
                    img?.visibility = View.VISIBLE
                    // The mic status wins when both are set: micPkStatus "1" with pubPkStatus "1"
                    // still picks the anchor PK drawable.
                    img?.setImageResource(if (liveBean.micPkStatus != "0") {
                        //连麦
                        R.drawable.anchor_pk_room_icon
                    } else {
                        //官方
                        R.drawable.live_room_pub_pk
                    })
                }else{
                    img?.visibility = View.GONE
                }

                // The rank slot is chosen in order: qiecard "1" shows a bundled drawable through a
                // local resource URI, otherwise the gold rank weekly image when goldRank exists,
                // otherwise the slot is hidden.
                if (TextUtils.equals(liveBean.qiecard, "1")) {
                    val sdvRank = helper?.getView<WrapContentDraweeView>(R.id.mIvRank)
                    sdvRank?.visibility = View.VISIBLE
                    val uriCard = Uri.Builder()
                        .scheme(UriUtil.LOCAL_RESOURCE_SCHEME)
                        .path(R.drawable.ic_cardicon.toString())
                        .build()
                    sdvRank?.setImageURI(uriCard)

                } else {
                    val sdvRank = helper?.getView<WrapContentDraweeView>(R.id.mIvRank)

                    if (liveBean.goldRank != null) {
                        sdvRank?.visibility = View.VISIBLE
                        sdvRank?.setImageURI(liveBean.goldRank.listWeekImgUrl)
                    } else {
                        sdvRank?.visibility = View.GONE
                    }
                }
                // Runs after the rank choice and writes the same view, so leftIconType 1 replaces
                // any card or gold rank image with the week star icon.
                if (liveBean.leftIconType == 1) {
                    val sdvRank = helper?.getView<WrapContentDraweeView>(R.id.mIvRank)
                    sdvRank?.visibility = View.VISIBLE
                    val uriStar = Uri.Builder()
                        .scheme(UriUtil.LOCAL_RESOURCE_SCHEME)
                        .path(R.drawable.icon_week_star_left.toString())
                        .build()
                    sdvRank?.setImageURI(uriStar)
                }

                // Label priority: raffling 1 first, then showType 1 or 2 with the same text but
                // different backgrounds, then a non-empty fangyan; with none of these the label is
                // hidden.
                val fytvLabel = helper?.getView<TextView>(R.id.mTag)
                if (liveBean.raffling == 1) {
                    with(fytvLabel) {
                        fytvLabel?.visibility = View.VISIBLE
                        fytvLabel?.text = liveBean.raffling_name
                        fytvLabel?.setBackgroundResource(R.drawable.bg_raffle)
                    }
                } else {
                    when (liveBean.showType) {
                        1 -> {
                            with(fytvLabel) {
                                fytvLabel?.visibility = View.VISIBLE
                                fytvLabel?.text = "付费"
                                fytvLabel?.setBackgroundResource(R.drawable.bg_tag_pay)
                            }
                        }
                        2 -> {
                            if (liveBean != null) {
                                with(fytvLabel) {
                                    fytvLabel?.visibility = View.VISIBLE
                                    fytvLabel?.text = "付费"
                                    fytvLabel?.setBackgroundResource(R.drawable.bg_raffle)
                                }
                            }

                        }
                        else -> {
                            if (TextUtils.isEmpty(liveBean.fangyan)) {
                                fytvLabel?.visibility = View.GONE
                            } else {
                                with(fytvLabel) {
                                    fytvLabel?.visibility = View.VISIBLE
                                    // Logged on every bind of a row with a fangyan value, not on
                                    // click, so scrolling the row back into view logs it again.
                                    MobclickAgent.onEvent(mContext, "live_video_dialect_label", liveBean.fangyan)
                                    fytvLabel?.text = liveBean.fangyan
                                    fytvLabel?.setBackgroundResource(R.drawable.bg_tag_fangyan)
                                }
                            }
                        }
                    }
                }

                // Set on each bind, replacing the listener left by the room this recycled view
                // showed before.
                helper?.itemView?.setOnClickListener { view ->
                    MobclickAgent.onEvent(mContext, "6_home_living_recommond_click", liveBean?.gameName)

                    var bundle = Bundle()
                    bundle.putString("roomId", liveBean?.id)
                    bundle.putString("cate_type", liveBean.cateType)
                    if (liveBean.hasTheme == 1 && liveBean.themeInfo != null) {
                        // Built as themeId_version, so theme_id 12 and version 3 give "12_3"; sent
                        // only when hasTheme is 1 and themeInfo exists.
                        bundle.putString("theme_ver", "${liveBean.themeInfo?.theme_id}_${liveBean.themeInfo?.version}")
                    }
                    // adapterPosition is read at click time, so it reflects the row's current
                    // position after inserts or removals.
                    SwitchUtil.play(liveBean.showStyle, bundle, "直播列表", helper.adapterPosition)
                }
                // Runs last in this branch, after the name, nick and online texts are set, and
                // gets those views plus the theme background view.
                RoomThemeUtils.updateLiveList(
                    liveBean, mContext, helper!!.getView<TextView>(R.id.mLiveName), helper.getView<TextView>(
                        R.id.mLiveNumber
                    ), helper.getView<SimpleDraweeView>(R.id.sdvThemeBg), helper.getView<TextView>(R.id.mTvPeopleNum)
                )

            }
            TYPE_CATE -> {
                val bean = item.data() as GameTypeBean
                val niv = helper?.getView<SimpleDraweeView>(R.id.iv_classify)
                niv?.setImageURI(bean.icon60Url)

                helper?.setText(R.id.tv_classify_name, bean.tagName)

                val rl = helper?.getView<RelativeLayout>(R.id.rl_cate)
                rl?.setOnClickListener {
                    MobclickAgent.onEvent(mContext, "6_home_living_channel_click", bean.tagName)
                    val intent = Intent()
                    val bundle = Bundle()
                    // The whole GameTypeBean goes in as a Serializable under cate_info, inside a
                    // bundle stored as the cate_bundle extra.
                    bundle.putSerializable("cate_info", bean)
                    intent.putExtra("cate_bundle", bundle)
                    ClassifyLiveActivity.jumpClassifyAct(intent)
                }
            }
            TYPE_MORE -> {
                val tvCate = helper?.getView<TextView>(R.id.tv_title)
                // The title must have LinearLayout params or this cast throws; the 12 dp top
                // margin is converted to pixels for the device.
                val linearParams = tvCate?.layoutParams as LinearLayout.LayoutParams
                linearParams.topMargin = DisPlayUtil.dip2px(mContext, 12f)
                tvCate?.layoutParams = linearParams
            }
            TYPE_MORE_CATE -> {
                // This row's payload is the full category list, passed as is to the all-categories
                // screen.
                val bean = item.data() as List<GameTypeBean>
                val rl = helper?.getView<RelativeLayout>(R.id.rl_cate)
                rl?.setOnClickListener {
                    AllLiveCateActivity.jump(bean)
                }

            }
            TYPE_MORE_LIVE -> {

                val mRlMore = helper?.getView<RelativeLayout>(R.id.mRlMore)
                mRlMore?.setOnClickListener {
                    RecoLiveActivity.jump("频道分类_全部")
                }

            }
        }

    }

}
