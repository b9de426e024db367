/*
 * Binds the player loading widget layout. Its FrameLayout root holds a buffering container and
 * ProgressBar, a loading container with a Lottie animation view, and two TextViews. Both inflate
 * overloads end in bind. bind finds the six children by id in a fixed order and builds the binding
 * only when all are present; otherwise it reports the first missing id. The fields are final, so
 * once built the binding keeps the same view references.
 */
package tv.douyu.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import binding.BindingErrors;

import tv.douyu.base.R;

public final class PlayerLoadingWidgetBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final RelativeLayout bufferingContainer;

  @NonNull
  public final ProgressBar bufferingProgress;

  /**
   * A LottieAnimationView from the Lottie library, found by id in the same way as the platform
   * views.
   */
  @NonNull
  public final LottieAnimationView loadingAnim;

  @NonNull
  public final RelativeLayout loadingContainer;

  @NonNull
  public final TextView loadingTv;

  @NonNull
  public final TextView progressTv;

  public PlayerLoadingWidgetBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout bufferingContainer, @NonNull ProgressBar bufferingProgress,
      @NonNull LottieAnimationView loadingAnim, @NonNull RelativeLayout loadingContainer,
      @NonNull TextView loadingTv, @NonNull TextView progressTv) {
    this.root = rootView;
    this.bufferingContainer = bufferingContainer;
    this.bufferingProgress = bufferingProgress;
    this.loadingAnim = loadingAnim;
    this.loadingContainer = loadingContainer;
    this.loadingTv = loadingTv;
    this.progressTv = progressTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static PlayerLoadingWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerLoadingWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only; the addView below requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.player_loading_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerLoadingWidgetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order is buffering container, buffering progress, animation, loading container, loading
    // text, then progress text. Example: if only progress_tv is absent, five lookups succeed and
    // the block exits with id = R.id.progress_tv, so that is the name reported.
    missingId: {
      id = R.id.buffering_container;
      RelativeLayout bufferingContainer = ViewBindings.findChildViewById(rootView, id);
      if (bufferingContainer == null) {
        break missingId;
      }

      id = R.id.buffering_progress;
      ProgressBar bufferingProgress = ViewBindings.findChildViewById(rootView, id);
      if (bufferingProgress == null) {
        break missingId;
      }

      id = R.id.loading_anim;
      LottieAnimationView loadingAnim = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnim == null) {
        break missingId;
      }

      id = R.id.loading_container;
      RelativeLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.loading_tv;
      TextView loadingTv = ViewBindings.findChildViewById(rootView, id);
      if (loadingTv == null) {
        break missingId;
      }

      id = R.id.progress_tv;
      TextView progressTv = ViewBindings.findChildViewById(rootView, id);
      if (progressTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new PlayerLoadingWidgetBinding((FrameLayout) rootView, bufferingContainer,
          bufferingProgress, loadingAnim, loadingContainer, loadingTv, progressTv);
    }
    // Reached only after a break, to name the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportNull("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
