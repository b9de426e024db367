/*
 * Binds card_ticket_info_activity: a FrameLayout root holding a RecyclerView and a text view.
 * Callers inflate through either overload or call bind on an existing tree. bind finds
 * rcv_info_list and then tv_empty_data, and builds the binding only when both exist. A missing id
 * ends the search at once, and its name goes to BindingErrors.fail.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class CardTicketInfoActivityBinding implements ViewBinding {
  /**
   * FrameLayout root returned by getRoot; both bound views are found beneath it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rcvInfoList;

  @NonNull
  public final TextView tvEmptyData;

  private CardTicketInfoActivityBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rcvInfoList, @NonNull TextView tvEmptyData) {
    this.rootView = rootView;
    this.rcvInfoList = rcvInfoList;
    this.tvEmptyData = tvEmptyData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardTicketInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardTicketInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView means root is the layout's
    // FrameLayout, which bind needs for its cast.
    View root = inflater.inflate(R.layout.card_ticket_info_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardTicketInfoActivityBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.rcv_info_list;
      RecyclerView rcvInfoList = ViewBindings.findChildViewById(rootView, id);
      if (rcvInfoList == null) {
        break missingId;
      }

      id = R.id.tv_empty_data;
      // Reached only after the list was found, so a missing list is reported before a missing
      // empty-data view.
      TextView tvEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyData == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound tree's root isn't a FrameLayout.
      return new CardTicketInfoActivityBinding((FrameLayout) rootView, rcvInfoList, tvEmptyData);
    }
    // Example: a tree with rcv_info_list but no tv_empty_data reports "Missing required view with
    // ID: <package>:id/tv_empty_data".
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
