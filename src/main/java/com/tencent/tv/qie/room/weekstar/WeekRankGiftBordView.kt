/*
 * A banner showing week-star ranking data as a horizontal strip of overlapping avatars above one
 * or two text rows. It works in two modes switched by isGiftItem. updateData fills the strip from
 * a WeekStarsBean rank list, and a tap then opens WeekStarRankWebActivity with the room's info.
 * updateGiftView shows a naming line for one gift and puts that single entry in the strip, and a
 * tap then calls SwitchUtil.play for that entry's room. Every constructor runs init(), so all
 * lateinit views are bound before any public method can run.
 */
package com.tencent.tv.qie.room.weekstar

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.facebook.drawee.view.SimpleDraweeView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.R
import tv.douyu.misc.util.SwitchUtil
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.qiedanmu.data.gift.WeekStarsBean
import com.tencent.tv.qie.room.model.bean.RoomBean
import com.tencent.tv.qie.util.ScreenUtil
import com.tencent.tv.qie.util.StringUtils

import tv.douyu.base.adapter.AbstractCommonSingleTypeAdapter
import tv.douyu.base.adapter.RecyclerViewHolder

class WeekRankGiftBordView : FrameLayout {
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    /**
     * This list is first handed to the adapter in initView. In gift mode, updateGiftItemDate
     * refills it with exactly one entry.
     */
    var mUserList = arrayListOf<WeekStarsBean.RankListBean>()
    var adapter: AbstractCommonSingleTypeAdapter<WeekStarsBean.RankListBean>? = null
    /**
     * Set by updateData and read by the non-gift click handler; the intent extras are null until
     * updateData has run.
     */
    var mRoomBean: RoomBean? = null
    private lateinit var rcv_rank: RecyclerView
    private lateinit var tv_week_star_user: TextView
    private lateinit var tv_week_star_des: TextView
    private lateinit var tv_week_rank_des: TextView
    private lateinit var weekStarRootView: ConstraintLayout
    /**
     * Set by updateGiftView, which replaces a null argument with an empty bean, and read by the
     * gift-mode click handler.
     */
    var mRankListBean: WeekStarsBean.RankListBean? = null

    /**
     * updateData sets this to false and updateGiftView sets it to true; it picks the click target
     * and whether the live marker can show.
     */
    var isGiftItem = false
    private fun initViews(view: View) {
        rcv_rank = view.findViewById(R.id.rcv_rank)
        tv_week_star_user = view.findViewById(R.id.tv_week_star_user)
        tv_week_star_des = view.findViewById(R.id.tv_week_star_des)
        tv_week_rank_des = view.findViewById(R.id.tv_week_rank_des)
        weekStarRootView = view.findViewById(R.id.weekStarRootView)
    }

