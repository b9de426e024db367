/*
 * Crops the camera image to the output video's aspect ratio and renders it into this filter's
 * framebuffer. On each change it sizes the framebuffer to the video configuration, then rebuilds
 * the texture coordinates so a centred window of the camera image with the video's aspect fills a
 * full-screen quad. The fragment shader narrows each horizontal half slightly at its outer edge.
 * Getters expose the framebuffer, its texture and its size to other stages.
 */
package live.gles.common;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import live.common.camera.bean.CameraInfoBean;
import live.common.configuration.VideoConfiguration;
import live.gles.DYGL2DWithFBOFilter;
import live.gles.utils.ShaderResources;

public class DYGLTransformsFilter extends DYGL2DWithFBOFilter
{
    public DYGLTransformsFilter() {
        super(_VERTEX_SHADER, _FRAGMENT_SHADER);
    }

    @Override
    public void change(int width, int height, CameraInfoBean cameraBean, VideoConfiguration videoConfiguration) {
        super.change(width, height, cameraBean, videoConfiguration);
        if(videoConfiguration != null)
        {
            createFramebuffer(videoConfiguration.getWidth(), videoConfiguration.getHeight());
        }
        // Runs after the framebuffer is created. The cameraBean passed in supplies the preview
        // size and orientation.
        resetTexCoordBuffer(cameraBean, videoConfiguration);
    }

    private void resetTexCoordBuffer(CameraInfoBean cameraBean, VideoConfiguration videoConfiguration)
    {
        // Without a configuration, or with a zero width or height, the existing buffers stay as
        // they are.
        if(videoConfiguration == null)
        {
            return;
        }
        if(videoConfiguration.getWidth() > 0
                && videoConfiguration.getHeight() > 0)
        {
            int cameraWidth = cameraBean.getPreviewWidth();
            int cameraHeight = cameraBean.getPreviewHeight();
            int viewWidth = 0;
            int viewHeight = 0;
            // Orders the preview size by orientation: the longer side is the width in landscape
            // and the height in portrait, whatever order the camera reports them in.
            if(cameraBean.isLandscape())
            {
                viewWidth = Math.max(cameraWidth, cameraHeight);
                viewHeight = Math.min(cameraWidth, cameraHeight);
            }else
            {
                viewWidth = Math.min(cameraWidth, cameraHeight);
                viewHeight = Math.max(cameraWidth, cameraHeight);
            }

            // Scale needed to fit each side of the camera view to the video. The larger ratio is
            // the side that must fill, and the other side is cropped.
            float ratioWidth = 1.0f * videoConfiguration.getWidth() / viewWidth;
            float ratioHeight = 1.0f * videoConfiguration.getHeight() / viewHeight;

            float uTmp;
            float dTmp;
            float uCoord;
            float dCoord;
            float lCoord;
            float rCoord;
            // Width fills and height is cropped. For a 720x720 video from a 720x1280 portrait
            // preview: ratios 1.0 and 0.5625, coordTmp = 720/(1280*1.0)/2 = 0.281, so v runs from
            // 0.219 to 0.781, the middle 56% of the height.
            if(ratioWidth > ratioHeight)
            {
                float coordTmp = (1.0f * videoConfiguration.getHeight() / (viewHeight * ratioWidth)) / 2;
                uTmp = 0.5f + coordTmp;
                dTmp = 0.5f - coordTmp;
                uCoord = uTmp;
                dCoord = dTmp;
                lCoord = 0.0f;
                rCoord = 1.0f;

                float gLTextureCoord[] = {
                        //x        y
                        lCoord, uCoord,
                        lCoord, dCoord,
                        rCoord, uCoord,
                        rCoord, dCoord
                };

                final ByteBuffer buffer = ByteBuffer
                        .allocateDirect(gLTextureCoord.length * 4);
                buffer.order(ByteOrder.nativeOrder());
                mGLTextureFloatBuffer = buffer.asFloatBuffer();
                mGLTextureFloatBuffer.put(gLTextureCoord);
                mGLTextureFloatBuffer.position(0);

            }else
            {
                // Height fills and width is cropped. For a 720x1280 video from a 1280x720
                // landscape preview: ratios 0.5625 and 1.778, coordTmp = 720/(1280*1.778)/2 =
                // 0.158, so u runs from 0.342 to 0.658.
                float coordTmp = (1.0f * videoConfiguration.getWidth() / (viewWidth *
                        (ratioHeight))) / 2;
                lCoord = 0.5f - coordTmp;
                rCoord = coordTmp + 0.5f;
                // Here v runs from 1 at the first vertex to 0, the same order of top and bottom as
                // the first branch.
                uCoord = 1.0f;
                dCoord = 0.0f;

                float gLTextureCoord[] = {
                        //x        y
                        lCoord, uCoord,
                        lCoord, dCoord,
                        rCoord, uCoord,
                        rCoord, dCoord
                };

                final ByteBuffer buffer = ByteBuffer
                        .allocateDirect(gLTextureCoord.length * 4);
                buffer.order(ByteOrder.nativeOrder());
                mGLTextureFloatBuffer = buffer.asFloatBuffer();
                mGLTextureFloatBuffer.put(gLTextureCoord);
                mGLTextureFloatBuffer.position(0);
            }

            // The quad is reset to the plain full-screen cube, which drops any mirrored geometry
            // the base filter had.
            float[] floatArray = ShaderResources.FLOAT_CUBE;
            mGLVertexFloatBuffer = ByteBuffer.allocateDirect(floatArray.length * 4)
                    .order(ByteOrder.nativeOrder())
                    .asFloatBuffer();
            mGLVertexFloatBuffer.put(floatArray).position(0);
        }
    }

