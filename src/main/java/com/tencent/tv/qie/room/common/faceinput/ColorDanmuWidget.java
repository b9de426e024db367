/*
 * Picker for the danmu color, inflated from color_danmu_widget, with seven color buttons, a price
 * label and a question icon that opens a hint popup. The choice lives in the static colorType,
 * shared by every instance: 0 is the default, 1 to 6 are colors and -1 means none. A user click
 * changes colorType and notifies the listener only if the value changed. An event-bus message
 * "DANMU_CONTROL11" can also set colorType, and it redraws the view without notifying the
 * listener. refreshColorDanmuView redraws the selection marker and price; it runs at init, on that
 * message, and whenever the widget is made visible.
 */
package com.tencent.tv.qie.room.common.faceinput;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.util.Util;
import com.tencent.tv.qie.util.event.EventObserve;
import com.tencent.tv.qie.util.event.EventObserver;
import com.tencent.tv.qie.util.event.QieBaseEventBus;

public class ColorDanmuWidget extends FrameLayout implements View.OnClickListener {

    /**
     * Static, so a value set by one instance shows in all of them, and init in any new instance
     * resets it to 0.
     */
    static int colorType; // 0 默认 1-6 颜色 -1 无

    /**
     * Maps -1 to 0 for callers. For example -1 gives 0 and 3 gives 3.
     */
    public static int getColorType() {
        return colorType == -1 ? 0 : colorType;
    }

    public ColorDanmuWidget(@NonNull Context context) {
        super(context);
        init();
    }

