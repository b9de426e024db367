/*
 * Wraps the fragment_week_rank layout, where the LinearLayout root also serves as llContainer;
 * bind has only to find the RecyclerView rank_list below it before building the binding.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;

import util.BindingErrors;

public final class FragmentWeekRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, so getRoot and llContainer are interchangeable.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RecyclerView rankList;

  private FragmentWeekRankBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContainer, @NonNull RecyclerView rankList) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.rankList = rankList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeekRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeekRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_week_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeekRankBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself is the container.
      LinearLayout llContainer = (LinearLayout) rootView;

      // rank_list is the only ID lookup, so it is the only name the error path can report; the
      // cast above needs a LinearLayout root and throws ClassCastException otherwise.
      id = R.id.rank_list;
      RecyclerView rankList = ViewBindings.findChildViewById(rootView, id);
      if (rankList == null) {
        break missingId;
      }

      // Passes rootView twice, once as the root and once as llContainer.
      return new FragmentWeekRankBinding((LinearLayout) rootView, llContainer, rankList);
    }
    // Converts the failed ID into its package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
