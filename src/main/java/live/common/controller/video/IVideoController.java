/*
 * Declares the video side of the controller contract on top of IController: an input surface,
 * watermark and text overlays, privacy mode with its bitmap, the bit rate and a colour type code.
 */
package live.common.controller.video;

import android.graphics.Bitmap;
import android.view.Surface;

import java.util.List;

import live.bean.WatermarkBean;
import live.common.controller.IController;

public interface IVideoController extends IController {

    public void setWaterMark(WatermarkBean watermark);

    public void setTextMark(List<WatermarkBean> wm);

    public Surface getInputSurface();

    public void setPrivacyBitmap(Bitmap bmp);

    public void setPrivacyMode(boolean isPrivacy);

    public boolean isPrivacyMode();

    public void setBitRate(int bitRate);

    public int getColorType();
}
