/*
 * Describes one GridMedal row for a list controller: the builder setters store carousel settings
 * and child models, and bind pushes them onto the view. A six-bit set records which setters were
 * called, and bind uses it to pick between two mutually exclusive pairs: padding as a resource or
 * in dp, and views on screen or initial prefetch count. Setting one member of a pair clears the
 * other's bit and value. Adding to a controller requires that the models were set. Binding against
 * a previous model of this type only pushes the values that differ, and unbinding clears the
 * carousel.
 */
package tv.douyu.features.medal.view;

import android.support.annotation.DimenRes;
import android.support.annotation.Dimension;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

import java.util.BitSet;
import java.util.List;

public class GridMedalModel_ extends EpoxyModel<GridMedal> implements GeneratedModel<GridMedal>, GridMedalModelBuilder {
  /**
   * Invoked from handlePostBind after every bind; equals and hashCode only look at whether it is
   * set, not which listener it is.
   */
  private OnModelBoundListener<GridMedalModel_, GridMedal> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<GridMedalModel_, GridMedal> onModelUnboundListener_epoxyGeneratedModel;
  /**
   * Bit meanings: 0 hasFixedSize, 1 numViewsToShowOnScreen, 2 initialPrefetchItemCount, 3
   * paddingRes, 4 paddingDp, 5 models.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(6);
  private boolean hasFixedSize_Boolean;
  private float numViewsToShowOnScreen_Float;
  private int initialPrefetchItemCount_Int;
  private @DimenRes int paddingRes_Int;
  /**
   * Starts at -1 and is restored to -1 by paddingRes and reset; bind passes this value to
   * setPaddingDp whenever no padding setter was used.
   */
  private @Dimension(unit = Dimension.DP) int paddingDp_Int = -1;
  private @NonNull List<? extends EpoxyModel<?>> models_List;

