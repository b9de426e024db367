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
 * Holds direct references to the views of portrait_record_controller_layout, so callers skip
 * repeated lookups. Instances come only from bind or the inflate methods, since the constructor is
 * private.
 */
public final class PortraitRecordControllerLayoutBinding implements ViewBinding {

    @NonNull
    public final ImageView allIv;

    @NonNull
    public final ImageView beautyIv;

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
     * This field is typed as a plain View, so any view kind under this id binds without a cast.
     */
    @NonNull
    public final View mStatusBar;

    @NonNull
    public final TextView newMsgTv;

    @NonNull
    public final RelativeLayout normalControlLayout;

    @NonNull
    public final ImageView playIv;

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
     * This field is private, and it is exposed only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView shareIv;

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

    private PortraitRecordControllerLayoutBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull RecordBottomWidgetList recordBottomWidgetList, @NonNull ImageView imageView3, @NonNull LinearLayout linearLayout2, @NonNull DanmukuListView danmukuListView, @NonNull ImageView imageView4, @NonNull ExplodeLightView explodeLightView, @NonNull FrameLayout frameLayout, @NonNull FrameLayout frameLayout2, @NonNull LinearLayout linearLayout3, @NonNull ImageView imageView5, @NonNull ImageView imageView6, @NonNull LoveMomentView loveMomentView, @NonNull View view, @NonNull TextView textView, @NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView7, @NonNull AppCompatTextView appCompatTextView, @NonNull FrameLayout frameLayout3, @NonNull TextView textView2, @NonNull RelativeLayout relativeLayout2, @NonNull RelativeLayout relativeLayout3, @NonNull ImageView imageView8, @NonNull ImageView imageView9, @NonNull TextView textView3, @NonNull SpringTaskWidget springTaskWidget, @NonNull ImageView imageView10, @NonNull PortraitRecordTopWidget portraitRecordTopWidget, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull FrameLayout frameLayout4, @NonNull RelativeLayout relativeLayout4) {
        this.rootView = linearLayout;
        this.allIv = imageView;
        this.beautyIv = imageView2;
        this.bottomWidgetList = recordBottomWidgetList;
        this.cameraIv = imageView3;
        this.chatLayout = linearLayout2;
        this.chatList = danmukuListView;
        this.danmuIv = imageView4;
        this.explodeLightView = explodeLightView;
        this.flPk = frameLayout;
        this.flVoiceRoomContainer = frameLayout2;
        this.functionLayout = linearLayout3;
        this.ivRedNotice = imageView5;
        this.lotteryIv = imageView6;
        this.loveMomentView = loveMomentView;
        this.mStatusBar = view;
        this.newMsgTv = textView;
        this.normalControlLayout = relativeLayout;
        this.playIv = imageView7;
        this.portraitEdit = appCompatTextView;
        this.recordFragmentContainer = frameLayout3;
        this.recordTime = textView2;
        this.rlLottery = relativeLayout2;
        this.rlVoiceRoomGiftAnimContainer = relativeLayout3;
        this.shareIv = imageView8;
        this.shareIv2 = imageView9;
        this.speedTv = textView3;
        this.springWidget = springTaskWidget;
        this.stopLl = imageView10;
        this.topWidget = portraitRecordTopWidget;
        this.tvLottery = textView4;
        this.tvRoomIds = textView5;
        this.viewGift = frameLayout4;
        this.voiceControlLayout = relativeLayout4;
    }

    /**
     * Binds an already inflated portrait_record_controller_layout tree. The 33 child ids are
     * looked up one at a time, and the nesting stops at the first null. Because of that, only one
     * missing id is reported per call, even when several are absent, and it is the one earliest in
     * this order.
     */
    @NonNull
    public static PortraitRecordControllerLayoutBinding bind(@NonNull View view) {
        // The variable i is reassigned before every lookup. When control drops out of the nest, it
        // still holds the id whose lookup failed, and the error message below depends on that.
        int i = R.id.all_iv;
        // Each cast assumes the view carrying that id has the declared type, or a subclass of it.
        // If the layout gives an id to another type, this throws ClassCastException instead of
        // reporting a missing view.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.beauty_iv;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView2 != null) {
                i = R.id.bottom_widget_list;
                RecordBottomWidgetList recordBottomWidgetList = (RecordBottomWidgetList) ViewBindings.findChildViewById(view, i);
                if (recordBottomWidgetList != null) {
                    i = R.id.camera_iv;
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, i);
                    if (imageView3 != null) {
                        i = R.id.chat_layout;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                        if (linearLayout != null) {
                            i = R.id.chat_list;
                            DanmukuListView danmukuListView = (DanmukuListView) ViewBindings.findChildViewById(view, i);
                            if (danmukuListView != null) {
                                i = R.id.danmu_iv;
                                ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, i);
                                if (imageView4 != null) {
                                    i = R.id.explode_light_view;
                                    ExplodeLightView explodeLightView = (ExplodeLightView) ViewBindings.findChildViewById(view, i);
                                    if (explodeLightView != null) {
                                        i = R.id.fl_pk;
                                        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
                                        if (frameLayout != null) {
                                            i = R.id.fl_voice_room_container;
                                            FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, i);
                                            if (frameLayout2 != null) {
                                                i = R.id.function_layout;
                                                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                if (linearLayout2 != null) {
                                                    i = R.id.iv_red_notice;
                                                    ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                    if (imageView5 != null) {
                                                        i = R.id.lottery_iv;
                                                        ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                        if (imageView6 != null) {
                                                            i = R.id.love_moment_view;
                                                            LoveMomentView loveMomentView = (LoveMomentView) ViewBindings.findChildViewById(view, i);
                                                            if (loveMomentView != null) {
                                                                i = R.id.mStatusBar;
                                                                // This lookup has no cast. Any view type under
                                                                // mStatusBar is accepted, matching the plain View
                                                                // field.
                                                                View viewFindViewById = ViewBindings.findChildViewById(view, i);
                                                                if (viewFindViewById != null) {
                                                                    i = R.id.new_msg_tv;
                                                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                                                    if (textView != null) {
                                                                        i = R.id.normal_control_layout;
                                                                        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                                                        if (relativeLayout != null) {
                                                                            i = R.id.play_iv;
                                                                            ImageView imageView7 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                                            if (imageView7 != null) {
                                                                                i = R.id.portrait_edit;
                                                                                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                                if (appCompatTextView != null) {
                                                                                    i = R.id.record_fragment_container;
                                                                                    FrameLayout frameLayout3 = (FrameLayout) ViewBindings.findChildViewById(view, i);
                                                                                    if (frameLayout3 != null) {
                                                                                        i = R.id.record_time;
                                                                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                        if (textView2 != null) {
                                                                                            i = R.id.rl_lottery;
                                                                                            RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                                                                            if (relativeLayout2 != null) {
                                                                                                i = R.id.rl_voice_room_gift_anim_container;
                                                                                                RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                                                                                if (relativeLayout3 != null) {
                                                                                                    i = R.id.share_iv;
                                                                                                    ImageView imageView8 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                                                                    if (imageView8 != null) {
                                                                                                        i = R.id.share_iv2;
                                                                                                        ImageView imageView9 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                                                                        if (imageView9 != null) {
                                                                                                            i = R.id.speed_tv;
                                                                                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                            if (textView3 != null) {
                                                                                                                i = R.id.spring_widget;
                                                                                                                SpringTaskWidget springTaskWidget = (SpringTaskWidget) ViewBindings.findChildViewById(view, i);
                                                                                                                if (springTaskWidget != null) {
                                                                                                                    i = R.id.stop_ll;
                                                                                                                    ImageView imageView10 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                                                                                    if (imageView10 != null) {
                                                                                                                        i = R.id.top_widget;
                                                                                                                        PortraitRecordTopWidget portraitRecordTopWidget = (PortraitRecordTopWidget) ViewBindings.findChildViewById(view, i);
                                                                                                                        if (portraitRecordTopWidget != null) {
                                                                                                                            i = R.id.tv_lottery;
                                                                                                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                            if (textView4 != null) {
                                                                                                                                i = R.id.tv_room_ids;
                                                                                                                                TextView textView5 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                if (textView5 != null) {
                                                                                                                                    i = R.id.view_gift;
                                                                                                                                    FrameLayout frameLayout4 = (FrameLayout) ViewBindings.findChildViewById(view, i);
                                                                                                                                    if (frameLayout4 != null) {
                                                                                                                                        i = R.id.voice_control_layout;
                                                                                                                                        RelativeLayout relativeLayout4 = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                                                                                                                        if (relativeLayout4 != null) {
                                                                                                                                            // The root passed to bind must itself be a
                                                                                                                                            // LinearLayout. Otherwise this cast throws
                                                                                                                                            // ClassCastException, even after every child has
                                                                                                                                            // been found.
                                                                                                                                            return new PortraitRecordControllerLayoutBinding((LinearLayout) view, imageView, imageView2, recordBottomWidgetList, imageView3, linearLayout, danmukuListView, imageView4, explodeLightView, frameLayout, frameLayout2, linearLayout2, imageView5, imageView6, loveMomentView, viewFindViewById, textView, relativeLayout, imageView7, appCompatTextView, frameLayout3, textView2, relativeLayout2, relativeLayout3, imageView8, imageView9, textView3, springTaskWidget, imageView10, portraitRecordTopWidget, textView4, textView5, frameLayout4, relativeLayout4);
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
        // This is reached only when one of the lookups returned null. getResourceName turns the
        // numeric id into its package:type/name form, so the message names the view from the
        // layout.
        BindingErrors.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        // This null return is reached only if BindingErrors.fail returns normally.
        return null;
    }

    /**
     * With no parent, the root's layout_width, layout_height and other layout_* attributes have
     * nothing to be resolved against. They are dropped until the caller gives the view
     * LayoutParams of its own.
     */
    @NonNull
    public static PortraitRecordControllerLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * This narrows the ViewBinding return type to LinearLayout, which matches the cast made in
     * bind.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * The parent is passed to inflate only so that the root's layout_* attributes become
     * LayoutParams of the right kind. Attaching is done by hand afterwards, so that the inflated
     * root is what gets bound. When attachToParent is true, the parent must be non-null, or addView throws
     * NullPointerException. The view is added before bind runs, so a failed bind leaves it already
     * attached.
     */
    @NonNull
    public static PortraitRecordControllerLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View viewInflate = layoutInflater.inflate(R.layout.portrait_record_controller_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}
