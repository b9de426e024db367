/*
 * Number formatting helpers: one drops a whole number's fraction, the other rounds to one decimal
 * place.
 */
package com.tencent.tv.qie.kingguess;

import kotlin.math.MathKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class KingGuessUtilsKt {
    @NotNull
    public static final String formatDecimal(@Nullable Float value) {
        if (value == null) {
            return "";
        }
        String toStringDouble = String.valueOf(value.floatValue());
        // Whole values print without a fraction: 3.0f gives "3", while 2.5f keeps "2.5"; null has
        // already returned "".
        if (value.floatValue() % 1.0f == 0.0f) {
            return String.valueOf((int) value.floatValue());
        }
        return toStringDouble;
    }

    public static final float tenthsUnit(float value) {
        // Scales by ten, rounds to the nearest int and scales back: 1.26f gives 12.6, then 13,
        // then 1.3f.
        return MathKt.roundToInt(value * 10) / 10.0f;
    }
}
