/*
 * Warps the camera image for up to two faces with a GLES 2.0 fragment shader that pulls several
 * face-contour landmarks toward the nose and the chin-side landmarks toward a point between nose
 * and chin. onBuffersUpdated turns an int pair into targetValue, shouldSkipRender eases the two
 * per-face strengths in smallfaceValues toward it once per frame and reports whether both are
 * zero, and applyParams uploads them to the smallfaceParam uniform. onProgramCreated must run
 * before applyParams so the uniform location is valid, and it and release both reset the strengths
 * to zero.
 */
package com.dy.beautysdk.face;

import android.opengl.GLES20;

import com.dy.beautysdk.DYBeautyConstants;
import com.dy.beautysdk.DYBeautyLog;
import com.dy.beautysdk.data.FaceFrame;

import java.nio.FloatBuffer;
import java.util.Arrays;

public class FaceSmallFaceFilter extends BaseFaceFilter{
    public static final String filterName = "DYGLFaceEyeXiaoLianFilter";
    /**
     * Uniform location of the smallfaceParam array, filled in by onProgramCreated.
     */
    public int smallfaceLocation;
    /**
     * Per-face strength actually drawn, index 0 and 1 matching the shader's two face slots; it
     * trails targetValue instead of being set directly.
     */
    public float[] smallfaceValues = new float[2];
    /**
     * Requested strength from onBuffersUpdated, values[1] over 100, so 40 becomes 0.4; there is no
     * upper clamp, so 200 becomes 2.0.
     */
    public float targetValue = 0.0f;
    /**
     * When false, the next updateFaceValues snaps every tracked slot to targetValue and sets this
     * back to true; while true, slots change by at most 0.1 per frame.
     */
    public boolean setNewValue = true;

