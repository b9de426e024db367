package live.voip.view.glsl;

import live.gles.common.DYGLTextureScreenInputFilter;

/**
 * The voip renderer's camera stage: the camera's external OES texture drawn through its transform
 * matrix into a framebuffer of the video size (the recorder's input filter).
 */
public class DYGLCameraFilter extends DYGLTextureScreenInputFilter {
}
