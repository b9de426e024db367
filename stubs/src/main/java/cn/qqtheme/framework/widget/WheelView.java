/*
 * Stand-in for AndroidPicker's WheelView: a wheel of texts (the platform's NumberPicker), with the
 * divider LineConfig the app sets.
 */
package cn.qqtheme.framework.widget;

import android.content.Context;
import android.graphics.Color;
import android.widget.NumberPicker;

import java.util.List;

public class WheelView extends NumberPicker {

    public WheelView(Context context) {
        super(context);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
    }

    public void setItems(List<String> items, int selectedIndex) {
        String[] texts = items.isEmpty() ? new String[]{""} : items.toArray(new String[0]);
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(texts.length - 1);
        setDisplayedValues(texts);
        setValue(Math.max(0, Math.min(texts.length - 1, selectedIndex)));
        setWrapSelectorWheel(false);
    }

    /** Shows the divider lines around the selected row only when the config's line is visible. */
    public void setLineConfig(LineConfig config) {
        boolean visible = config == null || config.alpha > 0 && Color.alpha(config.color) > 0;
        setSelectionDividerHeight(visible ? (int) getResources().getDisplayMetrics().density : 0);
    }

    /** The divider line around a wheel's selected row. */
    public static class LineConfig {
        private int color = 0xFF83CDE6;
        private int alpha = 220;

        public void setColor(int color) {
            this.color = color;
        }

        public void setAlpha(int alpha) {
            this.alpha = alpha;
        }
    }
}
