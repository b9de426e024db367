/*
 * Binds the rush_hot_dialog layout, a LinearLayout root with a MagicIndicator and a ViewPager, and
 * exposes both as final fields. inflate builds the view tree and hands it to bind. bind requires
 * both children and reports the first missing one by resource name.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.tencent.tv.qie.R;

import binding.BindingErrors;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class RushHotDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator rushHotMagicIndicator;

  @NonNull
  public final ViewPager rushHotVp;

  private RushHotDialogBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator rushHotMagicIndicator, @NonNull ViewPager rushHotVp) {
    this.rootView = rootView;
    this.rushHotMagicIndicator = rushHotMagicIndicator;
    this.rushHotVp = rushHotVp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RushHotDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RushHotDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root is added only when attachToParent is
    // true, and that case requires parent to be non-null.
    View root = inflater.inflate(R.layout.rush_hot_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RushHotDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rush_hot_magic_indicator;
      MagicIndicator rushHotMagicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (rushHotMagicIndicator == null) {
        break missingId;
      }

      id = R.id.rush_hot_vp;
      ViewPager rushHotVp = ViewBindings.findChildViewById(rootView, id);
      if (rushHotVp == null) {
        break missingId;
      }

      return new RushHotDialogBinding((LinearLayout) rootView, rushHotMagicIndicator, rushHotVp);
    }
    // getResourceName turns the ID left in id into its full resource name for the message. Once
    // BindingErrors.reportMissing returns, null comes back instead of a binding.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissing("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
