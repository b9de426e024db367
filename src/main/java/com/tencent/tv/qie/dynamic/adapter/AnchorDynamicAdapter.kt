/*
 * A multi-type RecyclerView adapter that binds an anchor's timeline posts, one layout per post
 * type. These are plain text and image posts, live-room posts, video posts, and match cards
 * (double or single team, started or not started). convert dispatches on viewType. Every type
 * binds the header, the text body and the like/comment bar through shared helpers, then its own
 * section, and most finish in updateCommentUI. Sending a comment stores the row in
 * operationHelper/operationItemData, and the sendPinglunResp observer reads it back. Tapping a
 * grid image stores currentNineGridView/updateIndex, which the shared-element callback reads when
 * the preview returns.
 */
package com.tencent.tv.qie.dynamic.adapter

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Matrix
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.RectF
import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.app.SharedElementCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.dynamic.DynamicViewModel
import com.tencent.tv.qie.dynamic.R
import com.tencent.tv.qie.dynamic.activity.ImageViewPreviewActivity
import com.tencent.tv.qie.dynamic.activity.TimeLineActivity
import com.tencent.tv.qie.dynamic.bean.DynamicCommentBean
import com.tencent.tv.qie.dynamic.bean.TimeLineCommentBean
import com.tencent.tv.qie.dynamic.bean.TimeLineListBean
import com.tencent.tv.qie.dynamic.bean.TimeLineMatchBean
import com.tencent.tv.qie.dynamic.comment.TimelineCommentDialog
import com.tencent.tv.qie.dynamic.fragment.DynamicCommentEditDialog
import com.tencent.tv.qie.dynamic.widget.NineGridView
import com.tencent.tv.qie.dynamic.widget.QieExpandTextView
import com.tencent.tv.qie.dynamic.widget.VerticalCommentWidget
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.util.ARouterNavigationManager
import com.tencent.tv.qie.util.DateUtils
import com.tencent.tv.qie.util.QieActivityManager
import com.tencent.tv.qie.util.ViewModelProviders
import com.tencent.tv.qie.util.getDp
import com.tencent.tv.qie.util.loadImage
import com.wx.goodview.GoodView
import kotlin.math.abs
import timber.log.Timber
import tv.douyu.base.BaseConfirmDialog
import tv.douyu.base.util.QieCustomLoaingView
import tv.douyu.login.activity.LoginManagerActivity
import tv.douyu.user.manager.UserInfoManager
import tv.douyu.view.dialog.QieBottomToolsDialog
import tv.douyu.view.view.roundedimageview.RoundedImageView

/**
 * 主播动态适配器
 */
class AnchorDynamicAdapter(activity: FragmentActivity, list: MutableList<TimeLineListBean>) : BaseMultiItemQuickAdapter<TimeLineListBean, BaseViewHolder>(list) {

    /**
     * Read when a comment is tapped, to decide whether the bottom menu offers deletion, and passed
     * to TimelineCommentDialog in its arguments bundle.
     */
    var isAuthor = false
    /**
     * Read on every bind by updateCommentUI and updateAnchorInfo. setDataType does not notify, so
     * a new value shows only on rows bound afterwards.
     */
    private var mDataType = 0 // 数据类型 0：公开  1：审核  2：拒绝
    /**
     * Created in onAttachedToRecyclerView, so it stays null until the adapter is attached. Each
     * use here goes through a safe call, so an unattached adapter just shows no loading view.
     */
    var mKPHUD: QieCustomLoaingView? = null

    /**
     * Holds the grid whose image was last tapped. The updateView event and onMapSharedElements
     * look up image views in it by index.
     */
    private var currentNineGridView: NineGridView? = null
    //点击评论或者点赞Item
    private var operationHelper: BaseViewHolder? = null
    /**
     * Set together in showEditDialog's send callback and read by the sendPinglunResp observer.
     * Only one pair is held, so a later send replaces the row the next response updates.
     */
    private var operationItemData: TimeLineListBean? = null

