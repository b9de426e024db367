/*
 * Stand-in for the app's own form of MaterialSpinner (no served version has it): a TextView that
 * opens a popup list of the adapter's items, with the app's line and "other" row (ms_list_background)
 * under the list, and reports the item picked. The popup is white and as wide as its widest row, so
 * each row is one line; its height is measured, so it opens above the spinner when below has no room.
 */
package com.jaredrummler.materialspinner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

public class MaterialSpinner extends TextView {

    public interface OnItemSelectedListener<T> {
        void onItemSelected(MaterialSpinner view, int position, long id, T item);
    }

    private final PopupWindow popupWindow;
    private final ListView listView;
    private OnItemSelectedListener onItemSelectedListener;

    public MaterialSpinner(Context context) {
        this(context, null);
    }

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            collapse();
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(this, position, id, parent.getItemAtPosition(position));
            }
        });
        LinearLayout content = (LinearLayout) LayoutInflater.from(context)
                .inflate(com.tencent.tv.qie.R.layout.ms_list_background, null, false);
        content.addView(listView, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        popupWindow = new PopupWindow(context);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setContentView(content);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && isEnabled()) {
            if (popupWindow.isShowing()) {
                collapse();
            } else {
                expand();
            }
        }
        super.onTouchEvent(event);
        return true;
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    private int maxHeight;

    /** 0: no cap, the popup is as tall as its content. */
    public void setDropdownMaxHeight(int height) {
        maxHeight = height;
    }

    public void expand() {
        int width = getWidth();
        View content = popupWindow.getContentView();
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; listView.getAdapter() != null && i < listView.getAdapter().getCount(); i++) {
            View row = listView.getAdapter().getView(i, null, listView);
            row.measure(unspecified, unspecified);
            width = Math.max(width, row.getMeasuredWidth());
        }
        View other = content.findViewById(com.tencent.tv.qie.R.id.mOther);
        other.measure(unspecified, unspecified);
        width = Math.max(width, other.getMeasuredWidth());
        content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().heightPixels, MeasureSpec.AT_MOST));
        int height = content.getMeasuredHeight();
        popupWindow.setWidth(width);
        popupWindow.setHeight(maxHeight > 0 ? Math.min(maxHeight, height) : height);
        popupWindow.showAsDropDown(this);
    }

    public void collapse() {
        popupWindow.dismiss();
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }
}
