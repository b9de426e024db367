/*
 * Holds typed references to the views of the fragment_image_text_live layout, so callers reach
 * them through fields instead of repeated lookups. An instance comes from inflate, which builds
 * the layout and passes its root to bind, or from bind called directly on a view that is already
 * inflated. bind looks up the five required children by ID, one after another, and builds the
 * object only when all of them are found. Otherwise it reports the first missing ID through
 * BindingErrors. All fields are final and set once in the private constructor.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class FragmentImageTextLiveBinding implements ViewBinding {
  /**
   * Private, and read only through getRoot, which returns it already typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final NestedScrollView nsNoData;

  @NonNull
  public final RelativeLayout rlBar;

  @NonNull
  public final TextView tvBarContent;

  private FragmentImageTextLiveBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView contentList, @NonNull LinearLayout llNoData,
      @NonNull NestedScrollView nsNoData, @NonNull RelativeLayout rlBar,
      @NonNull TextView tvBarContent) {
    this.rootView = rootView;
    this.contentList = contentList;
    this.llNoData = llNoData;
    this.nsNoData = nsNoData;
    this.rlBar = rlBar;
    this.tvBarContent = tvBarContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageTextLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no layout params from a container and
    // is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageTextLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the parent only supplies layout params and the add
    // happens in the next step. parent must be non-null whenever attachToParent is true, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_image_text_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageTextLiveBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID currently being checked. When a lookup yields null, the break leaves
    // id on that view, and the views after it are never looked up.
    missingId: {
      id = R.id.content_list;
      RecyclerView contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.ll_no_data;
      LinearLayout llNoData = ViewBindings.findChildViewById(rootView, id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.ns_no_data;
      NestedScrollView nsNoData = ViewBindings.findChildViewById(rootView, id);
      if (nsNoData == null) {
        break missingId;
      }

      id = R.id.rl_bar;
      RelativeLayout rlBar = ViewBindings.findChildViewById(rootView, id);
      if (rlBar == null) {
        break missingId;
      }

      id = R.id.tv_bar_content;
      TextView tvBarContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBarContent == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new FragmentImageTextLiveBinding((FrameLayout) rootView, contentList, llNoData,
          nsNoData, rlBar, tvBarContent);
    }
    // Reached only through a break. For example, if ll_no_data is absent, content_list has already
    // matched, and the message names ll_no_data. The null return is reached only if
    // BindingErrors.fail comes back.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
