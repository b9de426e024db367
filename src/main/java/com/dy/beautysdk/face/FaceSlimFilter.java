/*
 * Narrows up to two faces in a GLSL pass. It pulls four jaw contour points toward the nose and
 * blends the warp by a per-face amount. Commands arrive through onBuffersUpdated, which sets a
 * target strength or zeroes the amounts. shouldSkipRender is the per-frame entry: it eases
 * narrowAmounts toward that target through updateStrengths and reports whether both amounts are
 * zero. applyParams then uploads narrowAmounts to the narrowfaceParam uniform that
 * onProgramCreated looked up, so onProgramCreated must run before applyParams.
 */
package com.dy.beautysdk.face;

import android.opengl.GLES20;

import com.dy.beautysdk.DYBeautyConstants;
import com.dy.beautysdk.DYBeautyLog;
import com.dy.beautysdk.data.FaceFrame;

import java.nio.FloatBuffer;
import java.util.Arrays;

import live.dymobileapi.DYMobile68;

public class FaceSlimFilter extends BaseFaceFilter {

    public static final String TAG = "DYGLFaceEyeZhaiLianFilter";

    /**
     * Uniform location of narrowfaceParam, filled by onProgramCreated; it stays at the Java
     * default 0 until then.
     */
    public int narrowLocation;

    /**
     * Current amount for face slots 0 and 1, moved toward targetStrength by at most 0.1 per frame
     * and uploaded as narrowfaceParam; the shader skips a slot below 0.001.
     */
    public float[] narrowAmounts = new float[2];

    /**
     * Amount every tracked face eases toward, stored as a fraction, e.g. a command value of 60
     * gives 0.6.
     */
    public float targetStrength = 0.0f;

    // when false, the next frame sets the tracked faces straight to targetStrength instead of easing
    public boolean dirty = true;

