/*
 * Draws a 2D texture at the output video size, with the option to mirror the geometry
 * horizontally. changeCameraMirror overwrites the filter's shared vertex buffer with a plain or
 * mirrored quad, and drawFrame sets the viewport to the video configuration's size before drawing
 * through the base filter. Without a configuration the input texture is handed back untouched.
 */
package live.gles.common;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

import live.gles.DYGL2DFilter;
import live.gles.utils.ShaderResources;

public class DYGLTextureEncoderFilter extends DYGL2DFilter{

    public DYGLTextureEncoderFilter() {
        super(_VERTEX_SHADER, _FRAGMENT_SHADER);
    }

    /*
    changeCameraMirror 要放在初始化之后再调用
     */
    @Override
    public void changeCameraMirror(boolean isMirror) {
        super.changeCameraMirror(isMirror);
        // The new quad is written into the inherited vertex buffer in place. position(0) rewinds
        // it so the next draw reads from the first vertex.
        if(isMirror)
        {
            mGLVertexFloatBuffer.put(ShaderResources.FLOAT_CUBE_MIRROR).position(0);
        }else
        {
            mGLVertexFloatBuffer.put(ShaderResources.FLOAT_CUBE).position(0);
        }
    }

    @Override
    public int drawFrame(int textureImg, FloatBuffer gLCubeBuffer, FloatBuffer gLTextureBuffer) {
        // Before a configuration has arrived there is no target size, so the input texture id is
        // returned without drawing.
        if(mVideoConfiguration == null)
        {
            return textureImg;
        }
        // The viewport follows the output video size, not the screen, so the picture fills the
        // encoder frame.
        GLES20.glViewport(0, 0, mVideoConfiguration.getWidth(), mVideoConfiguration.getHeight());

        return super.drawFrame(textureImg, gLCubeBuffer, gLTextureBuffer);
    }

    /////////////////////////////////////////////////////////////////////////
    //shader
    /////////////////////////////////////////////////////////////////////////

    private static final String _VERTEX_SHADER = "" +
            "attribute lowp vec4 position;\n" +
            "attribute lowp vec4 inputTextureCoordinate;\n" +
            " \n" +
            "varying lowp vec2 textureCoordinate;\n" +
            " \n" +
            "void main()\n" +
            "{\n" +
            "    gl_Position = position;\n" +
            "    textureCoordinate = inputTextureCoordinate.xy;\n" +
            "}";

    private static final String _FRAGMENT_SHADER = "" +
            "#extension GL_OES_EGL_image_external : require\n" +
            "precision lowp float;\n" +
            "uniform lowp sampler2D inputImageTexture;\n" +
            "varying lowp vec2 textureCoordinate;\n" +
            "void main() {\n" +
            "  gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "}\n";

    /////////////////////////////////////////////////////////////////////////
    //shader
    /////////////////////////////////////////////////////////////////////////
}
