/*
 * Wraps the layout_custom_two_level_header layout, a FrameLayout holding a Lottie animation view
 * and a title TextView, in typed references. Both inflate overloads end in bind, which finds the
 * two children by id and builds the holder only if both exist.
 */
package tv.douyu.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import util.BindingErrors;

import tv.douyu.base.R;

public final class LayoutCustomTwoLevelHeaderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final LottieAnimationView mLottieAnimationView;

  @NonNull
  public final TextView textViewTwoLevelHeaderTitle;

  public LayoutCustomTwoLevelHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView mLottieAnimationView,
      @NonNull TextView textViewTwoLevelHeaderTitle) {
    this.root = rootView;
    this.mLottieAnimationView = mLottieAnimationView;
    this.textViewTwoLevelHeaderTitle = textViewTwoLevelHeaderTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutCustomTwoLevelHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomTwoLevelHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used here only for layout params. Attaching is done in the next step, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_custom_two_level_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomTwoLevelHeaderBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // The lookups run mLottieAnimationView, then textView_two_level_header_title. A null result
    // breaks out with id still naming the view that failed, and the title is not searched if the
    // animation view is missing.
    missingId: {
      id = R.id.mLottieAnimationView;
      LottieAnimationView mLottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (mLottieAnimationView == null) {
        break missingId;
      }

      id = R.id.textView_two_level_header_title;
      TextView textViewTwoLevelHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTwoLevelHeaderTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a FrameLayout.
      return new LayoutCustomTwoLevelHeaderBinding((FrameLayout) rootView, mLottieAnimationView,
          textViewTwoLevelHeaderTitle);
    }
    // This line is reached only after a break, so getResourceName turns the failing id into a
    // readable name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportNull("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
