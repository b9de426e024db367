/*
 * Holds typed references to the views of the pk_search_fragment layout: a LinearLayout root with a
 * progress bar, a RecyclerView, a plain View and two included layouts. inflate inflates the layout
 * and passes it to bind, and bind can also be called on a root inflated elsewhere. bind finds each
 * child by ID in a fixed order and wraps the two included layouts in their own binding classes. It
 * builds the object only when every lookup succeeds.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;


import util.BindingErrors;

/**
 * PK搜索相关xml
 */
public final class PkSearchFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final View hideSoft;

  @NonNull
  public final ProgressBar mContentProgressBar;

  @NonNull
  public final RecyclerView mRcvPkSearch;

  @NonNull
  public final PkSearchHistoryLayoutBinding mSearchHistoryHeader;

  /**
   * Same object as rootView_, because bind passes the root view for both constructor arguments, so
   * this field and getRoot reach the same view.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PkSearchActionBarBinding searchBarLayout;

  private PkSearchFragmentBinding(@NonNull LinearLayout rootView, @NonNull View hideSoft,
      @NonNull ProgressBar mContentProgressBar, @NonNull RecyclerView mRcvPkSearch,
      @NonNull PkSearchHistoryLayoutBinding mSearchHistoryHeader,
      @NonNull LinearLayout rootView2, @NonNull PkSearchActionBarBinding searchBarLayout) {
    this.rootView_ = rootView;
    this.hideSoft = hideSoft;
    this.mContentProgressBar = mContentProgressBar;
    this.mRcvPkSearch = mRcvPkSearch;
    this.mSearchHistoryHeader = mSearchHistoryHeader;
    this.rootView = rootView2;
    this.searchBarLayout = searchBarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static PkSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here, since attaching is done just below; parent must
    // therefore be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.pk_search_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkSearchFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Because id is assigned just before each lookup, its value at a break is the ID that failed,
    // and every later lookup, including the nested binds, is skipped.
    missingId: {
      id = R.id.hide_soft;
      View hideSoft = ViewBindings.findChildViewById(rootView, id);
      if (hideSoft == null) {
        break missingId;
      }

      id = R.id.mContentProgressBar;
      ProgressBar mContentProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mContentProgressBar == null) {
        break missingId;
      }

      id = R.id.mRcvPkSearch;
      RecyclerView mRcvPkSearch = ViewBindings.findChildViewById(rootView, id);
      if (mRcvPkSearch == null) {
        break missingId;
      }

      id = R.id.mSearchHistoryHeader;
      View mSearchHistoryHeader = ViewBindings.findChildViewById(rootView, id);
      if (mSearchHistoryHeader == null) {
        break missingId;
      }
      // The header's own children are checked inside that bind, which reports any missing one
      // through the same BindingErrors message path.
      PkSearchHistoryLayoutBinding binding_mSearchHistoryHeader = PkSearchHistoryLayoutBinding.bind(mSearchHistoryHeader);

      // Casts the root itself; no child lookup is done for this field.
      LinearLayout rootView2 = (LinearLayout) rootView;

      id = R.id.searchBarLayout;
      View searchBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchBarLayout == null) {
        break missingId;
      }
      PkSearchActionBarBinding binding_searchBarLayout = PkSearchActionBarBinding.bind(searchBarLayout);

      return new PkSearchFragmentBinding((LinearLayout) rootView, hideSoft, mContentProgressBar,
          mRcvPkSearch, binding_mSearchHistoryHeader, rootView2, binding_searchBarLayout);
    }
    // getResourceName gives a name of the form package:id/entry, so a missing hide_soft yields a
    // message ending in :id/hide_soft.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
