/*
 * Builder-lambda helpers that add two kinds of Epoxy model to a controller.
 */
package tv.douyu.features.medal.models

import com.airbnb.epoxy.EpoxyController

fun EpoxyController.titleText(modelInitializer: TitleTextModelBuilder.() -> Unit) {
    // The setup lambda runs before addTo, so the model is fully configured when the controller
    // receives it.
    TitleTextModel_().apply { modelInitializer() }.addTo(this)
}
fun EpoxyController.medal(modelInitializer: MedalModelBuilder.() -> Unit) {
    MedalModel_().apply { modelInitializer() }.addTo(this)
}
