/*
 * Bottom-anchored dialog fragment that lists share targets in one horizontal row. initView reads a
 * ShareData from the "share_data" argument and builds one ShareBean per platform by pairing
 * shareIcons, the platform-name string array and shareMedias at the same index. It optionally
 * drops the screenshot entry and binds the list into ShareAdapter. Tapping an item hands the data
 * and the chosen media to ShareToCommunity and then dismisses. onStart pins the window to the
 * bottom and gives it a fixed height, so initView's content and onStart's sizing work together in
 * the dialog's lifecycle.
 */
package tv.douyu.share

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvebex.base.SHARE_MEDIA
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import tv.douyu.misc.util.DeviceUtils
import com.tencent.tv.qie.util.Util
import com.umeng_social_sdk_res_lib.R
import tv.douyu.base.BaseDialogFragment
import tv.douyu.model.bean.ShareBean

class LandscapeShareWindow : BaseDialogFragment() {
    private lateinit var shareTitleView: TextView
    private lateinit var shareList: RecyclerView
    /**
     * Parallel to shareMedias and the share_platform_names array, so index i in each describes the
     * same entry; the build loop runs over shareMedias.indices, so a shorter icon or name array
     * would throw an index error.
     */
    private val shareIcons =
            intArrayOf(
                    R.drawable.share_btn_mometns, R.drawable.share_btn_wechat, R.drawable.share_btn_weibo, R.drawable.share_btn_qq,
                    R.drawable.share_btn_qzone, R.drawable.share_btn_link, R.drawable.share_btn_screenshots
            )
    private var shareMedias =
            mutableListOf(
                    SHARE_MEDIA.WEIXIN_CIRCLE,
                    SHARE_MEDIA.WEIXIN,
                    SHARE_MEDIA.SINA,
                    SHARE_MEDIA.QQ,
                    SHARE_MEDIA.QZONE,
                    SHARE_MEDIA.DOUBAN,
                    SHARE_MEDIA.MORE
            )
    private lateinit var cancelView: TextView
    /**
     * The adapter is created on first access through this Lazy, which happens when initView binds
     * it.
     */
    private val adapterLazy = lazy { ShareAdapter() }
    private val adapter by adapterLazy

    /**
     * 初始化视图
     */
    private fun initViews(view: View) {
        shareTitleView = view.findViewById(R.id.tv_share_title)
        shareList = view.findViewById(R.id.rv_share)
        cancelView = view.findViewById(R.id.tv_cancel)
    }

    override fun initView() {
        val contentView = this.requireView()
        initViews(contentView)
        val arguments = this.arguments
        // The cast throws if the argument is missing or not a ShareData, so callers must always
        // supply it under "share_data".
        val shareData = arguments?.getSerializable ("share_data") as ShareData
        val shareToCommunity = ShareToCommunity()
        val shareTitleArray = mActivity.resources.getStringArray(R.array.share_platform_names)
        val shareBeanArrayList = ArrayList<ShareBean>()

        // A false showShareTitle shows share_tip, and a true one shows share_has_login_tip.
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
            // This works because the beans were added in shareMedias order; MORE is at index 6, so
            // seven entries become six and the screenshot item is gone.
            shareBeanArrayList.removeAt(shareMedias.indexOf(SHARE_MEDIA.MORE))
        }
        val manager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
        shareList.layoutManager = manager
        adapter.run {
            // The adapter is bound to the RecyclerView before data is set, so setNewData refreshes
            // the attached list.
            this.bindToRecyclerView(shareList)
            setNewData(shareBeanArrayList)
            // position indexes the adapter's current data, which is the list after any removal,
            // not shareMedias.
            setOnItemClickListener { adapter, _, position ->
                val bean = adapter.data[position] as ShareBean
                shareToCommunity.share(shareData, bean.share_media)
                dismiss()
            }
        }

        // The dialog is dismissed first, then the click is reported to Sensors tracking.
        cancelView.setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun onStart() {
        super.onStart()
        /*设置宽高*/

        val window = mWindow
        // Height is fixed at 211.5dp converted to pixels by Util.dip2px, while width takes mWidth
        // from the base dialog.
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.MyBottomDialog)
        //底部自适应，手动设置高度
        window.setLayout(mWidth, Util.dip2px(mActivity, 211.5f).toInt())
    }

    override fun setLayoutId(): Int {
        return R.layout.view_share_landscape
    }

    class ShareAdapter : BaseQuickAdapter<ShareBean, BaseViewHolder>(R.layout.item_share_landscape) {
        override fun convert(
            holder: BaseViewHolder?,
            item: ShareBean?
        ) {
            //设置适配宽度
            val realWidth = DeviceUtils.getRealWidth(mContext)
            val layoutParams = holder?.itemView?.layoutParams
            // Each item takes an eighth of the real screen width, for example 1080px / 8 = 135px,
            // so six or seven items leave the row partly empty instead of scrolling. The !! throws
            // if the holder has no layout params.
            layoutParams!!.width = realWidth / 8
            holder!!.itemView?.layoutParams = layoutParams

            // Sets the platform name and icon; item.share_icon!! throws when the item is null.
            holder!!
                .setText(R.id.tv_platform, item?.share_platform_name)
                .getView<ImageView>(R.id.iv_platform)
                ?.setImageResource(item?.share_icon!!)
        }
    }
}
