/*
 * Concrete Epoxy model for a title cell. It holds the title attribute, creates TitleTextHolder
 * instances, and adds optional bound and unbound listeners. Setters call d() before writing and
 * return this for chaining, and a() checks run before and after each bind. equals and hashCode use
 * the title plus whether each listener is set.
 */
package tv.douyu.features.medal.models;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.tencent.tv.qie.R;

public class TitleTextModel_ extends TitleTextModel
    implements GeneratedModel<TitleTextModel.TitleTextHolder>, TitleTextModelBuilder {
  /**
   * Fired after every bind with the model, holder and position.
   */
  private OnModelBoundListener<TitleTextModel_, TitleTextModel.TitleTextHolder> boundListener;
  private OnModelUnboundListener<TitleTextModel_, TitleTextModel.TitleTextHolder> unboundListener;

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
      final TitleTextModel.TitleTextHolder titleTextHolder, final int position) {
    // Unlike MedalModel_, there is no click listener to attach to the holder here.
    a("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final TitleTextModel.TitleTextHolder titleTextHolder,
      int position) {
    if (boundListener != null) {
      // Runs after bind has set the title.
      boundListener.onModelBound(this, titleTextHolder, position);
    }
    a("The model was changed during the bind call.", position);
  }

  @Override
  public TitleTextModel_ onBind(
      OnModelBoundListener<TitleTextModel_, TitleTextModel.TitleTextHolder> listener) {
    d();
    this.boundListener = listener;
    return this;
  }

  @Override
  public void unbind(TitleTextModel.TitleTextHolder holder) {
    // The base unbind runs before the listener is told.
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public TitleTextModel_ onUnbind(
      OnModelUnboundListener<TitleTextModel_, TitleTextModel.TitleTextHolder> listener) {
    d();
    this.unboundListener = listener;
    return this;
  }

  public TitleTextModel_ title(String title) {
    d();
    this.title = title;
    return this;
  }

  public String title() {
    return title;
  }

  @Override
  public TitleTextModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TitleTextModel_ id(@Nullable Number... objects) {
    super.id(objects);
    return this;
  }

  @Override
  public TitleTextModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public TitleTextModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TitleTextModel_ id(@Nullable CharSequence key, @Nullable CharSequence... others) {
    super.id(key, others);
    return this;
  }

  @Override
  public TitleTextModel_ id(@Nullable CharSequence key, long secondaryId) {
    super.id(key, secondaryId);
    return this;
  }

  @Override
  public TitleTextModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public TitleTextModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public TitleTextModel_ show() {
    super.show();
    return this;
  }

  @Override
  public TitleTextModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public TitleTextModel_ hide() {
    super.hide();
    return this;
  }

  protected TitleTextModel.TitleTextHolder createHolder() {
    return new TitleTextModel.TitleTextHolder();
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // Matches the layout named in TitleTextModel's @EpoxyModelClass annotation.
    return R.layout.medal_model_title_text;
  }

  @Override
  public TitleTextModel_ reset() {
    // Clears both listeners and the title before the base reset.
    boundListener = null;
    unboundListener = null;
    title = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (o instanceof TitleTextModel_ && super.equals(o)) {
      TitleTextModel_ that = (TitleTextModel_) o;
      // Listeners count only by whether they are set, so models with equal titles and different
      // listener objects still compare equal.
      if ((boundListener == null) != (that.boundListener == null)) {
        return false;
      }
      if ((unboundListener == null) != (that.unboundListener == null)) {
        return false;
      }
      if (title != null ? !title.equals(that.title) : that.title != null) {
        return false;
      }
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals: each listener adds 1 or 0. Example: two models with title "A", one with a
    // bound listener and one without, differ by 1 at this step. The two later multiplications by
    // 31 turn that into 961.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints only the title and the base model's string, not the listeners.
    return "TitleTextModel_{"
        + "title=" + title
        + "}"
        + super.toString();
  }
}
