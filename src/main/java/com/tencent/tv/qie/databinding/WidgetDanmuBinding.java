/*
 * Holds typed references to the widget_danmu layout: a ScrollView root plus twenty-two required
 * descendants, including text buttons, check boxes, layouts, a ColorDanmuWidget, a RecyclerView
 * and image tips. Callers either inflate the layout, which then passes the new root to bind, or
 * call bind on a root they already have. bind looks up each required child by ID in a fixed order
 * and builds the binding only after every lookup succeeds. Otherwise it turns the first missing ID
 * into its resource name and reports it through BindingErrors. All fields are final and point into
 * the one hierarchy returned by getRoot.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import com.tencent.tv.qie.room.common.faceinput.ColorDanmuWidget;

import util.BindingErrors;

/**
 * WidgetDanmu布局类
 */
public final class WidgetDanmuBinding implements ViewBinding {
    /**
     * Root of the inflated widget_danmu hierarchy, exposed only through getRoot; every public
     * field below is a descendant of it.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView btnCaise;

    @NonNull
    public final TextView btnGaoneng;

    @NonNull
    public final TextView btnPindao;

    @NonNull
    public final TextView btnQipao;

    @NonNull
    public final TextView btnShijie;

    @NonNull
    public final TextView btnWu;

    @NonNull
    public final CheckBox cbBroadcast;

    @NonNull
    public final CheckBox cbGift;

    @NonNull
    public final ConstraintLayout clSuperLayout;

    /**
     * Typed as ColorDanmuWidget, so the layout element with this ID must be that class or a
     * subclass, or the generic cast at assignment in bind fails.
     */
    @NonNull
    public final ColorDanmuWidget colorDanmuWidget;

    @NonNull
    public final FrameLayout flDanmu;

    @NonNull
    public final ImageView ivDanmuStyleTip;

    @NonNull
    public final ImageView ivSuperDanmuTip;

    @NonNull
    public final TextView nobleHint;

    @NonNull
    public final RecyclerView nobleList;

    @NonNull
    public final TextView nobleNone;

    @NonNull
    public final LinearLayout nobleWidget;

    @NonNull
    public final TextView superDanmuSelectTip;

    @NonNull
    public final TextView tvBroadcast;

    @NonNull
    public final TextView tvGift;

    @NonNull
    public final TextView tvLabelDanmu;

    @NonNull
    public final TextView tvLabelSuper;

    /**
     * Private, so instances come only from bind, directly or through inflate; it stores views that
     * have already been checked and does no lookup itself.
     */
    private WidgetDanmuBinding(@NonNull ScrollView rootView, @NonNull TextView btnCaise,
                               @NonNull TextView btnGaoneng, @NonNull TextView btnPindao,
                               @NonNull TextView btnQipao, @NonNull TextView btnShijie,
                               @NonNull TextView btnWu, @NonNull CheckBox cbBroadcast,
                               @NonNull CheckBox cbGift, @NonNull ConstraintLayout clSuperLayout,
                               @NonNull ColorDanmuWidget colorDanmuWidget,
                               @NonNull FrameLayout flDanmu, @NonNull ImageView ivDanmuStyleTip,
                               @NonNull ImageView ivSuperDanmuTip, @NonNull TextView nobleHint,
                               @NonNull RecyclerView nobleList, @NonNull TextView nobleNone,
                               @NonNull LinearLayout nobleWidget,
                               @NonNull TextView superDanmuSelectTip,
                               @NonNull TextView tvBroadcast, @NonNull TextView tvGift,
                               @NonNull TextView tvLabelDanmu, @NonNull TextView tvLabelSuper) {
        this.rootView = rootView;
        this.btnCaise = btnCaise;
        this.btnGaoneng = btnGaoneng;
        this.btnPindao = btnPindao;
        this.btnQipao = btnQipao;
        this.btnShijie = btnShijie;
        this.btnWu = btnWu;
        this.cbBroadcast = cbBroadcast;
        this.cbGift = cbGift;
        this.clSuperLayout = clSuperLayout;
        this.colorDanmuWidget = colorDanmuWidget;
        this.flDanmu = flDanmu;
        this.ivDanmuStyleTip = ivDanmuStyleTip;
        this.ivSuperDanmuTip = ivSuperDanmuTip;
        this.nobleHint = nobleHint;
        this.nobleList = nobleList;
        this.nobleNone = nobleNone;
        this.nobleWidget = nobleWidget;
        this.superDanmuSelectTip = superDanmuSelectTip;
        this.tvBroadcast = tvBroadcast;
        this.tvGift = tvGift;
        this.tvLabelDanmu = tvLabelDanmu;
        this.tvLabelSuper = tvLabelSuper;
    }

