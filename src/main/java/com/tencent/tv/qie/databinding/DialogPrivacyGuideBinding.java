/*
 * Binds dialog_privacy_guide, whose LinearLayout root holds a title, two text actions and a
 * WebView for the privacy content. inflate delegates to bind, which resolves the four children in
 * order. It builds the holder only when all of them exist; otherwise it reports the first missing
 * ID through BindingErrors. Loading content into the WebView and wiring clicks on the text views
 * are left to whoever holds the binding.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class DialogPrivacyGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvAgree;

  @NonNull
  public final AppCompatTextView tvLookLive;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final WebView wbPrivacyContent;

  /**
   * Private, so every instance has passed bind's checks and all four fields refer to views found
   * under rootView.
   */
  private DialogPrivacyGuideBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvAgree, @NonNull AppCompatTextView tvLookLive,
      @NonNull AppCompatTextView tvTitle, @NonNull WebView wbPrivacyContent) {
    this.rootView = rootView;
    this.tvAgree = tvAgree;
    this.tvLookLive = tvLookLive;
    this.tvTitle = tvTitle;
    this.wbPrivacyContent = wbPrivacyContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root itself when asked, so a null parent is only
    // allowed when attachToParent is false.
    View root = inflater.inflate(R.layout.dialog_privacy_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyGuideBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the shared error report below,
    // skipping construction.
    missingId: {
      id = R.id.tv_agree;
      AppCompatTextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_look_live;
      AppCompatTextView tvLookLive = ViewBindings.findChildViewById(rootView, id);
      if (tvLookLive == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wb_privacy_content;
      WebView wbPrivacyContent = ViewBindings.findChildViewById(rootView, id);
      if (wbPrivacyContent == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a root of another type throws ClassCastException
      // here rather than being reported as a missing view.
      return new DialogPrivacyGuideBinding((LinearLayout) rootView, tvAgree, tvLookLive, tvTitle,
          wbPrivacyContent);
    }
    // For example, if tv_title is absent while tv_agree and tv_look_live exist, id equals
    // R.id.tv_title and the message carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingRequiredView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
