/*
 * Binds the portrait record controller to its layout. The constructor looks up each required view
 * by id under a source view, casts it, and stores it in one of the controller's fields. For twelve
 * of these views it also installs a debounced click listener that forwards to the controller's
 * single onClick(View). The clicked views are also kept in this object's own fields, so that
 * unbind() can detach their listeners later. unbind() works only once after construction: it nulls
 * the controller's view fields, removes every listener and drops the references held here.
 */
package com.tencent.tv.qie.live.recorder.portrait;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.tv.qie.act2021.SpringTaskWidget;
import com.tencent.tv.qie.act2021.activity520.ExplodeLightView;
import com.tencent.tv.qie.act2021.activity520.LoveMomentView;
import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.qiedanmu.style.DanmukuListView;

/**
 * The target reference is the binding's state flag: it is non-null from construction until
 * unbind(), and null afterwards.
 */
public class PortraitRecordController_ViewBinding implements Unbinder {
    private PortraitRecordController target;

    /**
     * These fields cache only the views that received a click listener, so unbind() can remove
     * those listeners. The portrait_edit and share_iv2 views are reachable only through these
     * fields, because the controller has no field for them.
     */
    private View cameraIvView;
    private View danmuIvView;
    private View beautyIvView;
    private View shareIvView;
    private View stopLlView;
    private View btnRankView;
    private View newMsgTvView;
    private View lotteryIvView;
    private View allIvView;
    private View playIvView;
    private View portraitEditView;
    private View shareIv2View;

    /**
     * The controller itself is passed as the source view, so every id lookup searches the
     * controller's own view subtree.
     */
    @UiThread
    public PortraitRecordController_ViewBinding(PortraitRecordController target) {
        this(target, target);
    }

