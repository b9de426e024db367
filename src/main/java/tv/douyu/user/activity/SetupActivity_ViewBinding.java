/*
 * Finds the settings screen's views in a view tree and stores them in the activity's fields, then
 * clears those fields again on unbind. The one-argument constructor uses the window's decor view
 * as the root and passes it to the two-argument constructor, which does all the lookups. Each
 * lookup uses Butter Knife's required-view helpers, which throw if the id is not found or the view
 * has the wrong type. So the layout must already be set before binding, and unbind may run only
 * once per binding.
 */
package tv.douyu.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

import tv.douyu.view.view.SettingToggleLayout;

public class SetupActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. A null value marks the bindings as already cleared.
   */
  private SetupActivity target;

  @UiThread
  public SetupActivity_ViewBinding(SetupActivity target) {
    // The decor view is the root of the whole window, so it contains the content layout that holds
    // every id looked up below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetupActivity_ViewBinding(SetupActivity target, View source) {
    this.target = target;

    // The quoted description is used only in the exception message when this id is missing or has
    // an unexpected type.
    target.hard_decode_layout = Utils.findRequiredViewAsType(source, R.id.hard_decode_layout, "field 'hard_decode_layout'", SettingToggleLayout.class);
    target.network_layout = Utils.findRequiredViewAsType(source, R.id.network_layout, "field 'network_layout'", SettingToggleLayout.class);
    target.preview_txt = Utils.findRequiredViewAsType(source, R.id.preview_txt, "field 'preview_txt'", TextView.class);
    target.danmu_text_seek = Utils.findRequiredViewAsType(source, R.id.danmu_text_seek, "field 'danmu_text_seek'", SeekBar.class);
    target.danmu_tran_seek = Utils.findRequiredViewAsType(source, R.id.danmu_tran_seek, "field 'danmu_tran_seek'", SeekBar.class);
    target.version_txt = Utils.findRequiredViewAsType(source, R.id.version_txt, "field 'version_txt'", TextView.class);
    target.cache_size_txt = Utils.findRequiredViewAsType(source, R.id.cache_size_txt, "field 'cache_size_txt'", TextView.class);
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
    target.mNetCheckLl = Utils.findRequiredViewAsType(source, R.id.net_check_ll, "field 'mNetCheckLl'", LinearLayout.class);
    target.mIvRedNotice = Utils.findRequiredViewAsType(source, R.id.iv_red_notice, "field 'mIvRedNotice'", ImageView.class);
    target.mRlLogout = Utils.findRequiredViewAsType(source, R.id.rl_logout, "field 'mRlLogout'", RelativeLayout.class);
    // Bound as a plain View with no type check, so any view class under this id is accepted.
    target.mNotifyClick = Utils.findRequiredView(source, R.id.mNotifyClick, "field 'mNotifyClick'");
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", AppCompatImageView.class);
    target.mTlSetFloatVideo = Utils.findRequiredViewAsType(source, R.id.tl_set_float_video, "field 'mTlSetFloatVideo'", SettingToggleLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the field into a local and nulling it before clearing means a second unbind call
    // fails the null check and throws.
    SetupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views, so the fields must
    // not be used after unbind.
    target.hard_decode_layout = null;
    target.network_layout = null;
    target.preview_txt = null;
    target.danmu_text_seek = null;
    target.danmu_tran_seek = null;
    target.version_txt = null;
    target.cache_size_txt = null;
    target.mLlContainer = null;
    target.mNetCheckLl = null;
    target.mIvRedNotice = null;
    target.mRlLogout = null;
    target.mNotifyClick = null;
    target.mIvBack = null;
    target.mTlSetFloatVideo = null;
  }
}
