/*
 * Smooths skin using the original image together with the detail texture from a bilateral pass,
 * which is supplied through setTextureId. The fragment shader averages nine samples of that detail
 * texture, can sharpen the original when clear is nonzero, and builds a corrected color from the
 * original and the averaged detail. It blends that color in, weighted by blur, only where a binary
 * skin-tone test passes. Both strengths start at zero in onInit and are changed through setParams,
 * and onDraw binds the detail texture on each frame once one has been set.
 */
package com.dy.beautysdk.blur;

import android.opengl.GLES20;

import com.dy.beautysdk.filter.BaseFilter2;

public class SkinSmoothFilter extends BaseFilter2 {

    /**
     * Handle of the inputImageTexture1 sampler, which reads the detail texture.
     */
    public int textureLocation;
    /**
     * Id of the detail texture; -1 means none is set, and onDraw then skips binding it.
     */
    public int textureId = -1;
    /**
     * Handles of the clear and blur uniforms, both of which onInit sets to 0.
     */
    public int clearLocation;
    public int blurLocation;

    public SkinSmoothFilter(){
        super(BLUR_VERTEX,BLUR_FRAGMENT);
    }

    /**
     * Uses the same eight-point diagonal pattern as the bilateral pass, with gauss in place of
     * radiusFactor as the step multiplier.
     */
    private static final String BLUR_VERTEX = "" +
            "precision lowp float;\n" +
            "attribute lowp vec4 position;\n" +
            "attribute lowp vec4 inputTextureCoordinate;\n" +
            "uniform float imageWidthFactor;\n" +
            "uniform float imageHeightFactor;\n" +
            "uniform float gauss;\n" +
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
            "	textureCoordinate =  inputTextureCoordinate.xy;\n" +
            "	gl_Position = position;\n" +
            "   vec2 singleStepOffset = vec2(imageWidthFactor,imageHeightFactor)*gauss;\n" +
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
     * The detail texture is 0.5 where the bilateral pass found no local contrast, so rgbColor -
     * 2*average + 1 leaves such pixels unchanged; for example, rgb 0.6 with an averaged detail of
     * 0.45 gives 0.6 - 0.9 + 1 = 0.7, which lifts spots darker than their surroundings. The clear
     * branch forms 3*detail - 2*average, overlay-blends it over the original, mixes that in by
     * clear * 0.6, and then widens contrast around 0.5 by 1 + clear * 0.2. opacityLimit is 1 only
     * when every step threshold is reached and 0 otherwise, so non-skin pixels keep rgbColor.
     */
    private static final String BLUR_FRAGMENT = "" +
            "" +
            "precision mediump  float; \n" +
            "varying vec2 textureCoordinate; \n" +
            "uniform sampler2D inputImageTexture; \n" +
            "uniform sampler2D inputImageTexture1; \n" +
            " \n" +
            "uniform float blur; \n" +
            "uniform float clear;\n" +
            "\n" +
            "varying vec2 blurCoordinates0; \n" +
            "varying vec2 blurCoordinates1; \n" +
            "varying vec2 blurCoordinates2; \n" +
            "varying vec2 blurCoordinates3; \n" +
            "varying vec2 blurCoordinates4; \n" +
            "varying vec2 blurCoordinates5; \n" +
            "varying vec2 blurCoordinates6; \n" +
            "varying vec2 blurCoordinates7; \n" +
            " \n" +
            "lowp float factor1 = 2.782; \n" +
            "lowp float factor2 = 1.131; \n" +
            "lowp float factor3 = 1.158; \n" +
            "lowp float factor4 = 2.901; \n" +
            "lowp float factor5 = 0.979; \n" +
            "lowp float factor6 = 0.639; \n" +
            "lowp float blurOpacity = 0.80;  \n" +
            "\n" +
            "vec3 gaussianBlur(vec3 centralColor) \n" +
            "{ \n" +
            "	vec3 sampleColor = centralColor;\n" +
            "	sampleColor += texture2D(inputImageTexture1, blurCoordinates0).rgb; \n" +
            "	sampleColor += texture2D(inputImageTexture1, blurCoordinates1).rgb; \n" +
            "	sampleColor += texture2D(inputImageTexture1, blurCoordinates2).rgb; \n" +
            "	sampleColor += texture2D(inputImageTexture1, blurCoordinates3).rgb; \n" +
            "	sampleColor += texture2D(inputImageTexture1, blurCoordinates4).rgb; \n" +
            "	sampleColor += texture2D(inputImageTexture1, blurCoordinates5).rgb; \n" +
            "	sampleColor += texture2D(inputImageTexture1, blurCoordinates6).rgb; \n" +
            "	sampleColor += texture2D(inputImageTexture1, blurCoordinates7).rgb; \n" +
            "	sampleColor = sampleColor / 9.0; \n" +
            "	return sampleColor; \n" +
            "} \n" +
            " \n" +
            "lowp vec3 ContrastSaturationBrightness(lowp vec3 color, lowp float brt, lowp float sat, lowp float con) \n" +
            "{ \n" +
            "    const lowp vec3 LumCoeff = vec3(0.2125, 0.7154, 0.0721); \n" +
            "    lowp vec3 AvgLumin = vec3(0.5); \n" +
            "    lowp vec3 brtColor = color * brt; \n" +
            "    lowp vec3 intensity = vec3(dot(brtColor, LumCoeff)); \n" +
            "    lowp vec3 satColor = mix(intensity, brtColor, sat); \n" +
            "    lowp vec3 conColor = mix(AvgLumin, satColor, con); \n" +
            "    return conColor; \n" +
            "}\n" +
            " \n" +
            "void main() \n" +
            "{ \n" +
            "	vec4 centralColor = texture2D(inputImageTexture1, textureCoordinate); \n" +
            "\n" +
            "	vec3 rgbColor = texture2D(inputImageTexture, textureCoordinate).rgb; \n" +
            "	vec3 sampleColor = gaussianBlur(centralColor.rgb);//高斯模糊\n" +
            "	if(clear != 0.0){\n" +
            "		float intensity = 3.0;\n" +
            "		vec3 usm_v = mix(sampleColor, centralColor.rgb, intensity);\n" +
            "		if (rgbColor.r > 0.5) {\n" +
            "			usm_v.r = 1.0 - ((1.0 - rgbColor.r) * (1.0 - usm_v.r)) / 0.5;\n" +
            "		}\n" +
            "		else {\n" +
            "			usm_v.r = rgbColor.r * usm_v.r / 0.5;\n" +
            "		}\n" +
            "		if (rgbColor.g > 0.5) {\n" +
            "			usm_v.g = 1.0 - ((1.0 - rgbColor.g) * (1.0 - usm_v.g)) / 0.5;\n" +
            "		}\n" +
            "		else {\n" +
            "			usm_v.g = rgbColor.g * usm_v.g / 0.5;\n" +
            "		}\n" +
            "		if (rgbColor.b > 0.5) {\n" +
            "			usm_v.b = 1.0 - ((1.0 - rgbColor.b) * (1.0 - usm_v.b)) / 0.5;\n" +
            "		}\n" +
            "		else {\n" +
            "			usm_v.b = rgbColor.b * usm_v.b / 0.5;\n" +
            "		}\n" +
            "		float opacity = clear * 0.6;\n" +
            "		rgbColor = mix(rgbColor,usm_v,opacity);\n" +
            "		rgbColor = mix(vec3(0.5), rgbColor, 1.0 + clear*0.2);\n" +
            "	}\n" +
            "\n" +
            "	sampleColor = rgbColor - 2.0*sampleColor + vec3(1.0); \n" +
            "\n" +
            "	vec3 resultColor = rgbColor;\n" +
            "	float opacityLimit = 1.0;\n" +
            "	float rgb_max = max(max(resultColor.r, resultColor.g), resultColor.b);\n" +
            "	float rgb_min = min(min(resultColor.r, resultColor.g), resultColor.b);\n" +
            "	opacityLimit = step(0.235, resultColor.r)*step(0.157, resultColor.g)*step(0.078, resultColor.b)*step(0.039, resultColor.r-resultColor.g)*step(0.039, rgb_max-rgb_min);\n" +
            "	vec3 blurColor = sampleColor;\n" +
            "	lowp float cDist = distance(vec3(0.0), max(blurColor - resultColor, 0.0)) * factor1;\n" +
            "	lowp float dDist = distance(vec3(0.0), max(resultColor - blurColor, 0.0)) * factor4;\n" +
            "	lowp vec3 brightColor = ContrastSaturationBrightness(resultColor, factor2, 1.0, factor3);\n" +
            "	lowp vec3 mix11Color = mix(resultColor, brightColor, cDist);\n" +
            "	lowp vec3 darkColor = ContrastSaturationBrightness(resultColor, factor5, 1.0, factor6);\n" +
            "	lowp vec3 mix115Color = mix(mix11Color, darkColor, dDist);\n" +
            "	lowp vec3 mix116Color = mix(mix115Color, blurColor, opacityLimit);\n" +
            "	resultColor = mix(resultColor, mix116Color, opacityLimit*blur);\n" +
            "\n" +
            "	resultColor= clamp(resultColor, 0.0, 1.0); \n" +
            "	gl_FragColor = vec4(resultColor, sampleColor.g); \n" +
            "}" +
            "";


