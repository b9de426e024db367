/*
 * Lists the chainable setters that configure a MedalModel_: ids, layout, span size, bind and
 * unbind callbacks, and the medal's picture URL, name, status and click handler. Each returns the
 * builder so calls can be strung together, as MedalModelGroup does.
 */
package tv.douyu.features.medal.models;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;

public interface MedalModelBuilder {
  MedalModelBuilder id(long id);

  MedalModelBuilder id(long id1, long id2);

  MedalModelBuilder id(CharSequence key);

  MedalModelBuilder id(@Nullable CharSequence key, long id);

  MedalModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... others);

  MedalModelBuilder id(@Nullable Number... ids);

  MedalModelBuilder layout(@LayoutRes int layoutRes);

  MedalModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  MedalModelBuilder onBind(OnModelBoundListener<MedalModel_, MedalModel.MedalHolder> listener);

  MedalModelBuilder onUnbind(OnModelUnboundListener<MedalModel_, MedalModel.MedalHolder> listener);

  MedalModelBuilder picUrl(String picUrl);

  /**
   * Sets the name attribute, which bind writes into the mName text view.
   */
  MedalModelBuilder mName(String name);

  MedalModelBuilder status(int status);

  /**
   * Takes a model-aware listener, while the other overload takes a plain view listener; whichever
   * is called last wins.
   */
  MedalModelBuilder clickListener(OnModelClickListener<MedalModel_, MedalModel.MedalHolder> listener);

  MedalModelBuilder clickListener(View.OnClickListener clickListener);
}
