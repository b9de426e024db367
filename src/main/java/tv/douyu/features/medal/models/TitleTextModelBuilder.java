/*
 * Declares the chainable setters for a TitleTextModel_: id overloads, layout, span size, bind and
 * unbind callbacks, and the title text. Each returns the builder, so a title row can be set up in
 * one expression, as MedalModelGroup does for a group's heading.
 */
package tv.douyu.features.medal.models;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

public interface TitleTextModelBuilder {
  TitleTextModelBuilder id(long id);

  TitleTextModelBuilder id(long id1, long id2);

  TitleTextModelBuilder id(CharSequence key);

  TitleTextModelBuilder id(@Nullable CharSequence key, long id);

  TitleTextModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... others);

  TitleTextModelBuilder id(@Nullable Number... ids);

  TitleTextModelBuilder layout(@LayoutRes int layoutRes);

  TitleTextModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  TitleTextModelBuilder onBind(
      OnModelBoundListener<TitleTextModel_, TitleTextModel.TitleTextHolder> listener);

  TitleTextModelBuilder onUnbind(
      OnModelUnboundListener<TitleTextModel_, TitleTextModel.TitleTextHolder> listener);

  /**
   * The only content attribute; every other method sets identity, layout or callbacks.
   */
  TitleTextModelBuilder title(String title);
}
