package live.gles.common;

import live.common.camera.bean.CameraInfoBean;
import live.common.configuration.VideoConfiguration;
import live.gles.DYGL2DWithFBOFilter;

/**
 * Off-screen copy of the frame at the video size, for reading the pixels back (PixelsReader).
 */
public class DYGLYUVFilter extends DYGL2DWithFBOFilter {

    @Override
    public void change(int width, int height, CameraInfoBean cameraBean, VideoConfiguration videoConfiguration) {
        super.change(width, height, cameraBean, videoConfiguration);
        if (videoConfiguration != null) {
            createFramebuffer(videoConfiguration.getWidth(), videoConfiguration.getHeight());
        }
    }

    /** The framebuffer holding the last frame, 0 when there is none. */
    public int getCurrentFbo() {
        return mFrameBuffers == null ? 0 : mFrameBuffers[0];
    }
}
