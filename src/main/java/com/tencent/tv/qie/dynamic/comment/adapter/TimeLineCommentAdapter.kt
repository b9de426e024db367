/*
 * Turns a flat list of comment-thread rows into RecyclerView items. The row types are parent
 * comments, replies, a "view all replies" row and an action row with like, time and more buttons,
 * registered as item types 0 to 3. convert does each row's bind work by type: it builds nickname
 * text with an author badge or a fan card image that loads in the background, and wires clicks to
 * the companion helpers. Those helpers open bottom menus, toggle likes or start reply loading
 * through OnLoadMore, and call a DynamicViewModel scoped to the current activity. A delete goes
 * through a confirm dialog to the view model; its removal result, observed once the adapter is
 * attached, removes rows from data and refreshes the whole list.
 */
package com.tencent.tv.qie.dynamic.comment.adapter

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pnikosis.materialishprogress.ProgressWheel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.dynamic.DynamicViewModel
import com.tencent.tv.qie.dynamic.R
import com.tencent.tv.qie.dynamic.bean.DynamicCommentBean
import com.tencent.tv.qie.dynamic.comment.TimelineCommentDialogKt.isLoadingReply
import com.tencent.tv.qie.dynamic.comment.bean.DynamicCommentHandleBean
import com.tencent.tv.qie.dynamic.comment.bean.DynamicLookAllBean
import com.tencent.tv.qie.dynamic.comment.bean.DynamicReplyBean
import com.tencent.tv.qie.dynamic.span.TextClickSpan
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.qiedanmu.style.FanCardDanmu
import com.tencent.tv.qie.qiedanmu.style.FanCardSpan
import com.tencent.tv.qie.util.DateUtils
import com.tencent.tv.qie.util.QieActivityManager
import com.tencent.tv.qie.util.Util
import com.tencent.tv.qie.util.ViewModelProviders
import com.wx.goodview.GoodView
import tv.douyu.base.BaseConfirmDialog
import tv.douyu.base.util.QieCustomLoaingView
import tv.douyu.base.util.ToastUtils
import tv.douyu.control.adapter.home.reco.BaseMultiItem
import tv.douyu.login.activity.LoginManagerActivity
import tv.douyu.user.manager.UserInfoManager
import tv.douyu.view.dialog.QieBottomToolsDialog

/**
 * 动态内评论adapter
 **/
