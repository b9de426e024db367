/*
 * Binds the views of the portrait_record_controller_layout resource, whose root is a LinearLayout,
 * to typed final fields. inflate builds the view tree from that layout and hands its root to bind.
 * bind looks up 33 child ids one after another below that root and builds the binding only when
 * every one of them is found; otherwise it reports the first missing id through
 * BindingErrors.fail. Callers can also call bind directly on a view tree they inflated themselves.
 * Once built, a binding keeps the same view references for its whole life and exposes the root
 * through getRoot.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.act2021.SpringTaskWidget;
import com.tencent.tv.qie.act2021.activity520.ExplodeLightView;
import com.tencent.tv.qie.act2021.activity520.LoveMomentView;
import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.live.recorder.portrait.PortraitRecordTopWidget;
import com.tencent.tv.qie.live.recorder.widget.RecordBottomWidgetList;
import com.tencent.tv.qie.qiedanmu.style.DanmukuListView;

import errors.BindingErrors;

/**
 * Implements ViewBinding, so code that accepts any binding can reach the root through getRoot
 * without knowing this layout. Instances come only from bind, because the constructor is private,
 * and every public field is final and assigned exactly once there.
 */
public final class PortraitRecordControllerLayoutBinding implements ViewBinding {

    @NonNull
    public final ImageView allIv;

    @NonNull
    public final ImageView beautyIv;

    /**
     * App-specific widget type. bind casts the view found under bottom_widget_list to
     * RecordBottomWidgetList, so the layout must declare that class or a subclass at that id, or
     * the cast throws ClassCastException. The same requirement holds for chatList,
     * explodeLightView, loveMomentView, springWidget and topWidget.
     */
    @NonNull
    public final RecordBottomWidgetList bottomWidgetList;

    @NonNull
    public final ImageView cameraIv;

    @NonNull
    public final LinearLayout chatLayout;

    @NonNull
    public final DanmukuListView chatList;

    @NonNull
    public final ImageView danmuIv;

    @NonNull
    public final ExplodeLightView explodeLightView;

    @NonNull
    public final FrameLayout flPk;

    @NonNull
    public final FrameLayout flVoiceRoomContainer;

    @NonNull
    public final LinearLayout functionLayout;

    @NonNull
    public final ImageView ivRedNotice;

    @NonNull
    public final ImageView lotteryIv;

    @NonNull
    public final LoveMomentView loveMomentView;

    /**
     * Typed as plain View, so bind accepts whatever view carries the mStatusBar id without any
     * cast. Changing that view's class in the layout cannot make binding fail.
     */
    @NonNull
    public final View mStatusBar;

    @NonNull
    public final TextView newMsgTv;

    @NonNull
    public final RelativeLayout normalControlLayout;

    @NonNull
    public final ImageView playIv;

    /**
     * Typed as AppCompatTextView rather than TextView, so the view under portrait_edit must be an
     * AppCompatTextView or a subclass for the cast in bind to pass. A plain TextView there throws
     * ClassCastException.
     */
    @NonNull
    public final AppCompatTextView portraitEdit;

    @NonNull
    public final FrameLayout recordFragmentContainer;

    @NonNull
    public final TextView recordTime;

    @NonNull
    public final RelativeLayout rlLottery;

    @NonNull
    public final RelativeLayout rlVoiceRoomGiftAnimContainer;

    /**
     * Private and returned only through getRoot. It is the view passed to bind, cast to
     * LinearLayout, and not a child found by id.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView shareIv;

    /**
     * shareIv and shareIv2 come from the separate ids share_iv and share_iv2, and both must be
     * present for bind to succeed.
     */
    @NonNull
    public final ImageView shareIv2;

    @NonNull
    public final TextView speedTv;

    @NonNull
    public final SpringTaskWidget springWidget;

    @NonNull
    public final ImageView stopLl;

    @NonNull
    public final PortraitRecordTopWidget topWidget;

    @NonNull
    public final TextView tvLottery;

    @NonNull
    public final TextView tvRoomIds;

    @NonNull
    public final FrameLayout viewGift;

    @NonNull
    public final RelativeLayout voiceControlLayout;