    /**
     * Acts only on key 2 with a two-element value: code 201 sets blur and code 205 sets clear to
     * value[1] / 100, so 80 becomes 0.8; any other input changes nothing here beyond what the base
     * class does.
     */
    @Override
    public void setParams(int key, int[] value, boolean clearAll) {
        super.setParams(key, value, clearAll);
        if (key!=2||value==null||value.length!=2){
            return;

        }
        if (value[0]==201){
            setFloat(blurLocation,value[1]*1.0f/100);
        }
        if (value[0]==205){
            setFloat(clearLocation,value[1]*1.0f/100);
        }

    }

    @Override
    public void onInit(){
        // The base initialisation runs first, because the lookups use its programId.
        super.onInit();
        textureLocation = GLES20.glGetUniformLocation(programId, "inputImageTexture1");
        clearLocation = GLES20.glGetUniformLocation(programId, "clear");
        blurLocation = GLES20.glGetUniformLocation(programId, "blur");
        // Both effects start off: a blur of 0 makes the final mix weight 0, and a clear of 0 skips
        // the sharpening branch.
        setFloat(blurLocation,0.0f);
        setFloat(clearLocation,0.0f);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDraw() {
        super.onDraw();
        // When no detail texture has been set, neither the binding nor the sampler uniform is
        // touched on this frame.
        if (textureId != -1){
            // bind the second input on texture unit 3
            GLES20.glActiveTexture(33987);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
            // This value must match the unit activated above, because 33987 equals GL_TEXTURE0 +
            // 3.
            GLES20.glUniform1i(textureLocation, 3);
        }
    }

    @Override
    public boolean accepts(String id) {
        return super.accepts(id);
    }

    /**
     * The composite filter calls this with the bilateral output before each process call, and the
     * new texture takes effect at the next onDraw.
     */
    public void setTextureId(int textureId) {
        this.textureId = textureId;
    }
}
