/*
 * Binds the rush_hot_list_info_layout layout, whose views are inflated straight into a
 * caller-supplied parent rather than under a root of their own. That is why rootView is a plain
 * View, the parent itself, and why the only inflate overload demands the parent. bind then looks
 * up seven children, including two RecyclerViews and a CountDownTextView, in a fixed order and
 * stops at the first one missing.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import binding.BindingErrors;

import tv.douyu.portraitlive.customview.CountDownTextView;

public final class RushHotListInfoLayoutBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or whatever view bind was given. No cast is applied, so
   * any View type is accepted.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout llTopBg;

  @NonNull
  public final RecyclerView rvTopUserList;

  @NonNull
  public final RecyclerView rvUserList;

  @NonNull
  public final CountDownTextView timerResidueTime;

  @NonNull
  public final TextView tvAnnounceDate;

  @NonNull
  public final TextView tvUpdateDataDes;

  @NonNull
  public final TextView tvUpdateTimeDes;

  private RushHotListInfoLayoutBinding(@NonNull View rootView, @NonNull LinearLayout llTopBg,
      @NonNull RecyclerView rvTopUserList, @NonNull RecyclerView rvUserList,
      @NonNull CountDownTextView timerResidueTime, @NonNull TextView tvAnnounceDate,
      @NonNull TextView tvUpdateDataDes, @NonNull TextView tvUpdateTimeDes) {
    this.rootView = rootView;
    this.llTopBg = llTopBg;
    this.rvTopUserList = rvTopUserList;
    this.rvUserList = rvUserList;
    this.timerResidueTime = timerResidueTime;
    this.tvAnnounceDate = tvAnnounceDate;
    this.tvUpdateDataDes = tvUpdateDataDes;
    this.tvUpdateTimeDes = tvUpdateTimeDes;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RushHotListInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is reported by name through BindingErrors and yields null instead of
    // inflating, because the inflated views would have nowhere to go.
    if (parent == null) {
      BindingErrors.reportMissing("parent");
      return null;
    }
    // The two-argument inflate attaches the inflated views to parent. bind then searches parent
    // itself, so the found children sit directly under the caller's view group.
    inflater.inflate(R.layout.rush_hot_list_info_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static RushHotListInfoLayoutBinding bind(@NonNull View rootView) {
    // id tracks the ID being checked, so a break leaves it pointing at the missing view. For
    // example, if rv_user_list is absent, the first two lookups succeed and the report names
    // rv_user_list.
    int id;
    missingId: {
      id = R.id.ll_top_bg;
      LinearLayout llTopBg = ViewBindings.findChildViewById(rootView, id);
      if (llTopBg == null) {
        break missingId;
      }

      id = R.id.rv_top_user_list;
      RecyclerView rvTopUserList = ViewBindings.findChildViewById(rootView, id);
      if (rvTopUserList == null) {
        break missingId;
      }

      id = R.id.rv_user_list;
      RecyclerView rvUserList = ViewBindings.findChildViewById(rootView, id);
      if (rvUserList == null) {
        break missingId;
      }

      id = R.id.timer_residue_time;
      CountDownTextView timerResidueTime = ViewBindings.findChildViewById(rootView, id);
      if (timerResidueTime == null) {
        break missingId;
      }

      id = R.id.tv_announce_date;
      TextView tvAnnounceDate = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnounceDate == null) {
        break missingId;
      }

      id = R.id.tv_update_data_des;
      TextView tvUpdateDataDes = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateDataDes == null) {
        break missingId;
      }

      id = R.id.tv_update_time_des;
      TextView tvUpdateTimeDes = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTimeDes == null) {
        break missingId;
      }

      return new RushHotListInfoLayoutBinding(rootView, llTopBg, rvTopUserList, rvUserList,
          timerResidueTime, tvAnnounceDate, tvUpdateDataDes, tvUpdateTimeDes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissing("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
