/*
 * Wraps the layout_index_voice_room_reco layout, whose top view is itself a
 * LiveRecoVoiceRoomItemView. bind does no child lookups: it casts the root and stores it in both
 * fields, and both inflate overloads end there.
 */
package tv.douyu.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import util.BindingErrors;

import tv.douyu.base.R;
import tv.douyu.live.LiveRecoVoiceRoomItemView;

public final class LayoutIndexVoiceRoomRecoBinding implements ViewBinding {
  @NonNull
  public final LiveRecoVoiceRoomItemView root;

  /**
   * This is the same object as root, assigned by bind from the cast root view.
   */
  @NonNull
  public final LiveRecoVoiceRoomItemView liveReco;

  public LayoutIndexVoiceRoomRecoBinding(@NonNull LiveRecoVoiceRoomItemView rootView,
      @NonNull LiveRecoVoiceRoomItemView liveReco) {
    this.root = rootView;
    this.liveReco = liveReco;
  }

  @Override
  @NonNull
  public LiveRecoVoiceRoomItemView getRoot() {
    return root;
  }

  @NonNull
  public static LayoutIndexVoiceRoomRecoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIndexVoiceRoomRecoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params during inflation; the add happens next, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_index_voice_room_reco, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIndexVoiceRoomRecoBinding bind(@NonNull View rootView) {
    // This is the only reported failure. After the null check, a root of any other type throws
    // ClassCastException at the cast below.
    if (rootView == null) {
      BindingErrors.reportNull("rootView");
      return null;
    }

    LiveRecoVoiceRoomItemView liveReco = (LiveRecoVoiceRoomItemView) rootView;
    return new LayoutIndexVoiceRoomRecoBinding((LiveRecoVoiceRoomItemView) rootView, liveReco);
  }
}
