package live.gles.filter;

import java.nio.FloatBuffer;

import live.common.configuration.VideoConfiguration;
import live.common.media.format.FrameSize;
import live.gles.DYGL2DFilter;

/**
 * Draws a frame texture onto the bound surface with the caller's vertex and texture coordinates.
 */
public class YuvRenderer extends DYGL2DFilter {

    public void setup(int surfaceWidth, int surfaceHeight, FrameSize frameSize, VideoConfiguration videoConfiguration) {
        change(surfaceWidth, surfaceHeight, null, videoConfiguration);
    }

    public int draw(int textureId, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
        return drawFrame(textureId, vertexBuffer, textureBuffer);
    }

    public void release() {
        destory();
    }
}