    //显示点赞数量的动画类
    private val mGoodView: GoodView by lazy { GoodView(mContext) }
    /**
     * Scoped to the constructor's activity, so any code in that activity that asks
     * ViewModelProviders for DynamicViewModel gets this same instance. It is first touched in the
     * init block, which creates it during construction.
     */
    internal val mViewModel: DynamicViewModel by lazy {
        ViewModelProviders.of(activity).get(DynamicViewModel::class.java)
    }
    init {
        // The keys match TimeLineListBean.viewType values handled in convert. Types 6/8 and 7/9
        // share a layout; convert tells them apart through the isProgram flag passed to
        // buildSingleTeamStart/buildSingleTeamUnStart.
        addItemType(1, R.layout.item_recycler_dynamic_word_and_img)
        addItemType(2, R.layout.item_recycler_dynamic_living)
        addItemType(3, R.layout.item_recycler_dynamic_video)
        addItemType(4, R.layout.item_recycler_dynamic_match_double)
        addItemType(5, R.layout.item_recycler_dynamic_match_double_unstart)
        addItemType(6, R.layout.item_recycler_dynamic_match_single)
        addItemType(7, R.layout.item_recycler_dynamic_match_single_unstart)
        addItemType(8, R.layout.item_recycler_dynamic_match_single)
        addItemType(9, R.layout.item_recycler_dynamic_match_single_unstart)

        // The event carries an image index. Setting that view's alpha back to 1 restores full
        // opacity in the grid that launched the preview.
        LiveEventBus
                .get("updateView", Int::class.java)
                .observe(activity, Observer {
                    currentNineGridView?.imageViews?.get(it)?.alpha = 1f
                })

        // The event carries the image index the preview reports. onMapSharedElements reads
        // updateIndex, so the return transition targets that image instead of the one first
        // tapped.
        LiveEventBus
                .get("updateIndex", Int::class.java)
                .observe(activity, Observer {
                    updateIndex = it
                })

        // Only error 0 updates the remembered row. The loading view is dismissed whatever the
        // result.
        mViewModel.sendPinglunResp.observe(activity, Observer { result ->
            if (result.error == 0) {
                val helper = operationHelper ?: return@Observer
                val data = operationItemData ?: return@Observer
                // The count is raised locally and written to the held view, so the row changes
                // without reloading the list.
                data.comments++
                helper.setText(R.id.tv_comment_num, data.comments.toString())
                // The response payload is cast to DynamicCommentBean and copied field by field
                // into the TimeLineCommentBean shape the comment widget shows.
                val comment = result.data as DynamicCommentBean

                val bean = TimeLineCommentBean().apply {
                    pid = comment.pid
                    nickname = comment.nickname
                    content = comment.comment
                    uid = comment.uid
                    isOwner = comment.isOwner
                    fansGroupId = comment.fansGroupId
                    fansGroupName = comment.fansName
                }

                // Null or empty gets a fresh one-element list. Fewer than three inserts at the
                // front, so [a,b] becomes [new,a,b]. Three or more overwrites index 0, so [a,b,c]
                // becomes [new,b,c] and the size stays the same.
                if (data.commmentList.isNullOrEmpty()) {
                    data.commmentList = ArrayList()
                    data.commmentList.add(bean)
                } else {
                    if (data.commmentList.size >= 3) {
                        data.commmentList[0] = bean
                    } else {//添加到最上面
                        data.commmentList.add(0, bean)
                    }
                }

                // The widget is looked up from the held holder, not rebound through the adapter.
                val commentLL = helper.getView<VerticalCommentWidget>(R.id.vertical_comment_widget)
                if (data.commmentList.isEmpty()) {
                    commentLL?.visibility = View.GONE
                } else {
                    commentLL?.addComments(data.commmentList, false)
                    commentLL?.visibility = View.VISIBLE
                }
            }
            mKPHUD?.dismiss()
        })

        // A removal response only hides the loading view; this adapter does not change its comment
        // lists here.
        mViewModel.removeDynamicCommentResp.observe(activity, Observer {
            mKPHUD?.dismiss()
        })
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The null check creates the loading view once per adapter, using the RecyclerView's
        // context. Attaching again keeps the first instance.
        if (mKPHUD == null) {
            mKPHUD = QieCustomLoaingView.getInstance().create(recyclerView.context)
        }
    }

    /**
     * 更新预约状态
     *
     */
    fun updataReservation(yuYueFlag: Boolean, position: Int) {
        // Positions at or past the list end, and rows without gameInfo, are ignored. The flag is
        // stored as the string "1" or "0" because the reservation icon is chosen by comparing
        // isYuYue with "1"; notifyItemChanged then rebinds the row so the icon follows.
        if (position < mData.size && mData[position].gameInfo != null) {
            mData[position].gameInfo.isYuYue = if (yuYueFlag) "1" else "0"
            notifyItemChanged(position)
        }
    }

    fun setDataType(mDataType: Int) {
        this.mDataType = mDataType
    }

    /**
     *
     * 更新内容
     *
     */
    private fun setDynamicContent(helper: BaseViewHolder?, bean: TimeLineListBean?) {
        // The state label, expandable text and container are looked up by id on each bind.
        val tv_state = helper?.getView<TextView>(R.id.tv_state)
        val tv_content = helper?.getView<QieExpandTextView>(R.id.tv_content)
        val llcontent = helper?.getView<LinearLayout>(R.id.ll_content)
        if (!TextUtils.isEmpty(bean?.content)) {
            llcontent?.visibility = View.VISIBLE
            tv_content?.setText(bean?.content)
            // Each bind resets the view to three collapsed lines with the "展开" label, because a
            // recycled holder may still be expanded from another post.
            tv_content?.setTextSize(16)
            tv_content?.setTextMaxLine(3)
            tv_state?.text = "展开"
            tv_content?.shrink()
            tv_content?.setTextColor(ContextCompat.getColor(mContext, R.color.color_black))

            // The line count is read in a posted block because realLine is only known after the
            // text has been laid out. For example, 5 real lines shows the toggle and 3 real lines
            // hides it.
            tv_content?.post {
                val integer = tv_content?.realLine!!

                if (integer > 3) {
                    tv_state?.visibility = View.VISIBLE
                } else {
                    tv_state?.visibility = View.GONE
                }

                // The label is set from isExpand after switchs() has flipped it, so it always
                // names the next action.
                tv_state?.setOnClickListener {
                    tv_content?.switchs()
                    if (tv_content?.isExpand == false) {
                        tv_state?.text = "展开"
                    } else {
                        tv_state?.text = "收起"
                    }
                }
            }
        } else {
            // Null or empty content hides the whole text block.
            llcontent?.visibility = View.GONE
        }
    }

    /************************************************赛事start*************************************************************/

    private val screenWidth: Int
        get() =SoraApplication.getInstance().resources.displayMetrics.widthPixels


