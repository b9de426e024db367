/*
 * Shows one match comment with a paged list of its replies in a bottom dialog, and lets a
 * logged-in user reply, like or dislike. initData reads the arguments, gets MatchStatusModel,
 * registers the observers and requests page 1. initView builds the adapter, whose load-more
 * callback raises mPage and requests the next page. Each vote click stores the clicked bean and
 * its position in mCommentBean and mCommentPos before calling the model, and the matching observer
 * reads them back when the result arrives. Changes to the parent comment are announced with
 * RefreshCompetitionCommentEvent, carrying mParentCommentPos.
 */
package com.tencent.tv.qie.match.detail.status.comment

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.tencent.tv.qie.match.R
import com.tencent.tv.qie.match.detail.status.DialogFragmentDataCallback
import com.tencent.tv.qie.match.detail.status.MatchStatusModel
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.util.ARouterNavigationManager
import com.tencent.tv.qie.util.ViewModelProviders
import de.greenrobot.event.EventBus
import tv.douyu.base.BaseDialogFragment
import tv.douyu.base.util.ToastUtils
import tv.douyu.control.adapter.home.reco.BaseMultiItem
import tv.douyu.user.manager.UserInfoManager

/**
 * @des 赛事评论回复
 */
class CompetitionCommentReplyDialog : BaseDialogFragment() {

    private var mModel: MatchStatusModel? = null
    /**
     * Current reply page, starting at 1. Load-more raises it before the request, a failed load
     * lowers it again so a retry asks for the same page, and onDestroyView resets it.
     */
    private var mPage: Int=1
    private var mToastUtils: ToastUtils? = null
    private var mAdapter: CommentReplyAdapter? = null
    private var mLayoutManager: LinearLayoutManager? = null
    /**
     * Rebuilt on every successful reply result, so it holds only that response's rows.
     */
    private var mMultiItems: MutableList<BaseMultiItem<*>?>? = null
    /**
     * Parent comment from the "comment" argument. It is shown as row type 0, and its counters are
     * updated when a reply or vote succeeds.
     */
    private var mComment: CompetitionCommentChildBean? = null
    /**
     * Index of the parent comment in the outer list, taken from "comment_pos" and sent with each
     * refresh event.
     */
    private  var mParentCommentPos: Int = 0
    private var mCommentInputDialog: CommentInputDialog? = null
    private var mGameId: String? = null
    /**
     * Text of the last reply sent, used to build the local row once sendResult succeeds.
     */
    private var mReplyContent: String? = null
    /**
     * Target of the latest vote click. A second click before the first result arrives replaces it,
     * so the result is applied to the newer bean.
     */
    private var mCommentBean: CompetitionCommentChildBean? = null
    private var mCommentPos: Int = 0

    private lateinit var tv_title: TextView
    private lateinit var iv_close: ImageView
    private lateinit var rv_reply: RecyclerView
    private lateinit var view_line: View
    private lateinit var tv_edit: TextView
    private lateinit var ll_edit: LinearLayout

