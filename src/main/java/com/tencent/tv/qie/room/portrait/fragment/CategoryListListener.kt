/*
 * Turns a fetched category list into a two-level wheel picker shown as a bottom sheet over the
 * given dialog. onQieSuccess hands the list to showOptionsPickerBuilder, which builds per-category
 * child lists, creates the picker, stores it in dialog.mProvincePicker, styles its window and
 * shows it. Confirming a choice writes both picked categories into dialog.options1Item and
 * options2Item, then passes them to callBack.
 */
package com.tencent.tv.qie.room.portrait.fragment

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import cn.qqtheme.framework.util.LogUtils
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.tencent.tv.qie.live.R
import com.tencent.tv.qie.net.QieEasyListener2
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.room.common.bean.SuperAdminCategory
import com.tencent.tv.qie.util.DisPlayUtil

/**
 * 获取房间的分类标签.
 */
class CategoryListListener(
    private val callBack: ((SuperAdminCategory, SuperAdminCategory) -> Unit)?,
    private val dialog: AnchorManagerChangeDialog
) :
    QieEasyListener2<List<SuperAdminCategory>>() {

    override fun onFailure(code: Int, msg: String?) {
        super.onFailure(code, msg)
    }

    override fun onQieSuccess(result: QieResult<List<SuperAdminCategory>>) {
        LogUtils.debug("getCategoryList", result.data.toString())

        // The reply data must be non-null at this point, since the !! throws otherwise.
        showOptionsPickerBuilder(
            result.data!!,
            callBack
        )
    }

    fun showOptionsPickerBuilder(
        list: List<SuperAdminCategory>,
        callBack: ((SuperAdminCategory, SuperAdminCategory) -> Unit)? = null
    ) {
        // Second-level options: one list of sub categories per top-level category
        val subCategories = ArrayList<List<SuperAdminCategory>>()
        // subCategories is filled in the same order as list, so subCategories[i] holds the
        // children of list[i]; every sub_cate must be non-null and hold no null entries.
        for (category in list) {
            val children = ArrayList<SuperAdminCategory>()
            for (child in category.sub_cate!!) {
                children.add(child!!)
            }
            subCategories.add(children)
        }

        // Wheel indexes map back through both lists: with list [A (a1, a2), B (b1)], options1 = 1
        // and options2 = 0 give B and b1.
        dialog.mProvincePicker = OptionsPickerBuilder(dialog.requireContext()) { options1, options2, _, _ ->
            dialog.options1Item = list[options1]
            dialog.options2Item = subCategories[options1][options2]
            dialog.options1Item?.let { first ->
                dialog.options2Item?.let { second ->
                    callBack?.invoke(first, second)
                }
            }
        }
            .setLayoutRes(R.layout.layout_province_picker) { view ->
                val tvCancel = view.findViewById<TextView>(R.id.tv_cancel)
                val tvConfirm = view.findViewById<TextView>(R.id.tv_confirm)
                val tvTitle = view.findViewById<TextView>(R.id.tv_title)
                // These listeners read dialog.mProvincePicker when clicked, not when built, so
                // they reach the picker assigned after build() returns.
                tvCancel.setOnClickListener {
                    dialog.mProvincePicker?.dismiss()
                }
                tvConfirm.setOnClickListener {
                    // returnData reports the current wheel positions to the selection lambda
                    // above, which updates the dialog and calls callBack before the picker closes.
                    dialog.mProvincePicker?.returnData()
                    dialog.mProvincePicker?.dismiss()
                }
            }
            .setLineSpacingMultiplier(2.0f)
            .setTextXOffset(
                DisPlayUtil.dip2px(dialog.context, 20.0f),
                DisPlayUtil.dip2px(dialog.context, 20.0f),
                DisPlayUtil.dip2px(dialog.context, 20.0f)
            )
            .setContentTextSize(20)
            .setOutSideCancelable(true)
            .setOutSideColor(0)
            .isDialog(true)
            .build()

        // Zeroing the container's side margins lets the picker span the full width; the cast
        // expects FrameLayout.LayoutParams.
        val params = dialog.mProvincePicker?.dialogContainerLayout?.layoutParams!! as FrameLayout.LayoutParams
        params.leftMargin = 0
        params.rightMargin = 0
        dialog.mProvincePicker?.dialogContainerLayout?.layoutParams = params

        // No dimming, bottom gravity, a slide animation and full width make the picker window sit
        // like a bottom sheet.
        dialog.mProvincePicker?.dialog?.window?.let { window ->
            window.setDimAmount(0.0f)
            window.setGravity(Gravity.BOTTOM)
            window.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setBackgroundDrawableResource(android.R.color.transparent)
        }

        // The same subCategories passed here is indexed in the selection lambda, keeping
        // second-level positions consistent.
        dialog.mProvincePicker?.setPicker(list, subCategories)
        dialog.mProvincePicker?.show()
    }
}
