/*
 * Slims the cheeks of up to two tracked faces on the GPU: the fragment shader pulls two
 * face-contour points of each face a little toward the nose, scaled by a per-face strength. The
 * Java side keeps that strength per face slot in checkboneValues and eases it toward
 * checkboneLevel once per frame inside shouldSkipRender; applyParams then uploads the pair to the
 * checkboneParam uniform. onBuffersUpdated sets the target level, can zero the strengths, and sets
 * the stable flag that decides whether the next update eases or snaps. onProgramCreated must run
 * first so that checkboneLoc holds the uniform location.
 */
package com.dy.beautysdk.face;

import android.opengl.GLES20;

import com.dy.beautysdk.DYBeautyConstants;
import com.dy.beautysdk.DYBeautyLog;
import com.dy.beautysdk.data.FaceFrame;

import java.nio.FloatBuffer;
import java.util.Arrays;

import live.dymobileapi.DYMobile68;

public class FaceCheckboneFilter extends BaseFaceFilter {
    /**
     * Used only as the tag for the debug log in onBuffersUpdated.
     */
    public static final String TAG = "DYGLFaceEyeQuanGuFilter";

    /**
     * Location of the checkboneParam uniform array, looked up in onProgramCreated and used by
     * applyParams.
     */
    public int checkboneLoc;
    /**
     * Current strength per face slot, with the index matching the shader's [i] uniform arrays; the
     * shader ignores a slot whose value is below 0.001.
     */
    public float checkboneValues[] = new float[2];
    /**
     * Target strength, set by onBuffersUpdated as the setting divided by 100, so a setting of 35
     * gives 0.35; the per-slot values move toward it.
     */
    public float checkboneLevel = 0.0f;
    /**
     * When false, the next updateCheckbone snaps present faces straight to checkboneLevel instead
     * of stepping, then sets this back to true.
     */
    public boolean stable = true;

    public FaceCheckboneFilter() {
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
        // For each slot with a strength of at least 0.001, faceStretch shifts the sample
        // coordinate near each contour point toward a target 3% of the way to the nose, fading
        // linearly to zero at the radius. Subtracting the shift samples from farther out, so the
        // cheek edge appears drawn inward. Radius is half the aspect-scaled eye distance, or the
        // full distance in landscape: eyes at x 0.4 and 0.6 in portrait scale to 0.288 and 0.432,
        // giving a radius of 0.072. The strength blends the shift, so 0.5 applies half of it, and
        // slot 1 warps slot 0's output.
        fragmentShaderSource = "precision highp float;\n" +
                "varying highp vec2 textureCoordinate;\n" +
                "uniform sampler2D inputImageTexture;\n" +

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
                "uniform lowp vec2 location14[2];\n" +
                "uniform lowp vec2 location15[2];\n" +
                "uniform float checkboneParam[2];\n" +

                "uniform float switchParam;\n" +
                "uniform float aspect;\n" +

                "uniform float faceNum;\n" +
                "uniform float horizontal;\n" +//是否横屏

                "#define p_faceleft location14\n" +
                "#define p_chin location1\n" +
                "#define p_faceright location15\n" +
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

                "vec2 faceStretch(vec2 textureCoord, vec2 originPosition, vec2 targetPosition, float radius, float curve)\n" +
                "{\n" +
                "    vec2 direction = targetPosition - originPosition;\n" +
                "    float lengthA = length(direction);\n" +
                "    float lengthB = min(lengthA, radius);\n" +
                "    direction *= lengthB / lengthA;\n" +
                "    float infect = distance(textureCoord, originPosition)/radius;\n" +
                "    infect = clamp(1.0-infect,0.0,1.0);\n" +
                "    infect = pow(infect, curve);\n" +
                "\n" +
                "    return direction * infect;\n" +
                "}\n" +

                "\n" +
                "void main()\n" +
                "{\n" +
                "    gl_FragColor = texture2D(inputImageTexture,textureCoordinate);\n" +
                "    if (switchParam < 0.001) {\n" +
                "        return;\n" +
                "    }\n" +
                "    vec2 newCoord = textureCoordinate;\n" +
                "    vec2 tmp_newCoord = textureCoordinate;\n" +
                "    for(int i = 0; i < 2; ++i) {\n" +
                "        if(checkboneParam[i] < 0.001)\n" +
                "        {\n" +
                "            continue;\n" +
                "        }\n" +
                "        // if(location3[i].x>0.03 && location3[i].y>0.03)\n" +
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
                "            float weight = 0.0;\n" +
                "            float face_width = distance(eyea,eyeb);\n" +
                "            vec2 nose = vec2(p_nose[i].x, p_nose[i].y);\n" +
                "            vec2 chin = vec2(p_chin[i].x, p_chin[i].y);\n" +

                // 双颊减肉
                "            float radius = face_width*0.5;\n" +
                "            if(1.0 == horizontal) \n"+
                "            { \n"+
                "                radius = face_width*1.0;\n"+
                "            }\n"+

                "            vec2 leftF = vec2(p_faceleft[i].x, p_faceleft[i].y);\n" +
                "            vec2 targetleftF = p_nose[i] + (leftF - p_nose[i]) * 0.97;\n" +
                "            vec2 leftFplus = vec2(0.0);\n" +
                "            leftFplus = faceStretch(newCoord, leftF, targetleftF, radius, 1.0);\n" +
                "            newCoord = newCoord - leftFplus;\n" +
                "            vec2 rightF = vec2(p_faceright[i].x, p_faceright[i].y);\n" +
                "            vec2 targetrightF = p_nose[i] + (rightF - p_nose[i]) * 0.97;\n" +
                "            vec2 rightFplus = vec2(0.0);\n" +
                "            rightFplus = faceStretch(newCoord, rightF, targetrightF, radius, 1.0);\n" +
                "            newCoord = newCoord - rightFplus;\n" +
                "            newCoord = tmp_newCoord+(newCoord-tmp_newCoord)*checkboneParam[i];\n" +
                "            gl_FragColor = texture2D(inputImageTexture, newCoord);\n" +
                "            tmp_newCoord = newCoord;\n" +
                "        }\n" +
                "    }\n" +
                "}";

        // Same id that onBuffersUpdated accepts in params[0] to set this filter's level.
        featureType = 104;
    }

