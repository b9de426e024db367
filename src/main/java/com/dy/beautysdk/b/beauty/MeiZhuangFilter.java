/*
 * Applies a makeup overlay to each frame. processFrame first checks that the face-tracking and
 * makeup engines are ready, starting an async load and returning if either is not. Otherwise it
 * asks the makeup engine for an overlay image covering the tracked faces. shouldSkip lets the
 * pipeline bypass the pass when no usable overlay exists. applyUniforms uploads that overlay into
 * a texture on unit 2 and passes orientation, camera facing and blend strength to the fragment
 * shader, which remaps coordinates and blends the overlay over the input. hasFaceData and
 * faceSwapImage carry per-frame state from processFrame to shouldSkip and applyUniforms, so
 * processFrame must run first for a frame.
 */
package com.dy.beautysdk.b.beauty;

import android.opengl.GLES20;

import com.dy.beautysdk.data.FaceFrame;
import com.dy.beautysdk.data.FrameData;
import com.dy.beautysdk.filter.BaseFilter2;
import com.dy.beautysdk.face.FaceTrackHelper;
import com.dy.beautysdk.b.math.GlHelper;

import live.dymobileapi.ImageBean;

public class MeiZhuangFilter extends BaseFilter2 {
    public static final String TAG = "DYGLMeiZhuangFilter";

    public int faceSwapLocation;           // 美妆纹理采样器
    public int faceSwapResLocation;        // 是否有美妆结果
    /**
     * -1 means no GL texture exists yet; initLocations creates it, and release and releaseTexture
     * set it back to -1.
     */
    public int faceSwapTexture = -1;       // 美妆纹理
    public int landscapeLocation;          // 横竖屏
    public int facingLocation;             // 前后置
    public int blurLocation;               // 美妆混合强度
    /**
     * The shader multiplies this by 0.7, so the default 1 mixes the overlay result in at 70%. It
     * is volatile so a value written by setParam is seen by the thread that applies uniforms.
     */
    public volatile float blurLevel = 1;

    // faceSwap 相关
    public int hasFaceData = 0;
    /**
     * Latest overlay returned by swapFace. It is null when no face was tracked or the engine
     * produced nothing.
     */
    public ImageBean faceSwapImage = null;

    public MeiZhuangFilter() {
        super(faceSwapVertexShader, faceSwapFragmentShader);
    }

    @Override
    public void processFrame(FrameData frameData, FaceFrame faceFrame) {
        super.processFrame(frameData, faceFrame);

        // 引擎是否已启动
        if (!FaceTrackHelper.getInstance().isReady()) {
            // This return leaves hasFaceData and faceSwapImage untouched, but shouldSkip reports
            // true under the same not-ready condition.
            FaceTrackHelper.getInstance().loadModelAsync();
            return;
        }

        if (!MeiZhuangHelper.getInstance().isReady()) {
            MeiZhuangHelper.getInstance().loadModelAsync();
            return;
        }

        if(faceFrame != null && faceFrame.faceCount > 0) {
            hasFaceData = 1;
            // The frame width is passed as the stride, so rows of frameData.data are treated as
            // unpadded.
            faceSwapImage = MeiZhuangHelper.getInstance().swapFace(frameData.data, frameData.width, frameData.height, frameData.width, faceFrame.attributes68, faceFrame.faceCount);
        }else{
            hasFaceData = 0;
            faceSwapImage = null;
        }
    }

    @Override
    public boolean shouldSkip() {

        // 引擎是否已启动
        if (!FaceTrackHelper.getInstance().isReady()) {
            return true;
        }

        if (!MeiZhuangHelper.getInstance().isReady()) {
            return true;
        }

        if(hasFaceData == 0 || faceSwapImage == null){
            return true;
        }
        // An overlay with a zero or negative size counts as no overlay.
        if(faceSwapImage != null){
            if(faceSwapImage.width <= 0 || faceSwapImage.height <= 0){
                return true;
            }
        }
        return false;
    }

    @Override
    public void initLocations() {
        super.initLocations();

        faceSwapLocation = GLES20.glGetUniformLocation(
                programId, "faceSwap");

        blurLocation = GLES20.glGetUniformLocation(
                programId, "blur");
        faceSwapResLocation = GLES20.glGetUniformLocation(
                programId, "faceSwapRes");
        landscapeLocation = GLES20.glGetUniformLocation(
                programId, "landscape");
        facingLocation = GLES20.glGetUniformLocation(
                programId, "facing");

        // Created once and reused across frames and program relinks until released.
        if (faceSwapTexture == -1) {
            faceSwapTexture = GlHelper.createTexture2D();
        }
    }

    @Override
    public void onOutputSizeChanged(int width, int height, FrameData frameData) {
        destroyFrameBuffers();
        super.onOutputSizeChanged(width, height, frameData);
    }

    @Override
    public void release() {
        super.release();
        // Resetting to -1 lets a later initLocations create a fresh texture. Clearing the state
        // below makes shouldSkip return true until a new overlay arrives.
        if (faceSwapTexture != -1) {
            int[] textures = {faceSwapTexture};
            GLES20.glDeleteTextures(1, textures, 0);
            faceSwapTexture = -1;
        }
        destroyFrameBuffers();
        faceSwapImage = null;
        hasFaceData = 0;
    }

