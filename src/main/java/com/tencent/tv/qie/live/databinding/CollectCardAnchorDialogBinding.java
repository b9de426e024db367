/*
 * Binds the collect_card_anchor_dialog layout: a RelativeLayout root that is itself exposed as
 * collectCardRoot, plain views such as the back image, layout containers and four TextViews, and
 * five child views that are each wrapped in their own binding class. bind finds each of those
 * five, then at once calls that class's bind on it, so the nested views are checked before the
 * next lookup here. Callers reach nested views through these fields, for example the countdown
 * timer as collectCardCountdown.cdtView.
 */
package com.tencent.tv.qie.live.databinding;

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

import com.tencent.tv.qie.live.R;

import errors.BindingErrors;

public final class CollectCardAnchorDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * For the countdown and now-result bindings shown further on, getRoot returns the child view
   * that this class's bind handed to them.
   */
  @NonNull
  public final CollectCardCountdownBinding collectCardCountdown;

  @NonNull
  public final CollectCardResultBinding collectCardEndView;

  @NonNull
  public final CollectCardNowResultBinding collectCardNowendView;

  @NonNull
  public final CollectCardSponsorLayoutBinding collectCardRecycleView;

  /**
   * Same object as rootView: bind casts the root into this field rather than searching for it
   * among the children.
   */
  @NonNull
  public final RelativeLayout collectCardRoot;

  @NonNull
  public final CollectCardStartLayoutBinding collectCardSettingView;

  /**
   * Typed as plain View, so whatever view class carries this ID satisfies the lookup without a
   * cast failure.
   */
  @NonNull
  public final View dismissFragmentView;

  @NonNull
  public final ImageView ivCollectCardBack;

  @NonNull
  public final LinearLayout llCollectCardParent;

  @NonNull
  public final LinearLayout llResidueCardNumber;

  @NonNull
  public final RelativeLayout rlContentParent;

  @NonNull
  public final TextView tvCardName;

  @NonNull
  public final TextView tvCardNum;

  @NonNull
  public final TextView tvCollectCardStart;

  @NonNull
  public final TextView tvCollectTitle;

  private CollectCardAnchorDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull CollectCardCountdownBinding collectCardCountdown,
      @NonNull CollectCardResultBinding collectCardEndView,
      @NonNull CollectCardNowResultBinding collectCardNowendView,
      @NonNull CollectCardSponsorLayoutBinding collectCardRecycleView,
      @NonNull RelativeLayout collectCardRoot,
      @NonNull CollectCardStartLayoutBinding collectCardSettingView,
      @NonNull View dismissFragmentView, @NonNull ImageView ivCollectCardBack,
      @NonNull LinearLayout llCollectCardParent, @NonNull LinearLayout llResidueCardNumber,
      @NonNull RelativeLayout rlContentParent, @NonNull TextView tvCardName,
      @NonNull TextView tvCardNum, @NonNull TextView tvCollectCardStart,
      @NonNull TextView tvCollectTitle) {
    this.rootView = rootView;
    this.collectCardCountdown = collectCardCountdown;
    this.collectCardEndView = collectCardEndView;
    this.collectCardNowendView = collectCardNowendView;
    this.collectCardRecycleView = collectCardRecycleView;
    this.collectCardRoot = collectCardRoot;
    this.collectCardSettingView = collectCardSettingView;
    this.dismissFragmentView = dismissFragmentView;
    this.ivCollectCardBack = ivCollectCardBack;
    this.llCollectCardParent = llCollectCardParent;
    this.llResidueCardNumber = llResidueCardNumber;
    this.rlContentParent = rlContentParent;
    this.tvCardName = tvCardName;
    this.tvCardNum = tvCardNum;
    this.tvCollectCardStart = tvCollectCardStart;
    this.tvCollectTitle = tvCollectTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectCardAnchorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectCardAnchorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, attaching happens after inflation so bind always receives the
    // dialog's own root.
    View root = inflater.inflate(R.layout.collect_card_anchor_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectCardAnchorDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order decides the error message: the first missing ID in this sequence is the one
    // reported, and each nested bind runs as soon as its child view is found.
    missingId: {
      id = R.id.collect_card_countdown;
      // Looked up as a plain View; the typed views inside it are checked by the nested bind on the
      // next step.
      View collectCardCountdown = ViewBindings.findChildViewById(rootView, id);
      if (collectCardCountdown == null) {
        break missingId;
      }
      // If cdt_view is absent inside this child, the failure comes from
      // CollectCardCountdownBinding.bind, not from this method's missingId path.
      CollectCardCountdownBinding binding_collectCardCountdown = CollectCardCountdownBinding.bind(collectCardCountdown);

      id = R.id.collect_card_end_view;
      View collectCardEndView = ViewBindings.findChildViewById(rootView, id);
      if (collectCardEndView == null) {
        break missingId;
      }
      CollectCardResultBinding binding_collectCardEndView = CollectCardResultBinding.bind(collectCardEndView);

      id = R.id.collect_card_nowend_view;
      View collectCardNowendView = ViewBindings.findChildViewById(rootView, id);
      if (collectCardNowendView == null) {
        break missingId;
      }
      CollectCardNowResultBinding binding_collectCardNowendView = CollectCardNowResultBinding.bind(collectCardNowendView);

      id = R.id.collect_card_recycle_view;
      View collectCardRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (collectCardRecycleView == null) {
        break missingId;
      }
      CollectCardSponsorLayoutBinding binding_collectCardRecycleView = CollectCardSponsorLayoutBinding.bind(collectCardRecycleView);

      // No lookup or null check here, because findChildViewById never matches the root itself; a
      // root that is not a RelativeLayout throws ClassCastException at this cast, before any of
      // the later lookups run.
      RelativeLayout collectCardRoot = (RelativeLayout) rootView;

      id = R.id.collect_card_setting_view;
      View collectCardSettingView = ViewBindings.findChildViewById(rootView, id);
      if (collectCardSettingView == null) {
        break missingId;
      }
      CollectCardStartLayoutBinding binding_collectCardSettingView = CollectCardStartLayoutBinding.bind(collectCardSettingView);

      id = R.id.dismiss_fragment_view;
      View dismissFragmentView = ViewBindings.findChildViewById(rootView, id);
      if (dismissFragmentView == null) {
        break missingId;
      }

      id = R.id.iv_collect_card_back;
      ImageView ivCollectCardBack = ViewBindings.findChildViewById(rootView, id);
      if (ivCollectCardBack == null) {
        break missingId;
      }

      id = R.id.ll_collect_card_parent;
      LinearLayout llCollectCardParent = ViewBindings.findChildViewById(rootView, id);
      if (llCollectCardParent == null) {
        break missingId;
      }

      id = R.id.ll_residue_card_number;
      LinearLayout llResidueCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (llResidueCardNumber == null) {
        break missingId;
      }

      id = R.id.rl_content_parent;
      RelativeLayout rlContentParent = ViewBindings.findChildViewById(rootView, id);
      if (rlContentParent == null) {
        break missingId;
      }

      id = R.id.tv_card_name;
      TextView tvCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvCardName == null) {
        break missingId;
      }

      id = R.id.tv_card_num;
      TextView tvCardNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNum == null) {
        break missingId;
      }

      id = R.id.tv_collect_card_start;
      TextView tvCollectCardStart = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectCardStart == null) {
        break missingId;
      }

      id = R.id.tv_collect_title;
      TextView tvCollectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectTitle == null) {
        break missingId;
      }

      // rootView and collectCardRoot receive the same object.
      return new CollectCardAnchorDialogBinding((RelativeLayout) rootView,
          binding_collectCardCountdown, binding_collectCardEndView, binding_collectCardNowendView,
          binding_collectCardRecycleView, collectCardRoot, binding_collectCardSettingView,
          dismissFragmentView, ivCollectCardBack, llCollectCardParent, llResidueCardNumber,
          rlContentParent, tvCardName, tvCardNum, tvCollectCardStart, tvCollectTitle);
    }
    // Builds the message from the last ID assigned; for example a missing tv_card_num gives a
    // resource name ending in id/tv_card_num.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