    // --------------------赛事部分----------------------------
    /**
     * 双赛事(刚开赛)
     */
    private fun buildDoubleTeam(helper: BaseViewHolder, bean: TimeLineMatchBean?) {
        // bean may be null. Icons and names then get null values and the score branch falls to the
        // dashes.
        val teamA_icon = helper.getView<SimpleDraweeView>(R.id.teamA_icon)
        teamA_icon.setImageURI(bean?.team1Icon)
        val teamB_icon = helper.getView<SimpleDraweeView>(R.id.teamB_icon)
        teamB_icon.setImageURI(bean?.team2Icon)

        val teamA_name = helper.getView<TextView>(R.id.teamA_name)
        teamA_name.text = bean?.team1Name
        teamA_name.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_black))
        val teamB_name = helper.getView<TextView>(R.id.teamB_name)
        teamB_name.text = bean?.team2Name
        teamB_name.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_black))

        val teamA_score = helper.getView<TextView>(R.id.teamA_score)
        val teamB_score = helper.getView<TextView>(R.id.teamB_score)
        val scoreA_arrow = helper.getView<View>(R.id.teamA_arrow)
        val scoreB_arrow = helper.getView<View>(R.id.teamB_arrow)
        // Scores show only when isShowScore is "1". They are compared as integers, with
        // non-numeric text counted as 0. For example, "3" vs "1" turns A black, B grey and shows
        // only A's arrow; "2" vs "2" hides both arrows.
        if(bean != null && bean!!.isShowScore == "1"){
            teamA_score.text = bean!!.team1Score
            teamB_score.text = bean!!.team2Score
            if ((bean!!.team1Score.toIntOrNull() ?: 0) > (bean!!.team2Score.toIntOrNull() ?: 0)) {
                teamA_score.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_black))
                teamB_score.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_grey))
                scoreA_arrow.visibility = View.VISIBLE
                scoreB_arrow.visibility = View.GONE
            } else if ((bean!!.team1Score.toIntOrNull() ?: 0) < (bean!!.team2Score.toIntOrNull() ?: 0)) {
                teamA_score.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_grey))
                teamB_score.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_black))
                scoreA_arrow.visibility = View.GONE
                scoreB_arrow.visibility = View.VISIBLE
            } else {
                scoreA_arrow.visibility = View.GONE
                scoreB_arrow.visibility = View.GONE
            }
        }else{
            // Without scores both sides show a dash in black and both arrows are hidden.
            teamA_score.text = "-"
            teamB_score.text = "-"
            teamA_score.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_black))
            teamB_score.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_black))
            scoreA_arrow.visibility = View.GONE
            scoreB_arrow.visibility = View.GONE
        }

        // addOnClickListener registers the card as a child view, so its taps reach the adapter's
        // item-child click listener rather than a listener set here.
        buildStartedMatchStatus(helper, bean)
        helper.addOnClickListener(R.id.cl_match)
    }

    /**
     * 双赛事(待开赛)
     */
    private fun buildDoubleTeamUnStart(helper: BaseViewHolder, bean: TimeLineMatchBean) {
        // A not-started match shows team icons and names plus a reservation button instead of
        // scores.
        val teamA_icon = helper.getView<SimpleDraweeView>(R.id.teamA_icon)
        teamA_icon.setImageURI(bean.team1Icon)
        val teamB_icon = helper.getView<SimpleDraweeView>(R.id.teamB_icon)
        teamB_icon.setImageURI(bean.team2Icon)

        val teamA_name = helper.getView<TextView>(R.id.teamA_name)
        val teamB_name = helper.getView<TextView>(R.id.teamB_name)
        teamA_name.text = bean.team1Name
        teamB_name.text = bean.team2Name
        teamA_name.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_black))
        teamB_name.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_black))
        //预约功能
        val reservationButton = helper.getView<ImageView>(R.id.match_reservation_btn)
        // The icon reflects isYuYue at bind time. The button tap goes to the item-child click
        // listener, and the new state comes back through updataReservation.
        buildResversionBtn(reservationButton, bean.isYuYue == "1")
        helper.addOnClickListener(R.id.match_reservation_btn)
        helper.addOnClickListener(R.id.cl_match)
        buildUnStartMatchStatus(helper, bean)
    }

    /**
     * 预约按钮
     *
     */
    private fun buildResversionBtn(button: ImageView, isReservation: Boolean) {
        if (isReservation) {
            button.setImageResource(R.drawable.ic_reservation_yet)
        } else {
            button.setImageResource(R.drawable.ic_reservation_not)
        }
    }

    /**
     * 部分单赛事信息
     */
    private fun buildSingleTeam(helper: BaseViewHolder, bean: TimeLineMatchBean, isProgram: Boolean) {
        // isProgram picks programTitle/programDesc, otherwise gameTeamName/gameDesc; each view is
        // hidden when its text is null or empty. gameDescIsRed "1" then gives a bold black title,
        // any other value a normal one. The description colour is only set while it is visible.
        val mTitle = helper.getView<TextView>(R.id.program_name)
        val mContent = helper.getView<TextView>(R.id.program_desc)
        if (isProgram) {
            if (bean.programTitle != null && bean.programTitle!!.isNotEmpty()) {
                mTitle.text = bean.programTitle
                mTitle.visibility = View.VISIBLE
            } else {
                mTitle.visibility = View.GONE
            }
            if (bean.programDesc != null && bean.programDesc!!.isNotEmpty()) {
                mContent.visibility = View.VISIBLE
                mContent.text = bean.programDesc
            } else {
                mContent.visibility = View.GONE
            }
        } else {
            if (bean.gameTeamName != null && bean.gameTeamName!!.isNotEmpty()) {
                mTitle.text = bean.gameTeamName
                mTitle.visibility = View.VISIBLE
            } else {
                mTitle.visibility = View.GONE
            }
            if (bean.gameDesc != null && bean.gameDesc!!.isNotEmpty()) {
                mContent.visibility = View.VISIBLE
                mContent.text = bean.gameDesc
            } else {
                mContent.visibility = View.GONE
            }
        }

        val isRed = bean.gameDescIsRed == "1"
        if (isRed) {
            mTitle.setTextColor(ContextCompat.getColor(mContext, R.color.black))
            mTitle.setTypeface(Typeface.DEFAULT_BOLD)
            if (mContent.visibility == View.VISIBLE) {
                mContent.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_black))
            }
        } else {
            mTitle.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_black))
            mTitle.setTypeface(Typeface.DEFAULT)
            if (mContent.visibility == View.VISIBLE) {
                mContent.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_grey))
            }
        }

    }

    /**
     * 单赛事(刚开赛)
     */
    private fun buildSingleTeamStart(helper: BaseViewHolder, bean: TimeLineMatchBean?, isProgram: Boolean) {
        // A null bean skips everything, including the card's click registration.
        if (bean == null)
            return
        buildSingleTeam(helper, bean, isProgram)
        buildStartedMatchStatus(helper, bean)
        helper.addOnClickListener(R.id.cl_match)
    }

    /**
     * 单赛事(未开赛)
     */
    private fun buildSingleTeamUnStart(helper: BaseViewHolder, bean: TimeLineMatchBean, isProgram: Boolean) {
        buildSingleTeam(helper, bean, isProgram)
        //预约功能
        val reservationButton = helper.getView<ImageView>(R.id.match_reservation_btn)
        buildResversionBtn(reservationButton, bean.isYuYue == "1")
        helper.addOnClickListener(R.id.match_reservation_btn)
        helper.addOnClickListener(R.id.cl_match)
        buildUnStartMatchStatus(helper, bean)
    }

    /**
     * 赛事状态(刚开赛) 	战队信息	开赛直播 、录播、准备中
     */
    private fun buildStartedMatchStatus(helper: BaseViewHolder, bean: TimeLineMatchBean?) {
        // playStatus is matched against "4", "1" and "2". Any other value, such as NOT_START,
        // leaves match_status untouched and only match_name is set.
        val matchStatus = helper.getView<TextView>(R.id.match_status)
        when {
            bean?.playStatus == ON_PREPARE ->  {
                matchStatus.text = mContext.resources.getString(R.string.match_prepare)
                matchStatus.typeface = Typeface.DEFAULT
                matchStatus.setCompoundDrawables(null, null, null, null)
                matchStatus.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_grey))
            }
            bean?.playStatus == ON_LIVE -> {
                // liveType "1" chooses graphic-live text and icon; any other value chooses
                // video-live.
                if (bean.liveType == "1") {
                    matchStatus.text = mContext.resources.getString(R.string.graphic_live)
                    matchStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(mContext.resources.getDrawable(R.drawable.ic_graphic_live), null, null, null)
                } else {
                    matchStatus.text = mContext.resources.getString(R.string.video_live)
                    matchStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(mContext.resources.getDrawable(R.drawable.vector_drawable_video_live), null, null, null)
                }
                matchStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_yellow_ffb041))
                matchStatus.setTypeface(Typeface.DEFAULT_BOLD)
            }
            bean?.playStatus == END-> {
                // For ended matches, hasCollection/hasRecording decide the label: 1/0 gives
                // collection, 0/1 playback, 1/1 both joined by "/". Any other pair gives plain
                // match-ended text with no icon.
                if (bean.hasCollection == "1" && bean.hasRecording == "0") {
                    matchStatus.text = mContext.resources.getString(R.string.collection)
                    matchStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(mContext.resources.getDrawable(R.drawable.vector_drawable_video_gray), null, null, null)
                } else if (bean.hasCollection == "0" && bean.hasRecording == "1") {
                    matchStatus.text = mContext.resources.getString(R.string.play_back)
                    matchStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(mContext.resources.getDrawable(R.drawable.vector_drawable_video_gray), null, null, null)
                } else if (bean.hasCollection == "1" && bean.hasRecording == "1") {
                    matchStatus.text = mContext.resources.getString(R.string.collection) + "/" + mContext.resources.getString(R.string.play_back)
                    matchStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(mContext.resources.getDrawable(R.drawable.vector_drawable_video_gray), null, null, null)
                } else {
                    matchStatus.text = mContext.resources.getString(R.string.match_end)
                    matchStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                }
                matchStatus.setTypeface(Typeface.DEFAULT)
                matchStatus.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_black_light))
            }
        }
        // The category name and game label are concatenated with nothing between them.
        helper.setText(R.id.match_name, bean?.categoryName + "" + bean?.gameLabel)

    }

    /**
     * 赛事状态(未开赛)	战队信息
     */
    private fun buildUnStartMatchStatus(helper: BaseViewHolder, bean: TimeLineMatchBean) {
        // The match name is hidden when gameLabel is null or empty. Start time is shown as the
        // bean supplies it, and the status icon follows liveType as in the started case.
        val gameName = helper.getView<TextView>(R.id.match_name)
        if (bean.gameLabel != null && bean.gameLabel!!.isNotEmpty()) {
            gameName.visibility = View.VISIBLE
            gameName.text = bean.categoryName + "" + bean.gameLabel
        } else {
            gameName.visibility = View.GONE
        }
        helper.setText(R.id.match_time, bean.startTime)
        val matchStatus = helper.getView<TextView>(R.id.match_status)
        if (bean.liveType == "1") {
            matchStatus.text = mContext.resources.getString(R.string.graphic_live)
            matchStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(mContext.resources.getDrawable(R.drawable.ic_graphic), null, null, null)
        } else {
            matchStatus.text = mContext.resources.getString(R.string.video_live)
            matchStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(mContext.resources.getDrawable(R.drawable.vector_drawable_video_gray), null, null, null)
        }
        matchStatus.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_black_light))
    }

    /************************************************赛事end***************************************************************/

    /**
     * 更新动态内容
     */
    @SuppressLint("CheckResult")
    override fun convert(helper: BaseViewHolder?, item: TimeLineListBean?) {
        // A null item binds nothing, and viewType values outside 1–9 match no branch. Each branch
        // binds header, text and like bar first, then its own section, then the comment list.
        if (item == null) return
        when (item.viewType) {
            1 -> {
                updateAnchorInfo(helper, item)
                setDynamicContent(helper, item)
                setLikeAndComment(helper, item)

                // The grid shows only when imageList is non-empty; otherwise it is hidden.
                val nineGrid = helper?.getView<NineGridView>(R.id.nine_grid_view)
                if (item.imageList != null && item.imageList.isNotEmpty()) {
                    nineGrid?.visibility = View.VISIBLE
                    val options = RequestOptions().fitCenter()
                    val transitionOptions = DrawableTransitionOptions.withCrossFade()
                    val w = item.imageWidth
                    val h = item.imageHeight
                    // A single image gets a 3:4 or 4:3 frame only when its sides differ by more
                    // than 150. For example, 600×900 gives 3:4, 900×600 gives 4:3, and 800×900
                    // (difference 100) stays 1:1.
                    if (w < h && abs(w - h) > 150) {
                        //允许是三比四 矩形图片
                        nineGrid?.setSingleImageSize(3, 4)
                    } else if (w > h && abs(w - h) > 150) {
                        nineGrid?.setSingleImageSize(4, 3)
                    } else {
                        nineGrid?.setSingleImageSize(1, 1)
                    }
                    // A new NineImageAdapter is built on every bind from this post's image list.
                    nineGrid?.setAdapter(NineImageAdapter(mContext, options, transitionOptions, item.imageList))
                    //设置动画
                    nineGrid?.setOnImageClickListener { position, view ->
                        val activity = QieActivityManager.getInstance().fragmentActivity()
                        // The callback is registered on the current activity before launching, and
                        // the grid and index are stored, so the return transition can find the
                        // matching image.
                        activity.setExitSharedElementCallback(callback)
                        currentNineGridView = nineGrid
                        updateIndex = position
                        // The transition name "share_photo" must match the transName extra and the
                        // key replaced in onMapSharedElements. The cast requires mContext to be a
                        // FragmentActivity.
                        val compat = ActivityOptionsCompat.makeSceneTransitionAnimation(mContext as FragmentActivity, view, "share_photo")
                        val intent = Intent()
                        intent.putExtra("index",position)
                        intent.putExtra("transName", "share_photo")
                        intent.setClass(mContext, ImageViewPreviewActivity::class.java)
                        intent.putExtra("photos", item.imageList)
                        mContext.startActivity(intent, compat.toBundle())
                    }
                } else {
                    nineGrid?.visibility = View.GONE
                }
                updateCommentUI(helper, item)
            }

            2 -> {
                //更新主播信息
                updateAnchorInfo(helper, item)
                setDynamicContent(helper, item)
                setLikeAndComment(helper, item)
                //加载图片
                val iv_pic = helper?.getView<RoundedImageView>(R.id.iv_pic)
                // Live posts use the first image as the room cover, cast to String.
                if (item.imageList != null && item.imageList.isNotEmpty() && iv_pic != null) {
                    val url = item.imageList[0] as String
                    iv_pic.loadImage(url, 0, 0.1f, false)
                }
                iv_pic?.setOnClickListener {
                    // Tapping a cover of one's own room only records the click; it does not
                    // navigate.
                    if (UserInfoManager.instance.uid == item.uid) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(it)
                        return@setOnClickListener
                    }

                    // The holder's current adapterPosition is sent as the position for the player
                    // navigation.
                    jumpRoom(item.roomId, item.showStyle.toString(), "主播动态", helper?.adapterPosition!!)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
                //处理评论逻辑
                updateCommentUI(helper, item)
            }

            3 -> {
                updateAnchorInfo(helper, item)
                setDynamicContent(helper, item)
                setLikeAndComment(helper, item)
                //视频信息更新
                item.videoInfo?.apply {
                    helper?.setText(R.id.tv_video, time + " · 播放" + clickNum)
                    val iv_pic = helper?.getView<RoundedImageView>(R.id.iv_pic)
                    // The colour filter darkens the cover so the overlaid duration and play count
                    // stand out.
                    iv_pic?.setColorFilter(PorterDuffColorFilter(0x33000000, PorterDuff.Mode.SRC_OVER))
                    if (item.videoInfo.cover != null && item.videoInfo.cover.isNotEmpty() && iv_pic != null) {
                        iv_pic.loadImage(item.videoInfo.cover, 0, 0.1f, false)
                    }
                    iv_pic?.setOnClickListener {
                        // The tap opens the on-demand player with this post's videoId.
                        ARouterNavigationManager.instance.gotoDemandPlayer(item.videoInfo.videoId)
                        SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    }
                    //处理评论逻辑
                    updateCommentUI(helper, item)
                }
            }

            4 -> {
                updateAnchorInfo(helper, item)
                setDynamicContent(helper, item)
                setLikeAndComment(helper, item)
                // Match types force a non-null holder with !!, and types 5, 7 and 9 pass gameInfo
                // to parameters that are declared non-null.
                buildDoubleTeam(helper!!, item.gameInfo)
                updateCommentUI(helper, item)
            }

            5 -> {
                updateAnchorInfo(helper, item)
                setDynamicContent(helper, item)
                setLikeAndComment(helper, item)
                buildDoubleTeamUnStart(helper!!, item.gameInfo)
                updateCommentUI(helper, item)
            }

            6 -> {
                updateAnchorInfo(helper, item)
                setDynamicContent(helper, item)
                setLikeAndComment(helper, item)
                // false binds team fields (types 6/7); true binds program fields (types 8/9).
                buildSingleTeamStart(helper!!, item.gameInfo,false)
                updateCommentUI(helper, item)
            }

            7 -> {
                updateAnchorInfo(helper, item)
                setDynamicContent(helper, item)
                setLikeAndComment(helper, item)
                buildSingleTeamUnStart(helper!!, item.gameInfo, false)
                updateCommentUI(helper, item)
            }

            8 -> {
                updateAnchorInfo(helper, item)
                setDynamicContent(helper, item)
                setLikeAndComment(helper, item)
                buildSingleTeamStart(helper!!, item.gameInfo, true)
                updateCommentUI(helper, item)
            }

            9 -> {
                updateAnchorInfo(helper, item)
                setDynamicContent(helper, item)
                setLikeAndComment(helper, item)
                buildSingleTeamUnStart(helper!!, item.gameInfo, true)
                updateCommentUI(helper, item)
            }
        }
    }

    /**
     * 更新评论和点赞
     *
     */
    private fun updateCommentUI(helper: BaseViewHolder?, item: TimeLineListBean?) {
        // The comment widget is looked up once and used by both branches.
        val commentLL = helper?.getView<VerticalCommentWidget>(R.id.vertical_comment_widget)
        // Types 1 (under review) and 2 (rejected) hide comments and counters and show the reason
        // line. Review shows "审核中" in grey; rejected shows refuseReason in orange.
        if (mDataType == 1 || mDataType == 2) { //审核 或 拒绝
            commentLL?.visibility = View.GONE
            helper?.getView<TextView>(R.id.tv_reason)?.visibility = View.VISIBLE
            helper?.getView<ImageView>(R.id.iv_like)?.visibility = View.GONE
            helper?.getView<TextView>(R.id.tv_like)?.visibility = View.GONE
            helper?.getView<TextView>(R.id.tv_comment_num)?.visibility = View.GONE
            if (mDataType == 1) {
                helper?.getView<TextView>(R.id.tv_reason)?.text = "审核中"
                helper?.getView<TextView>(R.id.tv_reason)?.setTextColor(ContextCompat.getColor(mContext, R.color.color_text_gray_02))
            } else {
                helper?.getView<TextView>(R.id.tv_reason)?.text = item?.refuseReason
                helper?.getView<TextView>(R.id.tv_reason)?.setTextColor(ContextCompat.getColor(mContext, R.color.color_fe6432))
            }
        } else {
            helper?.getView<TextView>(R.id.tv_reason)?.visibility = View.GONE
            helper?.getView<ImageView>(R.id.iv_like)?.visibility = View.VISIBLE
            helper?.getView<TextView>(R.id.tv_like)?.visibility = View.VISIBLE
            helper?.getView<TextView>(R.id.tv_comment_num)?.visibility = View.VISIBLE
            // Tapping a shown comment opens a bottom menu: reply, then like or unlike depending on
            // bean.isLike, then report, then delete only when isAuthor is set.
            commentLL?.setOnItemClickListener { bean, view ->
                val dialog = QieBottomToolsDialog()
                val bundle = Bundle()

                val list = arrayListOf<String>()
                list.add("回复")
                if (bean.isLike == 1) {
                    list.add("取消点赞")
                } else {
                    list.add("点赞")
                }
                list.add("举报")
                if (isAuthor) {
                    list.add("删除评论")
                }

                // The dialog gets its header text and function list through the "header_text" and
                // "functions_list" argument keys.
                bundle.putString("header_text", "${bean.nickname} : ${bean.content}")
                bundle.putStringArrayList("functions_list", list)
                dialog.arguments = bundle
                dialog.show(QieActivityManager.getInstance().fragmentActivity().supportFragmentManager, "BottomToolsDialog")
                // CommentMenuListener receives this adapter, the tapped comment, the holder and
                // the post, so it can call back into methods such as deleteComment.
                dialog.setOnFunctionClickListener(CommentMenuListener(this, bean, helper, item!!))

            }
            // A null or empty comment list hides the widget.
            if (item?.commmentList.isNullOrEmpty()) {
                commentLL?.visibility = View.GONE
            } else {
                commentLL?.addComments(item?.commmentList, false)
                commentLL?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 删除评论
     */
    internal fun deleteComment(pid: String, index: Int) {
        // Nothing is removed until the user confirms; cancel just closes the dialog.
        val baseConfirmDialog = BaseConfirmDialog.newInstance("确认删除评论?", 0f, 0f, false, "确认", "")
        baseConfirmDialog.show(QieActivityManager.getInstance().fragmentActivity().supportFragmentManager, "BaseConfirmDialog")
        baseConfirmDialog.setOnConfirmDialogClickListener(object : BaseConfirmDialog.OnConfirmDialogClickListener {
            override fun onConfirmClick(view: View) {
                removeComment(pid,index)
            }

            override fun onCancelClick(view: View) {

            }
        })
    }

    //删除评论
    private fun removeComment(pid: String, index: Int) {
        // The loading view is shown first and handed to the view model with the pid and index. The
        // removeDynamicCommentResp observer dismisses it.
        mKPHUD?.show()
        mViewModel.removeDynamicComment(pid, index, mKPHUD)
    }

    //拖去房间
    private fun jumpRoom(room_id: String, showStyle: String?, from: String, position: Int) {
        ARouterNavigationManager
                .instance
                .goToPlayerActivity(
                        room_id,
                        showStyle,
                        from,
                        position
                )
    }

    // 跳转主播动态
    private fun jumpTimelineAct(uid: String) {
        // The intent is built on the current activity but started through mContext. isRecorder is
        // false, and the entry label marks the source.
        val intent1 = Intent(QieActivityManager.getInstance().currentActivity(), TimeLineActivity::class.java)
        intent1.putExtra("isRecorder", false)
        intent1.putExtra("uid", uid)
        intent1.putExtra("entry", "动态主页")
        mContext.startActivity(intent1)
    }

    //动态是否需要登陆
    internal fun jumpLogin(): Boolean {
        // The login screen opens when logged out. Login state is read again afterwards, so callers
        // get false until login has completed and only proceed on true.
        if (!UserInfoManager.instance.hasLogin()) { //需要登录
            LoginManagerActivity.jump("主播动态")
        }
        return UserInfoManager.instance.hasLogin()
    }

    //更新点赞的UI
    private fun updatePariseUI(helper: BaseViewHolder?, item: TimeLineListBean?) {
        // The icon follows isLiked (1 means liked). The click acts only when jumpLogin returns
        // true.
        val iv_like = helper?.getView<ImageView>(R.id.iv_like)
        if (item?.isLiked == 1) {
            iv_like?.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_dynamic_comment_like))
        } else {
            iv_like?.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_dynamic_comment_unlike))
        }
        iv_like?.setOnClickListener {
            if (jumpLogin()) {
                pariseClick(helper, item)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    //更新点赞数量显示
    private fun pariseClick(helper: BaseViewHolder?, item: TimeLineListBean?) {
        val iv_like = helper?.getView<ImageView>(R.id.iv_like)
        // abs(isLiked - 1) flips between 0 and 1: 1 becomes 0 and 0 becomes 1.
        item?.isLiked = Math.abs(item?.isLiked!! - 1)
        if (item?.isLiked == 1) {
            val tid = item?.tid!!
            // The view model call goes out and the local count and icon change at once, without
            // waiting for a result. "1" is sent when becoming liked and "2" when unliking.
            mViewModel.zan(item!!, tid, "1", "1")
            item?.likes = item?.likes?.plus(1)!!
            iv_like?.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_dynamic_comment_like))
            mGoodView.setImage(ContextCompat.getDrawable(mContext, R.drawable.icon_dynamic_comment_like))
            mGoodView.show(iv_like)
        } else {
            val tid = item?.tid!!
            mViewModel.zan(item!!, tid, "1", "2")
            item?.likes = item?.likes?.minus(1)!!
            iv_like?.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_dynamic_comment_unlike))
        }
        // The tracking event records the post, anchor and the new like state.
        SensorsManager.put("MomentsID", item?.tid)
                .put("anchorID", item?.uid)
                .put("nickName", item?.nickname)
                .put("Content_Type", "主播动态")
                .put("is_true", item?.isLiked == 1)
                .track("Moments_Likes")
        // The count is written as a number here, while setLikeAndComment shows the "赞" label for
        // zero.
        helper?.setText(R.id.tv_like, "${item?.likes}")
    }

    /**
     * 评论和点赞事件
     *
     */
    private fun setLikeAndComment(helper: BaseViewHolder?, item: TimeLineListBean?) {
        // Zero comments or likes show the "评论"/"赞" labels instead of the number.
        updatePariseUI(helper, item)
        if (item?.comments == 0) {
            helper?.setText(R.id.tv_comment_num, "评论")
        } else {
            helper?.setText(R.id.tv_comment_num, "${item?.comments}")
        }

        if (item?.likes == 0) {
            helper?.setText(R.id.tv_like, "赞")
        } else {
            helper?.setText(R.id.tv_like, "${item?.likes}")
        }

        // With no comments, a logged-in tap opens the edit dialog directly. Otherwise the full
        // comment dialog opens with the post serialized into its arguments.
        helper?.getView<TextView>(R.id.tv_comment_num)?.setOnClickListener {
            if (item != null && item.comments == 0) {
                if (jumpLogin()) {
                    showEditDialog(helper, item)
                }
            } else {
                val dialog = TimelineCommentDialog()
                val bundle = Bundle()
                bundle.putSerializable("comment_data", item)
                bundle.putBoolean("isAuthor", isAuthor)
                dialog.arguments = bundle
                dialog.show(QieActivityManager.getInstance().fragmentActivity().supportFragmentManager, "AnchorCenterDynamicDialogFragment")
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // The more button is registered as a child view, so its taps go to the adapter's
        // item-child click listener.
        helper?.addOnClickListener(R.id.iv_more)
    }

    //展示编辑评论的Dialog
    private fun showEditDialog(helper: BaseViewHolder, item: TimeLineListBean) {
        // The edit dialog shares the adapter's loading view.
        val dialog = DynamicCommentEditDialog()
        dialog.mKPHUD = mKPHUD
        dialog.setOnSendClickListener { content ->
            mKPHUD?.show()
            // On send, the post and holder are stored for the sendPinglunResp observer, which
            // updates this row when the response arrives.
            val tid = item.tid
            mViewModel.sendPinglun(tid, content, mKPHUD)
            operationItemData = item
            operationHelper = helper
            SensorsManager.put("MomentsID", item.tid)
                    .put("anchorID", item.uid)
                    .put("nickName", item.nickname)
                    .put("Content_Type", "主播动态")
                    .track("Moments_Comment")
        }
         dialog.show(QieActivityManager.getInstance().fragmentActivity().supportFragmentManager, "DynamicCommentEditDialog")
    }

    /**
     * 更新主播信息
     *
     */
    private fun updateAnchorInfo(helper: BaseViewHolder?, item: TimeLineListBean?) {
        // The nickname is set, and the avatar is loaded from the uid-based avatar URL with a
        // placeholder and a circle crop.
        helper?.setText(R.id.tv_nick_name, item?.nickname)
        val tv_nick_name = helper?.getView<TextView>(R.id.tv_nick_name)
        val iv_avatar = helper?.getView<RoundedImageView>(R.id.iv_avatar)
        val lav_live = helper?.getView<LottieAnimationView>(R.id.lav_live)
        // The !! requires the layout to contain iv_avatar.
        Glide.with(mContext).asBitmap().load(QieNetClient.getUserAvatar(item?.uid)).placeholder(R.drawable.avatar_place_holder).circleCrop().into(iv_avatar!!)
        // showStatus 1 darkens the avatar, shows the live animation and sends taps to the room,
        // except on one's own avatar. Otherwise the avatar opens the anchor's timeline.
        if (item != null && item.showStatus == 1) {
            //开播状态
            iv_avatar.colorFilter = PorterDuffColorFilter(0x33000000, PorterDuff.Mode.SRC_OVER)
            lav_live?.visibility = View.VISIBLE
            iv_avatar.setOnClickListener {
                if (UserInfoManager.instance.uid == item.uid) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    return@setOnClickListener
                }

                jumpRoom(item.roomId, item.showStyle.toString(), "主播动态", helper!!.adapterPosition)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        } else {
            lav_live?.visibility = View.GONE
            iv_avatar.setOnClickListener {
                jumpTimelineAct(item!!.uid)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }

        // Nickname taps open the timeline unless the post belongs to the logged-in user.
        tv_nick_name?.setOnClickListener {//跳转对应的主播动态
            if (UserInfoManager.instance.uid == item?.uid) { //如果是自己的话，就不能跳转了
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }
            jumpTimelineAct(item!!.uid)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // Publish time is shown only for mDataType 0; the time text comes from
        // DateUtils.getTimeInterval on publishTime.
        if (mDataType != 0) { //审核和拒绝的不显示发布时间
            helper?.getView<TextView>(R.id.tv_publish_time)?.visibility = View.GONE
        } else {
            helper?.getView<TextView>(R.id.tv_publish_time)?.visibility = View.VISIBLE
            helper?.setText(R.id.tv_publish_time, DateUtils.getTimeInterval("${item?.publishTime}"))
        }
    }

    /********************************************************跳转到相册部分*********************************************************************************/

    private var updateIndex: Int = 0
    /**
     * Registered on the activity when a grid image is tapped, and used when the preview transition
     * returns.
     */
    private val callback: SharedElementCallback = object : SharedElementCallback() {
        override fun onCaptureSharedElementSnapshot(
                sharedElement: View?,
                viewToGlobalMatrix: Matrix?,
                screenBounds: RectF?
        ): Parcelable {
            // The snapshot is taken with full alpha and centre-crop scaling, so it looks like the
            // grid cell it returns to.
            sharedElement?.alpha = 1f
            if (sharedElement is RoundedImageView) {
                sharedElement.scaleType = ImageView.ScaleType.CENTER_CROP
            }
            return super.onCaptureSharedElementSnapshot(sharedElement, viewToGlobalMatrix, screenBounds)
        }

        // The "share_photo" entry is replaced with the grid view at updateIndex. Any exception,
        // such as an index past the grid, is caught and printed, and the default mapping is kept.
        override fun onMapSharedElements(names: MutableList<String>?, sharedElements: MutableMap<String, View>?) {
            super.onMapSharedElements(names, sharedElements)
            Timber.d("位置" + updateIndex)
            try {
                val view = currentNineGridView?.imageViews?.get(updateIndex)
                if (view != null) {
                    sharedElements!!.put("share_photo", view)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private val itemSize: Int = screenWidth - getDp(4) * 2 - getDp(54) / 3

    /**
     * Status codes compared against playStatus strings in buildStartedMatchStatus.
     */
    private val NOT_START = "3"
    private val END = "2"
    private val ON_LIVE = "1"
    private val ON_PREPARE = "4"
}
