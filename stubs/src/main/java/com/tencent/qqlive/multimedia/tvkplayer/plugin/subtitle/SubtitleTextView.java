// Stand-in for the TVK player SDK's subtitle text view: a text view whose text is drawn with an
// outline (here a shadow of the outline's width around the glyphs).
package com.tencent.qqlive.multimedia.tvkplayer.plugin.subtitle;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class SubtitleTextView extends TextView {
    public SubtitleTextView(Context context) {
        super(context);
    }

    public void setViewText(String text) {
        setText(text);
    }

    /** Outlines the glyphs with a dark edge of the given width (px). */
    public void setOutline(int width, int color) {
        setShadowLayer(width, 0, 0, Color.BLACK);
    }
}
