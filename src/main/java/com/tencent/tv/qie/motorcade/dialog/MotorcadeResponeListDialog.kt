/*
 * Shows, as a bottom sheet, the users who responded to one summon, identified by the summon id
 * passed through newInstance's arguments. initData reads that id and starts a GET request.
 * initView binds the ResponeAdapter to the RecyclerView and adds a header row. On success the
 * response list feeds the adapter; a failure, or a null or empty list, installs an empty-state
 * view instead. Because mAdapter is lazy, the network callback and initView share one adapter
 * instance, whichever touches it first.
 */
package com.tencent.tv.qie.motorcade.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tencent.tv.qie.motorcade.R
import com.tencent.tv.qie.motorcade.bean.MotorcadeResponseBean
import com.tencent.tv.qie.motorcade.bean.MotorcadeResponseItemBean
import com.tencent.tv.qie.net.QieEasyListener2
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieNetClient2
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.util.DateUtils
import com.tencent.tv.qie.util.ImageResUtils
import com.tencent.tv.qie.util.getDp
import com.tencent.tv.qie.util.loadImage
import tv.douyu.base.BaseDialogFragment

/**
 * 召集响应列表弹窗
 */
class MotorcadeResponeListDialog : BaseDialogFragment() {

    companion object {
        /**
         * The summon id is stored in the fragment arguments under summon_id, the same key initData
         * reads back, so it survives the fragment being recreated.
         */
        fun newInstance(summonId: String): MotorcadeResponeListDialog {
            val dialog = MotorcadeResponeListDialog()
            val bundle = Bundle()
            bundle.putString("summon_id", summonId)
            dialog.arguments = bundle

            return dialog
        }
    }

    /*================================== LIFECYCLE START  ==================================*/

    override fun setLayoutId() = R.layout.dialog_motorcade_respone_list

    override fun initData() {
        // A missing key yields the empty string, and the non-null assertion relies on arguments
        // having been set, as newInstance does.
        mSummonId = arguments?.getString("summon_id","")!!
        loadData()
    }

    override fun initView() {
        val rootView = requireView()

        initViews(rootView)

        rv_list.layoutManager = LinearLayoutManager(mActivity)
        mAdapter.bindToRecyclerView(rv_list)

        // 添加headerview
        val headerView = View.inflate(context, R.layout.item_motorcade_response_list_header, null)
        mAdapter.setHeaderView(headerView)

    }

    override fun onStart() {
        super.onStart()

        mWindow.setGravity(Gravity.BOTTOM)
        mWindow.setWindowAnimations(R.style.MyBottomDialog)
        // Width comes from mWidth of the base class, and the height is fixed at getDp(404) however
        // many rows arrive.
        mWindow.setLayout(mWidth, getDp(404))
    }

    /*================================== LIFECYCLE END ==================================*/


    /*================================== METHOD START  ==================================*/
    private fun loadData() {
        QieNetClient2
            .getIns()
            .put("summon_id", mSummonId)
            .GET(
                "v1/motorcade/summon/response",
                object : QieEasyListener2<MotorcadeResponseBean>() {
                    override fun onFailure(result: QieResult<MotorcadeResponseBean>) {
                        showEmptyView()
                    }

                    override fun onQieSuccess(result: QieResult<MotorcadeResponseBean>) {
                        val list = result.data.list
                        // Null and zero-length lists both take the empty path, so the adapter only
                        // receives a non-empty list here.
                        if (list.isNullOrEmpty()) {
                            showEmptyView()
                        } else {
                            mAdapter.setNewData(result.data.list)
                        }
                    }
                }
            )
    }

    private fun showEmptyView() {
        // The layout is inflated without a parent, so its root layout params are not applied;
        // BaseQuickAdapter shows this view while it holds no data.
        val emptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_view_goal, null)
        emptyView.findViewById<TextView>(R.id.tv_empty_tips)
            .text = "暂无数据"
        mAdapter.emptyView = emptyView
    }
    /*================================== METHOD END  ==================================*/

    /*================================== FIELDS START  ==================================*/
    private val mAdapter by lazy(LazyThreadSafetyMode.NONE) {
        // LazyThreadSafetyMode.NONE skips locking, so the first access is expected to happen on
        // one thread.
        ResponeAdapter()
    }

    private var mSummonId: String = ""

    private lateinit var tv_title: AppCompatTextView
    private lateinit var rv_list: RecyclerView
    /*================================== FIELDS END  ==================================*/

    /*================================== OTHER START  ==================================*/
    private fun initViews(rootView: View) {
        tv_title = rootView.findViewById(R.id.tv_title)
        rv_list = rootView.findViewById(R.id.rv_list)
    }

    class ResponeAdapter : BaseQuickAdapter<MotorcadeResponseItemBean, BaseViewHolder>(R.layout.item_motorcade_response_list) {
        override fun convert(helper: BaseViewHolder, item: MotorcadeResponseItemBean) {
            val iv_avatar = helper.getView<ImageView>(R.id.iv_avatar)
            // The avatar URL is built from the uid rather than read from the item.
            val imgRrl = QieNetClient.getUserAvatar(item.uid)
            iv_avatar.loadImage(imgRrl)

            // 贵族
            val nobleSimpleIconByLevel = ImageResUtils.getNobleSimpleIconByLevel(mContext, item.nobelLevel)
            // -1 means no icon exists for this level. In that case iv_nobel is cleared.
            if (nobleSimpleIconByLevel != -1) {
                helper.setImageResource(R.id.iv_nobel, nobleSimpleIconByLevel)
            } else {
                // Rows are recycled, so clearing the drawable stops a previous row's noble icon
                // from showing for a user without one.
                helper.setImageDrawable(R.id.iv_nobel, null)
            }

            // 昵称
            helper.setText(R.id.tv_nickname, item.nickname)

            helper.setText(R.id.tv_date, DateUtils.getTimeDetailNoYear1(item.summonTime))
        }

    }
    /*================================== OTHER END  ==================================*/

}
