/*
 * Binds R.layout.layout_knowledge, exposing five TextViews under a LinearLayout root as final
 * fields whose names are camel-case forms of the snake_case ids, such as award_num becoming
 * awardNum. Both inflate methods end in bind, which checks every child before building the
 * binding, so a successful binding has no null fields.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class LayoutKnowledgeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView awardNum;

  @NonNull
  public final TextView knowledge;

  @NonNull
  public final TextView questionTitle;

  @NonNull
  public final TextView rebirthCard;

  @NonNull
  public final TextView retainNum;

  private LayoutKnowledgeBinding(@NonNull LinearLayout rootView, @NonNull TextView awardNum,
      @NonNull TextView knowledge, @NonNull TextView questionTitle, @NonNull TextView rebirthCard,
      @NonNull TextView retainNum) {
    this.rootView = rootView;
    this.awardNum = awardNum;
    this.knowledge = knowledge;
    this.questionTitle = questionTitle;
    this.rebirthCard = rebirthCard;
    this.retainNum = retainNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKnowledgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutKnowledgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_knowledge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKnowledgeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups go award_num, knowledge, question_title, rebirth_card, retain_num; id is updated
    // before each one, so if question_title is missing the break leaves id equal to
    // R.id.question_title and rebirth_card and retain_num are never searched.
    missingId: {
      id = R.id.award_num;
      TextView awardNum = ViewBindings.findChildViewById(rootView, id);
      if (awardNum == null) {
        break missingId;
      }

      id = R.id.knowledge;
      TextView knowledge = ViewBindings.findChildViewById(rootView, id);
      if (knowledge == null) {
        break missingId;
      }

      id = R.id.question_title;
      TextView questionTitle = ViewBindings.findChildViewById(rootView, id);
      if (questionTitle == null) {
        break missingId;
      }

      id = R.id.rebirth_card;
      TextView rebirthCard = ViewBindings.findChildViewById(rootView, id);
      if (rebirthCard == null) {
        break missingId;
      }

      id = R.id.retain_num;
      TextView retainNum = ViewBindings.findChildViewById(rootView, id);
      if (retainNum == null) {
        break missingId;
      }

      // Reached only after all five TextViews were found; the root must be a LinearLayout or the
      // cast throws ClassCastException.
      return new LayoutKnowledgeBinding((LinearLayout) rootView, awardNum, knowledge, questionTitle,
          rebirthCard, retainNum);
    }
    // Builds an error message from the resource name of the first missing id; null is returned
    // only if BindingErrors.fail returns.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
