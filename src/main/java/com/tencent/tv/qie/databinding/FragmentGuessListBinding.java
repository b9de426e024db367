/*
 * Binds the guess-list layout, a LinearLayout root with TextViews betting1, betting100, betting5
 * and betting50 and a RecyclerView. Both inflate overloads end in bind, which finds each child by
 * id in the order 1, 100, 5, 50, then the list, and builds the binding only if all are present;
 * otherwise it reports the first missing id by resource name.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class FragmentGuessListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView betting1;

  @NonNull
  public final TextView betting100;

  @NonNull
  public final TextView betting5;

  @NonNull
  public final TextView betting50;

  @NonNull
  public final RecyclerView guessList;

  private FragmentGuessListBinding(@NonNull LinearLayout rootView, @NonNull TextView betting1,
      @NonNull TextView betting100, @NonNull TextView betting5, @NonNull TextView betting50,
      @NonNull RecyclerView guessList) {
    this.rootView = rootView;
    this.betting1 = betting1;
    this.betting100 = betting100;
    this.betting5 = betting5;
    this.betting50 = betting50;
    this.guessList = guessList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuessListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuessListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only provides layout params; addView below attaches when
    // requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_guess_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuessListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so on a break it names the view not found; a layout missing
    // betting_5 reports id/betting_5 once betting_1 and betting_100 are found.
    missingId: {
      id = R.id.betting_1;
      TextView betting1 = ViewBindings.findChildViewById(rootView, id);
      if (betting1 == null) {
        break missingId;
      }

      id = R.id.betting_100;
      TextView betting100 = ViewBindings.findChildViewById(rootView, id);
      if (betting100 == null) {
        break missingId;
      }

      id = R.id.betting_5;
      TextView betting5 = ViewBindings.findChildViewById(rootView, id);
      if (betting5 == null) {
        break missingId;
      }

      id = R.id.betting_50;
      TextView betting50 = ViewBindings.findChildViewById(rootView, id);
      if (betting50 == null) {
        break missingId;
      }

      id = R.id.guess_list;
      RecyclerView guessList = ViewBindings.findChildViewById(rootView, id);
      if (guessList == null) {
        break missingId;
      }

      // All four betting views are TextViews, so a swapped argument would compile and silently
      // bind the wrong view; arguments must follow the constructor's parameter order.
      return new FragmentGuessListBinding((LinearLayout) rootView, betting1, betting100, betting5,
          betting50, guessList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
