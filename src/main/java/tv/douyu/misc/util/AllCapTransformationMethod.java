/*
 * Supplies ReplacementTransformationMethod with two 26-letter tables and swaps which is the
 * original and which the replacement according to the flag, so the framework maps each shown
 * letter by its position in the tables.
 */
package tv.douyu.misc.util;

import android.text.method.ReplacementTransformationMethod;

/**
 * 输入框中的字母显示为大写（allCaps 为 false 时显示为小写），实际内容不变
 */
public class AllCapTransformationMethod extends ReplacementTransformationMethod {

    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    private final boolean allCaps;

    public AllCapTransformationMethod(boolean allCaps) {
        this.allCaps = allCaps;
    }

    @Override
    protected char[] getOriginal() {
        // Index i here maps to index i in getReplacement, so both tables must keep the same length
        // and order.
        return allCaps ? LOWER : UPPER;
    }

    @Override
    protected char[] getReplacement() {
        return allCaps ? UPPER : LOWER;
    }
}