    /**
     * Narrows ViewBinding's View return type to ScrollView so callers need no cast.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root gets no layout params from a container, and the caller must
     * add getRoot() to a parent itself.
     */
    @NonNull
    public static WidgetDanmuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent with attach false so parent only supplies layout params; attaching
     * separately with addView keeps the inflate result equal to the new root rather than the
     * parent.
     */
    @NonNull
    public static WidgetDanmuBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.widget_danmu, parent, false);
        // With attachToParent true, parent must be non-null because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetDanmuBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block used as the single failure exit: any break skips the return at its end and
        // falls through to the report below.
        missingId: {
            id = R.id.btn_caise;
            // ViewBindings.findChildViewById searches the root's descendants, not the root itself,
            // and yields null when no view has the ID.
            TextView btnCaise = ViewBindings.findChildViewById(rootView, id);
            if (btnCaise == null) {
                break missingId;
            }

            id = R.id.btn_gaoneng;
            TextView btnGaoneng = ViewBindings.findChildViewById(rootView, id);
            if (btnGaoneng == null) {
                break missingId;
            }

            id = R.id.btn_pindao;
            TextView btnPindao = ViewBindings.findChildViewById(rootView, id);
            if (btnPindao == null) {
                break missingId;
            }

            id = R.id.btn_qipao;
            TextView btnQipao = ViewBindings.findChildViewById(rootView, id);
            if (btnQipao == null) {
                break missingId;
            }

            id = R.id.btn_shijie;
            TextView btnShijie = ViewBindings.findChildViewById(rootView, id);
            if (btnShijie == null) {
                break missingId;
            }

            id = R.id.btn_wu;
            TextView btnWu = ViewBindings.findChildViewById(rootView, id);
            if (btnWu == null) {
                break missingId;
            }

            id = R.id.cb_broadcast;
            CheckBox cbBroadcast = ViewBindings.findChildViewById(rootView, id);
            if (cbBroadcast == null) {
                break missingId;
            }

            id = R.id.cb_gift;
            CheckBox cbGift = ViewBindings.findChildViewById(rootView, id);
            if (cbGift == null) {
                break missingId;
            }

            id = R.id.cl_super_layout;
            ConstraintLayout clSuperLayout = ViewBindings.findChildViewById(rootView, id);
            if (clSuperLayout == null) {
                break missingId;
            }

            // The order of lookups only decides which ID is named when several are missing; if
            // both fl_danmu and noble_list are absent, only fl_danmu is reported.
            id = R.id.color_danmu_widget;
            ColorDanmuWidget colorDanmuWidget = ViewBindings.findChildViewById(rootView, id);
            if (colorDanmuWidget == null) {
                break missingId;
            }

            id = R.id.fl_danmu;
            FrameLayout flDanmu = ViewBindings.findChildViewById(rootView, id);
            if (flDanmu == null) {
                break missingId;
            }

            id = R.id.iv_danmu_style_tip;
            ImageView ivDanmuStyleTip = ViewBindings.findChildViewById(rootView, id);
            if (ivDanmuStyleTip == null) {
                break missingId;
            }

            id = R.id.iv_super_danmu_tip;
            ImageView ivSuperDanmuTip = ViewBindings.findChildViewById(rootView, id);
            if (ivSuperDanmuTip == null) {
                break missingId;
            }

            id = R.id.noble_hint;
            TextView nobleHint = ViewBindings.findChildViewById(rootView, id);
            if (nobleHint == null) {
                break missingId;
            }

            id = R.id.noble_list;
            RecyclerView nobleList = ViewBindings.findChildViewById(rootView, id);
            if (nobleList == null) {
                break missingId;
            }

            id = R.id.noble_none;
            TextView nobleNone = ViewBindings.findChildViewById(rootView, id);
            if (nobleNone == null) {
                break missingId;
            }

            id = R.id.noble_widget;
            LinearLayout nobleWidget = ViewBindings.findChildViewById(rootView, id);
            if (nobleWidget == null) {
                break missingId;
            }

            id = R.id.super_danmu_select_tip;
            TextView superDanmuSelectTip = ViewBindings.findChildViewById(rootView, id);
            if (superDanmuSelectTip == null) {
                break missingId;
            }

            id = R.id.tv_broadcast;
            TextView tvBroadcast = ViewBindings.findChildViewById(rootView, id);
            if (tvBroadcast == null) {
                break missingId;
            }

            id = R.id.tv_gift;
            TextView tvGift = ViewBindings.findChildViewById(rootView, id);
            if (tvGift == null) {
                break missingId;
            }

            id = R.id.tv_label_danmu;
            TextView tvLabelDanmu = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelDanmu == null) {
                break missingId;
            }

            id = R.id.tv_label_super;
            TextView tvLabelSuper = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelSuper == null) {
                break missingId;
            }

            // Reached only when all twenty-two lookups returned non-null; the ScrollView cast
            // comes last and throws ClassCastException if the root is another view type.
            return new WidgetDanmuBinding((ScrollView) rootView, btnCaise, btnGaoneng, btnPindao,
                    btnQipao, btnShijie, btnWu, cbBroadcast, cbGift, clSuperLayout,
                    colorDanmuWidget, flDanmu, ivDanmuStyleTip, ivSuperDanmuTip, nobleHint,
                    nobleList, nobleNone, nobleWidget, superDanmuSelectTip, tvBroadcast, tvGift,
                    tvLabelDanmu, tvLabelSuper);
        }
        // id still holds the ID whose lookup failed, because it is set before each lookup;
        // getResourceName turns it into package:type/entry form, e.g. ending in id/btn_gaoneng.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is built from a fixed prefix plus that name, and what follows a missing view
        // is left to BindingErrors.reportMissingView.
        BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
