/*
 * ButterKnife binder that fills the fragment's four view fields from the inflated layout and
 * clears them on unbind. findRequiredViewAsType looks up each id and throws an exception naming
 * the field if the view is missing or has the wrong type.
 */
package tv.douyu.competition.mvp.ui.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

import tv.douyu.view.view.NestedScrollWebView;

public class CompetitionMatchDataFragment_ViewBinding implements Unbinder {
   private CompetitionMatchDataFragment target;

   @UiThread
   public CompetitionMatchDataFragment_ViewBinding(CompetitionMatchDataFragment target, View source) {
      this.target = target;
      target.mNsWeb = Utils.findRequiredViewAsType(source, R.id.ns_web, "field 'mNsWeb'", NestedScrollWebView.class);
      // This id comes from the tv.douyu.base R class, matching the fragment's BindView annotation;
      // the other three ids use com.tencent.tv.qie.R.
      target.mLlNoData = Utils.findRequiredViewAsType(source, tv.douyu.base.R.id.ll_no_data, "field 'mLlNoData'", LinearLayout.class);
      target.mNsNoData = Utils.findRequiredViewAsType(source, R.id.ns_no_data, "field 'mNsNoData'", NestedScrollView.class);
      target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
   }

   @CallSuper
   public void unbind() {
      CompetitionMatchDataFragment target = this.target;
      // target is set to null by the first unbind, so a second call throws IllegalStateException.
      // Clearing the fields drops the fragment's references to the views.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.mNsWeb = null;
         target.mLlNoData = null;
         target.mNsNoData = null;
         target.mRefreshLayout = null;
      }
   }
}
