/*
 * Adds builder-style helpers to EpoxyController: each creates a generated model, applies the
 * caller's initializer to it, then adds it to the controller.
 */
package com.tencent.tv.qie.usercenter.medal.models

import com.airbnb.epoxy.EpoxyController

fun EpoxyController.baseTitleText(modelInitializer: BaseTitleTextModelBuilder.() -> Unit) {
    BaseTitleTextModel_().apply {
        modelInitializer()
    }.addTo(this)
}

fun EpoxyController.medal(modelInitializer: MedalModelBuilder.() -> Unit) {
    MedalModel_().apply {
        modelInitializer()
    }.addTo(this)
}