    /**
     * Views must be bound before updateBackgroundView and initView, which use weekStarRootView and
     * rcv_rank. Because no parent is passed at inflation, the layout root's XML layout_ attributes
     * are not applied.
     */
    fun init() {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.week_rank_giftbord_layout, null, false)
        initViews(view)
        addView(view)
        // The banner starts with the full-screen background; callers switch it later through
        // updateBackgroundView.
        updateBackgroundView(true)
        initView()
    }

    fun initView() {
        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        rcv_rank.layoutManager = layoutManager
        adapter = object :
            AbstractCommonSingleTypeAdapter<WeekStarsBean.RankListBean>(
                this.context,
                R.layout.week_star_list_item,
                layoutManager
            ) {
            override fun convert(holder: RecyclerViewHolder?, item: WeekStarsBean.RankListBean?) {
                val ivAvatar: SimpleDraweeView? =
                    holder?.getView(R.id.iv_avatar) as SimpleDraweeView?
                if (!StringUtils.equals("0", item?.anchorUid)) {
                    val uri: String? = QieNetClient.getUserAvatar(item?.anchorUid)
                    ivAvatar?.setImageURI(uri)
                } else {
                    // A res: URI whose path is the resource id lets Fresco load a local drawable.
                    ivAvatar?.setImageURI(
                        Uri.Builder()
                            .scheme("res")
                            .path(R.drawable.week_rank_defult.toString())
                            .build()
                    )
                }
                val liveView: ImageView? = holder?.getView(R.id.iv_live) as ImageView?
                val signGif: String? = item?.showStatus
                // The GIF is loaded into every row and shown or hidden just below; the `!!`
                // requires the item layout to contain iv_live.
                Glide.with(this.context).load(R.drawable.icon_week_star_live_gif)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(liveView!!)

                // The marker shows only when showStatus is "1" in gift mode, so after updateData
                // it is always GONE.
                holder?.setViewVisablity(
                    R.id.iv_live,
                    if (signGif == "1" && isGiftItem) View.VISIBLE else View.GONE
                )
            }
        }
        adapter!!.setmDatas(mUserList)
        rcv_rank.adapter = adapter
        // 15dp is converted to pixels once, and the decoration below reuses that value.
        val dip2px: Int = ScreenUtil.dip2px(context, 15f)
        rcv_rank.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // For adapter positions 0, 1 and 2, items 1 and 2 get outRect.left = -dip2px, so
                // each is pulled 15dp over its left neighbour.
                val childPosition: Int = parent.getChildPosition(view)
                // 除第一个外，头像向左重叠
                if (childPosition != 0) {
                    outRect.left = -dip2px
                }
            }
        })

        // This runs during construction, before the view has a parent, so getRootView() returns
        // this widget and the listener is set on the banner itself.
        rootView.setOnClickListener {
            var boardContent: String?
            if (isGiftItem) {
                // In gift mode a tap does nothing except tracking unless roomId is non-blank and
                // not "0".
                if (StringUtils.isNotBlank(mRankListBean?.roomId) && !StringUtils.equals(
                        "0",
                        mRankListBean?.roomId
                    )
                ) {
                    val bundle = Bundle()
                    bundle.putString("roomId", mRankListBean?.roomId.toString())
                    bundle.putString("cate_type", mRankListBean?.cateType.toString())
                    boardContent = mRankListBean?.showStyle;
                    SwitchUtil.play(boardContent, bundle, "周星榜", -1)
                }
            } else {
                // The cast requires an Activity context.
                val intent = Intent(context as Activity, WeekStarRankWebActivity::class.java)
                intent.putExtra("cate_id", mRoomBean?.roomInfo?.cateID)
                intent.putExtra("game_name", mRoomBean?.roomInfo?.gameName)
                intent.putExtra("room_id", mRoomBean?.roomInfo?.id)
                context.startActivity(intent)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    fun updateBackgroundView(isFullScreenShow: Boolean) {
        // true selects week_star_rank_bg and false selects week_star_rank_hor_bg.
        val bgRes =
            if (isFullScreenShow) R.drawable.week_star_rank_bg else R.drawable.week_star_rank_hor_bg
        weekStarRootView.setBackgroundResource(bgRes)

    }

    /**
     * Both header rows are hidden first; then either the rank description is shown with the list,
     * or the fallback prompt is shown and the strip keeps its previous data.
     */
    fun updateData(roomBean: RoomBean?, it: WeekStarsBean) {
        mRoomBean = roomBean
        tv_week_star_user.visibility = View.GONE
        tv_week_star_des.visibility = View.GONE
        val data: List<WeekStarsBean.RankListBean>? = it.rankList
        if (data != null && data.isNotEmpty()) {
            // The adapter gets the bean's own list here, not mUserList.
            adapter?.setmDatas(data)
            tv_week_rank_des.visibility = View.VISIBLE
        } else {
            tv_week_rank_des.visibility = View.GONE
            tv_week_star_user.visibility = View.VISIBLE
            tv_week_star_user.text = "赠送指定礼物，帮助主播夺得周星冠军，获得礼物冠名权"
        }
        isGiftItem = false
    }

    fun updateGiftItemDate(rankListBean: WeekStarsBean.RankListBean) {
        // 更新rcv_rank视图
        mUserList.clear()
        mUserList.add(rankListBean)
        adapter?.setmDatas(mUserList)
    }

    /**
     * 更新头部信息
     */
    fun updateGiftView(item: WeekStarsBean.RankListBean?) {
//anchorName超过4个字符，超过的用"..."展示 如：aaaaBBBB，展示：aaaa...
        mRankListBean = item
        // Gift-header mode shows the user line and hides the rank description.
        tv_week_star_user.visibility = View.VISIBLE
        tv_week_rank_des.visibility = View.GONE
        if (item == null) {
            // An empty bean stands in for null so that the `!!` at the end of this method and the
            // click handler have an object to read.
            mRankListBean = WeekStarsBean.RankListBean()
            tv_week_star_des.visibility = View.GONE
            tv_week_star_user.text = "暂无冠名，赠送礼物帮主播冠名！"
        } else {
            // "0" is the same no-anchor value that convert checks for avatars.
            if (item.anchorUid != "0") {
                var anchorName = item.anchorName
                // The length is counted in UTF-16 chars; a name of 4 or fewer chars is kept whole.
                if (anchorName.length > 4) {
                    anchorName = anchorName.substring(0, 4) + "..."
                }
                val string = "“" + item.giftName + "”由" + anchorName + "冠名"
                val ssb = SpannableStringBuilder(string)
                // The span covers index 1 up to giftName.length + 1, so for giftName "ABC" in
                // "“ABC”由…" only ABC is colored and the quote marks are not.
                ssb.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FFD800")),
                    1,
                    item.giftName.length + 1,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                tv_week_star_des.text = "最强助力：" + item.assistName
                tv_week_star_des.visibility = View.VISIBLE
                tv_week_star_user.text = ssb
            } else {
                //降级返回 暂无冠名，赠送礼物帮主播冠名！
                tv_week_star_des.visibility = View.GONE
                tv_week_star_user.text = "暂无冠名，赠送礼物帮主播冠名！"
            }
        }
        // This is never null here because the null case was replaced above, so the strip always
        // shows exactly one entry after this call.
        updateGiftItemDate(mRankListBean!!)
        // This is set after the data update and switches the click handler and the live marker to
        // gift mode.
        isGiftItem = true
    }
}
