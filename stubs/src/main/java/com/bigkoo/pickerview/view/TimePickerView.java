/*
 * Stand-in for Android-PickerView's TimePickerView: wheels for year, month, day, hour, minute and
 * second (those the type array shows), kept inside the range and to real dates; returnData passes
 * the chosen date to the OnTimeSelectListener.
 */
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final WheelView[] mWheels = new WheelView[6];
    private final Calendar mCurrent = Calendar.getInstance();
    private final Calendar mStart;
    private final Calendar mEnd;

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        mStart = pickerOptions.startDate != null ? pickerOptions.startDate : calendar(1900, 0, 1, 0, 0, 0);
        mEnd = pickerOptions.endDate != null ? pickerOptions.endDate : calendar(2100, 11, 31, 23, 59, 59);
        View content = initViews();
        String[] names = wheelIdNames();
        for (int i = 0; i < 6; i++) {
            final int field = i;
            mWheels[i] = findWheel(content, names[i]);
            if (mWheels[i] == null) continue;
            mWheels[i].setVisibility(pickerOptions.type[i] ? View.VISIBLE : View.GONE);
            mWheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> {
                setField(FIELDS[field], field == 1 ? newVal - 1 : newVal);
                updateWheels();
                if (mPickerOptions.timeSelectChangeListener != null) {
                    mPickerOptions.timeSelectChangeListener.onTimeSelectChanged(mCurrent.getTime());
                }
            });
        }
        setDate(pickerOptions.date);
    }

    private static Calendar calendar(int year, int month, int day, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day, hour, minute, second);
        return calendar;
    }

    @Override
    protected String[] wheelIdNames() {
        return new String[]{"year", "month", "day", "hour", "min", "second"};
    }

    /** Selects this date (now when null), kept inside the range. */
    public void setDate(Calendar date) {
        mCurrent.setTimeInMillis((date != null ? date : Calendar.getInstance()).getTimeInMillis());
        if (mCurrent.before(mStart)) mCurrent.setTimeInMillis(mStart.getTimeInMillis());
        if (mCurrent.after(mEnd)) mCurrent.setTimeInMillis(mEnd.getTimeInMillis());
        updateWheels();
    }

    /** Sets one field, keeping the day inside the month that results. */
    private void setField(int field, int value) {
        int day = mCurrent.get(Calendar.DAY_OF_MONTH);
        mCurrent.set(Calendar.DAY_OF_MONTH, 1);
        mCurrent.set(field, value);
        if (field != Calendar.DAY_OF_MONTH) {
            mCurrent.set(Calendar.DAY_OF_MONTH, Math.min(day, mCurrent.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
    }

    /** Gives each wheel the values allowed by the range and the wheels before it. */
    private void updateWheels() {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < 6; i++) {
            int field = FIELDS[i];
            int min = atStart ? mStart.get(field) : mCurrent.getActualMinimum(field);
            int max = atEnd ? mEnd.get(field) : mCurrent.getActualMaximum(field);
            int value = Math.max(min, Math.min(max, mCurrent.get(field)));
            setField(field, value);
            int shown = field == Calendar.MONTH ? 1 : 0;
            if (mWheels[i] != null) {
                mWheels[i].setRange(min + shown, max + shown);
                mWheels[i].setValue(value + shown);
            }
            atStart &= value == mStart.get(field);
            atEnd &= value == mEnd.get(field);
        }
    }

    @Override
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            // The date keeps the milliseconds of the calendar it was set from, or of now. The
            // library builds it by parsing the wheels' text as yyyy-MM-dd HH:mm:ss, so its date
            // has no milliseconds.
            Date date = mCurrent.getTime();
            mPickerOptions.timeSelectListener.onTimeSelect(date, clickView);
        }
    }
}
