/*
 * Stand-in for Android-PickerView's OptionsPickerView: up to three wheels of options, either
 * linked (the second wheel lists the children of the first wheel's choice) or independent
 * (setNPicker); returnData passes the chosen positions to the OnOptionsSelectListener.
 */
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final WheelView[] mWheels = new WheelView[3];
    private List<List<T>> mLinkedOptions2;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        View content = initViews();
        String[] names = wheelIdNames();
        for (int i = 0; i < 3; i++) {
            mWheels[i] = findWheel(content, names[i]);
        }
        boolean[] cyclic = {pickerOptions.cyclic1, pickerOptions.cyclic2, pickerOptions.cyclic3};
        for (int i = 0; i < 3; i++) {
            if (mWheels[i] != null) mWheels[i].setCyclic(cyclic[i]);
        }
        if (mWheels[0] != null) {
            mWheels[0].setOnValueChangedListener((picker, oldVal, newVal) -> updateLinkedWheel());
        }
    }

    @Override
    protected String[] wheelIdNames() {
        return new String[]{"options1", "options2", "options3"};
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        mLinkedOptions2 = options2Items;
        setWheel(0, options1Items);
        setWheel(1, null);
        setWheel(2, null);
        applySelectOptions();
    }

    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        mLinkedOptions2 = null;
        setWheel(0, options1Items);
        setWheel(1, options2Items);
        setWheel(2, options3Items);
        applySelectOptions();
    }

    private void setWheel(int index, List<?> items) {
        WheelView wheel = mWheels[index];
        if (wheel == null) return;
        wheel.setVisibility(items == null ? View.GONE : View.VISIBLE);
        if (items != null) wheel.setItems(items);
    }

    private void updateLinkedWheel() {
        if (mLinkedOptions2 == null || mWheels[0] == null) return;
        int index = mWheels[0].getCurrentItem();
        setWheel(1, index < mLinkedOptions2.size() ? mLinkedOptions2.get(index) : null);
    }

    public void setSelectOptions(int option1) {
        // Resets the second and third wheels to position 0. The library's one-argument
        // setSelectOptions changes only option1 and keeps the other two selections.
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        mPickerOptions.option1 = option1;
        mPickerOptions.option2 = option2;
        mPickerOptions.option3 = option3;
        applySelectOptions();
    }

    private void applySelectOptions() {
        if (mWheels[0] != null) mWheels[0].setCurrentItem(mPickerOptions.option1);
        updateLinkedWheel();
        if (mWheels[1] != null) mWheels[1].setCurrentItem(mPickerOptions.option2);
        if (mWheels[2] != null) mWheels[2].setCurrentItem(mPickerOptions.option3);
    }

    @Override
    public void returnData() {
        if (mPickerOptions.optionsSelectListener == null) return;
        int[] current = new int[3];
        for (int i = 0; i < 3; i++) {
            current[i] = mWheels[i] == null || mWheels[i].getVisibility() == View.GONE ? 0 : mWheels[i].getCurrentItem();
        }
        mPickerOptions.optionsSelectListener.onOptionsSelect(current[0], current[1], current[2], clickView);
    }
}
