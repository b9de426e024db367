package live.voip.view.glsl;

import java.nio.FloatBuffer;

import live.common.configuration.VideoConfiguration;
import live.voip.view.camera.CameraInfoBean;

/**
 * Stand-in for the voip GL filter that scales a texture into a pixel buffer. There is no GL
 * context here: it draws nothing and hands back the texture it was given.
 */
public class DYGLPBOFilter {
    private int width;
    private int height;

    public void init() {
    }

    public void change(int surfaceWidth, int surfaceHeight, CameraInfoBean cameraInfoBean, VideoConfiguration videoConfiguration) {
        width = surfaceWidth;
        height = surfaceHeight;
    }

    public int drawFrame(int textureId, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
        return textureId;
    }

    public void destory() {
    }
}
