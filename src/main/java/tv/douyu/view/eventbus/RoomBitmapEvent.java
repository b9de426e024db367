/*
 * Event object carrying one Bitmap, set at construction and read back through getBmp.
 */
package tv.douyu.view.eventbus;

import android.graphics.Bitmap;

public class RoomBitmapEvent {

    private Bitmap bitmap;

    public RoomBitmapEvent(Bitmap bmp) {
        this.bitmap = bmp;
    }

    public Bitmap getBmp() {
        return bitmap;
    }

}
