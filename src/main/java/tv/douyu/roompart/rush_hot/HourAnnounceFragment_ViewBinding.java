/*
 * Wires views of the HourAnnounceFragment layout into its fields and clears them again; the
 * UiThread annotation marks construction for the main thread. The constructor looks up each id
 * under source and assigns the result to the matching target field, and unbind nulls every such
 * field and drops target, so the fragment keeps no view references after its view is gone.
 * Construction and unbind pair one to one: binding again overwrites the fields, and unbinding
 * twice throws.
 */
package tv.douyu.roompart.rush_hot;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

import com.facebook.drawee.view.SimpleDraweeView;
import tv.douyu.portraitlive.customview.CountDownTextView;

/**
 * Binds the hourly list page: the top and other users' lists and the bottom row of the viewer.
 */
public class HourAnnounceFragment_ViewBinding implements Unbinder {
    private HourAnnounceFragment target;

    @UiThread
    public HourAnnounceFragment_ViewBinding(HourAnnounceFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field text when the id is
        // absent or the view has another class, so a layout change that drops or retypes a view
        // breaks here at bind time instead of later.
        target.rvTopUserList = Utils.findRequiredViewAsType(source, R.id.rv_top_user_list, "field 'rvTopUserList'", RecyclerView.class);
        target.tvIsRunk = Utils.findRequiredViewAsType(source, R.id.tv_is_runk, "field 'tvIsRunk'", TextView.class);
        target.rvUserList = Utils.findRequiredViewAsType(source, R.id.rv_user_list, "field 'rvUserList'", RecyclerView.class);
        target.tvBottomDesTitle = Utils.findRequiredViewAsType(source, R.id.tv_bottom_des_title, "field 'tvBottomDesTitle'", TextView.class);
        target.tvBottomDes = Utils.findRequiredViewAsType(source, R.id.tv_bottom_des, "field 'tvBottomDes'", TextView.class);
        // Bound as CountDownTextView, so the layout must declare that class at timer_residue_time,
        // not a plain TextView.
        target.timerResidueTime = Utils.findRequiredViewAsType(source, R.id.timer_residue_time, "field 'timerResidueTime'", CountDownTextView.class);
        target.userAvatarBottom = Utils.findRequiredViewAsType(source, R.id.user_avatar_bottom, "field 'userAvatarBottom'", SimpleDraweeView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvBottomUserLevel = Utils.findRequiredViewAsType(source, R.id.tv_bottom_user_level, "field 'tvBottomUserLevel'", TextView.class);
        target.tvBottomUserContribution = Utils.findRequiredViewAsType(source, R.id.tv_bottom_user_contribution, "field 'tvBottomUserContribution'", TextView.class);
        target.tvAnnounceDate = Utils.findRequiredViewAsType(source, R.id.tv_announce_date, "field 'tvAnnounceDate'", TextView.class);
        target.tvUpdateDataDes = Utils.findRequiredViewAsType(source, R.id.tv_update_data_des, "field 'tvUpdateDataDes'", TextView.class);
        target.llTopBg = Utils.findRequiredViewAsType(source, R.id.ll_top_bg, "field 'llTopBg'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HourAnnounceFragment target = this.target;
        // A null target marks an earlier unbind; throwing makes a second call visible instead of
        // quietly nulling again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding itself no longer holds the fragment.
        this.target = null;

        target.rvTopUserList = null;
        target.tvIsRunk = null;
        target.rvUserList = null;
        target.tvBottomDesTitle = null;
        target.tvBottomDes = null;
        target.timerResidueTime = null;
        target.userAvatarBottom = null;
        target.tvName = null;
        target.tvBottomUserLevel = null;
        target.tvBottomUserContribution = null;
        target.tvAnnounceDate = null;
        target.tvUpdateDataDes = null;
        target.llTopBg = null;
    }
}
