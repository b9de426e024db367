/*
 * Binds the medal_model_medal layout: the RelativeLayout root plus a SimpleDraweeView picture and
 * two TextViews found by ID below it. inflate inflates without attaching, attaches on request,
 * then calls bind. bind looks each child up in a fixed order and builds the binding only when all
 * of them are present.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class MedalModelMedalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout mContent;

  @NonNull
  public final SimpleDraweeView mMedalPic;

  @NonNull
  public final TextView mName;

  @NonNull
  public final TextView mStatus;

  private MedalModelMedalBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout mContent, @NonNull SimpleDraweeView mMedalPic, @NonNull TextView mName,
      @NonNull TextView mStatus) {
    this.rootView = rootView;
    this.mContent = mContent;
    this.mMedalPic = mMedalPic;
    this.mName = mName;
    this.mStatus = mStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MedalModelMedalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MedalModelMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.medal_model_medal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MedalModelMedalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this block with id still holding that lookup's ID, so the
    // code after the block names the first missing view. For example, if mName is absent,
    // mMedalPic is found, the message names mName, and mStatus is never checked.
    missingId: {
      // mContent is not looked up by ID; it is the root itself cast to RelativeLayout, so mContent
      // and getRoot() return the same view.
      RelativeLayout mContent = (RelativeLayout) rootView;

      id = R.id.mMedalPic;
      SimpleDraweeView mMedalPic = ViewBindings.findChildViewById(rootView, id);
      if (mMedalPic == null) {
        break missingId;
      }

      id = R.id.mName;
      TextView mName = ViewBindings.findChildViewById(rootView, id);
      if (mName == null) {
        break missingId;
      }

      id = R.id.mStatus;
      TextView mStatus = ViewBindings.findChildViewById(rootView, id);
      if (mStatus == null) {
        break missingId;
      }

      return new MedalModelMedalBinding((RelativeLayout) rootView, mContent, mMedalPic, mName,
          mStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
