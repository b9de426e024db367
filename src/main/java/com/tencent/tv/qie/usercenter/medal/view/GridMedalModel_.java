/*
 * Epoxy model that creates GridMedal views in code and pushes its stored attributes into them at
 * bind time. Each setter records its value and sets an assigned bit in a BitSet. bind reads those
 * bits to choose between mutually exclusive view setters. The two-argument bind compares against
 * the previous model so that only changed attributes are re-applied. equals and hashCode cover the
 * same fields, so a change to any attribute makes two models differ. A models list is expected
 * before addTo, which reports when it is missing.
 */
package com.tencent.tv.qie.usercenter.medal.view;

import logging.AppLog;

import android.view.ViewGroup;

import androidx.annotation.DimenRes;
import androidx.annotation.Dimension;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

import diagnostics.ErrorLogger;

import java.util.BitSet;
import java.util.List;

public class GridMedalModel_ extends EpoxyModel<GridMedal> implements GeneratedModel<GridMedal>, GridMedalModelBuilder {
   /**
    * Dimension resource id used for padding, where 0 means unset. Only paddingRes writes it, and
    * paddingDp and reset put it back to 0.
    */
   @DimenRes
   private int paddingRes_Int = 0;
   /**
    * Padding in dp. The default of -1 is what bind passes to setPaddingDp when neither padding
    * setter was called.
    */
   @Dimension(
      unit = 0
   )
   private int paddingDp_Int = -1;
   /**
    * equals and hashCode compare the listeners only by whether they are set, not by which instance
    * they are.
    */
   private OnModelBoundListener<GridMedalModel_, GridMedal> onModelBoundListener_epoxyGeneratedModel;
   private OnModelUnboundListener<GridMedalModel_, GridMedal> onModelUnboundListener_epoxyGeneratedModel;
   // Bits: 0 hasFixedSize, 1 numViewsToShowOnScreen, 2 initialPrefetchItemCount, 3 paddingRes, 4 paddingDp, 5 models
   private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(6);
   private boolean hasFixedSize_Boolean = false;
   private float numViewsToShowOnScreen_Float = 0.0F;
   private int initialPrefetchItemCount_Int = 0;
   /**
    * Starts null. addTo reports when it was never assigned, and reset returns it to null.
    */
   @NonNull
   private List<? extends EpoxyModel<?>> models_List;

   /**
    * Views come from buildView, so no layout resource id is provided or accepted.
    */
   public int getDefaultLayout() {
      throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
   }

   public GridMedalModel_ layout(@LayoutRes int layoutRes) {
      throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
   }

   public GridMedalModel_ hasFixedSize(boolean hasFixedSize) {
      this.assignedAttributes_epoxyGeneratedModel.set(0);
      this.onMutation();
      this.hasFixedSize_Boolean = hasFixedSize;
      return this;
   }

   public boolean hasFixedSize() {
      return this.hasFixedSize_Boolean;
   }

   /**
    * Sets bit 1 and clears bit 2 together with its value, so a later bind applies the view count
    * instead of the prefetch count. Example: initialPrefetchItemCount(4) followed by
    * numViewsToShowOnScreen(2.5F) leaves the prefetch count at 0, and bind calls
    * setNumViewsToShowOnScreen(2.5F).
    */
   public GridMedalModel_ numViewsToShowOnScreen(float numViewsToShowOnScreen) {
      this.assignedAttributes_epoxyGeneratedModel.set(1);
      this.assignedAttributes_epoxyGeneratedModel.clear(2);
      this.initialPrefetchItemCount_Int = 0;
      this.onMutation();
      this.numViewsToShowOnScreen_Float = numViewsToShowOnScreen;
      return this;
   }

   public float numViewsToShowOnScreenFloat() {
      return this.numViewsToShowOnScreen_Float;
   }

   /**
    * Mirror of numViewsToShowOnScreen: whichever of the two setters was called last is the one
    * that bind applies.
    */
   public GridMedalModel_ initialPrefetchItemCount(int initialPrefetchItemCount) {
      this.assignedAttributes_epoxyGeneratedModel.set(2);
      this.assignedAttributes_epoxyGeneratedModel.clear(1);
      this.numViewsToShowOnScreen_Float = 0.0F;
      this.onMutation();
      this.initialPrefetchItemCount_Int = initialPrefetchItemCount;
      return this;
   }