class TimeLineCommentAdapter :
    BaseMultiItemQuickAdapter<BaseMultiItem<Any>, BaseViewHolder>(null) {

    /**
     * Helpers take the adapter as a parameter so click lambdas built in convert can reach its
     * state (view model, like animation, isAnchor, load callback) without capturing anything else.
     */
    companion object {
        /**
         * Resolves the view model from whatever activity is current at first use and casts it to
         * FragmentActivity, so the adapter shares one DynamicViewModel with other code in that
         * activity.
         */
        private fun obtainViewModel(): DynamicViewModel {
            val activity: Activity = QieActivityManager.getInstance().currentActivity()
            return ViewModelProviders.of(activity as FragmentActivity).get(DynamicViewModel::class.java)
        }

        /**
         * Applies a removal response by treating result.data as a list position, the same index
         * removeComment hands to the view model. Failed results and positions at or past the list
         * end are ignored.
         */
        private fun handleRemoveResult(adapter: TimeLineCommentAdapter, result: QieResult<*>) {
            if (result.isOK) {
                if ((result.data as Int) < adapter.data.size) {
                    val index = result.data as Int
                    // An action row (type 3) stands for a whole thread, so the code removes every
                    // row from the parent comment up to the next parent. Example: types
                    // [0,1,1,2,3,0] with index 4 walks start back to 0 and end forward to 5,
                    // clearing rows 0 to 4. Any other type removes only that row.
                    if (adapter.data[index].itemType == 3) {
                        var start = index
                        while (start > 0 && adapter.data[start].itemType != 0) start--
                        var end = index + 1
                        while (end < adapter.data.size && adapter.data[end].itemType != 0) end++
                        adapter.data.subList(start, end).clear()
                    } else {
                        adapter.data.removeAt(index)
                    }
                    // A full refresh is used because one removal may drop several rows at once.
                    adapter.notifyDataSetChanged()
                }
            }
        }

        /**
         * Builds the menu for a reply row. The delete entry is offered only when isAnchor is true;
         * everyone else sees only the report entry.
         */
        private fun showReplyMenu(adapter:TimeLineCommentAdapter, bean: DynamicReplyBean, holder: BaseViewHolder,view:View) {
            val bottomToolsDialog = QieBottomToolsDialog()
            val bundle = Bundle()
            val functionList = ArrayList<String>()
            if (adapter.isAnchor) {
                functionList.add("举报")
                functionList.add("删除")
            } else {
                functionList.add("举报")
            }
            bundle.putStringArrayList("functions_list", functionList)
            bottomToolsDialog.arguments = bundle
            bottomToolsDialog.show(
                (QieActivityManager.getInstance().currentActivity() as FragmentActivity).supportFragmentManager,
                "BottomToolsDialog"
            )
            // The listener is attached after show, so it is read when an entry is tapped, not
            // while the dialog is built.
            bottomToolsDialog.setOnFunctionClickListener(object :
                QieBottomToolsDialog.OnFunctionClickListener {
                override fun onFuncClick(type: String?) {
                    if (type == "举报") {
                        // Reporting needs a signed-in user. jumpLogin opens the login screen
                        // otherwise, and the report is skipped.
                        if (adapter.jumpLogin()) {
                            adapter.mViewModel.jubao(bean.replyId, "3")
                        }
                    } else if (type == "删除") {//自己的回复可以删除
                        // adapterPosition is read at tap time, so it reflects any shifts in the
                        // list since the row was bound.
                        adapter.deleteComment(bean.replyId, holder.adapterPosition)
                    }
                }

            })
            // Records the original click for the analytics auto-tracker on every call, whichever
            // entry is later picked.
            SensorsDataAutoTrackHelper.trackViewOnClick(view)

        }

        /**
         * Builds the menu for a parent comment's action row. Its author, matched by uid against
         * the signed-in user, gets only delete; everyone else gets only report.
         */
        private fun showCommentMenu(bean: DynamicCommentHandleBean, adapter: TimeLineCommentAdapter, holder: BaseViewHolder,view:View) {
            val bottomToolsDialog = QieBottomToolsDialog()
            val bundle = Bundle()
            val functionList = ArrayList<String>()
            if (TextUtils.equals(UserInfoManager.getInstance().uid, bean.uid)) {
                functionList.add("删除")
            } else {
                functionList.add("举报")
            }
            bundle.putStringArrayList("functions_list", functionList)
            bottomToolsDialog.arguments = bundle
            bottomToolsDialog.show(
                (QieActivityManager.getInstance().currentActivity() as FragmentActivity).supportFragmentManager,
                "BottomToolsDialog"
            )
            bottomToolsDialog.setOnFunctionClickListener(object :
                QieBottomToolsDialog.OnFunctionClickListener {
                override fun onFuncClick(type: String?) {
                    if (type == "举报") {
                        if (adapter.jumpLogin()) {
                            adapter.mViewModel.jubao(bean.commentId, "2")
                        }
                    } else if (type == "删除") {//自己的评论可以删除
                        // The position passed here is the action row's. handleRemoveResult widens
                        // a type 3 position to the whole thread.
                        adapter.deleteComment(bean.commentId, holder.adapterPosition)
                    }
                }

            })
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        /**
         * Likes change the bean locally before any server reply, and the row is redrawn straight
         * from the bean.
         */
        private fun onLikeClick(adapter: TimeLineCommentAdapter, bean: DynamicCommentHandleBean, like: ImageView, holder: BaseViewHolder,view:View) {
            if (adapter.jumpLogin()) {
                // abs(status - 1) flips the state: 0 becomes 1 and 1 becomes 0. The new value
                // picks the branch, and the count moves by one to match.
                bean.pariseStatus = Math.abs(bean.pariseStatus - 1)
                if (bean.pariseStatus == 0) {  //将要未赞，取消赞
                    adapter.mViewModel.zan(bean, bean.commentId, "2", "2")
                    bean.pariseNum -= 1
                } else {//将要已赞
                    adapter.mViewModel.zan(bean, bean.commentId, "2", "1")
                    // One GoodView is created lazily per adapter and reused for each like
                    // animation.
                    if (adapter.mGoodView == null) {
                        adapter.mGoodView = GoodView(like.context)
                    }
                    adapter.mGoodView?.setImage(ContextCompat.getDrawable(like.context, R.drawable.icon_dynamic_comment_like))
                    adapter.mGoodView?.show(like)

                    bean.pariseNum += 1
                }
                // Sends the like event with is_true set to the new state, so unlikes are tracked
                // too.
                SensorsManager.put("MomentsID", bean.commentId)
                    .put("anchorID", bean.uid)
                    .put("nickName", bean.nickname)
                    .put("Content_Type","动态评论")
                    .put("is_true",bean.pariseStatus != 0)
                    .track("Moments_Likes")
                adapter.updateLikeUI(holder,bean)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        /**
         * Starts loading more replies for a "view all" row. The dialog-wide isLoadingReply flag
         * allows only one load at a time; a second tap shows a retry-later toast.
         */
        private fun onLookAllClick(
            view: TextView?,
            bean: DynamicLookAllBean,
            wheel: ProgressWheel?,
            adapter: TimeLineCommentAdapter,
            holder: BaseViewHolder,
            view1: View
        ) {
            if (!isLoadingReply()) {
                view?.text = "查看更多回复"
                // isClick makes later binds show the shorter "more replies" text.
                // loadComplete=false keeps the spinner shown on rebind until the loader sets it
                // back to true.
                bean.isClick = true
                bean.loadComplete = false
                view?.visibility = View.GONE
                wheel?.visibility = View.VISIBLE
                if (adapter.onLoadMoreInterface != null) {
                    adapter.onLoadMoreInterface.onLoadMore(holder.adapterPosition, bean)
                }
            } else {
                ToastUtils.getInstance().toast("稍后再试～")
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view1)
        }
    }

    /**
     * Shared like animation view, created on the first like.
     */
    private var mGoodView: GoodView? = null

    /**
     * Lazy, so the activity is looked up only on first access, not at construction.
     */
    val mViewModel by lazy { obtainViewModel() }
    /**
     * Loading view passed to the view model with each removal request; it stays null unless set
     * from outside.
     */
    var mKPHUD: QieCustomLoaingView? = null

    /**
     * Shows the text at once, then inserts the fan group name at start, styled as a fan card, when
     * the level image arrives from Glide.
     */
    private fun addFanCard(view: TextView, builder: SpannableStringBuilder, start: Int, fansName: String, fansLevel: String):  SpannableStringBuilder {
        val url = FanCardDanmu.getUrl(fansLevel)
        view.text = builder
        // The tag marks which builder this view currently shows, so late callbacks can tell
        // whether the view was rebound.
        view.tag = builder
        Glide.with(view.context).asBitmap().load(url).into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                // A recycled view rebound to another row has a different or null tag, so a stale
                // image must not be inserted into it.
                if (view.tag !== builder) return
                builder.insert(start, fansName)
                resource.density = 480
                val ownerSpan = FanCardSpan(view.context, resource, Util.dp2px(9.0f), Color.WHITE)
                builder.setSpan(ownerSpan, start, start + fansName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                view.text = builder
            }

        })
        return builder
    }

    /**
     * Inserts the two-character author label at start and covers exactly those two characters with
     * the badge image, replacing their glyphs.
     */
    private fun addOwnerBg(view: TextView, builder: SpannableStringBuilder, start: Int): SpannableStringBuilder {
        builder.insert(start, "作者")
        //作者角标
        val bitmap = BitmapFactory.decodeResource(view.resources, R.drawable.icon_dynamic_anchor_owner_flag)
        val ownerSpan = ImageSpan(view.context, bitmap, DynamicDrawableSpan.ALIGN_CENTER)
        builder.setSpan(ownerSpan, start, start + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        view.text = builder
        return builder
    }

    /**
     * Asks for confirmation first; only confirm sends the removal. Cancel does nothing.
     */
    internal fun deleteComment(pid: String, index: Int) {
        val dialog = BaseConfirmDialog.newInstance("确认删除评论?", confirmText = "确认")
        val activity = QieActivityManager.getInstance().fragmentActivity()
        dialog.show(activity.supportFragmentManager, "BaseConfirmDialog")
        dialog.setOnConfirmDialogClickListener(object : BaseConfirmDialog.OnConfirmDialogClickListener {
            override fun onConfirmClick(v: View) {
                removeComment(pid, index)
            }

            override fun onCancelClick(v: View) {

            }

        })
    }

    /**
     * Starts login if needed, then re-reads the login state. Callers therefore get false right
     * after login is launched and skip their action.
     */
    fun jumpLogin(): Boolean {
        if (!UserInfoManager.getInstance().hasLogin()) {
            LoginManagerActivity.jump("主播动态")
        }
        return UserInfoManager.getInstance().hasLogin()
    }

    /**
     * Builds "nickname  : content" with a bold, clickable nickname and an optional badge. An
     * author badge takes precedence over a fan card.
     */
    private fun makeSingleCommentSpan(
        view: TextView,
        nickName: String,
        content: String,
        fansGroupName: String,
        fansGroupId: String,
        owner: Int,
    ): SpannableStringBuilder {
        // The two spaces leave room for the badge. For nickname "Amy" and content "hi", the text
        // "Amy  : hi" gets the badge inserted at index 4, between the spaces, giving "Amy <badge>
        // : hi".
        val builder = SpannableStringBuilder(String.format("%s  : %s", nickName, content))
        builder.setSpan(StyleSpan(Typeface.BOLD), 0, nickName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if(!TextUtils.isEmpty(nickName)) {
            builder.setSpan(TextClickSpan(view.context,nickName), 0,nickName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (owner == 1) {
            return addOwnerBg(view, builder, nickName.length + 1)
        } else if (!TextUtils.isEmpty(fansGroupId) && !TextUtils.isEmpty(fansGroupName)) {
            return addFanCard(view,builder,nickName.length + 1,fansGroupName,fansGroupId)
        }
        return builder
    }

    private fun removeComment(pid: String, index: Int) {
        mViewModel.removeDynamicComment(pid, index, mKPHUD)
    }

    /**
     * Redraws the like count and icon from the bean alone, so it serves both initial binds and
     * taps.
     */
    private fun updateLikeUI(holder: BaseViewHolder?, bean:DynamicCommentHandleBean) {
        val likeView = holder!!.getView<ImageView>(R.id.iv_like)
        val likeNumView = holder.getView<TextView>(R.id.tv_like_num)
        //点赞数显示
        val num = bean.pariseNum
        // A zero count shows the plain like label in place of the number.
        if (num == 0) {
            likeNumView.text = "赞"
        } else {
            //num大于0时显示赞的数量
            likeNumView.text = num.toString()
        }
        //点赞图标显示
        if (bean.pariseStatus == 0) {//当前未赞
            likeView.setImageDrawable(ContextCompat.getDrawable(likeView.context, R.drawable.icon_dynamic_comment_unlike))
        } else {//当前已赞
            likeView.setImageDrawable(ContextCompat.getDrawable(likeView.context, R.drawable.icon_dynamic_comment_like))
        }
    }

    /**
     * 加载更多回调
     */
    lateinit var onLoadMoreInterface: OnLoadMore
    /**
     * Set from outside; it decides whether reply menus offer deletion.
     */
    var isAnchor = false

    /**
     * Maps each item type to its layout; convert's when branches must use the same four type
     * numbers.
     */
    init {
        addItemType(0, R.layout.item_dynamic_parent_comment)
        addItemType(1, R.layout.item_dynamic_reply)
        addItemType(2, R.layout.item_look_all_reply)
        addItemType(3, R.layout.item_dynamic_comment_handle)
    }

    /**
     * Observes removal responses using the current activity as lifecycle owner, so
     * handleRemoveResult runs only while that activity is active.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mViewModel.removeDynamicCommentResp.observe(QieActivityManager.getInstance()
                .currentActivity() as FragmentActivity, Observer {
            handleRemoveResult(this,it)
        })
    }

    /**
     * Rebinds a recycled holder by item type; each branch resets the state it sets, such as text
     * tags, visibility and click listeners.
     */
    override fun convert(holder: BaseViewHolder?, item: BaseMultiItem<Any>?) {
        if(item == null) return
        when (item.itemType) {
            0 -> {//评论部分
                val bean = item.data() as DynamicCommentBean
                // The trailing space puts the badge insertion point, nickname length + 1, at the
                // very end of this builder.
                val builder = SpannableStringBuilder(bean.nickname + " ")
                // Clearing the tag cancels any fan card callback still pending from this view's
                // previous row.
                holder?.getView<TextView>(R.id.tv_nick_name)?.tag = null
                when {
                    bean.isOwner == 1 -> {//主播展示作者角标
                        addOwnerBg(holder?.getView(R.id.tv_nick_name)!!, builder, bean.nickname.length + 1)
                    }
                    !TextUtils.isEmpty(bean.fansGroupId)&&!TextUtils.isEmpty(bean.fansName) -> {
                        addFanCard(holder?.getView(R.id.tv_nick_name)!!, builder, bean.nickname.length + 1, bean.fansName, bean.fansGroupId)
                    }
                    else ->{
                        holder?.setText(R.id.tv_nick_name, bean.nickname)
                    }
                }

                holder?.setText(R.id.tv_comment, bean.comment)

                //头像处理
                val iv = holder?.getView<ImageView>(R.id.iv_avatar)
                // Loads the avatar by uid, cropped to a circle, with a placeholder until it
                // arrives.
                Glide.with(iv!!).asBitmap()
                        .load(QieNetClient.getUserAvatar(bean.uid))
                        .placeholder(R.drawable.avatar_place_holder)
                        .circleCrop()
                        .into(iv)
                //回复部分
                holder!!.addOnClickListener(R.id.tv_comment)
                // These are child-click registrations, so taps on the comment text and avatar
                // reach the base adapter's item child click listener, not this class.
                holder.addOnClickListener(R.id.iv_avatar)

            }
            1 -> {//回复
                val bean = item.data() as DynamicReplyBean
                val tv = holder?.getView<TextView>(R.id.tv_reply)
                // Same reset as the nickname: a pending fan card load for an earlier reply must
                // not land in this row.
                tv?.tag = null
                if (tv != null) {
                    tv.text = makeSingleCommentSpan(tv, bean.replyNickname, bean.replyContent,bean.fansGroupName,bean.fansGroupId,bean.isOwner)
                }
                // The listener is replaced on each bind, so it always captures the current row's
                // bean.
                tv!!.setOnClickListener {
                    showReplyMenu(this,bean, holder!!,it)
                }
            }
            2 -> {//查看所有回复
                val bean = item.data() as DynamicLookAllBean
                val tv = holder?.getView<TextView>(R.id.tv_look_all_comment)
                val wheel = holder?.getView<ProgressWheel>(R.id.view_loading)
                //文案顺序，查看更多回复->加载中->查看更多回复
                if (!bean.isClick) {//未点击过查看更多回复
                    // The full count is shown only before the first tap; after that, the text
                    // stays generic while pages load.
                    tv?.text = "查看全部${bean.replyCount}条回复"
                } else {//点击过查看更多回复
                    tv?.text = "查看更多回复"
                }
                // Spinner and link are never shown together: loadComplete alone picks which is
                // visible.
                if (bean.loadComplete) {//加载结束
                    wheel?.visibility = View.GONE
                    tv?.visibility = View.VISIBLE
                } else { //加载中
                    wheel?.visibility = View.VISIBLE
                    tv?.visibility = View.GONE
                }
                tv?.setOnClickListener{
                    onLookAllClick(tv,bean, wheel,this, holder!!,it)
                }
            }
            3 -> {//评论操作区
                val bean = item.data() as DynamicCommentHandleBean
                val likeView = holder!!.getView<ImageView>(R.id.iv_like)
                //点赞部分
                updateLikeUI(holder,bean)
                // The lambda captures this bind's bean and holder, so the toggle updates the row
                // now on screen.
                likeView.setOnClickListener {
                    onLikeClick(this, bean, likeView, holder,it)
                }
                //评论处理
                val time = holder.getView<TextView>(R.id.tv_publish_time)
                // publishTime is turned into a string and formatted as a relative interval.
                time.text = DateUtils.getTimeInterval(bean.publishTime.toString())
                //更多点击
                val ivMore = holder.getView<ImageView>(R.id.iv_more)
                ivMore!!.setOnClickListener {
                    showCommentMenu(bean,this,holder,it)
                }
            }
        }
    }

    /**
     * Notifies the owner that a "view all" row at this position was tapped. The owner must set
     * onLoadMoreInterface and later update the bean's loadComplete.
     */
    interface OnLoadMore {
        fun onLoadMore(
            position: Int,
            bean: DynamicLookAllBean
        )
    }
}
