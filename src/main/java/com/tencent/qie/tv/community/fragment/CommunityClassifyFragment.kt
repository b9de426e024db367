/*
 * Loads the list of community circles and shows them as a three-column grid of square images with
 * names. Once initUI has set up the grid, it requests the list, and the success callback hands it
 * to the shared adapter. Tapping a cell opens CommunityClassifyActivity with that circle's fields
 * and records a tracking event. initUI reaches the binding through safe calls, so if it runs
 * before onCreateView has inflated the binding, the grid set-up is silently skipped.
 */
package com.tencent.qie.tv.community.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tencent.qie.tv.community.AllCommunityClassifyItemDecoration
import com.tencent.qie.tv.community.R
import com.tencent.qie.tv.community.activity.CommunityClassifyActivity
import com.tencent.qie.tv.community.databinding.FragmentCommunityClassifyBinding
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.dynamic.bean.CircleItemBean
import com.tencent.tv.qie.net.QieEasyListener2
import com.tencent.tv.qie.net.QieNetClient2
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.util.ScreenUtil
import com.tencent.tv.qie.util.Util
import com.tencent.tv.qie.util.loadImage
import timber.log.Timber
import tv.douyu.view.view.roundedimageview.RoundedImageView

@Route(path = "/community/classify")
class CommunityClassifyFragment : SoraFragment() {

    /**
     * Created on first access, so getData and initUI share one adapter instance for the fragment's
     * lifetime.
     */
    private val mAdapter by lazy {
        ClassifyAdapter()
    }

    /**
     * Nullable so that it is inflated only once and reused when onCreateView runs again.
     */
    private var binding: FragmentCommunityClassifyBinding? = null

    private fun getData() {

        // Sends no query parameters, and only the success callback is overridden here.
        QieNetClient2.getIns().put()
            .GET("v2/community/get_circles", object : QieEasyListener2<List<CircleItemBean>>(this) {
                override fun onQieSuccess(result: QieResult<List<CircleItemBean>>) {
                    val data = result.data
                    // setNewData replaces the previous items, so a repeated fetch does not
                    // duplicate cells.
                    mAdapter.setNewData(data)
                }

            })
    }

    override fun initUI() {
        // The span count of 3 must match the divisor 3f used to size each image in
        // ClassifyAdapter.convert.
        val layoutManager = GridLayoutManager(requireActivity(), 3)
        binding?.rvClassify?.layoutManager = layoutManager
        binding?.rvClassify?.addItemDecoration(AllCommunityClassifyItemDecoration())
        mAdapter.bindToRecyclerView(binding?.rvClassify)

        // 触发事件
        mAdapter.setOnItemClickListener { adapter, _, position ->
            val bean = adapter.data[position] as CircleItemBean
            // Passes the tapped circle's fields as separate string-keyed extras rather than
            // passing the bean itself.
            val intent = Intent(mActivity, CommunityClassifyActivity::class.java)
            intent.putExtra("circle_name", bean.name)
            intent.putExtra("circle_info", bean.content)
            intent.putExtra("circle_id", bean.id)
            intent.putExtra("circle_img",bean.image)
            startActivity(intent)

            // 埋点
            SensorsManager.put("circle_name", bean.name).track("post_community_show")
        }

        getData()
    }

    class ClassifyAdapter :
        BaseQuickAdapter<CircleItemBean, BaseViewHolder>(R.layout.item_community_classify) {
        override fun convert(helper: BaseViewHolder, item: CircleItemBean) {
            val ivClassify = helper.getView<RoundedImageView>(R.id.iv_classify)
            ivClassify.loadImage(item.image, R.drawable.bg_circel_default)
            helper.setText(R.id.tv_classify, item.name)
            // Splits the screen width minus a 48dp margin allowance evenly across three columns.
            // For example, with a 1080 px screen and dp2px(48f) = 144, this gives (1080 - 144) / 3
            // = 312 px per image.
            val size = (ScreenUtil.getScreenWidth() - Util.dp2px(48f)) / 3f
            // The cast requires the image's parent in item_community_classify to be a
            // LinearLayout; any other parent throws ClassCastException.
            val params = ivClassify.layoutParams as LinearLayout.LayoutParams
            params.width = size.toInt()
            // Copies the width into the height so each cell image is square.
            params.height = params.width
            Timber.d(
                "ScreenWidth = ${ScreenUtil.getScreenWidth()}" +
                        "-------48dp = ${Util.dp2px(48f)}" +
                        "--------size = $size"
            )
            // Reassigning the params is what makes the view apply the new size.
            ivClassify.layoutParams = params
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (binding == null) {
            binding = FragmentCommunityClassifyBinding.inflate(inflater)
        }

        return super.onCreateView(inflater, container, savedInstanceState, binding!!)
    }

}
