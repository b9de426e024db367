/*
 * Binds the children of the portrait_beauty_window layout to typed fields so callers can reach
 * each one without their own lookups. Callers get an instance from either inflate method or from
 * bind on an existing view, and both inflate paths end in bind. bind finds every required child by
 * id before it calls the private constructor. If a child is missing, bind stops at the first one
 * and hands that child's resource name to BindingErrors instead of building a binding. Every field
 * is final and set once, so a binding stays tied to the view tree it was built from.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;
import com.zcw.togglebutton.ToggleButton;

import support.BindingErrors;

/**
 * Holds the root LinearLayout plus 23 public child views, and getRoot meets the ViewBinding
 * contract.
 */
public final class PortraitBeautyWindowBinding implements ViewBinding {
    /**
     * Private and read only through getRoot; it is typed LinearLayout because bind casts the given
     * root to that type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SeekBar beautyExposureSeek;

    @NonNull
    public final SeekBar beautySaturateSeek;

    @NonNull
    public final SeekBar beautySkinSeek;

    @NonNull
    public final SeekBar beautyWhiteSeek;

    @NonNull
    public final TextView exposureNum;

    @NonNull
    public final TextView eyeNum;

    @NonNull
    public final SeekBar eyeSeek;

    @NonNull
    public final TextView faceNum;

    @NonNull
    public final SeekBar faceSeek;

    /**
     * This is com.zcw.togglebutton.ToggleButton, not the Android widget, so the layout must use
     * that class or the cast in bind fails; switchTb is the same type.
     */
    @NonNull
    public final ToggleButton faceeyeTb;

    /**
     * Typed as a RecyclerView even though its name ends in Layout, because bind casts the
     * lvjing_layout view to RecyclerView.
     */
    @NonNull
    public final RecyclerView lvjingLayout;

    @NonNull
    public final RadioButton lvjingRadio;

    @NonNull
    public final LinearLayout meixingLayout;

    @NonNull
    public final RadioButton meixingRadio;

    @NonNull
    public final LinearLayout meiyanLayout;

    @NonNull
    public final RadioButton meiyanRadio;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final TextView resetFaceeye;

    @NonNull
    public final TextView resetTv;

    @NonNull
    public final TextView saturateNum;

    @NonNull
    public final TextView skinNum;

    @NonNull
    public final ToggleButton switchTb;

    @NonNull
    public final TextView whiteNum;

