/*
 * Shows a dialog listing rebate coupons for a recharge and reports the user's choice, or no
 * coupon, to a listener. The host passes prop_id, amount, index, have_prop and is_landscape as
 * arguments and must call setOnRebateSelectListener before the dialog is shown. initView binds the
 * views, sets up the no-coupon button and requests the coupon list. A successful response fills
 * both the adapter and mRebateList, so a tapped row position indexes the same list. onStart docks
 * the window to the right in landscape or to the bottom otherwise.
 */
package com.tencent.tv.qie.usercenter.wallet.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.R
import com.tencent.tv.qie.net.QieEasyListener2
import com.tencent.tv.qie.net.QieNetClient2
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.util.getDp
import tv.douyu.base.BaseDialogFragment
import tv.douyu.model.bean.RechargeRebateBean

class EganRechargeRebateSelectDialog : BaseDialogFragment() {

    private val mAdapter: RebateAdapter by lazy { RebateAdapter() }
    /**
     * Lateinit: a tap on the no-coupon button or on a row throws if no listener was set first.
     */
    private lateinit var mSelectListener: OnRebateSelectListener
    /**
     * Assigned only when the request succeeds; it holds the same list given to the adapter, so
     * adapter positions match its indexes.
     */
    private lateinit var mRebateList: List<RechargeRebateBean>
    private lateinit var tv_title: TextView
    private lateinit var tv_unused: TextView
    private lateinit var rv_ticket: RecyclerView

    /**
     * The three values are sent as query parameters of a GET request; null values come straight
     * from missing arguments.
     */
    private fun getRebatePropList(propId: String?, amount: String?, index: String?) {
        QieNetClient2.getIns()
            .put("prop_id", propId)
            .put("amount", amount)
            .put("index", index)
            .GET("v1/rebate_coupons", object : QieEasyListener2<List<RechargeRebateBean>>(this) {
                override fun onQieSuccess(result: QieResult<List<RechargeRebateBean>>) {
                    mAdapter.setNewData(result.data as List<RechargeRebateBean>?)
                    mRebateList = result.data as List<RechargeRebateBean>
                }

                // Failures are ignored, so the list stays empty and no row can be tapped.
                override fun onFailure(result: QieResult<List<RechargeRebateBean>>) {
                }
            })
    }

    private fun initViews(view: View) {
        tv_title = view.findViewById(R.id.tv_title)
        tv_unused = view.findViewById(R.id.tv_unused)
        rv_ticket = view.findViewById(R.id.rv_ticket)
    }

    override fun initView() {
        val view = requireView()
        initViews(view)
        val lm = LinearLayoutManager(mActivity)
        rv_ticket.adapter = mAdapter
        rv_ticket.layoutManager = lm
        val propId = arguments?.getString("prop_id")
        val amount = arguments?.getString("amount")
        // getBoolean returns false when the key is missing; the !! throws only when the fragment
        // has no arguments at all.
        val isHaveProp = arguments?.getBoolean("have_prop")!!
        val index = arguments?.getString("index")
        // When have_prop is false, the no-coupon button is disabled and greyed out; otherwise it
        // is enabled with the highlighted background.
        if (!isHaveProp) {
            tv_unused.isEnabled = false
            tv_unused.setBackgroundResource(R.drawable.bg_efefef_r_22)
            tv_unused.setTextColor(ContextCompat.getColor(mActivity, R.color.color_3c3c3c_per_40))
        } else {
            tv_unused.isEnabled = true
            tv_unused.setBackgroundResource(R.drawable.bg_ffe125_r_22)
            tv_unused.setTextColor(ContextCompat.getColor(mActivity, R.color.color_3c3c3c))
        }
        // Passing null tells the listener that no coupon is used. The click is reported to the
        // analytics helper after the dialog is dismissed.
        tv_unused.setOnClickListener { clicked ->
            mSelectListener.onSelect(null)
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(clicked)
        }
        getRebatePropList(propId, amount, index)
        // Rows with status 0 have a disabled item view, so they send no click and cannot be
        // picked.
        mAdapter.setOnItemClickListener { _, _, position ->
            mSelectListener.onSelect(mRebateList[position])
            dismiss()
        }
    }

