/*
 * Final stage of the chain: draws the processed texture onto the window surface at its full size,
 * mirrored when requested.
 */
package live.gles.common;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

import live.gles.DYGL2DFilter;
import live.gles.utils.ShaderResources;

/**
 * Draws the processed texture on the preview surface, mirrored for the front camera when asked.
 */
public class DYGLScreenFilter extends DYGL2DFilter {

    @Override
    public void changeCameraMirror(boolean isMirror) {
        super.changeCameraMirror(isMirror);
        // Rewrites the quad's vertex data in place; position(0) lets the next draw read it from
        // the start.
        mGLVertexFloatBuffer.put(isMirror ? ShaderResources.FLOAT_CUBE_MIRROR : ShaderResources.FLOAT_CUBE).position(0);
    }

    @Override
    public int drawFrame(int textureId, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
        // The screen framebuffer and the surface viewport are set here so output reaches the
        // window whatever earlier off-screen filters left bound.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glViewport(0, 0, mSurfaceViewWidth, mSurfaceViewHeight);
        return super.drawFrame(textureId, vertexBuffer, textureBuffer);
    }
}
