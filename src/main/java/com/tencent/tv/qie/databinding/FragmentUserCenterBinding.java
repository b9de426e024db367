/*
 * Holds typed references to the views of the fragment_user_center layout, so a caller can reach
 * them without its own findViewById calls. inflate builds the view tree from that layout and hands
 * its root to bind. bind looks up each required child by id in a fixed order, wraps the three
 * included sub-layouts in their own binding objects, and passes everything to the private
 * constructor. Every field is final and is set once there, so a finished instance never holds a
 * null view. If any id is absent, bind reports the first missing one by its resource name instead
 * of returning a partial binding.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import errors.BindingErrors;

import tv.douyu.view.view.RoundLayout;
import tv.douyu.view.view.roundedimageview.RoundedImageView;

public final class FragmentUserCenterBinding implements ViewBinding {
  /**
   * The layout's top-level RelativeLayout, kept private and exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivHotActivityArrow;

  @NonNull
  public final ImageView ivMessagePoint;

  @NonNull
  public final RoundedImageView ivRecharge;

  @NonNull
  public final ImageView ivSiginPoint;

  @NonNull
  public final View mStatusView;

  @NonNull
  public final RelativeLayout rlAnchor;

  @NonNull
  public final RelativeLayout rlCommunity;

  @NonNull
  public final RelativeLayout rlFollow;

  @NonNull
  public final RelativeLayout rlHistory;

  @NonNull
  public final RelativeLayout rlHotActivity;

  @NonNull
  public final RelativeLayout rlKingCard;

  @NonNull
  public final RelativeLayout rlMedal;

  @NonNull
  public final RelativeLayout rlMessage;

  @NonNull
  public final RelativeLayout rlMore;

  @NonNull
  public final RelativeLayout rlNoble;

  @NonNull
  public final RoundLayout rlOpenLive;

  @NonNull
  public final RelativeLayout rlUserCar;

  @NonNull
  public final RelativeLayout rlUserSign;

  @NonNull
  public final RoundLayout rlVideoUpload;

  @NonNull
  public final RoundLayout roundLayoutComunity;

  @NonNull
  public final ScrollView scrollLayout;

  @NonNull
  public final ImageView tempCarArrow;

  @NonNull
  public final ImageView tempCommunityArrow;

  @NonNull
  public final ImageView tempMessageArrow;

  @NonNull
  public final ImageView tempSignInArrow;

  @NonNull
  public final TextView tvComunity;

  @NonNull
  public final AppCompatTextView tvNobleStauts;

  @NonNull
  public final AppCompatTextView tvRoomId;

  /**
   * Binding for an included sub-layout: its inner views are reached through this object rather
   * than as direct fields here, and the same holds for the two fields below.
   */
  @NonNull
  public final UserCenterBackSettingMessageLayoutBinding userCenterBackSettingMessageLayout;

  @NonNull
  public final UserCenterHeadInfoLayoutBinding userCenterHeadInfoLayout;

  @NonNull
  public final UserCenterPropLayoutBinding userCenterPropLayout;

  /**
   * Private so that an instance can only come from bind, which checks every argument for null
   * first. The call at the end of bind must pass its arguments in exactly this order, because many
   * parameters share a type (for example the thirteen RelativeLayouts), so a swap would not be
   * caught by type checking.
   */
  private FragmentUserCenterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivHotActivityArrow, @NonNull ImageView ivMessagePoint,
      @NonNull RoundedImageView ivRecharge, @NonNull ImageView ivSiginPoint, @NonNull View mStatusView,
      @NonNull RelativeLayout rlAnchor, @NonNull RelativeLayout rlCommunity,
      @NonNull RelativeLayout rlFollow, @NonNull RelativeLayout rlHistory,
      @NonNull RelativeLayout rlHotActivity, @NonNull RelativeLayout rlKingCard,
      @NonNull RelativeLayout rlMedal, @NonNull RelativeLayout rlMessage,
      @NonNull RelativeLayout rlMore, @NonNull RelativeLayout rlNoble,
      @NonNull RoundLayout rlOpenLive, @NonNull RelativeLayout rlUserCar,
      @NonNull RelativeLayout rlUserSign, @NonNull RoundLayout rlVideoUpload,
      @NonNull RoundLayout roundLayoutComunity, @NonNull ScrollView scrollLayout,
      @NonNull ImageView tempCarArrow, @NonNull ImageView tempCommunityArrow,
      @NonNull ImageView tempMessageArrow, @NonNull ImageView tempSignInArrow,
      @NonNull TextView tvComunity, @NonNull AppCompatTextView tvNobleStauts,
      @NonNull AppCompatTextView tvRoomId,
      @NonNull UserCenterBackSettingMessageLayoutBinding userCenterBackSettingMessageLayout,
      @NonNull UserCenterHeadInfoLayoutBinding userCenterHeadInfoLayout,
      @NonNull UserCenterPropLayoutBinding userCenterPropLayout) {
    this.rootView = rootView;
    this.ivHotActivityArrow = ivHotActivityArrow;
    this.ivMessagePoint = ivMessagePoint;
    this.ivRecharge = ivRecharge;
    this.ivSiginPoint = ivSiginPoint;
    this.mStatusView = mStatusView;
    this.rlAnchor = rlAnchor;
    this.rlCommunity = rlCommunity;
    this.rlFollow = rlFollow;
    this.rlHistory = rlHistory;
    this.rlHotActivity = rlHotActivity;
    this.rlKingCard = rlKingCard;
    this.rlMedal = rlMedal;
    this.rlMessage = rlMessage;
    this.rlMore = rlMore;
    this.rlNoble = rlNoble;
    this.rlOpenLive = rlOpenLive;
    this.rlUserCar = rlUserCar;
    this.rlUserSign = rlUserSign;
    this.rlVideoUpload = rlVideoUpload;
    this.roundLayoutComunity = roundLayoutComunity;
    this.scrollLayout = scrollLayout;
    this.tempCarArrow = tempCarArrow;
    this.tempCommunityArrow = tempCommunityArrow;
    this.tempMessageArrow = tempMessageArrow;
    this.tempSignInArrow = tempSignInArrow;
    this.tvComunity = tvComunity;
    this.tvNobleStauts = tvNobleStauts;
    this.tvRoomId = tvRoomId;
    this.userCenterBackSettingMessageLayout = userCenterBackSettingMessageLayout;
    this.userCenterHeadInfoLayout = userCenterHeadInfoLayout;
    this.userCenterPropLayout = userCenterPropLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that was passed to bind, cast to the layout's root type.
    return rootView;
  }

  @NonNull
  public static FragmentUserCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true, because with true
    // LayoutInflater would return the parent rather than the layout's own root, and bind needs
    // that root. Passing parent still lets layout params be generated for that container.
    View root = inflater.inflate(R.layout.fragment_user_center, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserCenterBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the view
    // that was not found.
    int id;
    // Each lookup sets id before searching, and the first null result breaks out of the block, so
    // every later lookup is skipped. Example: if iv_hot_activity_arrow and iv_message_point are
    // found but iv_recharge is not, id is left at R.id.iv_recharge and that name is reported.
    missingId: {
      id = R.id.iv_hot_activity_arrow;
      // findChildViewById searches the views below rootView and returns null when none has this
      // id. The result is assigned to the declared type, so a view of a different class under this
      // id fails with a ClassCastException rather than a missing-id report.
      ImageView ivHotActivityArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivHotActivityArrow == null) {
        break missingId;
      }

      id = R.id.iv_message_point;
      ImageView ivMessagePoint = ViewBindings.findChildViewById(rootView, id);
      if (ivMessagePoint == null) {
        break missingId;
      }

      id = R.id.iv_recharge;
      RoundedImageView ivRecharge = ViewBindings.findChildViewById(rootView, id);
      if (ivRecharge == null) {
        break missingId;
      }

      id = R.id.iv_sigin_point;
      ImageView ivSiginPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivSiginPoint == null) {
        break missingId;
      }

      id = R.id.mStatusView;
      // Typed as plain View, so any view class under this id is accepted.
      View mStatusView = ViewBindings.findChildViewById(rootView, id);
      if (mStatusView == null) {
        break missingId;
      }

      id = R.id.rl_anchor;
      RelativeLayout rlAnchor = ViewBindings.findChildViewById(rootView, id);
      if (rlAnchor == null) {
        break missingId;
      }

      id = R.id.rl_community;
      RelativeLayout rlCommunity = ViewBindings.findChildViewById(rootView, id);
      if (rlCommunity == null) {
        break missingId;
      }

      id = R.id.rl_follow;
      RelativeLayout rlFollow = ViewBindings.findChildViewById(rootView, id);
      if (rlFollow == null) {
        break missingId;
      }

      id = R.id.rl_history;
      RelativeLayout rlHistory = ViewBindings.findChildViewById(rootView, id);
      if (rlHistory == null) {
        break missingId;
      }

      id = R.id.rl_hot_activity;
      RelativeLayout rlHotActivity = ViewBindings.findChildViewById(rootView, id);
      if (rlHotActivity == null) {
        break missingId;
      }

      id = R.id.rl_king_card;
      RelativeLayout rlKingCard = ViewBindings.findChildViewById(rootView, id);
      if (rlKingCard == null) {
        break missingId;
      }

      id = R.id.rl_medal;
      RelativeLayout rlMedal = ViewBindings.findChildViewById(rootView, id);
      if (rlMedal == null) {
        break missingId;
      }

      id = R.id.rl_message;
      RelativeLayout rlMessage = ViewBindings.findChildViewById(rootView, id);
      if (rlMessage == null) {
        break missingId;
      }

      id = R.id.rl_more;
      RelativeLayout rlMore = ViewBindings.findChildViewById(rootView, id);
      if (rlMore == null) {
        break missingId;
      }

      id = R.id.rl_noble;
      RelativeLayout rlNoble = ViewBindings.findChildViewById(rootView, id);
      if (rlNoble == null) {
        break missingId;
      }

      id = R.id.rl_open_live;
      RoundLayout rlOpenLive = ViewBindings.findChildViewById(rootView, id);
      if (rlOpenLive == null) {
        break missingId;
      }

      id = R.id.rl_user_car;
      RelativeLayout rlUserCar = ViewBindings.findChildViewById(rootView, id);
      if (rlUserCar == null) {
        break missingId;
      }

      id = R.id.rl_user_sign;
      RelativeLayout rlUserSign = ViewBindings.findChildViewById(rootView, id);
      if (rlUserSign == null) {
        break missingId;
      }

      id = R.id.rl_video_upload;
      RoundLayout rlVideoUpload = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoUpload == null) {
        break missingId;
      }

      id = R.id.round_layout_comunity;
      RoundLayout roundLayoutComunity = ViewBindings.findChildViewById(rootView, id);
      if (roundLayoutComunity == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      ScrollView scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.temp_car_arrow;
      ImageView tempCarArrow = ViewBindings.findChildViewById(rootView, id);
      if (tempCarArrow == null) {
        break missingId;
      }

      id = R.id.temp_community_arrow;
      ImageView tempCommunityArrow = ViewBindings.findChildViewById(rootView, id);
      if (tempCommunityArrow == null) {
        break missingId;
      }

      id = R.id.temp_message_arrow;
      ImageView tempMessageArrow = ViewBindings.findChildViewById(rootView, id);
      if (tempMessageArrow == null) {
        break missingId;
      }

      id = R.id.temp_sign_in_arrow;
      ImageView tempSignInArrow = ViewBindings.findChildViewById(rootView, id);
      if (tempSignInArrow == null) {
        break missingId;
      }

      id = R.id.tv_comunity;
      TextView tvComunity = ViewBindings.findChildViewById(rootView, id);
      if (tvComunity == null) {
        break missingId;
      }

      id = R.id.tv_noble_stauts;
      AppCompatTextView tvNobleStauts = ViewBindings.findChildViewById(rootView, id);
      if (tvNobleStauts == null) {
        break missingId;
      }

      id = R.id.tv_room_id;
      AppCompatTextView tvRoomId = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomId == null) {
        break missingId;
      }

      id = R.id.user_center_back_setting_message_layout;
      // An included layout is first found as a plain View by its include id; the matching
      // binding's bind then resolves the views inside it.
      View userCenterBackSettingMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (userCenterBackSettingMessageLayout == null) {
        break missingId;
      }
      // The sub-binding is built right after its view is found and before the next lookup, so any
      // error it raises surfaces before later ids in this layout are checked.
      UserCenterBackSettingMessageLayoutBinding binding_userCenterBackSettingMessageLayout = UserCenterBackSettingMessageLayoutBinding.bind(userCenterBackSettingMessageLayout);

      id = R.id.user_center_head_info_layout;
      View userCenterHeadInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userCenterHeadInfoLayout == null) {
        break missingId;
      }
      UserCenterHeadInfoLayoutBinding binding_userCenterHeadInfoLayout = UserCenterHeadInfoLayoutBinding.bind(userCenterHeadInfoLayout);

      id = R.id.user_center_prop_layout;
      View userCenterPropLayout = ViewBindings.findChildViewById(rootView, id);
      if (userCenterPropLayout == null) {
        break missingId;
      }
      UserCenterPropLayoutBinding binding_userCenterPropLayout = UserCenterPropLayoutBinding.bind(userCenterPropLayout);

      // Reached only when every lookup succeeded. The cast requires rootView to be a
      // RelativeLayout; any other root type fails here with a ClassCastException even though all
      // ids were found.
      return new FragmentUserCenterBinding((RelativeLayout) rootView, ivHotActivityArrow,
          ivMessagePoint, ivRecharge, ivSiginPoint, mStatusView, rlAnchor, rlCommunity, rlFollow,
          rlHistory, rlHotActivity, rlKingCard, rlMedal, rlMessage, rlMore, rlNoble, rlOpenLive,
          rlUserCar, rlUserSign, rlVideoUpload, roundLayoutComunity, scrollLayout, tempCarArrow,
          tempCommunityArrow, tempMessageArrow, tempSignInArrow, tvComunity, tvNobleStauts,
          tvRoomId, binding_userCenterBackSettingMessageLayout, binding_userCenterHeadInfoLayout,
          binding_userCenterPropLayout);
    }
    // Reached only through a break. getResourceName turns the int id into its full name in
    // package:type/entry form, so the message names the view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view through BindingErrors. The return null below gives the method a
    // result on every path and is reached only if throwNullPointer returns.
    BindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
