/*
 * Applies a ruddiness adjustment through the hongrun uniform. applyParameter maps code 204 to a
 * signed strength, and initLocations finds the uniform and resets it to 0. The fragment shader
 * passes pixels through unchanged while hongrun is 0.
 */
package com.dy.beautysdk.filter;

import android.opengl.GLES20;

import com.dy.beautysdk.filter.BaseFilter2;

public class VibranceFilter extends BaseFilter2
{
    public int hongrunLocation;

    public VibranceFilter()
    {
        // In vibrance, color_avg dots with 0.5s, so it is half the channel sum. AmtVal is |max -
        // avg| * -2 * fRed, and each channel moves by that fraction of its gap to the brightest
        // channel: away from it for positive hongrun, toward it for negative. main then scales by
        // 1 + hongrun/10 and clamps, so hongrun 0.5 scales by 1.05.
        super("" +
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
                "}", "" +
                "precision mediump  float; \n" +
                "varying vec2 textureCoordinate; \n" +
                "uniform sampler2D inputImageTexture; \n"+
                "uniform float hongrun;\n" +
                "\n" +
                "vec3 vibrance(vec3 inputColor, float fRed)  \n" +
                "{  \n" +
                "\tfloat color_avg = dot(inputColor.rgb, vec3(0.5, 0.5, 0.5)); \n" +
                "\tfloat color_max = max(max(inputColor.r, inputColor.g), inputColor.b); \n" +
                "\tfloat AmtVal = abs(color_max - color_avg) * -2.0 * fRed; \n" +
                "\tinputColor = inputColor + (vec3(color_max) - inputColor)* AmtVal; \n" +
                "\tinputColor = clamp(inputColor, 0.0, 1.0); \n" +
                "\treturn inputColor; \n" +
                "} \n" +
                "\n" +
                "void main() \n" +
                "{ \n" +
                "\tvec4 centralColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                "\n" +
                "\tvec3 satColor = centralColor.rgb; \n" +
                "\tif(hongrun != 0.0)\n" +
                "\t{ \n" +
                "\t\tsatColor = vibrance(satColor,hongrun);\n" +
                "\t\tsatColor = satColor * (hongrun*0.1 + 1.0);\n" +
                "\t\tsatColor= clamp(satColor, 0.0, 1.0); \n" +
                "\t} \n" +
                "\tgl_FragColor = vec4(satColor, 1.0); \n" +
                "}");

    }

    @Override
    public void applyParameter(int mappingCode, int[] parameterValue, boolean updateTexture)
    {
        super.applyParameter(mappingCode,parameterValue,updateTexture);

        if (mappingCode != 2)
        {
            return;
        }
        if (parameterValue == null || parameterValue.length != 2)
        {
            return;
        }

        int code = parameterValue[0];
        int value = parameterValue[1];
        // code 204 sets the ruddiness, value 0..100 centered on 50
        if (code == 204)
        {
            // 50 maps to 0 (no change), 100 to 0.5 and 0 to -0.5.
            setFloat(hongrunLocation,(value-50.0f)*1.0f/100);
        }
    }

    @Override
    public void initLocations()
    {
        super.initLocations();

        hongrunLocation = GLES20.glGetUniformLocation(programId, "hongrun");
        // Starting at 0 keeps the pass neutral until code 204 sets a strength.
        setFloat(hongrunLocation,0.0f);
    }
}