    /**
     * Private, so bind is the only way to build an instance, and bind calls this only after all 23
     * lookups returned non-null views.
     */
    private PortraitBeautyWindowBinding(@NonNull LinearLayout rootView, @NonNull SeekBar beautyExposureSeek,
            @NonNull SeekBar beautySaturateSeek, @NonNull SeekBar beautySkinSeek, @NonNull SeekBar beautyWhiteSeek,
            @NonNull TextView exposureNum, @NonNull TextView eyeNum, @NonNull SeekBar eyeSeek,
            @NonNull TextView faceNum, @NonNull SeekBar faceSeek, @NonNull ToggleButton faceeyeTb,
            @NonNull RecyclerView lvjingLayout, @NonNull RadioButton lvjingRadio, @NonNull LinearLayout meixingLayout,
            @NonNull RadioButton meixingRadio, @NonNull LinearLayout meiyanLayout, @NonNull RadioButton meiyanRadio,
            @NonNull RadioGroup radioGroup, @NonNull TextView resetFaceeye, @NonNull TextView resetTv,
            @NonNull TextView saturateNum, @NonNull TextView skinNum, @NonNull ToggleButton switchTb,
            @NonNull TextView whiteNum) {
        this.rootView = rootView;
        this.beautyExposureSeek = beautyExposureSeek;
        this.beautySaturateSeek = beautySaturateSeek;
        this.beautySkinSeek = beautySkinSeek;
        this.beautyWhiteSeek = beautyWhiteSeek;
        this.exposureNum = exposureNum;
        this.eyeNum = eyeNum;
        this.eyeSeek = eyeSeek;
        this.faceNum = faceNum;
        this.faceSeek = faceSeek;
        this.faceeyeTb = faceeyeTb;
        this.lvjingLayout = lvjingLayout;
        this.lvjingRadio = lvjingRadio;
        this.meixingLayout = meixingLayout;
        this.meixingRadio = meixingRadio;
        this.meiyanLayout = meiyanLayout;
        this.meiyanRadio = meiyanRadio;
        this.radioGroup = radioGroup;
        this.resetFaceeye = resetFaceeye;
        this.resetTv = resetTv;
        this.saturateNum = saturateNum;
        this.skinNum = skinNum;
        this.switchTb = switchTb;
        this.whiteNum = whiteNum;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PortraitBeautyWindowBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater cannot build layout params, so the root's layout_ attributes
        // take effect only once the root is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PortraitBeautyWindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // False is always passed so that the inflater returns the layout's own root and not the
        // parent. Passing the parent still lets it size the root's layout params, and attaching
        // happens in the step below.
        View root = inflater.inflate(R.layout.portrait_beauty_window, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths finish here, so a freshly inflated layout gets the same missing-view
        // check as one passed in by the caller.
        return bind(root);
    }

    @NonNull
    public static PortraitBeautyWindowBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported below.
        int id;
        // A break anywhere in this block skips the return and falls through to the report below,
        // while id still holds the id that was being looked up.
        missingId: {
            // Lookups run in alphabetical order of id name. For example, if beauty_exposure_seek
            // and beauty_saturate_seek are found but beauty_skin_seek is not, id is left as
            // R.id.beauty_skin_seek and only that id is reported.
            id = R.id.beauty_exposure_seek;
            // Each cast assumes the view with this id has the declared class; if the layout gives
            // the id to another class, bind throws ClassCastException instead of reporting a
            // missing view.
            SeekBar beautyExposureSeek = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (beautyExposureSeek == null) {
                break missingId;
            }

            id = R.id.beauty_saturate_seek;
            SeekBar beautySaturateSeek = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (beautySaturateSeek == null) {
                break missingId;
            }

            id = R.id.beauty_skin_seek;
            SeekBar beautySkinSeek = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (beautySkinSeek == null) {
                break missingId;
            }

            id = R.id.beauty_white_seek;
            SeekBar beautyWhiteSeek = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (beautyWhiteSeek == null) {
                break missingId;
            }

            id = R.id.exposure_num;
            TextView exposureNum = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (exposureNum == null) {
                break missingId;
            }

            id = R.id.eye_num;
            TextView eyeNum = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (eyeNum == null) {
                break missingId;
            }

            id = R.id.eye_seek;
            SeekBar eyeSeek = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (eyeSeek == null) {
                break missingId;
            }

            id = R.id.face_num;
            TextView faceNum = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (faceNum == null) {
                break missingId;
            }

            id = R.id.face_seek;
            SeekBar faceSeek = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (faceSeek == null) {
                break missingId;
            }

            id = R.id.faceeye_tb;
            // The cast here needs the zcw ToggleButton, and the second toggle, switch_tb, is
            // checked the same way further down.
            ToggleButton faceeyeTb = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
            if (faceeyeTb == null) {
                break missingId;
            }

            id = R.id.lvjing_layout;
            // Only the type is checked here; whether the RecyclerView has an adapter or layout
            // manager is left to the caller.
            RecyclerView lvjingLayout = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (lvjingLayout == null) {
                break missingId;
            }

            id = R.id.lvjing_radio;
            RadioButton lvjingRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (lvjingRadio == null) {
                break missingId;
            }

            id = R.id.meixing_layout;
            LinearLayout meixingLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (meixingLayout == null) {
                break missingId;
            }

            id = R.id.meixing_radio;
            RadioButton meixingRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (meixingRadio == null) {
                break missingId;
            }

            id = R.id.meiyan_layout;
            LinearLayout meiyanLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (meiyanLayout == null) {
                break missingId;
            }

            id = R.id.meiyan_radio;
            RadioButton meiyanRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (meiyanRadio == null) {
                break missingId;
            }

            id = R.id.radio_group;
            // The RadioGroup and its three RadioButtons are found independently by id, so bind
            // checks that each id exists but not that the buttons sit inside this group.
            RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }

            id = R.id.reset_faceeye;
            TextView resetFaceeye = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (resetFaceeye == null) {
                break missingId;
            }

            id = R.id.reset_tv;
            TextView resetTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (resetTv == null) {
                break missingId;
            }

            id = R.id.saturate_num;
            TextView saturateNum = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (saturateNum == null) {
                break missingId;
            }

            id = R.id.skin_num;
            TextView skinNum = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (skinNum == null) {
                break missingId;
            }

            id = R.id.switch_tb;
            ToggleButton switchTb = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
            if (switchTb == null) {
                break missingId;
            }

            id = R.id.white_num;
            TextView whiteNum = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (whiteNum == null) {
                break missingId;
            }

            // Reached only when all 23 lookups succeeded. The root itself is cast to LinearLayout,
            // so calling bind on a root of any other type throws ClassCastException.
            return new PortraitBeautyWindowBinding((LinearLayout) rootView, beautyExposureSeek, beautySaturateSeek,
                    beautySkinSeek, beautyWhiteSeek, exposureNum, eyeNum, eyeSeek, faceNum, faceSeek, faceeyeTb,
                    lvjingLayout, lvjingRadio, meixingLayout, meixingRadio, meiyanLayout, meiyanRadio, radioGroup,
                    resetFaceeye, resetTv, saturateNum, skinNum, switchTb, whiteNum);
        }
        // getResourceName returns the id's full name in package:type/entry form, so a missing
        // reset_tv gives a message ending in id/reset_tv.
        BindingErrors.reportMissingView("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        // Returns null, with no binding built, after the missing view has been reported.
        return null;
    }
}
