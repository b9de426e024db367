package tv.danmaku.ijk.media.widget.widget.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.TextureView;
import android.view.View;

// Stand-in for the ijkplayer example app's TextureView render view. The stand-in player draws
// nothing, so without a surface the frame is a blank bitmap of the view's size.
public class TextureRenderView extends TextureView implements IRenderView {
    public TextureRenderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        return this;
    }

    /** The stand-in player has no video size to fit: the view keeps its own size. */
    @Override
    public void setAspectRatio(int aspectRatio) {
        requestLayout();
    }

    @Override
    public Bitmap getBitmap() {
        Bitmap bitmap = isAvailable() ? super.getBitmap() : null;
        return bitmap != null ? bitmap : Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
    }
}
