/*
 * Binds the activity_modify_room_title layout, a LinearLayout root with an EditText, a TextView
 * and a net.qiujuer.genius Button, to public fields. inflate builds the tree and bind checks
 * edit_title, tv_edit_tip and tv_modify before it constructs the binding, in the same shape as the
 * notice binding but with edit_title in place of et_notice.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;

import n4.BindingErrors;

import net.qiujuer.genius.ui.widget.Button;

public final class ActivityModifyRoomTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editTitle;

  @NonNull
  public final TextView tvEditTip;

  @NonNull
  public final Button tvModify;

  private ActivityModifyRoomTitleBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editTitle, @NonNull TextView tvEditTip, @NonNull Button tvModify) {
    this.rootView = rootView;
    this.editTitle = editTitle;
    this.tvEditTip = tvEditTip;
    this.tvModify = tvModify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyRoomTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyRoomTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so it returns the layout root; when attachToParent is true
    // the root is added to parent afterwards.
    View root = inflater.inflate(R.layout.activity_modify_room_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyRoomTitleBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id of the view that was not found.
    int id;
    // A failed lookup jumps past the constructor to the error path; because id is reassigned
    // before each search, it names the first missing view, e.g. edit_title when the EditText is
    // absent, whatever the state of the other two.
    missingId: {
      id = R.id.edit_title;
      EditText editTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTitle == null) {
        break missingId;
      }

      id = R.id.tv_edit_tip;
      TextView tvEditTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEditTip == null) {
        break missingId;
      }

      id = R.id.tv_modify;
      Button tvModify = ViewBindings.findChildViewById(rootView, id);
      if (tvModify == null) {
        break missingId;
      }

      return new ActivityModifyRoomTitleBinding((LinearLayout) rootView, editTitle, tvEditTip,
          tvModify);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined with the resource name from getResourceName.
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
