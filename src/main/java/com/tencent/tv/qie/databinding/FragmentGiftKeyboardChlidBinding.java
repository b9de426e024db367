/*
 * Binds the gift page layout, a RelativeLayout root with a required RecyclerView rvGift. Inflation
 * always goes through bind, which looks the list up by id and builds the binding, or reports the
 * id's resource name when the list is absent.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class FragmentGiftKeyboardChlidBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvGift;

  private FragmentGiftKeyboardChlidBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvGift) {
    this.rootView = rootView;
    this.rvGift = rvGift;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftKeyboardChlidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiftKeyboardChlidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root parent-based layout params
    // without adding it; addView below does the attaching, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_gift_keyboard_chlid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiftKeyboardChlidBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_gift;
      RecyclerView rvGift = ViewBindings.findChildViewById(rootView, id);
      if (rvGift == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root that is not a RelativeLayout throws
      // ClassCastException.
      return new FragmentGiftKeyboardChlidBinding((RelativeLayout) rootView, rvGift);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
