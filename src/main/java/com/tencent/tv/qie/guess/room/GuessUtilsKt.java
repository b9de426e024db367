/*
 * Number formatting helpers for guess displays.
 */
package com.tencent.tv.qie.guess.room;

import kotlin.math.MathKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GuessUtilsKt {
    /**
     * 保留1位小数
     */
    public static final float tenthsUnit(float value) {
        // Scales by ten, rounds to the nearest int, then scales back: 1.26 gives 12.6, then 13,
        // then 1.3.
        return (float) MathKt.roundToInt(value * (10)) / (10);
    }
    /**
     * 整数不显示小数
     * floatVal 1.5 -> 1.5
     * floatVal 10.0 -> 10
     */
    @NotNull
    public static final String formatDecimal(@Nullable Float floatVal) {
        if (floatVal == null) {
            return "";
        } else {
            String s = String.valueOf(floatVal);
            // % 1 is zero only for whole values, so 10.0 prints as 10 via the int cast while 1.5
            // keeps String.valueOf's text.
            return floatVal % 1F == 0F ? String.valueOf((int) floatVal.floatValue()) : s;
        }
    }
}
