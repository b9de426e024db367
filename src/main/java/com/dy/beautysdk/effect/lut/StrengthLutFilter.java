/*
 * Loads a lookup-table style effect from a resource directory and draws it with a strength uniform
 * plus extra image textures. onLoadResource picks one of two config layouts. Each parser reads a
 * JSON file, loads the listed images as GL textures, sets a fixed vertex shader and reads the
 * fragment shader, decrypting it when the config asks. It also takes the initial strength. onInit
 * then finds the "strength" uniform and one sampler uniform per loaded texture, and onDraw binds
 * every texture to its own unit each frame. The loaded and ready flags together decide isInvalid,
 * and release clears both and deletes the textures.
 */
package com.dy.beautysdk.effect.lut;

import android.opengl.GLES20;
import android.text.TextUtils;
import android.util.Log;

import com.dy.beautysdk.DYBeautyLog;
import com.dy.beautysdk.data.FaceFrame;
import com.dy.beautysdk.data.FrameData;
import com.dy.beautysdk.filter.BaseFilter2;
import com.dy.beautysdk.b.math.GlHelper;
import com.dy.beautysdk.sticker.util.FileUtil2;
import com.dy.beautysdk.util.FileCipher;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

public class StrengthLutFilter extends BaseFilter2 {
    public static final String TAG = "DYGLLUTFiltersFilter";


    /**
     * Location of the "strength" uniform, found in onInit; a value of -1 leaves ready false.
     */
    public int strengthPos;
    public int textureLocations[] = null;      // 贴图 uniform 位置
    /**
     * GL texture names, one per entry of the config's imgs array; the parsers treat -1 as an image
     * that failed to load.
     */
    public int textures[] = null;
    /**
     * Replaced by the config's android_strength when loading and by onParamsUpdated, which maps a
     * percent to a fraction.
     */
    public float strength = 0.5f;
    /**
     * Set by onLoadResource; ready is set by onInit, and both must be true for isInvalid to return
     * false.
     */
    public boolean loaded = false;
    public boolean ready = false;


