/*
 * Finds eight views of WeekAnnounceFragment in an inflated layout and assigns them to its fields.
 * They are two user lists, a header background, the date and description texts, and a countdown
 * timer. unbind later sets all eight fields back to null.
 */
package tv.douyu.roompart.rush_hot;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

import tv.douyu.portraitlive.customview.CountDownTextView;

public class WeekAnnounceFragment_ViewBinding implements Unbinder {
  private WeekAnnounceFragment target;

  /**
   * Every view here is required. A missing id, or a view of another type, throws with the field
   * name in the message, so the layout must contain all eight ids.
   */
  @UiThread
  public WeekAnnounceFragment_ViewBinding(WeekAnnounceFragment target, View source) {
    this.target = target;

    target.rvTopUserList = Utils.findRequiredViewAsType(source, R.id.rv_top_user_list, "field 'rvTopUserList'", RecyclerView.class);
    target.rvUserList = Utils.findRequiredViewAsType(source, R.id.rv_user_list, "field 'rvUserList'", RecyclerView.class);
    target.llTopBg = Utils.findRequiredViewAsType(source, R.id.ll_top_bg, "field 'llTopBg'", LinearLayout.class);
    target.tvAnnounceDate = Utils.findRequiredViewAsType(source, R.id.tv_announce_date, "field 'tvAnnounceDate'", TextView.class);
    target.tvUpdateTimeDes = Utils.findRequiredViewAsType(source, R.id.tv_update_time_des, "field 'tvUpdateTimeDes'", TextView.class);
    target.timerResidueTime = Utils.findRequiredViewAsType(source, R.id.timer_residue_time, "field 'timerResidueTime'", CountDownTextView.class);
    target.tvUpdateDataDes = Utils.findRequiredViewAsType(source, R.id.tv_update_data_des, "field 'tvUpdateDataDes'", TextView.class);
    target.tvBottomDesTitle = Utils.findRequiredViewAsType(source, R.id.tv_bottom_des_title, "field 'tvBottomDesTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeekAnnounceFragment target = this.target;
    // Because target is set to null before the fields are cleared, a repeated unbind throws
    // instead of clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means the fragment no longer holds references to the views of the layout
    // it was bound to.
    target.rvTopUserList = null;
    target.rvUserList = null;
    target.llTopBg = null;
    target.tvAnnounceDate = null;
    target.tvUpdateTimeDes = null;
    target.timerResidueTime = null;
    target.tvUpdateDataDes = null;
    target.tvBottomDesTitle = null;
  }
}
