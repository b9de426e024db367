/*
 * Binds the privacy settings layout, rooted in a ScrollView, to its two SettingToggleLayout rows
 * and their LinearLayout container. Either inflate creates the tree and passes the root to bind,
 * or a caller binds an existing root. bind builds the instance only after all three lookups
 * succeed.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.usercenter.SettingToggleLayout;

import util.BindingErrors;

public final class ActivityPrivacySettingBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SettingToggleLayout advertSetup;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final SettingToggleLayout recoSetup;

  private ActivityPrivacySettingBinding(@NonNull ScrollView rootView,
      @NonNull SettingToggleLayout advertSetup, @NonNull LinearLayout llContainer,
      @NonNull SettingToggleLayout recoSetup) {
    this.rootView = rootView;
    this.advertSetup = advertSetup;
    this.llContainer = llContainer;
    this.recoSetup = recoSetup;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root even when a
    // parent is given. The root is added to parent only on request, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_privacy_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacySettingBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress, so breaking out on a null reports that
    // view and stops before the rest.
    missingId: {
      id = R.id.advert_setup;
      SettingToggleLayout advertSetup = ViewBindings.findChildViewById(rootView, id);
      if (advertSetup == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.reco_setup;
      SettingToggleLayout recoSetup = ViewBindings.findChildViewById(rootView, id);
      if (recoSetup == null) {
        break missingId;
      }

      // The root must be a ScrollView for this cast to succeed.
      return new ActivityPrivacySettingBinding((ScrollView) rootView, advertSetup, llContainer,
          recoSetup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
