/*
 * Binds the layout_act_tasks_reach_info layout, a LinearLayout root with sixteen required
 * descendants. These range from a SimpleDraweeView and a RecyclerView to a ConstraintLayout and a
 * LinearLayout, which are exposed as fields of their own next to the plain text and image views.
 * The inflate overloads create the view tree, and bind resolves every descendant by id before
 * passing them all to the private constructor in one call. The binding only holds references and
 * sets no content on any view.
 */
package com.tencent.tv.qie.act2021.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.act2021.R;

import errors.BindingErrors;

public final class LayoutActTasksReachInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView actAnchorAvatar;

  /**
   * Only located by the binding: no adapter or layout manager is set here, so the caller has to
   * supply them before the list can show items.
   */
  @NonNull
  public final RecyclerView actTasksDateList;

  @NonNull
  public final ImageView actTasksHelp;

  @NonNull
  public final TextView actTasksHint;

  @NonNull
  public final ConstraintLayout layoutAnchorInfo;

  @NonNull
  public final LinearLayout llHotNum;

  @NonNull
  public final ImageView progress1;

  @NonNull
  public final ImageView progress2;

  @NonNull
  public final ImageView start1;

  @NonNull
  public final ImageView start2;

  @NonNull
  public final ImageView start3;

  @NonNull
  public final TextView todayActTasksHint;

  @NonNull
  public final TextView tvAnchorName;

  @NonNull
  public final TextView tvHotLeve;

  @NonNull
  public final TextView tvHotNum;

  @NonNull
  public final TextView tvHotNumHint;

  /**
   * Parameters arrive in the order bind resolves them. Adding or removing a view therefore means
   * changing the field list, this signature and the constructor call in bind together.
   */
  private LayoutActTasksReachInfoBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView actAnchorAvatar, @NonNull RecyclerView actTasksDateList,
      @NonNull ImageView actTasksHelp, @NonNull TextView actTasksHint,
      @NonNull ConstraintLayout layoutAnchorInfo, @NonNull LinearLayout llHotNum,
      @NonNull ImageView progress1, @NonNull ImageView progress2, @NonNull ImageView start1,
      @NonNull ImageView start2, @NonNull ImageView start3, @NonNull TextView todayActTasksHint,
      @NonNull TextView tvAnchorName, @NonNull TextView tvHotLeve, @NonNull TextView tvHotNum,
      @NonNull TextView tvHotNumHint) {
    this.rootView = rootView;
    this.actAnchorAvatar = actAnchorAvatar;
    this.actTasksDateList = actTasksDateList;
    this.actTasksHelp = actTasksHelp;
    this.actTasksHint = actTasksHint;
    this.layoutAnchorInfo = layoutAnchorInfo;
    this.llHotNum = llHotNum;
    this.progress1 = progress1;
    this.progress2 = progress2;
    this.start1 = start1;
    this.start2 = start2;
    this.start3 = start3;
    this.todayActTasksHint = todayActTasksHint;
    this.tvAnchorName = tvAnchorName;
    this.tvHotLeve = tvHotLeve;
    this.tvHotNum = tvHotNum;
    this.tvHotNumHint = tvHotNumHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActTasksReachInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with false leaves the root without parent layout params and
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActTasksReachInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching applies the parent's layout params to the
    // returned root; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_act_tasks_reach_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActTasksReachInfoBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out with id still set to the id that failed. For example, if
    // tv_anchor_name is missing, id is R.id.tv_anchor_name, the last three ids are never searched,
    // and only that name is reported.
    missingId: {
      id = R.id.act_anchor_avatar;
      SimpleDraweeView actAnchorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (actAnchorAvatar == null) {
        break missingId;
      }

      id = R.id.act_tasks_date_list;
      RecyclerView actTasksDateList = ViewBindings.findChildViewById(rootView, id);
      if (actTasksDateList == null) {
        break missingId;
      }

      id = R.id.act_tasks_help;
      ImageView actTasksHelp = ViewBindings.findChildViewById(rootView, id);
      if (actTasksHelp == null) {
        break missingId;
      }

      id = R.id.act_tasks_hint;
      TextView actTasksHint = ViewBindings.findChildViewById(rootView, id);
      if (actTasksHint == null) {
        break missingId;
      }

      id = R.id.layout_anchor_info;
      ConstraintLayout layoutAnchorInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnchorInfo == null) {
        break missingId;
      }

      id = R.id.ll_hot_num;
      LinearLayout llHotNum = ViewBindings.findChildViewById(rootView, id);
      if (llHotNum == null) {
        break missingId;
      }

      // The ids use underscores while the fields drop them. bind is the only place a field is tied
      // to its id, so an id renamed in the XML must be renamed here too.
      id = R.id.progress_1;
      ImageView progress1 = ViewBindings.findChildViewById(rootView, id);
      if (progress1 == null) {
        break missingId;
      }

      id = R.id.progress_2;
      ImageView progress2 = ViewBindings.findChildViewById(rootView, id);
      if (progress2 == null) {
        break missingId;
      }

      // These start ids are read as ImageView here, while the star animation binding reads ids of
      // the same names as LottieAnimationView. Each lookup searches only below its own rootView,
      // so the shared names do not clash.
      id = R.id.start_1;
      ImageView start1 = ViewBindings.findChildViewById(rootView, id);
      if (start1 == null) {
        break missingId;
      }

      id = R.id.start_2;
      ImageView start2 = ViewBindings.findChildViewById(rootView, id);
      if (start2 == null) {
        break missingId;
      }

      id = R.id.start_3;
      ImageView start3 = ViewBindings.findChildViewById(rootView, id);
      if (start3 == null) {
        break missingId;
      }

      id = R.id.today_act_tasks_hint;
      TextView todayActTasksHint = ViewBindings.findChildViewById(rootView, id);
      if (todayActTasksHint == null) {
        break missingId;
      }

      id = R.id.tv_anchor_name;
      TextView tvAnchorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorName == null) {
        break missingId;
      }

      id = R.id.tv_hot_leve;
      TextView tvHotLeve = ViewBindings.findChildViewById(rootView, id);
      if (tvHotLeve == null) {
        break missingId;
      }

      id = R.id.tv_hot_num;
      TextView tvHotNum = ViewBindings.findChildViewById(rootView, id);
      if (tvHotNum == null) {
        break missingId;
      }

      id = R.id.tv_hot_num_hint;
      TextView tvHotNumHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHotNumHint == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, matching getRoot's return type.
      return new LayoutActTasksReachInfoBinding((LinearLayout) rootView, actAnchorAvatar,
          actTasksDateList, actTasksHelp, actTasksHint, layoutAnchorInfo, llHotNum, progress1,
          progress2, start1, start2, start3, todayActTasksHint, tvAnchorName, tvHotLeve, tvHotNum,
          tvHotNumHint);
    }
    // The message carries the failing id's full resource name and goes to
    // BindingErrors.reportMissingView. If that call returns, bind returns null.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