    /**
     * faceStretch in the fragment shader limits the pull vector to the radius and scales it by (1
     * - distance/radius)^curve. With radius 0.1 and a pull of (0.006, 0), a fragment 0.05 from the
     * origin shifts by (0.003, 0), and a fragment at 0.1 or beyond does not move.
     */
    public FaceSlimFilter() {
        // Pass-through vertex stage: the position is unchanged and the texture coordinate is
        // forwarded as xy.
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
        // For each slot with narrowfaceParam of at least 0.001, the eye points are scaled by 0.72
        // and 1.28 (swapped when horizontal is 1.0) and their distance becomes the radius. Four
        // contour points (location0, location2, location12, location13) are moved to 97% of their
        // distance from the nose. Each offset is subtracted from the sampling coordinate, so a
        // fragment on a contour point samples texels further out and the jaw appears pulled in.
        // The shift is scaled by narrowfaceParam, e.g. 0.5 keeps half. A switchParam below 0.001
        // returns the unwarped pixel.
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
                "uniform float narrowfaceParam[2];\n" +
                "uniform float switchParam;\n" +
                "uniform float aspect;\n" +
                "uniform float faceNum;\n" +
                "uniform float horizontal; // is landscape\n" +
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

                "vec2 faceStretch(vec2 textureCoord, vec2 originPosition, vec2 targetPosition, float radius, float curve)\n" +
                "{\n" +
                "    vec2 direction = targetPosition - originPosition;\n" +
                "    float lengthA = length(direction);\n" +
                "    float lengthB = min(lengthA, radius);\n" +
                "    direction *= lengthB / lengthA;\n" +
                "    float infect = distance(textureCoord, originPosition)/radius;\n" +
                "    infect = clamp(1.0-infect,0.0,1.0);\n" +
                "    infect = pow(infect, curve);\n" +
                "    return direction * infect;\n" +
                "}\n" +


                "void main()\n" +
                "{\n" +
                "    gl_FragColor = texture2D(inputImageTexture,textureCoordinate);\n" +
                "    if (switchParam < 0.001) {\n" +
                "        return;\n" +
                "    }\n" +
                "    vec2 newCoord = textureCoordinate;\n" +
                "    vec2 tmp_newCoord = textureCoordinate;\n" +
                "    for (int i = 0; i < 2; ++i) {\n" +
                "        if(narrowfaceParam[i] < 0.001)\n" +
                "        {\n" +
                "            continue;\n" +
                "        }\n" +
                "        //if(location3[i].x>0.03 && location3[i].y>0.03)\n" +
                "        {\n" +
                "            float  x_a = 0.72;\n" +
                "            float  y_a = 1.28;\n" +
                "            if(1.0 == horizontal) \n" +
                "            { \n" +
                "                x_a = 1.28;\n" +
                "                y_a = 0.72;\n" +
                "            }\n" +

                "            vec2 eyea = vec2(p_eyea[i].x * x_a, p_eyea[i].y * y_a);\n" +
                "            vec2 eyeb = vec2(p_eyeb[i].x * x_a, p_eyeb[i].y * y_a);\n" +

                "            float weight = 0.0;\n" +
                "            float face_width = distance(eyea,eyeb);\n" +
                "            vec2 nose = vec2(p_nose[i].x, p_nose[i].y);\n" +
                "            vec2 chin = vec2(p_chin[i].x, p_chin[i].y);\n" +
                "            float radius = face_width*1.0;\n" +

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

                "            {\n" +
                "                vec2 leftF = vec2(p_faceleft_d[i].x, p_faceleft_d[i].y);\n" +
                "                vec2 targetleftF = p_nose[i] + (leftF - p_nose[i]) * 0.97;\n" +
                "                vec2 leftFplus = faceStretch(newCoord, leftF, targetleftF, radius, 1.0);\n" +
                "                newCoord = newCoord - leftFplus;\n" +

                "                vec2 rightF = vec2(p_faceright_d[i].x, p_faceright_d[i].y);\n" +
                "                vec2 targetrightF = p_nose[i] + (rightF - p_nose[i]) * 0.97;\n" +
                "                vec2 rightFplus = faceStretch(newCoord, rightF, targetrightF, radius, 1.0);\n" +
                "                newCoord = newCoord - rightFplus;\n" +
                "            }\n" +

                "            newCoord = tmp_newCoord+(newCoord-tmp_newCoord)*narrowfaceParam[i];\n" +
                "            gl_FragColor = texture2D(inputImageTexture, newCoord);\n" +
                "            tmp_newCoord = newCoord;\n" +
                "        }\n" +
                "    }\n" +
                "}";

        // Same value as the strength command code 107 handled in onBuffersUpdated.
        featureType = 107;
    }

    /**
     * Accepts only tag 3 with exactly two values; anything else, including null, returns before
     * dirty is touched. Every accepted buffer, even one with an unknown command, stores the
     * caller's flag into dirty for the next frame.
     */
    @Override
    public void onBuffersUpdated(int tag, int[] buffer, boolean dirty) {
        if (tag != 3 || buffer == null || buffer.length != 2) {
            return;
        }

        // buffer[0]: 107 sets the narrow strength (percent in buffer[1]), 115 resets the current amounts
        switch (buffer[0]) {
            case 107:
                // Converts an integer percent to a fraction, e.g. 35 becomes 0.35; there is no
                // clamping, so values outside 0..100 pass through.
                targetStrength = buffer[1] / 100.0f;
                break;

            case 115:
                // Zeroes both slots, so the following frames ease up from 0 toward the target
                // instead of continuing from the current amount.
                Arrays.fill(narrowAmounts, 0.0f);
                break;

            default:
                break;
        }

        this.dirty = dirty;
        DYBeautyLog.debugWithTag(TAG, "setValue:[values[0]=" + buffer[0] + ", values[1]=" + buffer[1] + "]");
    }

