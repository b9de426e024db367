/*
 * Softens under-eye bags and nasolabial folds for up to two faces, using a per-face mask image
 * whose two halves mark each region. On each frame, shouldSkipRender calls updateParams to ease
 * pouchValues and nasolabialValues toward their levels. applyParams then averages those values
 * with DYBeautyConstants.mBlur, uploads them with orientation and blur-step uniforms, and
 * re-uploads each present face's mask into texture unit 3 or 4. onProgramCreated looks up the
 * uniforms and creates the two mask textures that release later deletes, so it must run before
 * applyParams.
 */
package com.dy.beautysdk.face;

import android.opengl.GLES20;

import com.dy.beautysdk.DYBeautyConstants;
import com.dy.beautysdk.DYBeautyLog;
import com.dy.beautysdk.data.FaceFrame;
import com.dy.beautysdk.b.math.GlHelper;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.Arrays;

import live.dymobileapi.DYMobile68;
import live.dymobileapi.ImageBean;

public class FaceEyeBlackFilter extends BaseFaceFilter {
    public static final String TAG = "DYGLFaceEyeFaAndBlackFilter";
    /**
     * pouchLoc and nasolabialLoc hold the locations of the pouchParam and nasolabialFoldsParam
     * uniform arrays, found in onProgramCreated.
     */
    public int pouchLoc;
    public int nasolabialLoc;
    /**
     * When false, the next updateParams snaps present faces to the levels instead of stepping.
     */
    public boolean stable = true;
    /**
     * Targets are the setting divided by 100; onBuffersUpdated sets this one under id 113 and
     * pouchLevel under id 112.
     */
    public float nasolabialLevel = 0.0f;
    public float pouchLevel = 0.0f;
    /**
     * Current per-slot strengths, with the index matching the shader's [i] arrays; updateParams
     * steps them toward the levels.
     */
    public float nasolabialValues[] = new float[2];
    public float pouchValues[] = new float[2];

    /**
     * Locations of imageWidthFactor, imageHeightFactor and faceing. The first two give the per-tap
     * offset of the shader's blur.
     */
    public int widthFactorLoc;
    public int heightFactorLoc;
    public int faceingLoc;

    public FaceEyeBlackFilter() {
        vertexShaderSource = "attribute lowp vec4 position;\n" +
                "attribute lowp vec4 inputTextureCoordinate;\n" +
                " \n" +
                "varying lowp vec2 textureCoordinate;\n" +
                " \n" +
                "void main()\n" +
                "{\n" +
                "    gl_Position = position;\n" +
                "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                "}";
        // For each slot whose maskParam is 1.0, the mask is read twice: the first half of the
        // texture rows gives the pouch weight and the second half gives the fold weight.
        // horizontal swaps x and y, and faceing flips y. For example, a portrait pixel at (0.3,
        // 0.4) with faceing 0 reads (0.3, 0.2) and (0.3, 0.7). Pouch areas mix toward a brightened
        // blur that adds at most 0.2 per channel. Fold areas mix toward a plain blur. Each mix
        // uses the mask value times the strength.
        fragmentShaderSource = "precision lowp float;\n" +
                "varying highp vec2 textureCoordinate;\n" +
                "uniform sampler2D maskTexture[2];\n" +
                "uniform sampler2D inputImageTexture;\n" +
                "uniform float maskParam[2];\n" +

                "uniform lowp vec2 location0[2];\n" +
                "uniform lowp vec2 location1[2];\n" +
                "uniform lowp vec2 location2[2];\n" +
                "uniform lowp vec2 location3[2];\n" +
                "uniform lowp vec2 location4[2];\n" +
                "uniform lowp vec2 location5[2];\n" +
                "uniform lowp vec2 location6[2];\n" +
                "uniform lowp vec2 location7[2];\n" +
                "uniform lowp vec2 location8[2];\n" +
                "uniform lowp vec2 location9[2];\n" +
                "uniform lowp vec2 location10[2];\n" +
                "uniform lowp vec2 location11[2];\n" +
                "uniform lowp vec2 location12[2];\n" +
                "uniform lowp vec2 location13[2];\n" +
                "uniform float pouchParam[2];\n" +
                "uniform float nasolabialFoldsParam[2];\n" +

