/*
 * Binds the medal group layout, a LinearLayout root that contains a ViewStub for content inflated
 * later. inflate always goes through bind. bind looks up the stub and passes its resource name to
 * BindingErrors.fail if the stub is absent.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import n4.BindingErrors;

public final class ItemMedalGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the stub itself, not the view it inflates into. A ViewStub replaces itself in its parent
   * when inflated and can be inflated only once, so the inflated view comes from its inflate call,
   * not from this field.
   */
  @NonNull
  public final ViewStub mText;

  private ItemMedalGroupBinding(@NonNull LinearLayout rootView, @NonNull ViewStub mText) {
    this.rootView = rootView;
    this.mText = mText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMedalGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMedalGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_medal_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMedalGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mText;
      // This lookup must run before the stub is inflated, because inflating removes the stub from
      // the hierarchy.
      ViewStub mText = ViewBindings.findChildViewById(rootView, id);
      if (mText == null) {
        break missingId;
      }

      return new ItemMedalGroupBinding((LinearLayout) rootView, mText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