    @Override
    public void releaseTexture() {
        super.releaseTexture();
        if (faceSwapTexture != -1) {
            GlHelper.deleteTexture(faceSwapTexture);
            faceSwapTexture = -1;
        }
    }

    /**
     * 这里上传给shader数据
     */
    @Override
    public void applyUniforms() {
        super.applyUniforms();
        // The shader tests faceSwapRes with exact equality to 1.0, so only these two values are
        // sent.
        setFloat(faceSwapResLocation, (hasFaceData != 0 && faceSwapImage != null ? 1.0f : 0.0f));
        setFloat(landscapeLocation, isLandscape ? 1.0f : 0.0f);
        // The inversion is deliberate: 0.0 is the front camera and 1.0 the back. The shader's four
        // coordinate branches key on this encoding.
        setFloat(facingLocation, isFrontCamera ? 0.0f : 1.0f);
        setFloat(blurLocation, blurLevel);

        // The overlay is re-uploaded with glTexImage2D on every call, reallocating texture storage
        // at the overlay's size.
        if (faceSwapTexture != -1 && faceSwapImage != null && (faceSwapImage.width > 0 || faceSwapImage.height> 0)) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE2);//样本faceSwap
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, faceSwapTexture);
            //将美妆结果上传为2D纹理。
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA,
                    faceSwapImage.width, faceSwapImage.height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE,
                    GlHelper.createByteBuffer(faceSwapImage.data, 0));
            // Sampler unit 2 matches the GL_TEXTURE2 activated above.
            GLES20.glUniform1i(faceSwapLocation, 2);
        }
    }

    @Override
    public void setParam(int filterId, int[] kv, boolean isBeauty) {
        // Only filter id 4 with exactly one value is accepted. kv[0] is a percentage: 50 gives
        // blurLevel 0.5, so the shader's mix factor becomes 0.35.
        if(filterId != 4){
            return;
        }
        if(kv == null || kv.length != 1){
            return;
        }
        blurLevel = 1.0f*kv[0]/100;
    }

    /**
     * Pass-through vertex shader that forwards the position and the xy texture coordinate.
     */
    private static final String faceSwapVertexShader = "" +
            "precision highp float;\n" +
            "attribute vec4 position;\n" +
            "attribute vec4 inputTextureCoordinate;\n" +
            " \n" +
            "varying vec2 textureCoordinate;\n" +
            " \n" +
            "void main()\n" +
            "{\n" +
            "    gl_Position = position;\n" +
            "    textureCoordinate = inputTextureCoordinate.xy;\n" +
            "}";

    /**
     * When faceSwapRes is 1.0, the shader maps the input coordinate into overlay space per
     * orientation and facing. For portrait front, (0.2, 0.3) samples the overlay at (0.3, 0.8).
     * The overlay is composited as premultiplied-alpha "over", fs.rgb + base*(1 - a), then mixed
     * with the base by 0.7*blur. Where a is 0 and rgb is 0, the output equals the input.
     */
    private static final String faceSwapFragmentShader = "" +
            "precision mediump  float;\n" +
            "varying vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform sampler2D faceSwap;\n" +
            "uniform float blur;\n" +
            "uniform float faceSwapRes;\n" +
            "uniform float facing;\n" +
            "uniform float landscape;\n" +
            "\n" +
            "void main()\n" +
            "{\n" +
            "    vec4 centralColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "   if(1.0 == faceSwapRes)\n" +
            "  {\n" +
            "      float x = textureCoordinate.x;" +
            "      float y = textureCoordinate.y;" +
            "      if(0.0 == landscape && 0.0 == facing)       {\n" +     // 竖屏 前置摄像头
            "           x = textureCoordinate.y;\n" +
            "           y = 1.0 - textureCoordinate.x;\n" +
            "      } else if(1.0 == landscape && 0.0 == facing) {\n" + // 横屏 前置摄像头
            "           x = 1.0 - textureCoordinate.x;\n" +
            "           y = 1.0 - textureCoordinate.y;\n" +
            "      } else if(0.0 == landscape && 1.0 == facing) {\n" + // 竖屏 后置摄像头
            "           x = 1.0 - textureCoordinate.y;\n" +
            "           y = 1.0 - textureCoordinate.x;\n" +
            "      }else if(1.0 == landscape && 1.0 == facing) {\n" + // 横屏 后置摄像头
            "           x = textureCoordinate.x;\n" +
            "           y = 1.0 - textureCoordinate.y;\n" +
            "      }\n" +

            "      vec4 fs = texture2D(faceSwap, vec2(x, y));\n" +
            "      vec3 blend = fs.rgb + centralColor.rgb*(1.0 - fs.a);\n" +
            "      blend = mix(centralColor.rgb,blend,0.7*blur);\n" +
            "      gl_FragColor = vec4(blend,1.0);\n" +
            "  }\n" +
            "  else\n" +
            "   {\n" +
            "     gl_FragColor = vec4(centralColor.rgb,1.0);\n" +
            "  }\n" +
            "}\n";
}
