/*
 * Binds the fragment_motocade_rules_intro layout to typed fields. inflate builds the view tree
 * from the layout and passes its root to bind. bind looks up the 21 child views (label, arrow and
 * answer for each of seven entries) and hands them, with the root, to the private constructor.
 * bind is therefore the only way to get an instance, and every field of a returned object is
 * filled. Lookups run in a fixed order and stop at the first absent id, which is reported by its
 * resource name through BindingErrors.fail.
 */
package com.tencent.tv.qie.motorcade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.motorcade.R;

import util.BindingErrors;

/**
 * Views of fragment_motocade_rules_intro: seven questions (tvLabelN), each with an arrow (ivArrowN) and a foldable answer (tvAnswerN).
 */
public final class FragmentMotocadeRulesIntroBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and reached through getRoot. bind casts the incoming view to
   * NestedScrollView, so any other root type fails at that cast with a ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Views come in threes numbered 1 to 7, and tvLabelN, ivArrowN and tvAnswerN with the same N
   * belong to one entry.
   */
  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final AppCompatImageView ivArrow1;

  @NonNull
  public final TextView tvAnswer1;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final AppCompatImageView ivArrow2;

  @NonNull
  public final TextView tvAnswer2;

  @NonNull
  public final TextView tvLabel3;

  @NonNull
  public final AppCompatImageView ivArrow3;

  @NonNull
  public final TextView tvAnswer3;

  @NonNull
  public final TextView tvLabel4;

  @NonNull
  public final AppCompatImageView ivArrow4;

  @NonNull
  public final TextView tvAnswer4;

  @NonNull
  public final TextView tvLabel5;

  @NonNull
  public final AppCompatImageView ivArrow5;

  @NonNull
  public final TextView tvAnswer5;

  @NonNull
  public final TextView tvLabel6;

  @NonNull
  public final AppCompatImageView ivArrow6;

  @NonNull
  public final TextView tvAnswer6;

  @NonNull
  public final TextView tvLabel7;

  @NonNull
  public final AppCompatImageView ivArrow7;

  @NonNull
  public final TextView tvAnswer7;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   * The parameters follow the field order.
   */
  private FragmentMotocadeRulesIntroBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView tvLabel1,
      @NonNull AppCompatImageView ivArrow1,
      @NonNull TextView tvAnswer1,
      @NonNull TextView tvLabel2,
      @NonNull AppCompatImageView ivArrow2,
      @NonNull TextView tvAnswer2,
      @NonNull TextView tvLabel3,
      @NonNull AppCompatImageView ivArrow3,
      @NonNull TextView tvAnswer3,
      @NonNull TextView tvLabel4,
      @NonNull AppCompatImageView ivArrow4,
      @NonNull TextView tvAnswer4,
      @NonNull TextView tvLabel5,
      @NonNull AppCompatImageView ivArrow5,
      @NonNull TextView tvAnswer5,
      @NonNull TextView tvLabel6,
      @NonNull AppCompatImageView ivArrow6,
      @NonNull TextView tvAnswer6,
      @NonNull TextView tvLabel7,
      @NonNull AppCompatImageView ivArrow7,
      @NonNull TextView tvAnswer7) {
    this.rootView = rootView;
    this.tvLabel1 = tvLabel1;
    this.ivArrow1 = ivArrow1;
    this.tvAnswer1 = tvAnswer1;
    this.tvLabel2 = tvLabel2;
    this.ivArrow2 = ivArrow2;
    this.tvAnswer2 = tvAnswer2;
    this.tvLabel3 = tvLabel3;
    this.ivArrow3 = ivArrow3;
    this.tvAnswer3 = tvAnswer3;
    this.tvLabel4 = tvLabel4;
    this.ivArrow4 = ivArrow4;
    this.tvAnswer4 = tvAnswer4;
    this.tvLabel5 = tvLabel5;
    this.ivArrow5 = ivArrow5;
    this.tvAnswer5 = tvAnswer5;
    this.tvLabel6 = tvLabel6;
    this.ivArrow6 = ivArrow6;
    this.tvAnswer6 = tvAnswer6;
    this.tvLabel7 = tvLabel7;
    this.ivArrow7 = ivArrow7;
    this.tvAnswer7 = tvAnswer7;
  }

  /**
   * Returns the same root on every call; the binding keeps references to all 22 views for as long
   * as it is held.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container
   * until it is added to one.
   */
  @NonNull
  public static FragmentMotocadeRulesIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMotocadeRulesIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets the parent supply the root's layout params,
    // while the next line does the adding. When attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_motocade_rules_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A freshly inflated tree also goes through bind, so a layout that lacks one of the ids is
    // caught here too.
    return bind(root);
  }

  @NonNull
  public static FragmentMotocadeRulesIntroBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that the error path after the block can read the
    // id of the lookup that failed.
    int id;
    // Each break leaves the block with id still holding the failed lookup. For example, if
    // tv_answer3 is absent, the eight lookups before it succeed, the ninth breaks, and nothing
    // after it is looked up.
    missingId: {
      id = R.id.tv_label1;
      // The generic return type takes TextView from this assignment, so a view with this id of
      // another class fails here with a ClassCastException.
      TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.iv_arrow1;
      AppCompatImageView ivArrow1 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow1 == null) {
        break missingId;
      }

      id = R.id.tv_answer1;
      TextView tvAnswer1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer1 == null) {
        break missingId;
      }

      id = R.id.tv_label2;
      TextView tvLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.iv_arrow2;
      AppCompatImageView ivArrow2 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow2 == null) {
        break missingId;
      }

      id = R.id.tv_answer2;
      TextView tvAnswer2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer2 == null) {
        break missingId;
      }

      id = R.id.tv_label3;
      TextView tvLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel3 == null) {
        break missingId;
      }

      id = R.id.iv_arrow3;
      AppCompatImageView ivArrow3 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow3 == null) {
        break missingId;
      }

      id = R.id.tv_answer3;
      TextView tvAnswer3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer3 == null) {
        break missingId;
      }

      id = R.id.tv_label4;
      TextView tvLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel4 == null) {
        break missingId;
      }

      id = R.id.iv_arrow4;
      AppCompatImageView ivArrow4 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow4 == null) {
        break missingId;
      }

      id = R.id.tv_answer4;
      TextView tvAnswer4 = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer4 == null) {
        break missingId;
      }

      id = R.id.tv_label5;
      TextView tvLabel5 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel5 == null) {
        break missingId;
      }

      id = R.id.iv_arrow5;
      AppCompatImageView ivArrow5 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow5 == null) {
        break missingId;
      }

      id = R.id.tv_answer5;
      TextView tvAnswer5 = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer5 == null) {
        break missingId;
      }

      id = R.id.tv_label6;
      TextView tvLabel6 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel6 == null) {
        break missingId;
      }

      id = R.id.iv_arrow6;
      AppCompatImageView ivArrow6 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow6 == null) {
        break missingId;
      }

      id = R.id.tv_answer6;
      TextView tvAnswer6 = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer6 == null) {
        break missingId;
      }

      id = R.id.tv_label7;
      TextView tvLabel7 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel7 == null) {
        break missingId;
      }

      id = R.id.iv_arrow7;
      AppCompatImageView ivArrow7 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow7 == null) {
        break missingId;
      }

      id = R.id.tv_answer7;
      TextView tvAnswer7 = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer7 == null) {
        break missingId;
      }

      // Reached only when none of the 21 lookups broke out; the views are passed as label, arrow
      // and answer for each N in turn.
      return new FragmentMotocadeRulesIntroBinding((NestedScrollView) rootView, tvLabel1, ivArrow1, tvAnswer1, tvLabel2, ivArrow2, tvAnswer2, tvLabel3, ivArrow3, tvAnswer3, tvLabel4, ivArrow4, tvAnswer4, tvLabel5, ivArrow5, tvAnswer5, tvLabel6, ivArrow6, tvAnswer6, tvLabel7, ivArrow7, tvAnswer7);
    }
    // getResourceName gives the id's full package:type/entry name and throws
    // Resources.NotFoundException for an id that has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is named; any others missing after it are never looked up.
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
