/*
 * Looks up six views of InterestingSelectPageActivity by ID, including a TagFlowLayout, and stores
 * them in the activity's fields; unbind nulls them again. This class only binds fields and
 * attaches no listeners to any of the views. Lookups go through the window's decor view unless a
 * root view is passed in.
 */
package com.tencent.tv.qie.usercenter.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.player.ui.FlowLayout.TagFlowLayout;

public class InterestingSelectPageActivity_ViewBinding implements Unbinder {
    private InterestingSelectPageActivity target;

    @UiThread
    public InterestingSelectPageActivity_ViewBinding(InterestingSelectPageActivity target) {
        // The decor view is the search root, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InterestingSelectPageActivity_ViewBinding(InterestingSelectPageActivity target, View source) {
        this.target = target;

        target.tvJumpOver = Utils.findRequiredViewAsType(source, R.id.tv_jump_over, "field 'tvJumpOver'", TextView.class);
        // Uses the platform android.widget.Button, unlike the Genius Button used by the other
        // binding classes.
        target.btStartSport = Utils.findRequiredViewAsType(source, R.id.bt_start_sport, "field 'btStartSport'", Button.class);
        target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
        target.tvRecommendContent = Utils.findRequiredViewAsType(source, R.id.tv_recommend_content, "field 'tvRecommendContent'", TextView.class);
        target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", AppCompatImageView.class);
        // The channel_layout ID is bound to the field mHistoryFlowLayout and must be a
        // TagFlowLayout, or binding fails with an IllegalStateException naming that field.
        target.mHistoryFlowLayout = Utils.findRequiredViewAsType(source, R.id.channel_layout, "field 'mHistoryFlowLayout'", TagFlowLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InterestingSelectPageActivity target = this.target;
        // unbind works only once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvJumpOver = null;
        target.btStartSport = null;
        target.rlBg = null;
        target.tvRecommendContent = null;
        target.close = null;
        target.mHistoryFlowLayout = null;
    }
}