   public int initialPrefetchItemCountInt() {
      return this.initialPrefetchItemCount_Int;
   }

   /**
    * Sets bit 3, clears bit 4 and restores paddingDp to -1, so only the resource padding reaches
    * bind.
    */
   public GridMedalModel_ paddingRes(@DimenRes int paddingRes) {
      this.assignedAttributes_epoxyGeneratedModel.set(3);
      this.assignedAttributes_epoxyGeneratedModel.clear(4);
      this.paddingDp_Int = -1;
      this.onMutation();
      this.paddingRes_Int = paddingRes;
      return this;
   }

   @DimenRes
   public int paddingResInt() {
      return this.paddingRes_Int;
   }

   /**
    * Sets bit 4, clears bit 3 and zeroes paddingRes. Example: paddingDp(8) called after
    * paddingRes(r) makes bind call setPaddingDp(8).
    */
   public GridMedalModel_ paddingDp(@Dimension(
      unit = 0
   ) int paddingDp) {
      this.assignedAttributes_epoxyGeneratedModel.set(4);
      this.assignedAttributes_epoxyGeneratedModel.clear(3);
      this.paddingRes_Int = 0;
      this.onMutation();
      this.paddingDp_Int = paddingDp;
      return this;
   }

   @Dimension(
      unit = 0
   )
   public int paddingDpInt() {
      return this.paddingDp_Int;
   }

   /**
    * For a null list it calls ErrorLogger.error and returns null instead of this, without setting
    * bit 5. As a result, addTo still sees models as unassigned.
    */
   public GridMedalModel_ models(@NonNull List<? extends EpoxyModel<?>> models) {
      if (models == null) {
         ErrorLogger.error("models cannot be null");
         return null;
      } else {
         this.assignedAttributes_epoxyGeneratedModel.set(5);
         this.onMutation();
         this.models_List = models;
         return this;
      }
   }

   @NonNull
   public List<? extends EpoxyModel<?>> models() {
      return this.models_List;
   }

   public GridMedalModel_ onBind(OnModelBoundListener<GridMedalModel_, GridMedal> onModelBoundListener) {
      this.onMutation();
      this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
      return this;
   }

   public GridMedalModel_ onUnbind(OnModelUnboundListener<GridMedalModel_, GridMedal> onModelUnboundListener) {
      this.onMutation();
      this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
      return this;
   }

   /**
    * Bit 5 is set only by a models call with a non-null list. Without it, AppLog.error is called
    * after the controller has already received the model.
    */
   public void addTo(EpoxyController controller) {
      super.addTo(controller);
      this.addWithDebugValidation(controller);
      if (!this.assignedAttributes_epoxyGeneratedModel.get(5)) {
         AppLog.error("A value is required for setModels");
      }

   }

   public int getViewType() {
      return 0;
   }

   /**
    * Returning the full span count gives this model a whole row when the outer list uses a grid
    * layout.
    */
   public int getSpanSize(int totalSpanCount, int position, int itemCount) {
      return totalSpanCount;
   }

   /**
    * Runs before any attribute is applied and checks that the model's state still matches what it
    * was when it was added.
    */
   public void handlePreBind(final EpoxyViewHolder holder, final GridMedal object, int position) {
      this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }

   /**
    * The bound listener runs after the attributes are applied. The second validation afterwards
    * catches a listener that changes the model.
    */
   public void handlePostBind(final GridMedal object, int position) {
      if (this.onModelBoundListener_epoxyGeneratedModel != null) {
         this.onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
      }

      this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
   }

   /**
    * Clears every assigned bit and both listeners, and restores each field to the same default as
    * its initializer, including paddingDp -1 and a null models list.
    */
   public GridMedalModel_ reset() {
      this.onModelBoundListener_epoxyGeneratedModel = null;
      this.onModelUnboundListener_epoxyGeneratedModel = null;
      this.assignedAttributes_epoxyGeneratedModel.clear();
      this.hasFixedSize_Boolean = false;
      this.numViewsToShowOnScreen_Float = 0.0F;
      this.initialPrefetchItemCount_Int = 0;
      this.paddingRes_Int = 0;
      this.paddingDp_Int = -1;
      this.models_List = null;
      super.reset();
      return this;
   }

