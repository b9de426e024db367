/*
 * Provides typed access to the dialog_tianyu_verify layout: a FrameLayout root holding a close
 * ImageView and an AdvancedWebView. inflate builds the tree and passes its root to bind. bind
 * finds both children by id and constructs the binding, or reports the first id it could not find.
 */
package tv.douyu.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import errors.Errors;

import tv.douyu.base.R;
import tv.douyu.base.view.AdvancedWebView;

public final class DialogTianyuVerifyBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AdvancedWebView mWebView;

  public DialogTianyuVerifyBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull AdvancedWebView mWebView) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.mWebView = mWebView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root stays detached and receives no container layout params.
   */
  @NonNull
  public static DialogTianyuVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, which keeps the inflated FrameLayout as the returned view.
   * Attaching is done with addView on request and then needs a non-null parent.
   */
  @NonNull
  public static DialogTianyuVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_tianyu_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * iv_close is resolved before mWebView, so when both are absent the error names iv_close. The
   * AdvancedWebView lookup only checks for null, and a view of another type under that id would
   * fail at the assignment instead.
   */
  @NonNull
  public static DialogTianyuVerifyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.mWebView;
      AdvancedWebView mWebView = ViewBindings.findChildViewById(rootView, id);
      if (mWebView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new DialogTianyuVerifyBinding((FrameLayout) rootView, ivClose, mWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    Errors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
