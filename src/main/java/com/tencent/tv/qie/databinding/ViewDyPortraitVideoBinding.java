/*
 * Binds the view_dy_portrait_video layout, whose RelativeLayout root holds a loading view and a
 * player video view, to two typed fields. inflate creates the root and forwards it to bind. bind
 * must find both children by id before it constructs the binding; otherwise it reports the first
 * id it could not find.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.player.ui.PlayerVideoView;
import com.tencent.tv.qie.room.portrait.view.QieLoadingView;

import util.BindingErrors;

public final class ViewDyPortraitVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final QieLoadingView dyLoadingView;

  @NonNull
  public final PlayerVideoView playerVideo;

  private ViewDyPortraitVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull QieLoadingView dyLoadingView, @NonNull PlayerVideoView playerVideo) {
    this.rootView = rootView;
    this.dyLoadingView = dyLoadingView;
    this.playerVideo = playerVideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDyPortraitVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDyPortraitVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root take its layout params from parent while
    // inflate still returns the root itself. When attachToParent is true, the root is then added
    // to parent, which must be non-null.
    View root = inflater.inflate(R.layout.view_dy_portrait_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDyPortraitVideoBinding bind(@NonNull View rootView) {
    int id;
    // The loading view is looked up before the player, so if both are absent, the failure message
    // names dy_loading_view.
    missingId: {
      id = R.id.dy_loading_view;
      QieLoadingView dyLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (dyLoadingView == null) {
        break missingId;
      }

      id = R.id.player_video;
      PlayerVideoView playerVideo = ViewBindings.findChildViewById(rootView, id);
      if (playerVideo == null) {
        break missingId;
      }

      // The cast succeeds only when the layout root is a RelativeLayout.
      return new ViewDyPortraitVideoBinding((RelativeLayout) rootView, dyLoadingView, playerVideo);
    }
    // The id left from the failed lookup is turned into its resource name for the failure message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
