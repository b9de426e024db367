/*
 * Binds the dialog_voice_room_setting layout, whose root is a RoundLayout, to sixteen typed view
 * fields: three ToggleButtons, a RadioGroup with three RadioButtons, and nine TextViews. Callers
 * obtain an instance from either inflate overload or from bind on an existing view. inflate
 * creates the view tree and delegates to bind. bind resolves every field by ID in one labeled
 * block and constructs the binding only after all sixteen lookups succeed. A missing view ends the
 * block early, and its resource name goes to BindingErrors. Fields are final and set once in the
 * private constructor, so a binding always refers to the same views it was built from.
 */
package com.tencent.tv.qie.voiceroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.voiceroom.R;

import com.zcw.togglebutton.ToggleButton;

import util.BindingErrors;

import tv.douyu.view.view.RoundLayout;

public final class DialogVoiceRoomSettingBinding implements ViewBinding {
  /**
   * Typed root handed back by getRoot; bind casts the incoming view to RoundLayout before passing
   * it here.
   */
  @NonNull
  private final RoundLayout rootView;

  /**
   * ToggleButton here is the com.zcw.togglebutton type, not the Android widget of the same simple
   * name.
   */
  @NonNull
  public final ToggleButton allUserBtn;

  @NonNull
  public final TextView allowFansShangmai;

  @NonNull
  public final TextView allowGuestShangmai;

  @NonNull
  public final TextView allowUserShangmai;

  @NonNull
  public final ToggleButton fansBtn;

  /**
   * guestGroup and the buttons guestNum4, guestNum6 and guestNum8 are looked up separately, each
   * by its own ID, starting from the root.
   */
  @NonNull
  public final RadioGroup guestGroup;

  @NonNull
  public final RadioButton guestNum4;

  @NonNull
  public final RadioButton guestNum6;

  @NonNull
  public final RadioButton guestNum8;

  @NonNull
  public final TextView managerListBtn;

  @NonNull
  public final ToggleButton nobleBtn;

  @NonNull
  public final TextView roomVoiceLimitBtn;

  @NonNull
  public final TextView tvGuestNum;

  @NonNull
  public final TextView tvManagerList;

  @NonNull
  public final TextView tvRoomVoiceLimit;

  @NonNull
  public final TextView tvTitle;

