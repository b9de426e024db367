/*
 * Produces a high-pass detail image of its input in one draw. The vertex shader places eight
 * diagonal samples at ±2 and ±4 steps around each pixel, where a step is one texel scaled by
 * radiusFactor. The fragment shader averages those samples with the center, lowering each
 * neighbour's weight as its color distance from the center grows, then outputs the original minus
 * that average plus 0.5, so flat regions come out mid-gray. onInit must run before onDraw, because
 * onDraw writes to the uniform handles that onInit fills, and onDraw recomputes both strength
 * parameters from the image size on every frame.
 */
package com.dy.beautysdk.blur;

import android.opengl.GLES20;

import com.dy.beautysdk.DYBeautyConstants;
import com.dy.beautysdk.filter.BaseFilter2;

public class BilateralBlurFilter extends BaseFilter2 {
    /**
     * Uniform handles looked up by name in onInit; glGetUniformLocation yields -1 for a name the
     * linked program does not have, and glUniform calls on -1 are ignored.
     */
    public int widthLocation;
    public int heightLocation;
    public int radiusLocation;
    public int blurLocation;


    /**
     * Stored in tenths of the shader's blurFactor: onDraw sends blurParam / 10, so 5 becomes 0.5.
     */
    public int blurParam = 0;
    /**
     * Stored in tenths of radiusFactor: the default 30 becomes 3.0, meaning sample steps of three
     * texels.
     */
    public int blurRadius = 30;

    public BilateralBlurFilter(){
        super(VERTEX_SHADER,BILATERAL_BLUR_FRAGEMENT_SHADER1);
    }

    /**
     * With imageWidthFactor = 1/720 and radiusFactor = 3.0 the step is 3/720, so the four outer
     * samples sit 12 pixels away on each axis and the four inner samples sit 6 pixels away.
     */
    private static final String VERTEX_SHADER = "" +
            "precision lowp float;\n" +
            "attribute lowp vec4 position;\n" +
            "attribute lowp vec4 inputTextureCoordinate;\n" +
            "uniform float imageWidthFactor;\n" +
            "uniform float imageHeightFactor;\n" +
            "uniform float radiusFactor;\n" +
            "varying lowp vec2 textureCoordinate;\n" +
            "varying lowp vec2 blurCoordinates0;\n" +
            "varying lowp vec2 blurCoordinates1;\n" +
            "varying lowp vec2 blurCoordinates2;\n" +
            "varying lowp vec2 blurCoordinates3;\n" +
            "varying lowp vec2 blurCoordinates4;\n" +
            "varying lowp vec2 blurCoordinates5;\n" +
            "varying lowp vec2 blurCoordinates6;\n" +
            "varying lowp vec2 blurCoordinates7;\n" +
            "void main()\n" +
            "{\n" +
            "	textureCoordinate = (inputTextureCoordinate).xy;\n" +
            "	gl_Position = position;\n" +
            "   vec2 singleStepOffset = vec2(imageWidthFactor,imageHeightFactor)*radiusFactor;\n" +
            "	blurCoordinates0 = textureCoordinate.xy + singleStepOffset * vec2(-4.,-4.);\n" +
            "   blurCoordinates1 = textureCoordinate.xy + singleStepOffset * vec2(4.,-4.);\n" +
            "	blurCoordinates2 = textureCoordinate.xy + singleStepOffset * vec2(-4.,4.);\n" +
            "   blurCoordinates3 = textureCoordinate.xy + singleStepOffset * vec2(4.,4.);\n" +
            "	blurCoordinates4 = textureCoordinate.xy + singleStepOffset * vec2(-2.,-2.);\n" +
            "   blurCoordinates5 = textureCoordinate.xy + singleStepOffset * vec2(2.,-2.);\n" +
            "	blurCoordinates6 = textureCoordinate.xy + singleStepOffset * vec2(2.,2.);\n" +
            "	blurCoordinates7 = textureCoordinate.xy + singleStepOffset * vec2(-2.,2.);\n" +
            "}";
    /**
     * The center weighs 0.5, each outer sample up to 0.15 and each inner sample up to 0.25, and
     * each neighbour weight is scaled by 1 minus its clamped color distance, so the divisor stays
     * between 0.5 and 2.1. Example: with blurFactor 0.5, a neighbour 0.4 away in RGB gives a
     * distance of 0.2 and an inner weight of 0.25 * 0.8 = 0.2. A pixel at 0.6 whose weighted
     * average is 0.5 outputs 0.6 - 0.5 + 0.5 = 0.6.
     */
    private static final String BILATERAL_BLUR_FRAGEMENT_SHADER1 = "" +
            "#extension GL_OES_EGL_image_external : require\n" +
            "varying lowp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "\n" +
            " precision lowp  float;\n" +
            " uniform float blurFactor;\n" +
            " varying vec2 blurCoordinates0;\n" +
            " varying vec2 blurCoordinates1;\n" +
            " varying vec2 blurCoordinates2;\n" +
            " varying vec2 blurCoordinates3;\n" +
            " varying vec2 blurCoordinates4;\n" +
            " varying vec2 blurCoordinates5;\n" +
            " varying vec2 blurCoordinates6;\n" +
            " varying vec2 blurCoordinates7;\n" +
            "\n" +
            " vec3 BilateralBlur(vec3 centralColor)\n" +
            " {\n" +
            "     float gaussianWeightTotal;\n" +
            "     vec3 sum;\n" +
            "     vec3 sampleColor;\n" +
            "     float distanceFromCentralColor;\n" +
            "     float gaussianWeight;\n" +
            "     float distanceNormalizationFactor = blurFactor;\n" +
            "     gaussianWeightTotal = 0.5;\n" +
            "     sum = centralColor * 0.5;\n" +

