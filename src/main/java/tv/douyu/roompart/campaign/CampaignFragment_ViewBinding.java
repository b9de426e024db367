/*
 * Looks up the fragment's four annotated views in the inflated layout and assigns them to its
 * fields. unbind clears those fields again.
 */
package tv.douyu.roompart.campaign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

import tv.douyu.base.view.LoadingLayout;

public class CampaignFragment_ViewBinding implements Unbinder {
  private CampaignFragment target;

  @UiThread
  public CampaignFragment_ViewBinding(CampaignFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, and names the field
    // in the message.
    target.mAnchorList = Utils.findRequiredViewAsType(source, R.id.mAnchorList, "field 'mAnchorList'", RecyclerView.class);
    target.mRules = Utils.findRequiredViewAsType(source, R.id.mRules, "field 'mRules'", TextView.class);
    target.mGiftList = Utils.findRequiredViewAsType(source, R.id.mGiftList, "field 'mGiftList'", RecyclerView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mLoadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CampaignFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAnchorList = null;
    target.mRules = null;
    target.mGiftList = null;
    target.mLoadingLayout = null;
  }
}