    /**
     * Only stores references, because all checks happen in bind before this runs. The root comes
     * first and the other 33 views follow, alphabetical by field name. Many parameters share a
     * type, such as the ten ImageViews. Passing two of them in swapped order would still compile
     * and would silently bind the wrong views to the fields.
     */
    private PortraitRecordControllerLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView allIv, @NonNull ImageView beautyIv, @NonNull RecordBottomWidgetList bottomWidgetList, @NonNull ImageView cameraIv, @NonNull LinearLayout chatLayout, @NonNull DanmukuListView chatList, @NonNull ImageView danmuIv, @NonNull ExplodeLightView explodeLightView, @NonNull FrameLayout flPk, @NonNull FrameLayout flVoiceRoomContainer, @NonNull LinearLayout functionLayout, @NonNull ImageView ivRedNotice, @NonNull ImageView lotteryIv, @NonNull LoveMomentView loveMomentView, @NonNull View mStatusBar, @NonNull TextView newMsgTv, @NonNull RelativeLayout normalControlLayout, @NonNull ImageView playIv, @NonNull AppCompatTextView portraitEdit, @NonNull FrameLayout recordFragmentContainer, @NonNull TextView recordTime, @NonNull RelativeLayout rlLottery, @NonNull RelativeLayout rlVoiceRoomGiftAnimContainer, @NonNull ImageView shareIv, @NonNull ImageView shareIv2, @NonNull TextView speedTv, @NonNull SpringTaskWidget springWidget, @NonNull ImageView stopLl, @NonNull PortraitRecordTopWidget topWidget, @NonNull TextView tvLottery, @NonNull TextView tvRoomIds, @NonNull FrameLayout viewGift, @NonNull RelativeLayout voiceControlLayout) {
        this.rootView = rootView;
        this.allIv = allIv;
        this.beautyIv = beautyIv;
        this.bottomWidgetList = bottomWidgetList;
        this.cameraIv = cameraIv;
        this.chatLayout = chatLayout;
        this.chatList = chatList;
        this.danmuIv = danmuIv;
        this.explodeLightView = explodeLightView;
        this.flPk = flPk;
        this.flVoiceRoomContainer = flVoiceRoomContainer;
        this.functionLayout = functionLayout;
        this.ivRedNotice = ivRedNotice;
        this.lotteryIv = lotteryIv;
        this.loveMomentView = loveMomentView;
        this.mStatusBar = mStatusBar;
        this.newMsgTv = newMsgTv;
        this.normalControlLayout = normalControlLayout;
        this.playIv = playIv;
        this.portraitEdit = portraitEdit;
        this.recordFragmentContainer = recordFragmentContainer;
        this.recordTime = recordTime;
        this.rlLottery = rlLottery;
        this.rlVoiceRoomGiftAnimContainer = rlVoiceRoomGiftAnimContainer;
        this.shareIv = shareIv;
        this.shareIv2 = shareIv2;
        this.speedTv = speedTv;
        this.springWidget = springWidget;
        this.stopLl = stopLl;
        this.topWidget = topWidget;
        this.tvLottery = tvLottery;
        this.tvRoomIds = tvRoomIds;
        this.viewGift = viewGift;
        this.voiceControlLayout = voiceControlLayout;
    }

    /**
     * Works on a view tree that already exists, such as the root returned by inflate or one
     * inflated elsewhere. Each id is looked up with ViewBindings.findChildViewById, which searches
     * the views below the given one and returns null when none matches. Lookups run in the same
     * alphabetical order as the fields.
     */
    @NonNull
    public static PortraitRecordControllerLayoutBinding bind(@NonNull View view) {
        // i is reused for every lookup and holds the id of the lookup in progress. When a check
        // fails, i still names that view when control falls through to the error report.
        int i = R.id.all_iv;
        // The cast happens before the null check. Casting null is legal in Java, so a missing view
        // reaches the check and is reported as missing. A view of the wrong class instead throws
        // ClassCastException here.
        ImageView allIv = (ImageView) ViewBindings.findChildViewById(view, i);
        // Because the checks are nested instead of returning early, each later lookup runs only
        // when every earlier one succeeded. So at most one missing id is reported per call, even
        // if several are absent.
        if (allIv != null) {
            i = R.id.beauty_iv;
            ImageView beautyIv = (ImageView) ViewBindings.findChildViewById(view, i);
            if (beautyIv != null) {
                i = R.id.bottom_widget_list;
                RecordBottomWidgetList bottomWidgetList = (RecordBottomWidgetList) ViewBindings.findChildViewById(view, i);
                if (bottomWidgetList != null) {
                    i = R.id.camera_iv;
                    ImageView cameraIv = (ImageView) ViewBindings.findChildViewById(view, i);
                    if (cameraIv != null) {
                        i = R.id.chat_layout;
                        LinearLayout chatLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                        if (chatLayout != null) {
                            i = R.id.chat_list;
                            DanmukuListView chatList = (DanmukuListView) ViewBindings.findChildViewById(view, i);
                            if (chatList != null) {
                                i = R.id.danmu_iv;
                                ImageView danmuIv = (ImageView) ViewBindings.findChildViewById(view, i);
                                if (danmuIv != null) {
                                    i = R.id.explode_light_view;
                                    ExplodeLightView explodeLightView = (ExplodeLightView) ViewBindings.findChildViewById(view, i);
                                    if (explodeLightView != null) {
                                        i = R.id.fl_pk;
                                        FrameLayout flPk = (FrameLayout) ViewBindings.findChildViewById(view, i);
                                        if (flPk != null) {
                                            i = R.id.fl_voice_room_container;
                                            FrameLayout flVoiceRoomContainer = (FrameLayout) ViewBindings.findChildViewById(view, i);
                                            if (flVoiceRoomContainer != null) {
                                                i = R.id.function_layout;
                                                LinearLayout functionLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                if (functionLayout != null) {
                                                    i = R.id.iv_red_notice;
                                                    ImageView ivRedNotice = (ImageView) ViewBindings.findChildViewById(view, i);
                                                    if (ivRedNotice != null) {
                                                        i = R.id.lottery_iv;
                                                        ImageView lotteryIv = (ImageView) ViewBindings.findChildViewById(view, i);
                                                        if (lotteryIv != null) {
                                                            i = R.id.love_moment_view;
                                                            LoveMomentView loveMomentView = (LoveMomentView) ViewBindings.findChildViewById(view, i);
                                                            if (loveMomentView != null) {
                                                                i = R.id.mStatusBar;
                                                                // No cast here, matching the field's View type.
                                                                View mStatusBar = ViewBindings.findChildViewById(view, i);
                                                                if (mStatusBar != null) {
                                                                    i = R.id.new_msg_tv;
                                                                    TextView newMsgTv = (TextView) ViewBindings.findChildViewById(view, i);
                                                                    if (newMsgTv != null) {
                                                                        i = R.id.normal_control_layout;
                                                                        RelativeLayout normalControlLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                                                        if (normalControlLayout != null) {
                                                                            i = R.id.play_iv;
                                                                            ImageView playIv = (ImageView) ViewBindings.findChildViewById(view, i);
                                                                            if (playIv != null) {
                                                                                i = R.id.portrait_edit;
                                                                                AppCompatTextView portraitEdit = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                                if (portraitEdit != null) {
                                                                                    i = R.id.record_fragment_container;
                                                                                    FrameLayout recordFragmentContainer = (FrameLayout) ViewBindings.findChildViewById(view, i);
                                                                                    if (recordFragmentContainer != null) {
                                                                                        i = R.id.record_time;
                                                                                        TextView recordTime = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                        if (recordTime != null) {
                                                                                            i = R.id.rl_lottery;
                                                                                            RelativeLayout rlLottery = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                                                                            if (rlLottery != null) {
                                                                                                i = R.id.rl_voice_room_gift_anim_container;
                                                                                                RelativeLayout rlVoiceRoomGiftAnimContainer = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                                                                                if (rlVoiceRoomGiftAnimContainer != null) {
                                                                                                    i = R.id.share_iv;
                                                                                                    ImageView shareIv = (ImageView) ViewBindings.findChildViewById(view, i);
                                                                                                    if (shareIv != null) {
                                                                                                        i = R.id.share_iv2;
                                                                                                        ImageView shareIv2 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                                                                        if (shareIv2 != null) {
                                                                                                            i = R.id.speed_tv;
                                                                                                            TextView speedTv = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                            if (speedTv != null) {
                                                                                                                i = R.id.spring_widget;
                                                                                                                SpringTaskWidget springWidget = (SpringTaskWidget) ViewBindings.findChildViewById(view, i);
                                                                                                                if (springWidget != null) {
                                                                                                                    i = R.id.stop_ll;
                                                                                                                    ImageView stopLl = (ImageView) ViewBindings.findChildViewById(view, i);
                                                                                                                    if (stopLl != null) {
                                                                                                                        i = R.id.top_widget;
                                                                                                                        PortraitRecordTopWidget topWidget = (PortraitRecordTopWidget) ViewBindings.findChildViewById(view, i);
                                                                                                                        if (topWidget != null) {
                                                                                                                            i = R.id.tv_lottery;
                                                                                                                            TextView tvLottery = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                            if (tvLottery != null) {
                                                                                                                                i = R.id.tv_room_ids;
                                                                                                                                TextView tvRoomIds = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                if (tvRoomIds != null) {
                                                                                                                                    i = R.id.view_gift;
                                                                                                                                    FrameLayout viewGift = (FrameLayout) ViewBindings.findChildViewById(view, i);
                                                                                                                                    if (viewGift != null) {
                                                                                                                                        i = R.id.voice_control_layout;
                                                                                                                                        RelativeLayout voiceControlLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                                                                                                                        // Last lookup in the chain. If it fails, i holds
                                                                                                                                        // R.id.voice_control_layout, and that name appears
                                                                                                                                        // in the error message.
                                                                                                                                        if (voiceControlLayout != null) {
                                                                                                                                            // Reached only when all 33 lookups returned
                                                                                                                                            // non-null. The root is cast to LinearLayout, so
                                                                                                                                            // binding a view whose root is another kind of view
                                                                                                                                            // throws ClassCastException even when every child
                                                                                                                                            // was found.
                                                                                                                                            return new PortraitRecordControllerLayoutBinding((LinearLayout) view, allIv, beautyIv, bottomWidgetList, cameraIv, chatLayout, chatList, danmuIv, explodeLightView, flPk, flVoiceRoomContainer, functionLayout, ivRedNotice, lotteryIv, loveMomentView, mStatusBar, newMsgTv, normalControlLayout, playIv, portraitEdit, recordFragmentContainer, recordTime, rlLottery, rlVoiceRoomGiftAnimContainer, shareIv, shareIv2, speedTv, springWidget, stopLl, topWidget, tvLottery, tvRoomIds, viewGift, voiceControlLayout);
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached after the first failed lookup. Worked case: all_iv and beauty_iv are found but
        // bottom_widget_list is not. i then still equals R.id.bottom_widget_list, and
        // getResourceName turns it into a name of the form package:id/bottom_widget_list. That
        // name is appended to the message passed to BindingErrors.fail.
        BindingErrors.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    /**
     * Passes a null parent and false, so the inflated root is attached nowhere. With no parent,
     * the root's own layout_* attributes yield no LayoutParams. The caller must set LayoutParams
     * itself or add the root to a parent that supplies defaults.
     */
    @NonNull
    public static PortraitRecordControllerLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Returns the root typed as LinearLayout, narrowing the View return type of
     * ViewBinding.getRoot, so callers can use LinearLayout methods without casting.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same object on every call, since the field is final.
        return this.rootView;
    }

    /**
     * The parent is passed to inflate only so that the root's layout_* attributes become
     * LayoutParams of the right kind. Attaching is done by hand afterwards, so that the inflated
     * root is what gets bound. When attachToParent is true, the parent must be non-null, or addView
     * throws NullPointerException. The view is added before bind runs, so a failed bind leaves it
     * already attached.
     */
    @NonNull
    public static PortraitRecordControllerLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // R.layout.portrait_record_controller_layout must have a LinearLayout root with all 33 ids
        // somewhere below it, as bind requires.
        View root = layoutInflater.inflate(R.layout.portrait_record_controller_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
