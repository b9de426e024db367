/*
 * Warps the camera image for up to two faces with a GLES 2.0 fragment shader that pulls the
 * landmark points in location12 and location13 slightly toward the nose point in location3.
 * onBuffersUpdated turns an int pair into targetValue, shouldSkipRender eases the per-face
 * strengths in lowerboneValues toward it once per frame and reports whether both are zero, and
 * applyParams uploads those strengths to the lowerboneParam uniform. onProgramCreated has to run
 * before applyParams so the uniform location is valid.
 */
package com.dy.beautysdk.face;

import android.opengl.GLES20;

import com.dy.beautysdk.DYBeautyConstants;
import com.dy.beautysdk.DYBeautyLog;
import com.dy.beautysdk.data.FaceFrame;

import java.nio.FloatBuffer;
import java.util.Arrays;

public class FaceLowerboneFilter extends BaseFaceFilter{
    public static final String filterName = "DYGLFaceEyeXiaQuanGuFilter";
    /**
     * Uniform location of the lowerboneParam array, looked up in onProgramCreated.
     */
    public int lowerboneLocation;
    /**
     * Current warp strength for face slots 0 and 1, which is what the shader receives; it is eased
     * toward targetValue rather than set directly.
     */
    public float[] lowerboneValues = new float[2];
    /**
     * Strength requested through onBuffersUpdated, values[1] divided by 100, so 60 gives 0.6;
     * nothing clamps it, so 150 gives 1.5.
     */
    public float targetValue = 0.0f;
    /**
     * When false, the next updateFaceValues copies targetValue straight into each tracked slot and
     * sets this back to true; while true, slots move 0.1 per frame.
     */
    public boolean setNewValue = true;

    public FaceLowerboneFilter() {
        // The vertex stage only passes position and texture coordinate through; all warping is
        // done by offsetting the sampling coordinate in the fragment stage.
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
        // faceStretch returns the offset from originPosition toward targetPosition, capped at
        // radius and scaled by (1 - distance/radius) clamped to 0..1 and raised to curve, so with
        // curve 1 a pixel half a radius away gets half the offset. main subtracts two such offsets
        // per face, using as radius the distance between the eye points scaled by 0.72 and 1.28
        // (swapped when horizontal is 1.0), then keeps only lowerboneParam[i]*0.5 of the move, so
        // strength 0.6 applies 30 percent; face 1 starts from face 0's result.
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
            "uniform float lowerboneParam[2];\n" +
            "uniform float switchParam;\n" +
            "uniform float aspect;\n" +
            "uniform float faceNum;\n" +
            "uniform float horizontal;\n" +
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
            "        if(lowerboneParam[i] < 0.001)\n" +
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


            "            vec2 leftF = vec2(p_faceleft_d[i].x, p_faceleft_d[i].y);\n" +
            "            vec2 targetleftF = p_nose[i] + (leftF - p_nose[i]) * 0.97;\n" +
            "            vec2 leftFplus = faceStretch(newCoord, leftF, targetleftF, radius, 1.0);\n" +
            "            newCoord = newCoord - leftFplus;\n" +
            "            vec2 rightF = vec2(p_faceright_d[i].x, p_faceright_d[i].y);\n" +
            "            vec2 targetrightF = p_nose[i] + (rightF - p_nose[i]) * 0.97;\n" +
            "            vec2 rightFplus = faceStretch(newCoord, rightF, targetrightF, radius, 1.0);\n" +
            "            newCoord = newCoord - rightFplus;\n" +

            "            newCoord = tmp_newCoord+(newCoord-tmp_newCoord)*lowerboneParam[i]*0.5;\n" +
            "            gl_FragColor = texture2D(inputImageTexture, newCoord);\n" +
            "            tmp_newCoord = newCoord;\n" +
            "        }\n" +
            "    }\n" +
            "}";
        featureType = 106;
    }

