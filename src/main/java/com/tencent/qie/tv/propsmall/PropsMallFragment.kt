/*
 * Shows a two-column, paged grid of props of one type, opens a detail dialog for a tapped prop,
 * and refreshes a prop's status after a send succeeds. initDatas reads the type, subscribes to the
 * view model's list and detail results, and asks for page 1. Each list result is routed by
 * onPropsListResult: whether the adapter already holds data decides between first fill, end of
 * list, and append. A tap stores selectedPid and shows the loading view. The detail result then
 * dismisses it and opens the dialog for that stored pid.
 */
package com.tencent.qie.tv.propsmall

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.qie.tv.propsmall.bean.PropsListItemBean
import com.tencent.qie.tv.propsmall.bean.PropsMallSendResultBean
import com.tencent.qie.tv.propsmall.databinding.FragmentPropsMallBinding
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.room.model.bean.RoomBean
import com.tencent.tv.qie.util.DisPlayUtil
import com.tencent.tv.qie.util.dp
import com.tencent.tv.qie.util.QieActivityManager
import com.tencent.tv.qie.util.ViewModelProviders
import com.tencent.tv.qie.util.event.EventObserver
import com.tencent.tv.qie.util.event.QieBaseEventBus
import tv.douyu.base.util.QieCustomLoaingView
import tv.douyu.base.util.ToastUtils
import tv.douyu.base.view.CustomLoadMoreView

/**
 *
 * @ClassName PropsMallFragment
 * @Description 道具商城列表
 */
class PropsMallFragment : SoraFragment() {
    private lateinit var type: String//0：鹅蛋 1：鹅肝
    private val mAdapter by lazy { createAdapter() }
    private val mViewModel by lazy { obtainViewModel() }
    /**
     * Number of the last page asked for. It starts at 1 and rises in loadNextPage;
     * onPropsListResult lowers it again when a later page fails.
     */
    private var mPage = 1
    /**
     * Pid of the most recently tapped item. The dialog opens for this value when the detail result
     * arrives, so a second tap before then replaces it.
     */
    private var selectedPid = ""
    /**
     * Built on first use against the activity that QieActivityManager reports as current, not
     * through this fragment.
     */
    private val mLoadingView by lazy { createLoadingView() }
    /**
     * Null until onCreateView runs. Every use goes through ?., so calls made before the view
     * exists do nothing.
     */
    private var binding: FragmentPropsMallBinding? = null

    private fun obtainViewModel(): PropsMallViewModel {
        return ViewModelProviders.of(this).get(PropsMallViewModel::class.java)
    }

    override fun initDatas() {
        super.initDatas()
        // Without a "type" argument nothing is observed or requested, and type stays unset.
        val type = requireArguments().getString("type") ?: return
        this.type = type
        mViewModel.propsList.observe(this) {
            onPropsListResult(it)
        }
        mViewModel.propDetail.observe(this) {
            onPropDetailResult(it)
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            onPropItemClick(adapter, view, position)
        }
        // The first request asks for page "1".
        mViewModel.getPropsList(this.type, mPage.toString())
        QieBaseEventBus.observe<Any>(
            this,
            PropsMallSendDialog.EVENT_PROPS_MALL_SEND_SUCCESSED
        ) {
            // The payload is cast without a check, so any other payload type throws
            // ClassCastException.
            updatePropStatus(it as PropsMallSendResultBean)
        }
    }

    private fun updatePropStatus(bean: PropsMallSendResultBean) {
        // Matches by pid. A prop that is not in the loaded pages gives -1 and is ignored.
        val index =
            mAdapter.data.indexOfFirst { it.pid == bean.pid }
        if (index < 0) {
            return
        }
        // limit_status becomes the status code that convert turns into the tag.
        mAdapter.data[index].status = bean.limit_status
        mAdapter.notifyItemChanged(index)
    }

    override fun initUI() {
        val layoutManager = GridLayoutManager(mActivity, 2)
        binding?.rvList?.layoutManager = layoutManager
        binding?.rvList?.addItemDecoration(SpacesTwoItemDecoration(12f.dp, 4.5f.dp, 9f.dp))
        // Binding the adapter to the list first lets setEmptyView attach to it.
        mAdapter.bindToRecyclerView(binding?.rvList)
        mAdapter.setEmptyView(R.layout.layout_props_mall_empty, binding?.rvList)
    }


    private fun onPropDetailResult(result: QieResult<*>) {
        // The loading view is closed on success and on failure alike.
        mLoadingView.dismiss()
        if (result.isOK) {
            showDeatailDialog(selectedPid)
        } else {
            ToastUtils.getInstance().showNewToast(result.msg)
        }
    }

    private fun createAdapter(): PropMallAdapter {
        return PropMallAdapter()
    }

    private fun createLoadingView(): QieCustomLoaingView {
        return QieCustomLoaingView.getInstance()
            .create(QieActivityManager.getInstance().currentActivity())
    }

