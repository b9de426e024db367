/*
 * Shares one ViewUtil through a lazily initialised holder and wires an EditText to a clear icon.
 * The icon is visible only while the field has focus and holds at least one character. Tapping the
 * icon empties the field, and the watcher then hides the icon because the text is empty.
 */
package com.tencent.tv.qie.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ViewUtil {

    public static class ViewHoldde {
        /**
         * Created when the nested holder class is first loaded, which the JVM does once and
         * thread-safely.
         */
        private static final ViewUtil instance = new ViewUtil();

        public static ViewUtil getInstance() {
            return instance;
        }
    }

    public static ViewUtil getInstance() {
        return ViewHoldde.getInstance();
    }

    /**
     * 给EditText设置TextWatcher监听,并且监听清除控件
     */
    public void setTextWatcherAndFocusListener(EditText editText, ImageView cleanView) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int length = editText.getText().toString().length();
                boolean isLength = length >= 1;

                //是否有焦点
                if (editText.hasFocus()) {
                    //这里需要判断EditText是否有焦点，如果在监听事件中不判断焦点，那么如果输入控件没有焦点，当输入框改变时，会导致叉的图标意外显现
                    cleanView.setVisibility(isLength ? View.VISIBLE : View.GONE);
                }
            }
        });
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focus) {
                int length = editText.getText().toString().length();
                boolean isLength = length >= 1;
                // Gaining focus restores the icon only if text is present; losing focus always
                // hides it, even when text remains.
                if (focus) {
                    //获取焦点
                    cleanView.setVisibility(isLength ? View.VISIBLE : View.GONE);
                } else {
                    //失去焦点
                    cleanView.setVisibility(View.GONE);

                }
            }
        });
        cleanView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                editText.clearAnimation();
                // Setting empty text triggers afterTextChanged, which hides the icon while the
                // field is focused.
                editText.setText("");
                // Reports the click to the Sensors Data analytics auto-tracking helper.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }
}