    private fun initObserver() {
        // On page 1 the rows are rebuilt with the header first. For example, 3 replies give types
        // [0, 1, 2, 2, 2], and no replies give [0, 1, 3].
        mModel!!.replyResult.observe(this) {
            if (null != it && it.error == 0) {
                ll_edit.visibility = View.VISIBLE
                // The list is new on each result, so on later pages addData receives only the new
                // reply rows and does not duplicate earlier ones.
                mMultiItems = ArrayList<BaseMultiItem<*>?>()
                val data = it.data as List<*>
                if (mPage == 1){
                    mMultiItems!!.add(BaseMultiItem(0 , mComment))
                    mMultiItems!!.add(BaseMultiItem(1 , null))
                    if (data.isEmpty()) {
                        mMultiItems!!.add(BaseMultiItem(3, null))
                    } else {
                        for (i in data.indices) {
                            mMultiItems!!.add(BaseMultiItem(2, data.get(i)))

                        }
                    }
                    mAdapter!!.setNewData(mMultiItems)
                } else {
                    for (i in data.indices) {
                        mMultiItems!!.add(BaseMultiItem(2, data.get(i)))
                    }
                    mAdapter!!.addData(mMultiItems!!)
                }
                // An empty page tells the adapter that paging has ended. Any non-empty page allows
                // another load-more.
                if (data.isEmpty()) {
                    mAdapter!!.loadMoreEnd(true)
                } else {
                    mAdapter!!.loadMoreComplete()
                }
            } else {
                // On error or null, page 1 stays at 1 and later pages step back one.
                if (mPage > 1) {
                    mPage--
                }
                mAdapter!!.loadMoreFail()
            }
        }

        mModel!!.sendResult.observe(this) {
            if (null != it && it.error == 0) {
                // Position 2 is the first row after header rows 0 and 1. If it holds the empty
                // placeholder (type 3), that row is removed before the new reply is inserted
                // there.
                if (mAdapter!!.itemCount >= 3){
                    val multiItem = mAdapter!!.getItem(2) as BaseMultiItem<CompetitionCommentChildBean>
                    if (multiItem.itemType == 3) {
                        mAdapter!!.remove(2)
                    }
                }
                mToastUtils!!.toast("回复成功")
                // Builds the reply locally from the current user, the id returned by the server
                // and mReplyContent. Its counters start at zero and createTs is in seconds. It is
                // inserted at position 2, so the newest reply appears right under the header.
                val commentChildBean = CompetitionCommentChildBean()
                val userInfoManager = UserInfoManager.instance
                commentChildBean.uid = userInfoManager.uid
                commentChildBean.nickname = userInfoManager.getUserInfoElemS("nickname")
                val sendCommentResultBean = it.data as SendCommentResultBean
                commentChildBean.id = sendCommentResultBean.id
                commentChildBean.content = mReplyContent
                commentChildBean.upNum = "0"
                commentChildBean.downNum = "0"
                commentChildBean.isUp = 0
                commentChildBean.isDown = 0
                commentChildBean.replyNum = 0
                commentChildBean.createTs = System.currentTimeMillis() / 1000
                val multiItem = BaseMultiItem(2, commentChildBean)
                mAdapter!!.addData(2, multiItem)
                // The parent's reply count goes up by one and the event lets the outer list redraw
                // that comment.
                mComment!!.replyNum = mComment!!.replyNum + 1
                EventBus.getDefault().post(RefreshCompetitionCommentEvent(mParentCommentPos))
            }else {
                mToastUtils!!.toast(it?.msg)
            }
        }

        // Error 0 marks the like and adds one to the count, e.g. "12" becomes "13". A non-numeric
        // count is read as 0, so it becomes "1". The same values are copied onto mComment. Error 1
        // only sets the flag and leaves the count unchanged.
        mModel!!.commentLikeResult.observe(this) {
            if (null != it && it.error == 0) {
                mCommentBean!!.isUp = 1
                val upNum = (mCommentBean!!.upNum.toIntOrNull() ?: 0) + 1
                mCommentBean!!.upNum = upNum.toString()
                mAdapter!!.notifyItemChanged(mCommentPos)
                mComment!!.isUp = 1
                mComment!!.upNum = upNum.toString()
                EventBus.getDefault().post(RefreshCompetitionCommentEvent(mParentCommentPos))
            }else if (null != it && it.error == 1) {
                mCommentBean!!.isUp = 1
                mAdapter!!.notifyItemChanged(mCommentPos)
                mComment!!.isUp = 1
                EventBus.getDefault().post(RefreshCompetitionCommentEvent(mParentCommentPos))
            } else {
                mToastUtils!!.toast(it?.msg)
            }
        }

        // Same as the comment-like result, but only the clicked reply is updated. No parent update
        // or event is sent.
        mModel!!.replyLikeResult.observe(this) {
            if (null != it && it.error == 0) {
                mCommentBean!!.isUp = 1
                val upNum = (mCommentBean!!.upNum.toIntOrNull() ?: 0) + 1
                mCommentBean!!.upNum = upNum.toString()
                mAdapter!!.notifyItemChanged(mCommentPos)
            }else if (null != it && it.error == 1) {
                mCommentBean!!.isUp = 1
                mAdapter!!.notifyItemChanged(mCommentPos)
            } else {
                mToastUtils!!.toast(it?.msg)
            }
        }

        // Mirrors the like handling for dislikes, using isDown and downNum.
        mModel!!.commentHateResult.observe(this) {
            if (null != it && it.error == 0) {
                mCommentBean!!.isDown = 1
                val downNum = (mCommentBean!!.downNum.toIntOrNull() ?: 0) + 1
                mCommentBean!!.downNum = downNum.toString()
                mAdapter!!.notifyItemChanged(mCommentPos)
                mComment!!.isDown = 1
                mComment!!.downNum = downNum.toString()
                EventBus.getDefault().post(RefreshCompetitionCommentEvent(mParentCommentPos))
            }else if (null != it && it.error == 1) {
                mCommentBean!!.isDown = 1
                mAdapter!!.notifyItemChanged(mCommentPos)
                mComment!!.isDown = 1
                EventBus.getDefault().post(
                    RefreshCompetitionCommentEvent(
                        mParentCommentPos
                    )
                )
            } else {
                mToastUtils!!.toast(it?.msg)
            }
        }
    }

    private fun initViews(view: View) {
        tv_title = view.findViewById(R.id.tv_title)
        iv_close = view.findViewById(R.id.iv_close)
        rv_reply = view.findViewById(R.id.rv_reply)
        view_line = view.findViewById(R.id.view_line)
        tv_edit = view.findViewById(R.id.tv_edit)
        ll_edit = view.findViewById(R.id.ll_edit)
    }

    /**
     * The result arrives asynchronously through replyResult, not as a return value.
     */
    private fun loadReply(page: Int, commendId: String) {
        mModel!!.loadReplyList(commendId, page)
    }

