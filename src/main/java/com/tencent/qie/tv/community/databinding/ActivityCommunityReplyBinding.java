/*
 * Holds typed references to the views of the activity_community_reply layout. The inflate
 * overloads build the view tree and pass its root to bind, which looks up each required child by
 * id and either builds the holder or reports the first id it could not find. The root is also
 * exposed as clCommunityDetailRoot, so that field and getRoot return the same ConstraintLayout.
 */
package com.tencent.qie.tv.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qie.tv.community.R;

import util.BindingErrors;

public final class ActivityCommunityReplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCommunityDetailRoot;

  @NonNull
  public final CardView cvBottomView;

  @NonNull
  public final RecyclerView rvReplies;

  @NonNull
  public final TextView tvBottomReply;

  /**
   * Private, so instances come only from bind, and bind calls this only after every lookup has
   * returned a non-null view.
   */
  private ActivityCommunityReplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCommunityDetailRoot, @NonNull CardView cvBottomView,
      @NonNull RecyclerView rvReplies, @NonNull TextView tvBottomReply) {
    this.rootView = rootView;
    this.clCommunityDetailRoot = clCommunityDetailRoot;
    this.cvBottomView = cvBottomView;
    this.rvReplies = rvReplies;
    this.tvBottomReply = tvBottomReply;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommunityReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no layout params for the root, so a caller that adds it
    // to a container later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommunityReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching here,
    // not through the inflater, keeps the returned view the layout root that bind expects. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_community_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommunityReplyBinding bind(@NonNull View rootView) {
    // The root carries this field's id, and findChildViewById searches only below the given view,
    // so the root is cast rather than looked up. A root that is not a ConstraintLayout throws
    // ClassCastException here, before any lookup runs.
    ConstraintLayout clCommunityDetailRoot = (ConstraintLayout) rootView;

    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in a fixed order. If cv_bottom_view and rv_replies are both absent, id still
    // holds R.id.cv_bottom_view when the block is left, so that is the id reported.
    missingId: {
      id = R.id.cv_bottom_view;
      CardView cvBottomView = ViewBindings.findChildViewById(rootView, id);
      if (cvBottomView == null) {
        break missingId;
      }

      id = R.id.rv_replies;
      RecyclerView rvReplies = ViewBindings.findChildViewById(rootView, id);
      if (rvReplies == null) {
        break missingId;
      }

      id = R.id.tv_bottom_reply;
      TextView tvBottomReply = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomReply == null) {
        break missingId;
      }

      return new ActivityCommunityReplyBinding((ConstraintLayout) rootView, clCommunityDetailRoot,
          cvBottomView, rvReplies, tvBottomReply);
    }
    // getResourceName turns the numeric id into its package-qualified entry name for the message.
    // The null return is reached only if BindingErrors.fail returns.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
