/*
 * Wraps a layout whose LinearLayout root is exposed twice, as root and as popuplayout. No child
 * lookup happens, so bind only checks for a null root before casting.
 */
package tv.douyu.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import binding.BindingErrors;

import tv.douyu.base.R;

public final class PopipwindowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * This is the same object as root, because bind passes the root for both fields.
   */
  @NonNull
  public final LinearLayout popuplayout;

  public PopipwindowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout popuplayout) {
    this.root = rootView;
    this.popuplayout = popuplayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopipwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopipwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popipwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopipwindowBinding bind(@NonNull View rootView) {
    // A null root is reported under the name "rootView", and null is returned instead of a
    // binding.
    if (rootView == null) {
      BindingErrors.reportNull("rootView");
      return null;
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    LinearLayout popuplayout = (LinearLayout) rootView;

    return new PopipwindowBinding((LinearLayout) rootView, popuplayout);
  }
}
