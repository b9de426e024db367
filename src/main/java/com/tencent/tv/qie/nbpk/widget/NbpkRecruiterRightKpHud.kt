/*
 * A function object that builds a new non-cancellable, spinning KProgressHUD with half dimming,
 * using the widget's mContext, on every invoke.
 */
package com.tencent.tv.qie.nbpk.widget

import com.kaopiz.kprogresshud.KProgressHUD

private class NbpkRecruiterRightKpHud(private val widget: NbpkRecruiterRightWidget) : () -> KProgressHUD {
    override fun invoke(): KProgressHUD = KProgressHUD.create(widget.mContext)
        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
        .setCancellable(false)
        .setAnimationSpeed(2)
        .setDimAmount(.5f)
}
