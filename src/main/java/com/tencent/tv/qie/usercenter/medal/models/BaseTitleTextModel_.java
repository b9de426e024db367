/*
 * Chainable Epoxy model for the title row. Each setter calls onMutation before it changes a field.
 * handlePreBind and handlePostBind check that the model's state has not changed since it was
 * added, or during bind. Optional bound and unbound listeners run after bind and after unbind.
 * equals and hashCode combine the base model's comparison with title, which Epoxy's diffing uses
 * to decide whether a row needs rebinding.
 */
package com.tencent.tv.qie.usercenter.medal.models;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.tencent.tv.qie.R;

public class BaseTitleTextModel_ extends BaseTitleTextModel implements GeneratedModel<BaseTitleTextModel.TitleTextHolder>, BaseTitleTextModelBuilder {
  /**
   * Null until onBind is called; reset clears it again.
   */
  private OnModelBoundListener<BaseTitleTextModel_, BaseTitleTextModel.TitleTextHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<BaseTitleTextModel_, BaseTitleTextModel.TitleTextHolder> onModelUnboundListener_epoxyGeneratedModel;

  public BaseTitleTextModel_() {
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's hash at add time, which validateStateHasNotChangedSinceAdded later
    // compares against.
    addWithDebugValidation(controller);
  }

  @Override
  public BaseTitleTextModel.TitleTextHolder createNewHolder() {
    // A fresh holder per view; its bindView looks up mTitle before any bind.
    return new BaseTitleTextModel.TitleTextHolder();
  }

  @Override
  @LayoutRes
  public int getDefaultLayout() {
    // Used whenever layout(...) was not called.
    return R.layout.medal_model_title_text;
  }

  @Override
  public void handlePostBind(final BaseTitleTextModel.TitleTextHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // Runs after bind has set the title, so the listener sees the filled view.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Checked after the listener, so a listener that mutates the model is caught too.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public BaseTitleTextModel_ onBind(
      OnModelBoundListener<BaseTitleTextModel_, BaseTitleTextModel.TitleTextHolder> onModelBoundListener) {
    // onMutation runs before the assignment, so a change to a model that was already added is
    // refused before any field is touched.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public BaseTitleTextModel_ onUnbind(
      OnModelUnboundListener<BaseTitleTextModel_, BaseTitleTextModel.TitleTextHolder> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public BaseTitleTextModel_ reset() {
    // Clears the listeners and title and then the base state, returning the model to a fresh state
    // for reuse.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    title = null;
    super.reset();
    return this;
  }

  @Override
  public BaseTitleTextModel_ title(String title) {
    onMutation();
    this.title = title;
    return this;
  }

  public String title() {
    return title;
  }

  @Override
  public void unbind(BaseTitleTextModel.TitleTextHolder object) {
    super.unbind(object);
    // Read into a local once, so the call uses the same reference that passed the null check.
    OnModelUnboundListener<BaseTitleTextModel_, BaseTitleTextModel.TitleTextHolder> listener = onModelUnboundListener_epoxyGeneratedModel;
    if (listener != null) {
      listener.onModelUnbound(this, object);
    }
  }

  @Override
  public BaseTitleTextModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final BaseTitleTextModel.TitleTextHolder object, int position) {
    // This model wraps no click listeners, so pre-bind only validates.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public BaseTitleTextModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public BaseTitleTextModel_ show() {
    super.show();
    return this;
  }

  @Override
  public BaseTitleTextModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public BaseTitleTextModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public BaseTitleTextModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public BaseTitleTextModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public BaseTitleTextModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public BaseTitleTextModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public BaseTitleTextModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public BaseTitleTextModel_ spanSizeOverride(@Nullable
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof BaseTitleTextModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    BaseTitleTextModel_ that = (BaseTitleTextModel_) o;
    // Null-safe comparison: two null titles are equal, but a null and a non-null title are not.
    if ((title != null ? !title.equals(that.title) : that.title != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // A null title adds 0; for example, a base hash h with title "a" gives 31 * h + 97.
    result = 31 * result + (title != null ? title.hashCode() : 0);
    return result;
  }

}
