/*
 * Settings row that puts a text label on the left and a ToggleButton on the right, both centred
 * vertically. It reads its label and starting state from the settingLayout XML attributes. A tap
 * anywhere on the row flips the toggle and reports the new state to the OnCheckedChangeListener.
 * Changes raised through the toggle's own OnToggleChanged callback also reach that listener.
 */
package com.tencent.tv.qie.usercenter;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.util.DisPlayUtil;
import com.zcw.togglebutton.ToggleButton;

/**
 * 封装toggleButton的布局
 */

public class SettingToggleLayout extends RelativeLayout implements View.OnClickListener {


    private TextView textView;

    private ToggleButton toggleButton;

    private OnCheckedChangeListener checkedChangeListener;


    public SettingToggleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initView must run first, because setText and setChecked below use the views it creates.
        initView(context);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.settingLayout);
        CharSequence text = typedArray.getText(R.styleable.settingLayout_text);
        textView.setText(text);
        // With no checked attribute, the toggle starts on.
        setChecked(typedArray.getBoolean(R.styleable.settingLayout_checked,true));
        typedArray.recycle();
    }

    private void initView(Context context) {
        LayoutInflater from = LayoutInflater.from(context);
        setOnClickListener(this);
        // Inflated with a null root, so the XML root's layout params are dropped and wrpParams
        // sets them instead.
        textView = (TextView) from.inflate(R.layout.setting_toggle_text, null);

        toggleButton = (ToggleButton) inflate(context, R.layout.setting_checkbox, null);
        LayoutParams wrpParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        wrpParams.addRule(CENTER_VERTICAL);

        wrpParams.leftMargin = DisPlayUtil.dip2px(context,0);
        addView(textView, wrpParams);
        // The toggle is fixed at 46 by 28 dp and pinned to the right edge.
        RelativeLayout.LayoutParams layoutParams = new LayoutParams(DisPlayUtil.dip2px(context,46),DisPlayUtil.dip2px(context,28));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(CENTER_VERTICAL);
        layoutParams.rightMargin = DisPlayUtil.dip2px(context,0);
        addView(toggleButton,layoutParams);
        toggleButton.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                if(checkedChangeListener!=null){
                    checkedChangeListener.onCheckedChanged(SettingToggleLayout.this,on);
                }
            }
        });
    }

    public boolean isChecked() {
        if(toggleButton==null){
            return false;
        }
        //检查toggle按钮状态
        return toggleButton.toggleOn;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Flips the toggle first, so the listener receives the state after the flip.
        if(toggleButton!=null){
            toggleButton.toggle();
            if(checkedChangeListener!=null){
                checkedChangeListener.onCheckedChanged(this,toggleButton.toggleOn);
            }
        }
        // Records the click for Sensors Data analytics after the toggle is handled.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    public void setChecked(boolean isOn) {
        // Both branches pass false to the toggle's setter, and this method does not call the
        // listener itself.
        if (isOn) {
            toggleButton.setToggleOn(false);
        } else {
            toggleButton.setToggleOff(false);
        }
    }

    public void setCheckedChangeListener(OnCheckedChangeListener checkedChangeListener) {
        this.checkedChangeListener = checkedChangeListener;
    }

    public void setText(String text){
        textView.setText(text);
    }
    public void setText(int textId){
        textView.setText(textId);
    }

    public interface OnCheckedChangeListener{
        void onCheckedChanged(SettingToggleLayout settingToggleLayout,boolean isChecked);
    }
}
