/*
 * Turns the voice-room dialog layout into a typed holder. inflate builds the view tree, attaches
 * it to the parent only on request, and passes it to bind. bind finds the single RecyclerView
 * child by id and keeps it beside the root, which is cast to RoundLayout. A missing child is
 * reported through BindingErrors.fail with the resource name of its id.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;

import errors.BindingErrors;

import tv.douyu.view.view.RoundLayout;

public final class VoiceroomDialogAllFunctionBinding implements ViewBinding {
  @NonNull
  private final RoundLayout rootView;

  @NonNull
  public final RecyclerView rvPlayList;

  private VoiceroomDialogAllFunctionBinding(@NonNull RoundLayout rootView,
      @NonNull RecyclerView rvPlayList) {
    this.rootView = rootView;
    this.rvPlayList = rvPlayList;
  }

  @Override
  @NonNull
  public RoundLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceroomDialogAllFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceroomDialogAllFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which bind
    // needs; the parent is used only to build the root's layout params.
    View root = inflater.inflate(R.layout.voiceroom_dialog_all_function, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceroomDialogAllFunctionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.rv_play_list;
      RecyclerView rvPlayList = ViewBindings.findChildViewById(rootView, id);
      if (rvPlayList == null) {
        break missingId;
      }

      // rootView must be a RoundLayout, or this cast throws ClassCastException.
      return new VoiceroomDialogAllFunctionBinding((RoundLayout) rootView, rvPlayList);
    }
    BindingErrors.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
