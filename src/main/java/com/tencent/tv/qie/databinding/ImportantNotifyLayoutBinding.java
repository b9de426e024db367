/*
 * Gives typed access to important_notify_layout, whose root is a RoundKornerFrameLayout holding
 * one BannerPager, mImportantNotify. The inflate overloads inflate the layout without attaching
 * it, add it to the parent only on request, and pass the root to bind. bind does a single ID
 * lookup and either builds the binding or reports the missing ID by its resource name.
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

public final class ImportantNotifyLayoutBinding implements ViewBinding {
  @NonNull
  private final RoundKornerFrameLayout rootView;

  @NonNull
  public final BannerPager mImportantNotify;

  private ImportantNotifyLayoutBinding(@NonNull RoundKornerFrameLayout rootView,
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
  public static ImportantNotifyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImportantNotifyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only shapes layout params; the addView below does any attaching, and it
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.important_notify_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImportantNotifyLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mImportantNotify;
      // The result is implicitly cast to BannerPager, so a same-ID view of another type throws
      // ClassCastException instead of being reported as missing.
      BannerPager mImportantNotify = ViewBindings.findChildViewById(rootView, id);
      if (mImportantNotify == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RoundKornerFrameLayout.
      return new ImportantNotifyLayoutBinding((RoundKornerFrameLayout) rootView, mImportantNotify);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
