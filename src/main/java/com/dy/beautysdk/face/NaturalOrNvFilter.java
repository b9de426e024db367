/*
 * Warps faces in an input texture on the GPU and brightens the eyes. A GLSL fragment shader moves
 * each pixel's sampling coordinate toward or away from facial landmarks, for up to two faces. The
 * Java side keeps a public target strength per feature, set through onBuffersUpdated, and a
 * per-face current value that easeParams moves toward the target by a fixed step. When delayed is
 * false, easeParams instead snaps the current value to the target. shouldSkipRender runs that
 * easing and reports whether every current value is neutral. applyParams uploads the current
 * values and derives extra landmark positions for uniforms location16 to location30, using handles
 * that onProgramCreated must have looked up first.
 */
package com.dy.beautysdk.face;

import android.graphics.PointF;
import android.opengl.GLES20;

import com.dy.beautysdk.DYBeautyConstants;
import com.dy.beautysdk.DYBeautyLog;
import com.dy.beautysdk.data.FaceFrame;

import java.nio.FloatBuffer;
import java.util.Arrays;

import live.dymobileapi.DYMobile68;

/**
 * Per face, the shader applies its steps in a fixed order: contour, eye distance, nose, chin,
 * mouth, forehead, then one texture sample followed by eye enlargement and brightening. Each step
 * displaces the coordinate the previous step left, so reordering the blocks changes the picture.
 * gl_FragColor first holds the unwarped sample, and the shader returns it unchanged when
 * switchParam is below 0.001.
 */
public class NaturalOrNvFilter extends BaseFaceFilter {

    /**
     * Tag passed to DYBeautyLog for the value-change message written in onBuffersUpdated.
     */
    public static final String LOG_TAG = "DYGLNaturalOrNvFilter";

