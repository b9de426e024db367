/*
 * Blends the same way as PreviewBlender but starts in the full-screen layout, because
 * previewFullScreenDefault returns true.
 */
package live.voip.view;

import android.graphics.Rect;
import android.graphics.RectF;

public class VideoBlender extends PreviewBlender {

    public VideoBlender(RectF smallWindowRect, Rect surfaceRect, Rect bigWindowRect, Rect texureRect) {
        super(smallWindowRect, surfaceRect, bigWindowRect, texureRect);
    }

    @Override
    public boolean previewFullScreenDefault() {
        return true;
    }

}
