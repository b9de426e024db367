/*
 * Lets a builder lambda configure a new grid medal model, then adds it to the controller.
 */
package tv.douyu.features.medal.view

import com.airbnb.epoxy.EpoxyController

fun EpoxyController.gridMedal(modelInitializer: GridMedalModelBuilder.() -> Unit) {
    GridMedalModel_().apply { modelInitializer() }.addTo(this)
}
