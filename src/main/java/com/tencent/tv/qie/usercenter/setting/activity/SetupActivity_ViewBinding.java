/*
 * Binds the main settings screen's views to SetupActivity fields. These include toggles, the two
 * danmu seek bars, text rows for version, cache size, notify tip and sleep status, and the
 * containers for the other settings. The constructor resolves every field by id under a source
 * view in one pass, and unbind() sets the same fields back to null. A field added to one list must
 * therefore be added to the other. Binding must happen after the content view exists, and unbind()
 * may run only once.
 */
package com.tencent.tv.qie.usercenter.setting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.usercenter.SettingToggleLayout;

public class SetupActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); its null value is what guards against unbinding
   * twice.
   */
  private SetupActivity target;

  @UiThread
  public SetupActivity_ViewBinding(SetupActivity target) {
    // Uses the whole window as the search root, so ids anywhere in the activity's layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetupActivity_ViewBinding(SetupActivity target, View source) {
    this.target = target;

    // An absent id throws at once, leaving the fields before it assigned and the ones after it
    // untouched.
    target.hardDecodeLayout = Utils.findRequiredViewAsType(source, R.id.hard_decode_layout, "field 'hardDecodeLayout'", SettingToggleLayout.class);
    target.networkLayout = Utils.findRequiredViewAsType(source, R.id.network_layout, "field 'networkLayout'", SettingToggleLayout.class);
    target.previewTxt = Utils.findRequiredViewAsType(source, R.id.preview_txt, "field 'previewTxt'", TextView.class);
    target.danmuTextSeek = Utils.findRequiredViewAsType(source, R.id.danmu_text_seek, "field 'danmuTextSeek'", SeekBar.class);
    target.danmuTranSeek = Utils.findRequiredViewAsType(source, R.id.danmu_tran_seek, "field 'danmuTranSeek'", SeekBar.class);
    target.versionTxt = Utils.findRequiredViewAsType(source, R.id.version_txt, "field 'versionTxt'", TextView.class);
    target.cacheSizeTxt = Utils.findRequiredViewAsType(source, R.id.cache_size_txt, "field 'cacheSizeTxt'", TextView.class);
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
    target.mNetCheckLl = Utils.findRequiredViewAsType(source, R.id.net_check_ll, "field 'mNetCheckLl'", LinearLayout.class);
    target.mPrivacySetting = Utils.findRequiredViewAsType(source, R.id.privacy_setting, "field 'mPrivacySetting'", LinearLayout.class);
    target.mIvRedNotice = Utils.findRequiredViewAsType(source, R.id.iv_red_notice, "field 'mIvRedNotice'", ImageView.class);
    target.mRlLogout = Utils.findRequiredViewAsType(source, R.id.rl_logout, "field 'mRlLogout'", RelativeLayout.class);
    // Bound as a plain View with no cast, so the layout may use any view type for this id.
    target.mNotifyClick = Utils.findRequiredView(source, R.id.mNotifyClick, "field 'mNotifyClick'");
    // The view under iv_back must be an AppCompatImageView or a subclass, or the cast check
    // throws.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", AppCompatImageView.class);
    target.mLlTeenagers = Utils.findRequiredViewAsType(source, R.id.ll_teenagers, "field 'mLlTeenagers'", LinearLayout.class);
    target.mTvNotifyTip = Utils.findRequiredViewAsType(source, R.id.tv_notify_tip, "field 'mTvNotifyTip'", TextView.class);
    target.mTvSleepStatus = Utils.findRequiredViewAsType(source, R.id.tv_sleep_status, "field 'mTvSleepStatus'", TextView.class);
    target.mSvContainer = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'mSvContainer'", NestedScrollView.class);
    target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
    target.mLlPrivacy = Utils.findRequiredViewAsType(source, R.id.ll_privacy, "field 'mLlPrivacy'", LinearLayout.class);
    target.mLlThirdPartSdk = Utils.findRequiredViewAsType(source, R.id.ll_third_part_sdk, "field 'mLlThirdPartSdk'", LinearLayout.class);
    target.mTlSetFloatVideo = Utils.findRequiredViewAsType(source, R.id.tl_set_float_video, "field 'mTlSetFloatVideo'", SettingToggleLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local before clearing this.target, so the fields below can still be
    // reached.
    SetupActivity target = this.target;
    // A second call throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hardDecodeLayout = null;
    target.networkLayout = null;
    target.previewTxt = null;
    target.danmuTextSeek = null;
    target.danmuTranSeek = null;
    target.versionTxt = null;
    target.cacheSizeTxt = null;
    target.mLlContainer = null;
    target.mNetCheckLl = null;
    target.mPrivacySetting = null;
    target.mIvRedNotice = null;
    target.mRlLogout = null;
    target.mNotifyClick = null;
    target.mIvBack = null;
    target.mLlTeenagers = null;
    target.mTvNotifyTip = null;
    target.mTvSleepStatus = null;
    target.mSvContainer = null;
    target.mLlTitle = null;
    target.mLlPrivacy = null;
    target.mLlThirdPartSdk = null;
    target.mTlSetFloatVideo = null;
  }
}