            "     sampleColor =  texture2D(inputImageTexture, blurCoordinates0).rgb;\n" +
            "     distanceFromCentralColor = min(distance(centralColor, sampleColor) * distanceNormalizationFactor, 1.0);\n" +
            "     gaussianWeight = 0.15 * (1.0 - distanceFromCentralColor);\n" +
            "     gaussianWeightTotal += gaussianWeight;\n" +
            "     sum += sampleColor * gaussianWeight;\n" +

            "     sampleColor =  texture2D(inputImageTexture, blurCoordinates1).rgb;\n" +
            "     distanceFromCentralColor = min(distance(centralColor, sampleColor) * distanceNormalizationFactor, 1.0);\n" +
            "     gaussianWeight = 0.15 * (1.0 - distanceFromCentralColor);\n" +
            "     gaussianWeightTotal += gaussianWeight;\n" +
            "     sum += sampleColor * gaussianWeight;\n" +

            "     sampleColor =  texture2D(inputImageTexture, blurCoordinates2).rgb;\n" +
            "     distanceFromCentralColor = min(distance(centralColor, sampleColor) * distanceNormalizationFactor, 1.0);\n" +
            "     gaussianWeight = 0.15 * (1.0 - distanceFromCentralColor);\n" +
            "     gaussianWeightTotal += gaussianWeight;\n" +
            "     sum += sampleColor * gaussianWeight;\n" +

            "     sampleColor =  texture2D(inputImageTexture, blurCoordinates3).rgb;\n" +
            "     distanceFromCentralColor = min(distance(centralColor, sampleColor) * distanceNormalizationFactor, 1.0);\n" +
            "     gaussianWeight = 0.15 * (1.0 - distanceFromCentralColor);\n" +
            "     gaussianWeightTotal += gaussianWeight;\n" +
            "     sum += sampleColor * gaussianWeight;\n" +

            "     sampleColor =  texture2D(inputImageTexture, blurCoordinates4).rgb;\n" +
            "     distanceFromCentralColor = min(distance(centralColor, sampleColor) * distanceNormalizationFactor, 1.0);\n" +
            "     gaussianWeight = 0.25 * (1.0 - distanceFromCentralColor);\n" +
            "     gaussianWeightTotal += gaussianWeight;\n" +
            "     sum += sampleColor * gaussianWeight;\n" +