    @Override
    public void onProgramCreated(int programId) {
        // Only this uniform is looked up here, and applyParams depends on it, so the program must
        // exist before any upload.
        checkboneLoc = GLES20.glGetUniformLocation(programId, "checkboneParam");
    }

    @Override
    public void applyParams(int currentIndex, FaceFrame frame) {
        // Sends both slots at once; the values were already advanced in shouldSkipRender, so this
        // only uploads the current state.
        GLES20.glUniform1fv(checkboneLoc, 2, FloatBuffer.wrap(checkboneValues));
    }

    /**
     * Advances each slot by one frame. A slot whose face ID is not -1 moves 0.1 toward
     * checkboneLevel and is clamped so it never overshoots: starting from 0 toward 0.35, it goes
     * 0.1, 0.2, 0.3, 0.35. A slot without a face fades toward 0.
     */
    private void updateCheckbone(FaceFrame frame) {
        if (stable) {
            for (int i = 0; i < 2; ++i) {
                if (-1 != DYBeautyConstants.getfaceID(i, frame)) {
                    if (checkboneValues[i] < checkboneLevel) {
                        checkboneValues[i] += 0.1f;
                        if (checkboneValues[i] > checkboneLevel) {
                            checkboneValues[i] = checkboneLevel;
                        }
                    }
                    if (checkboneValues[i] > checkboneLevel) {
                        checkboneValues[i] -= 0.1f;
                        if (checkboneValues[i] < checkboneLevel) {
                            checkboneValues[i] = checkboneLevel;
                        }
                    }
                } else {
                    // An empty slot fades by 0.001 per frame. When faceCount lies strictly between
                    // 0 and 2, the 1.0 step zeroes it at once.
                    float factor = 0.001f;
                    if (frame.faceCount > 0 && frame.faceCount < 2) {
                        factor = 1.0f;
                    }
                    if (0.0f < checkboneValues[i]) {
                        checkboneValues[i] -= factor;
                        if (checkboneValues[i] < 0.0f) {
                            checkboneValues[i] = 0.0f;
                        }
                    }
                }
            }
        } else {
            // This branch runs after onBuffersUpdated is called with show false. Present faces
            // jump straight to the level, empty slots keep their values, and stepping resumes on
            // the next frame.
            for (int i = 0; i < 2; ++i) {
                if (-1 != DYBeautyConstants.getfaceID(i, frame)) {
                    checkboneValues[i] = checkboneLevel;
                }
            }
            stable = true;
        }
    }

    @Override
    public boolean shouldSkipRender(FaceFrame frame) {
        // A null frame, null faces, or a faces array whose length is not 2 skips rendering without
        // advancing the strengths, so they stay frozen until a two-slot frame arrives.
        if (null == frame) {
            return true;
        }
        DYMobile68 faces[] = frame.faces;
        if (null == faces) {
            return true;
        }
        if (faces.length != 2) {
            return true;
        }
        // Strengths advance here, once per call, before the skip test reads them.
        updateCheckbone(frame);

        // Skips only when both slots are exactly 0; the clamps in updateCheckbone let a fading
        // value reach exactly 0.
        boolean shouldSkip = true;
        for (int i = 0; i < 2; ++i) {
            shouldSkip &= (checkboneValues[i] == 0.0f);
        }
        return shouldSkip;
    }

    @Override
    public void release() {
        super.release();
        // The level is cleared as well as the values, so after release the filter stays idle until
        // a new 104 setting arrives.
        checkboneLevel = 0.0f;
        Arrays.fill(checkboneValues, 0.0f);
    }

    @Override
    public void onBuffersUpdated(int type, int[] params, boolean show) {
        // Accepts only type 3 with exactly two ints: params[0] selects the feature and params[1]
        // carries its value.
        if (type != 3 || null == params || params.length != 2) {
            return;
        }

        switch (params[0]) {
            case 104:
                // No clamp is applied, so a setting of 150 would give 1.5.
                checkboneLevel = params[1] / 100.0f;
                break;
            // 115 zeroes the current strengths but keeps the level; combined with show false, the
            // next update snaps present faces back to the level.
            case 115:
                // 重置
                Arrays.fill(checkboneValues, 0.0f);
                break;
            default:
                break;
        }
        // Runs for every accepted call, including unknown ids, so any call with show false makes
        // the next update snap instead of ease.
        stable = show;

        DYBeautyLog.debugWithTag(TAG, "setValue:" + "[values[0]=" + params[0] + ", values[1]=" + params[1] + "]");
    }
}
