/*
 * Renders comment notifications as one styled line. The avatar is fetched from BASE_AVATAR_URL
 * with the author id, and push_time is formatted by DateUtils. The text is nickname + phrase +
 * message. commentType 0 picks the "replied to your comment:" phrase, and any other value picks
 * "liked your comment:". Spans then make the nickname bold and dark and give the message its own
 * color.
 */
package tv.douyu.user.adapter

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.tv.qie.lianmai.R
import com.tencent.tv.qie.util.DateUtils

import tv.douyu.control.api.APIHelper
import com.tencent.tv.qie.usercenter.notify.bean.NotifyMsgItemBean

class NotifyCommentAdapter(type: Int, layoutResId: Int, data: MutableList<NotifyMsgItemBean>) : BaseQuickAdapter<NotifyMsgItemBean, BaseViewHolder>(layoutResId, data) {
    private val commentType = type

    override fun convert(helper: BaseViewHolder?, item: NotifyMsgItemBean?) {
        bindComment(helper, item)
    }

    protected fun bindComment(holder: BaseViewHolder?, bean: NotifyMsgItemBean?) {
        holder?.getView<SimpleDraweeView>(R.id.iv_avatar)!!.setImageURI(APIHelper.BASE_AVATAR_URL + "uid=" + bean?.authorId)
        // bean!! throws if the item is null. Every later use of bean relies on this check.
        holder?.getView<TextView>(com.tencent.tv.qie.R.id.tv_time)!!.setText(DateUtils.formatTimeForNews(bean!!.push_time,false))

        var notifyText:String

        if(commentType == 0){
            notifyText = bean.authorNickname + " 回复了你的评论："+bean.message
        }else{
            notifyText = bean.authorNickname + " 赞了你的评论："+bean.message
        }

        val notifySpan = SpannableStringBuilder(notifyText as CharSequence)

        val color = mContext.getResources().getColor(com.torvevia.task.R.color.color_dark_black)
        // The span ends at nickname length + 1 so it takes in the space after it. For "Ann" it
        // covers 0..4.
        notifySpan.setSpan(ForegroundColorSpan(color), 0, bean.authorNickname.length+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val contentColor = mContext.getResources().getColor(com.torvevia.task.R.color.color_black_151515)
        // The message is the tail of the text. With "Ann", the 9-char reply phrase and message
        // "hi", the length is 3 + 9 + 2 = 14, so this span covers 12..14.
        notifySpan.setSpan(ForegroundColorSpan(contentColor), notifyText.length-bean.message.length, notifyText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        notifySpan.setSpan(StyleSpan(Typeface.BOLD),  0, bean.authorNickname.length+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        notifySpan.setSpan(StyleSpan(Typeface.NORMAL),  notifyText.length-bean.message.length, notifyText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        holder?.getView<TextView>(com.tencent.tv.qie.R.id.tv_n_content)!!.setText(notifySpan)
    }
}
