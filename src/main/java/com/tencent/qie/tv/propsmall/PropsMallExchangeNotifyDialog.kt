/*
 * Shows a centered notice, 270dp wide, for a finished prop exchange, filled from a
 * PropExchangeBean passed in the arguments. The builder marks the dialog as not cancelable, and
 * the confirm button dismisses it.
 */
package com.tencent.qie.tv.propsmall

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.qie.tv.propsmall.bean.PropExchangeBean
import com.tencent.qie.tv.propsmall.databinding.DialogPropsMallExchangeNotifyBinding
import com.tencent.tv.qie.util.DisPlayUtil
import com.tencent.tv.qie.util.event.QieBaseEventBus

import tv.douyu.base.view.InheritableDialogFragment

class PropsMallExchangeNotifyDialog : InheritableDialogFragment() {
    override var TAG: String = "props_exchange_notify"

    private lateinit var mViewBinding: DialogPropsMallExchangeNotifyBinding

    override fun initBuilder(inflater: LayoutInflater, container: ViewGroup?): InhertedBuilder? {
        mViewBinding = DialogPropsMallExchangeNotifyBinding.inflate(inflater, container, false)
        return InhertedBuilder()
            .withViewBinding(mViewBinding)
            .withLocation(Gravity.CENTER)
            .withWidth(DisPlayUtil.dip2px(context, 270f))
            .withHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            .withCalcelable(false)
            .build()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each time the view is created, an event_refresh_user event is posted with no payload.
        QieBaseEventBus.post("event_refresh_user", null)
        // The arguments must hold a PropExchangeBean under the key bean, or this cast throws.
        val bean = (requireArguments().getSerializable("bean") as PropExchangeBean)
        // An image address that contains gif anywhere is loaded as an animated GIF through Glide
        // with automatic disk caching. Any other address is set directly as a URI.
        if (bean.propImg.contains("gif")) {
            //加载gif
            val requestBuilder =
                Glide.with(requireContext()).asGif().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).load(bean.propImg)
            requestBuilder.into(mViewBinding.icProp)
        } else {
            mViewBinding.icProp.setImageURI(bean.propImg)
        }
        // The count is shown with an x prefix, so a count of 3 shows as x3.
        mViewBinding.tvNum.text = "x${bean.count}"
        mViewBinding.tvPropName.text = bean.name
        mViewBinding.tvContent.text = bean.propDes
        mViewBinding.btnConfirm.setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }
}