    /**
     * The constructor only stores the shader sources and the feature type. Until onProgramCreated
     * runs, noseParams, mouthParams, chinParams and foreheadParams still hold 0 from their
     * declarations, not their neutral 0.5.
     */
    public NaturalOrNvFilter() {
        featureType = 101;
        // Passes positions through unchanged and forwards the texture coordinate, so all warping
        // happens per fragment by changing where the texture is sampled.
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
        // The shader works as an inverse warp: for each output pixel it computes a displaced
        // coordinate newCoord and samples the input there. Subtracting an offset that points from
        // a landmark toward its target makes image content appear moved toward that target.
        // faceStretch scales the landmark-to-target vector by (1 - d/radius), clamped to [0,1],
        // and caps its length at radius. For example, radius 0.1 and distance 0.03 give 0.7 of the
        // shift, and a pixel at the radius or beyond gets none. stretchFun does the same without
        // the cap and returns the moved coordinate directly.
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
                "uniform lowp vec2 location16[2];\n" +
                "uniform lowp vec2 location17[2];\n" +
                "uniform lowp vec2 location18[2];\n" +
                "uniform lowp vec2 location19[2];\n" +
                "uniform lowp vec2 location20[2];\n" +
                "uniform lowp vec2 location21[2];\n" +
                "uniform lowp vec2 location22[2];\n" +
                "uniform lowp vec2 location23[2];\n" +
                "uniform lowp vec2 location24[2];\n" +
                "uniform lowp vec2 location25[2];\n" +
                "uniform lowp vec2 location26[2];\n" +
                "uniform lowp vec2 location27[2];\n" +
                "uniform lowp vec2 location28[2];\n" +
                "uniform lowp vec2 location29[2];\n" +
                "uniform lowp vec2 location30[2];\n" +
                "uniform float eyeDisParam[2];\n" +
                "uniform float faceParam[2];\n" +
                "uniform float noseParam[2];\n" +
                "uniform float mouthParam[2];\n" +
                "uniform float chinParam[2];\n" +
                "uniform float foreheadParam[2];\n" +
                "uniform float nvshenParam;\n" +
                "uniform float eyeParam[2];\n" +
                "uniform float switchParam;\n" +
                "uniform float aspect;\n" +
                "uniform float horizontal;\n" +
                "uniform float imageWidthFactor;\n" +
                "uniform float imageHeightFactor;\n" +
                "\n" +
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
                "vec2 stretchFun(vec2 textureCoord, vec2 originPosition, vec2 targetPosition, float radius)\n" +
                "{\n" +
                "    vec2 offset = vec2(0.0);\n" +
                "    vec2 result = vec2(0.0);\n" +
                "    vec2 direction = targetPosition - originPosition;\n" +
                "    float lengthA = length(direction);\n" +
                "    float infect = distance(textureCoord, originPosition)/radius;\n" +
                "    infect = clamp(1.0-infect, 0.0, 1.0);\n" +
                "    offset = direction * infect;\n" +
                "    result = textureCoord - offset;\n" +
                "    return result;\n" +
                "}\n" +
                "\n" +
                "vec2 faceStretch(vec2 textureCoord, vec2 originPosition, vec2 targetPosition, float radius, float curve)\n" +
                "{\n" +
                "    vec2 direction = targetPosition - originPosition;\n" +
                "    float lengthA = length(direction);\n" +
                "    float lengthB = min(lengthA, radius);\n" +
                "    direction *= lengthB / lengthA;\n" +
                "    float infect = distance(textureCoord, originPosition)/radius;\n" +
                "    infect = clamp(1.0-infect, 0.0, 1.0);\n" +
                "    infect = pow(infect, curve);\n" +
                "    return direction * infect;\n" +
                "}\n" +
                "\n" +
                "float skinDetect(vec3 currentColor)\n" +
                "{\n" +
                "    float opacityLimit = 1.0;\n" +
                "    float rgb_max = max(max(currentColor.r, currentColor.g), currentColor.b);\n" +
                "    float rgb_min = min(min(currentColor.r, currentColor.g), currentColor.b);\n" +
                "    opacityLimit = step(0.235, currentColor.r)*step(0.157, currentColor.g)*step(0.078, currentColor.b)*step(0.039, currentColor.r-currentColor.g)*step(0.039, rgb_max-rgb_min);\n" +
                "    return opacityLimit; \n" +
                "}\n" +
                "void main()\n" +
                "{\n" +
                "    gl_FragColor = texture2D(inputImageTexture,textureCoordinate);\n" +
                "    if (switchParam < 0.001)\n" +
                "    {\n" +
                "        return;\n" +
                "    }\n" +
                "    vec2 newCoord = textureCoordinate;\n" +
                "    vec2 tmp_newCoord = textureCoordinate;\n" +
                "    for(int i = 0; i < 2; ++i){\n" +
                "        //if(location3[i].x > 0.03 && location3[i].y > 0.03)\n" +
                "        {\n" +
                "            float  x_a = 0.72;\n" +
                "            float  y_a = 1.28;\n" +
                "            float  p_face_param = 0.97;\n" +
                "            float  p_face_d_param = 0.98;\n" +
                "            float  p_targetchin_param = 0.94;\n" +
                "            float  p_chin_param = 0.9;\n" +
                "            float  p_chin_u_param = 0.85;\n" +
                "            float  p_chin_c_param = 0.7;\n" +
                "            if(1.0 == horizontal) \n" +
                "            { \n" +
                "                x_a = 1.28;\n" +
                "                y_a = 0.72;\n" +
                "            }\n" +
                "            vec2 eyea = vec2(p_eyea[i].x * x_a, p_eyea[i].y * y_a);\n" +
                "            vec2 eyeb = vec2(p_eyeb[i].x * x_a, p_eyeb[i].y * y_a);\n" +
                "            float face_width = distance(eyea, eyeb);\n" +
                "            \n" +
                "            /*face normal*/\n" +
                "            float radius = face_width*1.0;\n" +
                "            if(faceParam[i] != 0.0){\n" +
                "                vec2 leftF = vec2(p_faceleft[i].x, p_faceleft[i].y);\n" +
                "                vec2 targetleftF = p_nose[i] + (leftF - p_nose[i]) * p_face_param;\n" +
                "                vec2 leftFplus = faceStretch(newCoord, leftF, targetleftF, radius, 1.0);\n" +
                "                newCoord = newCoord - leftFplus;\n" +
                "                vec2 rightF = vec2(p_faceright[i].x, p_faceright[i].y);\n" +
                "                vec2 targetrightF = p_nose[i] + (rightF - p_nose[i]) * p_face_param;\n" +
                "                vec2 rightFplus = faceStretch(newCoord, rightF, targetrightF, radius, 1.0);\n" +
                "                newCoord = newCoord - rightFplus;\n" +
                "                {\n" +
                "                    vec2 leftF = vec2(p_faceleft_d[i].x, p_faceleft_d[i].y);\n" +
                "                    vec2 targetleftF = p_nose[i] + (leftF - p_nose[i]) * p_face_d_param;\n" +
                "                    vec2 leftFplus = faceStretch(newCoord, leftF, targetleftF, radius, 1.0);\n" +
                "                    newCoord = newCoord - leftFplus;\n" +
                "                    vec2 rightF = vec2(p_faceright_d[i].x, p_faceright_d[i].y);\n" +
                "                    vec2 targetrightF = p_nose[i] + (rightF - p_nose[i]) * p_face_d_param;\n" +
                "                    vec2 rightFplus = faceStretch(newCoord, rightF, targetrightF, radius, 1.0);\n" +
                "                    newCoord = newCoord - rightFplus;\n" +
                "                }\n" +
                "\n" +
                "                if(0.0 == nvshenParam)          /*zi rann */\n" +
                "                {\n" +
                "                    radius = face_width*1.5;\n" +
                "                    vec2 targetchin = p_nose[i] + (p_chin[i] - p_nose[i]) * 0.90;\n" +
                "                    vec2 chinplus = faceStretch(newCoord, p_chin[i], targetchin, radius, 1.0);\n" +
                "                    newCoord = newCoord - chinplus;\n" +
                "                }\n" +
                "                else if(1.0 == nvshenParam)   /*nv shen*/\n" +
                "                {\n" +
                "                    radius = face_width*1.5;\n" +
                "                    vec2 targetchin = p_nose[i] + (p_chin[i] - p_nose[i]) * p_targetchin_param;\n" +
                "                    vec2 chinplus = faceStretch(newCoord, p_chin[i], targetchin, radius, 1.0);\n" +
                "                    newCoord = newCoord - chinplus;\n" +
                "                }\n" +
                "                vec2 chinCenter = p_nose[i] + (p_chin[i] - p_nose[i]) * p_chin_c_param;\n" +
                "                radius = face_width*1.2;\n" +
                "                vec2 leftC = vec2(p_chinleft[i].x, p_chinleft[i].y);\n" +
                "                vec2 targetleftC = chinCenter + (leftC - chinCenter) * p_chin_param;\n" +
                "                vec2 leftCplus = faceStretch(newCoord, leftC, targetleftC, radius, 1.0);\n" +
                "                newCoord = newCoord - leftCplus;\n" +
                "                vec2 rightC = vec2(p_chinright[i].x, p_chinright[i].y);\n" +
                "                vec2 targetrightC = chinCenter + (rightC - chinCenter) * p_chin_param;\n" +
                "                vec2 rightCplus = faceStretch(newCoord, rightC, targetrightC, radius, 1.0);\n" +
                "                newCoord = newCoord - rightCplus;\n" +
                "                radius = face_width*1.2;\n" +
                "                leftC = vec2(p_chinleft_u[i].x, p_chinleft_u[i].y);\n" +
                "                targetleftC = chinCenter + (leftC - chinCenter) * p_chin_u_param;\n" +
                "                leftCplus = faceStretch(newCoord, leftC, targetleftC, radius, 1.0);\n" +
                "                newCoord = newCoord - leftCplus;\n" +
                "                rightC = vec2(p_chinright_u[i].x, p_chinright_u[i].y);\n" +
                "                targetrightC = chinCenter + (rightC - chinCenter) * p_chin_u_param;\n" +
                "                rightCplus = faceStretch(newCoord, rightC, targetrightC, radius, 1.0);\n" +
                "                newCoord = newCoord - rightCplus;\n" +
                "                newCoord = tmp_newCoord+(newCoord-tmp_newCoord)*faceParam[i]*0.8;\n" +
                "            }\n" +
                "            /*face normal*/\n" +
                "\n" +
                "            /*eye distance */\n" +
                "            float eyeDisParam1 = eyeDisParam[i] + 0.5;\n" +
                "            if(eyeDisParam1 != 0.5)\n" +
                "            {\n" +
                "                vec2 dis = (location25[i]-location26[i])*0.65; \n" +
                "                vec2 dis1 = (location27[i]-location28[i])*0.65; \n" +
                "                vec2 srcPoint = p_eyea[i] - dis;\n" +
                "                radius = distance(location25[i],location26[i])*0.5;\n" +
                "                float  radius1 = distance(location27[i],location28[i])*0.5;\n" +
                "                float param = 0.15;\n" +
                "                if(1.0 == horizontal)\n" +
                "                { \n" +
                "                    radius = distance(location25[i],location26[i])*1.5;\n" +
                "                    radius1 = distance(location27[i],location28[i])*1.5;\n" +
                "                    param = 0.1;\n" +
                "                }\n" +
                "                vec2 nose_center = (p_eyea[i] + p_eyeb[i])*0.5;\n" +
                "                if(eyeDisParam1 > 0.5)\n" +
                "                {\n" +
                "                    param = param*(eyeDisParam1 - 0.5 );\n" +
                "                    vec2 dstPoint = srcPoint-(nose_center-p_eyea[i])*param;\n" +
                "                    newCoord   = stretchFun(newCoord,srcPoint,dstPoint,radius);\n" +
                "                    srcPoint = p_eyea[i] ;\n" +
                "                    dstPoint = srcPoint-(nose_center-p_eyea[i])*param;\n" +
                "                    newCoord   = stretchFun(newCoord,srcPoint,dstPoint,radius);\n" +
                "                    srcPoint = p_eyea[i] + dis;\n" +
                "                    dstPoint = srcPoint-(nose_center-p_eyea[i])*param;\n" +
                "                    newCoord   = stretchFun(newCoord,srcPoint,dstPoint,radius);\n" +
                "                    srcPoint = p_eyeb[i] - dis1;\n" +
                "                    dstPoint = srcPoint-(nose_center-p_eyeb[i])*param;\n" +
                "                    newCoord   = stretchFun(newCoord,srcPoint,dstPoint,radius1);\n" +
                "                    srcPoint = p_eyeb[i];\n" +
                "                    dstPoint = srcPoint-(nose_center-p_eyeb[i])*param;\n" +
                "                    newCoord   = stretchFun(newCoord,srcPoint,dstPoint,radius1);\n" +
                "                    srcPoint = p_eyeb[i] + dis1;\n" +
                "                    dstPoint = srcPoint-(nose_center-p_eyeb[i])*param;\n" +
                "                    newCoord   = stretchFun(newCoord,srcPoint,dstPoint,radius1);\n" +
                "                }\n" +
                "                else\n" +
                "                {\n" +
                "                    param = param*(0.5 - eyeDisParam1)*0.5;\n" +
                "                    vec2 dstPoint = srcPoint+(nose_center-p_eyea[i])*param;\n" +
                "                    newCoord   = stretchFun(newCoord,srcPoint,dstPoint,radius);\n" +
                "                    srcPoint = p_eyea[i] ;\n" +
                "                    dstPoint = srcPoint+(nose_center-p_eyea[i])*param;\n" +
                "                    newCoord   = stretchFun(newCoord,srcPoint,dstPoint,radius);\n" +
                "                    srcPoint = p_eyea[i] + dis;\n" +
                "                    dstPoint = srcPoint+(nose_center-p_eyea[i])*param;\n" +
                "                    newCoord   = stretchFun(newCoord,srcPoint,dstPoint,radius);\n" +
                "                    srcPoint = p_eyeb[i] - dis1;\n" +
                "                    dstPoint = srcPoint+(nose_center-p_eyeb[i])*param;\n" +
                "                    newCoord   = stretchFun(newCoord,srcPoint,dstPoint,radius1);\n" +
                "                    srcPoint = p_eyeb[i];\n" +
                "                    dstPoint = srcPoint+(nose_center-p_eyeb[i])*param;\n" +
                "                    newCoord   = stretchFun(newCoord,srcPoint,dstPoint,radius1);\n" +
                "                    srcPoint = p_eyeb[i] + dis1;\n" +
                "                    dstPoint = srcPoint+(nose_center-p_eyeb[i])*param;\n" +
                "                    newCoord   = stretchFun(newCoord,srcPoint,dstPoint,radius1);\n" +
                "                }\n" +
                "            }\n" +
                "            /*eye distance */\n" +
                "            /*thin nose */ \n" +
                "            if(noseParam[i] != 0.5)\n" +
                "            {\n" +
                "                radius = face_width*0.4;\n" +
                "                vec2 srcPoint = location21[i];\n" +
                "                float param = 0.3;\n" +
                "                if(1.0 == horizontal)\n" +
                "                { \n" +
                "                        radius = face_width*0.6;\n" +
                "                        param = 0.4;\n" +
                "                }\n" +
                "                vec2 nose_center = (location21[i] + location22[i])*0.5;\n" +
                "                if(noseParam[i] < 0.5)\n" +
                "                {\n" +
                "                    param = param*(0.5 - noseParam[i]);\n" +
                "                    vec2 dstPoint = srcPoint - (nose_center-srcPoint)*param;\n" +
                "                    vec2 offset = faceStretch(newCoord,srcPoint,dstPoint,radius,1.0);\n" +
                "                    newCoord = newCoord - offset;\n" +
                "                    srcPoint = location22[i];\n" +
                "                    dstPoint = srcPoint - (nose_center-srcPoint)*param;\n" +
                "                    offset = faceStretch(newCoord,srcPoint,dstPoint,radius,1.0);\n" +
                "                    newCoord = newCoord - offset;\n" +
                "                }\n" +
                "                else\n" +
                "                {\n" +
                "                    param = param*(noseParam[i]-0.5);\n" +
                "                    vec2 dstPoint = srcPoint + (nose_center-srcPoint)*param;\n" +
                "                    vec2 offset = faceStretch(newCoord,srcPoint,dstPoint,radius,1.0);\n" +
                "                    newCoord = newCoord - offset;\n" +
                "                    srcPoint = location22[i];\n" +
                "                    dstPoint = srcPoint + (nose_center-srcPoint)*param;\n" +
                "                    offset   = faceStretch(newCoord,srcPoint,dstPoint,radius,1.0);\n" +
                "                    newCoord = newCoord - offset;\n" +
                "                }\n" +
                "            } \n" +
                "            /*thin nose */\n" +
                "            /*scale chin */\n" +
                "            if(chinParam[i] != 0.5)\n" +
                "            {\n" +
                "                float face_width = distance(p_nose[i],p_chin[i]);\n" +
                "                radius = face_width*0.4;\n" +
                "                vec2 srcPoint = location10[i];\n" +
                "                float param = 0.05;\n" +
                "                if(chinParam[i] < 0.5)\n" +
                "                {\n" +
                "                    param = param*(0.5 - chinParam[i]);\n" +
                "                    vec2 dstPoint = srcPoint + (p_nose[i]-srcPoint)*param;\n" +
                "                    vec2 offset   = faceStretch(newCoord,srcPoint,dstPoint,radius,1.0);\n" +
                "                    newCoord = newCoord - offset;\n" +
                "                    srcPoint = location11[i];\n" +
                "                    dstPoint = srcPoint + (p_nose[i]-srcPoint)*param;\n" +
                "                    offset   = faceStretch(newCoord,srcPoint,dstPoint,radius,1.0);\n" +
                "                    newCoord = newCoord - offset;\n" +
                "                    srcPoint = location1[i];\n" +
                "                    dstPoint = srcPoint + (p_nose[i]-srcPoint)*param;\n" +
                "                    offset   = faceStretch(newCoord,srcPoint,dstPoint,radius,1.0);\n" +
                "                    newCoord = newCoord - offset;\n" +
                "                }\n" +
                "                else\n" +
                "                {\n" +
                "                    radius = face_width*0.3;\n" +
                "                    srcPoint = location29[i];\n" +
                "                    param = param*(chinParam[i] - 0.5);\n" +
                "                    vec2 dstPoint = srcPoint - (p_nose[i]-srcPoint)*param;\n" +
                "                    vec2 offset   = faceStretch(newCoord,srcPoint,dstPoint,radius,1.0);\n" +
                "                    newCoord = newCoord - offset;\n" +
                "                    srcPoint = location30[i];\n" +
                "                    dstPoint = srcPoint - (p_nose[i]-srcPoint)*param;\n" +
                "                    offset   = faceStretch(newCoord,srcPoint,dstPoint,radius,1.0);\n" +
                "                    newCoord = newCoord - offset;\n" +
                "                    srcPoint = location1[i];\n" +
                "                    dstPoint = srcPoint - (p_nose[i]-srcPoint)*param;\n" +
                "                    offset   = faceStretch(newCoord,srcPoint,dstPoint,radius,1.0);\n" +
                "                    newCoord = newCoord - offset;\n" +
                "                }\n" +
                "            } \n" +
                "            /*scale chin */\n" +
                "            /*scale mouth */\n" +
                "            if(mouthParam[i] != 0.5)\n" +
                "            {\n" +
                "                radius = face_width*0.4;\n" +
                "                vec2 srcPoint = p_left[i];\n" +
                "                float param = 0.2;\n" +
                "                vec2 mouth_center =  (p_left[i] + p_right[i])*0.5;\n" +
                "                if(mouthParam[i] < 0.5)\n" +
                "                {\n" +
                "                    param = param*(0.5 - mouthParam[i]);\n" +
                "                    vec2 dstPoint = srcPoint - (mouth_center-srcPoint)*param;\n" +
                "                    vec2 offset   = faceStretch(newCoord,srcPoint,dstPoint,radius,1.0);\n" +
                "                    newCoord = newCoord - offset;\n" +
                "                    srcPoint = p_right[i];\n" +
                "                    dstPoint = srcPoint - (mouth_center-srcPoint)*param;\n" +
                "                    offset   = faceStretch(newCoord,srcPoint,dstPoint,radius,1.0);\n" +
                "                    newCoord = newCoord - offset;\n" +
                "                }\n" +
                "                else\n" +
                "                {\n" +
                "                    param = param*(mouthParam[i] - 0.5);\n" +
                "                    vec2 dstPoint = srcPoint + (mouth_center-srcPoint)*param;\n" +
                "                    vec2 offset   = faceStretch(newCoord,srcPoint,dstPoint,radius,1.0);\n" +
                "                    newCoord = newCoord - offset;\n" +
                "                    srcPoint = p_right[i];\n" +
                "                    dstPoint = srcPoint + (mouth_center-srcPoint)*param;\n" +
                "                    offset   = faceStretch(newCoord,srcPoint,dstPoint,radius,1.0);\n" +
                "                    newCoord = newCoord - offset;\n" +
                "                }\n" +
                "            } \n" +
                "            /*scale mouth */\n" +
                "            /*scale forehead */\n" +
                "            if(foreheadParam[i] != 0.5)\n" +
                "            {\n" +
                "                radius = face_width*0.6;\n" +
                "                vec2 srcPoint = location18[i];\n" +
                "                float param = 0.04;\n" +
                "                if(foreheadParam[i] < 0.5)\n" +
                "                {\n" +
                "                    param = param*(0.5 - foreheadParam[i]);\n" +
                "                    vec2 dstPoint = srcPoint + (p_nose[i]-srcPoint)*param;\n" +
                "                    vec2 offset   = faceStretch(newCoord,srcPoint,dstPoint,radius,1.0);\n" +
                "                    newCoord = newCoord - offset;\n" +
                "                    srcPoint = location19[i];\n" +
                "                    dstPoint = srcPoint + (p_nose[i]-srcPoint)*param;\n" +
                "                    offset   = faceStretch(newCoord,srcPoint,dstPoint,radius,1.0);\n" +
                "                    newCoord = newCoord - offset;\n" +
                "                    srcPoint = location20[i];\n" +
                "                    dstPoint = srcPoint + (p_nose[i]-srcPoint)*param;\n" +
                "                    offset   = faceStretch(newCoord,srcPoint,dstPoint,radius,1.0);\n" +
                "                    newCoord = newCoord - offset;\n" +
                "                    srcPoint = location23[i];\n" +
                "                    dstPoint = srcPoint + (p_nose[i]-srcPoint)*param;\n" +
                "                    offset   = faceStretch(newCoord,srcPoint,dstPoint,radius,1.0);\n" +
                "                    newCoord = newCoord - offset;\n" +
                "                    srcPoint = location24[i];\n" +
                "                    dstPoint = srcPoint + (p_nose[i]-srcPoint)*param;\n" +
                "                    offset   = faceStretch(newCoord,srcPoint,dstPoint,radius,1.0);\n" +
                "                    newCoord = newCoord - offset;\n" +
                "                }\n" +
                "                else\n" +
                "                {\n" +
                "                    param = param*(foreheadParam[i] - 0.5)*0.5;\n" +
                "                    vec2 dstPoint = srcPoint - (p_nose[i]-srcPoint)*param;\n" +
                "                    vec2 offset   = faceStretch(newCoord,srcPoint,dstPoint,radius,1.0);\n" +
                "                    newCoord = newCoord - offset;\n" +
                "                    srcPoint = location19[i];\n" +
                "                    dstPoint = srcPoint - (p_nose[i]-srcPoint)*param;\n" +
                "                    offset   = faceStretch(newCoord,srcPoint,dstPoint,radius,1.0);\n" +
                "                    newCoord = newCoord - offset;\n" +
                "                    srcPoint = location20[i];\n" +
                "                    dstPoint = srcPoint - (p_nose[i]-srcPoint)*param;\n" +
                "                    offset   = faceStretch(newCoord,srcPoint,dstPoint,radius,1.0);\n" +
                "                    newCoord = newCoord - offset;\n" +
                "                    srcPoint = location23[i];\n" +
                "                    dstPoint = srcPoint - (p_nose[i]-srcPoint)*param;\n" +
                "                    offset   = faceStretch(newCoord,srcPoint,dstPoint,radius,1.0);\n" +
                "                    newCoord = newCoord - offset;\n" +
                "                    srcPoint = location24[i];\n" +
                "                    dstPoint = srcPoint - (p_nose[i]-srcPoint)*param;\n" +
                "                    offset   = faceStretch(newCoord,srcPoint,dstPoint,radius,1.0);\n" +
                "                    newCoord = newCoord - offset;\n" +
                "                }\n" +
                "            } \n" +
                "            /*scale forehead */\n" +
                "            vec4 currentColor = texture2D(inputImageTexture, newCoord);\n" +
                "            //gl_FragColor = currentColor; \n" +
                "            /*eye */\n" +
                "            if(eyeParam[i] != 0.0)\n" +
                "            {\n" +
                "                float weight = 0.0;\n" +
                "                float eyedis = face_width;\n" +
                "                vec2 pLeftEye = p_eyea[i]+(p_eyeb[i]-p_eyea[i])*0.035;\n" +
                "                vec2 pRightEye = p_eyeb[i]+(p_eyea[i]-p_eyeb[i])*0.035;\n" +
                "                float eyeRadius = eyedis*0.3*eyeParam[i];\n" +
                "                float dis_eye1 = distance(vec2(newCoord.x*aspect,newCoord.y), vec2(pLeftEye.x*aspect,pLeftEye.y));\n" +
                "                float dis_eye2 = distance(vec2(newCoord.x*aspect,newCoord.y), vec2(pRightEye.x*aspect,pRightEye.y));\n" +
                "                if(1.0 == horizontal) \n" +
                "                { \n" +
                "                    dis_eye1 = distance(vec2(newCoord.x,newCoord.y*aspect), vec2(pLeftEye.x,pLeftEye.y*aspect));\n" +
                "                    dis_eye2 = distance(vec2(newCoord.x,newCoord.y*aspect), vec2(pRightEye.x,pRightEye.y*aspect));\n" +
                "                }\n" +
                "                if(dis_eye1 <= eyeRadius)\n" +
                "                {\n" +
                "                    weight = pow(dis_eye1 / eyeRadius, 0.08);\n" +
                "                    newCoord = pLeftEye +(newCoord - pLeftEye) * weight;\n" +
                "                }\n" +
                "\n" +
                "                // eye2\n" +
                "                if(dis_eye2 <= eyeRadius)\n" +
                "                {\n" +
                "                    weight = pow(dis_eye2 / eyeRadius,0.08);\n" +
                "                    newCoord = pRightEye +(newCoord - pRightEye) * weight;\n" +
                "                }\n" +
                "                currentColor = texture2D(inputImageTexture, newCoord);\n" +
                "                // gl_FragColor = currentColor; \n" +
                "                float eye_bright_radius = eyedis*0.08;\n" +
                "                if(dis_eye1< eye_bright_radius|| dis_eye2 < eye_bright_radius)\n" +
                "                {\n" +
                "                    float opacityLimit = skinDetect(currentColor.rgb);\n" +
                "                    highp vec2 step1 = vec2(0.00208, 0.0);\n" +
                "                    highp vec2 step2 = vec2(0.0, 0.00134);\n" +
                "                    highp vec3 sumColor = vec3(0.0, 0.0, 0.0);\n" +
                "                    for(float t = -2.0; t < 2.5; t += 1.0)\n" +
                "                    {\n" +
                "                        for(float p = -2.0;p < 2.5; p += 1.0)\n" +
                "                        {\n" +
                "                            sumColor += texture2D(inputImageTexture,newCoord + t * step1 + p * step2).rgb;\n" +
                "                        }\n" +
                "                    }\n" +
                "                    sumColor = sumColor * 0.04;\n" +
                "                    sumColor = clamp(sumColor + (currentColor.rgb - sumColor) * 3.0, 0.0, 1.0);\n" +
                "                    sumColor = max(currentColor.rgb, sumColor);\n" +
                "                    sumColor = mix(currentColor.rgb,sumColor,0.5*(1.0 - opacityLimit));\n" +
                "                    currentColor = vec4(sumColor, 1.0);\n" +
                "                }\n" +
                "            } \n" +
                "            /*eye */\n" +
                "            gl_FragColor = currentColor;\n" +
                "            tmp_newCoord = newCoord;\n" +
                "        }\n" +
                "    }\n" +
                "}";
    }

