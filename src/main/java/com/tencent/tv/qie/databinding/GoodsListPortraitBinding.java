/*
 * Binds the portrait goods list layout to typed fields. inflate builds
 * R.layout.goods_list_portrait, optionally adds it to a parent, and hands the root to bind. bind
 * takes the container from the root itself, then looks up a divider, the list, a close image, the
 * swipe-refresh wrapper and the count text by ID. The first missing view ends the lookups, and its
 * resource name goes to BindingErrors.fail. On success the private constructor stores everything
 * once.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class GoodsListPortraitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field holds the same object as rootView, because bind casts the root into it instead of
   * finding a child.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * Declared as plain View, so any view class with the divider ID satisfies the lookup; only a
   * missing ID fails.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView goodsList;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView tvGoodsNum;

  private GoodsListPortraitBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull View divider, @NonNull RecyclerView goodsList, @NonNull ImageView ivClose,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull TextView tvGoodsNum) {
    this.rootView = rootView;
    this.container = container;
    this.divider = divider;
    this.goodsList = goodsList;
    this.ivClose = ivClose;
    this.swipeContainer = swipeContainer;
    this.tvGoodsNum = tvGoodsNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsListPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsListPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.goods_list_portrait, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsListPortraitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before the missing-view checks.
      LinearLayout container = (LinearLayout) rootView;

      // id is assigned before each of the five lookups, so a break leaves it naming the first view
      // that was not found.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.goods_list;
      RecyclerView goodsList = ViewBindings.findChildViewById(rootView, id);
      if (goodsList == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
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

      // The root is cast again for rootView; it is the same object already held in container.
      return new GoodsListPortraitBinding((LinearLayout) rootView, container, divider, goodsList,
          ivClose, swipeContainer, tvGoodsNum);
    }
    // Reached only by a break. The stored id becomes its package:type/entry name for the failure
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