    public FaceSmallFaceFilter() {
        // The vertex stage passes coordinates through unchanged. In the fragment stage,
        // faceStretch returns the offset from an origin landmark toward its target, capped at
        // radius and weighted by (1 - distance/radius) clamped to 0..1 and raised to curve, so
        // with curve 1 a pixel a quarter radius away gets three quarters of the offset. main
        // subtracts each offset from the sampling coordinate, and every later stretch starts from
        // the already moved coordinate, so reordering the stretches changes the picture.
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
        // For each face whose smallfaceParam exceeds 0.001, radius is the distance between the eye
        // points scaled by 0.72 and 1.28 (swapped when horizontal is 1.0). It pulls
        // location0/location2 to 97 percent and location12/location13 to 98 percent of their
        // distance from the nose, moves location1 to 94 percent with 1.5 times the radius, then
        // pulls location8/location9 to 90 percent and location10/location11 to 85 percent of their
        // distance from a point 70 percent from nose to chin, at 1.2 times the radius. Only
        // smallfaceParam[i]*0.4 of the total move is kept.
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
                "uniform float smallfaceParam[2];\n" +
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
                "    for(int i = 0; i < 2; ++i) {\n" +
                "        if(smallfaceParam[i] < 0.001)\n" +
                "        {\n" +
                "            continue;\n" +
                "        }\n" +
                "        //if(location3[i].x>0.03 && location3[i].y>0.03)\n" +
                "        {\n" +
                "            float  x_a = 0.72;\n" +
                "            float  y_a = 1.28;\n" +
                "            float  p_face_param = 0.97;\n"+
                "            float  p_face_d_param = 0.98;\n"+
                "            float  p_targetchin_param = 0.94;\n"+
                "            float  p_chin_param = 0.9;\n"+
                "            float  p_chin_u_param = 0.85;\n"+
                "            float  p_chin_c_param = 0.7;\n"+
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
                "            vec2 targetleftF = p_nose[i] + (leftF - p_nose[i]) * p_face_param;\n" +
                "            vec2 leftFplus = vec2(0.0);\n" +
                "            leftFplus = faceStretch(newCoord, leftF, targetleftF, radius, 1.0);\n" +
                "            newCoord = newCoord - leftFplus;\n" +
                "            vec2 rightF = vec2(p_faceright[i].x, p_faceright[i].y);\n" +
                "            vec2 targetrightF = p_nose[i] + (rightF - p_nose[i]) * p_face_param;\n" +
                "            vec2 rightFplus = vec2(0.0);\n" +
                "            rightFplus = faceStretch(newCoord, rightF, targetrightF, radius, 1.0);\n" +
                "            newCoord = newCoord - rightFplus;\n" +

                "            {\n" +
                "                vec2 leftF = vec2(p_faceleft_d[i].x, p_faceleft_d[i].y);\n" +
                "                vec2 targetleftF = p_nose[i] + (leftF - p_nose[i]) * p_face_d_param;\n" +
                "                vec2 leftFplus = faceStretch(newCoord, leftF, targetleftF, radius, 1.0);\n" +
                "                newCoord = newCoord - leftFplus;\n" +
                "                vec2 rightF = vec2(p_faceright_d[i].x, p_faceright_d[i].y);\n" +
                "                vec2 targetrightF = p_nose[i] + (rightF - p_nose[i]) * p_face_d_param;\n" +
                "                vec2 rightFplus = faceStretch(newCoord, rightF, targetrightF, radius, 1.0);\n" +
                "                newCoord = newCoord - rightFplus;\n" +
                "            }\n" +

                "            radius = face_width*1.5;\n" +
                "            vec2 targetchin = nose + (chin - nose) * p_targetchin_param;\n" +
                "            vec2 chinplus = vec2(0.0);\n" +
                "            chinplus = faceStretch(newCoord, chin, targetchin, radius, 1.0);\n" +
                "            newCoord = newCoord - chinplus;\n" +

                "            vec2 chinCenter = p_nose[i] + (p_chin[i] - p_nose[i]) * p_chin_c_param;\n" +
                "            radius = face_width*1.2;\n" +
                "            vec2 leftC = vec2(p_chinleft[i].x, p_chinleft[i].y);\n" +
                "            vec2 targetleftC = chinCenter + (leftC - chinCenter) * p_chin_param;\n" +
                "            vec2 leftCplus = vec2(0.0);\n" +
                "            leftCplus = faceStretch(newCoord, leftC, targetleftC, radius, 1.0);\n" +
                "            newCoord = newCoord - leftCplus;\n" +
                "            vec2 rightC = vec2(p_chinright[i].x, p_chinright[i].y);\n" +
                "            vec2 targetrightC = chinCenter + (rightC - chinCenter) * p_chin_param;\n" +
                "            vec2 rightCplus = vec2(0.0);\n" +
                "            rightCplus = faceStretch(newCoord, rightC, targetrightC, radius, 1.0);\n" +
                "            newCoord = newCoord - rightCplus;\n" +
                "            radius = face_width*1.2;\n" +
                "            leftC = vec2(p_chinleft_u[i].x, p_chinleft_u[i].y);\n" +
                "            targetleftC = chinCenter + (leftC - chinCenter) * p_chin_u_param;\n" +
                "            leftCplus = faceStretch(newCoord, leftC, targetleftC, radius, 1.0);\n" +
                "            newCoord = newCoord - leftCplus;\n" +
                "            rightC = vec2(p_chinright_u[i].x, p_chinright_u[i].y);\n" +
                "            targetrightC = chinCenter + (rightC - chinCenter) * p_chin_u_param;\n" +
                "            rightCplus = faceStretch(newCoord, rightC, targetrightC, radius, 1.0);\n" +
                "            newCoord = newCoord - rightCplus;\n" +
                "            newCoord = tmp_newCoord+(newCoord-tmp_newCoord)*smallfaceParam[i]*0.4;\n" +
                "            gl_FragColor = texture2D(inputImageTexture, newCoord);\n" +
                "            tmp_newCoord = newCoord;\n" +
                "        }\n" +
                "    }\n" +
                "}";
        // The same number onBuffersUpdated looks for in values[0] to set this filter's target.
        featureType = 105;
    }

