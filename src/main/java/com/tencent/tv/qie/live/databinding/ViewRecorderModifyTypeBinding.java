/*
 * Binds view_recorder_modify_type, a layout with a LinearLayout root and nine required children.
 * These are an ImageView, two LinearLayouts, two RecyclerViews, a ScrollView, a Button from an
 * imported widget library and two TextViews. The inflate overloads inflate the layout and pass the
 * root to bind. bind searches for each child by ID in field order and builds the binding only when
 * all are present; otherwise it reports the first missing ID by resource name and returns null.
 * The root has no public field of its own and is reachable only through getRoot.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;

import errors.BindingErrors;

import net.qiujuer.genius.ui.widget.Button;

public final class ViewRecorderModifyTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDrop;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RecyclerView rvChannel;

  @NonNull
  public final RecyclerView rvItem;

  @NonNull
  public final ScrollView svItem;

  /**
   * Typed as the imported Button class, not android.widget.Button and not a TextView despite the
   * tv prefix. The view with ID tv_modify must be an instance of that class, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final Button tvModify;

  @NonNull
  public final TextView tvTitleChannel;

  @NonNull
  public final TextView tvTitleItem;

  /**
   * Private, so instances come only from bind, after all nine lookups have returned views.
   */
  private ViewRecorderModifyTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDrop,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llTitle,
      @NonNull RecyclerView rvChannel, @NonNull RecyclerView rvItem, @NonNull ScrollView svItem,
      @NonNull Button tvModify, @NonNull TextView tvTitleChannel, @NonNull TextView tvTitleItem) {
    this.rootView = rootView;
    this.ivDrop = ivDrop;
    this.llContent = llContent;
    this.llTitle = llTitle;
    this.rvChannel = rvChannel;
    this.rvItem = rvItem;
    this.svItem = svItem;
    this.tvModify = tvModify;
    this.tvTitleChannel = tvTitleChannel;
    this.tvTitleItem = tvTitleItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecorderModifyTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied as LayoutParams until a
    // container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecorderModifyTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root rather than parent, which bind
    // needs. Attaching is done next and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_recorder_modify_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecorderModifyTypeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // id is set before each search, so a break reports the view that failed. For example, if
      // iv_drop and ll_content are found but ll_title is not, id is R.id.ll_title and the
      // remaining six lookups are skipped.
      id = R.id.iv_drop;
      ImageView ivDrop = ViewBindings.findChildViewById(rootView, id);
      if (ivDrop == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rv_channel;
      // Only the RecyclerView reference is found here; no adapter or layout manager is set on it
      // in this binding.
      RecyclerView rvChannel = ViewBindings.findChildViewById(rootView, id);
      if (rvChannel == null) {
        break missingId;
      }

      id = R.id.rv_item;
      RecyclerView rvItem = ViewBindings.findChildViewById(rootView, id);
      if (rvItem == null) {
        break missingId;
      }

      id = R.id.sv_item;
      ScrollView svItem = ViewBindings.findChildViewById(rootView, id);
      if (svItem == null) {
        break missingId;
      }

      id = R.id.tv_modify;
      // findChildViewById returns its result typed to fit the variable, so a view of another type
      // under this ID fails with ClassCastException here rather than returning null.
      Button tvModify = ViewBindings.findChildViewById(rootView, id);
      if (tvModify == null) {
        break missingId;
      }

      id = R.id.tv_title_channel;
      TextView tvTitleChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleChannel == null) {
        break missingId;
      }

      id = R.id.tv_title_item;
      TextView tvTitleItem = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleItem == null) {
        break missingId;
      }

      // The root cast runs last, after all nine lookups. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new ViewRecorderModifyTypeBinding((LinearLayout) rootView, ivDrop, llContent, llTitle,
          rvChannel, rvItem, svItem, tvModify, tvTitleChannel, tvTitleItem);
    }
    // Reached only through a break; getResourceName gives the full package:type/entry name of the
    // ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissing("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