    public ColorDanmuWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ColorDanmuWidget(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private ImageView[] colorDanmuList;
    private ImageView currentDanmuColorView;

    private void init() {
        // initViews must run before the array is built on the next lines, since the array reads
        // the view fields that initViews sets.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.color_danmu_widget, this);
        initViews(view);
        colorType = 0;
        // The array order matches colorType, so colorDanmuList[3] is the green button.
        // currentDanmuColorView starts on the default button so the first refresh clears its
        // marker.
        colorDanmuList = new ImageView[]{currentDanmuColorView = danmuDefault, danmuRed, danmuBlue, danmuGreen, danmuYellow, danmuPurple, danmuPink};
        refreshColorDanmuView();

        // The context must be a LifecycleOwner; any other context makes this cast throw.
        QieBaseEventBus.observe(((LifecycleOwner) getContext()), new EventObserver() {
            @Override
            @EventObserve("DANMU_CONTROL11")
            public void onReceive(String type, Object message) {
                switch (type) {
                    case "DANMU_CONTROL11":
                        // The message must be a boxed int; a value outside -1 to 6 would overrun
                        // colorDanmuList in refreshColorDanmuView.
                        colorType = (int) message;
                        refreshColorDanmuView();
                        break;
                }
            }
        });
    }
    LinearLayout colorDanmuContainer;
    View colorDanmuQuestion;
    TextView danmuPrice;
    ImageView danmuDefault;
    ImageView danmuRed;
    ImageView danmuBlue;
    ImageView danmuGreen;
    ImageView danmuYellow;
    ImageView danmuPurple;
    ImageView danmuPink;
    /**
     * Every button, the question icon and the container share this widget as their click listener.
     * A click on the container matches no branch in onViewClicked, so colorType stays unchanged
     * and no callback fires.
     */
    private void initViews(View view) {
        danmuDefault = view.findViewById(R.id.danmu_default);
        danmuRed = view.findViewById(R.id.danmu_red);
        danmuBlue = view.findViewById(R.id.danmu_blue);
        danmuGreen = view.findViewById( R.id.danmu_green);
        danmuYellow = view.findViewById(R.id.danmu_yellow);
        danmuPurple = view.findViewById(R.id.danmu_purple);
        danmuPink = view.findViewById(R.id.danmu_pink);
        colorDanmuQuestion = view.findViewById(R.id.color_danmu_question);
        danmuPrice = view.findViewById(R.id.danmu_price);
        colorDanmuContainer = view.findViewById(R.id.color_danmu_container);


        danmuDefault.setOnClickListener(this);
        danmuRed.setOnClickListener(this);
        danmuBlue.setOnClickListener(this);
        danmuGreen.setOnClickListener(this);
        danmuYellow.setOnClickListener(this);
        danmuPurple.setOnClickListener(this);
        danmuPink.setOnClickListener(this);
        colorDanmuQuestion.setOnClickListener(this);
        colorDanmuContainer.setOnClickListener(this);
    }

    private PopupWindow hintPopupWindow;

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Handles the click first, then reports it to SensorsData tracking.
        onViewClicked(v);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void onViewClicked(final View view) {
        // The old value is kept so that clicking the color already chosen fires no callback. This
        // method does not redraw the marker; that happens only in refreshColorDanmuView.
        int oldColorType = colorType;
        int id = view.getId();
        if (id == R.id.danmu_default)
            colorType = 0;
        else if (id == R.id.danmu_red)
            colorType = 1;
        else if (id == R.id.danmu_blue)
            colorType = 2;
        else if (id == R.id.danmu_green)
            colorType = 3;
        else if (id == R.id.danmu_yellow)
            colorType = 4;
        else if (id == R.id.danmu_purple)
            colorType = 5;
        else if (id == R.id.danmu_pink)
            colorType = 6;
        else if (id == R.id.color_danmu_question) {
            // The question icon stays selected while the hint shows, and the dismiss listener
            // clears it.
            view.setSelected(true);
            // The popup is built once and reused. Its dismiss listener keeps the view from the
            // first click, which is always the question icon, since only that id reaches here.
            if (hintPopupWindow == null) {
                ImageView imageView = new ImageView(getContext());
                imageView.setImageResource(R.drawable.color_danmu_hint_bg);
                hintPopupWindow = new PopupWindow(imageView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                hintPopupWindow.setTouchable(true);
                // Returning false lets every touch go on to the popup's normal handling.
                hintPopupWindow.setTouchInterceptor(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return false;
                    }
                });

                hintPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        view.setSelected(false);
                    }
                });
                hintPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            // Places the hint 209dp to the left of the icon and 2dp below it. At a density of 2
            // that would be -418 px and 4 px.
            hintPopupWindow.showAsDropDown(view, -(int) Util.dip2px(getContext(), 209.0F), (int) Util.dip2px(getContext(), 2.0F));
        }
        if (oldColorType != colorType && onColorSelectListener != null) {
            onColorSelectListener.onSelect(colorType);
        }
    }

    /**
     * Dismisses any open hint, clears the old marker, then marks the button at index colorType. -1
     * leaves no marker and an empty price, 0 shows the free text, and 1 to 6 show the cost text.
     */
    public void refreshColorDanmuView() {
        if (hintPopupWindow != null && hintPopupWindow.isShowing()) {
            hintPopupWindow.dismiss();
        }
        if (currentDanmuColorView != null) {
            currentDanmuColorView.setImageBitmap(null);
        }
        if (colorType == -1) {
            danmuPrice.setText("");
            currentDanmuColorView = null;
        } else {
            colorDanmuList[colorType].setImageResource(R.drawable.danmu_selected);
            currentDanmuColorView = colorDanmuList[colorType];
            danmuPrice.setText(colorType == 0 ? R.string.danmu_free : R.string.danmu_cost);
        }
    }

    private OnColorSelectListener onColorSelectListener;

    public void setOnColorSelectListener(final OnColorSelectListener onColorSelectListener) {
        this.onColorSelectListener = onColorSelectListener;
    }

    /**
     * Refreshing on VISIBLE shows any change to the shared colorType made while the widget was
     * hidden.
     */
    @Override
    public void setVisibility(final int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            refreshColorDanmuView();
        }
    }

    /**
     * Receives the new colorType after a user click changes it. Event-bus updates do not reach it.
     */
    public interface OnColorSelectListener {
        void onSelect(int colorType);
    }
}
