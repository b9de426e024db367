/*
 * Builder view of GridMedalModel_ that the gridMedal extension passes to its initializer. Each
 * setter returns the builder, so calls can be chained. The id overloads set the model's identity,
 * the other setters map to Carousel attributes, and onBind and onUnbind register listeners. In the
 * implementing model, numViewsToShowOnScreen and initialPrefetchItemCount replace each other, as
 * do paddingRes and paddingDp, so the last call in each pair is the one that takes effect.
 */
package com.tencent.tv.qie.usercenter.medal.view;

import androidx.annotation.DimenRes;
import androidx.annotation.Dimension;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

import java.util.List;

public interface GridMedalModelBuilder {
   GridMedalModelBuilder id(long id);

   GridMedalModelBuilder id(long id1, long id2);

   GridMedalModelBuilder id(CharSequence key);

   GridMedalModelBuilder id(CharSequence key, long id);

   GridMedalModelBuilder id(CharSequence key, CharSequence... otherKeys);

   GridMedalModelBuilder id(Number... ids);

   GridMedalModelBuilder hasFixedSize(boolean hasFixedSize);

   GridMedalModelBuilder numViewsToShowOnScreen(float numViewsToShowOnScreen);

   GridMedalModelBuilder initialPrefetchItemCount(int initialPrefetchItemCount);

   GridMedalModelBuilder paddingRes(@DimenRes int paddingRes);

   GridMedalModelBuilder paddingDp(@Dimension(unit = 0) int paddingDp);

   GridMedalModelBuilder models(@NonNull List<? extends EpoxyModel<?>> models);

   GridMedalModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

   GridMedalModelBuilder onBind(OnModelBoundListener<GridMedalModel_, GridMedal> listener);

   GridMedalModelBuilder onUnbind(OnModelUnboundListener<GridMedalModel_, GridMedal> listener);
}
