/*
 * Starts a payment for an on-demand video purchase from a DemandPayBean and relays the payment
 * result. demandPay needs the bean's ticket and a FragmentActivity context; it builds a PayManager
 * from that activity's PayViewModel and starts Honor pay or HMS pay depending on the device ROM.
 * Both the bean and the manager are held only through weak references in the fields.
 * onActivityResult forwards the result to the default EventBus.
 */
package com.tencent.tv.qie.usercenter.user.fragment

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.tencent.tv.qie.demand_pay_chose.DemandPayChoseViewModel
import com.tencent.tv.qie.hmspay.HuaweiPaySuccessEvent
import com.tencent.tv.qie.usercenter.wallet.manager.PayManager
import com.tencent.tv.qie.usercenter.wallet.viewmodel.DemandPayBean
import com.tencent.tv.qie.usercenter.wallet.viewmodel.PayViewModel
import com.tencent.tv.qie.util.ViewModelProviders
import de.greenrobot.event.EventBus
import java.lang.ref.WeakReference
import tv.douyu.base.util.PhoneRomUtils
import tv.douyu.base.util.ToastUtils

class DemandPlayerPayListener: DemandPayChoseViewModel.Companion.DemandPayListener() {

    var weakReference: WeakReference<DemandPayBean>? = null

    var weakReferencePayManager: WeakReference<PayManager>? = null

    override fun demandPay(bean: DemandPayBean) {

        try {

            // A bean without a ticket is dropped silently, with no toast and no callback.
            if (bean.wxTicket == null) {
                return
            }


            weakReference = WeakReference<DemandPayBean>(bean)
            val context = weakReference?.get()?.context
            val wxTicket = weakReference?.get()?.wxTicket

            // The context must be a FragmentActivity because it is cast to both
            // ViewModelStoreOwner and LifecycleOwner below; any other context does nothing.
            if (context != null && wxTicket != null && context is FragmentActivity) {
                val mPayViewModel = ViewModelProviders.of(context as ViewModelStoreOwner).get(PayViewModel::class.java)
                weakReferencePayManager = WeakReference<PayManager>(
                    PayManager(
                        context,
                        mPayViewModel,
                        context as LifecycleOwner,
                        true
                    )
                )
                // Both branches build their request from the same ticket and differ only in which
                // request type and PayManager start method they use.
                if (PhoneRomUtils.isHonorAndMagicOs()) {
                    //荣耀设备
                    val honorReq = DemandPayChoseViewModel.createHonorReq(wxTicket)
                    weakReferencePayManager?.get()?.startHonorPay(honorReq)
                } else {
                    //一般android手机
                    val payReq = DemandPayChoseViewModel.createPayReq(wxTicket)
                    weakReferencePayManager?.get()?.startHmsPay(payReq)
                }
            }
        } catch (e: Exception) {
            // This catch covers the view model lookup, the PayManager construction and the pay
            // start; each failure ends in this single toast.
            ToastUtils.getInstance().toast("支付出现异常!")
        }
    }

    /**
     * Posts with source type VIDEO and resultCode, whereas PayCenterActivity posts with its
     * requestCode.
     */
    override fun onActivityResult(resultCode: Int, data: Intent) {
        EventBus.getDefault().post(
            HuaweiPaySuccessEvent(
                HuaweiPaySuccessEvent.SOURCE_TYPE.VIDEO,
                resultCode,
                data
            )
        )

    }
}