    /**
     * When false, the next easeParams call copies the targets straight into the per-face arrays
     * instead of stepping, then sets this back to true. onBuffersUpdated sets it from its apply
     * argument, so a change sent with apply false lands in one jump.
     */
    public boolean delayed = true;
    //美鼻
    public float noseStrength = 0.5f;
    /**
     * Per-face nose value sent as noseParam, neutral at 0.5, where the shader skips the block.
     * Above 0.5, content at location21 and location22 is drawn toward their midpoint; below 0.5 it
     * is pushed away from it. param is 0.3 times the distance from 0.5 (0.4 when horizontal is 1).
     * Example: 0.8 gives param 0.09, so each target lies 9% of the way to the midpoint.
     */
    public float[] noseParams = new float[2];
    //美嘴
    public float mouthStrength = 0.5f;
    /**
     * Per-face mouth value sent as mouthParam, neutral at 0.5. The shader draws content at p_left
     * and p_right toward their midpoint above 0.5 and pushes it away below. param is 0.2 times the
     * distance from 0.5, within a radius of 0.4 of face_width; 0.3 gives param 0.04.
     */
    public float[] mouthParams = new float[2];
    //下巴
    public float chinStrength = 0.5f;
    /**
     * Neutral at 0.5. Below 0.5 the shader moves content at location10, location11 and location1
     * toward p_nose with param 0.05 times (0.5 - value). Above 0.5 it moves content at location29,
     * location30 and location1 away from p_nose, with radius 0.3 instead of 0.4. Inside this block
     * the radius is scaled from the p_nose-to-p_chin distance, which shadows face_width.
     */
    public float[] chinParams = new float[2];
    //额头
    public float foreheadStrength = 0.5f;
    /**
     * Neutral at 0.5. The shader moves content at location18, 19, 20, 23 and 24 toward p_nose
     * below 0.5, with param 0.04 times (0.5 - value). Above 0.5 it moves that content away at half
     * that rate. For example, 0 gives 0.02, and 1.0 gives 0.04*0.5*0.5 = 0.01.
     */
    public float[] foreheadParams = new float[2];
    //眼距
    public float eyeDisOffset;
    /**
     * Stored as an offset around 0, in [-0.5, 0.5] for inputs 0 to 100; the shader adds 0.5 back
     * and skips the block when the sum is exactly 0.5. Positive values move three points per eye
     * away from the midpoint of p_eyea and p_eyeb: the eye point and two points offset by 0.65 of
     * the location25-location26 (or location27-location28) difference. Negative values move them
     * toward it at half the rate.
     */
    public float[] eyeDisParams = new float[2];
    //美型
    public float faceStrength;
    /**
     * Per-face contour value, neutral at 0, sent times 1.2. Any nonzero value runs the whole
     * contour block: faceleft/faceright move 3% and the _d points 2% toward p_nose, and the chin
     * moves toward p_nose. Four chin-side points move toward a center 70% of the way from nose to
     * chin. The summed displacement is then scaled by faceParam*0.8, so a 0.5 setting sends 0.6
     * and keeps 48% of it.
     */
    public float[] faceParams = new float[2];
    //美目
    public float eyeStrength;
    /**
     * Per-face eye value, neutral at 0, sent times 1.2. Inside a circle of radius
     * 0.3*face_width*eyeParam around each eye point, the shader pulls coordinates toward the
     * center by pow(d/R, 0.08), which magnifies the eye. At d/R = 0.5 the weight is about 0.95.
     * Distances are measured with one axis scaled by aspect; which axis depends on horizontal.
     */
    public float[] eyeParams = new float[2];
    //男神-女神
    public float nvshenStrength = 1.0f;
    /**
     * Receives nvshenStrength, which code 101 sets to the raw integer. The shader compares it with
     * exactly 0.0 and 1.0 to choose a 10% or 6% chin pull toward p_nose. Any other value skips
     * only that chin pull; the rest of the contour block still runs.
     */
    public int nvshenParamHandle;
    public int faceParamHandle;
    /**
     * Handle for eyeParam. A nonzero eyeParam also enables brightening for pixels whose
     * pre-magnification distance to an eye is under 0.08*face_width. There the shader averages a 5
     * by 5 grid of samples (25 times 0.04 gives the mean) and pushes the pixel away from that mean
     * by a factor of 3. It keeps the per-channel maximum with the original and mixes half of it in
     * only where skinDetect returns 0.
     */
    public int eyeParamHandle;
    public int eyeDisParamHandle;
    public int noseParamHandle;
    public int mouthParamHandle;
    public int chinParamHandle;
    public int foreheadParamHandle;
    /**
     * Written in applyParams from scaleX and scaleY, which are swapped when useMidpoints is false.
     */
    public int imageWidthFactorHandle;
    public int imageHeightFactorHandle;

