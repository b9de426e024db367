/*
 * Binds a LinearLayout item that shows an anchor's head image and name, a goto-player label, a
 * gray divider, a date and a nested RecyclerView of subjects. inflate builds the tree from
 * R.layout.item_anchor_guess_center and passes it to bind. bind resolves all six children by id,
 * one after another. Only when every id is found does it construct the binding that exposes them
 * as final fields. The nested RecyclerView is only looked up here; setting its adapter and layout
 * manager is left to the caller.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class ItemAnchorGuessCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView anchorHead;

  @NonNull
  public final TextView anchorName;

  @NonNull
  public final TextView gotoPlayer;

  @NonNull
  public final View grayDivider;

  @NonNull
  public final TextView guessDate;

  @NonNull
  public final RecyclerView subjectList;

  private ItemAnchorGuessCenterBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView anchorHead, @NonNull TextView anchorName,
      @NonNull TextView gotoPlayer, @NonNull View grayDivider, @NonNull TextView guessDate,
      @NonNull RecyclerView subjectList) {
    this.rootView = rootView;
    this.anchorHead = anchorHead;
    this.anchorName = anchorName;
    this.gotoPlayer = gotoPlayer;
    this.grayDivider = grayDivider;
    this.guessDate = guessDate;
    this.subjectList = subjectList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnchorGuessCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnchorGuessCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is always false at inflation, parent only shapes the root's layout params.
    // Actual attaching needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.item_anchor_guess_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnchorGuessCenterBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.anchor_head;
      SimpleDraweeView anchorHead = ViewBindings.findChildViewById(rootView, id);
      if (anchorHead == null) {
        break missingId;
      }

      id = R.id.anchor_name;
      TextView anchorName = ViewBindings.findChildViewById(rootView, id);
      if (anchorName == null) {
        break missingId;
      }

      id = R.id.goto_player;
      TextView gotoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (gotoPlayer == null) {
        break missingId;
      }

      id = R.id.gray_divider;
      // The divider is typed as a plain View, so any view type with the gray_divider id passes
      // this check.
      View grayDivider = ViewBindings.findChildViewById(rootView, id);
      if (grayDivider == null) {
        break missingId;
      }

      id = R.id.guess_date;
      TextView guessDate = ViewBindings.findChildViewById(rootView, id);
      if (guessDate == null) {
        break missingId;
      }

      id = R.id.subject_list;
      // Last lookup; reaching the return below means all six ids resolved under rootView.
      RecyclerView subjectList = ViewBindings.findChildViewById(rootView, id);
      if (subjectList == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails this cast.
      return new ItemAnchorGuessCenterBinding((LinearLayout) rootView, anchorHead, anchorName,
          gotoPlayer, grayDivider, guessDate, subjectList);
    }
    // id still holds whichever lookup failed first, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
