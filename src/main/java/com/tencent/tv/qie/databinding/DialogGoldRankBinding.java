/*
 * Binds the dialog_gold_rank layout, a FrameLayout holding one WebView, to a typed holder. inflate
 * builds the layout and passes its root to bind. bind requires the WebView to be present and
 * otherwise reports its ID and returns null.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class DialogGoldRankBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView webGoldRank;

  private DialogGoldRankBinding(@NonNull FrameLayout rootView, @NonNull WebView webGoldRank) {
    this.rootView = rootView;
    this.webGoldRank = webGoldRank;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGoldRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGoldRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; attaching is done manually and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_gold_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGoldRankBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one required child, any failure here always reports web_gold_rank.
      id = R.id.web_gold_rank;
      WebView webGoldRank = ViewBindings.findChildViewById(rootView, id);
      if (webGoldRank == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so the layout's top-level element must be one, or a
      // ClassCastException is thrown.
      return new DialogGoldRankBinding((FrameLayout) rootView, webGoldRank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
