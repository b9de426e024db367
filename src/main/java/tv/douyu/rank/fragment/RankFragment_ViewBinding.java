/*
 * Connects RankFragment's pager, tab strip and tab-strip container to views found by id in a root
 * view, and clears those three fields on unbind. unbind works only once per instance.
 */
package tv.douyu.rank.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bilibili.magicasakura.widgets.TintRelativeLayout;
import com.tencent.tv.qie.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RankFragment_ViewBinding implements Unbinder {
  private RankFragment target;

  @UiThread
  public RankFragment_ViewBinding(RankFragment target, View source) {
    this.target = target;

    target.rankPager = Utils.findRequiredViewAsType(source, R.id.rank_pager, "field 'rankPager'", ViewPager.class);
    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.pay.R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.rlIndicator = Utils.findRequiredViewAsType(source, R.id.rl_indicator, "field 'rlIndicator'", TintRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankFragment target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rankPager = null;
    target.mMagicIndicator = null;
    target.rlIndicator = null;
  }
}
