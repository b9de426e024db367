/*
 * Holds a network image to be shown over a text range, with scale and rounding.
 */
package com.tencent.tv.qie.qiedanmu.style;

public class NetWorkTextPicture {
    public int start;
    public int end;
    public String url;
    public float scale = 1f;
    public int round = -1;
    public String placeStr;
}
