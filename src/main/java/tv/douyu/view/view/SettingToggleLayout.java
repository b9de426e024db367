/*
 * Settings row made of a title on the left and a toggle switch on the right, built in code rather
 * than from one layout. The constructor builds both children first, then applies the title text
 * and initial checked state from XML attributes. Clicking anywhere on the row flips the switch and
 * reports the new state to the registered listener. The switch's own toggle callback also reports
 * to that listener.
 */
package tv.douyu.view.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.util.DisPlayUtil;
import com.zcw.togglebutton.ToggleButton;

public class SettingToggleLayout extends RelativeLayout implements View.OnClickListener {

    private ToggleButton toggleButton;
    private TextView titleView;
    /**
     * Single listener slot; setting a new one replaces the old, and null silences reporting.
     */
    private OnCheckedChangeListener checkedChangeListener;

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SettingToggleLayout settingToggleLayout, boolean isChecked);
    }

    public void setCheckedChangeListener(OnCheckedChangeListener listener) {
        this.checkedChangeListener = listener;
    }

    public void setText(String text) {
        titleView.setText(text);
    }

    public void setText(int resId) {
        titleView.setText(resId);
    }

    /**
     * initViews must run before the attributes are applied, since setText and setChecked use the
     * child views it creates.
     */
    public SettingToggleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);

        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.settingLayout);
        // Index 0 holds the title text and index 1 the initial state, which defaults to on when
        // omitted.
        CharSequence setttingText = t.getText(0);
        titleView.setText(setttingText);
        boolean isChecked = t.getBoolean(1, true);
        setChecked(isChecked);
        t.recycle();
    }

    private void initViews(Context context) {

        LayoutInflater inflater = LayoutInflater.from(context);
        // The row itself is the click target, so taps on the title also toggle.
        setOnClickListener(this);

        // Inflated with no parent, so root layout params from the XML are dropped; the params
        // built below define placement.
        titleView = (TextView) inflater.inflate(R.layout.setting_toggle_text, null);
        toggleButton = (ToggleButton) inflate(context, R.layout.setting_checkbox, null);
        LayoutParams settingTvParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        settingTvParams.addRule(RelativeLayout.CENTER_VERTICAL);
        settingTvParams.leftMargin = DisPlayUtil.dip2px(context, 0);
        addView(titleView, settingTvParams);

        // The switch is fixed at 46 by 28 dp, pinned to the right edge and vertically centred.
        LayoutParams checkboxParams = new LayoutParams(DisPlayUtil.dip2px(context, 46), DisPlayUtil.dip2px(context, 28));
        checkboxParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        checkboxParams.addRule(RelativeLayout.CENTER_VERTICAL);
        checkboxParams.rightMargin = DisPlayUtil.dip2px(context, 0);
        addView(toggleButton, checkboxParams);

        toggleButton.setOnToggleChanged(new ToggleButton.OnToggleChanged(){
            @Override
            public void onToggle(boolean on) {
                if (checkedChangeListener != null) {
                    checkedChangeListener.onCheckedChanged(SettingToggleLayout.this, on);
                }
            }
        });
    }

    /**
     * Reports off if the button has not been created.
     */
    public boolean isChecked() {
        return toggleButton == null ? false : toggleButton.toggleOn;
    }

    /**
     * Makes no listener call itself, unlike the click path.
     */
    public void setChecked(boolean isChecked) {
        if (isChecked) {
            toggleButton.setToggleOn(false);
        } else {
            toggleButton.setToggleOff(false);
        }
    }

    @Override
    public void onClick(View v) {
        // The listener receives the state read back after toggle(), so it sees the new value.
        if (toggleButton != null) {
            toggleButton.toggle();
            if (checkedChangeListener != null) {
                checkedChangeListener.onCheckedChanged(SettingToggleLayout.this, toggleButton.toggleOn);
            }
        }
    }

}