    private fun onPropItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        selectedPid = (adapter.data[position] as PropsListItemBean).pid
        loadDetailData()
    }


    /**
     * The case is picked by what the adapter holds. Example: page 1 returns 10 items into an empty
     * adapter and fills it; page 2 returns 10 and they are appended; page 3 returns an empty list
     * and the end footer is added. A failed first load leaves the adapter empty, so mPage stays 1.
     */
    private fun onPropsListResult(result: QieResult<List<PropsListItemBean>>) {
        binding?.loadingLayout?.visibility = View.GONE
        if (result.isOK) {
            if (mAdapter.data.isNullOrEmpty()) {
                //第一次进入
                mAdapter.setNewData(result.data)
                mAdapter.setOnLoadMoreListener({
                    loadNextPage()
                }, binding?.rvList)
                // Stops load-more when the first page does not fill the screen.
                mAdapter.disableLoadMoreIfNotFullPage()
                mAdapter.setLoadMoreView(CustomLoadMoreView())
            } else if (result.data.isNullOrEmpty()) {
                // 没有更多数据，显示底部提示
                mAdapter.loadMoreEnd(true)
                mAdapter.setEnableLoadMore(false)
                // The end footer is built in code, 25dp high after conversion to pixels, with
                // centred grey 12sp text.
                val footer = TextView(context)
                footer.text = "全部加载完毕"
                footer.setTextColor(ContextCompat.getColor(footer.context, R.color.text_color_grey))
                footer.textSize = 12f
                footer.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DisPlayUtil.dip2px(footer.context, 25f)
                )
                footer.gravity = Gravity.CENTER
                mAdapter.addFooterView(footer)
            } else {
                mAdapter.loadMoreComplete()
                // This branch runs only when data is neither null nor empty, so the !! cannot
                // throw here.
                mAdapter.addData(result.data!!)
            }
        } else {
            // A failed later page is asked for again, with the same number, from the footer.
            if (!mAdapter.data.isNullOrEmpty()) mPage--
            mAdapter.loadMoreFail()
        }
    }

    private fun loadNextPage() {
        // The page number rises before the request. The first load asks for "1", so the first
        // scroll asks for "2".
        mPage++
        mViewModel.getPropsList(type, mPage.toString())
    }

    private fun loadDetailData() {
        // Shown before the request and dismissed in onPropDetailResult.
        mLoadingView.show()
        mViewModel.getPropDetail(selectedPid)
    }

    private fun showDeatailDialog(pid: String) {
        // Using the child fragment manager ties the dialog to this fragment.
        PropDetailDialog.newInstance(pid).show(childFragmentManager, "proprs_detaol_dialog")
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is stored before the view is handed to the base class, so initUI can find the
        // RecyclerView.
        return super.onCreateView(inflater, container, savedInstanceState, FragmentPropsMallBinding.inflate(inflater).also { binding = it })
    }

    override fun onVisibleToUserChanged(isVisible: Boolean, isRealVisible: Boolean) {
        super.onVisibleToUserChanged(isVisible, isRealVisible)
        if (isVisible) {
            // Only the first element of the bus data is used, and nothing is tracked when it or
            // its roomInfo is null.
            EventObserver.getAt<RoomBean>(QieBaseEventBus.getData<Any>("PLAYER_CONTROL_29"), 0)?.let {
                it as RoomBean
                it.roomInfo?.let { roomInfo ->
                    if (type == "0") {
                        SensorsManager.SensorsHelper().put("anchorID", roomInfo.owner_uid)
                            .put("anchorType", roomInfo.cateType).put("nickName", roomInfo.nick)
                            .track("eggMall")
                    } else {
                        SensorsManager.SensorsHelper().put("anchorID", roomInfo.owner_uid)
                            .put("anchorType", roomInfo.cateType).put("nickName", roomInfo.nick)
                            .track("liverMall")
                    }
                }
            }
        }
    }

    /**
     * Binds one PropsListItemBean to an item_prop cell.
     */
    class PropMallAdapter :
        BaseQuickAdapter<PropsListItemBean, BaseViewHolder>(R.layout.item_prop) {
        public override fun convert(helper: BaseViewHolder?, item: PropsListItemBean?) {
            if (helper == null || item == null) {
                return
            }
            val iconContent = helper.getView<SimpleDraweeView>(R.id.iv_cover)
            val roundingParams =
                RoundingParams.fromCornersRadii(7f.dp, 7f.dp, 0f, 0f)
            iconContent.hierarchy.roundingParams = roundingParams
            // Any image URL that contains "gif" anywhere is loaded by Glide as an animation. All
            // other URLs go to Fresco through setImageURI.
            if (item.prop_image.contains("gif")){
                Glide.with(mContext)
                    .asGif()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).transform(CornerTransform(mContext,7f.dp).apply { setExceptCorner(false,false,true,true) })
                    .load(item.prop_image)
                    .into(iconContent)
            }else{
                iconContent.setImageURI(item.prop_image)
            }
            val tag = helper.getView<TextView>(R.id.tv_prop_status)

            // Status codes "1", "2" and "3" each show the tag with its own label. Any other value,
            // including null, hides the tag, so a recycled cell does not keep an old label.
            when (item.status) {
                "1" -> {
                    tag.text = "已兑完"
                    tag.visibility = View.VISIBLE
                }
                "2" -> {
                    tag.text = "今日已兑"
                    tag.visibility = View.VISIBLE
                }
                "3" -> {
                    tag.text = "售罄"
                    tag.visibility = View.VISIBLE
                }
                else->{
                    tag.visibility = View.GONE
                }
            }
            helper.setText(R.id.tv_prop_name, item.prop_name)
            // Type "0" gets the first currency word and any other type gets the second. Example:
            // type "1" with exchange_sum 50 gives "鹅肝：50".
            val content =
                (if (item.type == "0") {
                    "鹅蛋"
                } else {
                    "鹅肝"
                }) + "：${item.exchange_sum}"
            helper.setText(
                R.id.tv_exchange,
                content
            )
            val tagRecommend = helper.getView<ImageView>(R.id.tag_recommend)
            // Both branches set visibility, so a recycled cell never shows an icon left over from
            // another item.
            if (item.left_icon.isNullOrEmpty()){
                tagRecommend.visibility = View.GONE
            }else {
                tagRecommend.visibility = View.VISIBLE
                Glide.with(mContext).load(item.left_icon).into(tagRecommend)
            }
        }
    }
}
