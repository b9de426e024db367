/*
 * Binds a grid of rating entries in two kinds of cell: type 1 is a guest card with avatar, name,
 * score, rank icon and markers, and type 2 is a full-width row in a ranked score list. For each
 * cell, convert first works out the size and margins from the entry count, the cell's layout
 * position, the items per row and the shared pingFenSocBean's grade_status, and writes them to the
 * item view. It then fills in the texts, colours and images. Binding does nothing until
 * pingFenSocBean is set, and the RecyclerView must use a GridLayoutManager.
 */
package com.tencent.tv.qie.pingfen.adapter

import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.pingfen.R
import com.tencent.tv.qie.pingfen.bean.PingFenMultipleItem
import com.tencent.tv.qie.pingfen.formatScore
import com.tencent.tv.qie.pingfen.updateLayoutParams
import com.tencent.tv.qie.qiedanmu.data.rec.PingFenSocBean
import com.tencent.tv.qie.util.ScreenUtil
import com.tencent.tv.qie.util.Util
import tv.douyu.user.manager.UserInfoManager

class PingFenMultipleItemAdapter(data: List<PingFenMultipleItem>) : BaseMultiItemQuickAdapter<PingFenMultipleItem, BaseViewHolder>(data) {
    /**
     * Shared state for every cell. While it is null, convert binds nothing. When grade_status is
     * 3, cards show their real score in yellow and the rank icons appear; other statuses show "-"
     * in gray.
     */
    var pingFenSocBean: PingFenSocBean? = null

    init {
        // The item's itemType picks the layout: 1 is the card layout and 2 is the score-row
        // layout.
        addItemType(1, R.layout.pingfen_item_info)
        addItemType(2, R.layout.pingfen_item_score)
    }

