/*
 * Binds the room play dialog layout, a RoundLayout root holding a single RecyclerView, to typed
 * fields. inflate builds the tree and passes it to bind, which needs rv_play_list to exist before
 * it constructs the binding; otherwise it reports that id.
 */
package com.tencent.tv.qie.voiceroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.voiceroom.R;

import binding.BindingErrors;

import tv.douyu.view.view.RoundLayout;

public final class VoiceroomDialogRoomPlayBinding implements ViewBinding {
  /**
   * Returned by getRoot as a RoundLayout, so callers can use that type without casting.
   */
  @NonNull
  private final RoundLayout rootView;

  @NonNull
  public final RecyclerView rvPlayList;

  private VoiceroomDialogRoomPlayBinding(@NonNull RoundLayout rootView,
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
  public static VoiceroomDialogRoomPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceroomDialogRoomPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.voiceroom_dialog_room_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceroomDialogRoomPlayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.rv_play_list;
      // This is the only required child, so a failure always reports rv_play_list.
      RecyclerView rvPlayList = ViewBindings.findChildViewById(rootView, id);
      if (rvPlayList == null) {
        break missingId;
      }

      // The root must be a RoundLayout; any other view type throws ClassCastException here.
      return new VoiceroomDialogRoomPlayBinding((RoundLayout) rootView, rvPlayList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingRequiredView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
