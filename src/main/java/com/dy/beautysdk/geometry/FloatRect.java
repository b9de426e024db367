/*
 * A mutable rectangle given by four float edge coordinates, each starting at zero.
 */
package com.dy.beautysdk.geometry;

public class FloatRect {
    public float left;
    public float top;
    public float right;
    public float bottom;
}
