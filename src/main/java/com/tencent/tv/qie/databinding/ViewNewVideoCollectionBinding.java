/*
 * Binds the view_new_video_collection layout: a ConstraintLayout root holding a check box, a
 * SimpleDraweeView image, a CardView and several AppCompatTextViews, all found by id. The inflate
 * overloads inflate the layout, attach it to a parent only when asked, and hand the root to bind.
 * bind resolves the children in a fixed order, takes clItem from the root itself rather than a
 * lookup, and on the first missing child reports that id's resource name instead of returning a
 * usable binding.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class ViewNewVideoCollectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox checkBoxFollow;

  /**
   * The same object as rootView: bind assigns the cast root here instead of searching for a child.
   */
  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final AppCompatTextView clickNum;

  @NonNull
  public final AppCompatTextView nickname;

  @NonNull
  public final SimpleDraweeView previewIv;

  @NonNull
  public final AppCompatTextView tvCommentNum;

  @NonNull
  public final AppCompatTextView tvTag;

  @NonNull
  public final AppCompatTextView videoName;

  @NonNull
  public final AppCompatTextView videoTime;

  @NonNull
  public final CardView viewContext;

  private ViewNewVideoCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox checkBoxFollow, @NonNull ConstraintLayout clItem,
      @NonNull AppCompatTextView clickNum, @NonNull AppCompatTextView nickname,
      @NonNull SimpleDraweeView previewIv, @NonNull AppCompatTextView tvCommentNum,
      @NonNull AppCompatTextView tvTag, @NonNull AppCompatTextView videoName,
      @NonNull AppCompatTextView videoTime, @NonNull CardView viewContext) {
    this.rootView = rootView;
    this.checkBoxFollow = checkBoxFollow;
    this.clItem = clItem;
    this.clickNum = clickNum;
    this.nickname = nickname;
    this.previewIv = previewIv;
    this.tvCommentNum = tvCommentNum;
    this.tvTag = tvTag;
    this.videoName = videoName;
    this.videoTime = videoTime;
    this.viewContext = viewContext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewVideoCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewVideoCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; addView does the attaching
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_new_video_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewVideoCollectionBinding bind(@NonNull View rootView) {
    // id holds the id of the first required child that is missing
    int id;
    // Every failed lookup breaks out of this block with id still naming the missing child, so one
    // error path covers all nine searched children; success returns from inside.
    missingId: {
      id = R.id.checkBox_follow;
      MaterialCheckBox checkBoxFollow = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxFollow == null) {
        break missingId;
      }

      // clItem is the root itself; findChildViewById searches only below the root, so the root's
      // own id could not be found that way and it is taken by cast. No check is needed, and id is
      // not changed for it.
      ConstraintLayout clItem = (ConstraintLayout) rootView;

      id = R.id.click_num;
      AppCompatTextView clickNum = ViewBindings.findChildViewById(rootView, id);
      if (clickNum == null) {
        break missingId;
      }

      id = R.id.nickname;
      AppCompatTextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      // Example: if checkBox_follow, click_num and nickname are found but preview_iv is not, the
      // block exits here with id equal to R.id.preview_iv and the later children are never
      // searched.
      id = R.id.preview_iv;
      SimpleDraweeView previewIv = ViewBindings.findChildViewById(rootView, id);
      if (previewIv == null) {
        break missingId;
      }

      id = R.id.tv_comment_num;
      AppCompatTextView tvCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNum == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      AppCompatTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.video_name;
      AppCompatTextView videoName = ViewBindings.findChildViewById(rootView, id);
      if (videoName == null) {
        break missingId;
      }

      id = R.id.video_time;
      AppCompatTextView videoTime = ViewBindings.findChildViewById(rootView, id);
      if (videoTime == null) {
        break missingId;
      }

      id = R.id.view_context;
      CardView viewContext = ViewBindings.findChildViewById(rootView, id);
      if (viewContext == null) {
        break missingId;
      }

      // rootView and clItem are passed the same object, cast to ConstraintLayout; a root of any
      // other type throws ClassCastException.
      return new ViewNewVideoCollectionBinding((ConstraintLayout) rootView, checkBoxFollow, clItem,
          clickNum, nickname, previewIv, tvCommentNum, tvTag, videoName, videoTime, viewContext);
    }
    // Only the first absent child in lookup order is named, even when several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
