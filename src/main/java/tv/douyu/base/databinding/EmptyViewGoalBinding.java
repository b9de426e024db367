/*
 * Binds the empty_view_goal layout: a LinearLayout root with one tv_empty_tips text view. inflate
 * creates the tree and delegates to bind. bind resolves that single child and either builds the
 * binding or reports the id as missing.
 */
package tv.douyu.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import errors.Errors;

import tv.douyu.base.R;

public final class EmptyViewGoalBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvEmptyTips;

  public EmptyViewGoalBinding(@NonNull LinearLayout rootView, @NonNull TextView tvEmptyTips) {
    this.rootView = rootView;
    this.tvEmptyTips = tvEmptyTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, without a parent to supply layout params.
   */
  @NonNull
  public static EmptyViewGoalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false so the returned view is the LinearLayout root. Attaching on request
   * needs a non-null parent.
   */
  @NonNull
  public static EmptyViewGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_view_goal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With only one lookup, the failure path is reached only when tv_empty_tips is absent from the
   * tree under rootView.
   */
  @NonNull
  public static EmptyViewGoalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_empty_tips;
      TextView tvEmptyTips = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTips == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new EmptyViewGoalBinding((LinearLayout) rootView, tvEmptyTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    Errors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
