/*
 * A modal dialog with a fixed width, built from dialog_record: a title, a message area, a close
 * icon and two buttons. The static factories build the dialog and then fill in text, colors and
 * visibility for each prompt. By default every button dismisses through onClick.
 * setPositiveListener and setNegativeListener replace that default, so dismissing then depends on
 * the new listener. The selection dialog stores the chosen option on the positive button's tag.
 */
package com.tencent.tv.qie.live.recorder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.util.Util;

public class RecordDialog extends Dialog implements View.OnClickListener {

    public TextView titleTxt;
    public ImageView closeIv;
    public TextView negativeBtn;
    public TextView positiveBtn;
    public TextView msgTxt;
    FrameLayout msgContainer;

    /**
     * Only the message, its color and the positive label change here. The negative button keeps
     * its layout text.
     */
    public static RecordDialog getCreateDialog(final Activity activity) {
        final RecordDialog dialog = new RecordDialog(activity);
        dialog.setMessage(R.string.guess_create_hint);
        dialog.msgTxt.setTextColor(activity.getResources().getColor(R.color.color_pink));
        dialog.positiveBtn.setText(R.string.guess_create);
        return dialog;
    }

    public static RecordDialog getCantCreateDialog(Activity activity) {
        RecordDialog dialog = new RecordDialog(activity);
        SpannableStringBuilder builder = new SpannableStringBuilder(activity.getString(R.string.guess_cant_create));
        // Colors the last 13 characters of the localized string. For a string 40 characters long,
        // that is characters 27 to 39.
        builder.setSpan(new ForegroundColorSpan(0xFF3EB0FB),
                builder.length() - 13, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        dialog.msgTxt.setText(builder);
        dialog.msgTxt.setGravity(Gravity.CENTER_HORIZONTAL);
        // With the negative button gone, this prompt has a single button.
        dialog.negativeBtn.setVisibility(View.GONE);
        return dialog;
    }

    /**
     * Shows the one option being confirmed in a custom view that replaces the content of the
     * message container.
     */
    public static RecordDialog getHandleConfirmDialog(Activity activity, String title, String guess1) {
        RecordDialog dialog = new RecordDialog(activity);
        dialog.titleTxt.setTextColor(activity.getResources().getColor(R.color.color_pink));
        dialog.setTitleText(activity.getString(R.string.guess_confirm_handle));
        View view = View.inflate(activity, R.layout.dialog_record_handle_conform, null);
        ((TextView) view.findViewById(R.id.guess_title)).setText(activity.getString(R.string.guess_title) + title);
        ((TextView) view.findViewById(R.id.guess_option)).setText(activity.getString(R.string.guess_handle_win) + guess1);
        dialog.setMessageView(view);
        dialog.positiveBtn.setText(R.string.guess_handle);
        return dialog;
    }

    public static RecordDialog getHandleSelectDialog(final Activity activity, String title, String guess1, String guess2) {
        final RecordDialog dialog = new RecordDialog(activity);
        dialog.titleTxt.setTextColor(activity.getResources().getColor(R.color.color_pink));
        dialog.setTitleText(activity.getString(R.string.guess_handle_title));
        View view = View.inflate(activity, R.layout.dialog_record_handle, null);
        ((TextView) view.findViewById(R.id.guess_title)).setText(activity.getString(R.string.guess_title) + title);

        final TextView guess_tv1 = (TextView) view.findViewById(R.id.guess_tv1);
        guess_tv1.setText(activity.getString(R.string.guess_one) + guess1);
        final TextView guess_tv2 = (TextView) view.findViewById(R.id.guess_tv2);
        guess_tv2.setText(activity.getString(R.string.guess_two) + guess2);

        final View guess_iv1 = view.findViewById(R.id.guess_iv1);
        final View guess_iv2 = view.findViewById(R.id.guess_iv2);
        final View guess_rl1 = view.findViewById(R.id.guess_rl1);
        final View guess_rl2 = view.findViewById(R.id.guess_rl2);

        // The two row listeners mirror each other. After any click, exactly one row is selected,
        // pink and showing its mark.
        guess_rl1.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                guess_rl1.setSelected(true);
                guess_tv1.setTextColor(activity.getResources().getColor(R.color.color_pink));
                guess_iv1.setVisibility(View.VISIBLE);
                guess_rl2.setSelected(false);
                guess_tv2.setTextColor(activity.getResources().getColor(R.color.text_color_black));
                guess_iv2.setVisibility(View.GONE);
                // Tag 0 stands for the first option and tag 1 for the second. Until a row is
                // clicked the tag stays null, so a positive listener that reads it must handle
                // null.
                dialog.positiveBtn.setTag(0);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        guess_rl2.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                guess_rl1.setSelected(false);
                guess_tv1.setTextColor(activity.getResources().getColor(R.color.text_color_black));
                guess_iv1.setVisibility(View.GONE);
                guess_rl2.setSelected(true);
                guess_tv2.setTextColor(activity.getResources().getColor(R.color.color_pink));
                guess_iv2.setVisibility(View.VISIBLE);
                dialog.positiveBtn.setTag(1);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        dialog.setMessageView(view);
        dialog.positiveBtn.setText(R.string.guess_handle);
        dialog.negativeBtn.setText(R.string.liuju);
        // No other factory touches the close icon's visibility.
        dialog.closeIv.setVisibility(View.VISIBLE);
        return dialog;
    }

    public static RecordDialog getLiujuDialog(Activity activity) {
        RecordDialog dialog = new RecordDialog(activity);
        dialog.setMessage(R.string.guess_liuju_worn);
        return dialog;
    }

    public static RecordDialog getReuseConfirmDialog(Activity activity) {
        RecordDialog dialog = new RecordDialog(activity);
        dialog.setTitleText(R.string.prompt);
        dialog.setMessage(R.string.reuse_confirm_msg);
        dialog.msgTxt.setGravity(Gravity.CENTER_HORIZONTAL);
        dialog.positiveBtn.setText(R.string.record_yes);
        dialog.negativeBtn.setText(R.string.reuse_confirm_no);
        return dialog;
    }

    public RecordDialog(Context context) {
        this(context, R.style.error_dialog);
    }

    public RecordDialog(Context context, int theme) {
        super(context, theme);
        // The views are built in the constructor, so the factories can use the public view fields
        // right after calling new.
        initViews();
    }

    private void initViews() {
        Window window = getWindow();
        View view = View.inflate(getContext(), R.layout.dialog_record, null);
        // The content goes straight onto the window. With setCancelable(false), back and outside
        // touches do not close the dialog. Only the buttons and the close icon can.
        window.setContentView(view);
        setCancelable(false);
        titleTxt = (TextView) view.findViewById(R.id.title_txt);
        closeIv = (ImageView) view.findViewById(R.id.close_iv);
        msgTxt = (TextView) view.findViewById(R.id.msg_txt);
        msgContainer = (FrameLayout) view.findViewById(R.id.msg_container);
        negativeBtn = (TextView) view.findViewById(R.id.negative_btn);
        positiveBtn = (TextView) view.findViewById(R.id.positive_btn);
        // The dialog itself is the default click handler for all three controls. A listener set
        // later on a button replaces it for that button.
        closeIv.setOnClickListener(this);
        negativeBtn.setOnClickListener(this);
        positiveBtn.setOnClickListener(this);

    }

    public void setMessageView(View view) {
        // Earlier children are removed, so calling this twice keeps only the latest view.
        msgContainer.removeAllViews();
        msgContainer.addView(view);
    }

    public void setTitleText(int resId) {
        // Setting a title always makes the title view visible. Factories that never set a title
        // leave its visibility as the layout defines it.
        titleTxt.setVisibility(View.VISIBLE);
        titleTxt.setText(resId);
    }

    /**
     * 设置提示语
     */
    public void setMessage(int resId) {
        msgTxt.setText(resId);
    }

    public void setMessage(String messageStr) {
        msgTxt.setText(messageStr);
    }

    public void setNegativeBtn(String string) {
        negativeBtn.setText(string);
    }

    public void setPositiveBtn(String string) {
        positiveBtn.setText(string);
    }

    public void setTitleText(CharSequence text) {
        titleTxt.setVisibility(View.VISIBLE);
        titleTxt.setText(text);
    }

    public void setNegativeListener(View.OnClickListener listener) {
        negativeBtn.setOnClickListener(listener);
    }

    public void setPositiveListener(View.OnClickListener listener) {
        positiveBtn.setOnClickListener(listener);
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Each of the three ids only dismisses. Who clicked makes no difference unless a button's
        // listener has been replaced.
        if (v.getId() == R.id.positive_btn) {
            dismiss();
        } else if (v.getId() == R.id.negative_btn) {
            dismiss();
        } else if (v.getId() == R.id.close_iv) {
            dismiss();
        }
        // Sits outside the branches, so every click is tracked, including ids that match no
        // branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 336 dp is converted to pixels for the current screen density. The height wraps the
        // content. This runs the first time the dialog is shown.
        int width = (int) Util.dip2px(getContext(), 336);
        getWindow().setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT);
    }
}
