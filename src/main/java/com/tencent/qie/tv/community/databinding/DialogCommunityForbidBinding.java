/*
 * Binds the dialog_community_forbid layout under a ConstraintLayout root: two TextViews named as
 * buttons, two Spinners, one constraint Group and four more TextViews. Both inflate overloads end
 * in bind, which resolves the nine children in alphabetical id order. The first missing child
 * stops the lookups, and its resource name is passed to BindingErrors.fail. The private
 * constructor runs only when all nine are found, so a created binding holds no null reference.
 */
package com.tencent.qie.tv.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qie.tv.community.R;

import util.BindingErrors;

public final class DialogCommunityForbidBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancle;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final Spinner forbidReasonSelector;

  /**
   * A ConstraintLayout Group is a helper view with its own id in the hierarchy, so it is found
   * like any other child. Changing its visibility applies to the views it references, not just to
   * itself.
   */
  @NonNull
  public final Group forbidTimesGroup;

  @NonNull
  public final Spinner forbidTimesSelector;

  @NonNull
  public final TextView tvForbidReason;

  @NonNull
  public final TextView tvForbidTimes;

  @NonNull
  public final TextView tvForbidden;

  @NonNull
  public final TextView tvForbiddenHint;

  /**
   * Private, so every instance passes through bind's nine null checks. The parameter order matches
   * the lookup order.
   */
  private DialogCommunityForbidBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancle, @NonNull TextView btnConfirm,
      @NonNull Spinner forbidReasonSelector, @NonNull Group forbidTimesGroup,
      @NonNull Spinner forbidTimesSelector, @NonNull TextView tvForbidReason,
      @NonNull TextView tvForbidTimes, @NonNull TextView tvForbidden,
      @NonNull TextView tvForbiddenHint) {
    this.rootView = rootView;
    this.btnCancle = btnCancle;
    this.btnConfirm = btnConfirm;
    this.forbidReasonSelector = forbidReasonSelector;
    this.forbidTimesGroup = forbidTimesGroup;
    this.forbidTimesSelector = forbidTimesSelector;
    this.tvForbidReason = tvForbidReason;
    this.tvForbidTimes = tvForbidTimes;
    this.tvForbidden = tvForbidden;
    this.tvForbiddenHint = tvForbiddenHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommunityForbidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommunityForbidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and the view is added by hand so bind receives the
    // layout root. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_community_forbid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommunityForbidBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each failed lookup breaks out with id still holding the id just tried. For example, with
    // btn_confirm and tv_forbidden both missing, btn_confirm is reported, and the seven later
    // lookups never run.
    missingId: {
      id = R.id.btn_cancle;
      TextView btnCancle = ViewBindings.findChildViewById(rootView, id);
      if (btnCancle == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.forbid_reason_selector;
      Spinner forbidReasonSelector = ViewBindings.findChildViewById(rootView, id);
      if (forbidReasonSelector == null) {
        break missingId;
      }

      id = R.id.forbid_times_group;
      // The Group is typed by its class, so a view with this id that is not a Group throws
      // ClassCastException on assignment instead of taking the missing-view path.
      Group forbidTimesGroup = ViewBindings.findChildViewById(rootView, id);
      if (forbidTimesGroup == null) {
        break missingId;
      }

      id = R.id.forbid_times_selector;
      Spinner forbidTimesSelector = ViewBindings.findChildViewById(rootView, id);
      if (forbidTimesSelector == null) {
        break missingId;
      }

      id = R.id.tv_forbid_reason;
      TextView tvForbidReason = ViewBindings.findChildViewById(rootView, id);
      if (tvForbidReason == null) {
        break missingId;
      }

      id = R.id.tv_forbid_times;
      TextView tvForbidTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvForbidTimes == null) {
        break missingId;
      }

      id = R.id.tv_forbidden;
      TextView tvForbidden = ViewBindings.findChildViewById(rootView, id);
      if (tvForbidden == null) {
        break missingId;
      }

      id = R.id.tv_forbidden_hint;
      TextView tvForbiddenHint = ViewBindings.findChildViewById(rootView, id);
      if (tvForbiddenHint == null) {
        break missingId;
      }

      // The root is cast only after all nine children are found, so a missing child is reported
      // before a wrong root type would throw.
      return new DialogCommunityForbidBinding((ConstraintLayout) rootView, btnCancle, btnConfirm,
          forbidReasonSelector, forbidTimesGroup, forbidTimesSelector, tvForbidReason, tvForbidTimes,
          tvForbidden, tvForbiddenHint);
    }
    // getResourceName gives the package-qualified entry name for the message. The null return is
    // reached only if BindingErrors.fail returns.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
