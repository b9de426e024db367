/*
 * Binds the activity_modify_nickname layout: a ConstraintLayout root with an EditText, a TextView
 * and a Button from net.qiujuer.genius. inflate creates the tree and passes it to bind, which
 * finds the three children by id and fails on the first one missing.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import errors.BindingErrors;

import net.qiujuer.genius.ui.widget.Button;

public final class ActivityModifyNicknameBinding implements ViewBinding {
  /**
   * This is the private root returned by getRoot(). It is named with an underscore because the
   * public field below already uses rootView.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final EditText etNickName;

  /**
   * This is the same ConstraintLayout instance as rootView_, since bind passes the cast root for
   * both.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvModifyTip;

  @NonNull
  public final Button tvSave;

  private ActivityModifyNicknameBinding(@NonNull ConstraintLayout rootView_,
      @NonNull EditText etNickName, @NonNull ConstraintLayout rootView,
      @NonNull TextView tvModifyTip, @NonNull Button tvSave) {
    this.rootView_ = rootView_;
    this.etNickName = etNickName;
    this.rootView = rootView;
    this.tvModifyTip = tvModifyTip;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityModifyNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching is done separately so bind receives
    // the root itself. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_modify_nickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyNicknameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_nick_name;
      EditText etNickName = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etNickName == null) {
        break missingId;
      }

      // The root is taken as rootLayout without a lookup, so id still holds et_nick_name's id
      // here. A root that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tv_modify_tip;
      TextView tvModifyTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvModifyTip == null) {
        break missingId;
      }

      id = R.id.tv_save;
      // This Button is net.qiujuer.genius's widget, not android.widget.Button, so a plain Button
      // under tv_save would fail the cast.
      Button tvSave = (Button) ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      return new ActivityModifyNicknameBinding((ConstraintLayout) rootView, etNickName, rootLayout,
          tvModifyTip, tvSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
