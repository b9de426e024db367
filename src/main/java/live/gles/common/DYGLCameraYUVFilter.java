/*
 * Shows camera frames straight from their NV21 bytes rather than a camera texture. onInit creates
 * the Y and UV textures. change sizes the off-screen target to the video. Each camera frame goes
 * through convertYUVToTexture, and drawFrame(texMtx) renders the latest upload to RGB and returns
 * that texture.
 */
package live.gles.common;

import android.opengl.GLES20;

import java.nio.ByteBuffer;

import live.common.camera.bean.CameraInfoBean;
import live.common.configuration.VideoConfiguration;
import live.gles.DYGL2DWithFBOFilter;

/**
 * 直接预览YUV数据: the camera's NV21 frame is uploaded as a Y and a UV texture
 * (convertYUVToTexture) and turned into RGB in the filter's framebuffer (drawFrame).
 */
public class DYGLCameraYUVFilter extends DYGL2DWithFBOFilter {

    /**
     * -1 marks textures not yet created or already deleted; uploads are refused while the Y slot
     * is -1.
     */
    private final int[] mYuvTextures = {-1, -1};
    private int mUvUniformHandle;
    private int mMatrixHandle;
    /**
     * Set by a successful upload and cleared on destroy; drawFrame returns -1 until it is set.
     */
    private boolean mHasFrame;

    public DYGLCameraYUVFilter() {
        super(VERTEX_SHADER, FRAGMENT_SHADER);
    }

    @Override
    public void onInit() {
        super.onInit();
        // Names must match the uniforms declared in the shader sources below.
        mUvUniformHandle = GLES20.glGetUniformLocation(mGLProgId, "uvTexture");
        mMatrixHandle = GLES20.glGetUniformLocation(mGLProgId, "textureTransform");
        // No storage yet; each upload reallocates it at the frame's size, so a resolution change
        // needs no extra step.
        GLES20.glGenTextures(2, mYuvTextures, 0);
        for (int texture : mYuvTextures) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    @Override
    public void change(int width, int height, CameraInfoBean cameraBean, VideoConfiguration videoConfiguration) {
        super.change(width, height, cameraBean, videoConfiguration);
        if (videoConfiguration != null) {
            // The target takes the video size, not the surface size, so output resolution follows
            // the encoder settings.
            createFramebuffer(videoConfiguration.getWidth(), videoConfiguration.getHeight());
        }
    }

    /**
     * Uploads an NV21 frame (format 2) of width x height; rotation is the camera's, applied by the
     * transform matrix given to drawFrame. Other formats are ignored.
     */
    public void convertYUVToTexture(int format, byte[] data, int width, int height, int rotation) {
        // NV21 needs width*height luma bytes plus half as many chroma bytes. Example: 1280x720
        // needs 921,600 + 460,800 = 1,382,400 bytes; a shorter array is silently skipped.
        if (format != 2 || data == null || mYuvTextures[0] == -1 || data.length < width * height * 3 / 2) {
            return;
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mYuvTextures[0]);
        // Y plane, one byte per pixel, stored as a single-channel luminance texture.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, width, height, 0,
                GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, ByteBuffer.wrap(data, 0, width * height));
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mYuvTextures[1]);
        // The interleaved V,U plane becomes a half-size two-channel texture, so luminance gets V
        // and alpha gets U. That matches the shader reading uv.r as v and uv.a as u. Example:
        // 1280x720 gives 640x360 texels from 460,800 bytes; slice() makes the buffer start at the
        // UV plane.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE_ALPHA, width / 2, height / 2, 0,
                GLES20.GL_LUMINANCE_ALPHA, GLES20.GL_UNSIGNED_BYTE,
                ByteBuffer.wrap(data, width * height, width * height / 2).slice());
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        mHasFrame = true;
    }

    /** Draws the last uploaded frame through texMtx; returns the RGB texture, -1 with no frame. */
    public int drawFrame(final float[] texMtx) {
        if (!mHasFrame) {
            return -1;
        }
        // The matrix upload is passed to runOnDraw rather than set here. A null matrix leaves the
        // uniform holding its last value.
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                if (texMtx != null) {
                    GLES20.glUniformMatrix4fv(mMatrixHandle, 1, false, texMtx, 0);
                }
            }
        });
        // The Y texture is the input image; the UV texture is attached separately in
        // onDrawArraysPre.
        return drawFrame(mYuvTextures[0], null, null);
    }

    @Override
    public void onDrawArraysPre() {
        super.onDrawArraysPre();
        // The uvTexture sampler is pointed at unit 1, where the UV plane is bound.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mYuvTextures[1]);
        GLES20.glUniform1i(mUvUniformHandle, 1);
    }

    @Override
    public void onDestory() {
        super.onDestory();
        // After deletion the slots return to -1, so uploads are ignored until onInit runs again.
        if (mYuvTextures[0] != -1) {
            GLES20.glDeleteTextures(2, mYuvTextures, 0);
            mYuvTextures[0] = mYuvTextures[1] = -1;
        }
        mHasFrame = false;
    }

    /**
     * Texture coordinates pass through textureTransform, so rotation or mirroring comes from the
     * matrix given to drawFrame.
     */
    private static final String VERTEX_SHADER = "" +
            "attribute vec4 position;\n" +
            "attribute vec4 inputTextureCoordinate;\n" +
            "uniform mat4 textureTransform;\n" +
            "varying vec2 textureCoordinate;\n" +
            "void main()\n" +
            "{\n" +
            "    gl_Position = position;\n" +
            "    textureCoordinate = (textureTransform * inputTextureCoordinate).xy;\n" +
            "}";

    /**
     * Chroma is centered by subtracting 0.5, then standard YUV-to-RGB coefficients apply. Example:
     * y = 0.5 with u = v = 0.5 gives gray (0.5, 0.5, 0.5).
     */
    private static final String FRAGMENT_SHADER = "" +
            "precision mediump float;\n" +
            "varying vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform sampler2D uvTexture;\n" +
            "void main() {\n" +
            "  float y = texture2D(inputImageTexture, textureCoordinate).r;\n" +
            "  vec4 uv = texture2D(uvTexture, textureCoordinate);\n" +
            "  float v = uv.r - 0.5;\n" +
            "  float u = uv.a - 0.5;\n" +
            "  gl_FragColor = vec4(y + 1.402 * v, y - 0.344 * u - 0.714 * v, y + 1.772 * u, 1.0);\n" +
            "}\n";
}