    class RebateAdapter : BaseQuickAdapter<RechargeRebateBean, BaseViewHolder>(R.layout.item_recharge_rebate) {
        override fun convert(helper: BaseViewHolder?, item: RechargeRebateBean?) {
            helper?.setText(R.id.tv_ticket_name, "${item?.rebate}%返利券")
            helper?.setText(R.id.tv_ticket_instructions, "充值满${item?.rechargeLimit}可用")
            // This fixed timestamp is treated as "never expires" and shows the permanent label;
            // any other value is printed after the expiry prefix.
            if (item?.validTime == "2100-01-01 23:59:59") {
                helper?.setText(R.id.tv_date, "永久有效")
            } else {
                helper?.setText(R.id.tv_date, "有效期至${item?.validTime}")
            }

            helper?.getView<CheckBox>(R.id.cb_ticket)?.isChecked = (item?.checked == 1)
            // The checkbox only shows whether the coupon is checked. It is not clickable, so taps
            // reach the row's click listener.
            helper?.getView<CheckBox>(R.id.cb_ticket)?.isClickable = false
            // Status 0 marks an unusable coupon: the row is disabled, its text is grey and the
            // checkbox is hidden. Any other status restores the normal colours and shows the
            // checkbox, which matters because row views are reused.
            if (item?.status == 0) {
                helper?.itemView?.isEnabled = false
                helper?.getView<TextView>(R.id.tv_ticket_name)?.setTextColor(
                        mContext.resources.getColor(R.color.color_gray_05)
                )
                helper?.getView<TextView>(R.id.tv_ticket_instructions)?.setTextColor(
                        mContext.resources.getColor(R.color.color_gray_05)
                )
                helper?.getView<TextView>(R.id.tv_date)?.setTextColor(
                        mContext.resources.getColor(R.color.color_gray_05)
                )
                helper?.getView<CheckBox>(R.id.cb_ticket)?.visibility = View.GONE
            } else {
                helper?.itemView?.isEnabled = true
                helper?.getView<TextView>(R.id.tv_ticket_name)?.setTextColor(
                    mContext.resources.getColor(R.color.color_3c3c3c)
                )
                helper?.getView<TextView>(R.id.tv_ticket_instructions)?.setTextColor(
                    mContext.resources.getColor(R.color.guess_gray_666666)
                )
                helper?.getView<TextView>(R.id.tv_date)?.setTextColor(
                    mContext.resources.getColor(R.color.guess_gray_666666)
                )
                helper?.getView<CheckBox>(R.id.cb_ticket)?.visibility = View.VISIBLE
            }
        }
    }

    interface OnRebateSelectListener {
        fun onSelect(rebate: RechargeRebateBean?)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, com.tencent.tv.qie.live.R.style.MyDialogFragmentStyle)
    }

    override fun onStart() {
        super.onStart()
        // Like have_prop, this throws only if the fragment has no arguments.
        val isLandscape = arguments?.getBoolean("is_landscape",false)!!
        if (isLandscape) {
            mWindow.setGravity(Gravity.RIGHT)
            mWindow.setWindowAnimations(R.style.RightDialog)
            // In landscape the panel is 360dp wide and uses the base class's mHeight. In portrait
            // it uses mWidth and is 475dp tall.
            mWindow.setLayout(getDp(360), mHeight)
        } else {
            mWindow.setGravity(Gravity.BOTTOM)
            mWindow.setWindowAnimations(com.tencent.tv.qie.live.R.style.MyBottomDialog)
            mWindow.setLayout(mWidth, getDp(475))
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.dialog_select_recharge_rebate
    }

    /**
     * Call this before the dialog can receive any click, because mSelectListener is lateinit.
     */
    fun setOnRebateSelectListener(listener: OnRebateSelectListener) {
        this.mSelectListener = listener
    }
}