    /**
     * Called once per rendered frame from shouldSkipRender. Only slots whose getfaceID is not -1
     * move toward targetStrength; the other slots decay toward 0.
     */
    private void updateStrengths(FaceFrame faceFrame) {

        if (!dirty) {
            for (int i = 0; i < 2; i++) {
                if (-1 != DYBeautyConstants.getfaceID(i, faceFrame)) {
                    narrowAmounts[i] = targetStrength;
                }
            }
            // Snapping lasts for one frame only; from then on the else branch eases.
            dirty = true;
        } else {
            for (int i = 0; i < 2; i++) {
                if (-1 != DYBeautyConstants.getfaceID(i, faceFrame)) {
                    // Steps up by 0.1 and clamps, e.g. 0.55 toward 0.6 becomes 0.65 and is clamped
                    // to 0.6. After clamping, the downward test below is false, so a frame moves
                    // in one direction only.
                    if (narrowAmounts[i] < targetStrength) {
                        narrowAmounts[i] += 0.1f;
                        if (narrowAmounts[i] > targetStrength) {
                            narrowAmounts[i] = targetStrength;
                        }
                    }

                    // Mirror step downward, e.g. 0.8 toward 0.3 passes through about 0.7, 0.6, 0.5
                    // and 0.4, then ends clamped at 0.3.
                    if (narrowAmounts[i] > targetStrength) {
                        narrowAmounts[i] -= 0.1f;
                        if (narrowAmounts[i] < targetStrength) {
                            narrowAmounts[i] = targetStrength;
                        }
                    }
                } else {
                    // a lost face fades out slowly unless exactly one face is tracked
                    float delta = (faceFrame.faceCount > 0 && faceFrame.faceCount < 2) ? 1.0f : 0.001f;
                    // With delta 0.001, an amount of 0.5 needs 500 frames to reach 0; with delta
                    // 1.0, any amount up to 1 clears in one frame. The clamp keeps the amount from
                    // going negative.
                    if (0 < narrowAmounts[i]) {
                        narrowAmounts[i] -= delta;
                        if (narrowAmounts[i] < 0) {
                            narrowAmounts[i] = 0;
                        }
                    }
                }
            }
        }
    }

    /**
     * Resets strength and amounts after the base release, so a reused filter stays unwarped until
     * a new 107 command arrives.
     */
    @Override
    public void release() {
        super.release();
        targetStrength = 0.0f;
        Arrays.fill(narrowAmounts, 0.0f);
    }

    /**
     * Ignores strength and faceFrame; only the two per-slot amounts prepared by shouldSkipRender
     * reach the shader. This needs narrowLocation from onProgramCreated and the GL context with
     * this program current.
     */
    @Override
    public void applyParams(int strength, FaceFrame faceFrame) {
        GLES20.glUniform1fv(narrowLocation, 2, FloatBuffer.wrap(narrowAmounts));
    }

    /**
     * Skips when there is no frame, no faces array, or an array without exactly two slots; those
     * exits also leave narrowAmounts unchanged for that frame. Otherwise it advances the easing
     * first, so the decision uses this frame's amounts. It skips only when both slots are exactly
     * 0.0f, a value the decay clamp makes reachable.
     */
    @Override
    public boolean shouldSkipRender(FaceFrame faceFrame) {

        if (faceFrame == null) {
            return true;
        }

        DYMobile68[] faces = faceFrame.faces;
        if (faces == null) {
            return true;
        }

        if (faces.length != 2) {
            return true;
        }

        updateStrengths(faceFrame);

        boolean isSkipRender = true;
        for (int i = 0; i < 2; i++) {
            isSkipRender &= (narrowAmounts[i] == 0.0f);
        }

        return isSkipRender;
    }

    @Override
    public void onProgramCreated(int mProgramID) {
        narrowLocation = GLES20.glGetUniformLocation(mProgramID, "narrowfaceParam");
        // A new program also restarts both slots from zero.
        Arrays.fill(narrowAmounts, 0.0f);
    }
}
