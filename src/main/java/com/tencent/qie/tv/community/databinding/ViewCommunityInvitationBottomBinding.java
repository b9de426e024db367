/*
 * Holds the views of the invitation bottom bar layout under a LinearLayout root: the llShenping
 * container, the tvComment and tvZan text views, and the tvHuati and tvShenping AppCompat text
 * views. inflate creates the view tree and hands it to bind. bind checks five ids in a fixed order
 * and builds the binding only when every one is present. bind can also be called directly on a
 * view that was inflated elsewhere.
 */
package com.tencent.qie.tv.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qie.tv.community.R;

import util.BindingErrors;

public final class ViewCommunityInvitationBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested container found inside the root by id. It is a separate view from the root LinearLayout
   * returned by getRoot.
   */
  @NonNull
  public final LinearLayout llShenping;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final AppCompatTextView tvHuati;

  @NonNull
  public final AppCompatTextView tvShenping;

  @NonNull
  public final TextView tvZan;

  private ViewCommunityInvitationBottomBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llShenping, @NonNull TextView tvComment,
      @NonNull AppCompatTextView tvHuati, @NonNull AppCompatTextView tvShenping,
      @NonNull TextView tvZan) {
    this.rootView = rootView;
    this.llShenping = llShenping;
    this.tvComment = tvComment;
    this.tvHuati = tvHuati;
    this.tvShenping = tvShenping;
    this.tvZan = tvZan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommunityInvitationBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommunityInvitationBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_community__invitation_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommunityInvitationBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in declaration order. If, say, tv_comment and tv_zan are both absent, the
      // failure names tv_comment, because the block exits at the first null.
      id = R.id.ll_shenping;
      LinearLayout llShenping = ViewBindings.findChildViewById(rootView, id);
      if (llShenping == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_huati;
      AppCompatTextView tvHuati = ViewBindings.findChildViewById(rootView, id);
      if (tvHuati == null) {
        break missingId;
      }

      id = R.id.tv_shenping;
      AppCompatTextView tvShenping = ViewBindings.findChildViewById(rootView, id);
      if (tvShenping == null) {
        break missingId;
      }

      id = R.id.tv_zan;
      TextView tvZan = ViewBindings.findChildViewById(rootView, id);
      if (tvZan == null) {
        break missingId;
      }

      return new ViewCommunityInvitationBottomBinding((LinearLayout) rootView, llShenping, tvComment,
          tvHuati, tvShenping, tvZan);
    }
    // Only the id left in the local variable by the failed lookup is reported; the ids after it
    // are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