  @Override
  protected View buildView(ViewGroup parent) {
    return createView(parent);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The super call and the validation run first, so the missing-models check throws only after
    // those steps have completed.
    addWithDebugValidation(controller);
    if (!assignedAttributes_epoxyGeneratedModel.get(5)) {
      throw new IllegalStateException("A value is required for setModels");
    }
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  protected GridMedal createView(ViewGroup parent) {
    GridMedal carousel_ = new GridMedal(parent.getContext());
    // These layout params match the width and wrap the height, the same as the view's autoLayout
    // size.
    carousel_.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return carousel_;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final GridMedal carousel_, final int position) {
    // Throws if any setter changed the model after it was added to the controller; the comparison
    // is made against the state recorded when the model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(GridMedal carousel_) {
    super.bind(carousel_);
    // A padding resource wins if bit 3 is set, otherwise dp is used; with neither bit set, dp
    // still runs with its default of -1.
    if (assignedAttributes_epoxyGeneratedModel.get(3)) {
      carousel_.setPaddingRes(paddingRes_Int);
    } else if (assignedAttributes_epoxyGeneratedModel.get(4)) {
      carousel_.setPaddingDp(paddingDp_Int);
    } else {
      carousel_.setPaddingDp(paddingDp_Int);
    }
    carousel_.setHasFixedSize(hasFixedSize_Boolean);
    // With neither bit 1 nor bit 2 set, setNumViewsToShowOnScreen still runs with the default of
    // 0.
    if (assignedAttributes_epoxyGeneratedModel.get(1)) {
      carousel_.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
    } else if (assignedAttributes_epoxyGeneratedModel.get(2)) {
      carousel_.setInitialPrefetchItemCount(initialPrefetchItemCount_Int);
    } else {
      carousel_.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
    }
    // A full bind always hands the whole models list to the carousel, unlike the diffing bind
    // below.
    carousel_.setModels(models_List);
  }

  @Override
  public void bind(GridMedal carousel_, EpoxyModel previousModel) {
    // If the previous model is of another type, there is nothing to diff against, so a full bind
    // is done.
    if (!(previousModel instanceof GridMedalModel_)) {
      bind(carousel_);
      return;
    }
    GridMedalModel_ that = (GridMedalModel_) previousModel;
    super.bind(carousel_);
    if (assignedAttributes_epoxyGeneratedModel.get(3)) {
      if (paddingRes_Int != that.paddingRes_Int) {
        carousel_.setPaddingRes(paddingRes_Int);
      }
    } else if (assignedAttributes_epoxyGeneratedModel.get(4)) {
      if (paddingDp_Int != that.paddingDp_Int) {
        carousel_.setPaddingDp(paddingDp_Int);
      }
    } else if (that.assignedAttributes_epoxyGeneratedModel.get(3)
      || that.assignedAttributes_epoxyGeneratedModel.get(4)) {
      carousel_.setPaddingDp(paddingDp_Int);
    }
    if (hasFixedSize_Boolean != that.hasFixedSize_Boolean) {
      carousel_.setHasFixedSize(hasFixedSize_Boolean);
    }
    if (assignedAttributes_epoxyGeneratedModel.get(1)) {
      if (Float.compare(that.numViewsToShowOnScreen_Float, numViewsToShowOnScreen_Float) != 0) {
        carousel_.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
      }
    } else if (assignedAttributes_epoxyGeneratedModel.get(2)) {
      if (initialPrefetchItemCount_Int != that.initialPrefetchItemCount_Int) {
        carousel_.setInitialPrefetchItemCount(initialPrefetchItemCount_Int);
      }
    } else if (that.assignedAttributes_epoxyGeneratedModel.get(1)
      || that.assignedAttributes_epoxyGeneratedModel.get(2)) {
      carousel_.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
    }
    // This is a null-safe list comparison; a list that is equal to the previous one, even if it is
    // a different instance, skips setModels.
    if (models_List != null ? !models_List.equals(that.models_List) : that.models_List != null) {
      carousel_.setModels(models_List);
    }
  }

  @Override
  public void handlePostBind(GridMedal carousel_, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, carousel_, position);
    }
    // Validation runs after the listener, so a listener that changes the model during the bind is
    // caught here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public GridMedalModel_ onBind(
      OnModelBoundListener<GridMedalModel_, GridMedal> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(GridMedal carousel_) {
    super.unbind(carousel_);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, carousel_);
    }
    // The carousel is cleared only after the unbind listener has run, so the listener still sees
    // the view as it was bound.
    carousel_.clear();
  }

  @Override
  public GridMedalModel_ onUnbind(
      OnModelUnboundListener<GridMedalModel_, GridMedal> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public GridMedalModel_ hasFixedSize(boolean hasFixedSize) {
    // Bit 0 is recorded, but both bind paths apply hasFixedSize whether or not it was set.
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.hasFixedSize_Boolean = hasFixedSize;
    return this;
  }

  public boolean hasFixedSize() {
    return hasFixedSize_Boolean;
  }

  @Override
  public GridMedalModel_ numViewsToShowOnScreen(float numViewsToShowOnScreen) {
    assignedAttributes_epoxyGeneratedModel.set(1);
    assignedAttributes_epoxyGeneratedModel.clear(2);
    // The other value of the pair is zeroed so equals and hashCode ignore it; for example,
    // initialPrefetchItemCount(4) followed by numViewsToShowOnScreen(2.5f) leaves the prefetch
    // count at 0 with bit 2 clear.
    initialPrefetchItemCount_Int = 0;
    onMutation();
    this.numViewsToShowOnScreen_Float = numViewsToShowOnScreen;
    return this;
  }

  public float numViewsToShowOnScreenFloat() {
    return numViewsToShowOnScreen_Float;
  }

  @Override
  public GridMedalModel_ initialPrefetchItemCount(int initialPrefetchItemCount) {
    assignedAttributes_epoxyGeneratedModel.set(2);
    assignedAttributes_epoxyGeneratedModel.clear(1);
    numViewsToShowOnScreen_Float = 0;
    onMutation();
    this.initialPrefetchItemCount_Int = initialPrefetchItemCount;
    return this;
  }

  public int initialPrefetchItemCountInt() {
    return initialPrefetchItemCount_Int;
  }

  @Override
  public GridMedalModel_ paddingRes(@DimenRes int paddingRes) {
    assignedAttributes_epoxyGeneratedModel.set(3);
    assignedAttributes_epoxyGeneratedModel.clear(4);
    // The dp padding goes back to its default of -1 so that only the resource padding decides
    // equality and what bind applies.
    paddingDp_Int = -1;
    onMutation();
    this.paddingRes_Int = paddingRes;
    return this;
  }

  public @DimenRes int paddingResInt() {
    return paddingRes_Int;
  }

  @Override
  public GridMedalModel_ paddingDp(@Dimension(unit = Dimension.DP) int paddingDp) {
    assignedAttributes_epoxyGeneratedModel.set(4);
    assignedAttributes_epoxyGeneratedModel.clear(3);
    // The resource id is zeroed and bit 3 cleared, so bind takes the dp branch.
    paddingRes_Int = 0;
    onMutation();
    this.paddingDp_Int = paddingDp;
    return this;
  }

  public @Dimension(unit = Dimension.DP) int paddingDpInt() {
    return paddingDp_Int;
  }

  @Override
  public GridMedalModel_ models(@NonNull List<? extends EpoxyModel<?>> models) {
    // A null list is rejected at once, instead of failing later when the carousel is bound.
    if (models == null) {
      throw new IllegalArgumentException("models cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(5);
    onMutation();
    this.models_List = models;
    return this;
  }

  public @NonNull List<? extends EpoxyModel<?>> models() {
    return models_List;
  }

  @Override
  public GridMedalModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public GridMedalModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public GridMedalModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public GridMedalModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public GridMedalModel_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public GridMedalModel_ id(CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public GridMedalModel_ layout(@LayoutRes int arg0) {
    // The view is built in code by createView, so layout resources are refused.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public GridMedalModel_ spanSizeOverride(
      @Nullable SpanSizeOverrideCallback arg0) {
    super.spanSizeOverride(arg0);
    return this;
  }

  @Override
  public GridMedalModel_ show() {
    super.show();
    return this;
  }

  @Override
  public GridMedalModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public GridMedalModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected @LayoutRes int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public GridMedalModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    // Clearing every bit means addTo throws again until models is called once more; each field
    // goes back to the value it had on construction.
    assignedAttributes_epoxyGeneratedModel.clear();
    hasFixedSize_Boolean = false;
    numViewsToShowOnScreen_Float = 0;
    initialPrefetchItemCount_Int = 0;
    paddingRes_Int = 0;
    paddingDp_Int = -1;
    models_List = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof GridMedalModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    GridMedalModel_ that = (GridMedalModel_) o;
    // Listeners count as equal when both are null or both are non-null.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (hasFixedSize_Boolean != that.hasFixedSize_Boolean) {
      return false;
    }
    // Float.compare treats NaN as equal to NaN but treats 0.0f and -0.0f as different.
    if (Float.compare(that.numViewsToShowOnScreen_Float, numViewsToShowOnScreen_Float) != 0) {
      return false;
    }
    if (initialPrefetchItemCount_Int != that.initialPrefetchItemCount_Int) {
      return false;
    }
    if (paddingRes_Int != that.paddingRes_Int) {
      return false;
    }
    if (paddingDp_Int != that.paddingDp_Int) {
      return false;
    }
    if (models_List != null ? !models_List.equals(that.models_List) : that.models_List != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (hasFixedSize_Boolean ? 1 : 0);
    // The != test is true of -0.0f as well as of +0.0f, so both hash to 0, while equals tells them
    // apart; unequal objects may share a hash.
    result = 31 * result + (numViewsToShowOnScreen_Float != +0.0f ? Float.floatToIntBits(numViewsToShowOnScreen_Float) : 0);
    result = 31 * result + initialPrefetchItemCount_Int;
    result = 31 * result + paddingRes_Int;
    result = 31 * result + paddingDp_Int;
    result = 31 * result + (models_List != null ? models_List.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "GridMedalModel_{" +
        "hasFixedSize_Boolean=" + hasFixedSize_Boolean +
        ", numViewsToShowOnScreen_Float=" + numViewsToShowOnScreen_Float +
        ", initialPrefetchItemCount_Int=" + initialPrefetchItemCount_Int +
        ", paddingRes_Int=" + paddingRes_Int +
        ", paddingDp_Int=" + paddingDp_Int +
        ", models_List=" + models_List +
        "}" + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The model always takes every span, so in a four-span parent grid it returns 4 and fills a
    // whole row.
    return totalSpanCount;
  }
}
