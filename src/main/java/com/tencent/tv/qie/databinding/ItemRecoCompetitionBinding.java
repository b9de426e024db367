/*
 * Binds an item layout whose RelativeLayout root holds a single RecyclerView. The inflate
 * overloads create the root and hand it to bind. bind also works on a root inflated elsewhere, and
 * it succeeds only when rv_competition is found among the root's descendants.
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

public final class ItemRecoCompetitionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvCompetition;

  private ItemRecoCompetitionBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvCompetition) {
    this.rootView = rootView;
    this.rvCompetition = rvCompetition;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecoCompetitionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent: the result is detached and carries no layout params
    // derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecoCompetitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_reco_competition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecoCompetitionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_competition;
      RecyclerView rvCompetition = ViewBindings.findChildViewById(rootView, id);
      if (rvCompetition == null) {
        break missingId;
      }

      // rootView is cast without a check, so a root of another type throws ClassCastException
      // here, after the child lookup has already succeeded.
      return new ItemRecoCompetitionBinding((RelativeLayout) rootView, rvCompetition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
