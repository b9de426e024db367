/*
 * Stand-in for Android-PickerView's WheelView (com.contrarywind): one scrolling wheel of a picker,
 * here the platform's NumberPicker, showing either a list of texts or a range of numbers.
 */
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class WheelView extends NumberPicker {
    private boolean mCyclic;

    public WheelView(Context context) {
        super(context);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    /** Shows these items (their picker text, or toString) and keeps the current index if it still fits. */
    public void setItems(List<?> items) {
        int current = getCurrentItem();
        String[] texts = new String[Math.max(1, items == null ? 0 : items.size())];
        texts[0] = "";
        for (int i = 0; items != null && i < items.size(); i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(texts.length - 1);
        setDisplayedValues(texts);
        setCurrentItem(current);
    }

    /** Shows the numbers min..max, keeping the current number if it is inside. */
    public void setRange(int min, int max) {
        int value = getValue();
        setDisplayedValues(null);
        setMinValue(min);
        setMaxValue(max);
        setValue(Math.max(min, Math.min(max, value)));
        setWrapSelectorWheel(mCyclic);
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        setWrapSelectorWheel(cyclic);
    }

    public int getCurrentItem() {
        return getValue() - getMinValue();
    }

    public void setCurrentItem(int index) {
        setValue(Math.max(getMinValue(), Math.min(getMaxValue(), getMinValue() + index)));
        setWrapSelectorWheel(mCyclic);
    }
}
