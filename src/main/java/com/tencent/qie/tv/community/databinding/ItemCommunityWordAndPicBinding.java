/*
 * Binds the word-and-picture item layout: a LinearLayout root with a ConstraintLayout picture area
 * and three CommunityPicView slots. inflate creates the view with LayoutInflater and then calls
 * bind. bind requires all four children and checks them in order: the picture area, then slots one
 * to three. The first one missing stops the lookup, and its resource name goes to
 * BindingErrors.fail. When all four are found, callers get the picture area and each slot as
 * separate public fields.
 */
package com.tencent.qie.tv.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qie.tv.community.R;
import com.tencent.qie.tv.community.view.CommunityPicView;

import checks.BindingErrors;

public final class ItemCommunityWordAndPicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout cslPicLayout;

  @NonNull
  public final CommunityPicView viewPic1;

  @NonNull
  public final CommunityPicView viewPic2;

  @NonNull
  public final CommunityPicView viewPic3;

  /**
   * Private, so every instance comes from bind with all four children present under rootView.
   */
  private ItemCommunityWordAndPicBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout cslPicLayout, @NonNull CommunityPicView viewPic1,
      @NonNull CommunityPicView viewPic2, @NonNull CommunityPicView viewPic3) {
    this.rootView = rootView;
    this.cslPicLayout = cslPicLayout;
    this.viewPic1 = viewPic1;
    this.viewPic2 = viewPic2;
    this.viewPic3 = viewPic3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attachment. The returned root is left detached for the caller to
   * add.
   */
  @NonNull
  public static ItemCommunityWordAndPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunityWordAndPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the parent only provides layout params. Attachment, if
    // requested, follows below.
    View root = inflater.inflate(R.layout.item_community_word_and_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityWordAndPicBinding bind(@NonNull View rootView) {

    int id;
    // Each lookup records its ID in id before checking for null, so the code after the block can
    // name exactly which of the four views was missing. For example, if the third slot is absent,
    // the message names view_pic3.
    missingId: {
      id = R.id.csl_pic_layout;
      ConstraintLayout cslPicLayout = ViewBindings.findChildViewById(rootView, id);
      if (cslPicLayout == null) {
        break missingId;
      }

      id = R.id.view_pic1;
      CommunityPicView viewPic1 = ViewBindings.findChildViewById(rootView, id);
      if (viewPic1 == null) {
        break missingId;
      }

      id = R.id.view_pic2;
      CommunityPicView viewPic2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPic2 == null) {
        break missingId;
      }

      id = R.id.view_pic3;
      CommunityPicView viewPic3 = ViewBindings.findChildViewById(rootView, id);
      if (viewPic3 == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a LinearLayout.
      return new ItemCommunityWordAndPicBinding((LinearLayout) rootView, cslPicLayout, viewPic1,
          viewPic2, viewPic3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
