/*
 * Called through ARouter.inject. It casts the target to PayVideoBottomDialog and reads the
 * "pay_video" Serializable from its arguments as a PayVideo list. It assigns mPayVideo only when
 * that list is present.
 */
package tv.douyu.demand_part

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.tv.qie.demandvideo.player.PayVideo

/**
 * Injects the "pay_video" argument into PayVideoBottomDialog for ARouter.
 */
open class `PayVideoBottomDialog$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService?=null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as PayVideoBottomDialog
        (substitute.arguments.getSerializable("pay_video") as ArrayList<PayVideo>?)?.let { substitute.mPayVideo = it }
    }
}
