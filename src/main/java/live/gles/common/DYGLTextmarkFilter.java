/*
 * Draws up to five image watermarks over the frame this filter renders into its own framebuffer,
 * each as a textured quad blended with source alpha. setWaterMark turns each WatermarkBean's pixel
 * rectangle into a vertex buffer, a texture-coordinate buffer and a loaded texture id, and stores
 * them as a Bean in mBeanList. change sizes the framebuffer to the output video, and the
 * after-draw hook walks mBeanList in order, so later entries paint over earlier ones.
 * releaseResource deletes the textures and drops the list; it runs on destory and before every new
 * set of watermarks.
 */
package live.gles.common;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import live.bean.WatermarkBean;
import live.common.camera.bean.CameraInfoBean;
import live.common.configuration.VideoConfiguration;
import live.gles.DYGL2DWithFBOFilter;
import live.gles.utils.GLESUtils;

public class DYGLTextmarkFilter extends DYGL2DWithFBOFilter{
    /**
     * One entry per watermark, in the caller's list order. The index of an entry is also the
     * texture unit it is drawn with, which getGLTextureX depends on. Null or empty both mean
     * nothing to draw.
     */
    private List<Bean> mBeanList;

    public DYGLTextmarkFilter() {
        super(_VERTEX_SHADER, _FRAGMENT_SHADER);
    }

    @Override
    public void change(int width, int height, CameraInfoBean cameraBean, VideoConfiguration videoConfiguration) {
        super.change(width, height, cameraBean, videoConfiguration);
        if(videoConfiguration != null)
        {
            // The offscreen target takes the output video size, not the view size, so the pixel
            // rectangles in initWatermark line up with it.
            createFramebuffer(videoConfiguration.getWidth(), videoConfiguration.getHeight());
        }

    }

    @Override
    public void destory()
    {
        super.destory();
        // Called after the superclass teardown, so the watermark textures are deleted as well as
        // the base resources.
        releaseResource();
    }

    @Override
    public void onDrawArraysAfter() {
        super.onDrawArraysAfter();
        // Only the base image is drawn when no watermarks are set; blending is not switched on.
        if(mBeanList == null || mBeanList != null && mBeanList.size() <= 0)
        {
            return;
        }
        // Blending is enabled once around the whole loop and switched off afterwards, so later
        // filters do not inherit it.
        GLES20.glEnable(GLES20.GL_BLEND);
        for(int i = 0; i < mBeanList.size(); i++)
        {
            Bean tmpbean = mBeanList.get(i);
            drawWatermark(i,  tmpbean.vertexBuffer, tmpbean.textureBuffer, tmpbean.textureId);
        }
        GLES20.glDisable(GLES20.GL_BLEND);
    }

    /**
     * Reports true whenever there are no watermarks, whether the list is null or empty; otherwise
     * the superclass decides.
     */
    @Override
    public boolean onDrawArraysCheck() {
        if(mBeanList == null)
        {
            return true;
        }
        if(mBeanList != null && mBeanList.size() <= 0)
        {
            return true;
        }
        return super.onDrawArraysCheck();
    }

    private void drawWatermark(int indicate, FloatBuffer gLVertexBuffer, FloatBuffer gLTextureBuffer, int textureId)
    {
        // A missing buffer, or a texture that failed to load (id -1), skips only this watermark;
        // the rest still draw.
        if(gLVertexBuffer == null || gLTextureBuffer == null || textureId == -1)
        {
            return;
        }
        //vertex buffer
        gLVertexBuffer.position(0);
        GLES20.glVertexAttribPointer(mGLAttrPositionHandle, 2, GLES20.GL_FLOAT,
                false, 0, gLVertexBuffer);
        GLES20.glEnableVertexAttribArray(mGLAttrPositionHandle);

        //texture buffer
        gLTextureBuffer.position(0);
        GLES20.glVertexAttribPointer(mGLAttrInputTextureCoordHandle, 2, GLES20.GL_FLOAT,
                false, 0, gLTextureBuffer);
        GLES20.glEnableVertexAttribArray(mGLAttrInputTextureCoordHandle);

        //texture img id
        GLES20.glActiveTexture(getGLTextureX(indicate));
        GLES20.glBindTexture(mTextureTarget, textureId);
        GLES20.glUniform1i(mGLUniformInputTextureHandle, indicate);

        // Standard alpha blending: transparent pixels of the watermark image leave the frame
        // underneath visible.
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        // Four vertices in strip order: top-left, bottom-left, top-right, bottom-right, as laid
        // out in initWatermark.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // Unbinding leaves the unit clean for the next watermark or filter.
        GLES20.glBindTexture(mTextureTarget, 0);
    }


    /**
     * A null list clears all watermarks. An empty list, or one with more than five entries, is
     * ignored and the current watermarks stay as they are.
     */
    public void setWaterMark(List<WatermarkBean> wLit)
    {
        if(wLit == null)
        {
            releaseResource();
            return;
        }
        //max count <= 5
        if(wLit.size() <= 0 || wLit.size() > 5)
        {
            return;
        }
        // releaseResource nulls a non-empty list, so a fresh list is created below each time a
        // replacement is loaded.
        releaseResource();
        if(mBeanList == null)
        {
            mBeanList  = new ArrayList<Bean>();
        }
        for(int i = 0; i < wLit.size(); i++)
        {
            WatermarkBean tmpWatermarkBean = wLit.get(i);
            initWatermark(i, tmpWatermarkBean);
        }
    }