    /**
     * Each of these arrays holds two faces as x,y pairs: floats 0-1 for slot 0 and 2-3 for slot 1.
     * This matches the two vec2 elements that glUniform2fv with count 2 writes.
     */
    public float[] landmark31Coords = new float[4];
    public float[] landmark35Coords = new float[4];
    /**
     * Midpoints of landmark pairs 19/0 and 24/16, and their own midpoint, each shifted
     * 1.2*eye2center along the direction from landmark 33 to 27. They are uploaded as location19,
     * location20 and location18.
     */
    public float[] jawPointsA = new float[4];
    public float[] jawPointsB = new float[4];
    public float[] jawPointsC = new float[4];
    /**
     * Landmarks 31 and 35 shifted 0.2*eye2center along the same direction, uploaded as location21
     * and location22, the two points the nose step moves.
     */
    public float[] browOffsetA = new float[4];
    public float[] browOffsetB = new float[4];
    /**
     * Points halfway between jawPointsA and jawPointsB, and halfway between jawPointsC and
     * jawPointsA, uploaded as location23 and location24 for the forehead step.
     */
    public float[] jawMidA = new float[4];
    public float[] jawMidB = new float[4];

    /**
     * Raw landmarks 36, 39, 42 and 45, uploaded as location25 to location28. The eye-distance step
     * takes its radii and side offsets from the 36-39 and 42-45 pairs.
     */
    public float[] landmark36Coords = new float[4];
    public float[] landmark39Coords = new float[4];
    public float[] landmark42Coords = new float[4];
    public float[] landmark45Coords = new float[4];
    /**
     * Midpoints of landmarks 7/8 and 8/9, uploaded as location29 and location30 and moved outward
     * by the chin step when chinParam is above 0.5.
     */
    public float[] cheekLeftCoords = new float[4];
    public float[] cheekRightCoords = new float[4];