   public GridMedalModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
      super.spanSizeOverride(spanSizeCallback);
      return this;
   }

   /**
    * Float.compare treats 0.0F and -0.0F as different and NaN as equal to itself, unlike ==.
    */
   public boolean equals(Object o) {
      if (o == this) {
         return true;
      } else if (!(o instanceof GridMedalModel_)) {
         return false;
      } else if (!super.equals(o)) {
         return false;
      } else {
         GridMedalModel_ that = (GridMedalModel_)o;
         if ((this.onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
         } else if ((this.onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
         } else if (this.hasFixedSize_Boolean != that.hasFixedSize_Boolean) {
            return false;
         } else if (Float.compare(that.numViewsToShowOnScreen_Float, this.numViewsToShowOnScreen_Float) != 0) {
            return false;
         } else if (this.initialPrefetchItemCount_Int != that.initialPrefetchItemCount_Int) {
            return false;
         } else if (this.paddingRes_Int != that.paddingRes_Int) {
            return false;
         } else if (this.paddingDp_Int != that.paddingDp_Int) {
            return false;
         } else {
            if (this.models_List != null) {
               if (!this.models_List.equals(that.models_List)) {
                  return false;
               }
            } else if (that.models_List != null) {
               return false;
            }

            return true;
         }
      }
   }

   public int hashCode() {
      int result = super.hashCode();
      result = 31 * result + (this.onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
      result = 31 * result + (this.onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
      result = 31 * result + (this.hasFixedSize_Boolean ? 1 : 0);
      // Both 0.0F and -0.0F hash to 0 here, because -0.0F != 0.0F is false.
      result = 31 * result + (this.numViewsToShowOnScreen_Float != 0.0F ? Float.floatToIntBits(this.numViewsToShowOnScreen_Float) : 0);
      result = 31 * result + this.initialPrefetchItemCount_Int;
      result = 31 * result + this.paddingRes_Int;
      result = 31 * result + this.paddingDp_Int;
      result = 31 * result + (this.models_List != null ? this.models_List.hashCode() : 0);
      return result;
   }

   public String toString() {
      return "GridMedalModel_{hasFixedSize_Boolean=" + this.hasFixedSize_Boolean + ", numViewsToShowOnScreen_Float=" + this.numViewsToShowOnScreen_Float + ", initialPrefetchItemCount_Int=" + this.initialPrefetchItemCount_Int + ", paddingRes_Int=" + this.paddingRes_Int + ", paddingDp_Int=" + this.paddingDp_Int + ", models_List=" + this.models_List + "}" + super.toString();
   }

   /**
    * The unbound listener runs before clear() empties the carousel's nested models.
    */
   public void unbind(GridMedal object) {
      super.unbind(object);
      if (this.onModelUnboundListener_epoxyGeneratedModel != null) {
         this.onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
      }

      object.clear();
   }

   /**
    * Full bind. Padding goes through setPaddingRes when bit 3 is set and otherwise through
    * setPaddingDp, which receives -1 when neither padding setter ran. In the same way, the view
    * count is applied when bit 1 is set and the prefetch count when bit 2 is set, and a view count
    * of 0.0F is applied when neither was set.
    */
   public void bind(final GridMedal object) {
      super.bind(object);
      if (this.assignedAttributes_epoxyGeneratedModel.get(3)) {
         object.setPaddingRes(this.paddingRes_Int);
      } else if (this.assignedAttributes_epoxyGeneratedModel.get(4)) {
         object.setPaddingDp(this.paddingDp_Int);
      } else {
         object.setPaddingDp(this.paddingDp_Int);
      }

      object.setHasFixedSize(this.hasFixedSize_Boolean);
      if (this.assignedAttributes_epoxyGeneratedModel.get(1)) {
         object.setNumViewsToShowOnScreen(this.numViewsToShowOnScreen_Float);
      } else if (this.assignedAttributes_epoxyGeneratedModel.get(2)) {
         object.setInitialPrefetchItemCount(this.initialPrefetchItemCount_Int);
      } else {
         object.setNumViewsToShowOnScreen(this.numViewsToShowOnScreen_Float);
      }

      // The nested models are handed over last, after the padding and sizing settings are in
      // place.
      object.setModels(this.models_List);
   }

   /**
    * Diff bind against the previous model. A previous model of any other class falls back to the
    * full bind.
    */
   public void bind(final GridMedal object, EpoxyModel previousModel) {
      if (!(previousModel instanceof GridMedalModel_)) {
         this.bind(object);
      } else {
         GridMedalModel_ that = (GridMedalModel_)previousModel;
         super.bind(object);
         if (this.assignedAttributes_epoxyGeneratedModel.get(3)) {
            if (this.paddingRes_Int != that.paddingRes_Int) {
               object.setPaddingRes(this.paddingRes_Int);
            }
         } else if (this.assignedAttributes_epoxyGeneratedModel.get(4)) {
            if (this.paddingDp_Int != that.paddingDp_Int) {
               object.setPaddingDp(this.paddingDp_Int);
            }
         } else if (that.assignedAttributes_epoxyGeneratedModel.get(3) || that.assignedAttributes_epoxyGeneratedModel.get(4)) {
            object.setPaddingDp(this.paddingDp_Int);
         }

         if (this.hasFixedSize_Boolean != that.hasFixedSize_Boolean) {
            object.setHasFixedSize(this.hasFixedSize_Boolean);
         }

         // Same pattern as the padding group: a changed value is applied only for the setter this
         // model used. When only the previous model set either attribute, the default view count
         // of 0.0F is written.
         if (this.assignedAttributes_epoxyGeneratedModel.get(1)) {
            if (Float.compare(that.numViewsToShowOnScreen_Float, this.numViewsToShowOnScreen_Float) != 0) {
               object.setNumViewsToShowOnScreen(this.numViewsToShowOnScreen_Float);
            }
         } else if (this.assignedAttributes_epoxyGeneratedModel.get(2)) {
            if (this.initialPrefetchItemCount_Int != that.initialPrefetchItemCount_Int) {
               object.setInitialPrefetchItemCount(this.initialPrefetchItemCount_Int);
            }
         } else if (that.assignedAttributes_epoxyGeneratedModel.get(1) || that.assignedAttributes_epoxyGeneratedModel.get(2)) {
            object.setNumViewsToShowOnScreen(this.numViewsToShowOnScreen_Float);
         }

         // List equality decides whether setModels runs. A null list that replaces a non-null one
         // is passed to the view as null.
         if (this.models_List != null) {
            if (!this.models_List.equals(that.models_List)) {
               object.setModels(this.models_List);
            }
         } else if (that.models_List != null) {
            object.setModels(this.models_List);
         }

      }
   }

   /**
    * The view is built from the parent's context and gets MarginLayoutParams, which is why layout
    * resources are rejected.
    */
   public GridMedal buildView(ViewGroup parent) {
      GridMedal medal = new GridMedal(parent.getContext());
      // MATCH_PARENT and WRAP_CONTENT are in line with MATCH_WIDTH_WRAP_HEIGHT on GridMedal.
      medal.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      return medal;
   }

   public GridMedalModel_ show(boolean show) {
      super.show(show);
      return this;
   }

   public GridMedalModel_ show() {
      super.show();
      return this;
   }

   public GridMedalModel_ hide() {
      super.hide();
      return this;
   }

   /**
    * Each id overload delegates to EpoxyModel and returns this, so chained calls keep the
    * GridMedalModel_ type.
    */
   public GridMedalModel_ id(long id) {
      super.id(id);
      return this;
   }

   public GridMedalModel_ id(Number... ids) {
      super.id(ids);
      return this;
   }

   public GridMedalModel_ id(long id1, long id2) {
      super.id(id1, id2);
      return this;
   }

   public GridMedalModel_ id(CharSequence key) {
      super.id(key);
      return this;
   }

   public GridMedalModel_ id(CharSequence key, CharSequence... otherKeys) {
      super.id(key, otherKeys);
      return this;
   }

   public GridMedalModel_ id(CharSequence key, long id) {
      super.id(key, id);
      return this;
   }
}
