/*
 * Wraps the author_layout view tree, whose LinearLayout root must contain fourteen views found by
 * id. These are the LinearLayouts author1 to author3, the SimpleDraweeViews authorIc1 to
 * authorIc3, the TextViews authorName1 to authorName3, the ImageViews ivPassv1 to ivPassv3, plus
 * authorDrop and authorLine. inflate builds the tree from the layout and calls bind. bind searches
 * for each child in a fixed order and returns a binding only when all are found. Otherwise it
 * reports the first missing id by name through BindingErrors.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import errors.BindingErrors;

/**
 * The constructor is private and called only from bind after all fourteen lookups succeed, so each
 * public field holds a found view.
 */
public final class AuthorLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields ending in 1, 2 and 3 form parallel sets sharing a suffix; this class links them only
   * through their names.
   */
  @NonNull
  public final LinearLayout author1;

  @NonNull
  public final LinearLayout author2;

  @NonNull
  public final LinearLayout author3;

  @NonNull
  public final ImageView authorDrop;

  @NonNull
  public final SimpleDraweeView authorIc1;

  @NonNull
  public final SimpleDraweeView authorIc2;

  @NonNull
  public final SimpleDraweeView authorIc3;

  @NonNull
  public final View authorLine;

  @NonNull
  public final TextView authorName1;

  @NonNull
  public final TextView authorName2;

  @NonNull
  public final TextView authorName3;

  @NonNull
  public final ImageView ivPassv1;

  @NonNull
  public final ImageView ivPassv2;

  @NonNull
  public final ImageView ivPassv3;

  private AuthorLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout author1,
      @NonNull LinearLayout author2, @NonNull LinearLayout author3,
      @NonNull ImageView authorDrop, @NonNull SimpleDraweeView authorIc1,
      @NonNull SimpleDraweeView authorIc2, @NonNull SimpleDraweeView authorIc3,
      @NonNull View authorLine, @NonNull TextView authorName1, @NonNull TextView authorName2,
      @NonNull TextView authorName3, @NonNull ImageView ivPassv1, @NonNull ImageView ivPassv2,
      @NonNull ImageView ivPassv3) {
    this.rootView = rootView;
    this.author1 = author1;
    this.author2 = author2;
    this.author3 = author3;
    this.authorDrop = authorDrop;
    this.authorIc1 = authorIc1;
    this.authorIc2 = authorIc2;
    this.authorIc3 = authorIc3;
    this.authorLine = authorLine;
    this.authorName1 = authorName1;
    this.authorName2 = authorName2;
    this.authorName3 = authorName3;
    this.ivPassv1 = ivPassv1;
    this.ivPassv2 = ivPassv2;
    this.ivPassv3 = ivPassv3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root receives no container layout params and is left
   * unattached for the caller to place.
   */
  @NonNull
  public static AuthorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params from parent without
    // attaching; the explicit addView keeps attachment single and optional.
    View root = inflater.inflate(R.layout.author_layout, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout built from author_layout, because the final step casts it to
   * one.
   */
  @NonNull
  public static AuthorLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you'd least expect.
    // Hopefully, it didn't deter you from viewing the generated sources. :)
    int id;
    // id is set before each lookup, so on a break it holds the missing view's id; if author_name_2
    // is absent, the nine earlier lookups succeed and that id is reported.
    missingId: {
      // Resource ids use underscores, such as author_ic_1, while fields use camel case, such as
      // authorIc1.
      id = R.id.author1;
      LinearLayout author1 = ViewBindings.findChildViewById(rootView, id);
      if (author1 == null) {
        break missingId;
      }

      id = R.id.author2;
      LinearLayout author2 = ViewBindings.findChildViewById(rootView, id);
      if (author2 == null) {
        break missingId;
      }

      id = R.id.author3;
      LinearLayout author3 = ViewBindings.findChildViewById(rootView, id);
      if (author3 == null) {
        break missingId;
      }

      id = R.id.author_drop;
      ImageView authorDrop = ViewBindings.findChildViewById(rootView, id);
      if (authorDrop == null) {
        break missingId;
      }

      id = R.id.author_ic_1;
      SimpleDraweeView authorIc1 = ViewBindings.findChildViewById(rootView, id);
      if (authorIc1 == null) {
        break missingId;
      }

      id = R.id.author_ic_2;
      SimpleDraweeView authorIc2 = ViewBindings.findChildViewById(rootView, id);
      if (authorIc2 == null) {
        break missingId;
      }

      id = R.id.author_ic_3;
      SimpleDraweeView authorIc3 = ViewBindings.findChildViewById(rootView, id);
      if (authorIc3 == null) {
        break missingId;
      }

      id = R.id.author_line;
      View authorLine = ViewBindings.findChildViewById(rootView, id);
      if (authorLine == null) {
        break missingId;
      }

      id = R.id.author_name_1;
      TextView authorName1 = ViewBindings.findChildViewById(rootView, id);
      if (authorName1 == null) {
        break missingId;
      }

      id = R.id.author_name_2;
      TextView authorName2 = ViewBindings.findChildViewById(rootView, id);
      if (authorName2 == null) {
        break missingId;
      }

      id = R.id.author_name_3;
      TextView authorName3 = ViewBindings.findChildViewById(rootView, id);
      if (authorName3 == null) {
        break missingId;
      }

      id = R.id.iv_passv1;
      ImageView ivPassv1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPassv1 == null) {
        break missingId;
      }

      id = R.id.iv_passv2;
      ImageView ivPassv2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPassv2 == null) {
        break missingId;
      }

      id = R.id.iv_passv3;
      ImageView ivPassv3 = ViewBindings.findChildViewById(rootView, id);
      if (ivPassv3 == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the root is then cast, not searched for.
      return new AuthorLayoutBinding((LinearLayout) rootView, author1, author2, author3, authorDrop,
          authorIc1, authorIc2, authorIc3, authorLine, authorName1, authorName2, authorName3,
          ivPassv1, ivPassv2, ivPassv3);
    }
    // getResourceName turns the numeric id into a package:id/entry name, which keeps the failure
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