    /**
     * The user must be logged in, otherwise the app goes to login with a source label. Users
     * cannot reply to their own comment, checked by uid. A single CommentInputDialog is created
     * lazily and reused, and its callback is set again on each call.
     */
    private fun showInputBox() {
        val userInfoManager = UserInfoManager.instance
        if (!userInfoManager.hasLogin()) {
            ARouterNavigationManager.instance.login("赛事评论回复")
            return
        } else {
            if (userInfoManager.uid == mComment!!.uid) {
                mToastUtils!!.toast("不能给自己回复")
                return
            }
            if (mCommentInputDialog == null) {
                mCommentInputDialog = CommentInputDialog()
            }
            mCommentInputDialog!!.setDataCallback(object : DialogFragmentDataCallback {

                // Only sendReply acts. The input dialog opens with an empty prefill, and
                // sendComment does nothing in reply mode.
                override fun getCommentText(): String {
                    return ""
                }

                override fun sendComment(comment: String) {
                }

                // Remembers the text, then sends it against mGameId and the parent comment id.
                // sendResult handles the outcome.
                override fun sendReply(reply: String) {
                    mReplyContent = reply
                    mModel!!.sendCommentOrReply(mGameId, mComment!!.id, mReplyContent!!)
                }
            })
            val data = Bundle()
            // Input type 2 selects reply mode for CommentInputDialog.
            data.putInt("input_type", 2)
            // The isAdded check avoids showing the reused dialog twice while it is already
            // attached.
            if (!mCommentInputDialog!!.isAdded) {
                mCommentInputDialog!!.arguments = data
                mCommentInputDialog!!.show(childFragmentManager, "CommentInputDialog")
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A recreated view then starts again from the first page.
        mPage = 1
    }

    override fun initData() {
        super.initData()
        // The arguments must carry "comment", because loadReply below dereferences mComment.
        if (arguments != null) {
            mParentCommentPos = requireArguments().getInt("comment_pos")
            mGameId = requireArguments().getString("game_id")
            val serializable = requireArguments().getSerializable("comment")
            mComment =serializable as CompetitionCommentChildBean
        }
        mMultiItems = ArrayList<BaseMultiItem<*>?>()
        mModel = ViewModelProviders.of(this).get(MatchStatusModel::class.java)
        initObserver()
        loadReply(mPage,mComment!!.id)
    }

    override fun initView() {
        super.initView()
        val view = requireView()

        initViews(view)

        mToastUtils = ToastUtils.getInstance()

        mAdapter = CommentReplyAdapter()
        mLayoutManager = LinearLayoutManager(mActivity)
        rv_reply.layoutManager = mLayoutManager
        mAdapter!!.bindToRecyclerView(rv_reply)
        // The page number is raised before the request, and the replyResult failure branch undoes
        // it.
        mAdapter!!.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            mPage++
            loadReply(mPage,mComment!!.id)
        }, rv_reply)

        // Each handler asks for login first, then records the target bean and position for the
        // observer before calling the model.
        mAdapter!!.setOnCommentClickListener(object : CommentReplyAdapter.CommentClickListener{
            override fun onPraiseClick(position: Int, bean: CompetitionCommentChildBean) {
                if (!UserInfoManager.instance.hasLogin()){
                    ARouterNavigationManager.instance.login("赛事评论点赞")
                    return
                }
                mCommentBean = bean
                mCommentPos = position
                mModel!!.commentLike(bean.id)
            }

            override fun onStampClick(position: Int, bean: CompetitionCommentChildBean) {
                if (!UserInfoManager.instance.hasLogin()){
                    ARouterNavigationManager.instance.login("赛事评论点踩")
                    return
                }
                mCommentBean = bean
                mCommentPos = position
                mModel!!.commentHate(bean.id)
            }

            override fun onReplyPraiseClick(position: Int, bean: CompetitionCommentChildBean) {
                if (!UserInfoManager.instance.hasLogin()){
                    ARouterNavigationManager.instance.login("赛事评论点赞")
                    return
                }
                mCommentBean = bean
                mCommentPos = position
                // A reply like sends both the parent comment id and the reply id.
                mModel!!.replyLike(mComment!!.id, bean.id)
            }

        })

        iv_close.setOnClickListener {
            dismiss()
        }

        ll_edit.setOnClickListener {
            showInputBox()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.MyDialogFragmentStyleWithoutDim)
    }

    override fun onStart() {
        super.onStart()
        // The dialog sits at the bottom, sized mWidth by mHeight minus the status bar height, so
        // it stops below the status bar.
        mWindow.setGravity(Gravity.BOTTOM)
        mWindow.setWindowAnimations(R.style.MyBottomDialog)
        mWindow.setLayout(mWidth, mHeight - ImmersionBar.getStatusBarHeight(mActivity))
    }

    override fun setLayoutId(): Int {
        return R.layout.dialog_competition_comment_reply
    }

    /**
     * Turns off the base class's immersion-bar handling for this dialog.
     */
    override fun isImmersionBarEnabled(): Boolean {
        return false
    }
}
