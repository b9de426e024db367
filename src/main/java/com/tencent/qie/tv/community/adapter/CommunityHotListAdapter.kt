/*
 * Binds community feed posts to list rows, picking a layout from each post's itemType. convert
 * dispatches on that type: types 0 through 3 share the header and bottom-bar helpers, type 2 then
 * sizes and fills the picture grid, and type 3 fills the video cover. Type 4 instead renders four
 * of today's hot titles as links. Every helper rewrites the views it touches on each bind, because
 * holders are recycled between posts.
 */
package com.tencent.qie.tv.community.adapter

import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.qie.tv.community.R
import com.tencent.qie.tv.community.activity.CommunityDetailActivity
import com.tencent.qie.tv.community.activity.CommunityUserPageActivity
import com.tencent.qie.tv.community.bean.CommunityHotBean
import com.tencent.qie.tv.community.view.CommunityPicView
import com.tencent.tv.qie.base.SoraActivity
import com.tencent.tv.qie.dynamic.utils.Utils
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.util.DateUtils
import com.tencent.tv.qie.util.NumberUtils
import com.tencent.tv.qie.util.ScreenUtil
import com.tencent.tv.qie.util.getDp
import com.tencent.tv.qie.util.loadImage
import com.tencent.tv.qie.util.setDrawableLeft
import tv.douyu.view.view.roundedimageview.RoundedImageView

/**
 * The list is handed straight to the base adapter, which reads each bean's itemType to choose the
 * layout registered below.
 */
