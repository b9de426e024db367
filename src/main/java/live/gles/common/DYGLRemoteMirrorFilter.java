package live.gles.common;

import live.common.camera.bean.CameraInfoBean;
import live.common.configuration.VideoConfiguration;
import live.gles.DYGL2DWithFBOFilter;
import live.gles.utils.ShaderResources;

/**
 * Draws the frame that goes to the encoder and the far end, at the video size, mirrored when
 * asked (the local preview is mirrored separately).
 */
public class DYGLRemoteMirrorFilter extends DYGL2DWithFBOFilter {

    @Override
    public void change(int width, int height, CameraInfoBean cameraBean, VideoConfiguration videoConfiguration) {
        super.change(width, height, cameraBean, videoConfiguration);
        if (videoConfiguration != null) {
            createFramebuffer(videoConfiguration.getWidth(), videoConfiguration.getHeight());
        }
    }

    @Override
    public void changeCameraMirror(boolean isMirror) {
        super.changeCameraMirror(isMirror);
        mGLVertexFloatBuffer.put(isMirror ? ShaderResources.FLOAT_CUBE_MIRROR : ShaderResources.FLOAT_CUBE).position(0);
    }
}
