/*
 * Shows a bottom-anchored dialog listing the winners of one lottery draw, with a footer giving the
 * winner count. The list passed to the constructor is fed into WinnerListAdapter during initView,
 * after the footer is attached, so the footer follows the rows. Window size and placement are set
 * in onStart, and the navigation bar is hidden again on every onResume.
 */
package com.tencent.tv.qie.room.lottery

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.tencent.tv.qie.R
import com.tencent.tv.qie.live.recorder.lottery.bean.LotteryLuckyBean
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.room.normal.widget.RoomInfoWidget
import com.tencent.tv.qie.util.ScreenUtil
import com.tencent.tv.qie.util.Util
import tv.douyu.base.BaseDialogFragment

/**
 * @Describe 抽奖中奖用户列表
 */
class LotteryWinnerListDialog(var list: List<LotteryLuckyBean>? = null) : BaseDialogFragment() {

    private lateinit var iv_back: ImageView
    private lateinit var rv_list: RecyclerView
    /**
     * Created lazily on first use in initView, so a single adapter instance backs the dialog's
     * list.
     */
    private val mAdapter by lazy { WinnerListAdapter() }

    override fun setLayoutId(): Int {
        return R.layout.dialog_lottery_winner_list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            R.style.MyBottomDialogNoDim
        )
    }

    override fun onResume() {
        super.onResume()
        hideNavigation()
    }

    override fun isImmersionBarEnabled(): Boolean {
        return false
    }

    private fun hideNavigation() {
        ImmersionBar.with(this)
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            .init()
    }

    override fun onStart() {
        super.onStart()
        mWindow.setGravity(Gravity.BOTTOM)
        mWindow.setWindowAnimations(R.style.MyBottomDialog)

        // Portrait hosts get a fixed 456dp sheet. Any other host fills the real screen height
        // minus RoomInfoWidget.mTop, e.g. a 1080px-high screen with mTop 300 gives a 780px sheet.
        mHeight = if (requireActivity().javaClass.simpleName.contains("Portrait")) {
            Util.dip2px(mActivity, 456f).toInt()
        } else {
            ScreenUtil.getRealHeight(activity) - RoomInfoWidget.mTop
        }
        mWindow.setLayout(mWidth, mHeight)
    }

    private fun initViews(view: View) {
        iv_back = view.findViewById(R.id.iv_back)
        rv_list = view.findViewById(R.id.rv_list)
    }

    override fun initView() {
        val view = requireView()
        initViews(view)
        iv_back.setOnClickListener {
            dismiss()
        }
        val layoutManager = LinearLayoutManager(mActivity)
        rv_list.layoutManager = layoutManager
        mAdapter.bindToRecyclerView(rv_list)
        //底部
        val footerView = LayoutInflater.from(mActivity)
            .inflate(R.layout.item_lottery_winner_footer, null, false)
        mAdapter.addFooterView(footerView)
        // A null list is replaced by an empty one so the footer still renders, reading a count of
        // 0.
        if (list == null) {
            list = ArrayList()
        }
        list!!.apply {
            mAdapter.addData(this)
            // The count is the list size, so duplicate entries are each counted.
            footerView.findViewById<TextView>(R.id.tv_footer).text =
                "本次抽奖${this.size}人中奖"
        }
    }

    class WinnerListAdapter :
        BaseQuickAdapter<LotteryLuckyBean, BaseViewHolder>(R.layout.item_lottery_winner) {
        override fun convert(helper: BaseViewHolder, item: LotteryLuckyBean) {
            // Rows alternate by adapter position: remainder 0 (positions 0, 2, …) gets white and
            // odd positions get light gray. With no header added, the first winner row is white.
            val isEven = helper.adapterPosition % 2
            if (isEven == 0) {
                helper.itemView.setBackgroundColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_white
                    )
                )
            } else {
                helper.itemView.setBackgroundColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_gray_fafafa
                    )
                )
            }

            val ivAvatar = helper.getView<SimpleDraweeView>(R.id.iv_avatar)
            // The avatar address is built from the uid alone, and the row text shows only the
            // nickname.
            ivAvatar.setImageURI(QieNetClient.getUserAvatar(item.uid))
            helper.setText(R.id.tv_name, item.nickname)
        }
    }
}
