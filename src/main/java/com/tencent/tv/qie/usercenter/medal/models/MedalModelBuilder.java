package com.tencent.tv.qie.usercenter.medal.models;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;

/**
 * A Controller builder interface to generate {@link MedalModel_} instances.
 */
public interface MedalModelBuilder {
  MedalModelBuilder id(long id);

  MedalModelBuilder id(long id, long key);

  MedalModelBuilder id(CharSequence id);

  MedalModelBuilder id(CharSequence id, long key);

  MedalModelBuilder id(CharSequence id, CharSequence... otherIds);

  MedalModelBuilder id(Number... ids);

  MedalModelBuilder layout(@LayoutRes int layoutRes);

  /**
   * mName, picUrl and status take part in diffing. Setting any of them after the model is added
   * fails the state check.
   */
  MedalModelBuilder mName(String mName);

  /**
   * Set a OnModelBoundListener callback that will be called after this model is bound to a view.
   */
  MedalModelBuilder onBind(OnModelBoundListener<MedalModel_, MedalModel.MedalHolder> listener);

  /**
   * Set a OnModelUnboundListener callback that will be called after this model is unbound from a view.
   */
  MedalModelBuilder onUnbind(OnModelUnboundListener<MedalModel_, MedalModel.MedalHolder> listener);

  /**
   * Provide a callback to override the spans this model takes for a particular span count.
   *
   * @param spanSizeCallback A callback to define the span size of this model based on the number
   *                         of spans in the grid layout. Set to null to clear any previously set
   *                         callback.
   */
  MedalModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * Passed to Uri.parse on every bind.
   */
  MedalModelBuilder picUrl(String picUrl);

  /**
   * 2 shows the worn label, and every other value hides it.
   */
  MedalModelBuilder status(int status);

  /**
   * Plain listener. It receives only the clicked View, and this call replaces any model-aware
   * listener set before.
   */
  MedalModelBuilder clickListener(View.OnClickListener clickListener);

  /**
   * Model-aware listener. It is wrapped with this model so the callback gets the model and holder;
   * null clears it.
   */
  MedalModelBuilder clickListener(OnModelClickListener<MedalModel_, MedalModel.MedalHolder> clickListener);
}