    /**
     * findRequiredView throws if an id is absent, and castView throws if the found view has
     * another type. A layout missing any of these ids therefore fails here, after the fields
     * before it have already been assigned.
     */
    @UiThread
    public PortraitRecordController_ViewBinding(final PortraitRecordController target, View source) {
        this.target = target;

        // This local variable is reused for each view that needs both a field and a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.camera_iv, "field 'cameraIv' and method 'onClick'");
        target.cameraIv = Utils.castView(view, R.id.camera_iv, "field 'cameraIv'", ImageView.class);
        cameraIvView = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive before its re-enable runs on
        // the main thread, so quick double taps reach the controller once. All twelve listeners
        // call the same onClick, so which button was pressed is carried only by the view argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.danmu_iv, "field 'danmuIv' and method 'onClick'");
        target.danmuIv = Utils.castView(view, R.id.danmu_iv, "field 'danmuIv'", ImageView.class);
        danmuIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.beauty_iv, "field 'beautyIv' and method 'onClick'");
        target.beautyIv = Utils.castView(view, R.id.beauty_iv, "field 'beautyIv'", ImageView.class);
        beautyIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_iv, "field 'shareIv' and method 'onClick'");
        target.shareIv = Utils.castView(view, R.id.share_iv, "field 'shareIv'", ImageView.class);
        shareIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.stop_ll, "field 'stopLl' and method 'onClick'");
        target.stopLl = Utils.castView(view, R.id.stop_ll, "field 'stopLl'", ImageView.class);
        stopLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views bound with findRequiredViewAsType get no listener and are not cached, so unbind()
        // only nulls the controller's field for them.
        target.speedTv = Utils.findRequiredViewAsType(source, R.id.speed_tv, "field 'speedTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_rank, "field 'mBtnRank' and method 'onClick'");
        target.mBtnRank = Utils.castView(view, R.id.btn_rank, "field 'mBtnRank'", TextView.class);
        btnRankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.functionLayout = Utils.findRequiredViewAsType(source, R.id.function_layout, "field 'functionLayout'", LinearLayout.class);
        target.chatList = Utils.findRequiredViewAsType(source, R.id.chat_list, "field 'chatList'", DanmukuListView.class);
        target.tvRoomIds = Utils.findRequiredViewAsType(source, R.id.tv_room_ids, "field 'tvRoomIds'", TextView.class);
        target.recordTime = Utils.findRequiredViewAsType(source, R.id.record_time, "field 'recordTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.new_msg_tv, "field 'newMsgTv' and method 'onClick'");
        target.newMsgTv = Utils.castView(view, R.id.new_msg_tv, "field 'newMsgTv'", TextView.class);
        newMsgTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.viewGift = Utils.findRequiredViewAsType(source, R.id.view_gift, "field 'viewGift'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.lottery_iv, "field 'lotteryIv' and method 'onClick'");
        target.lotteryIv = Utils.castView(view, R.id.lottery_iv, "field 'lotteryIv'", ImageView.class);
        lotteryIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivRedNotice = Utils.findRequiredViewAsType(source, R.id.iv_red_notice, "field 'ivRedNotice'", ImageView.class);
        target.rlLottery = Utils.findRequiredViewAsType(source, R.id.rl_lottery, "field 'rlLottery'", RelativeLayout.class);
        target.tvLottery = Utils.findRequiredViewAsType(source, R.id.tv_lottery, "field 'tvLottery'", TextView.class);
        // chatLayout is stored as a plain View, so no type check is made on it.
        target.chatLayout = Utils.findRequiredView(source, R.id.chat_layout, "field 'chatLayout'");
        target.explodeLightView = Utils.findRequiredViewAsType(source, R.id.explode_light_view, "field 'explodeLightView'", ExplodeLightView.class);
        target.loveMomentView = Utils.findRequiredViewAsType(source, R.id.love_moment_view, "field 'loveMomentView'", LoveMomentView.class);
        view = Utils.findRequiredView(source, R.id.all_iv, "field 'allIv' and method 'onClick'");
        target.allIv = Utils.castView(view, R.id.all_iv, "field 'allIv'", ImageView.class);
        allIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.play_iv, "field 'playIv' and method 'onClick'");
        target.playIv = Utils.castView(view, R.id.play_iv, "field 'playIv'", ImageView.class);
        playIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.springWidget = Utils.findRequiredViewAsType(source, R.id.spring_widget, "field 'springWidget'", SpringTaskWidget.class);
        target.topWidget = Utils.findRequiredViewAsType(source, R.id.top_widget, "field 'topWidget'", PortraitRecordTopWidget.class);
        target.flVoiceRoomContainer = Utils.findRequiredViewAsType(source, R.id.fl_voice_room_container, "field 'flVoiceRoomContainer'", FrameLayout.class);
        target.rlVoiceRoomGiftAnimContainer = Utils.findRequiredViewAsType(source, R.id.rl_voice_room_gift_anim_container, "field 'rlVoiceRoomGiftAnimContainer'", RelativeLayout.class);
        target.voiceControlLayout = Utils.findRequiredViewAsType(source, R.id.voice_control_layout, "field 'voiceControlLayout'", RelativeLayout.class);
        // The portrait_edit view is bound for clicks only, with no controller field. The error
        // text therefore names only the method.
        view = Utils.findRequiredView(source, R.id.portrait_edit, "method 'onClick'");
        portraitEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Like portrait_edit, share_iv2 has no field on the controller. Only the local cache below
        // keeps it reachable for unbind().
        view = Utils.findRequiredView(source, R.id.share_iv2, "method 'onClick'");
        shareIv2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Callers must invoke this at most once. Every cached view is assumed non-null here, which
     * holds because construction either completes all lookups or throws.
     */
    @Override
    @CallSuper
    public void unbind() {
        PortraitRecordController target = this.target;
        // A second call finds target already null and throws, rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared first, so a failure later in this method still leaves
        // the binding marked as cleared.
        this.target = null;

        // Nulling the controller's view fields lets the controller drop its references to the
        // layout's views once it is unbound.
        target.cameraIv = null;
        target.danmuIv = null;
        target.beautyIv = null;
        target.shareIv = null;
        target.stopLl = null;
        target.speedTv = null;
        target.mBtnRank = null;
        target.functionLayout = null;
        target.chatList = null;
        target.tvRoomIds = null;
        target.recordTime = null;
        target.newMsgTv = null;
        target.viewGift = null;
        target.lotteryIv = null;
        target.ivRedNotice = null;
        target.rlLottery = null;
        target.tvLottery = null;
        target.chatLayout = null;
        target.explodeLightView = null;
        target.loveMomentView = null;
        target.allIv = null;
        target.playIv = null;
        target.springWidget = null;
        target.topWidget = null;
        target.flVoiceRoomContainer = null;
        target.rlVoiceRoomGiftAnimContainer = null;
        target.voiceControlLayout = null;

        // Each listener captures the controller through the final target parameter. Removing the
        // listener drops that reference from the view, and nulling the cached field drops this
        // binding's reference to the view.
        cameraIvView.setOnClickListener(null);
        cameraIvView = null;
        danmuIvView.setOnClickListener(null);
        danmuIvView = null;
        beautyIvView.setOnClickListener(null);
        beautyIvView = null;
        shareIvView.setOnClickListener(null);
        shareIvView = null;
        stopLlView.setOnClickListener(null);
        stopLlView = null;
        btnRankView.setOnClickListener(null);
        btnRankView = null;
        newMsgTvView.setOnClickListener(null);
        newMsgTvView = null;
        lotteryIvView.setOnClickListener(null);
        lotteryIvView = null;
        allIvView.setOnClickListener(null);
        allIvView = null;
        playIvView.setOnClickListener(null);
        playIvView = null;
        portraitEditView.setOnClickListener(null);
        portraitEditView = null;
        shareIv2View.setOnClickListener(null);
        shareIv2View = null;
    }
}
