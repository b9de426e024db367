/*
 * Binds the view_video_collect_item layout: a video item with a preview image, title, duration,
 * tag, several counts, a nickname and a follow checkbox, exposed as typed fields instead of
 * repeated findViewById calls. The two inflate overloads build the view tree and both pass it to
 * bind, and bind can also be called directly on a view inflated elsewhere. bind resolves the
 * eleven child views in a fixed order and builds the binding only when all of them are present;
 * otherwise it reports the first missing ID.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class ViewVideoCollectItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBoxFollow;

  @NonNull
  public final TextView clickNum;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final SimpleDraweeView previewIv;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvZanNum;

  @NonNull
  public final TextView videoName;

  @NonNull
  public final TextView videoTime;

  /**
   * A LinearLayout child found by ID, distinct from the root even though both have the same type.
   */
  @NonNull
  public final LinearLayout viewContext;

  private ViewVideoCollectItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBoxFollow, @NonNull TextView clickNum, @NonNull TextView nickname,
      @NonNull SimpleDraweeView previewIv, @NonNull RelativeLayout rlBottom,
      @NonNull TextView tvCommentNum, @NonNull TextView tvTag, @NonNull TextView tvZanNum,
      @NonNull TextView videoName, @NonNull TextView videoTime,
      @NonNull LinearLayout viewContext) {
    this.rootView = rootView;
    this.checkBoxFollow = checkBoxFollow;
    this.clickNum = clickNum;
    this.nickname = nickname;
    this.previewIv = previewIv;
    this.rlBottom = rlBottom;
    this.tvCommentNum = tvCommentNum;
    this.tvTag = tvTag;
    this.tvZanNum = tvZanNum;
    this.videoName = videoName;
    this.videoTime = videoTime;
    this.viewContext = viewContext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoCollectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoCollectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can generate matching layout params; the false flag
    // keeps the return value as the item root, which bind needs.
    View root = inflater.inflate(R.layout.view_video_collect_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; the root is added before it is
      // bound.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoCollectItemBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it names exactly the view that was
    // absent.
    int id;
    missingId: {
      id = R.id.checkBox_follow;
      // The search starts at the root's children, so the root itself can never satisfy any of
      // these IDs.
      CheckBox checkBoxFollow = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxFollow == null) {
        break missingId;
      }

      id = R.id.click_num;
      TextView clickNum = ViewBindings.findChildViewById(rootView, id);
      if (clickNum == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.preview_iv;
      SimpleDraweeView previewIv = ViewBindings.findChildViewById(rootView, id);
      if (previewIv == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      // Nested containers such as rl_bottom are found the same way, because the search goes down
      // through the whole subtree.
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.tv_comment_num;
      TextView tvCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNum == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_zan_num;
      TextView tvZanNum = ViewBindings.findChildViewById(rootView, id);
      if (tvZanNum == null) {
        break missingId;
      }

      id = R.id.video_name;
      TextView videoName = ViewBindings.findChildViewById(rootView, id);
      if (videoName == null) {
        break missingId;
      }

      id = R.id.video_time;
      TextView videoTime = ViewBindings.findChildViewById(rootView, id);
      if (videoTime == null) {
        break missingId;
      }

      id = R.id.view_context;
      LinearLayout viewContext = ViewBindings.findChildViewById(rootView, id);
      if (viewContext == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a view that is not a
      // LinearLayout.
      return new ViewVideoCollectItemBinding((LinearLayout) rootView, checkBoxFollow, clickNum,
          nickname, previewIv, rlBottom, tvCommentNum, tvTag, tvZanNum, videoName, videoTime,
          viewContext);
    }
    // Example: if video_time is missing, the first nine lookups succeed, the tenth breaks, and the
    // message ends with the resource name of video_time.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
