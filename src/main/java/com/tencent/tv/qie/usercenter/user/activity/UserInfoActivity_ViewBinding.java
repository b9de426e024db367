/*
 * Binds the views of UserInfoActivity's layout into the activity's fields and clears them again
 * under the ButterKnife Unbinder contract. The one-argument constructor searches the activity
 * window's decor view, while the two-argument one searches any given root. Each lookup is
 * required: a missing id or a view of the wrong class makes Utils throw, with the field name in
 * the message. unbind may succeed only once, after which all bound fields are null.
 */
package com.tencent.tv.qie.usercenter.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.demandvideo.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so a second unbind can tell the bindings are
   * already gone.
   */
  private UserInfoActivity target;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Searching the decor view lets ids anywhere in the window resolve, so the content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;

    // main_layout and iv_back resolve through the imported R class, while every other id uses the
    // fully qualified com.tencent.tv.qie.R; each class must define the ids it is asked for.
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", RelativeLayout.class);
    target.avatarImage = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.avatar_image, "field 'avatarImage'", SimpleDraweeView.class);
    target.mPwdLayout = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.pwd_layout, "field 'mPwdLayout'", RelativeLayout.class);
    // Bound as a plain View with findRequiredView, so only presence is checked and no class cast
    // is made; photoLayout is handled the same way.
    target.mLineView = Utils.findRequiredView(source, com.tencent.tv.qie.R.id.v_line, "field 'mLineView'");
    target.mTvIdCardNum = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.tv_id_card_num, "field 'mTvIdCardNum'", TextView.class);
    target.arrowAuth = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.arrow_auth, "field 'arrowAuth'", AppCompatImageView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", AppCompatImageView.class);
    target.mRlGotoAuth = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.rl_goto_auth, "field 'mRlGotoAuth'", RelativeLayout.class);
    target.tvSex = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.mobile_txt, "field 'tvMobile'", TextView.class);
    target.btnBindMobile = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.bind_mobile_btn, "field 'btnBindMobile'", TextView.class);
    target.photoLayout = Utils.findRequiredView(source, com.tencent.tv.qie.R.id.photo_layout, "field 'photoLayout'");
    target.tvUser = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.user_txt, "field 'tvUser'", TextView.class);
    target.mRlLevel = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.rl_level, "field 'mRlLevel'", RelativeLayout.class);
    target.mRlBirthday = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.rl_birthday, "field 'mRlBirthday'", RelativeLayout.class);
    target.mRlProvince = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.rl_province, "field 'mRlProvince'", RelativeLayout.class);
    target.mRlSex = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.rl_sex, "field 'mRlSex'", RelativeLayout.class);
    target.mRlUserSign = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.rl_user_sign, "field 'mRlUserSign'", RelativeLayout.class);
    target.mUserLevel = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.user_level, "field 'mUserLevel'", TextView.class);
    target.mTvUid = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.tv_uid, "field 'mTvUid'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call super so these fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // A null target means unbind already ran, so a repeat call throws IllegalStateException
    // instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first releases the binder's hold on the activity before the fields
    // are cleared.
    this.target = null;

    // Every field bound in the constructor is nulled here; code in the activity that reads them
    // after unbind will see null.
    target.mainLayout = null;
    target.avatarImage = null;
    target.mPwdLayout = null;
    target.mLineView = null;
    target.mTvIdCardNum = null;
    target.arrowAuth = null;
    target.mIvBack = null;
    target.mRlGotoAuth = null;
    target.tvSex = null;
    target.tvBirthday = null;
    target.tvArea = null;
    target.tvMobile = null;
    target.btnBindMobile = null;
    target.photoLayout = null;
    target.tvUser = null;
    target.mRlLevel = null;
    target.mRlBirthday = null;
    target.mRlProvince = null;
    target.mRlSex = null;
    target.mRlUserSign = null;
    target.mUserLevel = null;
    target.mTvUid = null;
  }
}
