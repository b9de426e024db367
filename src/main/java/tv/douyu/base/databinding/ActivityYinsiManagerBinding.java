/*
 * View binding for the activity_yinsi_manager layout: a LinearLayout root, four LinearLayout rows
 * whose ids name camera, mic, phone and save permissions, and four numbered status TextViews.
 * inflate builds the view tree and passes it to bind. bind looks up the eight views in a fixed
 * order and constructs the binding only after all of them are found. Callers read the views
 * through the public final fields, and getRoot returns the root that was given to bind.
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

import common.BindingErrors;

import tv.douyu.base.R;

public final class ActivityYinsiManagerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCameraPermissions;

  @NonNull
  public final LinearLayout llMicPermissions;

  @NonNull
  public final LinearLayout llPhonePermissions;

  @NonNull
  public final LinearLayout llSavePermissions;

  /**
   * The four status labels map to ids tv_status_1 to tv_status_4 in that order.
   */
  @NonNull
  public final TextView tvStatus1;

  @NonNull
  public final TextView tvStatus2;

  @NonNull
  public final TextView tvStatus3;

  @NonNull
  public final TextView tvStatus4;

  /**
   * Stores the views as given, with no checks; bind passes only views that it has found.
   */
  public ActivityYinsiManagerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCameraPermissions, @NonNull LinearLayout llMicPermissions,
      @NonNull LinearLayout llPhonePermissions, @NonNull LinearLayout llSavePermissions,
      @NonNull TextView tvStatus1, @NonNull TextView tvStatus2, @NonNull TextView tvStatus3,
      @NonNull TextView tvStatus4) {
    this.rootView = rootView;
    this.llCameraPermissions = llCameraPermissions;
    this.llMicPermissions = llMicPermissions;
    this.llPhonePermissions = llPhonePermissions;
    this.llSavePermissions = llSavePermissions;
    this.tvStatus1 = tvStatus1;
    this.tvStatus2 = tvStatus2;
    this.tvStatus3 = tvStatus3;
    this.tvStatus4 = tvStatus4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYinsiManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYinsiManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params; with attachToParent true, the root is
    // added by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_yinsi_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYinsiManagerBinding bind(@NonNull View rootView) {
    // Each local is assigned only when control reaches its lookup, which requires every earlier
    // lookup to have succeeded.
    LinearLayout llCameraPermissions;
    LinearLayout llMicPermissions;
    LinearLayout llPhonePermissions;
    LinearLayout llSavePermissions;
    TextView tvStatus1;
    TextView tvStatus2;
    TextView tvStatus3;
    TextView tvStatus4;
    // Try to assign required field ll_camera_permissions
    llCameraPermissions = ViewBindings.findChildViewById(rootView, R.id.ll_camera_permissions);
    if (llCameraPermissions == null) {
      String missingId = rootView.getResources().getResourceName(R.id.ll_camera_permissions);
      BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    } else {
      // Try to assign required field ll_mic_permissions
      llMicPermissions = ViewBindings.findChildViewById(rootView, R.id.ll_mic_permissions);
      if (llMicPermissions == null) {
        String missingId = rootView.getResources().getResourceName(R.id.ll_mic_permissions);
        BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
      } else {
        // Try to assign required field ll_phone_permissions
        llPhonePermissions = ViewBindings.findChildViewById(rootView, R.id.ll_phone_permissions);
        if (llPhonePermissions == null) {
          String missingId = rootView.getResources().getResourceName(R.id.ll_phone_permissions);
          BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
        } else {
          // Try to assign required field ll_save_permissions
          llSavePermissions = ViewBindings.findChildViewById(rootView, R.id.ll_save_permissions);
          if (llSavePermissions == null) {
            String missingId = rootView.getResources().getResourceName(R.id.ll_save_permissions);
            BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
          } else {
            // Try to assign required field tv_status_1
            tvStatus1 = ViewBindings.findChildViewById(rootView, R.id.tv_status_1);
            if (tvStatus1 == null) {
              String missingId = rootView.getResources().getResourceName(R.id.tv_status_1);
              BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
            } else {
              // Try to assign required field tv_status_2
              tvStatus2 = ViewBindings.findChildViewById(rootView, R.id.tv_status_2);
              if (tvStatus2 == null) {
                String missingId = rootView.getResources().getResourceName(R.id.tv_status_2);
                BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
              } else {
                // Try to assign required field tv_status_3
                tvStatus3 = ViewBindings.findChildViewById(rootView, R.id.tv_status_3);
                if (tvStatus3 == null) {
                  String missingId = rootView.getResources().getResourceName(R.id.tv_status_3);
                  BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
                } else {
                  // Try to assign required field tv_status_4
                  tvStatus4 = ViewBindings.findChildViewById(rootView, R.id.tv_status_4);
                  if (tvStatus4 == null) {
                    String missingId = rootView.getResources().getResourceName(R.id.tv_status_4);
                    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
                  } else {
                    // Reached only when all eight lookups found a view; the cast requires the
                    // layout's root to be a LinearLayout.
                    return new ActivityYinsiManagerBinding((LinearLayout) rootView, llCameraPermissions,
                        llMicPermissions, llPhonePermissions, llSavePermissions,
                        tvStatus1, tvStatus2, tvStatus3, tvStatus4);
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only after a missing view has been reported.
    return null;
  }
}
