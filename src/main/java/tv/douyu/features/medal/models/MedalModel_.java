/*
 * Concrete Epoxy model for a medal cell. It stores the attributes declared on MedalModel, creates
 * its holder, and adds bound and unbound listeners and attribute-based equality. Every attribute
 * and listener setter calls d() before writing and returns this, so calls chain. handlePreBind and
 * handlePostBind run a() checks around each bind, and the bound listener fires after bind. equals
 * and hashCode decide whether two models count as the same content.
 */
package tv.douyu.features.medal.models;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.tencent.tv.qie.R;

public class MedalModel_ extends MedalModel
    implements GeneratedModel<MedalModel.MedalHolder>, MedalModelBuilder {
  /**
   * Called after each bind. equals checks only whether it is set.
   */
  private OnModelBoundListener<MedalModel_, MedalModel.MedalHolder> boundListener;
  private OnModelUnboundListener<MedalModel_, MedalModel.MedalHolder> unboundListener;

  @Override
  protected EpoxyHolder f() {
    return createHolder();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    a(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder epoxyHolder,
      final MedalModel.MedalHolder medalHolder, final int position) {
    a("The model was changed between being added to the controller and being bound.", position);
    // A listener set through the model-aware overload is a wrapper and gets the current holders
    // here before it can report a click. A plain View.OnClickListener skips this step.
    if (clickListener instanceof WrappedEpoxyModelClickListener) {
      ((WrappedEpoxyModelClickListener) clickListener).bind(epoxyHolder, medalHolder);
    }
  }

  @Override
  public void handlePostBind(final MedalModel.MedalHolder medalHolder, int position) {
    if (boundListener != null) {
      // Runs after bind, so the listener sees views already filled with this model's data.
      boundListener.onModelBound(this, medalHolder, position);
    }
    a("The model was changed during the bind call.", position);
  }

  @Override
  public MedalModel_ onBind(
      OnModelBoundListener<MedalModel_, MedalModel.MedalHolder> listener) {
    d();
    this.boundListener = listener;
    return this;
  }

  @Override
  public void unbind(MedalModel.MedalHolder holder) {
    // super.unbind runs first, so the listener is told only after the base class has finished with
    // the holder.
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public MedalModel_ onUnbind(
      OnModelUnboundListener<MedalModel_, MedalModel.MedalHolder> listener) {
    d();
    this.unboundListener = listener;
    return this;
  }

  public MedalModel_ picUrl(String picUrl) {
    d();
    this.picUrl = picUrl;
    return this;
  }

  public String picUrl() {
    return picUrl;
  }

  public MedalModel_ mName(String name) {
    d();
    this.name = name;
    return this;
  }

  public String mName() {
    return name;
  }

  public MedalModel_ status(int status) {
    d();
    this.status = status;
    return this;
  }

  public int status() {
    return status;
  }

  /**
   * null clears the listener. Otherwise the listener is wrapped together with this model, and
   * handlePreBind later binds that wrapper to the holder.
   */
  public MedalModel_ clickListener(
      OnModelClickListener<MedalModel_, MedalModel.MedalHolder> clickListener) {
    d();
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      this.clickListener = new WrappedEpoxyModelClickListener<>(this, clickListener);
    }
    return this;
  }

  /**
   * Stored as given, without a wrapper, so handlePreBind leaves it alone.
   */
  public MedalModel_ clickListener(View.OnClickListener clickListener) {
    d();
    this.clickListener = clickListener;
    return this;
  }

  public View.OnClickListener clickListener() {
    return clickListener;
  }

  @Override
  public MedalModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public MedalModel_ id(@Nullable Number... objects) {
    super.id(objects);
    return this;
  }

  @Override
  public MedalModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public MedalModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public MedalModel_ id(@Nullable CharSequence key, @Nullable CharSequence... others) {
    super.id(key, others);
    return this;
  }

  @Override
  public MedalModel_ id(@Nullable CharSequence key, long secondaryId) {
    super.id(key, secondaryId);
    return this;
  }

  @Override
  public MedalModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public MedalModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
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
  public MedalModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * Returns a new, empty holder on each call.
   */
  protected MedalModel.MedalHolder createHolder() {
    return new MedalModel.MedalHolder();
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // Same layout as the @EpoxyModelClass annotation on MedalModel.
    return R.layout.medal_model_medal;
  }

  @Override
  public MedalModel_ reset() {
    // Restores each field to its Java default before the base reset. status goes back to 0, so a
    // reset model hides the status label.
    boundListener = null;
    unboundListener = null;
    picUrl = null;
    name = null;
    status = 0;
    clickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    // super.equals must also agree, so the base model's own state counts too.
    if (o instanceof MedalModel_ && super.equals(o)) {
      MedalModel_ that = (MedalModel_) o;
      // Listeners are compared only by whether they are set. Two models with different click
      // listener objects are still equal if both have one.
      if ((boundListener == null) != (that.boundListener == null)) {
        return false;
      }
      if ((unboundListener == null) != (that.unboundListener == null)) {
        return false;
      }
      if (picUrl != null ? !picUrl.equals(that.picUrl) : that.picUrl != null) {
        return false;
      }
      if (name != null ? !name.equals(that.name) : that.name != null) {
        return false;
      }
      if (status != that.status) {
        return false;
      }
      if ((clickListener == null) != (that.clickListener == null)) {
        return false;
      }
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 or 0, matching equals. Example: two models with picUrl "a", name null,
    // status 2 and any click listener hash the same, since status adds 2 and the listener adds 1
    // in both.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (picUrl != null ? picUrl.hashCode() : 0);
    result = 31 * result + (name != null ? name.hashCode() : 0);
    result = 31 * result + status;
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Leaves out the bound and unbound listeners.
    return "MedalModel_{"
        + "picUrl=" + picUrl
        + ", mName=" + name
        + ", status=" + status
        + ", clickListener=" + clickListener
        + "}"
        + super.toString();
  }
}