    /**
     * Accepts only type 3 with exactly two ints; 106 sets the target from values[1], 115 zeroes
     * the current strengths but keeps the target, and any id still overwrites setNewValue,
     * deciding whether the next frame jumps or eases.
     */
    @Override
    public void onBuffersUpdated(int type, int [] values, boolean setNewValue) {
        if(type != 3 || values==null ||values.length!=2){
            return;
        }
        if(values[0] == 106) {
            targetValue = values[1] / 100.0f;
        }
        else if(values[0] == 115) {
            Arrays.fill(lowerboneValues, 0f);
        }
        this.setNewValue = setNewValue;
        DYBeautyLog.debugWithTag(filterName, "setValue:[values[0]="+values[0]+", values[1]="+values[1]+"]");
    }

    /**
     * Resets the target and the current strengths so the effect is off if the instance is reused.
     */
    @Override
    public void release() {
        super.release();
        targetValue = 0.0f;
        Arrays.fill(lowerboneValues, 0f);
    }

    /**
     * Clears the strengths along with the new uniform lookup, so a rebuilt program starts from
     * zero and eases back in.
     */
    @Override
    public void onProgramCreated(int program){
        lowerboneLocation = GLES20.glGetUniformLocation(program, "lowerboneParam");
        Arrays.fill(lowerboneValues, 0f);
    }

    // Jumps to the target strength when a new value was set without easing; otherwise moves each
    // tracked face toward the target in 0.1 steps and fades out faces that are no longer detected.
    private void updateFaceValues(FaceFrame detect_result_bean){
        // Only slots whose face ID is not -1 jump; an untracked slot keeps its old value until a
        // later eased frame fades it.
        if(!setNewValue) {
            for (int i = 0; i < 2; i++) {
                if (-1 != DYBeautyConstants.getfaceID(i, detect_result_bean)) {
                    lowerboneValues[i] = targetValue;
                }
            }
            setNewValue = true;
        } else {
            for (int i = 0; i < 2; i++) {
                if (-1 != DYBeautyConstants.getfaceID(i, detect_result_bean)) {
                    // Steps up by 0.1 and clamps at the target, so going from 0 toward 0.25 gives
                    // 0.1, 0.2, then 0.25 instead of 0.3.
                    if (lowerboneValues[i] < targetValue) {
                        lowerboneValues[i] += 0.1f;
                        if (lowerboneValues[i] > targetValue) {
                            lowerboneValues[i] = targetValue;
                        }
                    }
                    if (lowerboneValues[i] > targetValue) {
                        lowerboneValues[i] -= 0.1f;
                        if (lowerboneValues[i] < targetValue) {
                            lowerboneValues[i] = targetValue;
                        }
                    }
                } else {
                    // A slot with no tracked face fades 0.001 per frame, so 0.6 takes about 600
                    // frames, unless exactly one face is counted, when the 1.0 step drops it to
                    // zero at once.
                    float subDelta = 0.001f;
                    if(detect_result_bean.faceCount>0 && detect_result_bean.faceCount<2) {
                        subDelta = 1.0f;
                    }
                    if (lowerboneValues[i]>0f) {
                        lowerboneValues[i] -= subDelta;
                        if (lowerboneValues[i]<0f) {
                            lowerboneValues[i]=0f;
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends whatever the latest shouldSkipRender call computed; the location must belong to the
     * program now in use.
     */
    @Override
    public void applyParams(int currentProgramId, FaceFrame detect_result_bean) {
        GLES20.glUniform1fv(lowerboneLocation, 2,  FloatBuffer.wrap(lowerboneValues));
    }

    /**
     * Returns true without touching the strengths when there is no frame, no faces array, or a
     * faces array whose length is not 2; otherwise advances the easing once and skips only when
     * both slots are exactly 0.
     */
    @Override
    public boolean shouldSkipRender(FaceFrame detect_result_bean) {
        if (detect_result_bean == null
                || detect_result_bean.faces == null ) {
            return true;
        }

        if(detect_result_bean.faces.length != 2) {
            return true;
        }

        updateFaceValues(detect_result_bean);

        boolean skip = true;
        for(int i=0; skip && i<2; i++) {
            skip = (skip && (0f==lowerboneValues[i]));
        }
        return skip;
    }
}
