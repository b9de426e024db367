/*
 * Binds color_danmu_widget: a LinearLayout root plus a plain view, eight image views and a text
 * view, looked up in the order the fields are declared. inflate builds the tree and calls bind.
 * bind reuses the root as colorDanmuContainer, then checks nine ids one after another and builds
 * the binding only when all of them are present. The first missing id stops the search, and its
 * resource name goes to BindingErrors.fail. A later missing view is never reported while an
 * earlier one is absent.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class ColorDanmuWidgetBinding implements ViewBinding {
  /**
   * Root returned by getRoot; colorDanmuContainer holds this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Taken from the root by a cast in bind, not found by id.
   */
  @NonNull
  public final LinearLayout colorDanmuContainer;

  /**
   * Declared as plain View, so callers get only View methods unless they cast it.
   */
  @NonNull
  public final View colorDanmuQuestion;

  @NonNull
  public final ImageView danmuBlue;

  @NonNull
  public final ImageView danmuDefault;

  @NonNull
  public final ImageView danmuGreen;

  @NonNull
  public final ImageView danmuPink;

  /**
   * The only TextView after the root; the other eight lookups below the root besides
   * colorDanmuQuestion are ImageViews.
   */
  @NonNull
  public final TextView danmuPrice;

  @NonNull
  public final ImageView danmuPurple;

  @NonNull
  public final ImageView danmuRed;

  @NonNull
  public final ImageView danmuYellow;

  private ColorDanmuWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout colorDanmuContainer, @NonNull View colorDanmuQuestion,
      @NonNull ImageView danmuBlue, @NonNull ImageView danmuDefault,
      @NonNull ImageView danmuGreen, @NonNull ImageView danmuPink, @NonNull TextView danmuPrice,
      @NonNull ImageView danmuPurple, @NonNull ImageView danmuRed,
      @NonNull ImageView danmuYellow) {
    this.rootView = rootView;
    this.colorDanmuContainer = colorDanmuContainer;
    this.colorDanmuQuestion = colorDanmuQuestion;
    this.danmuBlue = danmuBlue;
    this.danmuDefault = danmuDefault;
    this.danmuGreen = danmuGreen;
    this.danmuPink = danmuPink;
    this.danmuPrice = danmuPrice;
    this.danmuPurple = danmuPurple;
    this.danmuRed = danmuRed;
    this.danmuYellow = danmuYellow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorDanmuWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are ignored, and the widget is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorDanmuWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the widget's own LinearLayout, which bind casts; addView attaches it
    // only when asked.
    View root = inflater.inflate(R.layout.color_danmu_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorDanmuWidgetBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // The cast runs before any id check, so a root that isn't a LinearLayout throws
      // ClassCastException even when all nine views exist.
      LinearLayout colorDanmuContainer = (LinearLayout) rootView;
      id = R.id.color_danmu_question;
      View colorDanmuQuestion = ViewBindings.findChildViewById(rootView, id);
      if (colorDanmuQuestion == null) {
        break missingId;
      }

      id = R.id.danmu_blue;
      ImageView danmuBlue = ViewBindings.findChildViewById(rootView, id);
      if (danmuBlue == null) {
        break missingId;
      }

      id = R.id.danmu_default;
      ImageView danmuDefault = ViewBindings.findChildViewById(rootView, id);
      if (danmuDefault == null) {
        break missingId;
      }

      id = R.id.danmu_green;
      ImageView danmuGreen = ViewBindings.findChildViewById(rootView, id);
      if (danmuGreen == null) {
        break missingId;
      }

      id = R.id.danmu_pink;
      ImageView danmuPink = ViewBindings.findChildViewById(rootView, id);
      if (danmuPink == null) {
        break missingId;
      }

      id = R.id.danmu_price;
      // If the view under danmu_price isn't a TextView, the implied cast on assignment throws
      // ClassCastException rather than breaking to the error path, because only null leads there.
      TextView danmuPrice = ViewBindings.findChildViewById(rootView, id);
      if (danmuPrice == null) {
        break missingId;
      }

      id = R.id.danmu_purple;
      ImageView danmuPurple = ViewBindings.findChildViewById(rootView, id);
      if (danmuPurple == null) {
        break missingId;
      }

      id = R.id.danmu_red;
      ImageView danmuRed = ViewBindings.findChildViewById(rootView, id);
      if (danmuRed == null) {
        break missingId;
      }

      id = R.id.danmu_yellow;
      // Last lookup: reaching the return below means all nine ids resolved.
      ImageView danmuYellow = ViewBindings.findChildViewById(rootView, id);
      if (danmuYellow == null) {
        break missingId;
      }

      return new ColorDanmuWidgetBinding((LinearLayout) rootView, colorDanmuContainer,
          colorDanmuQuestion, danmuBlue, danmuDefault, danmuGreen, danmuPink, danmuPrice,
          danmuPurple, danmuRed, danmuYellow);
    }
    // Example: with danmu_blue present but danmu_default absent, id holds R.id.danmu_default and
    // the message reads "Missing required view with ID: <package>:id/danmu_default". The remaining
    // six lookups don't run.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
