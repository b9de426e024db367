/*
 * View binding for the shared base_common_dialog layout, a RelativeLayout root with cancel,
 * confirm, description and title TextViews. inflate creates the view tree and passes it to bind.
 * bind finds the four TextViews in that order and builds the binding only when each one exists.
 */
package tv.douyu.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import common.BindingErrors;

import tv.douyu.base.R;

public final class BaseCommonDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the views as given, with no checks; bind passes only views that it has found.
   */
  public BaseCommonDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvDes, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvDes = tvDes;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseCommonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseCommonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params; attachToParent true adds the root with
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.base_common_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseCommonDialogBinding bind(@NonNull View rootView) {
    TextView tvCancel;
    TextView tvConfirm;
    TextView tvDes;
    TextView tvTitle;
    // Try to assign required field tv_cancel
    tvCancel = ViewBindings.findChildViewById(rootView, R.id.tv_cancel);
    if (tvCancel == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_cancel);
      BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    } else {
      // Try to assign required field tv_confirm
      tvConfirm = ViewBindings.findChildViewById(rootView, R.id.tv_confirm);
      if (tvConfirm == null) {
        String missingId = rootView.getResources().getResourceName(R.id.tv_confirm);
        BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
      } else {
        // Try to assign required field tv_des
        tvDes = ViewBindings.findChildViewById(rootView, R.id.tv_des);
        if (tvDes == null) {
          String missingId = rootView.getResources().getResourceName(R.id.tv_des);
          BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
        } else {
          // Try to assign required field tv_title
          tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
          if (tvTitle == null) {
            String missingId = rootView.getResources().getResourceName(R.id.tv_title);
            BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
          } else {
            // Reached only when all four lookups found a view; the cast requires the layout's root
            // to be a RelativeLayout.
            return new BaseCommonDialogBinding((RelativeLayout) rootView, tvCancel, tvConfirm, tvDes, tvTitle);
          }
        }
      }
    }
    // Reached only after a missing view has been reported.
    return null;
  }
}
