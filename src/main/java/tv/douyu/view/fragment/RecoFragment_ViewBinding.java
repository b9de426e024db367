/*
 * Assigns RecoFragment's view fields from an inflated layout and releases them on unbind,
 * following the same pattern as the NewLiveFragment binding. Each lookup fails at once when its id
 * is missing or its view is not the expected type, while mLine2 is taken as a plain View. unbind
 * works only once and nulls every field the constructor set.
 */
package tv.douyu.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.EmptyRecyclerView;
import com.tencent.tv.qie.R;

import tv.douyu.base.view.CustomSmoothRefreshLayout;

public class RecoFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between construction and unbind; null marks bindings that are already
   * cleared.
   */
  private RecoFragment target;

  @UiThread
  public RecoFragment_ViewBinding(RecoFragment target, View source) {
    this.target = target;

    // reco_list is looked up under the id main, not under an id matching its own name.
    target.reco_list = Utils.findRequiredViewAsType(source, R.id.main, "field 'reco_list'", EmptyRecyclerView.class);
    target.mRlAd = Utils.findRequiredViewAsType(source, R.id.rl_invite, "field 'mRlAd'", RelativeLayout.class);
    target.mIvAd = Utils.findRequiredViewAsType(source, R.id.sv_ad, "field 'mIvAd'", SimpleDraweeView.class);
    target.iv_stop = Utils.findRequiredViewAsType(source, R.id.iv_stop, "field 'iv_stop'", ImageView.class);
    // collapsingToolbar's id comes from a different R class than the other lookups.
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, com.torvevia.tv.leguess.R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", CustomSmoothRefreshLayout.class);
    // Three tab slots follow, each made of an image, a label and the layout holding them, and then
    // their container llTab.
    target.ivTab1 = Utils.findRequiredViewAsType(source, R.id.iv_tab1, "field 'ivTab1'", SimpleDraweeView.class);
    target.tvTab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'tvTab1'", TextView.class);
    target.rlTab1 = Utils.findRequiredViewAsType(source, R.id.rl_tab1, "field 'rlTab1'", RelativeLayout.class);
    target.ivTab2 = Utils.findRequiredViewAsType(source, R.id.iv_tab2, "field 'ivTab2'", SimpleDraweeView.class);
    target.tvTab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab2, "field 'tvTab2'", TextView.class);
    target.rlTab2 = Utils.findRequiredViewAsType(source, R.id.rl_tab2, "field 'rlTab2'", RelativeLayout.class);
    target.ivTab3 = Utils.findRequiredViewAsType(source, R.id.iv_tab3, "field 'ivTab3'", SimpleDraweeView.class);
    target.tvTab3 = Utils.findRequiredViewAsType(source, R.id.tv_tab3, "field 'tvTab3'", TextView.class);
    target.rlTab3 = Utils.findRequiredViewAsType(source, R.id.rl_tab3, "field 'rlTab3'", RelativeLayout.class);
    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
    target.mLine2 = Utils.findRequiredView(source, R.id.mLine2, "field 'mLine2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RecoFragment target = this.target;
    // Throws on a second call; the next line clears target so that this check works.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field set in the constructor, so the fragment no longer keeps these views.
    target.reco_list = null;
    target.mRlAd = null;
    target.mIvAd = null;
    target.iv_stop = null;
    target.collapsingToolbar = null;
    target.appBar = null;
    target.refreshLayout = null;
    target.ivTab1 = null;
    target.tvTab1 = null;
    target.rlTab1 = null;
    target.ivTab2 = null;
    target.tvTab2 = null;
    target.rlTab2 = null;
    target.ivTab3 = null;
    target.tvTab3 = null;
    target.rlTab3 = null;
    target.llTab = null;
    target.mLine2 = null;
  }
}
