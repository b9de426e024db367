/*
 * Wraps the fragment_competition_news layout, whose root is a SwipeRefreshLayout, and exposes a
 * no-data TextView, a news RecyclerView and a NestedScrollView found by id. It also exposes the
 * root itself as mRefreshLayout. The inflate overloads build the tree and pass its root to bind,
 * which resolves the views in order and reports the first one missing through BindingErrors.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class FragmentCompetitionNewsBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView mNoData;

  /**
   * Same object as rootView, because bind casts the root into both fields.
   */
  @NonNull
  public final SwipeRefreshLayout mRefreshLayout;

  @NonNull
  public final RecyclerView newsList;

  @NonNull
  public final NestedScrollView nsNoData;

  private FragmentCompetitionNewsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView mNoData, @NonNull SwipeRefreshLayout mRefreshLayout,
      @NonNull RecyclerView newsList, @NonNull NestedScrollView nsNoData) {
    this.rootView = rootView;
    this.mNoData = mNoData;
    this.mRefreshLayout = mRefreshLayout;
    this.newsList = newsList;
    this.nsNoData = nsNoData;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompetitionNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompetitionNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only gives layout params here; attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_competition_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompetitionNewsBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out of the block with its id left in id.
    int id;
    // id always holds the id of the lookup just tried, so the error names the first absent view,
    // for example mNoData when it and news_list are both gone.
    missingId: {
      id = R.id.mNoData;
      TextView mNoData = ViewBindings.findChildViewById(rootView, id);
      if (mNoData == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than a lookup, so it needs no id and can never take
      // the missing-id path; a root of another type throws ClassCastException.
      SwipeRefreshLayout mRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.news_list;
      RecyclerView newsList = ViewBindings.findChildViewById(rootView, id);
      if (newsList == null) {
        break missingId;
      }

      id = R.id.ns_no_data;
      NestedScrollView nsNoData = ViewBindings.findChildViewById(rootView, id);
      if (nsNoData == null) {
        break missingId;
      }

      return new FragmentCompetitionNewsBinding((SwipeRefreshLayout) rootView, mNoData,
          mRefreshLayout, newsList, nsNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    // Returned only if BindingErrors.fail returns normally.
    return null;
  }
}
