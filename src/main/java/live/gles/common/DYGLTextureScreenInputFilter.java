/*
 * Reads an external OES texture, the kind fed by a SurfaceTexture, and renders it into this
 * filter's framebuffer at the output video size. The vertex shader multiplies each texture
 * coordinate by a 4x4 transform matrix. The caller hands the matrix in through setTransformMatrix,
 * and each draw uploads the latest one. onInit must run before drawing so the uniform location is
 * known.
 */
package live.gles.common;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import live.common.camera.bean.CameraInfoBean;
import live.common.configuration.VideoConfiguration;
import live.gles.DYGL2DWithFBOFilter;

public class DYGLTextureScreenInputFilter extends DYGL2DWithFBOFilter {
    /**
     * Location of the textureTransform uniform, -1 until onInit looks it up.
     */
    protected int mGLUnifTransformHandle = -1;
    /**
     * Column-major 4x4 matrix. Only the reference is kept, so changes the caller makes to the
     * array show up at the next draw.
     */
    private float[] mMatrix = null;

    public DYGLTextureScreenInputFilter() {
        super(_VERTEX_SHADER, _FRAGMENT_SHADER);
        // Set after the super constructor so the base filter binds its input as an external
        // texture, matching the samplerExternalOES in the fragment shader.
        mTextureTarget = GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
    }

    @Override
    public void change(int width, int height, CameraInfoBean cameraBean, VideoConfiguration videoConfiguration) {
        super.change(width, height, cameraBean, videoConfiguration);
        if(videoConfiguration != null)
        {
            // The framebuffer follows the video configuration size; with no configuration, none is
            // created here.
            createFramebuffer(videoConfiguration.getWidth(), videoConfiguration.getHeight());
        }
    }

    @Override
    public void onDrawArraysPre() {
        super.onDrawArraysPre();
        // The matrix is uploaded only once the uniform is found and a matrix has been set;
        // otherwise the uniform keeps whatever value it last had.
        if(mGLUnifTransformHandle >= 0 && mMatrix != null)
        {
            GLES20.glUniformMatrix4fv(mGLUnifTransformHandle, 1, false, mMatrix, 0);
        }
    }

    @Override
    public void onInit() {
        super.onInit();
        // Looked up from the program built by super.onInit, so it must come after that call.
        mGLUnifTransformHandle = GLES20.glGetUniformLocation(mGLProgId, "textureTransform");
    }

    @Override
    public void setTransformMatrix(float m[])
    {
        // Usually called once per frame with the matrix that goes with the latest image.
        mMatrix = m;
    }

    /////////////////////////////////////////////////////////////////////////
    //shader
    /////////////////////////////////////////////////////////////////////////
    private static final String _VERTEX_SHADER = "" +
            "attribute lowp vec4 position;\n" +
            "attribute lowp vec4 inputTextureCoordinate;\n" +
            "\n" +
            "uniform lowp mat4 textureTransform;\n" +
            "varying lowp vec2 textureCoordinate;\n" +
            "\n" +
            "void main()\n" +
            "{\n" +
            "\tgl_Position = position;\n" +
            "\ttextureCoordinate = (textureTransform * inputTextureCoordinate).xy;\n" +
            "}";

    /**
     * samplerExternalOES needs the GL_OES_EGL_image_external extension declared on the first line.
     */
    private static final String _FRAGMENT_SHADER = "" +
            "#extension GL_OES_EGL_image_external : require\n" +
            "precision lowp float;\n" +
            "varying lowp vec2 textureCoordinate;\n" +
            "\n" +
            "uniform lowp samplerExternalOES inputImageTexture;\n" +
            "\n" +
            "void main()\n" +
            "{\n" +
            "\tgl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "}";

    /////////////////////////////////////////////////////////////////////////
    //shader
    /////////////////////////////////////////////////////////////////////////
}
