/*
 * Stand-in for CalendarView (com.haibin.calendarview): one month as a grid of days under a row of
 * weekday names, drawn in code. Days with a scheme get a dot of its colour; tapping a day selects
 * it (or reports it out of range), a horizontal fling turns the month within the range.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * One View drawn in code with no paging, unlike the library's CalendarView, a FrameLayout that
 * pages months in a ViewPager; here a fling only redraws the neighbouring month in place.
 */
public class CalendarView extends View {
    /**
     * Weeks always start on Sunday here, while the library can also start them on Monday or
     * Saturday through its week_start attribute.
     */
    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int ROWS = 7;

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    private final Map<String, Calendar> mSchemes = new HashMap<>();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mMarkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector mGestureDetector;
    private Calendar mMin = Calendar.of(1971, 1, 1);
    private Calendar mMax = Calendar.of(2055, 12, 31);
    private Calendar mSelected;
    private int mYear;
    private int mMonth;
    private OnMonthChangeListener mMonthChangeListener;
    private OnCalendarSelectListener mSelectListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        // The attributes reach only the View superclass: none of the library's styleable
        // attributes, such as its colours, heights or week start, are read.
        super(context, attrs);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        java.util.Calendar today = java.util.Calendar.getInstance();
        mSelected = Calendar.of(today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH) + 1,
                today.get(java.util.Calendar.DAY_OF_MONTH));
        mYear = mSelected.getYear();
        mMonth = mSelected.getMonth();
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Calendar day = dayAt(e.getX(), e.getY());
                if (day != null) onDayClick(day);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    showMonth(mYear, mMonth + (velocityX < 0 ? 1 : -1));
                    return true;
                }
                return false;
            }
        });
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
    }

    public Calendar getSelectedCalendar() {
        return mSelected;
    }

    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        mMin = Calendar.of(minYear, minMonth, minDay);
        mMax = Calendar.of(maxYear, maxMonth, maxDay);
        Calendar first = Calendar.of(mYear, mMonth, 1);
        if (first.compareTo(Calendar.of(mMax.getYear(), mMax.getMonth(), 1)) > 0 || Calendar.of(mYear, mMonth, 31).compareTo(mMin) < 0) {
            showMonth(mMin.getYear(), mMin.getMonth());
        }
        invalidate();
    }

    public boolean isInRange(Calendar calendar) {
        return calendar != null && calendar.compareTo(mMin) >= 0 && calendar.compareTo(mMax) <= 0;
    }

    public void addSchemeDate(Map<String, Calendar> schemes) {
        if (schemes != null) mSchemes.putAll(schemes);
        invalidate();
    }

    public void clearSchemeDate() {
        mSchemes.clear();
        invalidate();
    }

    /** Shows that day's month and selects the day, as a selection that is not a click. */
    public void scrollToCalendar(int year, int month, int day) {
        Calendar calendar = Calendar.of(year, month, day);
        if (!isInRange(calendar)) return;
        showMonth(year, month);
        mSelected = calendar;
        invalidate();
        if (mSelectListener != null) mSelectListener.onCalendarSelect(calendar, false);
    }

    private void showMonth(int year, int month) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int newYear = c.get(java.util.Calendar.YEAR);
        int newMonth = c.get(java.util.Calendar.MONTH) + 1;
        Calendar first = Calendar.of(newYear, newMonth, 1);
        Calendar last = Calendar.of(newYear, newMonth, c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH));
        if (last.compareTo(mMin) < 0 || first.compareTo(mMax) > 0) return;
        boolean changed = newYear != mYear || newMonth != mMonth;
        mYear = newYear;
        mMonth = newMonth;
        invalidate();
        if (changed && mMonthChangeListener != null) mMonthChangeListener.onMonthChange(mYear, mMonth);
    }

    private void onDayClick(Calendar day) {
        if (!isInRange(day)) {
            if (mSelectListener != null) mSelectListener.onCalendarOutOfRange(day);
            return;
        }
        if (day.getMonth() != mMonth || day.getYear() != mYear) showMonth(day.getYear(), day.getMonth());
        mSelected = day;
        invalidate();
        if (mSelectListener != null) mSelectListener.onCalendarSelect(day, true);
    }

    /** The day shown in row (1..6) and column of the grid; rows start at the month's first week. */
    private Calendar dayOfCell(int row, int column) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(mYear, mMonth - 1, 1);
        int offset = c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        c.add(java.util.Calendar.DAY_OF_MONTH, (row - 1) * 7 + column - offset);
        return Calendar.of(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH));
    }

    private Calendar dayAt(float x, float y) {
        if (getWidth() == 0 || getHeight() == 0) return null;
        int column = (int) (x / (getWidth() / 7f));
        int row = (int) (y / ((float) getHeight() / ROWS));
        if (row < 1 || row >= ROWS || column < 0 || column > 6) return null;
        return dayOfCell(row, column);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) (ROWS * 44 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        float cellHeight = (float) getHeight() / ROWS;
        float baseline = cellHeight / 2 - (mTextPaint.ascent() + mTextPaint.descent()) / 2;
        mTextPaint.setColor(Color.GRAY);
        for (int column = 0; column < 7; column++) {
            canvas.drawText(WEEK_NAMES[column], cellWidth * (column + 0.5f), baseline, mTextPaint);
        }
        for (int row = 1; row < ROWS; row++) {
            for (int column = 0; column < 7; column++) {
                Calendar day = dayOfCell(row, column);
                float cx = cellWidth * (column + 0.5f);
                float top = cellHeight * row;
                boolean selected = day.equals(mSelected);
                if (selected) {
                    mMarkPaint.setColor(0xFFFFD800);
                    canvas.drawCircle(cx, top + cellHeight / 2, Math.min(cellWidth, cellHeight) * 0.4f, mMarkPaint);
                }
                Calendar scheme = mSchemes.get(day.toString());
                if (scheme != null) {
                    mMarkPaint.setColor(scheme.getSchemeColor());
                    canvas.drawCircle(cx, top + cellHeight * 0.85f, cellHeight * 0.06f, mMarkPaint);
                }
                boolean inMonth = day.getMonth() == mMonth;
                mTextPaint.setColor(!isInRange(day) || !inMonth ? Color.LTGRAY : selected ? Color.WHITE : Color.BLACK);
                canvas.drawText(String.valueOf(day.getDay()), cx, top + baseline, mTextPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
