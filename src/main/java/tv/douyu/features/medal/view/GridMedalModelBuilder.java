package tv.douyu.features.medal.view;

import android.support.annotation.DimenRes;
import android.support.annotation.Dimension;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

import java.util.List;

/**
 * Builder interface used to build an EpoxyModel.
 */
public interface GridMedalModelBuilder {
  /**
   * Set whether or not this Carousel has a fixed size.
   */
  GridMedalModelBuilder hasFixedSize(boolean hasFixedSize);

  /**
   * Set the average number of views that will show on screen at once for the Carousel.
   * Clears any value set with {@link #initialPrefetchItemCount(int)}.
   */
  GridMedalModelBuilder numViewsToShowOnScreen(float numViewsToShow);

  /**
   * Set the number of children that should be prefetched when the Carousel is initially bound.
   * Clears any value set with {@link #numViewsToShowOnScreen(float)}.
   */
  GridMedalModelBuilder initialPrefetchItemCount(int initialPrefetchItemCount);

  /**
   * Set padding on this Carousel from a dimension resource.
   * <p>
   * This will reset any value set with {@link #paddingDp(int)}.
   */
  GridMedalModelBuilder paddingRes(@DimenRes int paddingRes);

  /**
   * Set padding on this Carousel in dp.
   * <p>
   * This will zero out any value set with {@link #paddingRes(int)}.
   */
  GridMedalModelBuilder paddingDp(@Dimension(unit = Dimension.DP) int paddingDp);

  /**
   * Set the list of models in this Carousel.
   */
  GridMedalModelBuilder models(@NonNull List<? extends EpoxyModel<?>> models);

  /**
   * Ids must stay unique and stable across model builds so each rebuild can match this model to
   * the one it replaces.
   */
  GridMedalModelBuilder id(long id);

  GridMedalModelBuilder id(long id1, long id2);

  GridMedalModelBuilder id(@Nullable CharSequence key);

  GridMedalModelBuilder id(@Nullable CharSequence key, long id);

  /**
   * The first key and any further keys are combined into a single id.
   */
  GridMedalModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

  GridMedalModelBuilder id(@Nullable Number... ids);

  /**
   * Called after every bind with the model, the view and its adapter position.
   */
  GridMedalModelBuilder onBind(
      OnModelBoundListener<GridMedalModel_, GridMedal> listener);

  /**
   * Called on unbind before the carousel's own models are cleared.
   */
  GridMedalModelBuilder onUnbind(
      OnModelUnboundListener<GridMedalModel_, GridMedal> listener);

  GridMedalModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
