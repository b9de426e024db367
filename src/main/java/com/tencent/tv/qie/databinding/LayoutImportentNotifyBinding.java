/*
 * Binds layout_importent_notify, whose root is a RoundKornerFrameLayout holding one BannerPager
 * found by R.id.mImportantNotify. inflate builds the tree and bind wraps the two in an instance.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jcminarro.roundkornerlayout.RoundKornerFrameLayout;
import com.joker.pager.BannerPager;
import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class LayoutImportentNotifyBinding implements ViewBinding {
  @NonNull
  private final RoundKornerFrameLayout rootView;

  @NonNull
  public final BannerPager mImportantNotify;

  private LayoutImportentNotifyBinding(@NonNull RoundKornerFrameLayout rootView,
      @NonNull BannerPager mImportantNotify) {
    this.rootView = rootView;
    this.mImportantNotify = mImportantNotify;
  }

  @Override
  @NonNull
  public RoundKornerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImportentNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImportentNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only supplies layout params. Adding is done below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_importent_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImportentNotifyBinding bind(@NonNull View rootView) {
    int id;
    // Only one id is checked, so a failed bind always reports mImportantNotify.
    missingId: {
      id = R.id.mImportantNotify;
      BannerPager mImportantNotify = ViewBindings.findChildViewById(rootView, id);
      if (mImportantNotify == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RoundKornerFrameLayout; getRoot returns it typed
      // as that class.
      return new LayoutImportentNotifyBinding((RoundKornerFrameLayout) rootView, mImportantNotify);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
