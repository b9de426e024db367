/*
 * Holds typed references to the ten child views of the layout_noble_user layout, plus its
 * ConstraintLayout root, so callers read fields instead of repeating view lookups. Both inflate
 * overloads inflate the layout and pass the root to bind. bind looks up every child by id in a
 * fixed order and builds the instance only when all ten are found. If a child is missing, the
 * lookup stops at that id, its resource name is reported through BindingErrors, and bind returns
 * null.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class LayoutNobleUserBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, whose return type is narrowed to ConstraintLayout so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * SimpleDraweeView is the Fresco image view, so images are loaded through Fresco's controller
   * rather than set as a plain drawable.
   */
  @NonNull
  public final SimpleDraweeView ivNobleIcon;

  @NonNull
  public final ProgressBar pbNoble;

  @NonNull
  public final TextView tempCard;

  @NonNull
  public final TextView tvNobleIntroduction;

  @NonNull
  public final TextView tvNobleKeepTips;

  @NonNull
  public final TextView tvNobleOpenTips;

  @NonNull
  public final TextView tvNobleProgress;

  @NonNull
  public final TextView tvNobleUpgrade;

  @NonNull
  public final TextView tvNobleUserLevel;

  @NonNull
  public final TextView tvNobleValidTime;

  /**
   * Private, so bind is the only way to create an instance; every field is therefore a view that
   * bind actually found.
   */
  private LayoutNobleUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView ivNobleIcon, @NonNull ProgressBar pbNoble,
      @NonNull TextView tempCard, @NonNull TextView tvNobleIntroduction,
      @NonNull TextView tvNobleKeepTips, @NonNull TextView tvNobleOpenTips,
      @NonNull TextView tvNobleProgress, @NonNull TextView tvNobleUpgrade,
      @NonNull TextView tvNobleUserLevel, @NonNull TextView tvNobleValidTime) {
    this.rootView = rootView;
    this.ivNobleIcon = ivNobleIcon;
    this.pbNoble = pbNoble;
    this.tempCard = tempCard;
    this.tvNobleIntroduction = tvNobleIntroduction;
    this.tvNobleKeepTips = tvNobleKeepTips;
    this.tvNobleOpenTips = tvNobleOpenTips;
    this.tvNobleProgress = tvNobleProgress;
    this.tvNobleUpgrade = tvNobleUpgrade;
    this.tvNobleUserLevel = tvNobleUserLevel;
    this.tvNobleValidTime = tvNobleValidTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNobleUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNobleUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from the
    // parent while still returning the inflated root. The attach is done separately by addView.
    // When attachToParent is true, parent must be non-null, or addView dereferences null.
    View root = inflater.inflate(R.layout.layout_noble_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNobleUserBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, leaves the block with its id.
    int id;
    missingId: {
      // The order of these lookups decides what is reported. If both pb_noble and tv_noble_upgrade
      // are missing, only pb_noble is named, because the block is left at the first failure.
      id = R.id.iv_noble_icon;
      SimpleDraweeView ivNobleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNobleIcon == null) {
        break missingId;
      }

      id = R.id.pb_noble;
      ProgressBar pbNoble = ViewBindings.findChildViewById(rootView, id);
      if (pbNoble == null) {
        break missingId;
      }

      id = R.id.tempCard;
      TextView tempCard = ViewBindings.findChildViewById(rootView, id);
      if (tempCard == null) {
        break missingId;
      }

      id = R.id.tv_noble_introduction;
      TextView tvNobleIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvNobleIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_noble_keep_tips;
      TextView tvNobleKeepTips = ViewBindings.findChildViewById(rootView, id);
      if (tvNobleKeepTips == null) {
        break missingId;
      }

      id = R.id.tv_noble_open_tips;
      TextView tvNobleOpenTips = ViewBindings.findChildViewById(rootView, id);
      if (tvNobleOpenTips == null) {
        break missingId;
      }

      id = R.id.tv_noble_progress;
      TextView tvNobleProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvNobleProgress == null) {
        break missingId;
      }

      id = R.id.tv_noble_upgrade;
      TextView tvNobleUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvNobleUpgrade == null) {
        break missingId;
      }

      id = R.id.tv_noble_user_level;
      TextView tvNobleUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvNobleUserLevel == null) {
        break missingId;
      }

      id = R.id.tv_noble_valid_time;
      TextView tvNobleValidTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNobleValidTime == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all the lookups have succeeded.
      return new LayoutNobleUserBinding((ConstraintLayout) rootView, ivNobleIcon, pbNoble, tempCard,
          tvNobleIntroduction, tvNobleKeepTips, tvNobleOpenTips, tvNobleProgress, tvNobleUpgrade,
          tvNobleUserLevel, tvNobleValidTime);
    }
    // Turns the numeric id left in id into its package:type/entry name, so the report names the
    // view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