class CommunityHotListAdapter(data: MutableList<CommunityHotBean>) :
    BaseMultiItemQuickAdapter<CommunityHotBean, BaseViewHolder>(data) {
    
    /**
     * Types 0 and 1 share the word-only layout and are bound identically in convert; an itemType
     * with no registration here has no layout.
     */
    init {
        addItemType(0, R.layout.item_community_word)
        addItemType(1, R.layout.item_community_word)
        addItemType(2, R.layout.item_community_word_and_pic)
        addItemType(3, R.layout.item_community_video)
        addItemType(4, R.layout.item_community_hot)
    }
    
    /**
     * Sizes the three picture views before any image is set. Squares are a third of the screen
     * minus 60dp; for example, a 1080px screen at density 3 gives (1080 - 180) / 3 = 300px. When
     * white is 1, the first picture widens to the screen minus 42dp at 16:9, giving 954px wide and
     * 954 * 9 / 16 = 536px tall after integer division.
     */
    private fun invalidatePic(pic1: CommunityPicView, pic2: CommunityPicView, pic3: CommunityPicView, item: CommunityHotBean) {
        val picWidth = (ScreenUtil.getScreenWidth() - 60.getDp()) / 3
        
        val p1 = pic1.layoutParams as ConstraintLayout.LayoutParams
        val p2 = pic2.layoutParams as ConstraintLayout.LayoutParams
        val p3 = pic3.layoutParams as ConstraintLayout.LayoutParams
        
        if (item.white == 1) {
            p1.width = ScreenUtil.getScreenWidth() - Utils.dp2px(42f)
            p1.height = p1.width * 9 / 16
        } else {
            p1.width = picWidth
            p1.height = picWidth
        }
        p2.width = picWidth
        p2.height = picWidth
        p3.width = picWidth
        p3.height = picWidth
        
        // The params are assigned back so each view is told to lay out again with the new size.
        pic1.layoutParams = p1
        pic2.layoutParams = p2
        pic3.layoutParams = p3
    }
    
    /**
     * Fills the row's footer: the highlighted comment, zone name, reply and like counts, and the
     * like icon.
     */
    private fun setBottomInfo(holder: BaseViewHolder, item: CommunityHotBean) {
        val llShenPing = holder.getView<LinearLayout>(R.id.ll_shenping)
        // The comment block shows only when the comment exists and both its nickname and content
        // are non-null, matching the guard below.
        llShenPing.visibility =
            (if (item.godComment == null || item.godComment!!.nickname == null || item.godComment!!.content == null) View.GONE else View.VISIBLE)
        item.godComment?.let { shenping ->
            if (shenping.nickname != null && shenping.content != null) {
                val shenpingV = holder.getView<AppCompatTextView>(R.id.tv_shenping)
                val sb = SpannableStringBuilder(shenping.nickname + ":" + shenping.content)
                // The span runs to nickname length + 1, an exclusive end, so the colon is coloured
                // as well; nickname "abc" colours indices 0 to 3, i.e. "abc:".
                sb.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            mContext,
                            R.color.color_text_gray_02
                        )
                    ), 0, shenping.nickname.length + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                shenpingV.text = sb
            }
        }
        
        holder.setText(R.id.tv_huati, item.zoneName)
        
        // Both counts go through NumberUtils.dw before display.
        holder.setText(R.id.tv_comment, NumberUtils.dw(item.replyCount))
        holder.setText(R.id.tv_zan, NumberUtils.dw(item.likeCount))
        
        // Both branches set an icon, so a recycled row never keeps the previous post's like state;
        // only the value 1 counts as liked.
        if (item.isLiked == 1) {
            holder.getView<TextView>(R.id.tv_zan).setDrawableLeft(R.drawable.icon_community_zan)
        } else {
            holder.getView<TextView>(R.id.tv_zan)
                .setDrawableLeft(R.drawable.icon_community_no_zan)
        }
    }
    
    /**
     * Fills the author line and post title shared by the text, picture and video rows.
     */
    private fun setHeaderInfo(holder: BaseViewHolder, item: CommunityHotBean) {
        val avatar = holder.getView<ImageView>(R.id.iv_avatar)
        avatar.loadImage(QieNetClient.getUserAvatar(item.userId))
        // The listener is replaced on each bind, so the captured item is always the post currently
        // shown; tapping opens that author's page with the id under "uid".
        holder.getView<RoundedImageView>(R.id.iv_avatar).setOnClickListener { view ->
            val intent = Intent(mContext, CommunityUserPageActivity::class.java)
            intent.putExtra("uid", item.userId)
            mContext.startActivity(intent)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        holder.getView<AppCompatTextView>(R.id.tv_nickname).text = item.nickname
        val isAnchor = holder.getView<AppCompatImageView>(R.id.iv_anchor_flag)
        isAnchor.visibility = if (item.isAnchor == 1) View.VISIBLE else View.GONE
        // publishTime is turned into a string and passed to DateUtils.getTimeInterval, whose
        // result is shown as is.
        val time = DateUtils.getTimeInterval(item.publishTime.toString())
        holder.setText(R.id.tv_date, time)
        
        holder.setText(R.id.tv_content, item.title)
    }
    
    /**
     * Shows up to three images from item.images and hides the unused views; it relies on
     * invalidatePic having sized them first.
     */
    private fun setPicInfo(
        pic1: CommunityPicView,
        pic2: CommunityPicView,
        pic3: CommunityPicView,
        item: CommunityHotBean,
    ) {
        // All three views are hidden first, so a recycled row that showed more images does not
        // keep the extras.
        pic1.visibility = View.GONE
        pic2.visibility = View.GONE
        pic3.visibility = View.GONE
        
        when (item.images.size) {
            1 -> {
                pic1.visibility = View.VISIBLE
                val url0 = item.images[0]
                // A single image passes 0 as the second argument, while the two-image case relies
                // on the view's default for it.
                pic1.setImageUri(url0, 0)
            }
            2 -> {
                pic1.visibility = View.VISIBLE
                val url0 = item.images[0]
                pic1.setImageUri(url0)
                pic2.visibility = View.VISIBLE
                val url1 = item.images[1]
                pic2.setImageUri(url1)
            }
            // This branch only repeats the hiding already done above.
            0 -> {
                pic1.visibility = View.GONE
                pic2.visibility = View.GONE
                pic3.visibility = View.GONE
            }
            // three or more images: the third view shows the total count
            else -> {
                // Images after the third are not shown; for 5 images, views 1 to 3 get indices 0
                // to 2 and the third view receives 5.
                pic1.visibility = View.VISIBLE
                val url0 = item.images[0]
                pic1.setImageUri(url0)
                pic2.visibility = View.VISIBLE
                val url1 = item.images[1]
                pic2.setImageUri(url1)
                pic3.visibility = View.VISIBLE
                val url2 = item.images[2]
                pic3.setImageUri(url2, item.images.size)
            }
        }
    }
    
    /**
     * Called by the base adapter for each visible row; an itemType outside 0 to 4 leaves the row
     * unbound.
     */
    override fun convert(holder: BaseViewHolder, item: CommunityHotBean) {
        when (item.itemType) {
            4 -> {
                // With fewer than four hot entries, none of the four text views or their listeners
                // is touched on this bind.
                if (item.todayHot.size >= 4) {
                    // Slots 2 and 3 show entries 2 and 1; each listener below uses the same index
                    // as its slot's text, so a tap opens the title that is displayed.
                    holder.setText(R.id.tv_hot_1, item.todayHot[0].title)
                    holder.setText(R.id.tv_hot_2, item.todayHot[2].title)
                    holder.setText(R.id.tv_hot_3, item.todayHot[1].title)
                    holder.setText(R.id.tv_hot_4, item.todayHot[3].title)
                    
                    // The cast throws ClassCastException if the adapter's context is not a
                    // SoraActivity.
                    holder.getView<TextView>(R.id.tv_hot_1).setOnClickListener { view ->
                        CommunityDetailActivity.gotoDetail(
                            mContext as SoraActivity,
                            item.todayHot[0].postId,
                            item.todayHot[0].type
                        )
                        SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    }
                    holder.getView<TextView>(R.id.tv_hot_2).setOnClickListener { view ->
                        CommunityDetailActivity.gotoDetail(
                            mContext as SoraActivity,
                            item.todayHot[2].postId,
                            item.todayHot[2].type
                        )
                        SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    }
                    holder.getView<TextView>(R.id.tv_hot_3).setOnClickListener { view ->
                        CommunityDetailActivity.gotoDetail(
                            mContext as SoraActivity,
                            item.todayHot[1].postId,
                            item.todayHot[1].type
                        )
                        SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    }
                    holder.getView<TextView>(R.id.tv_hot_4).setOnClickListener { view ->
                        CommunityDetailActivity.gotoDetail(
                            mContext as SoraActivity,
                            item.todayHot[3].postId,
                            item.todayHot[3].type
                        )
                        SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    }
                }
            }
            0, 1 -> {
                setHeaderInfo(holder, item)
                setBottomInfo(holder, item)
            }
            // Sizing runs before the images are set, so each picture loads into a view that
            // already has its final dimensions.
            2 -> {
                setHeaderInfo(holder, item)
                setBottomInfo(holder, item)
                
                val pic1 = holder.getView<CommunityPicView>(R.id.view_pic1)
                val pic2 = holder.getView<CommunityPicView>(R.id.view_pic2)
                val pic3 = holder.getView<CommunityPicView>(R.id.view_pic3)
                
                invalidatePic(pic1, pic2, pic3, item)
                setPicInfo(pic1, pic2, pic3, item)
            }
            3 -> {
                setHeaderInfo(holder, item)
                setBottomInfo(holder, item)
                
                // When videoInfo is null, the cover and play time are left as they were for this
                // holder.
                item.videoInfo?.let {
                    val iv = holder.getView<RoundedImageView>(R.id.iv_pic)
                    if (null != iv) {
                        // The cover is tinted by drawing the given ARGB colour over it with
                        // SRC_OVER before the image is loaded.
                        iv.setColorFilter(PorterDuffColorFilter(0x33000000, PorterDuff.Mode.SRC_OVER))
                    }
                    iv.loadImage(it.imgUrl)
                    holder.setText(R.id.tv_video, it.playTime)
                }
            }
        }
    }
}
