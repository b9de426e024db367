/*
 * Drop-down list of lottery setting options, built in code from an ordered map of keys to labels.
 * The constructor stores the sizes, the current key and the isUp flag. initView then creates one
 * TextView per entry, highlights the current key and sizes the window to fit them. Tapping an
 * option reports its label and key to the listener and closes the popup.
 */
package com.tencent.tv.qie.live.recorder.lottery;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.douyu.floating.utils.DensityUtil;

public final class LotterySettingSelector extends PopupWindow {
    /**
     * LinkedHashMap keeps insertion order, which becomes the top-to-bottom order of the options.
     * The constructor replaces this initial empty map.
     */
    private LinkedHashMap<Integer, String> itemMap = new LinkedHashMap<>();
    private int itemHeight;
    private int itemWidth;
    private boolean isUp;
    private int currentKey;
    @Nullable
    private Function2<? super String, ? super Integer, Unit> listener;


    /**
     * Reads every field, so it must run after the constructor has assigned them.
     */
    private final void initView(Context context) {
        this.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, com.tencent.tv.qie.live.R.color.transparent)));
        LinearLayout layout = new LinearLayout(context);
        // isUp chooses between the two background drawables.
        layout.setBackground(ContextCompat.getDrawable(context, this.isUp ? com.tencent.tv.qie.live.R.drawable.img_lottery_setting_time_selector_pop_up : com.tencent.tv.qie.live.R.drawable.lottery_portrait_time_selector_bg));
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = DensityUtil.dip2px(context,  10f);
        Iterator<Map.Entry<Integer, String>> iterator = this.itemMap.entrySet().iterator();

        while(iterator.hasNext()) {
            final Map.Entry<Integer, String> entry = iterator.next();
            final int key = ((Number)entry.getKey()).intValue();
            final String value = entry.getValue();
            TextView item = new TextView(context);
            // Each item gets the fixed item size plus weight 1 inside the vertical layout.
            item.setLayoutParams(new LinearLayout.LayoutParams(this.itemWidth, this.itemHeight, 1.0F));
            // Only the entry whose key equals currentKey is drawn in the dark color; the others
            // are gray.
            item.setTextColor(this.currentKey == key ? ContextCompat.getColor(context, com.tencent.tv.qie.live.R.color.color_black_333333) : ContextCompat.getColor(context, com.tencent.tv.qie.live.R.color.color_text_gray_02));
            item.setGravity(Gravity.CENTER);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            item.setText(value);
            item.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                public final void onClick(View it) {
                    // The listener is read at click time, so setOnSelectedListener may be called
                    // after construction.
                    Function2 listener = LotterySettingSelector.this.listener;
                    if (listener != null) {
                        listener.invoke(value, key);
                    }
                    LotterySettingSelector.this.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(it);
                }
            });
            layout.addView((View)item);
        }
        this.setContentView((View)layout);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setWidth(this.itemWidth);
        // Height is one item per entry plus 10dp of padding. For example, 3 entries at 40 px with
        // a density of 2 give 3 * 40 + 20 = 140 px. With an empty map, only the padding remains.
        this.setHeight(this.itemHeight * this.itemMap.size() + padding);
    }

    public final void setOnSelectedListener(@Nullable Function2<? super String, ? super Integer, Unit> listener) {
        this.listener = listener;
    }

    /**
     * Fields are assigned before initView because it reads them all. Items are built once, so
     * changing the map after construction does not rebuild them.
     */
    public LotterySettingSelector(@NotNull Context context, @NotNull LinkedHashMap<Integer, String> itemMap, int itemWidth, int itemHeight, boolean isUp, int currentKey) {
        super();
        itemMap.getClass();
        this.currentKey = currentKey;
        this.itemMap = itemMap;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.isUp = isUp;
        this.initView(context);
    }
}
