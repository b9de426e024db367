/*
 * Binds one inflated layout_motorcade_create_content hierarchy and exposes its twenty required
 * descendants, along with the ConstraintLayout root, as final fields of the types the code
 * expects. A caller either uses one of the two inflate methods, which both end in bind, or calls
 * bind on a view that already holds this layout. bind looks up every required ID in a fixed order
 * and builds the object only when each one is found; otherwise it reports the first missing ID
 * through BindingErrors. The private constructor sets all fields once, so the object does not
 * change after bind returns.
 */
package com.tencent.tv.qie.motorcade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.motorcade.R;

import errors.BindingErrors;

import tv.douyu.view.view.CleanEditText;

public final class LayoutMotorcadeCreateContentBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy. bind casts the view passed in to ConstraintLayout, so a root of
   * any other type fails with ClassCastException, but only after every child lookup has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CleanEditText etMotorcadeCreateDetailCondition;

  @NonNull
  public final CleanEditText etMotorcadeCreateFlag;

  @NonNull
  public final CleanEditText etMotorcadeCreateName;

  @NonNull
  public final CleanEditText etMotorcadeCreateNotice;

  /**
   * A ConstraintLayout Group: changing its visibility changes the visibility of every view it
   * references in the layout, not of one view.
   */
  @NonNull
  public final Group groupDetailCondition;

  /**
   * A Guideline draws nothing; it stays in the hierarchy only as an anchor that other views can be
   * constrained to.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView tvMotorcadeCreateCondition;

  @NonNull
  public final TextView tvMotorcadeCreateDetailCondition;

  @NonNull
  public final TextView tvMotorcadeCreateDetailConditionPrefix;

  @NonNull
  public final TextView tvMotorcadeCreateFlag;

  @NonNull
  public final TextView tvMotorcadeCreateName;

  @NonNull
  public final TextView tvMotorcadeCreateNotice;

  @NonNull
  public final TextView tvMotorcadeCreateRequestCondition;

  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewBg1;

  @NonNull
  public final View viewBg2;

  @NonNull
  public final View viewConditionBg;

  @NonNull
  public final View viewDetailConditionBg;

  @NonNull
  public final View viewRight;

  @NonNull
  public final View viewRight1;

  private LayoutMotorcadeCreateContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CleanEditText etMotorcadeCreateDetailCondition,
      @NonNull CleanEditText etMotorcadeCreateFlag, @NonNull CleanEditText etMotorcadeCreateName,
      @NonNull CleanEditText etMotorcadeCreateNotice, @NonNull Group groupDetailCondition,
      @NonNull Guideline guideline, @NonNull TextView tvMotorcadeCreateCondition,
      @NonNull TextView tvMotorcadeCreateDetailCondition,
      @NonNull TextView tvMotorcadeCreateDetailConditionPrefix,
      @NonNull TextView tvMotorcadeCreateFlag, @NonNull TextView tvMotorcadeCreateName,
      @NonNull TextView tvMotorcadeCreateNotice, @NonNull TextView tvMotorcadeCreateRequestCondition,
      @NonNull View viewBg, @NonNull View viewBg1, @NonNull View viewBg2,
      @NonNull View viewConditionBg, @NonNull View viewDetailConditionBg, @NonNull View viewRight,
      @NonNull View viewRight1) {
    this.rootView = rootView;
    this.etMotorcadeCreateDetailCondition = etMotorcadeCreateDetailCondition;
    this.etMotorcadeCreateFlag = etMotorcadeCreateFlag;
    this.etMotorcadeCreateName = etMotorcadeCreateName;
    this.etMotorcadeCreateNotice = etMotorcadeCreateNotice;
    this.groupDetailCondition = groupDetailCondition;
    this.guideline = guideline;
    this.tvMotorcadeCreateCondition = tvMotorcadeCreateCondition;
    this.tvMotorcadeCreateDetailCondition = tvMotorcadeCreateDetailCondition;
    this.tvMotorcadeCreateDetailConditionPrefix = tvMotorcadeCreateDetailConditionPrefix;
    this.tvMotorcadeCreateFlag = tvMotorcadeCreateFlag;
    this.tvMotorcadeCreateName = tvMotorcadeCreateName;
    this.tvMotorcadeCreateNotice = tvMotorcadeCreateNotice;
    this.tvMotorcadeCreateRequestCondition = tvMotorcadeCreateRequestCondition;
    this.viewBg = viewBg;
    this.viewBg1 = viewBg1;
    this.viewBg2 = viewBg2;
    this.viewConditionBg = viewConditionBg;
    this.viewDetailConditionBg = viewDetailConditionBg;
    this.viewRight = viewRight;
    this.viewRight1 = viewRight1;
  }

  /**
   * Returns the same ConstraintLayout that was given to bind, which is the view a caller adds to a
   * parent or shows as content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, layout parameters declared on the root element are not resolved against any
   * container, and the caller must attach the root itself.
   */
  @NonNull
  public static LayoutMotorcadeCreateContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach step calls addView on
   * it.
   */
  @NonNull
  public static LayoutMotorcadeCreateContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the inflater build the root's layout parameters from parent
    // without attaching it, and makes it return the layout's own root rather than parent, which is
    // what bind needs; attaching happens separately below.
    View root = inflater.inflate(R.layout.layout_motorcade_create_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout whose descendants include every ID looked up below;
   * nothing is inflated here, so this also binds a hierarchy inflated elsewhere.
   */
  @NonNull
  public static LayoutMotorcadeCreateContentBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when the block is left early it still names the view that was not
    // found.
    int id;
    // Any break leaves this labelled block and skips the return, falling through to the error
    // report; the only normal way out of the block is that return.
    missingId: {
      // Lookups stop at the first absent view: if the first five succeed and guideline is missing,
      // id keeps R.id.guideline, the remaining fourteen IDs are never checked, and only guideline
      // is named in the message.
      id = R.id.et_motorcade_create_detail_condition;
      CleanEditText etMotorcadeCreateDetailCondition = ViewBindings.findChildViewById(rootView, id);
      if (etMotorcadeCreateDetailCondition == null) {
        break missingId;
      }

      id = R.id.et_motorcade_create_flag;
      CleanEditText etMotorcadeCreateFlag = ViewBindings.findChildViewById(rootView, id);
      if (etMotorcadeCreateFlag == null) {
        break missingId;
      }

      id = R.id.et_motorcade_create_name;
      CleanEditText etMotorcadeCreateName = ViewBindings.findChildViewById(rootView, id);
      if (etMotorcadeCreateName == null) {
        break missingId;
      }

      id = R.id.et_motorcade_create_notice;
      CleanEditText etMotorcadeCreateNotice = ViewBindings.findChildViewById(rootView, id);
      if (etMotorcadeCreateNotice == null) {
        break missingId;
      }

      id = R.id.group_detail_condition;
      Group groupDetailCondition = ViewBindings.findChildViewById(rootView, id);
      if (groupDetailCondition == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.tv_motorcade_create_condition;
      TextView tvMotorcadeCreateCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvMotorcadeCreateCondition == null) {
        break missingId;
      }

      id = R.id.tv_motorcade_create_detail_condition;
      TextView tvMotorcadeCreateDetailCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvMotorcadeCreateDetailCondition == null) {
        break missingId;
      }

      id = R.id.tv_motorcade_create_detail_condition_prefix;
      TextView tvMotorcadeCreateDetailConditionPrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvMotorcadeCreateDetailConditionPrefix == null) {
        break missingId;
      }

      id = R.id.tv_motorcade_create_flag;
      TextView tvMotorcadeCreateFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvMotorcadeCreateFlag == null) {
        break missingId;
      }

      id = R.id.tv_motorcade_create_name;
      TextView tvMotorcadeCreateName = ViewBindings.findChildViewById(rootView, id);
      if (tvMotorcadeCreateName == null) {
        break missingId;
      }

      id = R.id.tv_motorcade_create_notice;
      TextView tvMotorcadeCreateNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvMotorcadeCreateNotice == null) {
        break missingId;
      }

      id = R.id.tv_motorcade_create_request_condition;
      TextView tvMotorcadeCreateRequestCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvMotorcadeCreateRequestCondition == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.view_bg1;
      View viewBg1 = ViewBindings.findChildViewById(rootView, id);
      if (viewBg1 == null) {
        break missingId;
      }

      id = R.id.view_bg2;
      View viewBg2 = ViewBindings.findChildViewById(rootView, id);
      if (viewBg2 == null) {
        break missingId;
      }

      id = R.id.view_condition_bg;
      View viewConditionBg = ViewBindings.findChildViewById(rootView, id);
      if (viewConditionBg == null) {
        break missingId;
      }

      id = R.id.view_detail_condition_bg;
      View viewDetailConditionBg = ViewBindings.findChildViewById(rootView, id);
      if (viewDetailConditionBg == null) {
        break missingId;
      }

      id = R.id.view_right;
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      id = R.id.view_right1;
      View viewRight1 = ViewBindings.findChildViewById(rootView, id);
      if (viewRight1 == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null views; the cast of rootView happens
      // here, after those checks.
      return new LayoutMotorcadeCreateContentBinding((ConstraintLayout) rootView,
          etMotorcadeCreateDetailCondition, etMotorcadeCreateFlag, etMotorcadeCreateName,
          etMotorcadeCreateNotice, groupDetailCondition, guideline, tvMotorcadeCreateCondition,
          tvMotorcadeCreateDetailCondition, tvMotorcadeCreateDetailConditionPrefix,
          tvMotorcadeCreateFlag, tvMotorcadeCreateName, tvMotorcadeCreateNotice,
          tvMotorcadeCreateRequestCondition, viewBg, viewBg1, viewBg2, viewConditionBg,
          viewDetailConditionBg, viewRight, viewRight1);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // shows a readable name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    // Reached only if BindingErrors.fail returns normally.
    return null;
  }
}
