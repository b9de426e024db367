/*
 * Wraps a calendar day cell in a relative layout that also holds a subscription marker text view,
 * both inflated from one layout resource. Every constructor inflates the children before anything
 * else, so the fields are ready for getDayView and setIsSubscribe. The constructor that takes a
 * date also sets that day on the inner day view.
 */
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class CustomDayView extends RelativeLayout {

    public View rootView;
    public TextView subscribeView;
    public DayView dayView;
    public Context context;

    public CustomDayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    public CustomDayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public CustomDayView(Context context, CalendarDay date) {
        super(context);
        this.context = context;
        initViews();
        dayView.setDay(date);
    }

    /**
     * Inflating with this view as root attaches the layout's children to it and returns this view
     * itself, so the lookups below search those children.
     */
    public final void  initViews() {
        rootView = LayoutInflater.from(this.context).inflate(R.layout.custom_day_view, this);
        dayView = rootView.findViewById(R.id.date);
        subscribeView = rootView.findViewById(R.id.subscribe);
    }

    public DayView getDayView() {
        return dayView;
    }

    public void setIsSubscribe(boolean isSubscribe) {
        // GONE rather than INVISIBLE means a hidden marker takes up no layout space.
        subscribeView.setVisibility(isSubscribe ? View.VISIBLE : View.GONE);
    }
}