    /**
     * Handles for the uniforms location16 to location30, filled by onProgramCreated. applyParams
     * uploads one four-float array to each.
     */
    public int location16Handle;
    public int location17Handle;
    public int location18Handle;
    public int location19Handle;
    public int location20Handle;
    public int location21Handle;
    public int location22Handle;
    public int location23Handle;
    public int location24Handle;
    public int location25Handle;
    public int location26Handle;
    public int location27Handle;
    public int location28Handle;
    public int location29Handle;
    public int location30Handle;

    @Override
    public boolean shouldSkipRender(FaceFrame faceFrame) {
        // A null frame, a null faces array or the wrong face count skips rendering before easing.
        // The eased values then stay where they were until a usable frame arrives.
        if (null == faceFrame) {
            return true;
        }
        DYMobile68[] facePoints = faceFrame.faces;
        if (null == facePoints) {
            return true;
        }
        // Any faces array whose length is not exactly 2 is skipped.
        if (facePoints.length != 2) {
            return true;
        }
        boolean allZero = true;
        // Easing runs here, before the neutral check, so a value that reaches neutral during this
        // call already lets the frame be skipped. The values advance only when this method runs.
        easeParams(faceFrame);
        for (int i = 0; i < 2; i++) {
            // Skip only when both slots are neutral for every feature: 0 for face, eye and eye
            // distance, and 0.5 for the rest. The exact float comparisons can succeed because
            // easing clamps onto its goal instead of stepping past it.
            allZero = allZero && (faceParams[i] == 0.0f &&
                    eyeParams[i] == 0.0f &&
                    noseParams[i] == 0.5f &&
                    mouthParams[i] == 0.5f &&
                    chinParams[i] == 0.5f &&
                    foreheadParams[i] == 0.5f &&
                    eyeDisParams[i] == 0.0f);
        }
        return allZero;
    }

