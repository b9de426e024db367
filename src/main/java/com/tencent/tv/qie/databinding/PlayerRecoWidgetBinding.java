/*
 * Holds typed references to sixteen views inside a FrameLayout root, so callers can fill and show
 * them without their own lookups. Most members come in pairs ending in 1 and 2: image views,
 * RelativeLayouts, SimpleDraweeViews and three kinds of TextView. Alongside the pairs sit one
 * UIPlayRecommWidget and one LinearLayout. inflate creates the tree detached, attaches it only
 * when asked, and passes it to bind. bind resolves all sixteen ids in a fixed order and calls the
 * private constructor only when every one is found.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.room.normal.widget.UIPlayRecommWidget;

public final class PlayerRecoWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView fufei1;

  @NonNull
  public final ImageView fufei2;

  @NonNull
  public final RelativeLayout playerPlaout1;

  @NonNull
  public final RelativeLayout playerPlaout2;

  @NonNull
  public final SimpleDraweeView playerRecomP1View;

  @NonNull
  public final SimpleDraweeView playerRecomP2View;

  @NonNull
  public final TextView playerRecomPOnlanNu1;

  @NonNull
  public final TextView playerRecomPOnlanNu2;

  @NonNull
  public final TextView playerRecomPRoomename1;

  @NonNull
  public final TextView playerRecomPRoomname2;

  @NonNull
  public final TextView playerRecomPRuname1;

  @NonNull
  public final TextView playerRecomPRuname2;

  /**
   * The field type is the custom UIPlayRecommWidget class. findViewById returns its result cast to
   * the declared type, so if the layout declares this id with a different view class, the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final UIPlayRecommWidget playerRecommWidget;

  @NonNull
  public final ImageView playerTagP1View;

  @NonNull
  public final ImageView playerTagP2View;

  @NonNull
  public final LinearLayout winPlayerRecomm;

  /**
   * The constructor is private, so bind is the only way to build an instance, and every argument
   * it receives has already been checked for null.
   */
  private PlayerRecoWidgetBinding(@NonNull FrameLayout rootView, @NonNull ImageView fufei1,
      @NonNull ImageView fufei2, @NonNull RelativeLayout playerPlaout1,
      @NonNull RelativeLayout playerPlaout2, @NonNull SimpleDraweeView playerRecomP1View,
      @NonNull SimpleDraweeView playerRecomP2View, @NonNull TextView playerRecomPOnlanNu1,
      @NonNull TextView playerRecomPOnlanNu2, @NonNull TextView playerRecomPRoomename1,
      @NonNull TextView playerRecomPRoomname2, @NonNull TextView playerRecomPRuname1,
      @NonNull TextView playerRecomPRuname2, @NonNull UIPlayRecommWidget playerRecommWidget,
      @NonNull ImageView playerTagP1View, @NonNull ImageView playerTagP2View,
      @NonNull LinearLayout winPlayerRecomm) {
    this.rootView = rootView;
    this.fufei1 = fufei1;
    this.fufei2 = fufei2;
    this.playerPlaout1 = playerPlaout1;
    this.playerPlaout2 = playerPlaout2;
    this.playerRecomP1View = playerRecomP1View;
    this.playerRecomP2View = playerRecomP2View;
    this.playerRecomPOnlanNu1 = playerRecomPOnlanNu1;
    this.playerRecomPOnlanNu2 = playerRecomPOnlanNu2;
    this.playerRecomPRoomename1 = playerRecomPRoomename1;
    this.playerRecomPRoomname2 = playerRecomPRoomname2;
    this.playerRecomPRuname1 = playerRecomPRuname1;
    this.playerRecomPRuname2 = playerRecomPRuname2;
    this.playerRecommWidget = playerRecommWidget;
    this.playerTagP1View = playerTagP1View;
    this.playerTagP2View = playerTagP2View;
    this.winPlayerRecomm = winPlayerRecomm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerRecoWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerRecoWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater; a non-null parent only supplies layout params,
    // and the addView below attaches the root once, only when attachToParent is true. A true flag
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.player_reco_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerRecoWidgetBinding bind(@NonNull View rootView) {
    // id is overwritten before each of the sixteen lookups. A null result breaks out with id
    // holding the failed view's id, so only the first missing view is reported. For example, if
    // both fufei views resolve but player_plaout_1 does not, the message names that resource and
    // the remaining thirteen lookups are skipped.
    int id;
    missingId: {
      // Resource ids keep their underscores, as in fufei_1 and player_plaout_1, while the matching
      // fields drop them and capitalise, as in fufei1 and playerPlaout1. Searching the layout XML
      // needs the underscore form.
      id = R.id.fufei_1;
      ImageView fufei1 = rootView.findViewById(id);
      if (fufei1 == null) {
        break missingId;
      }

      id = R.id.fufei_2;
      ImageView fufei2 = rootView.findViewById(id);
      if (fufei2 == null) {
        break missingId;
      }

      id = R.id.player_plaout_1;
      RelativeLayout playerPlaout1 = rootView.findViewById(id);
      if (playerPlaout1 == null) {
        break missingId;
      }

      id = R.id.player_plaout_2;
      RelativeLayout playerPlaout2 = rootView.findViewById(id);
      if (playerPlaout2 == null) {
        break missingId;
      }

      id = R.id.player_recom_p1_view;
      SimpleDraweeView playerRecomP1View = rootView.findViewById(id);
      if (playerRecomP1View == null) {
        break missingId;
      }

      id = R.id.player_recom_p2_view;
      SimpleDraweeView playerRecomP2View = rootView.findViewById(id);
      if (playerRecomP2View == null) {
        break missingId;
      }

      // The capital N in onlanNu carries over from the id, player_recom_p_onlanNu1, into the
      // field, playerRecomPOnlanNu1.
      id = R.id.player_recom_p_onlanNu1;
      TextView playerRecomPOnlanNu1 = rootView.findViewById(id);
      if (playerRecomPOnlanNu1 == null) {
        break missingId;
      }

      id = R.id.player_recom_p_onlanNu2;
      TextView playerRecomPOnlanNu2 = rootView.findViewById(id);
      if (playerRecomPOnlanNu2 == null) {
        break missingId;
      }

      // The two ids in this pair are spelled differently, player_recom_p_roomename1 and
      // player_recom_p_roomname2, and each field follows its own id's spelling.
      id = R.id.player_recom_p_roomename1;
      TextView playerRecomPRoomename1 = rootView.findViewById(id);
      if (playerRecomPRoomename1 == null) {
        break missingId;
      }

      id = R.id.player_recom_p_roomname2;
      TextView playerRecomPRoomname2 = rootView.findViewById(id);
      if (playerRecomPRoomname2 == null) {
        break missingId;
      }

      id = R.id.player_recom_p_runame1;
      TextView playerRecomPRuname1 = rootView.findViewById(id);
      if (playerRecomPRuname1 == null) {
        break missingId;
      }

      id = R.id.player_recom_p_runame2;
      TextView playerRecomPRuname2 = rootView.findViewById(id);
      if (playerRecomPRuname2 == null) {
        break missingId;
      }

      // This lookup resolves the custom widget by id like any other view. A mismatched class fails
      // with ClassCastException at this assignment, not with the missing-view error.
      id = R.id.player_recomm_widget;
      UIPlayRecommWidget playerRecommWidget = rootView.findViewById(id);
      if (playerRecommWidget == null) {
        break missingId;
      }

      id = R.id.player_tag_p1_view;
      ImageView playerTagP1View = rootView.findViewById(id);
      if (playerTagP1View == null) {
        break missingId;
      }

      id = R.id.player_tag_p2_view;
      ImageView playerTagP2View = rootView.findViewById(id);
      if (playerTagP2View == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return below means all sixteen views were found.
      id = R.id.win_player_recomm;
      LinearLayout winPlayerRecomm = rootView.findViewById(id);
      if (winPlayerRecomm == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a layout whose root is another type fails here with
      // ClassCastException.
      return new PlayerRecoWidgetBinding((FrameLayout) rootView, fufei1, fufei2, playerPlaout1,
          playerPlaout2, playerRecomP1View, playerRecomP2View, playerRecomPOnlanNu1,
          playerRecomPOnlanNu2, playerRecomPRoomename1, playerRecomPRoomname2, playerRecomPRuname1,
          playerRecomPRuname2, playerRecommWidget, playerTagP1View, playerTagP2View,
          winPlayerRecomm);
    }
    // This is reached only by a break, so id holds the first missing view's id, which
    // getResourceName turns into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
