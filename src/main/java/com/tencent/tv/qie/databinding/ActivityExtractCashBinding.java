/*
 * Binds the extract-cash activity layout to typed fields through the same inflate, bind and
 * constructor sequence. bind looks up thirteen children by ID in a fixed order and stops at the
 * first one missing, passing that ID's resource name to BindingErrors.reportMissingView.
 * rlContainer is the exception: it is not looked up, and bind stores the root view itself in it,
 * so it and getRoot return the same LinearLayout.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import n4.BindingErrors;

public final class ActivityExtractCashBinding implements ViewBinding {
  /**
   * Top-level view returned by getRoot. bind casts the incoming view to LinearLayout, so a root of
   * another type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class carrying the dotted_line ID satisfies the lookup.
   */
  @NonNull
  public final View dottedLine;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llTop;

  /**
   * Holds no separate child. It is the same object as rootView, because bind assigns the cast root
   * here rather than looking up an ID.
   */
  @NonNull
  public final LinearLayout rlContainer;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView stepNum1;

  @NonNull
  public final TextView stepNum2;

  /**
   * Plain View as well; the lookup only requires that some view with the top_view ID exists.
   */
  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvBindPhone;

  @NonNull
  public final TextView tvBindWx;

  @NonNull
  public final TextView tvCanExtract;

  @NonNull
  public final TextView tvCapitalDetail;

  @NonNull
  public final TextView tvExtract;

  @NonNull
  public final TextView tvExtractHint;

  private ActivityExtractCashBinding(@NonNull LinearLayout rootView, @NonNull View dottedLine,
      @NonNull ImageView ivBack, @NonNull LinearLayout llTop, @NonNull LinearLayout rlContainer,
      @NonNull RelativeLayout rlTop, @NonNull TextView stepNum1, @NonNull TextView stepNum2,
      @NonNull View topView, @NonNull TextView tvBindPhone, @NonNull TextView tvBindWx,
      @NonNull TextView tvCanExtract, @NonNull TextView tvCapitalDetail,
      @NonNull TextView tvExtract, @NonNull TextView tvExtractHint) {
    this.rootView = rootView;
    this.dottedLine = dottedLine;
    this.ivBack = ivBack;
    this.llTop = llTop;
    this.rlContainer = rlContainer;
    this.rlTop = rlTop;
    this.stepNum1 = stepNum1;
    this.stepNum2 = stepNum2;
    this.topView = topView;
    this.tvBindPhone = tvBindPhone;
    this.tvBindWx = tvBindWx;
    this.tvCanExtract = tvCanExtract;
    this.tvCapitalDetail = tvCapitalDetail;
    this.tvExtract = tvExtract;
    this.tvExtractHint = tvExtractHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExtractCashBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is detached, so the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExtractCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. The manual addView below needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_extract_cash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExtractCashBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress, so a break reports exactly the first view
    // that was not found.
    missingId: {
      id = R.id.dotted_line;
      View dottedLine = ViewBindings.findChildViewById(rootView, id);
      if (dottedLine == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      // The root view itself serves as the container
      LinearLayout rlContainer = (LinearLayout) rootView;

      // Lookups resume after rlContainer is set. A missing rl_top or any later ID still aborts the
      // whole bind.
      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.step_num_1;
      TextView stepNum1 = ViewBindings.findChildViewById(rootView, id);
      if (stepNum1 == null) {
        break missingId;
      }

      id = R.id.step_num_2;
      TextView stepNum2 = ViewBindings.findChildViewById(rootView, id);
      if (stepNum2 == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_bind_phone;
      TextView tvBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvBindPhone == null) {
        break missingId;
      }

      id = R.id.tv_bind_wx;
      TextView tvBindWx = ViewBindings.findChildViewById(rootView, id);
      if (tvBindWx == null) {
        break missingId;
      }

      id = R.id.tv_can_extract;
      TextView tvCanExtract = ViewBindings.findChildViewById(rootView, id);
      if (tvCanExtract == null) {
        break missingId;
      }

      id = R.id.tv_capital_detail;
      TextView tvCapitalDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvCapitalDetail == null) {
        break missingId;
      }

      id = R.id.tv_extract;
      TextView tvExtract = ViewBindings.findChildViewById(rootView, id);
      if (tvExtract == null) {
        break missingId;
      }

      id = R.id.tv_extract_hint;
      TextView tvExtractHint = ViewBindings.findChildViewById(rootView, id);
      if (tvExtractHint == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as rlContainer, after all thirteen
      // lookups succeeded.
      return new ActivityExtractCashBinding((LinearLayout) rootView, dottedLine, ivBack, llTop,
          rlContainer, rlTop, stepNum1, stepNum2, topView, tvBindPhone, tvBindWx, tvCanExtract,
          tvCapitalDetail, tvExtract, tvExtractHint);
    }
    // The numeric ID is turned into its resource name so the reported message identifies the
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
