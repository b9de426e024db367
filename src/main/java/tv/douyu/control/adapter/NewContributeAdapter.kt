/*
 * Renders a user's contribution page as a two-type list: one header row with the uploader's
 * avatar, nickname, play and fan totals and a follow button, then video rows with preview, title,
 * duration, comment and view counts and publish time. The base adapter inflates the layout
 * registered for each item's type, and convert hands every row to convertItem, which casts the
 * payload by that type. Follow and video clicks go to one listener set through
 * setOnFollowClickListener; until it is set, clicks do nothing.
 */
package tv.douyu.control.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.tv.qie.R
import com.tencent.tv.qie.util.DateUtils
import com.tencent.tv.qie.util.NumberUtils
import tv.douyu.control.adapter.home.reco.BaseMultiItem
import tv.douyu.model.bean.VideoContributeUserBean
import tv.douyu.model.bean.VideoDontributeChildBean

/**
 * Type codes registered in init; an item whose itemType is neither gets no binding in convertItem.
 */
const val TYPE_CONTRIBUTE_USER = 0
const val TYPE_CONTRIBUTE_VIDEO = 1

class NewContributeAdapter : BaseMultiItemQuickAdapter<BaseMultiItem<Any>, BaseViewHolder>(null) {
    /**
     * Callbacks for the host; onVideoClick receives the row's index in the adapter data at click
     * time and the video's id.
     */
    interface ItemClickListener{
        fun onFollowClick()
        fun onVideoClick(pos: Int, videoId: String)
    }
    private var mItemClickListener: ItemClickListener? = null
    init {
        addItemType(TYPE_CONTRIBUTE_USER, R.layout.item_contribute_user_info)
        addItemType(TYPE_CONTRIBUTE_VIDEO, R.layout.item_dynamic_video)
    }

    override fun convert(helper: BaseViewHolder?, item: BaseMultiItem<Any>?) {
        convertItem(helper, item)
    }
    fun setOnFollowClickListener(followClickListener: ItemClickListener){
        this.mItemClickListener = followClickListener
    }

    protected fun convertItem(helper: BaseViewHolder?, item: BaseMultiItem<Any>?) {
        // This is null when item is null, so neither branch runs and the !! below never sees a
        // null item.
        val itemViewType = item?.itemType
        if (itemViewType == TYPE_CONTRIBUTE_USER) {
            val videoContributeUserBean = item!!.data() as VideoContributeUserBean
            helper?.getView<SimpleDraweeView>(com.tencent.tv.qie.lianmai.R.id.iv_avatar)?.setImageURI(videoContributeUserBean.userPic)
            helper?.setText(R.id.tv_nick_name, videoContributeUserBean.nickName)
            helper?.setText(R.id.tv_play_and_funs, "总播放量:"+ NumberUtils.formatLargeNum(videoContributeUserBean.allClickNum.toString()) +"  粉丝:"+NumberUtils.formatLargeNum(videoContributeUserBean.followNum.toString()))
            helper?.getView<LinearLayout>(R.id.ll_follow_user)?.setOnClickListener (object : View.OnClickListener {
                override fun onClick(v: View?) {
                    mItemClickListener?.onFollowClick()
                }
            })
            // Only 1 counts as followed; any other value shows the follow prompt. Both branches
            // set background, text colour and label, so a recycled row never keeps the other
            // state.
            if(videoContributeUserBean.isFollow == 1){
                helper?.getView<LinearLayout>(R.id.ll_follow_user)?.background = mContext.resources.getDrawable(tv.douyu.base.R.drawable.bg_gray)
                helper?.getView<TextView>(R.id.btn_follow_icon)?.setTextColor(mContext.resources.getColor(com.torvevia.task.R.color.color_white))
                helper?.getView<TextView>(R.id.btn_follow_icon)?.setText("已关注")
            }else{
                helper?.getView<LinearLayout>(R.id.ll_follow_user)?.background = mContext.resources.getDrawable(R.drawable.follow_btn_bg)
                helper?.getView<TextView>(R.id.btn_follow_icon)?.setTextColor(mContext.resources.getColor(com.torvevia.task.R.color.color_dark_black))
                helper?.getView<TextView>(R.id.btn_follow_icon)?.setText("+关注")
            }
        } else if (itemViewType == TYPE_CONTRIBUTE_VIDEO) {
            val video = item!!.data() as VideoDontributeChildBean
            // Set on every bind because the video layout is shared and views are recycled.
            helper?.getView<LinearLayout>(R.id.ll_anchor)?.visibility = View.GONE
            helper?.getView<TextView>(R.id.tv_publish_time)?.visibility = View.VISIBLE
            helper?.setText(R.id.tv_video_name, video.title)
            helper?.setText(R.id.tv_duration, video.videoFormatTime)
            helper?.getView<SimpleDraweeView>(R.id.iv_preview)?.setImageURI(video.videoIcon)

            // A string comparison, so only exactly "0" shows the plain "评论" label instead of a
            // count.
            if ("0" == video.reviewNum) {
                helper?.setText(R.id.tv_comment_num, "评论")
            } else {
                helper?.setText(R.id.tv_comment_num, NumberUtils.formatLargeNum(video.reviewNum))
            }
            helper?.setText(R.id.tv_watch_num, NumberUtils.formatLargeNum(video.clickNum))
            helper?.setText(R.id.tv_publish_time, DateUtils.getTimeDescribe(video.createTime) + "发布")
            helper?.itemView?.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    // indexOf runs at click time, so the index follows later list changes; it
                    // gives the first equal item, or -1 if the item is no longer in the data.
                    mItemClickListener?.onVideoClick(data.indexOf(item), video.id)
                }
            })
        }
    }
}
