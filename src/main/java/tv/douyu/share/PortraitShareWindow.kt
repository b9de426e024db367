/*
 * Bottom dialog fragment that shows share targets in a five-column grid. initView reads the
 * ShareData argument, builds ShareBeans by pairing icons, names and media by index, optionally
 * removes the screenshot entry, and binds them so a tap shares through ShareToCommunity and then
 * dismisses. onStart reads the same argument again to choose between two fixed heights and hides
 * the navigation bar.
 */
package tv.douyu.share

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gyf.immersionbar.BarHide
import com.welvebex.base.SHARE_MEDIA
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.util.Util
import com.umeng_social_sdk_res_lib.R
import tv.douyu.base.BaseDialogFragment
import tv.douyu.model.bean.ShareBean

class PortraitShareWindow : BaseDialogFragment() {
    private lateinit var shareTitleView: TextView
    private lateinit var shareList: RecyclerView
    /**
     * This list is public and mutable and must stay index-aligned with shareMedias and the name
     * array; changing one alone shifts every icon or throws in the build loop.
     */
    val shareIcons = mutableListOf<Int>(
            R.drawable.share_btn_mometns, R.drawable.share_btn_wechat, R.drawable.share_btn_weibo, R.drawable.share_btn_qq,
            R.drawable.share_btn_qzone, R.drawable.share_btn_link, R.drawable.share_btn_screenshots
    )
    var shareMedias =     mutableListOf(
            SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ,
            SHARE_MEDIA.QZONE, SHARE_MEDIA.DOUBAN, SHARE_MEDIA.MORE
    )
    private lateinit var cancelView: TextView
    private val adapterLazy = lazy { ShareAdapter() }
    private val adapter by adapterLazy

    private fun initViews(view: View) {
        shareTitleView = view.findViewById(R.id.tv_share_title)
        shareList = view.findViewById(R.id.rv_share)
        cancelView = view.findViewById(R.id.tv_cancel)
    }

    override fun setLayoutId(): Int {
        return R.layout.dialog_portrait_share
    }

    override fun initView() {
        val contentView = this.requireView()
        initViews(contentView)
        val shareToCommunity = ShareToCommunity()
        val shareTitleArray = mActivity.resources.getStringArray(R.array.share_platform_names)
        val shareBeanArrayList = ArrayList<ShareBean>()
        // The cast throws if "share_data" is absent or of another type.
        val shareData = arguments?.getSerializable("share_data") as ShareData
        if (!shareData.showShareTitle) {
            shareTitleView.text = context?.getString(R.string.share_tip)
        } else {
            shareTitleView.text = context?.getString(R.string.share_has_login_tip)
        }
        for (i in shareMedias.indices) {
            val bean = ShareBean()
            bean.share_icon = shareIcons[i]
            bean.share_platform_name = shareTitleArray[i]
            bean.share_media = shareMedias[i]
            shareBeanArrayList.add(bean)
        }
        //是否显示图片分享
        if (!shareData.showShotCut) {
            // MORE sits last in shareMedias and in the built list, so removing its index drops
            // exactly the screenshot item.
            shareBeanArrayList.removeAt(shareMedias.indexOf(SHARE_MEDIA.MORE))
        }
        // With five columns, seven items fill rows of 5 and 2, and six items fill rows of 5 and 1.
        val manager = GridLayoutManager(mActivity, 5)
        shareList.layoutManager = manager
        adapter.run {
            bindToRecyclerView(shareList)
            setNewData(shareBeanArrayList)
            setOnItemClickListener { adapter, _, position ->
                val bean = adapter.data[position] as ShareBean
                shareToCommunity.share(shareData, bean.share_media)
                dismiss()
            }
        }
        cancelView.setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }


    override fun onStart() {
        super.onStart()

        val window = mWindow
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.MyBottomDialog)
        // The argument is read again here because initView keeps ShareData in a local variable
        // only. singleLine is compared with true, so both false and null pick the taller 317dp
        // layout, and only true picks 224.5dp.
        val shareData = arguments?.getSerializable("share_data") as ShareData
        if (shareData.singleLine == true) {
            window.setLayout(mWidth, Util.dip2px(mActivity, 224.5f).toInt())
        } else {
            window.setLayout(mWidth, Util.dip2px(mActivity, 317f).toInt())
        }
        // The navigation bar is hidden on every start, after the window has been sized.
        mImmersionBar.hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init()
    }

    class ShareAdapter : BaseQuickAdapter<ShareBean, BaseViewHolder>(R.layout.share_grid_view_item) {
        override fun convert(
            helper: BaseViewHolder?,
            item: ShareBean?
        ) {
            // A null helper skips binding, while a null item or icon throws at the !!.
            helper?.setText(R.id.share_platform_name_txt, item?.share_platform_name)
            helper?.run { getView<ImageView>(R.id.share_img)?.setImageResource(item?.share_icon!!) }
        }
    }
}
