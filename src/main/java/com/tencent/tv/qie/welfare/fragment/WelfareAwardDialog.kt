/*
 * Shows the rewards from the last award claim in a centered 270x230 dp dialog. The list is read
 * once from the shared WelfareCenterViewModel's welfareAward value, not observed. The grid has one
 * column per reward. The companion flag hasShow is set on show and cleared on both dismiss and
 * cancel. Both of those paths post WELFARE_AWARD_DIALOG_DISMISS so other screens can react when
 * the dialog closes.
 */
package com.tencent.tv.qie.welfare.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.R
import com.tencent.tv.qie.databinding.DialogWelfareAwardBinding
import com.tencent.tv.qie.util.ViewModelProviders
import com.tencent.tv.qie.util.dp
import com.tencent.tv.qie.welfare.WelfareCenterViewModel
import com.tencent.tv.qie.welfare.bean.WelfareAwardItemBean
import tv.douyu.base.view.InheritableDialogFragment

class WelfareAwardDialog : InheritableDialogFragment() {

    private lateinit var mViewBinding: DialogWelfareAwardBinding
    override var TAG = "dialog_welfare_award"

    private var icLv = ""

    override fun initBuilder(inflater: LayoutInflater, container: ViewGroup?) =
        run {
            mViewBinding = DialogWelfareAwardBinding.inflate(inflater, container, false)
            return@run InhertedBuilder()
                .withViewBinding(mViewBinding)
                .withWidth(270.dp)
                .withHeight(230.dp)
                .withLocation(Gravity.CENTER)
                .withCalcelable(true)
                .build()
        }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ViewModel is looked up through the grandparent fragment, so it must be the same
        // scope that getWelfareAward posted into, or the list is empty.
        val viewModel =
            ViewModelProviders.of(parentFragment?.parentFragment).get(WelfareCenterViewModel::class.java)
        val list = viewModel.welfareAward.value?.data?.reward
        // Example: 2 rewards give 2 columns in one row; a null or empty list falls back to 3
        // columns.
        mViewBinding.rvAwardList.layoutManager = GridLayoutManager(requireContext(), list?.size?.takeIf { it > 0 } ?: 3)
        val adapter = WelfareAwardAdapter()
        mViewBinding.rvAwardList.adapter = adapter
        adapter.setNewData(list)

        mViewBinding.btnConfirm.setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    class WelfareAwardAdapter : BaseQuickAdapter<WelfareAwardItemBean, BaseViewHolder>(R.layout.item_welfare_award) {
        override fun convert(helper: BaseViewHolder?, item: WelfareAwardItemBean?) {
            helper?.run {
                item?.run {
                    getView<SimpleDraweeView>(R.id.ic_award).setImageURI(pic)
                    // The tag is visible only when status is exactly "1".
                    setVisible(R.id.tag_award, status == "1")
                    // Example: name "Coin" and num 5 display as "Coinx5".
                    setText(R.id.tv_name,"${name}x$num")
                }
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        // hasShow lives in the companion object, so it is shared by every instance of this dialog.
        hasShow = true
    }

    override fun dismiss() {
        hasShow = false
        // The event is posted before super.dismiss(), while the fragment is still attached.
        LiveEventBus.get<Any>(WELFARE_AWARD_DIALOG_DISMISS).post(null)
        super.dismiss()
    }

    /**
     * A cancel by back press or outside touch does not go through dismiss() here, so the flag
     * reset and the event are repeated.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        hasShow = false
        LiveEventBus.get<Any>(WELFARE_AWARD_DIALOG_DISMISS).post(null)
    }

    companion object {
        var hasShow = false
        val WELFARE_AWARD_DIALOG_DISMISS = "dialog_welfare_award_dismiss"

    }
}
