/*
 * Shows a top-right side dialog listing anchors who can be invited to a public PK, loading the
 * list through AnchorPKViewModule when data initialises. Anchors flagged as KOL are listed first,
 * then a divider, then the remaining anchors. Tapping connect on a row stores that anchor's uid
 * and asks the view model to launch a PK for the room. The launch-result observer then reads the
 * stored uid and passes it to a waiting dialog. Either way the result ends, this dialog dismisses
 * itself.
 */
package tv.douyu.giftpk.dialog

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.tencent.tv.qie.live.R
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.util.Util
import kotlinx.android.synthetic.main.dialog_pub_pk_list.*
import tv.douyu.base.BaseDialogFragment
import tv.douyu.base.adapter.BaseAdapterMultiItemEntity
import tv.douyu.base.util.ToastUtils
import tv.douyu.giftpk.AnchorPKViewModule
import tv.douyu.giftpk.PubPkListAdapter
import tv.douyu.giftpk.bean.PKAnchorBean

class PubPKListDialog : BaseDialogFragment() {
    companion object {
        const val TAG = "show_pub_pk_list_dialog"
    }

    private lateinit var userUid: String

    private val viewModule by lazy { ViewModelProviders.of(this).get(AnchorPKViewModule::class.java) }

    private val mAdapter by lazy { PubPkListAdapter() }

    override fun setLayoutId(): Int {
        return R.layout.dialog_pub_pk_list
    }

    override fun onStart() {
        super.onStart()
        mWindow.setGravity(Gravity.TOP or Gravity.END)
        mWindow.setWindowAnimations(R.style.RightDialogWithoutDim)
        // Width is fixed at 309 dp converted to pixels; height comes from the base class's
        // mHeight.
        mWindow.setLayout(Util.dip2px(mActivity, 309f).toInt(), mHeight)
        val attributes: WindowManager.LayoutParams = mWindow.attributes
        // A dim amount of zero leaves the screen behind the dialog undarkened.
        attributes.dimAmount = 0f
        mWindow.attributes = attributes
    }

    override fun isImmersionBarEnabled(): Boolean {
        return false
    }

    override fun initView() {
        val manager = LinearLayoutManager(mActivity)
        rv_pk_list.layoutManager = manager

        mAdapter.bindToRecyclerView(rv_pk_list)
        mAdapter.setOnConnectListener { roomId, uid ->
            userUid = uid
            viewModule
                .launchPubPk(roomId)
        }
        iv_back.setOnClickListener {
            dismiss()
        }
    }

    override fun initData() {
        super.initData()
        // Registered with this dialog as lifecycle owner, so results stop arriving once it is
        // destroyed.
        viewModule
            .launchPubPk
            .observe(this, Observer<QieResult<String>> { pair ->
                if (pair != null && pair.error == 0) {
                    // The uid arguments are attached right after show(), not before it.
                    val dialog = PubPkWaittingDialog()
                    dialog.show((activity as FragmentActivity).supportFragmentManager, "pub_pk_waitting_dialog")
                    val args = Bundle()
                    args.putString("uid", userUid)
                    dialog.arguments = args

                } else {
                    ToastUtils.getInstance().toast(pair?.msg)
                }
                // Runs for both success and failure, so this list never stays open after a launch
                // attempt.
                dismiss()
            })

        viewModule
            .pubPkAnchorList
            .observe(this, Observer<QieResult<List<PKAnchorBean>>> { pair ->
                mContentProgressBar.visibility =
                    View.GONE
                if (pair != null && pair.error == 0) {
                    val multiList = mutableListOf<BaseAdapterMultiItemEntity>()
                    val data = pair.data
                    // KOL anchors first, then a divider item, then the rest
                    val filterOne = data.filter {
                        // TextUtils.equals tolerates null, so an anchor with no is_kol value falls
                        // into the main list.
                        TextUtils.equals("1", it.is_kol)
                    }
                    val mainList = data.filter {
                        !TextUtils.equals("1", it.is_kol)
                    }
                    filterOne.forEach {
                        multiList.add(
                            BaseAdapterMultiItemEntity(
                                it,
                                0
                            )
                        )
                    }
                    // The divider is added only when at least one KOL anchor exists: 2 KOL and 3
                    // others give K, K, divider, O, O, O, while 0 KOL gives just O, O, O.
                    if (!multiList.isEmpty()) {
                        multiList.add(
                            BaseAdapterMultiItemEntity(
                                null,
                                1
                            )
                        )
                    }
                    mainList.forEach {
                        multiList.add(
                            BaseAdapterMultiItemEntity(
                                it,
                                0
                            )
                        )
                    }
                    mAdapter.setNewData(multiList)
                } else {
                    ToastUtils.getInstance().toast(pair?.msg)
                    // A failed or null list result shows the server message and closes the dialog.
                    dismiss()
                }
            })
        // The request is sent after both observers are registered, so its result reaches them.
        viewModule.getPubPKAnchorList()
        mContentProgressBar.visibility =
            View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
