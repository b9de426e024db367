/*
 * Binds the rows of a community post detail list, where each `CommunityDetailBean` carries an
 * `itemType` from 1 to 8 that selects both its layout, registered in `init`, and its branch in
 * `convert`. Rows cover the title, the author, HTML text, an image scaled to the screen width,
 * owner actions and reply entries; types 6 and 8 only show their static layouts. Taps on child
 * views registered with `addOnClickListener` are left to the adapter's item-child click listener,
 * while avatar taps open `CommunityUserPageActivity` here. The `white` field decides whether links
 * in text rows open.
 */
package com.tencent.qie.tv.community.adapter

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.qie.tv.community.R
import com.tencent.qie.tv.community.activity.CommunityUserPageActivity
import com.tencent.qie.tv.community.bean.CommunityDetailBean
import com.tencent.qie.tv.community.util.dp2px
import com.tencent.qie.tv.community.util.getScreenWidth
import com.tencent.qie.tv.community.util.isWifiConnected
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.util.ARouterNavigationManager
import com.tencent.tv.qie.util.DateUtils

import tv.douyu.view.view.HtmlTextView

class CommunityDetailAdapter(parentData: ArrayList<CommunityDetailBean>?) :
    BaseMultiItemQuickAdapter<CommunityDetailBean, BaseViewHolder>(parentData) {

    /**
     * Read only when a link in a text row is tapped: 1 opens the link in a web page, and any other
     * value, including the default 0, ignores the tap.
     */
    var white: Int = 0

    /**
     * Each bean's `itemType` must be one of these keys, since the layout for a row is looked up by
     * it.
     */
    init {
        //标题栏
        addItemType(1, R.layout.item_community_detail_title)
        //作者
        addItemType(2, R.layout.item_community_detail_owner)
        //帖子内容_文字
        addItemType(3, R.layout.item_community_detail_text)
        //帖子内容_图片
        addItemType(4, R.layout.item_community_detail_img)
        //主播管理操作
        addItemType(5, R.layout.item_community_detail_manager_operation)
        //评论区选项头
        addItemType(6, R.layout.item_community_detail_reply_header)
        //评论内容
        addItemType(7, R.layout.item_community_detail_reply_content)
        //评论无数据空状态
        addItemType(8, R.layout.item_community_detail_reply_empty)
    }

    override fun convert(helper: BaseViewHolder, bean: CommunityDetailBean) {
        val adapterPosition = helper.adapterPosition
        when(bean.itemType){
            1 -> {
                helper.setText(R.id.tv_item_community_detail_title,bean.title)
            }
            2 -> {
                val ivAvatar = helper.getView<SimpleDraweeView>(R.id.iv_item_community_detail_owner_avatar)
                // The avatar URL is derived from the post author's id; tapping it opens that
                // author's page.
                ivAvatar.setImageURI(QieNetClient.getUserAvatar(bean.userId))
                ivAvatar.setOnClickListener { openOwnerUserPage(bean) }
                helper.setText(R.id.tv_item_community_detail_owner_nickname,bean.nickname)
                    .setText(R.id.tv_item_community_detail_owner_time,DateUtils.getTimeInterval(bean.publishTime.toString()))
                    .setVisible(R.id.iv_item_community_detail_owner_anchor_tag,bean.isAnchor == 1)
            }
            3 -> {
                val tvInfo = helper.getView<HtmlTextView>(R.id.tv_item_community_detail_text)
                tvInfo.setLinkMask(2)
                //设置自定义的背景颜色以及文字颜色
                tvInfo.setForegroundColorSpan(R.color.transparent, R.color.C4D88FE)
                tvInfo.setUnderline(false)
                // Text rows require `textContent`; a null value throws here.
                val content = bean.textContent!!
                tvInfo.setHtml(tvInfo,content,android.R.color.transparent)
                tvInfo.setOnLinkClickable(object : HtmlTextView.OnLinkClickable {
                    override fun onClick(url: String) {
                        if (white == 1) {
                            ARouterNavigationManager.getInstance().gotoWebActivity(url, false)
                        }
                    }

                })
            }
            4 -> {
                val imageInfo = bean.imageInfo
                val ivInfo = helper.getView<ImageView>(R.id.iv_item_community_detail_img)
                val ivGitTag = helper.getView<ImageView>(R.id.iv_item_community_detail_img_gift_tag)
                // Available width is the screen width minus 30dp converted to pixels.
                val screenWidth = getScreenWidth(mContext) - dp2px(mContext,30f).toInt()
                val layoutParams = helper.itemView.layoutParams
                // The cast throws if the row's layout params are not `MarginLayoutParams`.
                layoutParams as ViewGroup.MarginLayoutParams

                layoutParams.width = screenWidth
                // Height keeps the image's aspect ratio: with width 1000 and a 800x600 image, 1000
                // * (600/800) = 750. An image width of 0 makes the float ratio infinite (`toInt`
                // gives `Int.MAX_VALUE`), or NaN (`toInt` gives 0) when the height is also 0.
                layoutParams.height = (layoutParams.width * (imageInfo.height.toFloat() / imageInfo.width.toFloat())).toInt()
                helper.itemView.layoutParams = layoutParams

                val path = imageInfo.imgurl
                // Only the `"gif"` type is decoded as an animated GIF.
                if (TextUtils.equals(imageInfo.type, "gif")) {
                    if (isWifiConnected(mContext)) {
                        loadGif(ivInfo, path, ivGitTag, imageInfo.type, true)
                    } else {
                        loadGif(ivInfo, path, ivGitTag, imageInfo.type, true)
                    }
                } else {
                    // Static images never show the GIF tag, so it is hidden before loading.
                    ivGitTag.visibility = View.GONE
                    loadGif(ivInfo, path, ivGitTag, imageInfo.type, false)
                }
            }
            5 -> {
                //帖子为自己的才显示编辑和删除

                val isVisible =  bean.isOwner == 1

                helper.setVisible(R.id.tv_item_community_detail_manager_edit,isVisible)
                    .setVisible(R.id.tv_item_community_detail_manager_delete,isVisible)
                    .setVisible(R.id.view_item_community_detail_manager_divider,isVisible)
                    .addOnClickListener(R.id.tv_item_community_detail_manager_edit)
                    .addOnClickListener(R.id.tv_item_community_detail_manager_delete)
                    .addOnClickListener(R.id.tv_item_community_detail_manager_report)
            }
            7 -> {
                val replyBean = bean.replyBean
                helper.setText(R.id.tv_item_community_detail_reply_content_nickname,replyBean.nickname)
                    .setText(R.id.tv_item_community_detail_reply_content_like_count,replyBean.likeCount.toString())
                    .setText(R.id.tv_item_community_detail_reply_content,replyBean.content)
                    .setText(R.id.tv_item_community_detail_replies,String.format(this.mContext.getString(R.string.community_detail_reply_count),replyBean.replyCount))
                    .setText(R.id.tv_item_community_detail_reply_content_time, DateUtils.getTimeInterval(replyBean.publishTime.toString()))

                val ivAvatar = helper.getView<SimpleDraweeView>(R.id.iv_item_community_detail_reply_content_avatar)
                ivAvatar.setImageURI(QieNetClient.getUserAvatar(replyBean.userId))
                // Opens the reply author's page, not the post author's.
                ivAvatar.setOnClickListener { openUserPage(bean) }

                val likeResId = if(replyBean.isLiked == 1) R.drawable.icon_like_selected else R.drawable.icon_like
                helper.setImageResource(R.id.iv_item_community_detail_reply_content_like,likeResId)

                val isReplied = replyBean.replyCount > 0
                // `setGone` removes the reply count and its background from layout when there are
                // no replies, whereas `setVisible` only hides the owner tag and keeps its space.
                helper.setGone(R.id.view_item_community_detail_reply_count_bg,isReplied)
                    .setGone(R.id.tv_item_community_detail_replies,isReplied)
                    .setVisible(R.id.iv_item_community_detail_reply_content_owner_tag,bean.replyBean.isOwner == 1)
                    .addOnClickListener(R.id.iv_item_community_detail_reply_content_like)
                    .addOnClickListener(R.id.view_item_community_detail_reply_count_bg)
                    .addOnClickListener(R.id.tv_item_community_detail_reply_content_like_count)
            }
            // Types 6 and 8 need no data; their layouts are shown as inflated.
            6 -> {

            }
            8 -> {

            }
        }
    }

    /**
     * `isGif` picks GIF decoding or plain loading; both paths use the same default drawable as
     * placeholder and error image. `type` and `ivGitTag` only matter in the GIF listener.
     */
    fun loadGif(ivInfo: ImageView, path: String, ivGitTag:ImageView,type:String,isGif:Boolean) {

        if(isGif){
            Glide.with(mContext)
                .asGif()
                .load(path)
                .error(R.drawable.img_news_detail_default)
                .placeholder(R.drawable.img_news_detail_default)
                .addListener(object : RequestListener<GifDrawable> {
                    override fun onResourceReady(
                        resource: GifDrawable?,
                        model: Any?,
                        target: Target<GifDrawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean): Boolean {
                        if(TextUtils.equals(type,"gif")){
                            // The tag's state is decided when the GIF becomes ready: it is hidden
                            // on Wi-Fi and shown otherwise.
                            ivGitTag.visibility = if(isWifiConnected(mContext)) View.GONE else View.VISIBLE
                        }
                        // Returning false lets Glide put the drawable into the view itself.
                        return false
                    }
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<GifDrawable>?,
                        isFirstResource: Boolean): Boolean {
                        // Returning false lets Glide show the error drawable.
                        return false
                    }
                })
                .into(ivInfo)

        }else{
            Glide.with(mContext)
                .load(path)
                .error(R.drawable.img_news_detail_default)
                .placeholder(R.drawable.img_news_detail_default)
                .into(ivInfo)
        }
    }

    /**
     * Passes the reply author's id as `uid`.
     */
    private fun openUserPage(bean: CommunityDetailBean) {
        //打开用户主页
        mContext.startActivity(
            Intent(mContext,CommunityUserPageActivity::class.java)
                .putExtra("uid",bean.replyBean.userId)
        )
    }

    /**
     * Passes the post author's id as `uid`, under the same key the user page reads for replies.
     */
    private fun openOwnerUserPage(bean: CommunityDetailBean) {
        //打开用户主页
        mContext.startActivity(
            Intent(mContext,CommunityUserPageActivity::class.java)
                .putExtra("uid",bean.userId)
        )
    }
}
