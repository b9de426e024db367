/*
 * Gives typed access to the children of the view_action_bar layout, whose root is a LinearLayout.
 * The inflate overloads inflate without attaching, optionally add the root to the parent, and then
 * call bind. bind looks up twelve required children by id in a fixed order and builds the binding
 * only when every lookup succeeds. The first absent id is turned into its resource name and passed
 * to BindingErrors.missingView. The root itself fills both rootView and actionLayout.
 */
package tv.douyu.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import support.BindingErrors;

import tv.douyu.base.R;

public final class ViewActionBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the same object as rootView, since bind casts the root into it instead of searching for
   * a child.
   */
  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final ImageView btnSetting;

  @NonNull
  public final CheckBox checkBoxRight;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final ImageView imageRight2;

  @NonNull
  public final ImageView imageRight3;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvRight1;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtTitleCenter;

  /**
   * Declared as plain View, so whatever widget class carries view_bottom_base_line is accepted.
   */
  @NonNull
  public final View viewBottomBaseLine;

  public ViewActionBarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout actionLayout,
      @NonNull ImageView btnBack, @NonNull TextView btnRight, @NonNull ImageView btnSetting,
      @NonNull CheckBox checkBoxRight, @NonNull ImageView imageRight,
      @NonNull ImageView imageRight2, @NonNull ImageView imageRight3, @NonNull ImageView ivClose,
      @NonNull TextView tvRight1, @NonNull TextView txtTitle, @NonNull TextView txtTitleCenter,
      @NonNull View viewBottomBaseLine) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.btnBack = btnBack;
    this.btnRight = btnRight;
    this.btnSetting = btnSetting;
    this.checkBoxRight = checkBoxRight;
    this.imageRight = imageRight;
    this.imageRight2 = imageRight2;
    this.imageRight3 = imageRight3;
    this.ivClose = ivClose;
    this.tvRight1 = tvRight1;
    this.txtTitle = txtTitle;
    this.txtTitleCenter = txtTitleCenter;
    this.viewBottomBaseLine = viewBottomBaseLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and does not attach, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so a given parent only supplies layout params. The addView
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActionBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any missing child can be reported.
      LinearLayout actionLayout = (LinearLayout) rootView;

      // Each lookup sets id first, so at a break id names the earliest absent child. For example,
      // with iv_close and txt_title both absent, the message names iv_close because it is checked
      // eighth, before txt_title.
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_right;
      TextView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      ImageView btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.checkBox_right;
      // findChildViewById is generic, so this assignment casts. A view under checkBox_right that
      // is not a CheckBox throws ClassCastException rather than being reported missing.
      CheckBox checkBoxRight = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxRight == null) {
        break missingId;
      }

      id = R.id.image_right;
      ImageView imageRight = ViewBindings.findChildViewById(rootView, id);
      if (imageRight == null) {
        break missingId;
      }

      id = R.id.image_right2;
      ImageView imageRight2 = ViewBindings.findChildViewById(rootView, id);
      if (imageRight2 == null) {
        break missingId;
      }

      id = R.id.image_right3;
      ImageView imageRight3 = ViewBindings.findChildViewById(rootView, id);
      if (imageRight3 == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_right1;
      TextView tvRight1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRight1 == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_title_center;
      TextView txtTitleCenter = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleCenter == null) {
        break missingId;
      }

      id = R.id.view_bottom_base_line;
      View viewBottomBaseLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomBaseLine == null) {
        break missingId;
      }

      // Reached only after all twelve lookups returned non-null views.
      return new ViewActionBarBinding((LinearLayout) rootView, actionLayout, btnBack, btnRight,
          btnSetting, checkBoxRight, imageRight, imageRight2, imageRight3, ivClose, tvRight1,
          txtTitle, txtTitleCenter, viewBottomBaseLine);
    }
    // Resolves the numeric id to its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
