/*
 * Binds the user-profile screen's views from a view tree into the activity's fields and clears
 * them again on unbind. The one-argument constructor roots the search at the window's decor view,
 * and the two-argument constructor does the lookups. Most ids come from the fully qualified
 * com.tencent.tv.qie.R class. main_layout and iv_back come from the imported
 * com.tencent.tv.qie.nbpk.R, so both resource classes must define those ids and resolve to views
 * in the same tree. Each lookup throws if the id is not found or the cast to the requested type
 * fails.
 */
package tv.douyu.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.nbpk.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. A null value marks the bindings as cleared.
   */
  private UserInfoActivity target;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // The decor view contains the activity's content layout, so every id below is searched within
    // the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;

    // This id and iv_back below are resolved through the imported R class. The other lookups name
    // com.tencent.tv.qie.R explicitly.
    target.main_layout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'main_layout'", RelativeLayout.class);
    target.avatar_image = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.avatar_image, "field 'avatar_image'", SimpleDraweeView.class);
    target.mPwdLayout = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.pwd_layout, "field 'mPwdLayout'", RelativeLayout.class);
    target.mRlQq = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.rl_qq, "field 'mRlQq'", RelativeLayout.class);
    // This one and photo_layout are bound as plain View with no type check, so any view class
    // works for these two ids.
    target.mVLine = Utils.findRequiredView(source, com.tencent.tv.qie.R.id.v_line, "field 'mVLine'");
    target.mTvIdCardNum = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.tv_id_card_num, "field 'mTvIdCardNum'", TextView.class);
    // The requested types here and for mIvBack and arrow_email are the support-library
    // AppCompatImageView imported above. The inflated view must be an instance of that class or
    // the lookup throws.
    target.arrow_auth = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.arrow_auth, "field 'arrow_auth'", AppCompatImageView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", AppCompatImageView.class);
    target.mRlGotoAuth = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.rl_goto_auth, "field 'mRlGotoAuth'", RelativeLayout.class);
    target.tvSex = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.tv_area, "field 'tvArea'", TextView.class);
    target.email_txt = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.email_txt, "field 'email_txt'", TextView.class);
    target.bind_email_btn = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.bind_email_btn, "field 'bind_email_btn'", TextView.class);
    target.mobile_txt = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.mobile_txt, "field 'mobile_txt'", TextView.class);
    target.bind_mobile_btn = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.bind_mobile_btn, "field 'bind_mobile_btn'", TextView.class);
    target.qq_txt = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.qq_txt, "field 'qq_txt'", TextView.class);
    target.bind_qq_btn = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.bind_qq_btn, "field 'bind_qq_btn'", TextView.class);
    target.photo_layout = Utils.findRequiredView(source, com.tencent.tv.qie.R.id.photo_layout, "field 'photo_layout'");
    target.user_txt = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.user_txt, "field 'user_txt'", TextView.class);
    target.mRlLevel = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.rl_level, "field 'mRlLevel'", RelativeLayout.class);
    target.mRlBirthday = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.rl_birthday, "field 'mRlBirthday'", RelativeLayout.class);
    target.mRlProvince = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.rl_province, "field 'mRlProvince'", RelativeLayout.class);
    target.mRlSex = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.rl_sex, "field 'mRlSex'", RelativeLayout.class);
    target.mRlUserSign = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.rl_user_sign, "field 'mRlUserSign'", RelativeLayout.class);
    target.mUserLevel = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.user_level, "field 'mUserLevel'", TextView.class);
    target.arrow_email = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.arrow_email, "field 'arrow_email'", AppCompatImageView.class);
    // This is the last lookup, so a failure on any earlier id stops binding partway, leaving the
    // remaining fields unset.
    target.mTvUid = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.tv_uid, "field 'mTvUid'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is nulled before the views are cleared, so a repeated unbind call reaches the
    // check and throws instead of running twice.
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field releases the activity's hold on the view hierarchy. Code that reads
    // these fields after unbind sees null.
    target.main_layout = null;
    target.avatar_image = null;
    target.mPwdLayout = null;
    target.mRlQq = null;
    target.mVLine = null;
    target.mTvIdCardNum = null;
    target.arrow_auth = null;
    target.mIvBack = null;
    target.mRlGotoAuth = null;
    target.tvSex = null;
    target.tvBirthday = null;
    target.tvArea = null;
    target.email_txt = null;
    target.bind_email_btn = null;
    target.mobile_txt = null;
    target.bind_mobile_btn = null;
    target.qq_txt = null;
    target.bind_qq_btn = null;
    target.photo_layout = null;
    target.user_txt = null;
    target.mRlLevel = null;
    target.mRlBirthday = null;
    target.mRlProvince = null;
    target.mRlSex = null;
    target.mRlUserSign = null;
    target.mUserLevel = null;
    target.arrow_email = null;
    target.mTvUid = null;
  }
}
