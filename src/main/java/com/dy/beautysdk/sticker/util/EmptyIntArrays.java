/*
 * Holds one shared zero-length int array constant, which has no elements to modify.
 */
package com.dy.beautysdk.sticker.util;

public class EmptyIntArrays {
    public static final int[] EMPTY_INT_ARRAY = {};
}
