/*
 * Connects views in the fragment's layout to its fields and sends clicks on the back and share
 * buttons to back() and share(). unbind undoes this. Each required lookup throws if the id is
 * missing, or if the view is not of the expected type. Clicks go through Butter Knife's
 * DebouncingOnClickListener, which filters rapid repeat clicks.
 */
package tv.douyu.features.competition_share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

public class CompetitionShareFragment_ViewBinding implements Unbinder {
  private CompetitionShareFragment target;

  /**
   * Kept so unbind can detach the click listeners it set.
   */
  private View backView;

  private View shareBtnView;

  @UiThread
  public CompetitionShareFragment_ViewBinding(final CompetitionShareFragment target, View source) {
    this.target = target;

    View view;
    target.mShareBgList = Utils.findRequiredViewAsType(source, R.id.mShareBgList, "field 'mShareBgList'", RecyclerView.class);
    target.mSingleLayout = Utils.findRequiredViewAsType(source, R.id.mSingleLayout, "field 'mSingleLayout'", ViewStub.class);
    target.mDoubleLayout = Utils.findRequiredViewAsType(source, R.id.mDoubleLayout, "field 'mDoubleLayout'", ViewStub.class);
    target.mShareBg = Utils.findRequiredViewAsType(source, R.id.mShareBg, "field 'mShareBg'", SimpleDraweeView.class);
    target.mPicCenter = Utils.findRequiredViewAsType(source, R.id.mPicCenter, "field 'mPicCenter'", SimpleDraweeView.class);
    target.mShareCard = Utils.findRequiredView(source, R.id.mShareCard, "field 'mShareCard'");
    view = Utils.findRequiredView(source, R.id.mBack, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.mShareBtn, "method 'share'");
    shareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompetitionShareFragment target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views after they are released.
    target.mShareBgList = null;
    target.mSingleLayout = null;
    target.mDoubleLayout = null;
    target.mShareBg = null;
    target.mPicCenter = null;
    target.mShareCard = null;

    backView.setOnClickListener(null);
    backView = null;
    shareBtnView.setOnClickListener(null);
    shareBtnView = null;
  }
}
