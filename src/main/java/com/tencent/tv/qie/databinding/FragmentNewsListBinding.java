/*
 * Binds the fragment_news_list layout to typed fields. inflate builds the view tree from that
 * layout, and bind looks up the news list, refresh layout and notice text inside it, reporting the
 * resource name of the first one absent through BindingErrors.fail. The root is kept privately and
 * returned by getRoot, while the other three views are public final fields set once in the
 * constructor.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import common.BindingErrors;

import tv.douyu.base.view.CustomSmoothRefreshLayout;

public final class FragmentNewsListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView newsList;

  @NonNull
  public final CustomSmoothRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvNotice;

  private FragmentNewsListBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView newsList,
      @NonNull CustomSmoothRefreshLayout refreshLayout, @NonNull TextView tvNotice) {
    this.rootView = rootView;
    this.newsList = newsList;
    this.refreshLayout = refreshLayout;
    this.tvNotice = tvNotice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attach false, so the parent only supplies layout parameters.
   * Attaching happens afterwards through addView, which means attachToParent true needs a non-null
   * parent.
   */
  @NonNull
  public static FragmentNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_news_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsListBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a lookup returns null and the block is left, id
    // still names the view that was missing. Lookups stop at the first miss; for example, a
    // missing refresh_layout means tv_notice is never searched.
    missingId: {
      id = R.id.news_list;
      RecyclerView newsList = ViewBindings.findChildViewById(rootView, id);
      if (newsList == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      CustomSmoothRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      return new FragmentNewsListBinding((RelativeLayout) rootView, newsList, refreshLayout,
          tvNotice);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
