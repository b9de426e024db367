/*
 * Binds the game-classify layout, a LinearLayout root with one required RecyclerView child.
 * inflate creates the views and hands the root to bind, which finds the RecyclerView by id and
 * either builds the binding or reports the missing id by resource name.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class FragmentGameClassifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvGameClassify;

  private FragmentGameClassifyBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvGameClassify) {
    this.rootView = rootView;
    this.rvGameClassify = rvGameClassify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added to parent below when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_game_classify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameClassifyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_game_classify;
      RecyclerView rvGameClassify = ViewBindings.findChildViewById(rootView, id);
      if (rvGameClassify == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new FragmentGameClassifyBinding((LinearLayout) rootView, rvGameClassify);
    }
    // Reached only when rv_game_classify was not found, since id holds the id of the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
