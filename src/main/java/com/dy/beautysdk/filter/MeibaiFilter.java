/*
 * Renders a skin-whitening pass on the GPU. The fragment shader tone-maps each pixel through a
 * per-channel gray curve and two small colour lookup tables, then through one or two large lookup
 * tables whose strength follows the white uniform. onLoadResource chooses where the five lookup
 * textures come from: packaged assets, or a resource folder described by params.json. Each texture
 * is loaded only while its field is null. initLocations must run on a linked program before
 * bindTextures, which puts the textures on units 4 to 8 and points the sampler uniforms at them.
 * applyParameter updates white, and onDestroy frees the textures.
 */
package com.dy.beautysdk.filter;

import android.content.Context;
import android.opengl.GLES20;

import com.dy.beautysdk.DYBeautyApplication;
import com.dy.beautysdk.DYBeautyLog;
import com.dy.beautysdk.filter.BaseFilter2;
import com.dy.beautysdk.b.math.GlHelper;
import com.dy.beautysdk.util.ResourceUtils;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MeibaiFilter extends BaseFilter2
{
    public static final String TAG = "DYGLBeautyMeibaiFilter";

    /**
     * Each texture field holds a one-element array with a GL texture name. The loaders set it to
     * -1 before loading, and null means not created yet, which is the condition the loaders test.
     */
    public int[] meibaiTexture;
    public int[] lookUpGrayTexture;
    public int[] lookUpOriginTexture;
    public int[] lookUpSkinTexture;
    public int[] lookUpCustomTexture;

    /**
     * Read in initLocations; bindTextures uses these to point each sampler uniform at its texture
     * unit.
     */
    public int meibaiLocation;
    public int lookUpGrayLocation;
    public int lookUpOriginLocation;
    public int lookUpSkinLocation;
    public int lookUpCustomLocation;
    public int whiteLocation;

    /**
     * Set only by initLocations: true once locations were read from a non-zero program, false when
     * the program id was 0. isResourceInvalid reports invalid while it is false.
     */
    public boolean ready = false;

    /**
     * Lookup's third argument picks the table: 1.0 selects meibai, anything else lookUpCustom.
     * Blue times 63 picks two neighbouring tiles in an 8 by 8 grid. For blue 0.5, 31.5 gives tile
     * 31 at column 7, row 3 and tile 32 at column 0, row 4, and the two samples are mixed by the
     * fraction 0.5. Red and green address within a tile, inset by 0.5/512 per side, and the result
     * is mixed with the input by intensity.
     */
    public MeibaiFilter()
    {
        // In main, color becomes a levels stretch, (c - 0.025882) * 1.02657 clamped, so 0.5
        // becomes about 0.4867. Each channel is remapped through row 0.5 of lookUpGray and
        // averaged half and half with the stretched value. That is blended 70 percent from the
        // source toward it. LookupSmall, a 4 by 4 tile version driven by blue times 15, maps this
        // through lookUpOrigin; the result is mixed 70 percent toward the stretched colour and
        // mapped again through lookUpSkin. Lookup then applies lookUpCustom at strength white,
        // then meibai if white is non-zero.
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
                "precision mediump  float;\n" +
                "varying vec2 textureCoordinate;\n" +
                "uniform sampler2D inputImageTexture;\n" +
                "uniform sampler2D meibai;\n" +
                "uniform sampler2D lookUpGray;\n" +
                "uniform sampler2D lookUpOrigin;\n"+
                "uniform sampler2D lookUpSkin;\n"+
                "uniform sampler2D lookUpCustom;\n"+
                "\n" +
                "uniform float white;\n"+
                "\n" +
                "const float levelRangeInv = 1.02657;\n" +
                "const float levelBlack = 0.0258820;\n"+
                "const float alpha = 0.7;\n" +
                "\n" +
                "vec3 Lookup(vec3 textureColor, float intensity,float white)\n" +
                "{\n" +
                "\tfloat blueColor = textureColor.b * 63.0;\n"+
                "\thighp vec2 quad1,quad2; \n" +
                "\tquad1.y = floor(floor(blueColor) * 0.125); \n" +
                "\tquad1.x = floor(blueColor) - (quad1.y * 8.0); \n" +
                "\tquad2.y = floor(ceil(blueColor) * 0.125); \n" +
                "\tquad2.x = ceil(blueColor) - (quad2.y * 8.0); \n" +
                "\thighp vec2 texPos1,texPos2;\n"+
                "\tfloat  param = 0.5/512.0 ;\n"+
                "\tfloat  param1 = 1.0/512.0 ;\n"+
                "\ttexPos1.x = (quad1.x * 0.125) + param + ((0.125 - param1) * textureColor.r); \n" +
                "\ttexPos1.y = (quad1.y * 0.125) + param + ((0.125 - param1) * textureColor.g); \n" +
                "\ttexPos2.x = (quad2.x * 0.125) + param + ((0.125 - param1) * textureColor.r); \n" +
                "\ttexPos2.y = (quad2.y * 0.125) + param + ((0.125 - param1) * textureColor.g); \n" +
                "\tlowp vec4 newColor1,newColor2;\n"+
                "\tif(1.0 == white)\n"+
                "\t{ \n"+
                "\t\tnewColor1 = texture2D(meibai, vec2(texPos1.x,texPos1.y)); \n" +
                "\t\tnewColor2 = texture2D(meibai, vec2(texPos2.x,texPos2.y)); \n" +
                "\t}\n"+
                "\telse  \n"+
                "\t{ \n"+
                "\t\tnewColor1 = texture2D(lookUpCustom, vec2(texPos1.x,texPos1.y)); \n" +
                "\t\tnewColor2 = texture2D(lookUpCustom, vec2(texPos2.x,texPos2.y)); \n" +
                "\t}\n"+
                "\tlowp vec4 newColor = mix(newColor1, newColor2, fract(blueColor)); \n" +
                "\treturn mix(textureColor, newColor.rgb, intensity); \n" +
                "} \n" +
                "\n" +
                "vec3 LookupSmall(vec3 texel, float white) \n" +
                "{ \n" +
                "\tfloat blueColor = texel.b * 15.0; \n" +
                "\tvec2 quad1,quad2; \n" +
                "\tquad1.y = floor(floor(blueColor) * 0.25); \n" +
                "\tquad1.x = floor(blueColor) - (quad1.y * 4.0); \n" +
                "\tquad2.y = floor(ceil(blueColor) * 0.25); \n" +
                "\tquad2.x = ceil(blueColor) - (quad2.y * 4.0); \n" +
                "\tvec2 texPos2 = texel.rg * 0.234375 + 0.0078125; \n" +
                "\tvec2 texPos1 = quad1 * 0.25 + texPos2; \n" +
                "\ttexPos2 = quad2 * 0.25 + texPos2; \n" +
                "\tvec3 newColor1Origin,newColor2Origin ; \n" +
                "\tif(1.0 == white) \n" +
                "\t{ \n" +
                "\t\tnewColor1Origin = texture2D(lookUpOrigin, texPos1).rgb; \n" +
                "\t\tnewColor2Origin = texture2D(lookUpOrigin, texPos2).rgb; \n" +
                "\t} \n" +
                "\telse  \n" +
                "\t{ \n" +
                "\t\tnewColor1Origin = texture2D(lookUpSkin, texPos1).rgb; \n" +
                "\t\tnewColor2Origin = texture2D(lookUpSkin, texPos2).rgb; \n" +
                "\t} \n" +
                "\treturn mix(newColor1Origin, newColor2Origin, fract(blueColor)); \n" +
                "} \n" +
                "\n" +
                "void main() \n" +
                "{ \n" +
                "\tvec4 centralColor = texture2D(inputImageTexture, textureCoordinate);\n"+
                "\n" +
                "\tvec3 resultColor = centralColor.rgb; \n" +
                "\tfloat hPass = centralColor.g - centralColor.a + 0.5; \n" +
                "\tfloat flag = step(0.5, hPass); \n" +
                "\thighp vec3 color = mix(max(vec3(0.0), (2.0*hPass + resultColor - 1.0)), min(vec3(1.0), (resultColor + 2.0*hPass - 1.0)), flag); \n"+
                "\n" +
                "\tcolor = clamp((resultColor - vec3(levelBlack)) * levelRangeInv, 0.0, 1.0); \n" +
                "\tlowp vec3 texel = vec3(texture2D(lookUpGray, vec2(color.r, 0.5)).r, texture2D(lookUpGray, vec2(color.g, 0.5)).g, texture2D(lookUpGray, vec2(color.b, 0.5)).b); \n" +
                "\ttexel = mix(color, texel, 0.5); \n" +
                "\ttexel = mix(resultColor, texel, alpha); \n" +
                "\n" +
                "\tvec3 colorOrigin = LookupSmall(texel,1.0); \n" +
                "\ttexel = mix(colorOrigin, color, alpha); \n" +
                "\n" +
                "\tcolor = LookupSmall(texel,0.0); \n" +
                "\n" +
                "\tvec3 brightColor = Lookup(color,white,2.0); \n"+
                "\tif(white != 0.0) \n" +
                "\t{ \n" +
                "\t\tbrightColor = Lookup(brightColor,white,1.0); \n"+
                "\t\tbrightColor= clamp(brightColor, 0.0, 1.0); \n" +
                "\t} \n" +
                "\t\n"+
                "\tgl_FragColor = vec4(brightColor, 1.0); \n" +
                "}");
    }

    /**
     * Deletes each created texture and nulls its field, so a later onLoadResource loads it again
     * instead of reusing a deleted name. Like every GLES20 call, it needs the current GL context.
     */
    private void deleteTextures()
    {
        if(meibaiTexture != null)
        {
            GLES20.glDeleteTextures(1, meibaiTexture,0);
            meibaiTexture = null;
        }
        if(lookUpGrayTexture != null)
        {
            GLES20.glDeleteTextures(1, lookUpGrayTexture,0);
            lookUpGrayTexture = null;
        }
        if(lookUpOriginTexture != null)
        {
            GLES20.glDeleteTextures(1, lookUpOriginTexture,0);
            lookUpOriginTexture = null;
        }
        if(lookUpSkinTexture != null)
        {
            GLES20.glDeleteTextures(1, lookUpSkinTexture,0);
            lookUpSkinTexture = null;
        }
        if(lookUpCustomTexture != null)
        {
            GLES20.glDeleteTextures(1, lookUpCustomTexture,0);
            lookUpCustomTexture = null;
        }
    }

    @Override
    public boolean onLoadResource(String resourcePath)
    {
        // The literal "assets", in any letter case, loads the built-in tables from the app's
        // assets. Any other value is treated as a folder holding params.json and the images.
        DYBeautyLog.debugWithTag(TAG, "onLoadResource : resourcePath=" + resourcePath);

        if("assets".equalsIgnoreCase(resourcePath))
        {
            return loadAssetResources(resourcePath);
        }

        return loadJsonResources(resourcePath);
    }

    @Override
    public void initLocations()
    {
        // With no program, no location is read and ready stays false, so isResourceInvalid keeps
        // reporting the filter invalid.
        if(programId == 0)
        {
            ready = false;
            return;
        }

        meibaiLocation = GLES20.glGetUniformLocation(programId, "meibai");
        lookUpGrayLocation = GLES20.glGetUniformLocation(programId, "lookUpGray");
        lookUpOriginLocation = GLES20.glGetUniformLocation(programId, "lookUpOrigin");
        lookUpSkinLocation = GLES20.glGetUniformLocation(programId, "lookUpSkin");
        lookUpCustomLocation = GLES20.glGetUniformLocation(programId, "lookUpCustom");

        whiteLocation = GLES20.glGetUniformLocation(programId, "white");
        // Starts with whitening off: white 0 makes the first Lookup return its input and skips the
        // meibai pass until code 203 arrives.
        setFloat(whiteLocation, 0.0f);

        ready = true;
    }

    /**
     * True when any of the five textures is null or holds -1, or when initLocations has not
     * succeeded.
     */
    public boolean isResourceInvalid()
    {
        if(meibaiTexture == null || lookUpGrayTexture == null || lookUpOriginTexture == null || lookUpSkinTexture == null || lookUpCustomTexture == null)
        {
            return true;
        }

        if((meibaiTexture != null && meibaiTexture[0] == -1) ||
                (lookUpGrayTexture != null && lookUpGrayTexture[0] == -1) ||
                (lookUpOriginTexture != null && lookUpOriginTexture[0] == -1) ||
                (lookUpSkinTexture != null && lookUpSkinTexture[0] == -1) ||
                (lookUpCustomTexture != null && lookUpCustomTexture[0] == -1))
        {
            return true;
        }
        return !ready;
    }

    @Override
    public void onDestroy()
    {
        // Releases the five lookup textures after the base class's own cleanup.
        super.onDestroy();

        deleteTextures();
    }

    @Override
    public void bindTextures()
    {
        // Each lookup table gets its own unit from 4 to 8, and the matching sampler is set to that
        // unit. A missing texture, or one holding -1, is skipped and its sampler uniform is left
        // unchanged.
        super.bindTextures();

        if(meibaiTexture != null && meibaiTexture.length > 0 && meibaiTexture[0] != -1)
        {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE4);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D,meibaiTexture[0]);

            // glUniform1i takes the unit index 4 here, not the GL_TEXTURE4 enum.
            GLES20.glUniform1i(meibaiLocation, 4);
        }

        if(lookUpGrayTexture != null && lookUpGrayTexture.length > 0 && lookUpGrayTexture[0] != -1)
        {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE5);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D,lookUpGrayTexture[0]);

            GLES20.glUniform1i(lookUpGrayLocation, 5);
        }

        if(lookUpOriginTexture != null && lookUpOriginTexture.length > 0 && lookUpOriginTexture[0] != -1)
        {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE6);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D,lookUpOriginTexture[0]);

            GLES20.glUniform1i(lookUpOriginLocation, 6);
        }

        if(lookUpSkinTexture != null && lookUpSkinTexture.length > 0 && lookUpSkinTexture[0] != -1)
        {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE7);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D,lookUpSkinTexture[0]);

            GLES20.glUniform1i(lookUpSkinLocation, 7);
        }

        if(lookUpCustomTexture != null && lookUpCustomTexture.length > 0 && lookUpCustomTexture[0] != -1)
        {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE8);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D,lookUpCustomTexture[0]);

            GLES20.glUniform1i(lookUpCustomLocation, 8);
        }
    }

    /**
     * Loads the five tables from fixed files under filter/ in the assets, and fails only when no
     * application context is available. A table already present is kept, so a repeat call loads
     * nothing new.
     */
    public final boolean loadAssetResources(String resourcePath)
    {
        Context applicationContext = DYBeautyApplication.getInstance().getContext();
        if(applicationContext == null)
        {
            return false;
        }

        if(lookUpCustomTexture == null)
        {
            // The slot holds -1 until the loader returns, so a load that throws leaves a non-null
            // but unusable slot. bindTextures skips it, and isResourceInvalid reports it.
            lookUpCustomTexture = new int[]{-1};
            lookUpCustomTexture[0] = GlHelper.loadTextureFromAssets(applicationContext, "filter/lookUpCustom.png");
        }

        if(lookUpGrayTexture == null)
        {
            lookUpGrayTexture = new int[]{-1};
            lookUpGrayTexture[0] = GlHelper.loadTextureFromAssets(applicationContext, "filter/lookUpGray.png");
        }

        if(lookUpOriginTexture == null)
        {
            lookUpOriginTexture = new int[]{-1};
            lookUpOriginTexture[0] = GlHelper.loadTextureFromAssets(applicationContext, "filter/lookUpOrigin.png");
        }

        if(lookUpSkinTexture == null)
        {
            lookUpSkinTexture = new int[]{-1};
            lookUpSkinTexture[0] = GlHelper.loadTextureFromAssets(applicationContext, "filter/lookUpSkin.png");
        }

        if(meibaiTexture == null)
        {
            meibaiTexture = new int[]{-1};
            meibaiTexture[0] = GlHelper.loadTextureFromAssets(applicationContext, "filter/meibai.png");
        }

        return true;
    }

    /**
     * Reads params.json shaped like {"obj":{"arrays":[{"index":"3","png":"name.png"}]}} and loads
     * each image as the table its index names: 2 lookUpCustom, 3 lookUpGray, 4 lookUpOrigin, 5
     * lookUpSkin, 6 meibai. Index 1 and any other value are skipped. Returns false if
     * ResourceUtils.exists rejects the path or the JSON fails to parse. Otherwise it returns true,
     * even when "obj" is absent and nothing loads.
     */
    public final boolean loadJsonResources(String resourcePath)
    {
        if(!ResourceUtils.exists(resourcePath,true))
        {
            return false;
        }

        String jsonContent = ResourceUtils.readFileContent(resourcePath,"params.json");
        try
        {
            JSONObject mainJsonObj = new JSONObject(jsonContent);
            if(mainJsonObj.has("obj"))
            {
                JSONObject valuesObj = mainJsonObj.getJSONObject("obj");

                // A missing "arrays" key throws JSONException, which the catch turns into false.
                JSONArray imagesArray = valuesObj.getJSONArray("arrays");
                for(int i=0;i<imagesArray.length(); i++)
                {
                    JSONObject imageObj = imagesArray.getJSONObject(i);

                    String indexStr = imageObj.getString("index");
                    String headSymbolName = imageObj.getString("png");
                    String headSymbolPath = resourcePath + File.separator + headSymbolName;

                    // A listed image that does not exist ends the method with true, so later
                    // entries are not read; any table still null then shows up in
                    // isResourceInvalid.
                    if(!ResourceUtils.exists(headSymbolPath,false))
                    {
                        return true;
                    }

                    // The existence check runs before the index test, so even an index 1 entry
                    // ends the loop if its image is missing.
                    if("1".equalsIgnoreCase(indexStr))
                    {
                        continue;
                    }
                    else if("2".equalsIgnoreCase(indexStr))
                    {
                        // An already-loaded table is kept, so a repeated index later in the array
                        // has no effect.
                        if(lookUpCustomTexture == null)
                        {
                            lookUpCustomTexture = new int[]{-1};
                            lookUpCustomTexture[0] = GlHelper.loadTexture(headSymbolPath);
                        }
                    }
                    else if("3".equalsIgnoreCase(indexStr))
                    {
                        if(lookUpGrayTexture == null)
                        {
                            lookUpGrayTexture = new int[]{-1};
                            lookUpGrayTexture[0] = GlHelper.loadTexture(headSymbolPath);
                        }
                    }
                    else if("4".equalsIgnoreCase(indexStr))
                    {
                        if(lookUpOriginTexture == null)
                        {
                            lookUpOriginTexture = new int[]{-1};
                            lookUpOriginTexture[0] = GlHelper.loadTexture(headSymbolPath);
                        }
                    }
                    else if("5".equalsIgnoreCase(indexStr))
                    {
                        if(lookUpSkinTexture == null)
                        {
                            lookUpSkinTexture = new int[]{-1};
                            lookUpSkinTexture[0] = GlHelper.loadTexture(headSymbolPath);
                        }
                    }
                    else if("6".equalsIgnoreCase(indexStr))
                    {
                        if(meibaiTexture == null)
                        {
                            meibaiTexture = new int[]{-1};
                            meibaiTexture[0] = GlHelper.loadTexture(headSymbolPath);
                        }
                    }
                }
            }
        }
        catch(JSONException e)
        {
            DYBeautyLog.errorWithTag(TAG,"onLoadResource failure: e="+e.toString());
            return false;
        }

        return true;
    }

    @Override
    public void applyParameter(int mappingCode, int[] parameterValue, boolean updateTexture)
    {
        super.applyParameter(mappingCode,parameterValue,updateTexture);

        // Only mapping code 2 with an exact [code, value] pair is handled; the base class sees
        // every call first.
        if(mappingCode != 2)
        {
            return;
        }
        if(parameterValue == null || parameterValue.length != 2)
        {
            return;
        }

        int code = parameterValue[0];
        int value = parameterValue[1];
        // code 203 sets the whitening strength as a percentage
        if(code == 203)
        {
            // A value of 60 gives 0.6. At 0 both large-table passes have no effect, while the
            // curve and small-table stages still apply.
            setFloat(whiteLocation, value/100.0f);
        }
    }
}
