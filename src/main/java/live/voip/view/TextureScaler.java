/*
 * Brings a texture to 640x480 or 480x640 and can mirror it, using a PBO filter that is created on
 * first use. The constructor fixes the target orientation from the source size and precomputes
 * vertex and texture coordinates; scale then either returns the input texture or draws it through
 * the filter at the target size.
 */
package live.voip.view;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import live.voip.view.camera.CameraInfoBean;
import live.voip.view.glsl.DYGLPBOFilter;

public class TextureScaler {
    private DYGLPBOFilter mScalerFilter;
    private int mSrcWidth;
    private int mSrcHeight;
    private int mDstWidth;
    private int mDstHeight;

    private FloatBuffer mVertexBuffer;
    private FloatBuffer mTextureBuffer;

    private boolean mShouldScale;
    private boolean mRemoteMirror;

    public TextureScaler(int width, int height, boolean remoteMirror) {
        // Width greater than height picks landscape 640x480; square and portrait sources get
        // 480x640.
        if (width > height) {
            //LandScape
            mDstWidth = 640;
            mDstHeight = 480;
        } else {
            mDstWidth = 480;
            mDstHeight = 640;
        }
        mShouldScale = true;
        // A source that is already 480x640 or 640x480 needs no resize; 1280x720, for example,
        // still does.
        if (width == 480 && height == 640 || width == 640 && height == 480) {
            mShouldScale = false;
        }
        mRemoteMirror = remoteMirror;

        mTextureBuffer = ByteBuffer.allocateDirect(TextureRotationUtil.CUBE.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        mTextureBuffer.put(mRemoteMirror ? VoipUtils.sNormalFlipTextureCoord : VoipUtils.sNormalTextureCoord).position(0);
        mVertexBuffer = ByteBuffer.allocateDirect(TextureRotationUtil.CUBE.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        // The vertices depend on the source size given here, so each scaler serves one source
        // size.
        mVertexBuffer.put(VoipUtils.getFillScaleVertex(mDstWidth, mDstHeight, width, height)).position(0);

    }

    public void destroy() {
        if (mScalerFilter != null) {
            mScalerFilter.destory();
        }
    }

    public int getHeight() {
        return mDstHeight;
    }

    public int getWidth() {
        return mDstWidth;
    }

    public int scale(int originTexture, boolean remoteMirror) {
        // Rewrites the texture coordinates only when the mirror setting changes.
        if (mRemoteMirror != remoteMirror) {
            mRemoteMirror = remoteMirror;
            mTextureBuffer.position(0);
            mTextureBuffer.put(mRemoteMirror ? VoipUtils.sNormalFlipTextureCoord : VoipUtils.sNormalTextureCoord).position(0);
        }
        // With no resize and no mirror, the input texture is returned unchanged and no filter is
        // created.
        if (!mShouldScale && !remoteMirror) {
            return originTexture;
        }
        // The filter is built on the first call that needs it, with its output sized to the
        // target.
        if (mScalerFilter == null) {
            mScalerFilter = new DYGLPBOFilter();
            mScalerFilter.init();
            CameraInfoBean cameraInfoBean = new CameraInfoBean();
            cameraInfoBean.setPreviewWidth(mDstWidth);
            cameraInfoBean.setPreviewHeight(mDstHeight);
            mScalerFilter.change(mDstWidth, mDstHeight, cameraInfoBean, null);
        }
        return mScalerFilter.drawFrame(originTexture, mVertexBuffer, mTextureBuffer);
    }
}
