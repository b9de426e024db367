/*
 * Binds the landscape goods list layout to typed fields. inflate builds
 * R.layout.goods_list_landscape, optionally attaches it to a parent, and calls bind. bind takes
 * the container from the root itself and looks up the list, the swipe-refresh wrapper and the
 * count text by ID. It stops at the first missing one and passes its resource name to
 * BindingErrors.fail.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import n4.BindingErrors;

public final class GoodsListLandscapeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is the same object as rootView. bind casts the root into it rather than finding a
   * child, so it is never reported missing.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView goodsList;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView tvGoodsNum;

  private GoodsListLandscapeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull RecyclerView goodsList, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull TextView tvGoodsNum) {
    this.rootView = rootView;
    this.container = container;
    this.goodsList = goodsList;
    this.swipeContainer = swipeContainer;
    this.tvGoodsNum = tvGoodsNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsListLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsListLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.goods_list_landscape, parent, false);
    // The parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsListLandscapeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any ID lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any missing-view check runs.
      LinearLayout container = (LinearLayout) rootView;

      // From here on, id is set before each lookup, so a break leaves it naming the first child
      // that returned null.
      id = R.id.goods_list;
      RecyclerView goodsList = ViewBindings.findChildViewById(rootView, id);
      if (goodsList == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.tv_goods_num;
      TextView tvGoodsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsNum == null) {
        break missingId;
      }

      return new GoodsListLandscapeBinding((LinearLayout) rootView, container, goodsList,
          swipeContainer, tvGoodsNum);
    }
    // getResourceName converts the stored id into its package:type/entry name, which is appended
    // to the failure message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
