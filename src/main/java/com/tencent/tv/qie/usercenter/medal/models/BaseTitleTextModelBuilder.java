package com.tencent.tv.qie.usercenter.medal.models;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

/**
 * A Controller builder interface to generate {@link BaseTitleTextModel_} instances.
 */
public interface BaseTitleTextModelBuilder {
  /**
   * The id overloads give the model its identity for diffing. Two models added to one controller
   * must not share an id.
   */
  BaseTitleTextModelBuilder id(long id);

  BaseTitleTextModelBuilder id(long id, long key);

  BaseTitleTextModelBuilder id(CharSequence id);

  BaseTitleTextModelBuilder id(CharSequence id, long key);

  BaseTitleTextModelBuilder id(CharSequence id, CharSequence... otherIds);

  BaseTitleTextModelBuilder id(Number... ids);

  /**
   * A replacement layout must still contain mTitle, because the holder looks it up and bind writes
   * to it.
   */
  BaseTitleTextModelBuilder layout(@LayoutRes int layoutRes);

  /**
   * Setting this after the model is added to a controller fails the state check at bind time.
   */
  BaseTitleTextModelBuilder title(String title);

  /**
   * Set a OnModelBoundListener callback that will be called after this model is bound to a view.
   */
  BaseTitleTextModelBuilder onBind(
      OnModelBoundListener<BaseTitleTextModel_, BaseTitleTextModel.TitleTextHolder> listener
  );

  /**
   * Set a OnModelUnboundListener callback that will be called after this model is unbound from a view.
   */
  BaseTitleTextModelBuilder onUnbind(
      OnModelUnboundListener<BaseTitleTextModel_, BaseTitleTextModel.TitleTextHolder> listener
  );

  /**
   * Provide a callback to override the spans this model takes for a particular span count.
   *
   * @param spanSizeCallback A callback to define the span size of this model based on the number
   *                         of spans in the grid layout. Set to null to clear any previously set
   *                         callback.
   */
  BaseTitleTextModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
