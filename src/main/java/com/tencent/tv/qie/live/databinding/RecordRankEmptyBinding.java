/*
 * Wraps a view tree of the record_rank_empty layout, exposing its LinearLayout root plus a
 * TintImageView and a TintTextView found by id. The inflate overloads build the tree and hand it
 * to bind. bind creates the binding only when both children are found and otherwise reports the
 * first missing id through BindingErrors.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.tencent.tv.qie.live.R;

import util.BindingErrors;

public final class RecordRankEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rankEmptyLayout;

  @NonNull
  public final TintImageView tintEmptyImg;

  @NonNull
  public final TintTextView tvEmpty;

  private RecordRankEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rankEmptyLayout, @NonNull TintImageView tintEmptyImg,
      @NonNull TintTextView tvEmpty) {
    this.rootView = rootView;
    this.rankEmptyLayout = rankEmptyLayout;
    this.tintEmptyImg = tintEmptyImg;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordRankEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordRankEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater set layout params for the root without attaching it.
    // addView below does the attaching, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.record_rank_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordRankEmptyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // No lookup happens here: rankEmptyLayout is the root itself, so it and getRoot return the
      // same view. The cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout rankEmptyLayout = (LinearLayout) rootView;

      id = R.id.tint_empty_img;
      TintImageView tintEmptyImg = ViewBindings.findChildViewById(rootView, id);
      if (tintEmptyImg == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TintTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new RecordRankEmptyBinding((LinearLayout) rootView, rankEmptyLayout, tintEmptyImg,
          tvEmpty);
    }
    // When tv_empty alone is missing, id was last set to R.id.tv_empty, so that name is the one
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