    /**
     * Moves each slot's current values toward the targets, or toward neutral when the slot has no
     * face, so changes fade in and out over several calls.
     */
    private void easeParams(FaceFrame faceFrame) {
        // With delayed false, slots with a face jump to the targets at once. Slots without a face
        // are left untouched on that call.
        if (!delayed) {
            for (int i = 0; i < 2; i++) {
                if (-1 != DYBeautyConstants.getfaceID(i, faceFrame)) {
                    faceParams[i] = faceStrength;
                    eyeParams[i] = eyeStrength;
                    noseParams[i] = noseStrength;
                    mouthParams[i] = mouthStrength;
                    chinParams[i] = chinStrength;
                    foreheadParams[i] = foreheadStrength;
                    eyeDisParams[i] = eyeDisOffset;
                }
            }
            // Resetting delayed makes the jump a one-shot; later calls step normally until
            // onBuffersUpdated clears it again.
            delayed = true;
            return;
        }
        for (int i = 0; i < 2; i++) {
            // A getfaceID result of -1 is how this class recognises an empty slot, here and in
            // applyParams.
            if (-1 != DYBeautyConstants.getfaceID(i, faceFrame)) {

                // Each feature uses a pair of checks, up then down, each clamped at the target.
                // Example: current 0.25 and target 0.5 give 0.35, then 0.45, then 0.55 clamped to
                // 0.5 on the third call. The down check cannot fire after that because the value
                // equals the target.
                if (faceParams[i] < faceStrength) {
                    faceParams[i] += 0.1f;
                    if (faceParams[i] > faceStrength) {
                        faceParams[i] = faceStrength;
                    }
                }

                if (faceParams[i] > faceStrength) {
                    faceParams[i] -= 0.1f;
                    if (faceParams[i] < faceStrength) {
                        faceParams[i] = faceStrength;
                    }
                }

                if (eyeParams[i] < eyeStrength) {
                    eyeParams[i] += 0.1f;
                    if (eyeParams[i] > eyeStrength) {
                        eyeParams[i] = eyeStrength;
                    }
                }

                if (eyeParams[i] > eyeStrength) {
                    eyeParams[i] -= 0.1f;
                    if (eyeParams[i] < eyeStrength) {
                        eyeParams[i] = eyeStrength;
                    }
                }

                if (noseParams[i] < noseStrength) {
                    noseParams[i] += 0.1f;
                    if (noseParams[i] > noseStrength) {
                        noseParams[i] = noseStrength;
                    }
                }

                if (noseParams[i] > noseStrength) {
                    noseParams[i] -= 0.1f;
                    if (noseParams[i] < noseStrength) {
                        noseParams[i] = noseStrength;
                    }
                }

                if (mouthParams[i] < mouthStrength) {
                    mouthParams[i] += 0.1f;
                    if (mouthParams[i] > mouthStrength) {
                        mouthParams[i] = mouthStrength;
                    }
                }

                if (mouthParams[i] > mouthStrength) {
                    mouthParams[i] -= 0.1f;
                    if (mouthParams[i] < mouthStrength) {
                        mouthParams[i] = mouthStrength;
                    }
                }

                if (chinParams[i] < chinStrength) {
                    chinParams[i] += 0.1f;
                    if (chinParams[i] > chinStrength) {
                        chinParams[i] = chinStrength;
                    }
                }

                if (chinParams[i] > chinStrength) {
                    chinParams[i] -= 0.1f;
                    if (chinParams[i] < chinStrength) {
                        chinParams[i] = chinStrength;
                    }
                }

                if (foreheadParams[i] < foreheadStrength) {
                    foreheadParams[i] += 0.1f;
                    if (foreheadParams[i] > foreheadStrength) {
                        foreheadParams[i] = foreheadStrength;
                    }
                }

                if (foreheadParams[i] > foreheadStrength) {
                    foreheadParams[i] -= 0.1f;
                    if (foreheadParams[i] < foreheadStrength) {
                        foreheadParams[i] = foreheadStrength;
                    }
                }

                // eyeDisOffset is already stored shifted by -0.5, so this walk stays within about
                // -0.5 to 0.5 and its neutral is 0.
                if (eyeDisParams[i] < eyeDisOffset) {
                    eyeDisParams[i] += 0.1f;
                    if (eyeDisParams[i] > eyeDisOffset) {
                        eyeDisParams[i] = eyeDisOffset;
                    }
                }

                if (eyeDisParams[i] > eyeDisOffset) {
                    eyeDisParams[i] -= 0.1f;
                    if (eyeDisParams[i] < eyeDisOffset) {
                        eyeDisParams[i] = eyeDisOffset;
                    }
                }

            } else {
                //未检测到人脸时，参数从目标值缓慢变成normal值

                float factor = 0.05f;
                // With faceCount above 0 and below 2, factor 1 brings most features of the empty
                // slot to neutral in one call. Otherwise they fade at 0.05 per call.
                if (faceFrame.faceCount > 0 && faceFrame.faceCount < 2) {
                    factor = 1;
                }

                // faceParams alone falls by 0.1 times factor. That is 0.005 per call normally, so
                // 100 calls take it from 0.5 to 0, or 5 calls when factor is 1. Face and eye
                // values are only ever decreased here.
                if (0.0f < faceParams[i]) {
                    faceParams[i] -= 0.1 * factor;
                    if (faceParams[i] < 0.0f) {
                        faceParams[i] = 0.0f;
                    }
                }

                if (0.0f < eyeParams[i]) {
                    eyeParams[i] -= factor;
                    if (eyeParams[i] < 0.0f) {
                        eyeParams[i] = 0.0f;
                    }
                }

                // Features neutral at 0.5 approach it from either side. The else-if takes only one
                // direction per call, and the clamp stops exactly at 0.5.
                if (0.5 < noseParams[i]) {
                    noseParams[i] -= factor;
                    if (noseParams[i] < 0.5) {
                        noseParams[i] = 0.5f;
                    }
                } else if (0.5 > noseParams[i]) {
                    noseParams[i] += factor;
                    if (noseParams[i] > 0.5) {
                        noseParams[i] = 0.5f;
                    }
                }

                if (0.5 < mouthParams[i]) {
                    mouthParams[i] -= factor;
                    if (mouthParams[i] < 0.5) {
                        mouthParams[i] = 0.5f;
                    }
                } else if (0.5 > mouthParams[i]) {
                    mouthParams[i] += factor;
                    if (mouthParams[i] > 0.5) {
                        mouthParams[i] = 0.5f;
                    }
                }

                if (0.5 < chinParams[i]) {
                    chinParams[i] -= factor;
                    if (chinParams[i] < 0.5) {
                        chinParams[i] = 0.5f;
                    }
                } else if (0.5 > chinParams[i]) {
                    chinParams[i] += factor;
                    if (chinParams[i] > 0.5) {
                        chinParams[i] = 0.5f;
                    }
                }

                if (0.5 < foreheadParams[i]) {
                    foreheadParams[i] -= factor;
                    if (foreheadParams[i] < 0.5) {
                        foreheadParams[i] = 0.5f;
                    }
                } else if (0.5 > foreheadParams[i]) {
                    foreheadParams[i] += factor;
                    if (foreheadParams[i] > 0.5) {
                        foreheadParams[i] = 0.5f;
                    }
                }

                // Eye distance is neutral at 0 and is approached from either side in the same way.
                if (0.0 < eyeDisParams[i]) {
                    eyeDisParams[i] -= factor;
                    if (eyeDisParams[i] < 0.0) {
                        eyeDisParams[i] = 0.0f;
                    }
                } else if (0.0 > eyeDisParams[i]) {
                    eyeDisParams[i] += factor;
                    if (eyeDisParams[i] > 0.0) {
                        eyeDisParams[i] = 0.0f;
                    }
                }
            }
        }
    }