    /**
     * Turns one watermark's pixel rectangle into clip-space quad coordinates and uploads its
     * image. It needs the video configuration from change; before that, nothing is added. Entries
     * are added in ascending index, so add(index, ...) always appends.
     */
    private void initWatermark(int index, WatermarkBean wBean)
    {
        if(mVideoConfiguration == null)
        {
            return;
        }
        if(mBeanList == null)
        {
            return;
        }
        Bean bBean = null;
        int screenWidth = mVideoConfiguration.getWidth();
        int screenHeight = mVideoConfiguration.getHeight();
        int wX = wBean.originX;
        int wY = wBean.originY;
        int wW = wBean.width;
        int wH = wBean.height;

        // Pixels map to clip space with y flipped, since pixel y grows downward. For a 720x1280
        // video and a watermark at (20, 40) sized 200x100: left = 20/720*2-1 = -0.944, top =
        // 1-40/1280*2 = 0.9375, right = 220/720*2-1 = -0.389, bottom = 1-140/1280*2 = 0.781.
        float nLeft = wX * 1.0f / screenWidth * 2 + -1.0f;
        float nTop = 1.0f - wY * 1.0f / screenHeight * 2;
        float nRight = (wX+wW) * 1.0f / screenWidth * 2 + -1.0f;
        float nBottom = 1.0f - (wY+wH) * 1.0f / screenHeight  * 2;

        float wgt[] = new float[8];
        wgt[0] = nLeft;
        wgt[1] = nTop;
        wgt[2] = nLeft;
        wgt[3] = nBottom;
        wgt[4] = nRight;
        wgt[5] = nTop;
        wgt[6] = nRight;
        wgt[7] = nBottom;

        // Four bytes per float, in native byte order, as GL reads vertex data from a direct
        // buffer.
        ByteBuffer gLVertexByteBuffer = ByteBuffer.allocateDirect(wgt.length * 4);
        gLVertexByteBuffer.order(ByteOrder.nativeOrder());
        FloatBuffer gLVertexBuffer = gLVertexByteBuffer.asFloatBuffer();
        gLVertexBuffer.put(wgt);
        gLVertexBuffer.position(0);

        // Texture corners in the same vertex order as the quad, so the image's first row lands at
        // the quad's top edge.
        float textureCoord[] = {0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f, 1.0f};
        ByteBuffer gLTextureByteBuffer = ByteBuffer.allocateDirect(textureCoord.length * 4);
        gLTextureByteBuffer.order(ByteOrder.nativeOrder());
        FloatBuffer gLTextureBuffer = gLTextureByteBuffer.asFloatBuffer();
        gLTextureBuffer.put(textureCoord);
        gLTextureBuffer.position(0);

        bBean = new Bean();
        bBean.vertexBuffer = gLVertexBuffer;
        bBean.textureBuffer = gLTextureBuffer;
        // A -1 id from here is skipped at draw time and is not deleted on release.
        bBean.textureId = GLESUtils.loadTexture(wBean.markImg, -1, false);

        mBeanList.add(index, bBean);
    }

    /**
     * Deletes every loaded texture, then nulls the list. An empty list is left as it is.
     */
    private void releaseResource()
    {
        if(mBeanList != null && mBeanList.size() > 0)
        {
            for(int i = 0; i < mBeanList.size(); i++)
            {
                Bean tmpBean = mBeanList.get(i);
                if(tmpBean.textureId != -1)
                {
                    GLESUtils.destoryTexture(tmpBean.textureId);
                }
            }
            mBeanList.clear();
            mBeanList = null;
        }
    }

    /**
     * Maps a watermark index to its texture unit. Indexes 0 to 7 get the matching unit; anything
     * larger falls back to unit 8. With at most five watermarks only units 0 to 4 are used.
     */
    private int getGLTextureX(int indicate)
    {
        switch (indicate)
        {
            case 0:
                return GLES20.GL_TEXTURE0;

            case 1:
                return GLES20.GL_TEXTURE1;

            case 2:
                return GLES20.GL_TEXTURE2;

            case 3:
                return GLES20.GL_TEXTURE3;

            case 4:
                return GLES20.GL_TEXTURE4;

            case 5:
                return GLES20.GL_TEXTURE5;

            case 6:
                return GLES20.GL_TEXTURE6;

            case 7:
                return GLES20.GL_TEXTURE7;

            default:
                return GLES20.GL_TEXTURE8;
        }
    }

    /**
     * One watermark ready to draw: its quad vertices, its texture coordinates and its GL texture
     * id.
     */
    public class Bean
    {
        public FloatBuffer vertexBuffer;
        public FloatBuffer textureBuffer;
        public int textureId;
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

    /**
     * Samples an ordinary 2D texture, the watermark image, with no colour change; the blend state
     * set in onDrawArraysAfter does the compositing.
     */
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
