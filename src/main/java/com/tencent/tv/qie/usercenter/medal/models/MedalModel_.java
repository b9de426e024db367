/*
 * Chainable Epoxy model for a medal cell. Each setter calls onMutation before writing its field.
 * handlePreBind and handlePostBind check that the model's hash has not changed since it was added,
 * or during bind. Optional bound and unbound listeners run after bind and after unbind.
 * clickListener takes either a plain view listener or a model-aware one; both end up in the single
 * field that bind attaches to the content view.
 */
package com.tencent.tv.qie.usercenter.medal.models;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.tencent.tv.qie.R;

public class MedalModel_ extends MedalModel implements GeneratedModel<MedalModel.MedalHolder>, MedalModelBuilder {
  private OnModelBoundListener<MedalModel_, MedalModel.MedalHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<MedalModel_, MedalModel.MedalHolder> onModelUnboundListener_epoxyGeneratedModel;

  public MedalModel_() {
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the hash at add time for the later validate calls.
    addWithDebugValidation(controller);
  }

  @Override
  public MedalModel.MedalHolder createNewHolder() {
    // Each holder's bindView looks up the four views before any bind uses them.
    return new MedalModel.MedalHolder();
  }

  @Override
  @LayoutRes
  public int getDefaultLayout() {
    // Default layout, used unless layout(...) is called.
    return R.layout.medal_model_medal;
  }

  @Override
  public void handlePostBind(final MedalModel.MedalHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // Called after bind has filled the cell, so the listener sees the final view state.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Runs after the listener, so a listener that mutates the model also fails the check.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final MedalModel.MedalHolder object,
      int position) {
    // The wrapped listener finds the holder of the clicked view itself, so only the check is left.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public MedalModel_ mName(String mName) {
    // onMutation comes first, so a refused change leaves mName untouched.
    onMutation();
    this.mName = mName;
    return this;
  }

  public String mName() {
    return mName;
  }

  @Override
  public MedalModel_ onBind(
      OnModelBoundListener<MedalModel_, MedalModel.MedalHolder> onModelBoundListener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public MedalModel_ onUnbind(
      OnModelUnboundListener<MedalModel_, MedalModel.MedalHolder> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public MedalModel_ picUrl(String picUrl) {
    onMutation();
    this.picUrl = picUrl;
    return this;
  }

  public String picUrl() {
    return picUrl;
  }

  @Override
  public MedalModel_ reset() {
    // Also resets status to 0, which bind treats as a hidden badge, and clears any click listener.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    picUrl = null;
    mName = null;
    status = 0;
    clickListener = null;
    super.reset();
    return this;
  }

  @Override
  public MedalModel_ status(int status) {
    onMutation();
    this.status = status;
    return this;
  }

  public int status() {
    return status;
  }

  @Override
  public void unbind(MedalModel.MedalHolder object) {
    super.unbind(object);
    // Read into a local once, so the call uses the reference that passed the null check.
    OnModelUnboundListener<MedalModel_, MedalModel.MedalHolder> listener = onModelUnboundListener_epoxyGeneratedModel;
    if (listener != null) {
      listener.onModelUnbound(this, object);
    }
  }

  @Override
  public MedalModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public MedalModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public MedalModel_ show() {
    super.show();
    return this;
  }

  @Override
  public MedalModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public MedalModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public MedalModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public MedalModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public MedalModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public MedalModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public MedalModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public MedalModel_ spanSizeOverride(@Nullable
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public MedalModel_ clickListener(OnModelClickListener<MedalModel_, MedalModel.MedalHolder> onModelClickListener) {
    onMutation();
    // Null clears the field, so bind then sets a null click listener on the content view.
    if (onModelClickListener == null) {
      this.clickListener = null;
    } else {
      // The wrapper looks up the bound model of the clicked view, so the callback receives the
      // model, not just the view.
      this.clickListener = new WrappedEpoxyModelClickListener<>(onModelClickListener);
    }
    return this;
  }

  @Override
  public MedalModel_ clickListener(View.OnClickListener clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  public View.OnClickListener clickListener() {
    // After the model-aware overload, this returns the wrapper rather than the listener that was
    // passed in.
    return clickListener;
  }

}
