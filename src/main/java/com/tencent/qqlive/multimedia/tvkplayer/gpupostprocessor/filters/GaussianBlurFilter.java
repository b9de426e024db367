/*
 * Applies a 17-tap Gaussian blur along a single axis, horizontal or vertical, on the GPU. The
 * constructor hands a vertex and a fragment shader to the base class, and onInit looks up the
 * singleStepOffset uniform. Both updateTexelOffset and onOutputSizeChanged then set that uniform
 * to the blur radius divided by the texture size along the chosen axis. The vertex shader spreads
 * 17 sample coordinates evenly around each vertex, and the fragment shader adds them up with fixed
 * weights.
 */
package com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.filters;

import android.opengl.GLES20;

import com.tencent.qqlive.multimedia.tvkcommon.utils.Logger2;

public class GaussianBlurFilter extends BaseFilter {

    /**
     * Spacing between neighbouring taps, in texels. If a provider is attached, its value replaces
     * this one in updateTexelOffset.
     */
    private float blurRadius = 1.0f;

    /**
     * Location of the singleStepOffset uniform. It is valid only after onInit has run on the
     * linked program.
     */
    private int singleStepOffsetHandle;

    /**
     * Output size in pixels along the blur axis. The default of 1000 is used until
     * onOutputSizeChanged supplies the real width or height.
     */
    private float textureSize = 1000.0f;

    /**
     * 0 blurs horizontally; any other value blurs vertically.
     */
    private int direction = 0;

    public GaussianBlurFilter(float blurRadius, int blurDirection) {
        Logger2.info("MediaPlayerMgr[PixelationFilter.java]",
                "Set initial param:" + blurRadius);
        // With no provider attached, updateTexelOffset keeps the radius given here.
        filterProvider = null;
        direction = blurDirection;
        this.blurRadius = blurRadius;
        // The multiplier runs from -8 to +8, so tap i samples at the centre plus (i - 8) times
        // singleStepOffset. For example, radius 2 over a width of 1000 places taps from -0.016 to
        // +0.016 in texture units.
        final String VERTEX_SHADER_STRING = "attribute vec4 position;\n" +
                "attribute vec4 inputTextureCoordinate;\n" +
                "const int GAUSSIAN_SAMPLES = 17;\n" +
                "uniform vec2 singleStepOffset;\n" +
                "varying vec2 textureCoordinate;\n" +
                "varying vec2 blurCoordinates[GAUSSIAN_SAMPLES];\n" +
                "void main()\n" +
                "{\n" +
                "\tgl_Position = position;\n" +
                "\ttextureCoordinate = inputTextureCoordinate.xy;\n" +
                "\tint multiplier = 0;\n" +
                "\tvec2 blurStep;\n" +
                "\tfor (int i = 0; i < GAUSSIAN_SAMPLES; i++)\n" +
                "\t{\n" +
                "\t\tmultiplier = (i - ((GAUSSIAN_SAMPLES - 1) / 2));\n" +
                "\t\tblurStep = float(multiplier) * singleStepOffset;\n" +
                "\t\tblurCoordinates[i] = inputTextureCoordinate.xy + blurStep;\n" +
                "\t}\n" +
                "}";
        // The weights are symmetric around tap 8 (0.108) and add up to 1.000 (2 × 0.446 + 0.108),
        // so a flat-colour image passes through unchanged.
        final String FRAGMENT_SHADER_STRING = "uniform sampler2D inputImageTexture;\n" +
                "const int GAUSSIAN_SAMPLES = 17;\n" +
                " varying highp vec2 textureCoordinate;\n" +
                " varying highp vec2 blurCoordinates[GAUSSIAN_SAMPLES];\n" +
                " void main()\n" +
                " {\n" +
                "     lowp vec4 sum=vec4(0.0);\n" +
                "     sum += texture2D(inputImageTexture, blurCoordinates[0])*0.013;\n" +
                "     sum += texture2D(inputImageTexture, blurCoordinates[1])*0.022;\n" +
                "     sum += texture2D(inputImageTexture, blurCoordinates[2])*0.033;\n" +
                "     sum += texture2D(inputImageTexture, blurCoordinates[3])*0.047;\n" +
                "     sum += texture2D(inputImageTexture, blurCoordinates[4])*0.062;\n" +
                "     sum += texture2D(inputImageTexture, blurCoordinates[5])*0.077;\n" +
                "     sum += texture2D(inputImageTexture, blurCoordinates[6])*0.093;\n" +
                "     sum += texture2D(inputImageTexture, blurCoordinates[7])*0.099;\n" +
                "     sum += texture2D(inputImageTexture, blurCoordinates[8])*0.108;\n" +
                "     sum += texture2D(inputImageTexture, blurCoordinates[9])*0.099;\n" +
                "     sum += texture2D(inputImageTexture, blurCoordinates[10])*0.093;\n" +
                "     sum += texture2D(inputImageTexture, blurCoordinates[11])*0.077;\n" +
                "     sum += texture2D(inputImageTexture, blurCoordinates[12])*0.062;\n" +
                "     sum += texture2D(inputImageTexture, blurCoordinates[13])*0.047;\n" +
                "     sum += texture2D(inputImageTexture, blurCoordinates[14])*0.033;\n" +
                "     sum += texture2D(inputImageTexture, blurCoordinates[15])*0.022;\n" +
                "     sum += texture2D(inputImageTexture, blurCoordinates[16])*0.013;\n" +
                "     gl_FragColor = sum;\n" +
                " }";
        // The uniform handle cannot be fetched here; onInit looks it up once the program exists.
        setShaderSource(VERTEX_SHADER_STRING, FRAGMENT_SHADER_STRING);
    }

    @Override
    public void updateTexelOffset() {
        if (filterProvider != null) {
            // The provider's value overwrites the stored radius on every call.
            blurRadius = filterProvider.getParams().getValue();
        }
        // The offset is the radius over the axis size on one axis and zero on the other. For
        // example, radius 1 with textureSize 1000 gives (0.001, 0).
        if (direction == 0) {
            setStepOffset(blurRadius / textureSize, 0.0f);
        } else {
            setStepOffset(0.0f, blurRadius / textureSize);
        }
    }

    @Override
    public void onInit() {
        super.onInit();
        singleStepOffsetHandle = GLES20.glGetUniformLocation(getProgram(), "singleStepOffset");
    }

    public void setStepOffset(float u, float v) {
        setFloatVec2(singleStepOffsetHandle, new float[]{u, v});
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        // Sets the offset straight from the new size and stores that size in textureSize, so later
        // updateTexelOffset calls divide by the same value.
        if (direction == 0) {
            setStepOffset(blurRadius / width, 0.0f);
            textureSize = width;
        } else {
            setStepOffset(0.0f, blurRadius / height);
            textureSize = height;
        }
    }

}
