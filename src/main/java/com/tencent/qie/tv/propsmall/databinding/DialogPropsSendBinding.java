/*
 * Binds the dialog_props_send layout, whose root is a LinearLayout holding buttons, a user-name
 * input, user and prop images, a level icon, several text views, a nested ConstraintLayout for
 * user info and two ConstraintLayout Group helpers. Both inflate overloads end in bind, which
 * checks fifteen ids in a fixed order and builds the instance only when all are present. The
 * public final fields then give callers direct access to each view with no further lookups.
 */
package com.tencent.qie.tv.propsmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.qie.tv.propsmall.R;

import util.BindingErrors;

public final class DialogPropsSendBinding implements ViewBinding {
  /**
   * Unlike the other dialog bindings here, the root is a LinearLayout, so bind casts to
   * LinearLayout and getRoot returns that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancle;

  @NonNull
  public final TextView btnConfirm;

  /**
   * Editable field, the only input view in this binding; the other text fields are plain
   * TextViews.
   */
  @NonNull
  public final EditText etUserName;

  /**
   * A ConstraintLayout Group is a helper rather than a drawn view; setting its visibility changes
   * the visibility of every view it references.
   */
  @NonNull
  public final Group groupSearch;

  @NonNull
  public final SimpleDraweeView icProp;

  @NonNull
  public final SimpleDraweeView icUser;

  @NonNull
  public final ImageView ivLevel;

  /**
   * Another Group helper; its visibility and elevation settings apply to the views it references,
   * not to itself.
   */
  @NonNull
  public final Group sendGiftGroup;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvPropName;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserName;

  /**
   * Nested container looked up by id like any child; it is not the root.
   */
  @NonNull
  public final ConstraintLayout userInfoLayout;

  /**
   * Private; bind is the only caller and supplies all fifteen views after each lookup succeeded.
   */
  private DialogPropsSendBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancle,
      @NonNull TextView btnConfirm, @NonNull EditText etUserName, @NonNull Group groupSearch,
      @NonNull SimpleDraweeView icProp, @NonNull SimpleDraweeView icUser,
      @NonNull ImageView ivLevel, @NonNull Group sendGiftGroup, @NonNull TextView tvContent,
      @NonNull TextView tvHint, @NonNull TextView tvPropName, @NonNull TextView tvTag,
      @NonNull TextView tvTitle, @NonNull TextView tvUserName,
      @NonNull ConstraintLayout userInfoLayout) {
    this.rootView = rootView;
    this.btnCancle = btnCancle;
    this.btnConfirm = btnConfirm;
    this.etUserName = etUserName;
    this.groupSearch = groupSearch;
    this.icProp = icProp;
    this.icUser = icUser;
    this.ivLevel = ivLevel;
    this.sendGiftGroup = sendGiftGroup;
    this.tvContent = tvContent;
    this.tvHint = tvHint;
    this.tvPropName = tvPropName;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
    this.userInfoLayout = userInfoLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPropsSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPropsSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout's own root, not the parent, so bind receives
    // the LinearLayout it casts.
    View root = inflater.inflate(R.layout.dialog_props_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPropsSendBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Fifteen lookups in a fixed order, and the first null wins; e.g. if the layout had no
    // tv_hint, the nine lookups before it succeed, id is set to R.id.tv_hint, the lookup returns
    // null, and the five ids after it are never searched.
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

      id = R.id.et_user_name;
      EditText etUserName = ViewBindings.findChildViewById(rootView, id);
      if (etUserName == null) {
        break missingId;
      }

      id = R.id.group_search;
      // findChildViewById is generic in its return type, so the result is cast to Group here; a
      // view of another type under this id would throw ClassCastException.
      Group groupSearch = ViewBindings.findChildViewById(rootView, id);
      if (groupSearch == null) {
        break missingId;
      }

      id = R.id.ic_prop;
      SimpleDraweeView icProp = ViewBindings.findChildViewById(rootView, id);
      if (icProp == null) {
        break missingId;
      }

      id = R.id.ic_user;
      SimpleDraweeView icUser = ViewBindings.findChildViewById(rootView, id);
      if (icUser == null) {
        break missingId;
      }

      id = R.id.iv_level;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.send_gift_group;
      Group sendGiftGroup = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftGroup == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_prop_name;
      TextView tvPropName = ViewBindings.findChildViewById(rootView, id);
      if (tvPropName == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.user_info_layout;
      ConstraintLayout userInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLayout == null) {
        break missingId;
      }

      // Reached only with all fifteen views found; the root must be a LinearLayout for this cast
      // to succeed.
      return new DialogPropsSendBinding((LinearLayout) rootView, btnCancle, btnConfirm, etUserName,
          groupSearch, icProp, icUser, ivLevel, sendGiftGroup, tvContent, tvHint, tvPropName, tvTag,
          tvTitle, tvUserName, userInfoLayout);
    }
    // getResourceName converts the id held at the break into its full resource name for the
    // failure message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
