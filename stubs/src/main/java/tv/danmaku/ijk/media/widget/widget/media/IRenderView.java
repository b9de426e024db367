package tv.danmaku.ijk.media.widget.widget.media;

import android.view.View;

// Stand-in for the ijkplayer example app's render view: where the video is drawn, and how it fits.
public interface IRenderView {
    View getView();

    /** 0 fit, 1 fill, 2 wrap, 3 match, 4 16:9, 5 4:3. */
    void setAspectRatio(int aspectRatio);
}
