/*
 * Binds a debug screen layout with a LinearLayout root and eight buttons, six typed as Button and
 * two as AppCompatButton. inflate creates the tree and calls bind. bind looks up the buttons one
 * at a time in a fixed order and builds the binding only if it finds all eight.
 */
package com.tencent.tv.qie.motorcade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.motorcade.R;

import util.BindingErrors;

public final class ActivityMotorcadeDebugBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each button field is final and is set once in the constructor, so a binding always points at
   * the views found when bind ran.
   */
  @NonNull
  public final Button btnCreate;

  @NonNull
  public final Button btnHome;

  @NonNull
  public final Button btnHomeDialog;

  @NonNull
  public final Button btnInfo;

  @NonNull
  public final Button btnInfoHalf;

  @NonNull
  public final Button btnRespone;

  @NonNull
  public final AppCompatButton btnSearch;

  @NonNull
  public final AppCompatButton btnShuoming;

  private ActivityMotorcadeDebugBinding(@NonNull LinearLayout rootView, @NonNull Button btnCreate,
      @NonNull Button btnHome, @NonNull Button btnHomeDialog, @NonNull Button btnInfo,
      @NonNull Button btnInfoHalf, @NonNull Button btnRespone, @NonNull AppCompatButton btnSearch,
      @NonNull AppCompatButton btnShuoming) {
    this.rootView = rootView;
    this.btnCreate = btnCreate;
    this.btnHome = btnHome;
    this.btnHomeDialog = btnHomeDialog;
    this.btnInfo = btnInfo;
    this.btnInfoHalf = btnInfoHalf;
    this.btnRespone = btnRespone;
    this.btnSearch = btnSearch;
    this.btnShuoming = btnShuoming;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMotorcadeDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMotorcadeDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_motorcade_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMotorcadeDebugBinding bind(@NonNull View rootView) {
    // Before each lookup, id is set to that view's id, so leaving the labeled block carries the id
    // of the first missing view. With btn_create present and btn_home missing, the block stops at
    // btn_home and the later lookups never run.
    int id;
    missingId: {
      id = R.id.btn_create;
      Button btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.btn_home;
      Button btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.btn_home_dialog;
      Button btnHomeDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnHomeDialog == null) {
        break missingId;
      }

      id = R.id.btn_info;
      Button btnInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

      id = R.id.btn_info_half;
      Button btnInfoHalf = ViewBindings.findChildViewById(rootView, id);
      if (btnInfoHalf == null) {
        break missingId;
      }

      id = R.id.btn_respone;
      Button btnRespone = ViewBindings.findChildViewById(rootView, id);
      if (btnRespone == null) {
        break missingId;
      }

      id = R.id.btn_search;
      // findChildViewById is generic, so the declared type AppCompatButton decides the cast; a
      // view of another class under btn_search fails with ClassCastException rather than taking
      // the missing-id path.
      AppCompatButton btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btn_shuoming;
      AppCompatButton btnShuoming = ViewBindings.findChildViewById(rootView, id);
      if (btnShuoming == null) {
        break missingId;
      }

      return new ActivityMotorcadeDebugBinding((LinearLayout) rootView, btnCreate, btnHome,
          btnHomeDialog, btnInfo, btnInfoHalf, btnRespone, btnSearch, btnShuoming);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; the
    // method returns null only after BindingErrors.fail has been called.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
