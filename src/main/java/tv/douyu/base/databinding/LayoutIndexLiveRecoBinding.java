/*
 * Wraps the layout_index_live_reco layout, whose top view is itself a LiveRecoItemView. bind
 * therefore needs no child lookups: it casts the root and stores it in both fields.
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
import tv.douyu.live.LiveRecoItemView;

public final class LayoutIndexLiveRecoBinding implements ViewBinding {
  @NonNull
  public final LiveRecoItemView root;

  /**
   * This is the same object as root, set by bind from the cast root view.
   */
  @NonNull
  public final LiveRecoItemView liveReco;

  public LayoutIndexLiveRecoBinding(@NonNull LiveRecoItemView rootView,
      @NonNull LiveRecoItemView liveReco) {
    this.root = rootView;
    this.liveReco = liveReco;
  }

  @Override
  @NonNull
  public LiveRecoItemView getRoot() {
    return root;
  }

  @NonNull
  public static LayoutIndexLiveRecoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIndexLiveRecoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so parent supplies only layout params; parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_index_live_reco, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIndexLiveRecoBinding bind(@NonNull View rootView) {
    // The null root is the only failure this bind reports. A non-null root goes straight to the
    // cast, which throws ClassCastException if the root is not a LiveRecoItemView.
    if (rootView == null) {
      BindingErrors.reportNull("rootView");
      return null;
    }

    LiveRecoItemView liveReco = (LiveRecoItemView) rootView;
    return new LayoutIndexLiveRecoBinding((LiveRecoItemView) rootView, liveReco);
  }
}
