/*
 * Creates a GridMedalModel_ and runs the caller's initializer on it through the
 * GridMedalModelBuilder interface. The model is added to the given controller only after the
 * initializer has configured it.
 */
package com.tencent.tv.qie.usercenter.medal.view;

import com.airbnb.epoxy.EpoxyController;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class EpoxyModelKotlinExtensionsKt {
   public static final void gridMedal(@NotNull EpoxyController controller, @NotNull Function1<? super GridMedalModelBuilder, Unit> modelInitializer) {
      GridMedalModel_ model = new GridMedalModel_();
      modelInitializer.invoke(model);
      model.addTo(controller);
   }
}
