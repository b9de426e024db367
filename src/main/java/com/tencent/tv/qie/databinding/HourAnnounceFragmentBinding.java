/*
 * Gives typed access to hour_announce_fragment, a FrameLayout root with six TextViews and one
 * SimpleDraweeView avatar. The inflate overloads inflate the layout and hand the root to bind.
 * bind looks up all seven children in a fixed order and gives up at the first one that is absent.
 * Every field is final, so a binding instance never changes after bind returns it.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class HourAnnounceFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvBottomDes;

  @NonNull
  public final TextView tvBottomDesTitle;

  @NonNull
  public final TextView tvBottomUserContribution;

  @NonNull
  public final TextView tvBottomUserLevel;

  @NonNull
  public final TextView tvIsRunk;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final SimpleDraweeView userAvatarBottom;

  private HourAnnounceFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvBottomDes, @NonNull TextView tvBottomDesTitle,
      @NonNull TextView tvBottomUserContribution, @NonNull TextView tvBottomUserLevel,
      @NonNull TextView tvIsRunk, @NonNull TextView tvName,
      @NonNull SimpleDraweeView userAvatarBottom) {
    this.rootView = rootView;
    this.tvBottomDes = tvBottomDes;
    this.tvBottomDesTitle = tvBottomDesTitle;
    this.tvBottomUserContribution = tvBottomUserContribution;
    this.tvBottomUserLevel = tvBottomUserLevel;
    this.tvIsRunk = tvIsRunk;
    this.tvName = tvName;
    this.userAvatarBottom = userAvatarBottom;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HourAnnounceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HourAnnounceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a given parent supply layout params without adding
    // the view. addView then runs only when attachToParent is true, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.hour_announce_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HourAnnounceFragmentBinding bind(@NonNull View rootView) {
    // The id is reassigned just before each lookup, so after a break it still holds the ID that
    // failed. For example, if the first six views are found and user_avatar_bottom is absent, id
    // equals R.id.user_avatar_bottom and the six found views are discarded.
    int id;
    missingId: {
      id = R.id.tv_bottom_des;
      TextView tvBottomDes = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomDes == null) {
        break missingId;
      }

      id = R.id.tv_bottom_des_title;
      TextView tvBottomDesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomDesTitle == null) {
        break missingId;
      }

      id = R.id.tv_bottom_user_contribution;
      TextView tvBottomUserContribution = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomUserContribution == null) {
        break missingId;
      }

      id = R.id.tv_bottom_user_level;
      TextView tvBottomUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomUserLevel == null) {
        break missingId;
      }

      id = R.id.tv_is_runk;
      TextView tvIsRunk = ViewBindings.findChildViewById(rootView, id);
      if (tvIsRunk == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.user_avatar_bottom;
      // findChildViewById is generic and its result is cast to the declared type, so a view with
      // this ID that is not a SimpleDraweeView throws ClassCastException instead of taking the
      // missing-ID path.
      SimpleDraweeView userAvatarBottom = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarBottom == null) {
        break missingId;
      }

      // This line is reached only when all seven lookups returned non-null. The root cast assumes
      // the layout's top element is a FrameLayout.
      return new HourAnnounceFragmentBinding((FrameLayout) rootView, tvBottomDes, tvBottomDesTitle,
          tvBottomUserContribution, tvBottomUserLevel, tvIsRunk, tvName, userAvatarBottom);
    }
    // getResourceName turns the int ID into its full name, such as "<package>:id/tv_name", so the
    // message shows which view is missing rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
