/*
 * Binds the vip_list_layout screen: a LinearLayout root with two LinearLayouts (ll_no_data,
 * ll_open_noble), the RecyclerView rcv_vip_list and two TextViews (tv_noble_num, tv_open_noble).
 * Both inflate overloads delegate to bind, so every instance passes the same five id lookups. bind
 * checks them in declaration order, stops at the first miss and reports its resource name. Only a
 * full match reaches the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class VipListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final LinearLayout llOpenNoble;

  @NonNull
  public final RecyclerView rcvVipList;

  @NonNull
  public final TextView tvNobleNum;

  @NonNull
  public final TextView tvOpenNoble;

  private VipListLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llNoData,
      @NonNull LinearLayout llOpenNoble, @NonNull RecyclerView rcvVipList,
      @NonNull TextView tvNobleNum, @NonNull TextView tvOpenNoble) {
    this.rootView = rootView;
    this.llNoData = llNoData;
    this.llOpenNoble = llOpenNoble;
    this.rcvVipList = rcvVipList;
    this.tvNobleNum = tvNobleNum;
    this.tvOpenNoble = tvOpenNoble;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params during inflation. The view is added to parent
    // afterwards, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.vip_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipListLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so the error names the view that failed. If ll_no_data
    // and rcv_vip_list are both missing, only ll_no_data is reported, because the block exits at
    // the first null.
    missingId: {
      id = R.id.ll_no_data;
      LinearLayout llNoData = ViewBindings.findChildViewById(rootView, id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.ll_open_noble;
      LinearLayout llOpenNoble = ViewBindings.findChildViewById(rootView, id);
      if (llOpenNoble == null) {
        break missingId;
      }

      id = R.id.rcv_vip_list;
      RecyclerView rcvVipList = ViewBindings.findChildViewById(rootView, id);
      if (rcvVipList == null) {
        break missingId;
      }

      id = R.id.tv_noble_num;
      TextView tvNobleNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNobleNum == null) {
        break missingId;
      }

      id = R.id.tv_open_noble;
      TextView tvOpenNoble = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenNoble == null) {
        break missingId;
      }

      // The cast to LinearLayout assumes the layout root is one, and any other root type throws
      // ClassCastException.
      return new VipListLayoutBinding((LinearLayout) rootView, llNoData, llOpenNoble, rcvVipList,
          tvNobleNum, tvOpenNoble);
    }
    // Reached only through a break, where id is the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
