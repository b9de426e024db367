// Stand-in for the TVK player SDK's layout rectangle: a rectangle in unit coordinates, the whole
// picture unless set otherwise.
package com.tencent.qqlive.multimedia.tvkcommon.utils;

public class TVKRectLayoutF {
    public float x = 0f;
    public float y = 0f;
    public float width = 1f;
    public float height = 1f;
}
