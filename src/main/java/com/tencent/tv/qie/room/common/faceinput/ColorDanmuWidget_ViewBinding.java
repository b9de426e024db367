/*
 * Binds a ColorDanmuWidget's views by id to its fields and sends clicks on nine of them to one
 * handler. For each clickable view, the constructor finds it under the source, checks its class,
 * stores it on the target, keeps a second reference here and attaches a debouncing listener that
 * calls target.onViewClicked. A missing id or a view of the wrong class throws
 * IllegalStateException naming the field. unbind may run only once: it nulls the target's fields,
 * then detaches every listener set here.
 */
package com.tencent.tv.qie.room.common.faceinput;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

public class ColorDanmuWidget_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a second call is caught.
   */
  private ColorDanmuWidget target;

  /**
   * Own references to the clickable views, needed because unbind nulls the target's fields before
   * it detaches the listeners.
   */
  private View danmuDefaultView;

  private View danmuRedView;

  private View danmuBlueView;

  private View danmuGreenView;

  private View danmuYellowView;

  private View danmuPurpleView;

  private View danmuPinkView;

  private View colorDanmuQuestionView;

  private View colorDanmuContainerView;

  /**
   * The widget is its own search root, so every id must be inside its own view tree.
   */
  @UiThread
  public ColorDanmuWidget_ViewBinding(ColorDanmuWidget target) {
    this(target, target);
  }

  @UiThread
  public ColorDanmuWidget_ViewBinding(final ColorDanmuWidget target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.danmu_default, "field 'danmuDefault' and method 'onViewClicked'");
    target.danmuDefault = Utils.castView(view, R.id.danmu_default, "field 'danmuDefault'", ImageView.class);
    danmuDefaultView = view;
    // ButterKnife's debouncing listeners share one enabled flag that is reset on the next
    // main-thread pass, so a quick double tap, even across two of these buttons, reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view here shares this handler, so onViewClicked must tell them apart by
        // the view passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.danmu_red, "field 'danmuRed' and method 'onViewClicked'");
    target.danmuRed = Utils.castView(view, R.id.danmu_red, "field 'danmuRed'", ImageView.class);
    danmuRedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.danmu_blue, "field 'danmuBlue' and method 'onViewClicked'");
    target.danmuBlue = Utils.castView(view, R.id.danmu_blue, "field 'danmuBlue'", ImageView.class);
    danmuBlueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.danmu_green, "field 'danmuGreen' and method 'onViewClicked'");
    target.danmuGreen = Utils.castView(view, R.id.danmu_green, "field 'danmuGreen'", ImageView.class);
    danmuGreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.danmu_yellow, "field 'danmuYellow' and method 'onViewClicked'");
    target.danmuYellow = Utils.castView(view, R.id.danmu_yellow, "field 'danmuYellow'", ImageView.class);
    danmuYellowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.danmu_purple, "field 'danmuPurple' and method 'onViewClicked'");
    target.danmuPurple = Utils.castView(view, R.id.danmu_purple, "field 'danmuPurple'", ImageView.class);
    danmuPurpleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.danmu_pink, "field 'danmuPink' and method 'onViewClicked'");
    target.danmuPink = Utils.castView(view, R.id.danmu_pink, "field 'danmuPink'", ImageView.class);
    danmuPinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The price text gets no listener, so it needs no stored copy and has nothing to detach later.
    target.danmuPrice = Utils.findRequiredViewAsType(source, R.id.danmu_price, "field 'danmuPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.color_danmu_question, "field 'colorDanmuQuestion' and method 'onViewClicked'");
    // Stored as a plain View with no class check, so any view type with this id is accepted.
    target.colorDanmuQuestion = view;
    colorDanmuQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The container is clickable too and reaches the same handler as the color buttons inside it.
    view = Utils.findRequiredView(source, R.id.color_danmu_container, "field 'colorDanmuContainer' and method 'onViewClicked'");
    target.colorDanmuContainer = Utils.castView(view, R.id.color_danmu_container, "field 'colorDanmuContainer'", LinearLayout.class);
    colorDanmuContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ColorDanmuWidget target = this.target;
    // A second call throws here, because the first set target to null; without this check the
    // later listener lines would hit null copies.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Removing the listeners breaks the link from each view back to the captured widget.
    danmuDefaultView.setOnClickListener(null);
    danmuDefaultView = null;
    danmuRedView.setOnClickListener(null);
    danmuRedView = null;
    danmuBlueView.setOnClickListener(null);
    danmuBlueView = null;
    danmuGreenView.setOnClickListener(null);
    danmuGreenView = null;
    danmuYellowView.setOnClickListener(null);
    danmuYellowView = null;
    danmuPurpleView.setOnClickListener(null);
    danmuPurpleView = null;
    danmuPinkView.setOnClickListener(null);
    danmuPinkView = null;
    colorDanmuQuestionView.setOnClickListener(null);
    colorDanmuQuestionView = null;
    colorDanmuContainerView.setOnClickListener(null);
    colorDanmuContainerView = null;
  }
}