  private DialogVoiceRoomSettingBinding(@NonNull RoundLayout rootView,
      @NonNull ToggleButton allUserBtn, @NonNull TextView allowFansShangmai,
      @NonNull TextView allowGuestShangmai, @NonNull TextView allowUserShangmai,
      @NonNull ToggleButton fansBtn, @NonNull RadioGroup guestGroup,
      @NonNull RadioButton guestNum4, @NonNull RadioButton guestNum6,
      @NonNull RadioButton guestNum8, @NonNull TextView managerListBtn,
      @NonNull ToggleButton nobleBtn, @NonNull TextView roomVoiceLimitBtn,
      @NonNull TextView tvGuestNum, @NonNull TextView tvManagerList,
      @NonNull TextView tvRoomVoiceLimit, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.allUserBtn = allUserBtn;
    this.allowFansShangmai = allowFansShangmai;
    this.allowGuestShangmai = allowGuestShangmai;
    this.allowUserShangmai = allowUserShangmai;
    this.fansBtn = fansBtn;
    this.guestGroup = guestGroup;
    this.guestNum4 = guestNum4;
    this.guestNum6 = guestNum6;
    this.guestNum8 = guestNum8;
    this.managerListBtn = managerListBtn;
    this.nobleBtn = nobleBtn;
    this.roomVoiceLimitBtn = roomVoiceLimitBtn;
    this.tvGuestNum = tvGuestNum;
    this.tvManagerList = tvManagerList;
    this.tvRoomVoiceLimit = tvRoomVoiceLimit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RoundLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVoiceRoomSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing supplies layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVoiceRoomSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching the root; attachToParent decides that
    // instead, and a true value with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_voice_room_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVoiceRoomSettingBinding bind(@NonNull View rootView) {
    int id;
    // The IDs are checked in the order written, from all_user_btn to tv_title. Each step writes id
    // first, so a break leaves it naming the failed view. If room_voice_limit_btn is missing, for
    // example, the checks for tv_guest_num through tv_title never run.
    missingId: {
      id = R.id.all_user_btn;
      ToggleButton allUserBtn = ViewBindings.findChildViewById(rootView, id);
      if (allUserBtn == null) {
        break missingId;
      }

      id = R.id.allow_fans_shangmai;
      TextView allowFansShangmai = ViewBindings.findChildViewById(rootView, id);
      if (allowFansShangmai == null) {
        break missingId;
      }

      id = R.id.allow_guest_shangmai;
      TextView allowGuestShangmai = ViewBindings.findChildViewById(rootView, id);
      if (allowGuestShangmai == null) {
        break missingId;
      }

      id = R.id.allow_user_shangmai;
      TextView allowUserShangmai = ViewBindings.findChildViewById(rootView, id);
      if (allowUserShangmai == null) {
        break missingId;
      }

      id = R.id.fans_btn;
      ToggleButton fansBtn = ViewBindings.findChildViewById(rootView, id);
      if (fansBtn == null) {
        break missingId;
      }

      id = R.id.guest_group;
      RadioGroup guestGroup = ViewBindings.findChildViewById(rootView, id);
      if (guestGroup == null) {
        break missingId;
      }

      // The three RadioButton lookups share the same rule as the others: any one of them missing
      // stops the whole bind.
      id = R.id.guest_num_4;
      RadioButton guestNum4 = ViewBindings.findChildViewById(rootView, id);
      if (guestNum4 == null) {
        break missingId;
      }

      id = R.id.guest_num_6;
      RadioButton guestNum6 = ViewBindings.findChildViewById(rootView, id);
      if (guestNum6 == null) {
        break missingId;
      }

      id = R.id.guest_num_8;
      RadioButton guestNum8 = ViewBindings.findChildViewById(rootView, id);
      if (guestNum8 == null) {
        break missingId;
      }

      id = R.id.manager_list_btn;
      TextView managerListBtn = ViewBindings.findChildViewById(rootView, id);
      if (managerListBtn == null) {
        break missingId;
      }

      id = R.id.noble_btn;
      ToggleButton nobleBtn = ViewBindings.findChildViewById(rootView, id);
      if (nobleBtn == null) {
        break missingId;
      }

      id = R.id.room_voice_limit_btn;
      TextView roomVoiceLimitBtn = ViewBindings.findChildViewById(rootView, id);
      if (roomVoiceLimitBtn == null) {
        break missingId;
      }

      id = R.id.tv_guest_num;
      TextView tvGuestNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGuestNum == null) {
        break missingId;
      }

      id = R.id.tv_manager_list;
      TextView tvManagerList = ViewBindings.findChildViewById(rootView, id);
      if (tvManagerList == null) {
        break missingId;
      }

      id = R.id.tv_room_voice_limit;
      TextView tvRoomVoiceLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomVoiceLimit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached when all sixteen lookups returned non-null views. The argument order must
      // match the constructor's parameter list, because several neighbouring parameters share a
      // type and would accept each other's views silently. The root cast fails with
      // ClassCastException if the layout's top view is not a RoundLayout.
      return new DialogVoiceRoomSettingBinding((RoundLayout) rootView, allUserBtn, allowFansShangmai,
          allowGuestShangmai, allowUserShangmai, fansBtn, guestGroup, guestNum4, guestNum6,
          guestNum8, managerListBtn, nobleBtn, roomVoiceLimitBtn, tvGuestNum, tvManagerList,
          tvRoomVoiceLimit, tvTitle);
    }
    // getResourceName gives the full name of the failed ID, such as package:id/noble_btn when
    // noble_btn is absent, and that name goes into the message passed to
    // BindingErrors.missingView.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