    /**
     * Framebuffer this filter renders into, or -1 before one is created.
     */
    public int getCurrentFbo()
    {
        if(mFrameBuffers == null)
        {
            return -1;
        }
        return mFrameBuffers[0];
    }

    /**
     * Texture attached to that framebuffer, which holds the cropped output; -1 before one is
     * created.
     */
    public int getCurrentTextureId()
    {
        if(mFrameBufferTextures == null)
        {
            return -1;
        }
        return mFrameBufferTextures[0];
    }

    /**
     * Size recorded by the base class when the framebuffer was made.
     */
    public int getFrameWidth()
    {
        return mFrameWidth;
    }

    public int getFrameHeight()
    {
        return mFrameHeight;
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
     * Each half of the image is sampled from a slightly narrower strip: x in [0, 0.5) reads from
     * [0.015, 0.5) and x in [0.5, 1] reads from [0.5, 0.985]. For example, x = 0 samples 0.015 and
     * x = 1 samples 0.985, so about 1.5% at each outer edge is left out while the centre line
     * stays fixed.
     */
    private static final String _FRAGMENT_SHADER = "" +
            "#extension GL_OES_EGL_image_external : require\n" +
            "precision lowp float;\n" +
            "uniform lowp sampler2D inputImageTexture;\n" +
            "varying lowp vec2 textureCoordinate;\n" +
            "void main() {\n" +
            " vec4 currentColor;\n" +
            " if(textureCoordinate.x< 0.5)\n" +
            " {\n" +
            "    currentColor = texture2D(inputImageTexture," +
            "                                vec2(0.015+textureCoordinate.x*0.97," +
            "                               textureCoordinate.y));\n" +
            " }\n" +
            "else\n" +
            "{\n" +
            "    currentColor = texture2D(inputImageTexture," +
            "                            vec2(0.5+(textureCoordinate.x-0.5)*0.97," +
            "                           textureCoordinate.y));\n" +
            "}\n" +
            "gl_FragColor = currentColor;\n" +
            "}\n";

    /////////////////////////////////////////////////////////////////////////
    //shader
    /////////////////////////////////////////////////////////////////////////
}