            "     sampleColor =  texture2D(inputImageTexture, blurCoordinates5).rgb;\n" +
            "     distanceFromCentralColor = min(distance(centralColor, sampleColor) * distanceNormalizationFactor, 1.0);\n" +
            "     gaussianWeight = 0.25 * (1.0 - distanceFromCentralColor);\n" +
            "     gaussianWeightTotal += gaussianWeight;\n" +
            "     sum += sampleColor * gaussianWeight;\n" +

            "     sampleColor =  texture2D(inputImageTexture, blurCoordinates6).rgb;\n" +
            "     distanceFromCentralColor = min(distance(centralColor, sampleColor) * distanceNormalizationFactor, 1.0);\n" +
            "     gaussianWeight = 0.25 * (1.0 - distanceFromCentralColor);\n" +
            "     gaussianWeightTotal += gaussianWeight;\n" +
            "     sum += sampleColor * gaussianWeight;\n" +

            "     sampleColor =  texture2D(inputImageTexture, blurCoordinates7).rgb;\n" +
            "     distanceFromCentralColor = min(distance(centralColor, sampleColor) * distanceNormalizationFactor, 1.0);\n" +
            "     gaussianWeight = 0.25 * (1.0 - distanceFromCentralColor);\n" +
            "     gaussianWeightTotal += gaussianWeight;\n" +
            "     sum += sampleColor * gaussianWeight;\n" +

            "     return sum / gaussianWeightTotal;\n" +
            " }\n" +
            " void main()\n" +
            " {\n" +
            "    vec3 rgbcolor = texture2D(inputImageTexture, textureCoordinate).rgb;\n" +
            "    vec3 sampleColor = BilateralBlur(rgbcolor);\n" +
            "    sampleColor = rgbcolor - sampleColor  + vec3(0.5);\n" +
            "    gl_FragColor = vec4(sampleColor,1.0);\n" +
            "\n" +
            " }";


    /**
     * Runs the base initialisation first, because the lookups below use its programId.
     */
    @Override
    public void onInit(){
        super.onInit();
        widthLocation = GLES20.glGetUniformLocation(programId, "imageWidthFactor");
        heightLocation = GLES20.glGetUniformLocation(programId, "imageHeightFactor");
        radiusLocation = GLES20.glGetUniformLocation(programId, "radiusFactor");
        blurLocation = GLES20.glGetUniformLocation(programId, "blurFactor");
    }

    /**
     * Only stores the values; they reach the shader in onDraw, which replaces them with values
     * derived from the image size before uploading.
     */
    public void setBlurParams(int blurParam, int blurRadius) {
        this.blurParam = blurParam;
        this.blurRadius = blurRadius;
    }

    /**
     * The base drawing setup runs first, then this filter's four uniforms are uploaded to the
     * current program.
     */
    @Override
    public void onDraw() {
        super.onDraw();
        // Both parameters come from DYBeautyConstants for the current image size on each frame,
        // overriding whatever was stored earlier.
        setBlurParams(DYBeautyConstants.getBlurParam(imageWidth, imageHeight), DYBeautyConstants.getBlurRadius(imageWidth, imageHeight));
        // Texel size in texture coordinates, for example 1/720 for an image 720 pixels wide; a
        // zero size gives Infinity in float division, not an exception.
        GLES20.glUniform1f(widthLocation, 1.0f / imageWidth);
        GLES20.glUniform1f(heightLocation, 1.0f / imageHeight);
        if (blurParam == 0) blurParam = DYBeautyConstants.getBlurParam(imageWidth, imageHeight);
        if (blurRadius == 0) blurRadius = DYBeautyConstants.getBlurRadius(imageWidth, imageHeight);
        // Converts the stored tenths to the float the shader expects, for example a radius of 30
        // becomes 3.0.
        GLES20.glUniform1f(blurLocation, blurParam * 1.0f / 10);
        GLES20.glUniform1f(radiusLocation, blurRadius * 1.0f / 10);
    }
}