    override fun convert(helper: BaseViewHolder, item: PingFenMultipleItem?) {
        if (item == null || pingFenSocBean == null) return
        /**
         * 设置大小和间隔
         */
        val itemView = helper.itemView
        // Assumes the item view's layout params support margins; the width, height and margins
        // below are written back into this same object.
        val layoutParams = itemView.layoutParams as ViewGroup.MarginLayoutParams
        var width: Float = 0f
        var height: Float = 0f
        var topMargin: Float = 0f
        var marginBottom: Float = 0f
        var marginStart: Float = 0f
        val layoutManager = recyclerView.layoutManager as GridLayoutManager
        // Items per row, not raw spans. For example, 6 spans with an item spanSize of 2 gives 3
        // per row. The item's spanSize must not be zero.
        val spanCount = layoutManager.spanCount / item.spanSize
        val layoutPosition = helper.layoutPosition
        // The default is a 9dp gap for cells past the first row; the branches below may overwrite
        // it.
        if (layoutPosition >= spanCount) {
            topMargin = Util.dp2px(9f)
        }
        when (data.size) {
            1 -> {  //只有一名嘉宾
                topMargin = Util.dp2px(31.5f)
                width = Util.dp2px(170f)
                height = Util.dp2px(204f)
                // Centres the card in its cell. For example, a 1080px screen with a 510px card and
                // 1 per row gives (1080 - 510) / 1 / 2 = 285px on the left.
                marginStart = (ScreenUtil.getScreenWidth() - spanCount * width) / spanCount / 2
                updateAvatarNameSize(helper, 80f, 80f, 18f, 16f, 19f)
            }
            2 -> {  //两名嘉宾
                topMargin = Util.dp2px(43f)
                width = Util.dp2px(150f)
                height = Util.dp2px(180f)
                // The first column takes defaultStart - 5dp and the second takes 5dp. With 2 per
                // row this leaves a 10dp gap between the cards and equal outer margins of
                // defaultStart - 5dp.
                val defaultStart = (ScreenUtil.getScreenWidth() - spanCount * width) / spanCount
                marginStart = if (layoutPosition % spanCount == 0) {
                    defaultStart - Util.dp2px(5f)
                } else {
                    Util.dp2px(5f)
                }
                updateAvatarNameSize(helper, 72f, 72f, 12f, 15f, 17f)
            }
            3 -> {  //三名嘉宾
                width = Util.dp2px(130f)
                height = Util.dp2px(162.5f)
                val defaultStart = (ScreenUtil.getScreenWidth() - spanCount * width) / spanCount
                // With three guests, position 0 is centred in its own row using half of
                // defaultStart. Positions 1 and 2 pair up like the two-guest case, with a 9dp gap.
                when (layoutPosition) {
                    0 -> {  //第一排的嘉宾1个，位于中间
                        topMargin = 0f
                        marginStart = defaultStart / 2
                    }
                    1 -> {  //第二排开头嘉宾
                        topMargin = Util.dp2px(9f)
                        marginStart = defaultStart - Util.dp2px(4.5f)
                    }
                    else -> {
                        topMargin = Util.dp2px(9f)
                        marginStart = Util.dp2px(4.5f)
                    }
                }
                if (layoutPosition > 0) marginBottom = Util.dp2px(50f)
                updateAvatarNameSize(helper, 63f, 63f, 12f, 14f, 16f)
            }
            else -> {
                // Four entries are laid out as a 2x2 grid only before grade_status 3. With status
                // 3, or with five or more entries, the cell's itemType picks the layout instead.
                if (data.size == 4 && pingFenSocBean!!.grade_status != 3) {
                    //四名嘉宾，每行两个
                    width = Util.dp2px(130f)
                    height = Util.dp2px(162.5f)
                    val defaultStart = (ScreenUtil.getScreenWidth() - spanCount * width) / spanCount
                    marginStart = defaultStart - Util.dp2px(4.5f)
                    if (layoutPosition % spanCount != 0) {
                        marginStart = Util.dp2px(4.5f)
                    }
                    if (layoutPosition > 1) marginBottom = Util.dp2px(50f)
                    updateAvatarNameSize(helper, 63f, 63f, 12f, 14f, 16f)
                } else if (item.itemType == 1) {
                    width = Util.dp2px(114f)
                    height = Util.dp2px(150f)
                    marginStart = (ScreenUtil.getScreenWidth() - spanCount * width) / spanCount / 2
                    // Marks the last, partly filled row. For example, with 5 entries and 3 per
                    // row, 5 - 5 % 3 = 3, so positions 3 and 4 get 50dp. With 6 entries the limit
                    // is 6, so no cell gets the margin.
                    if (layoutPosition >= data.size - data.size % spanCount) {
                        marginBottom = Util.dp2px(50f)
                    }
                    updateAvatarNameSize(helper, 55f, 55f, 12f, 13f, 15f)
                } else if (item.itemType == 2) {
                    //评分列表，占据一整行
                    topMargin = if (layoutPosition == 3) Util.dp2px(13f) else 0f
                    // A score row fills the screen width. The row at layout position 3 gets a 13dp
                    // top gap, and the final entry gets 70dp below it.
                    width = ScreenUtil.getScreenWidth().toFloat()
                    height = Util.dp2px(63f)
                    if (layoutPosition == data.size - 1) marginBottom = Util.dp2px(70f)
                }
            }
        }
        // The float pixel values are cut down to whole pixels here.
        layoutParams.width = width.toInt()
        layoutParams.height = height.toInt()
        layoutParams.leftMargin = marginStart.toInt()
        layoutParams.topMargin = topMargin.toInt()
        layoutParams.bottomMargin = marginBottom.toInt()
        // Setting the params back on the view makes the new size and margins take effect.
        helper.itemView.layoutParams = layoutParams

        /**
         * 设置item展示信息
         */
        val pingFenBean = item.pingFenBean
        // Cards read their data by bindPosition rather than from the item passed in.
        var bindPosition = 0
        val gradeStatus = pingFenSocBean!!.grade_status
        if (item.itemType == 1) {
            // After grading with more than three entries, positions 0 and 1 swap their data. The
            // cell at position 0 then shows data[1] and the second-place icon, while position 1
            // shows data[0] and the first-place icon. All other positions show their own entry.
            if (gradeStatus == 3 && data.size > 3 && layoutPosition < 2) {
                when (layoutPosition) {
                    0 -> bindPosition = 1
                    1 -> bindPosition = 0
                }
            } else {
                bindPosition = layoutPosition
            }
            val userPingFenBean = data[bindPosition].pingFenBean
            // Builds the formatted score first. The lines below may replace it with "-" before
            // grading, or with the abstain text, which wins over both.
            var textScore = String.format(SoraApplication.getInstance().applicationContext.getString(R.string.pingfen_score), (userPingFenBean?.score).formatScore())
            val graySystemColor = ContextCompat.getColor(helper.itemView.context, R.color.pingfen_gray_cacaca)
            val yellowSystemColor = ContextCompat.getColor(helper.itemView.context, R.color.pingfen_orange_ffb500)

            helper.setText(R.id.tv_ping_fen_item_info_name, userPingFenBean?.nickname)
            if (gradeStatus != 3) textScore = "-"
            if (userPingFenBean != null && userPingFenBean.abstain_mark == 1) {
                textScore = SoraApplication.getInstance().applicationContext.getString(R.string.pingfen_abstain_mark)
            }
            helper.setText(R.id.tv_ping_fen_item_info_score, textScore).setTextColor(R.id.tv_ping_fen_item_info_score, if (gradeStatus == 3) yellowSystemColor else graySystemColor)
            // Rank icons appear only after grading and only when there is more than one entry.
            helper.setVisible(R.id.iv_ping_fen_item_info_ranking, if (gradeStatus == 3 && data.size > 1) true else false)

            // The icon follows bindPosition, so every position from 2 up uses the third-place
            // icon.
            val rankingDrawable = when (bindPosition) {
                0 -> R.drawable.pingfen_icon_ranking_first
                1 -> R.drawable.pingfen_icon_ranking_second
                else -> R.drawable.pingfen_icon_ranking_third
            }
            helper.getView<ImageView>(R.id.iv_ping_fen_item_info_ranking).setImageResource(rankingDrawable!!)
            helper.getView<SimpleDraweeView>(R.id.sdv_ping_fen_item_info_avatar).setImageURI(QieNetClient.getUserAvatar(userPingFenBean?.player_uid))
            //在当前用户自己对应的嘉宾位置显示（我）
            val isMyself = pingFenSocBean!!.user_ident == 1 &&
                    data.size > 1 && TextUtils.equals(userPingFenBean?.player_uid, UserInfoManager.instance.uid) &&
                    (pingFenSocBean!!.grade_status != 3 || data.size <= 3)
            // The "me" marker needs all of these: user_ident 1, more than one entry, this card's
            // player_uid equal to the signed-in uid, and either grading not finished or at most
            // three entries.
            helper.setVisible(R.id.iv_ping_fen_item_info_myself, isMyself)

            //我的评分，身份为评委且评分未结束时展示
            helper.setVisible(R.id.tv_ping_fen_info_score, pingFenSocBean!!.isReferee && pingFenSocBean!!.grade_status != 3)
            // The referee's own score shows only before grade_status 3. Its text and colour are
            // reset on every bind because view holders are reused.
            helper.setTextColor(R.id.tv_ping_fen_info_score, ContextCompat.getColor(SoraApplication.getInstance().applicationContext, R.color.pingfen_gray_cacaca))
            // A score of -1f leaves this text empty.
            helper.setText(R.id.tv_ping_fen_info_score, "")
            // A score of -1f leaves the text empty. Any other score is shown in gray while
            // grade_status is 2, and in the darker colour otherwise.
            if (userPingFenBean!!.score != -1f) {
                helper.setText(R.id.tv_ping_fen_info_score, userPingFenBean.score.formatScore())
                if (pingFenSocBean != null && pingFenSocBean!!.grade_status == 2) {
                    helper.setTextColor(R.id.tv_ping_fen_info_score, ContextCompat.getColor(SoraApplication.getInstance().applicationContext, R.color.pingfen_gray_cacaca))
                } else {
                    helper.setTextColor(R.id.tv_ping_fen_info_score, ContextCompat.getColor(SoraApplication.getInstance().applicationContext, R.color.pingfen_gray_333333))
                }
            }
        } else if (item.itemType == 2) {
            // Unlike cards, a score row uses its own item's pingFenBean, and an abstain mark
            // replaces the formatted score.
            var textScore = String.format(SoraApplication.getInstance().applicationContext.getString(R.string.pingfen_score), (pingFenBean?.score).formatScore())
            if (pingFenBean != null && pingFenBean.abstain_mark == 1) {
                textScore = SoraApplication.getInstance().applicationContext.getString(R.string.pingfen_abstain_mark)
            }
            // The rank number is layoutPosition + 1; for example, position 3 shows "4".
            helper.setText(R.id.tv_ping_fen_ranking, (layoutPosition + 1).toString()).setText(R.id.tv_ping_fen_name, pingFenBean?.nickname).setText(R.id.tv_ping_fen_score, textScore).setTextColor(R.id.tv_ping_fen_ranking, ContextCompat.getColor(SoraApplication.getInstance().applicationContext, R.color.pingfen_gray_cccccc)).setTextColor(R.id.tv_ping_fen_name, Color.BLACK).setTextColor(R.id.tv_ping_fen_score, Color.BLACK)
            helper.itemView.setBackgroundColor(ContextCompat.getColor(SoraApplication.getInstance().applicationContext, R.color.pingfen_gray_fafafa))
            helper.getView<SimpleDraweeView>(R.id.sdv_ping_fen_avatar).setImageURI(QieNetClient.getUserAvatar(pingFenBean?.player_uid))
        }
    }

    /**
     * Scales the avatar and the name and score text of a card for the current guest count. Only
     * the type-1 branches call it. Text sizes are in sp, and the name's top margin is passed to
     * updateLayoutParams.
     */
    private fun updateAvatarNameSize(helper: BaseViewHolder, avatarWidth: Float, avatarHeight: Float, nameMarginTop: Float,
                                     nameSize: Float, scoreSize: Float) {
        helper.getView<View>(R.id.sdv_ping_fen_item_info_avatar).updateLayoutParams(avatarWidth, avatarHeight, 0f, 0f, 0f, 0f, true, true)
        helper.getView<View>(R.id.tv_ping_fen_item_info_name).updateLayoutParams(0f, 0f, 0f, nameMarginTop)
        helper.getView<TextView>(R.id.tv_ping_fen_item_info_name).setTextSize(TypedValue.COMPLEX_UNIT_SP, nameSize)
        helper.getView<TextView>(R.id.tv_ping_fen_item_info_score).setTextSize(TypedValue.COMPLEX_UNIT_SP, scoreSize)
    }
}
