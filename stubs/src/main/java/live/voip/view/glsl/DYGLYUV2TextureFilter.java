package live.voip.view.glsl;

import live.common.configuration.VideoConfiguration;
import live.voip.view.camera.CameraInfoBean;

/**
 * Stand-in for the voip GL filter that uploads a remote YUV frame into a texture. There is no GL
 * context here: it keeps the size it is given and makes no texture, so the remote texture id
 * stays 0 ("no remote frame converted yet").
 */
public class DYGLYUV2TextureFilter {
    private int width;
    private int height;

    public void init() {
    }

    public void change(int surfaceWidth, int surfaceHeight, CameraInfoBean cameraInfoBean, VideoConfiguration videoConfiguration) {
        if (cameraInfoBean != null) {
            width = cameraInfoBean.getPreviewWidth();
            height = cameraInfoBean.getPreviewHeight();
        }
    }

    public void renderYuv2Texture(byte[] data, int width, int height, int rotate) {
    }

    public int getRemoteTextureId() {
        return 0;
    }

    public int getRemoteTextureWidth() {
        return width;
    }

    public int getRemoteTextureHeight() {
        return height;
    }

    public void destory() {
    }
}
