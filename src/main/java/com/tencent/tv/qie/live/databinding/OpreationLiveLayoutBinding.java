/*
 * Binds the opreation_live_layout resource to typed fields. inflate builds the view tree and hands
 * its root to bind, which looks up six required descendants by id and passes them, with the
 * FrameLayout root, to the private constructor. Lookups run in a fixed order and stop at the first
 * id that is absent. That id's resource name goes into the error passed to
 * BindingErrors.throwNullPointer, so the constructor is reached only after every view was found.
 * Every field is final and set once.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;

import util.BindingErrors;

public final class OpreationLiveLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts it to FrameLayout, so a layout whose root is another
   * type fails with ClassCastException before any binding is built.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llOp;

  @NonNull
  public final LinearLayout llPreviewParent;

  @NonNull
  public final FrameLayout previewLayout;

  @NonNull
  public final TextView tvConnectMic;

  @NonNull
  public final TextView tvCupPic;

  @NonNull
  public final TextView tvMuteMic;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private OpreationLiveLayoutBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llOp,
      @NonNull LinearLayout llPreviewParent, @NonNull FrameLayout previewLayout,
      @NonNull TextView tvConnectMic, @NonNull TextView tvCupPic, @NonNull TextView tvMuteMic) {
    this.rootView = rootView;
    this.llOp = llOp;
    this.llPreviewParent = llPreviewParent;
    this.previewLayout = previewLayout;
    this.tvConnectMic = tvConnectMic;
    this.tvCupPic = tvCupPic;
    this.tvMuteMic = tvMuteMic;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpreationLiveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with parent but attachToRoot false lets the parent supply layout params while still
   * returning the layout's own root; LayoutInflater would return the parent itself if asked to
   * attach. parent must be non-null when attachToParent is true, since addView is then called on
   * it.
   */
  @NonNull
  public static OpreationLiveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.opreation_live_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpreationLiveLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ll_op;
      LinearLayout llOp = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llOp == null) {
        break missingId;
      }

      id = R.id.ll_preview_parent;
      LinearLayout llPreviewParent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPreviewParent == null) {
        break missingId;
      }

      id = R.id.preview_layout;
      FrameLayout previewLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (previewLayout == null) {
        break missingId;
      }

      id = R.id.tv_connect_mic;
      TextView tvConnectMic = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConnectMic == null) {
        break missingId;
      }

      id = R.id.tv_cup_pic;
      TextView tvCupPic = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCupPic == null) {
        break missingId;
      }

      id = R.id.tv_mute_mic;
      TextView tvMuteMic = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMuteMic == null) {
        break missingId;
      }

      return new OpreationLiveLayoutBinding((FrameLayout) rootView, llOp, llPreviewParent,
          previewLayout, tvConnectMic, tvCupPic, tvMuteMic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