    @Override
    public void applyParams(int textureId, FaceFrame faceFrame) {
        // nvshenStrength is sent as is. Face and eye values are scaled by 1.2 into new arrays, so
        // the eased state itself keeps its unscaled values.
        GLES20.glUniform1f(nvshenParamHandle, nvshenStrength);
        float[] tempFaceParams = new float[2];
        float[] tempEyeParams = new float[2];
        for (int i = 0 ; i < 2 ; i++) {
            tempFaceParams[i] = faceParams[i] * 1.2f;
            tempEyeParams[i] = eyeParams[i] * 1.2f;
        }
        // Count 2 writes both array elements, one per face slot, from the first two floats of each
        // array.
        GLES20.glUniform1fv(faceParamHandle, 2, FloatBuffer.wrap(tempFaceParams));
        GLES20.glUniform1fv(eyeParamHandle, 2, FloatBuffer.wrap(tempEyeParams));
        GLES20.glUniform1fv(noseParamHandle, 2, FloatBuffer.wrap(noseParams));
        GLES20.glUniform1fv(mouthParamHandle, 2, FloatBuffer.wrap(mouthParams));
        GLES20.glUniform1fv(chinParamHandle, 2, FloatBuffer.wrap(chinParams));
        GLES20.glUniform1fv(foreheadParamHandle, 2, FloatBuffer.wrap(foreheadParams));
        GLES20.glUniform1fv(eyeDisParamHandle, 2, FloatBuffer.wrap(eyeDisParams));

        // Landmark uniforms are rebuilt only for slots with a face. An empty slot keeps the
        // coordinates from the last frame it had a face, or zeros after onProgramCreated or
        // release, while its parameters fade out.
        for (int currentIndex = 0; currentIndex < 2; ++currentIndex) {
            int faceId = DYBeautyConstants.getfaceID(currentIndex, faceFrame);
            if (-1 != faceId) {
                // Slot n writes floats 2n and 2n+1, matching vec2 element n in the shader arrays.
                int xIndex = currentIndex * 2;
                int yIndex = xIndex + 1;

                // Landmarks are read from faces[faceId], which may differ from the slot index; the
                // slot only decides where the result is stored.
                landmark31Coords[xIndex] = faceFrame.faces[faceId].mPoints[31].x;
                landmark31Coords[yIndex] = faceFrame.faces[faceId].mPoints[31].y;
                landmark35Coords[xIndex] = faceFrame.faces[faceId].mPoints[35].x;
                landmark35Coords[yIndex] = faceFrame.faces[faceId].mPoints[35].y;
                // eye2center is the distance between landmarks 27 and 33 and sets the scale of
                // every shifted point below.
                double eye2center = Math.sqrt((faceFrame.faces[faceId].mPoints[27].x - faceFrame.faces[faceId].mPoints[33].x) * (faceFrame.faces[faceId].mPoints[27].x - faceFrame.faces[faceId].mPoints[33].x) +
                        (faceFrame.faces[faceId].mPoints[27].y - faceFrame.faces[faceId].mPoints[33].y) * (faceFrame.faces[faceId].mPoints[27].y - faceFrame.faces[faceId].mPoints[33].y));
                // acos gives the angle of the vector from 33 to 27 in [0, pi]. Negating it when
                // that vector's y is negative recovers the full direction, so (cos, sin) becomes
                // the unit vector from 33 toward 27. Example: 27 at (0.5,0.3) and 33 at (0.5,0.4)
                // give dx 0 and distance 0.1. acos(0) is pi/2, dy is -0.1 so angle becomes -pi/2,
                // giving the direction (0,-1).
                double angle = Math.acos((faceFrame.faces[faceId].mPoints[27].x - faceFrame.faces[faceId].mPoints[33].x) / eye2center);
                if (faceFrame.faces[faceId].mPoints[27].y - faceFrame.faces[faceId].mPoints[33].y < 0) {
                    angle = -angle;
                }

                // jawpoint0 and jawpoint1 are the midpoints of pairs 19/0 and 24/16. Each, and
                // their own midpoint, is shifted 1.2*eye2center along that direction; with
                // eye2center 0.1 the shift is 0.12.
                float jawpoint0x = (float)((faceFrame.faces[faceId].mPoints[19].x + faceFrame.faces[faceId].mPoints[0].x) * 0.5);
                float jawpoint0y = (float)((faceFrame.faces[faceId].mPoints[19].y + faceFrame.faces[faceId].mPoints[0].y) * 0.5);
                float jawpoint1x = (float)((faceFrame.faces[faceId].mPoints[24].x + faceFrame.faces[faceId].mPoints[16].x) * 0.5);
                float jawpoint1y = (float)((faceFrame.faces[faceId].mPoints[24].y + faceFrame.faces[faceId].mPoints[16].y) * 0.5);
                float jawPoint0X = (float)((jawpoint0x + jawpoint1x) * 0.5 + Math.cos(angle) * (1.2 * eye2center));
                float jawPoint0Y = (float)((jawpoint0y + jawpoint1y) * 0.5 + Math.sin(angle) * (1.2 * eye2center));
                jawPointsA[xIndex] = jawPoint0X;
                jawPointsA[yIndex] = jawPoint0Y;
                float jawPoint2X = (float)(jawpoint0x + Math.cos(angle) * (1.2 * eye2center));
                float jawPoint2Y = (float)(jawpoint0y + Math.sin(angle) * (1.2 * eye2center));
                jawPointsB[xIndex] = jawPoint2X;
                jawPointsB[yIndex] = jawPoint2Y;
                float jawPoint1X = (float)(jawpoint1x + Math.cos(angle) * (1.2 * eye2center));
                float jawPoint1Y = (float)(jawpoint1y + Math.sin(angle) * (1.2 * eye2center));
                jawPointsC[xIndex] = jawPoint1X;
                jawPointsC[yIndex] = jawPoint1Y;
                // Because jawPointsA is the midpoint of jawPointsB and jawPointsC, these two
                // midpoints give five evenly spaced points on one line for the forehead step.
                jawMidA[xIndex] = (float)((jawPoint0X + jawPoint2X) * 0.5);
                jawMidA[yIndex] = (float)((jawPoint0Y + jawPoint2Y) * 0.5);
                jawMidB[xIndex] = (float)((jawPoint1X + jawPoint0X) * 0.5);
                jawMidB[yIndex] = (float)((jawPoint0Y + jawPoint1Y) * 0.5);

                // With eye2center 0.1 the shift of landmarks 31 and 35 is 0.02 along the 33-to-27
                // direction.
                float browpoint0x = (float)(faceFrame.faces[faceId].mPoints[31].x + Math.cos(angle) * (eye2center * 0.2));
                float browpoint0y = (float)(faceFrame.faces[faceId].mPoints[31].y + Math.sin(angle) * (eye2center * 0.2));
                browOffsetA[xIndex] = browpoint0x;
                browOffsetA[yIndex] = browpoint0y;
                float browpoint1x = (float)(faceFrame.faces[faceId].mPoints[35].x + Math.cos(angle) * (eye2center * 0.2));
                float browpoint1y = (float)(faceFrame.faces[faceId].mPoints[35].y + Math.sin(angle) * (eye2center * 0.2));
                browOffsetB[xIndex] = browpoint1x;
                browOffsetB[yIndex] = browpoint1y;

                landmark36Coords[xIndex] = faceFrame.faces[faceId].mPoints[36].x;
                landmark36Coords[yIndex] = faceFrame.faces[faceId].mPoints[36].y;
                landmark39Coords[xIndex] = faceFrame.faces[faceId].mPoints[39].x;
                landmark39Coords[yIndex] = faceFrame.faces[faceId].mPoints[39].y;
                landmark42Coords[xIndex] = faceFrame.faces[faceId].mPoints[42].x;
                landmark42Coords[yIndex] = faceFrame.faces[faceId].mPoints[42].y;
                landmark45Coords[xIndex] = faceFrame.faces[faceId].mPoints[45].x;
                landmark45Coords[yIndex] = faceFrame.faces[faceId].mPoints[45].y;
                // The chin step pushes content at these cheek midpoints away from p_nose when
                // chinParam is above 0.5.
                cheekLeftCoords[xIndex] = (faceFrame.faces[faceId].mPoints[8].x + faceFrame.faces[faceId].mPoints[7].x) * 0.5f;
                cheekLeftCoords[yIndex] = (faceFrame.faces[faceId].mPoints[7].y + faceFrame.faces[faceId].mPoints[8].y) * 0.5f;
                cheekRightCoords[xIndex] = (faceFrame.faces[faceId].mPoints[8].x + faceFrame.faces[faceId].mPoints[9].x) * 0.5f;
                cheekRightCoords[yIndex] = (faceFrame.faces[faceId].mPoints[8].y + faceFrame.faces[faceId].mPoints[9].y) * 0.5f;
            }
        }

        // The shader reads these points by uniform name, for example location18 to 20 and 23 to 24
        // in the forehead step. Each array must therefore stay paired with its own handle.
        GLES20.glUniform2fv(location16Handle, 2, FloatBuffer.wrap(landmark31Coords));
        GLES20.glUniform2fv(location17Handle, 2, FloatBuffer.wrap(landmark35Coords));
        GLES20.glUniform2fv(location18Handle, 2, FloatBuffer.wrap(jawPointsA));
        GLES20.glUniform2fv(location19Handle, 2, FloatBuffer.wrap(jawPointsB));
        GLES20.glUniform2fv(location20Handle, 2, FloatBuffer.wrap(jawPointsC));
        GLES20.glUniform2fv(location21Handle, 2, FloatBuffer.wrap(browOffsetA));
        GLES20.glUniform2fv(location22Handle, 2, FloatBuffer.wrap(browOffsetB));
        GLES20.glUniform2fv(location23Handle, 2, FloatBuffer.wrap(jawMidA));
        GLES20.glUniform2fv(location24Handle, 2, FloatBuffer.wrap(jawMidB));
        GLES20.glUniform2fv(location25Handle, 2, FloatBuffer.wrap(landmark36Coords));
        GLES20.glUniform2fv(location26Handle, 2, FloatBuffer.wrap(landmark39Coords));
        GLES20.glUniform2fv(location27Handle, 2, FloatBuffer.wrap(landmark42Coords));
        GLES20.glUniform2fv(location28Handle, 2, FloatBuffer.wrap(landmark45Coords));
        GLES20.glUniform2fv(location29Handle, 2, FloatBuffer.wrap(cheekLeftCoords));
        GLES20.glUniform2fv(location30Handle, 2, FloatBuffer.wrap(cheekRightCoords));

        // useMidpoints decides whether scaleX goes to the width factor and scaleY to the height
        // factor, or the other way round.
        if (useMidpoints) {
            GLES20.glUniform1f(imageWidthFactorHandle, scaleX);
            GLES20.glUniform1f(imageHeightFactorHandle, scaleY);
        } else {
            GLES20.glUniform1f(imageWidthFactorHandle, scaleY);
            GLES20.glUniform1f(imageHeightFactorHandle, scaleX);
        }

    }

