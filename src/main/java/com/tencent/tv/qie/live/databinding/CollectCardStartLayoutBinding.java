/*
 * Binds the collect_card_start_layout layout to typed fields for eight views: an ImageView, a
 * RelativeLayout and six TextViews under a LinearLayout root. inflate produces the view tree from
 * the layout resource and passes its root to bind. bind's lookups run one after another and either
 * all succeed and build the binding, or stop at the first absent id and report it. The fields are
 * public and final, so callers read views directly from the binding without further lookups.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;


import support.BindingErrors;

public final class CollectCardStartLayoutBinding implements ViewBinding {
  /**
   * Exposed through getRoot with its concrete LinearLayout type, letting callers use
   * layout-specific methods without casting.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelectTime;

  @NonNull
  public final RelativeLayout rlCountdownTime;

  @NonNull
  public final TextView tvCardNumber;

  @NonNull
  public final TextView tvCardTime;

  @NonNull
  public final TextView tvCardTimeDes;

  @NonNull
  public final TextView tvParticipationDankumu;

  @NonNull
  public final TextView tvParticipationSendgift;

  @NonNull
  public final TextView tvSensitiveWord;

  private CollectCardStartLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSelectTime, @NonNull RelativeLayout rlCountdownTime,
      @NonNull TextView tvCardNumber, @NonNull TextView tvCardTime,
      @NonNull TextView tvCardTimeDes, @NonNull TextView tvParticipationDankumu,
      @NonNull TextView tvParticipationSendgift, @NonNull TextView tvSensitiveWord) {
    this.rootView = rootView;
    this.ivSelectTime = ivSelectTime;
    this.rlCountdownTime = rlCountdownTime;
    this.tvCardNumber = tvCardNumber;
    this.tvCardTime = tvCardTime;
    this.tvCardTimeDes = tvCardTimeDes;
    this.tvParticipationDankumu = tvParticipationDankumu;
    this.tvParticipationSendgift = tvParticipationSendgift;
    this.tvSensitiveWord = tvSensitiveWord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectCardStartLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, the only combination in which a null
    // parent is allowed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectCardStartLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by addView below rather than by the inflater, so the binding is built
    // from the same root either way.
    View root = inflater.inflate(R.layout.collect_card_start_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectCardStartLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups follow field order. With eight checks, the error names whichever absent id comes
      // earliest, e.g. tv_card_time before tv_sensitive_word.
      id = R.id.iv_select_time;
      ImageView ivSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectTime == null) {
        break missingId;
      }

      id = R.id.rl_countdown_time;
      RelativeLayout rlCountdownTime = ViewBindings.findChildViewById(rootView, id);
      if (rlCountdownTime == null) {
        break missingId;
      }

      id = R.id.tv_card_number;
      TextView tvCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumber == null) {
        break missingId;
      }

      id = R.id.tv_card_time;
      TextView tvCardTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTime == null) {
        break missingId;
      }

      id = R.id.tv_card_time_des;
      TextView tvCardTimeDes = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTimeDes == null) {
        break missingId;
      }

      // Each lookup searches beneath the root, skipping the root itself, so nesting depth in the
      // layout does not matter as long as the id exists.
      id = R.id.tv_participation_dankumu;
      TextView tvParticipationDankumu = ViewBindings.findChildViewById(rootView, id);
      if (tvParticipationDankumu == null) {
        break missingId;
      }

      id = R.id.tv_participation_sendgift;
      TextView tvParticipationSendgift = ViewBindings.findChildViewById(rootView, id);
      if (tvParticipationSendgift == null) {
        break missingId;
      }

      id = R.id.tv_sensitive_word;
      TextView tvSensitiveWord = ViewBindings.findChildViewById(rootView, id);
      if (tvSensitiveWord == null) {
        break missingId;
      }

      // The constructor receives the root cast to LinearLayout after all eight views are found.
      // The binding looks nothing up again later.
      return new CollectCardStartLayoutBinding((LinearLayout) rootView, ivSelectTime,
          rlCountdownTime, tvCardNumber, tvCardTime, tvCardTimeDes, tvParticipationDankumu,
          tvParticipationSendgift, tvSensitiveWord);
    }
    // Builds the message from the resource name rather than the raw int, so the report shows the
    // layout's id name.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.raise("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
