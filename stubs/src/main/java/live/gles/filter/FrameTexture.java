package live.gles.filter;

import java.nio.ByteBuffer;

import live.common.configuration.VideoConfiguration;
import live.common.media.format.FrameSize;

/**
 * Stand-in for the GL texture that a remote YUV frame is uploaded into. There is no GL context
 * here: it keeps the frame size it is set up with and makes no texture, so the texture id stays 0
 * and callers draw nothing.
 */
public class FrameTexture {
    private int frameWidth;
    private int frameHeight;

    public void init() {
    }

    public void setup(int surfaceWidth, int surfaceHeight, FrameSize frameSize, VideoConfiguration videoConfiguration) {
        if (frameSize != null) {
            frameWidth = frameSize.getWidth();
            frameHeight = frameSize.getHeight();
        }
    }

    public void updateFrame(ByteBuffer data, int width, int height, int rotate) {
    }

    public int getTextureId() {
        return 0;
    }

    public int getFrameWidth() {
        return frameWidth;
    }

    public int getFrameHeight() {
        return frameHeight;
    }

    public void release() {
    }
}