    @Override
    public void release() {
        // After the base release, targets return to their declared defaults. The per-face arrays
        // go to neutral, so the 0.5-neutral arrays hold 0.5 instead of the 0 they were declared
        // with.
        super.release();

        faceStrength = 0.0f;
        eyeStrength = 0.0f;
        nvshenStrength = 1.0f;
        noseStrength = 0.5f;
        mouthStrength = 0.5f;
        chinStrength = 0.5f;
        foreheadStrength = 0.5f;
        eyeDisOffset = 0.0f;

        Arrays.fill(noseParams, 0.5f);
        Arrays.fill(mouthParams, 0.5f);
        Arrays.fill(chinParams, 0.5f);
        Arrays.fill(foreheadParams, 0.5f);
        Arrays.fill(eyeDisParams, 0.0f);
        Arrays.fill(faceParams, 0.0f);
        Arrays.fill(eyeParams, 0.0f);

        // Zeroing the landmark arrays means a slot that gets no face after reuse uploads points at
        // the origin instead of positions from an earlier face.
        for(int i = 0; i < 4; i ++){
            landmark31Coords[i] = 0;
            landmark35Coords[i] = 0;
            jawPointsA[i] = 0;
            jawPointsB[i] = 0;
            jawPointsC[i] = 0;
            browOffsetA[i] = 0;
            browOffsetB[i] = 0;
            jawMidA[i] = 0;
            jawMidB[i] = 0;

            landmark36Coords[i] = 0;
            landmark39Coords[i] = 0;
            landmark42Coords[i] = 0;
            landmark45Coords[i] = 0;
            cheekLeftCoords[i] = 0;
            cheekRightCoords[i] = 0;
        }
    }

    @Override
    public void onProgramCreated(int programId) {
        // Uniform locations are looked up by name, so renaming a uniform in the fragment shader
        // needs the same change here. A name the program lacks yields -1, which glUniform calls
        // ignore.
        faceParamHandle = GLES20.glGetUniformLocation(programId, "faceParam");
        eyeParamHandle = GLES20.glGetUniformLocation(programId, "eyeParam");
        nvshenParamHandle = GLES20.glGetUniformLocation(programId, "nvshenParam");
        eyeDisParamHandle = GLES20.glGetUniformLocation(programId, "eyeDisParam");
        noseParamHandle = GLES20.glGetUniformLocation(programId, "noseParam");
        mouthParamHandle = GLES20.glGetUniformLocation(programId, "mouthParam");
        chinParamHandle = GLES20.glGetUniformLocation(programId, "chinParam");
        foreheadParamHandle = GLES20.glGetUniformLocation(programId, "foreheadParam");

        imageWidthFactorHandle = GLES20.glGetUniformLocation(programId, "imageWidthFactor");
        imageHeightFactorHandle = GLES20.glGetUniformLocation(programId, "imageHeightFactor");

        location16Handle = GLES20.glGetUniformLocation(programId, "location16");
        location17Handle = GLES20.glGetUniformLocation(programId, "location17");
        location18Handle = GLES20.glGetUniformLocation(programId, "location18");
        location19Handle = GLES20.glGetUniformLocation(programId, "location19");
        location20Handle = GLES20.glGetUniformLocation(programId, "location20");
        location21Handle = GLES20.glGetUniformLocation(programId, "location21");
        location22Handle = GLES20.glGetUniformLocation(programId, "location22");
        location23Handle = GLES20.glGetUniformLocation(programId, "location23");
        location24Handle = GLES20.glGetUniformLocation(programId, "location24");
        location25Handle = GLES20.glGetUniformLocation(programId, "location25");
        location26Handle = GLES20.glGetUniformLocation(programId, "location26");
        location27Handle = GLES20.glGetUniformLocation(programId, "location27");
        location28Handle = GLES20.glGetUniformLocation(programId, "location28");
        location29Handle = GLES20.glGetUniformLocation(programId, "location29");
        location30Handle = GLES20.glGetUniformLocation(programId, "location30");

        // Per-face values start at neutral for each new program, so drawing begins unwarped and
        // eases toward the targets, which are kept as they were.
        for(int i = 0 ; i < 2 ; i++){
            noseParams[i] = 0.5f;
            mouthParams[i] = 0.5f;
            chinParams[i] = 0.5f;
            foreheadParams[i] = 0.5f;
            eyeDisParams[i] = 0.0f;
            faceParams[i] = 0.0f;
            eyeParams[i] = 0.0f;
        }

        // Landmark arrays are cleared so that empty slots upload the origin until a face fills
        // them.
        for (int i = 0; i < 4; i++) {
            landmark31Coords[i] = 0;
            landmark35Coords[i] = 0;
            jawPointsA[i] = 0;
            jawPointsB[i] = 0;
            jawPointsC[i] = 0;
            browOffsetA[i] = 0;
            browOffsetB[i] = 0;
            jawMidA[i] = 0;
            jawMidB[i] = 0;

            landmark36Coords[i] = 0;
            landmark39Coords[i] = 0;
            landmark42Coords[i] = 0;
            landmark45Coords[i] = 0;
            cheekLeftCoords[i] = 0;
            cheekRightCoords[i] = 0;
        }
    }

    @Override
    public void onBuffersUpdated(int type, int[] values, boolean apply) {
        // Only type 3 with a two-element array is handled: values[0] selects the feature code and
        // values[1] carries the setting.
        if(type != 3 || values == null || values.length != 2){
            return;
        }
        DYBeautyLog.debugWithTag(LOG_TAG, "setValue:[values[0]=" + values[0] + ", values[1]=" + values[1] + "]" + ", isdelay: " + apply);
        // Settings are percentages, so 60 becomes 0.6. Code 114 is recentered: 50 gives 0, meaning
        // no eye-distance change, and 100 gives 0.5.
        switch (values[0]) {
            case 102:
                faceStrength = values[1] / 100.0f;
                break;
            case 103:
                eyeStrength = values[1] / 100.0f;
                break;
            case 108:
                noseStrength = values[1] / 100.0f;
                break;
            case 109:
                mouthStrength = values[1] / 100.0f;
                break;
            case 110:
                chinStrength = values[1] / 100.0f;
                break;
            case 111:
                foreheadStrength = values[1] / 100.0f;
                break;
            case 114:
                eyeDisOffset = values[1] / 100.0f - 0.5f;
                break;
            // Code 115 resets the eased per-face values to neutral but leaves the targets. Unless
            // those are neutral too, the next easeParams call starts moving back toward them.
            case 115:
                Arrays.fill(noseParams, 0.5f);
                Arrays.fill(mouthParams, 0.5f);
                Arrays.fill(chinParams, 0.5f);
                Arrays.fill(foreheadParams, 0.5f);
                Arrays.fill(eyeDisParams, 0.0f);
                Arrays.fill(faceParams, 0.0f);
                Arrays.fill(eyeParams, 0.0f);
                break;
            // Code 101 stores the integer unscaled, because the shader acts only on exactly 0 or
            // 1.
            case 101:
                nvshenStrength = values[1] * 1.0f;
                break;
            default:
                break;
        }
        // Assigned for every handled type-3 message, including codes the switch ignores. False
        // makes the next easeParams call jump straight to the targets.
        delayed = apply;
    }
}