    /**
     * Ignores anything but type 3 with exactly two ints. An id of 105 sets the target, 115 zeroes
     * the current strengths while the target stays, and every accepted call, whatever its id,
     * stores the setNewValue flag, so the next frame either snaps or eases.
     */
    @Override
    public void onBuffersUpdated(int type, int [] values, boolean setNewValue) {
        if(type != 3 || values==null ||values.length!=2){
            return;
        }
        if(values[0] == 105) {
            targetValue = values[1] / 100.0f;
        }
        else if(values[0] == 115) {
            Arrays.fill(smallfaceValues, 0f);
        }
        this.setNewValue = setNewValue;
        DYBeautyLog.debugWithTag(filterName, "setValue:[values[0]="+values[0]+", values[1]="+values[1]+"]");
    }

    /**
     * Clears target and current strengths so a reused filter begins with no warp.
     */
    @Override
    public void release() {
        super.release();
        targetValue = 0.0f;
        Arrays.fill(smallfaceValues, 0f);
    }

    /**
     * The strengths are zeroed together with the uniform lookup, so after a program rebuild the
     * effect fades back in from nothing.
     */
    @Override
    public void onProgramCreated(int program){
        smallfaceLocation = GLES20.glGetUniformLocation(program, "smallfaceParam");
        Arrays.fill(smallfaceValues, 0f);
    }

    // Jumps to the target strength when a new value was set without easing; otherwise moves each
    // tracked face toward the target in 0.1 steps and fades out faces that are no longer detected.
    private void updateFaceValues(FaceFrame detect_result_bean){
        // Slots whose face ID is -1 are left as they were here; they only start fading on a later
        // eased frame.
        if(!setNewValue) {
            for (int i = 0; i < 2; i++) {
                if (-1 != DYBeautyConstants.getfaceID(i, detect_result_bean)) {
                    smallfaceValues[i] = targetValue;
                }
            }
            setNewValue = true;
        } else {
            for (int i = 0; i < 2; i++) {
                if (-1 != DYBeautyConstants.getfaceID(i, detect_result_bean)) {
                    // Rising by 0.1 with a clamp: from 0.5 toward 0.65 the slot goes to 0.6, then
                    // 0.65 rather than 0.7.
                    if (smallfaceValues[i] < targetValue) {
                        smallfaceValues[i] += 0.1f;
                        if (smallfaceValues[i] > targetValue) {
                            smallfaceValues[i] = targetValue;
                        }
                    }
                    // Runs after the rise branch, but because that branch clamps at the target, a
                    // slot moves in only one direction per frame.
                    if (smallfaceValues[i] > targetValue) {
                        smallfaceValues[i] -= 0.1f;
                        if (smallfaceValues[i] < targetValue) {
                            smallfaceValues[i] = targetValue;
                        }
                    }
                } else {
                    // An untracked slot drops 0.001 per frame, so a strength of 1.0 needs about
                    // 1000 frames to vanish; when exactly one face is counted, the 1.0 step
                    // removes it in one frame. It never goes below zero.
                    float subDelta = 0.001f;
                    if(detect_result_bean.faceCount>0 && detect_result_bean.faceCount<2) {
                        subDelta = 1.0f;
                    }
                    if (smallfaceValues[i]>0f) {
                        smallfaceValues[i] -= subDelta;
                        if (smallfaceValues[i]<0f) {
                            smallfaceValues[i]=0f;
                        }
                    }
                }
            }
        }
    }

    /**
     * Uploads both slots as one float array; it uses the values left by the latest
     * shouldSkipRender, and the location is only valid for the program it was queried from.
     */
    @Override
    public void applyParams(int currentProgramId, FaceFrame detect_result_bean) {
        GLES20.glUniform1fv(smallfaceLocation, 2,  FloatBuffer.wrap(smallfaceValues));
    }

    /**
     * Returns true before any easing when the frame, its faces array, or a faces length of exactly
     * 2 is missing, so strengths freeze on such frames. Otherwise it advances the easing by one
     * step.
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

        // Rendering is skipped only when both slots are exactly 0; the loop exits at the first
        // nonzero slot because skip can only turn false.
        boolean skip = true;
        for(int i=0; skip && i<2; i++) {
            skip = (skip && (0f==smallfaceValues[i]));
        }
        return skip;
    }
}