                "uniform float switchParam;\n" +
                "uniform float aspect;\n" +
                "uniform float horizontal;\n" +//是否横屏
                "uniform float faceing;\n" +
                "uniform float imageWidthFactor;\n" +
                "uniform float imageHeightFactor;\n" +

                "#define p_faceleft location0\n" +
                "#define p_chin location1\n" +
                "#define p_faceright location2\n" +
                "#define p_nose location3\n" +
                "#define p_eyea location4\n" +
                "#define p_eyeb location5\n" +
                "#define p_left location6\n" +
                "#define p_right location7\n" +
                "#define p_chinleft location8\n" +
                "#define p_chinright location9\n" +
                "#define p_chinleft_u location10\n" +
                "#define p_chinright_u location11\n" +
                "#define p_faceleft_d location12\n" +
                "#define p_faceright_d location13\n" +

                "vec4 blur(vec4 sum,vec2 newCoord,float eye,float face_width)\n" +
                "{\n" +
                "    float width = face_width;\n" +
                "    if(face_width > 0.15)\n" +
                "    {\n" +
                "        width = 0.15;\n" +
                "    }\n" +
                "    int blurSize = int(100.0*width);\n" +
                "    vec4 currentColor = sum;\n" +
                "    vec2 singleStepOffset = vec2(imageWidthFactor, imageHeightFactor);\n" +
                "    vec4 blurShiftCoordinates[15];\n" +
                "    for (int i = 0; i < blurSize; i++) {\n" +
                "        blurShiftCoordinates[i] = vec4(newCoord.xy - float(i + 1) * singleStepOffset,newCoord.xy + float(i + 1) * singleStepOffset);\n" +
                "        sum += texture2D(inputImageTexture, blurShiftCoordinates[i].xy);\n" +
                "        sum += texture2D(inputImageTexture, blurShiftCoordinates[i].zw);\n" +
                "    }\n" +
                "    sum = sum * 1.0 / float(2 * blurSize + 1);\n" +
                "    if(1.0 == eye)\n" +
                "    {\n" +
                "        vec4 imDiff = clamp((sum - currentColor) * 1.3 + 0.03 * sum, 0.0, 0.2);\n" +
                "        imDiff = min(currentColor + imDiff, 1.0);\n" +
                "        return imDiff;\n" +
                "    }\n" +
                "    else\n" +
                "    {\n" +
                "        return sum;\n" +
                "    }\n" +
                "}\n" +
                "void main()\n" +
                "{\n" +
                "    vec2 newCoord = textureCoordinate;\n" +
                "    vec4 currentColor = texture2D(inputImageTexture, newCoord);\n" +
                "    gl_FragColor = currentColor; \n" +
                "    if (switchParam < 0.001)\n" +
                "    {\n" +
                "        return;\n" +
                "    }\n" +
                "    for(int i = 0; i < 2; ++i) {\n" +
                "        //if(location3.x > 0.03 && location3.y > 0.03)\n" +
                "        {\n" +
                "            float  x_a = 0.72;\n"+
                "            float  y_a = 1.28;\n"+
                "            if(1.0 == horizontal) \n"+
                "            { \n"+
                "                x_a = 1.28;\n"+
                "                y_a = 0.72;\n"+
                "            }\n"+
                "            vec2 eyea = vec2(p_eyea[i].x * x_a, p_eyea[i].y * y_a);\n" +
                "            vec2 eyeb = vec2(p_eyeb[i].x * x_a, p_eyeb[i].y * y_a);\n" +
                "            float face_width = distance(eyea,eyeb);\n" +
                "            if(maskParam[i] == 1.0)\n" +
                "            {\n" +
                "                vec2 newCoord_r1;\n" +
                "                vec2 newCoord_g1;\n"+
                "                if(0.0 == horizontal && 0.0 == faceing){\n" +
                "                    newCoord_r1 = vec2(textureCoordinate.x, (textureCoordinate.y)/2.0);\n" +
                "                    newCoord_g1 = vec2(textureCoordinate.x, 0.5 + (textureCoordinate.y)/2.0);\n" +
                "                } else if(1.0 == horizontal && 0.0 == faceing) {\n" +
                "                    newCoord_r1 = vec2(textureCoordinate.y,  0.5 - (textureCoordinate.x)/2.0);\n" +
                "                    newCoord_g1 = vec2(textureCoordinate.y,  1.0 - (textureCoordinate.x)/2.0);\n" +
                "                } else if(0.0 == horizontal && 1.0 == faceing) {\n" +
                "                    newCoord_r1 = vec2(textureCoordinate.x,  (1.0-textureCoordinate.y)/2.0);\n" +
                "                    newCoord_g1 = vec2(textureCoordinate.x,  0.5 + (1.0-textureCoordinate.y)/2.0);\n" +
                "                }else if(1.0 == horizontal && 1.0 == faceing) {\n" +
                "                    newCoord_r1 = vec2(textureCoordinate.y,  0.5 - (1.0 - textureCoordinate.x)/2.0);\n" +
                "                    newCoord_g1 = vec2(textureCoordinate.y,  1.0 - (1.0 - textureCoordinate.x)/2.0);\n" +
                "                }\n"+
                "                float mask_r = texture2D(maskTexture[i], newCoord_r1).r;\n" +
                "                float mask_g = texture2D(maskTexture[i], newCoord_g1).r;\n" +
                "                if(pouchParam[i] != 0.0 && mask_r != 0.0)\n" +
                "                {\n" +
                "                    currentColor = mix(currentColor, blur(currentColor, newCoord, 1.0, face_width), mask_r*pouchParam[i]);\n" +
                "                } \n" +
                "                if(nasolabialFoldsParam[i] != 0.0 && mask_g != 0.0)\n" +
                "                {\n" +
                "                    currentColor = mix(currentColor,blur(currentColor, newCoord, 0.0, face_width), mask_g*nasolabialFoldsParam[i]);\n" +
                "                }\n" +
                "                gl_FragColor = currentColor;\n" +
                "            }\n" +
                "        }\n" +
                "    }\n" +
                "}";
        // Feature id for this filter.
        featureType = 101;
    }

    /**
     * Location of maskParam, which tells the shader which slots have a mask this frame.
     */
    public int maskParamLoc;
    /**
     * 1.0 for a slot whose face ID is present this frame and 0.0 otherwise; the shader tests for
     * exactly 1.0.
     */
    public float maskActive[] = new float[2];
    /**
     * Location of the maskTexture sampler array, which is pointed at units 3 and 4.
     */
    public int maskTextureLoc;
    /**
     * GL texture names for each slot's mask, created in onProgramCreated; release sets each to -1
     * once it is deleted.
     */
    public int maskTextureIds[] = new int[2];

    @Override
    public void applyParams(int currentIndex, FaceFrame frame) {
        // Without a frame nothing is uploaded, so the uniforms keep their previous values.
        if (null == frame) {
            return;
        }

        float pouchs[] = new float[2];
        float nasolabials[] = new float[2];
        for (int i = 0; i < 2; i++) {
            // The shader strength is the mean of the slot value and the shared mBlur, so 0.6 and
            // 0.2 give 0.4; a slot at 0 still gets half of mBlur.
            pouchs[i] = (pouchValues[i] + DYBeautyConstants.mBlur) * 0.5f;
            nasolabials[i] = (nasolabialValues[i] + DYBeautyConstants.mBlur) * 0.5f;
        }
        GLES20.glUniform1fv(pouchLoc, 2, FloatBuffer.wrap(pouchs));
        GLES20.glUniform1fv(nasolabialLoc, 2, FloatBuffer.wrap(nasolabials));
        // faceing is 0 when extraFlag is set and 1 otherwise; the shader uses it to flip the
        // mask's vertical coordinate.
        GLES20.glUniform1f(faceingLoc, extraFlag? 0.f:1.f);

        // useMidpoints decides which scale feeds which axis of the blur step. The blur takes 100 ×
        // min(eye distance, 0.15) taps on each side along that one diagonal offset, so an eye
        // distance of 0.08 averages 8 + 8 + 1 = 17 samples.
        if (useMidpoints) {
            GLES20.glUniform1f(widthFactorLoc, scaleX);
            GLES20.glUniform1f(heightFactorLoc, scaleY);
        } else {
            GLES20.glUniform1f(widthFactorLoc, scaleY);
            GLES20.glUniform1f(heightFactorLoc, scaleX);
        }

        int textureIndexs[] = new int[2];
        int index = 0;
        for (index = 0; index < 2; ++index) {
            // Slot 0 samples unit 3 and slot 1 samples unit 4; both are set even when a slot is
            // inactive.
            textureIndexs[index] = 3 + index;
            int id = DYBeautyConstants.getfaceID(index, frame);
            // A slot without a face only clears its flag; its texture is left as it was, and the
            // shader skips the slot.
            if (-1 == id) {
                maskActive[index] = 0.0f;
            } else {
                maskActive[index] = 1.0f;

                GLES20.glActiveTexture(GLES20.GL_TEXTURE3 + index);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, maskTextureIds[index]);

                // 遮罩图上下两半分别存放眼袋和法令纹的遮罩，故高度乘2
                ImageBean imageBean = frame.faces[index].mMaskInfo;
                // Re-specifies the texture every frame from the face's mask bytes as
                // single-channel data, which the shader reads through .r.
                GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE,
                        imageBean.width, imageBean.height * 2, 0,
                        GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE,
                        GlHelper.createByteBuffer(imageBean.data, 0));
            }
        }
        // Flags and sampler units are uploaded after the loop, once both slots are decided.
        GLES20.glUniform1fv(maskParamLoc, 2, FloatBuffer.wrap(maskActive));
        GLES20.glUniform1iv(maskTextureLoc, 2, IntBuffer.wrap(textureIndexs));
    }

    /**
     * Advances both strengths of each slot by one frame, the same way for pouch and fold. A
     * present face moves 0.1 toward the level and is clamped at it, so 0.25 heading to 0.0 goes
     * 0.15, then 0.05, then 0.0.
     */
    public final void updateParams(FaceFrame frame) {
        if (stable) {
            for (int i = 0; i < 2; ++i) {
                if (-1 != DYBeautyConstants.getfaceID(i, frame)) {
                    if (pouchValues[i] < pouchLevel) {
                        pouchValues[i] += 0.1f;
                        if (pouchValues[i] > pouchLevel) {
                            pouchValues[i] = pouchLevel;
                        }
                    }
                    if (pouchValues[i] > pouchLevel) {
                        pouchValues[i] -= 0.1f;
                        if (pouchValues[i] < pouchLevel) {
                            pouchValues[i] = pouchLevel;
                        }
                    }

                    if (nasolabialValues[i] < nasolabialLevel) {
                        nasolabialValues[i] += 0.1f;
                        if (nasolabialValues[i] > nasolabialLevel) {
                            nasolabialValues[i] = nasolabialLevel;
                        }
                    }
                    if (nasolabialValues[i] > nasolabialLevel) {
                        nasolabialValues[i] -= 0.1f;
                        if (nasolabialValues[i] < nasolabialLevel) {
                            nasolabialValues[i] = nasolabialLevel;
                        }
                    }
                } else {
                    // An empty slot fades by 0.01 per frame, or is zeroed at once when faceCount
                    // lies strictly between 0 and 2.
                    float factor = 0.01f;
                    if (frame.faceCount > 0 && frame.faceCount < 2) {
                        factor = 1.0f;
                    }

                    if (0.0f < pouchValues[i]) {
                        pouchValues[i] -= factor;
                        if (pouchValues[i] < 0.0f) {
                            pouchValues[i] = 0.0f;
                        }
                    }
                    if (0.0f < nasolabialValues[i]) {
                        nasolabialValues[i] -= factor;
                        if (nasolabialValues[i] < 0.0f) {
                            nasolabialValues[i] = 0.0f;
                        }
                    }
                }
            }
        } else {
            // After onBuffersUpdated is called with show false, present faces jump straight to the
            // levels and the flag is restored, so stepping resumes on the next frame.
            for (int i = 0; i < 2; ++i) {
                if (-1 != DYBeautyConstants.getfaceID(i, frame)) {
                    pouchValues[i] = pouchLevel;
                    nasolabialValues[i] = nasolabialLevel;
                }
            }
            stable = true;
        }
    }

    @Override
    public void release() {
        super.release();
        // Levels are cleared as well as values, so the filter stays idle until new 112 or 113
        // settings arrive.
        pouchLevel = 0.0f;
        nasolabialLevel = 0.0f;
        Arrays.fill(nasolabialValues, 0.0f);
        Arrays.fill(pouchValues, 0.0f);

        for (int i = 0; i < 2; ++i) {
            // -1 marks a texture that is already deleted, so a second release does not delete the
            // same name again.
            if (-1 != maskTextureIds[i]) {
                GlHelper.deleteTexture(maskTextureIds[i]);
                maskTextureIds[i] = -1;
            }
            maskActive[i] = 0.0f;
        }
    }


    @Override
    public void onProgramCreated(int program) {
        pouchLoc = GLES20.glGetUniformLocation(program, "pouchParam");
        nasolabialLoc = GLES20.glGetUniformLocation(program, "nasolabialFoldsParam");
        widthFactorLoc = GLES20.glGetUniformLocation(program, "imageWidthFactor");
        heightFactorLoc = GLES20.glGetUniformLocation(program, "imageHeightFactor");
        faceingLoc = GLES20.glGetUniformLocation(program, "faceing");

        maskTextureLoc = GLES20.glGetUniformLocation(program, "maskTexture");
        maskParamLoc = GLES20.glGetUniformLocation(program, "maskParam");

        // Creates a fresh mask texture per slot for this program and zeroes the strengths, so a
        // recreated program starts with no effect.
        for (int i = 0; i < 2; ++i) {
            maskTextureIds[i] = GlHelper.createTexture2D();
            maskActive[i] = 0.0f;

            nasolabialValues[i] = 0.0f;
            pouchValues[i] = 0.0f;
        }
    }

    @Override
    public boolean shouldSkipRender(FaceFrame frame) {
        if (null == frame) {
            return true;
        }
        DYMobile68 faces[] = frame.faces;
        if (null == faces) {
            return true;
        }
        // Frames without exactly two face slots return before updateParams, so the strengths stay
        // frozen.
        if (faces.length != 2) {
            return true;
        }
        updateParams(frame);
        // Skips only when all four strengths are exactly 0, so mBlur alone never enables
        // rendering.
        boolean shouldSkip = true;
        for (int i = 0; i < 2; ++i) {
            shouldSkip &= (pouchValues[i] == 0.0f && nasolabialValues[i] == 0.0f);
        }
        return shouldSkip;
    }

    @Override
    public void onBuffersUpdated(int type, int[] params, boolean show) {
        // Accepts only type 3 with exactly two ints; the log runs before the switch, so unknown
        // ids are logged too.
        if (type != 3 || null == params || params.length != 2) {
            return;
        }
        DYBeautyLog.debugWithTag(TAG, "setValue:" + "[values[0]=" + params[0] + ", values[1]=" + params[1] + "]");
        switch (params[0]) {
            case 112:
                // 112 sets the pouch level and 113 the fold level, each as the setting over 100
                // with no clamp.
                pouchLevel = params[1] / 100.0f;
                break;
            case 113:
                nasolabialLevel = params[1] / 100.0f;
                break;
            // 115 zeroes the current strengths but keeps the levels.
            case 115:
                // 重置
                Arrays.fill(nasolabialValues, 0.0f);
                Arrays.fill(pouchValues, 0.0f);
                break;
            default:
                break;
        }
        // Set for every accepted call, so show false makes the next updateParams snap instead of
        // ease.
        stable = show;
    }
}