    /**
     * Chooses a config subdirectory, then parses it; any exception, including a missing JSON key,
     * returns false without logging.
     */
    private boolean parseLegacyConfig(String residDir) {
        try {
            String nDir = residDir + File.separator + "n";
            String n1Dir = residDir + File.separator + "n1";
            String n2Dir = residDir + File.separator + "n2";

            File fileN = new File(nDir);
            File fileN1 = new File(n1Dir);
            File fileN2 = new File(n2Dir);

            String dir = residDir;


            // The checks run in order and each later hit overrides the earlier one, so with both n
            // and n2 present the n2 folder is used.
            if (fileN.exists()) {
                dir = residDir + File.separator + "n";
            }

            if (fileN1.exists()) {
                dir = residDir + File.separator + "n1";
            }

            boolean bParam = false;

            // Only n2 switches the file name from param.json to params.json.
            if (fileN2.exists()) {
                bParam = true;
                dir = residDir + File.separator + "n2";
            }


            String jsonpath = "";
            if (bParam == false) {
                jsonpath = dir + File.separator + "param.json";
            } else {
                jsonpath = dir + File.separator + "params.json";
            }

            //解析param.json
            String jsonString = FileUtil2.readTextFile(jsonpath);


            JSONObject jsonObject = new JSONObject(jsonString);
            // The value is discarded, but getString still throws when "name" is missing, which
            // fails the whole load.
            jsonObject.getString("name");
            String android_glsl = jsonObject.getString("android_glsl");
            String encrypt = jsonObject.getString("encrypt");
            String android_strength = jsonObject.getString("android_strength");
            JSONArray imgs = jsonObject.getJSONArray("imgs");

            ArrayList<String> imgslist = new ArrayList<String>();


            for (int i = 0; i < imgs.length(); i++) {

                imgslist.add(imgs.getString(i));

            }


            // With an empty imgs array, textures is not reassigned and no sampler uniforms will be
            // needed for new images.
            if (imgslist.size() > 0) {
                textures = new int[imgslist.size()];
                Arrays.fill(textures, -1);
                for (int i = 0; i < imgslist.size(); ++i) {
                    // Image paths are resolved against residDir itself, not the chosen n, n1 or n2
                    // subdirectory.
                    String temppath = residDir + File.separator + imgslist.get(i);

                    textures[i] = GlHelper.loadTexture(temppath);

                }
            }

            // Unlike the images, the shader path uses the chosen subdirectory.
            String glslPath = dir + File.separator + android_glsl;

            // Passes the coordinate through and builds eight diagonal sample points at ±4 and ±2
            // steps, where a step is (imageWidthFactor, imageHeightFactor) times gauss; with
            // factors 1/720 and 1/1280 and gauss 1, blurCoordinates0 is offset by (-4/720,
            // -4/1280).
            vertexShader = ("precision lowp float;\n" +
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
                    "\ttextureCoordinate =  inputTextureCoordinate.xy;\n" +
                    "\tgl_Position = position;\n" +
                    "   vec2 singleStepOffset = vec2(imageWidthFactor,imageHeightFactor)*gauss;\n" +
                    "\tblurCoordinates0 = textureCoordinate.xy + singleStepOffset * vec2(-4.,-4.);\n" +
                    "   blurCoordinates1 = textureCoordinate.xy + singleStepOffset * vec2(4.,-4.);\n" +
                    "\tblurCoordinates2 = textureCoordinate.xy + singleStepOffset * vec2(-4.,4.);\n" +
                    "   blurCoordinates3 = textureCoordinate.xy + singleStepOffset * vec2(4.,4.);\n" +
                    "\tblurCoordinates4 = textureCoordinate.xy + singleStepOffset * vec2(-2.,-2.);\n" +
                    "   blurCoordinates5 = textureCoordinate.xy + singleStepOffset * vec2(2.,-2.);\n" +
                    "\tblurCoordinates6 = textureCoordinate.xy + singleStepOffset * vec2(2.,2.);\n" +
                    "\tblurCoordinates7 = textureCoordinate.xy + singleStepOffset * vec2(-2.,2.);\n" +
                    "}");
            // The comparison ignores case, so "TRUE" also decrypts; any other value reads the file
            // as plain text.
            if ("true".equalsIgnoreCase(encrypt)){
                fragmentShader = FileCipher.create().initDecryptor().decryptFileToString(glslPath);
            } else {
                fragmentShader = GlHelper.readTextFile((glslPath));
            }
            // A non-numeric string throws NumberFormatException, which is caught and returns false
            // even though textures were already created.
            strength = Float.valueOf(android_strength);

            boolean ret = true;

            // The load succeeds only if every listed image produced a texture.
            if (imgslist.size() > 0) {
                for (int i = 0; i < imgslist.size(); i++) {
                    if (textures[i] == -1) {
                        ret = false;
                    }
                }
            }
            return ret;
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * Reads params.json directly in residDir and needs an "obj" object in it; without one it
     * returns false. Images and shader are both resolved against residDir, and failures are
     * logged.
     */
    private boolean parseObjConfig(final String residDir) {
        try {

            //解析param.json
            String jsonpath = residDir + File.separator + "params.json";
            String jsonString = FileUtil2.readTextFile(jsonpath);
            JSONObject jsonObject = new JSONObject(jsonString);
            if (jsonObject.has("obj")) {

                jsonObject = jsonObject.getJSONObject("obj");

                // Read only so that a missing "name" key throws and fails the load.
                jsonObject.getString("name");
                String android_glsl = jsonObject.getString("android_glsl");
                String encrypt = jsonObject.getString("encrypt");
                String android_strength = jsonObject.getString("android_strength");
                JSONArray imgs = jsonObject.getJSONArray("imgs");

                ArrayList<String> imgslist = new ArrayList<String>();


                for (int i = 0; i < imgs.length(); i++) {

                    imgslist.add(imgs.getString(i));

                }


                if (imgslist.size() > 0) {
                    textures = new int[imgslist.size()];
                    Arrays.fill(textures, -1);

                    for (int i = 0; i < imgslist.size(); ++i) {
                        String temppath = residDir + File.separator + imgslist.get(i);

                        textures[i] = GlHelper.loadTexture(temppath);

                    }
                }


                String glslPath = residDir + File.separator + android_glsl;

                vertexShader = ("precision lowp float;\n" +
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
                        "\ttextureCoordinate =  inputTextureCoordinate.xy;\n" +
                        "\tgl_Position = position;\n" +
                        "   vec2 singleStepOffset = vec2(imageWidthFactor,imageHeightFactor)*gauss;\n" +
                        "\tblurCoordinates0 = textureCoordinate.xy + singleStepOffset * vec2(-4.,-4.);\n" +
                        "   blurCoordinates1 = textureCoordinate.xy + singleStepOffset * vec2(4.,-4.);\n" +
                        "\tblurCoordinates2 = textureCoordinate.xy + singleStepOffset * vec2(-4.,4.);\n" +
                        "   blurCoordinates3 = textureCoordinate.xy + singleStepOffset * vec2(4.,4.);\n" +
                        "\tblurCoordinates4 = textureCoordinate.xy + singleStepOffset * vec2(-2.,-2.);\n" +
                        "   blurCoordinates5 = textureCoordinate.xy + singleStepOffset * vec2(2.,-2.);\n" +
                        "\tblurCoordinates6 = textureCoordinate.xy + singleStepOffset * vec2(2.,2.);\n" +
                        "\tblurCoordinates7 = textureCoordinate.xy + singleStepOffset * vec2(-2.,2.);\n" +
                        "}");
                if ("true".equalsIgnoreCase(encrypt)){
                    fragmentShader = FileCipher.create().initDecryptor().decryptFileToString(glslPath);
                } else {
                    fragmentShader = GlHelper.readTextFile((glslPath));
                }
                strength = Float.valueOf(android_strength);

                boolean ret = true;

                if (imgslist.size() > 0) {
                    for (int i = 0; i < imgslist.size(); i++) {
                        if (textures[i] == -1) {
                            ret = false;
                        }
                    }
                }
                return ret;
            }
            return false;
        } catch (Exception e) {
            DYBeautyLog.debugWithTag(TAG, "onLoadResource failure : e=" + e.toString());
            return false;
        }

    }


    /**
     * A null or empty path returns false without changing loaded; otherwise
     * GlHelper.isValidModelDir decides which layout is parsed.
     */
    @Override
    public boolean onLoadResource(String residDir) {
        DYBeautyLog.debugWithTag(TAG, "onLoadResource : resourcePath=" + residDir);
        if (TextUtils.isEmpty(residDir)) {
            return false;
        } else {
            if (GlHelper.isValidModelDir(residDir)) {
                loaded = parseObjConfig(residDir);
            } else {
                loaded = parseLegacyConfig(residDir);
            }
            return loaded;
        }
    }

    @Override
    public void onInit() {
        super.onInit();
        // A zero program means the base class produced no usable shader program, so no uniform
        // lookup is attempted.
        if (0 == this.program) {
            ready = false;
            return;
        }

        // 强度 uniform location
        strengthPos = GLES20.glGetUniformLocation(this.program, "strength");
        if (strengthPos == -1) {
            ready = false;
            return;
        }

        // 纹理
        if (null != textures && 0 < textures.length) {
            // Sampler names start at index 2, so two images need inputImageTexture2 and
            // inputImageTexture3 in the fragment shader.
            textureLocations = new int[textures.length];
            Arrays.fill(textureLocations, -1);
            for (int i = 0; i < textures.length; i++) {
                // 从 2 开始放置
                textureLocations[i] = GLES20.glGetUniformLocation(this.program, "inputImageTexture" + (2 + i));
            }
            // A sampler the shader lacks or never uses reports -1, which leaves ready false.
            for (int i = 0; i < textureLocations.length; i++) {
                if (textureLocations[i] == -1) {
                    ready = false;
                    return;
                }
            }
        }
        ready = true;
    }

    @Override
    public void release() {
        super.release();
        loaded = false;
        ready = false;
        // Nulling the array after deletion means a second release deletes nothing.
        if (textures != null && textures.length > 0) {
            GLES20.glDeleteTextures(textures.length, textures, 0);
            textures = null;
        }
    }

    @Override
    public boolean isInvalid() {
        // True unless both loading and GL setup succeeded.
        return !loaded || !ready;
    }

    @Override
    public void onDraw() {
        super.onDraw();
        GLES20.glUniform1f(strengthPos, strength);
        // Texture i goes to unit 5 + i while its sampler is the one found at index i; for example,
        // textures[1] is bound to GL_TEXTURE6 and inputImageTexture3 is told to read unit 6.
        if (textures != null && textures.length > 0) {
            for (int i = 0; i < textures.length; i++) {
                // 贴图从 GL_TEXTURE5 开始绑定
                GLES20.glActiveTexture(GLES20.GL_TEXTURE5 + i);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[i]);
                GLES20.glUniform1i(textureLocations[i], 5 + i);
            }
        }
    }


    /**
     * 空实现
     */
    public void setStrength(float s) {
    }


    @Override
    public void onParamsUpdated(int functionID, int[] values, boolean needBuffer) {
        super.onParamsUpdated(functionID, values, needBuffer);
        // Function 1 carries strength as a percent in values[0], so values needs at least one
        // element; 75 gives 0.75. The value is not clamped, so 150 gives 1.5.
        if (functionID == 0x01) {
            if (null != values) {
                strength = values[0] / 100.0f;
                Log.e(TAG, "mStrengthPos = " + strength);
            }
        }
    }

    @Override
    public void onStateChanged(FrameData frameData, FaceFrame faceFrame) {
        super.onStateChanged(frameData, faceFrame);
        if (frameData != null && frameData.enabled) {
            setStrength(1.0f);
        } else {
            setStrength(0.0f);
        }
    }
}
