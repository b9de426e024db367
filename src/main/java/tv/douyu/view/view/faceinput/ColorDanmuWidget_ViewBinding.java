/*
 * Wires the views of a ColorDanmuWidget through ButterKnife. The constructor looks up each view by
 * id in the source view and stores it in the widget's fields. Clicks on all nine clickable views
 * go to the widget's single onViewClicked, which receives the clicked view. The price TextView is
 * bound without a listener. Each clickable view is also kept in a private field so that unbind can
 * detach its listener. unbind clears the widget fields and then the listeners, and only one call
 * is allowed.
 */
package tv.douyu.view.view.faceinput;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

public class ColorDanmuWidget_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; the null check there makes a second unbind fail.
   */
  private ColorDanmuWidget target;

  /**
   * Kept only so unbind can remove the listener; the same object is stored in target.danmuDefault.
   */
  private View viewDanmuDefault;

  private View viewDanmuRed;

  private View viewDanmuBlue;

  private View viewDanmuGreen;

  private View viewDanmuYellow;

  private View viewDanmuPurple;

  private View viewDanmuPink;

  private View viewColorDanmuQuestion;

  private View viewColorDanmuContainer;

  /**
   * Uses the widget itself as the source, so the widget must already contain every child id looked
   * up below.
   */
  @UiThread
  public ColorDanmuWidget_ViewBinding(ColorDanmuWidget target) {
    this(target, target);
  }

  @UiThread
  public ColorDanmuWidget_ViewBinding(final ColorDanmuWidget target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.danmu_default, "field 'danmuDefault' and method 'onViewClicked'");
    // castView throws, again quoting the description, if the found view is not an ImageView.
    target.danmuDefault = Utils.castView(view, R.id.danmu_default, "field 'danmuDefault'", ImageView.class);
    viewDanmuDefault = view;
    // DebouncingOnClickListener ignores further clicks on any such listener until a reset posted
    // to the main thread has run, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each colour swatch repeats the same steps: look up, cast, remember for unbind, attach the
    // listener.
    view = Utils.findRequiredView(source, R.id.danmu_red, "field 'danmuRed' and method 'onViewClicked'");
    target.danmuRed = Utils.castView(view, R.id.danmu_red, "field 'danmuRed'", ImageView.class);
    viewDanmuRed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.danmu_blue, "field 'danmuBlue' and method 'onViewClicked'");
    target.danmuBlue = Utils.castView(view, R.id.danmu_blue, "field 'danmuBlue'", ImageView.class);
    viewDanmuBlue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.danmu_green, "field 'danmuGreen' and method 'onViewClicked'");
    target.danmuGreen = Utils.castView(view, R.id.danmu_green, "field 'danmuGreen'", ImageView.class);
    viewDanmuGreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.danmu_yellow, "field 'danmuYellow' and method 'onViewClicked'");
    target.danmuYellow = Utils.castView(view, R.id.danmu_yellow, "field 'danmuYellow'", ImageView.class);
    viewDanmuYellow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.danmu_purple, "field 'danmuPurple' and method 'onViewClicked'");
    target.danmuPurple = Utils.castView(view, R.id.danmu_purple, "field 'danmuPurple'", ImageView.class);
    viewDanmuPurple = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.danmu_pink, "field 'danmuPink' and method 'onViewClicked'");
    target.danmuPink = Utils.castView(view, R.id.danmu_pink, "field 'danmuPink'", ImageView.class);
    viewDanmuPink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a TextView with no listener, so unbind only nulls the widget field for it.
    target.danmuPrice = Utils.findRequiredViewAsType(source, R.id.danmu_price, "field 'danmuPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.color_danmu_question, "field 'colorDanmuQuestion' and method 'onViewClicked'");
    // No cast is needed because the widget field takes a plain View.
    target.colorDanmuQuestion = view;
    viewColorDanmuQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.color_danmu_container, "field 'colorDanmuContainer' and method 'onViewClicked'");
    // The container is cast to LinearLayout and also sends its clicks to onViewClicked.
    target.colorDanmuContainer = Utils.castView(view, R.id.color_danmu_container, "field 'colorDanmuContainer'", LinearLayout.class);
    viewColorDanmuContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local and nulls the field before clearing, so any later unbind
    // throws IllegalStateException.
    ColorDanmuWidget target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the widget from holding its bound views.
    target.danmuDefault = null;
    target.danmuRed = null;
    target.danmuBlue = null;
    target.danmuGreen = null;
    target.danmuYellow = null;
    target.danmuPurple = null;
    target.danmuPink = null;
    target.danmuPrice = null;
    target.colorDanmuQuestion = null;
    target.colorDanmuContainer = null;

    // Removing each listener drops the anonymous classes' references to the widget, so these views
    // no longer call onViewClicked.
    viewDanmuDefault.setOnClickListener(null);
    viewDanmuDefault = null;
    viewDanmuRed.setOnClickListener(null);
    viewDanmuRed = null;
    viewDanmuBlue.setOnClickListener(null);
    viewDanmuBlue = null;
    viewDanmuGreen.setOnClickListener(null);
    viewDanmuGreen = null;
    viewDanmuYellow.setOnClickListener(null);
    viewDanmuYellow = null;
    viewDanmuPurple.setOnClickListener(null);
    viewDanmuPurple = null;
    viewDanmuPink.setOnClickListener(null);
    viewDanmuPink = null;
    viewColorDanmuQuestion.setOnClickListener(null);
    viewColorDanmuQuestion = null;
    viewColorDanmuContainer.setOnClickListener(null);
    viewColorDanmuContainer = null;
  }
}
