/*
 * A GL filter that stretches a horizontal band of the image vertically to lengthen legs.
 * processFrame waits until both the face and leg models are loaded, then about every two seconds
 * hands the frame to a pool thread. That thread runs face detection, then leg detection, and
 * publishes a band as fractions in targetStretch plus a state in stretchState. On the render
 * thread onPreDraw moves stretchRatio toward the strength set by onParamChanged, or back to 1.
 * uploadStretchUniforms then eases currentStretch toward targetStretch and passes the band and
 * ratio to the shader, using the uniform locations that onInit must look up first.
 */
package com.dy.beautysdk.body;

import android.opengl.GLES20;

import com.dy.beautysdk.DYBeautyLog;
import com.dy.beautysdk.data.FaceFrame;
import com.dy.beautysdk.data.FrameData;
import com.dy.beautysdk.filter.BaseFilter2;
import com.dy.beautysdk.util.ThreadPoolManager;

public class StretchLegFilter extends BaseFilter2 {
    public static final String TAG = "DYGLStretchLegFilter";

    /**
     * With switchParam 1 the band from y_start to y_end, measured as 1 minus the texture y, is
     * split into a hip quarter, then three eighths of thigh, then the rest at the full ratio, each
     * part sampled with its own scale. Example: ratio 2 gives ratio_hip 1.25 and ratio_thigh 1.5;
     * with y_start 0.2 and y_end 0.6, hip is 0.1, the hip part ends at 0.325 and the thigh part at
     * 0.55. Any other switchParam leaves the pixel as first sampled.
     */
    public static String STRETCH_FRAGMENT_SHADER = " precision highp float;\r\n" +
            " varying highp vec2 textureCoordinate;\r\n" +
            "\r\n" +
            " uniform sampler2D inputImageTexture;\r\n" +
            "\r\n" +
            " uniform  float y_start;\r\n" +
            " uniform  float y_end;\r\n" +
            " uniform  float ratio;\r\n" +
            " uniform  float switchParam;\r\n" +
            "\r\n" +
            " void main() {\r\n" +
            "\r\n" +
            " gl_FragColor = texture2D(inputImageTexture,textureCoordinate);\r\n" +
            " if (1.0 == switchParam) {\n" +
            "    float ratio_hip = (ratio - 1.0) / 4.0 + 1.0;\n" +
            "    float ratio_thigh = (ratio - 1.0) / 2.0 + 1.0;\n" +
            "    float hip = (y_end - y_start) / 4.0;\n" +
            "    float thigh = (y_end - y_start) * 3.0 / 8.0;\n" +
            "    float y_hip_end = hip * ratio_hip + y_start;\n" +
            "    float y_thigh_end = thigh * ratio_thigh + y_hip_end;\n" +
            "    float crus = (y_end - y_start) * 3.0 / 8.0;\n" +
            "    vec2 newCoord = textureCoordinate;\n" +
            "    if (textureCoordinate.y < 1.0 - y_start && textureCoordinate.y >= 1.0 - y_hip_end) {\n" +
            "       newCoord.y = newCoord.y * 1.0 / ratio_hip;\n" +
            "       newCoord.y = newCoord.y + (1.0 - 1.0 / ratio_hip) * (1.0 - y_start);\n" +
            "    } else if (textureCoordinate.y < 1.0 - y_hip_end && textureCoordinate.y >= 1.0 - y_thigh_end) {\n" +
            "       newCoord.y = newCoord.y * 1.0 / ratio_thigh;\n" +
            "       newCoord.y = newCoord.y + (1.0 - 1.0 / ratio_thigh) * (1.0 - y_hip_end) + hip * (ratio_hip - 1.0);\n" +
            "    } else if (textureCoordinate.y < 1.0 - y_thigh_end) {\n" +
            "       newCoord.y = newCoord.y * 1.0 / ratio;\n" +
            "       newCoord.y = newCoord.y + (1.0 - 1.0 / ratio) * (1.0 - y_thigh_end) + hip * (ratio_hip - 1.0) + thigh * (ratio_thigh - 1.0);\n" +
            "    } \n" +
            "    gl_FragColor = texture2D(inputImageTexture, newCoord);\r\n" +
            " }\r\n" +
            " }\r\n"
            ;

    // 分段拉伸
    public static String STRETCH_FRAGMENT_SHADER_MULTI_SEGMENT = " precision highp float;\r\n" +
            " varying highp vec2 textureCoordinate;\r\n" +
            " uniform sampler2D inputImageTexture;\r\n" +
            " uniform  float y_start;\r\n" +
            " uniform  float y_end;\r\n" +
            " uniform  float ratio;\r\n" +
            " uniform  float switchParam;\r\n" +
            " void main() {\r\n" +
            " gl_FragColor = texture2D(inputImageTexture,textureCoordinate);\r\n" +
            " if (1.0 == switchParam) {\r\n" +
            " float ratio_hip = (ratio - 1.0) / 4.0 + 1.0;\r\n" +
            " float ratio_thigh = (ratio - 1.0) / 2.0 + 1.0;\r\n" +
            " float hip = (y_end - y_start) / 4.0;\r\n" +
            " float thigh = (y_end - y_start) * 3.0 / 8.0;\r\n" +
            " float crus = (y_end - y_start) * 3.0 / 8.0;\r\n" +
            " float y_hip_end = hip * ratio_hip + y_start;\r\n" +
            " float y_thigh_end = thigh * ratio_thigh + y_hip_end;\r\n" +
            " float y_crus_end = crus * ratio + y_thigh_end;\r\n" +
            " float y_thigh_end_1 = thigh * ratio_thigh + y_crus_end;\r\n" +
            " float y_hip_end_1 = hip * ratio_hip + y_thigh_end_1;\r\n" +
            " vec2 newCoord = textureCoordinate;\r\n" +
            " float tmp = 1.0 - y_hip_end;\r\n" +
            " if (tmp < 0.0 ) {\r\n" +
            "     tmp = 0.0;\r\n" +
            " }\r\n" +
            " if (textureCoordinate.y < 1.0 - y_start && textureCoordinate.y >= tmp) {\r\n" +
            "     tmp = newCoord.y * 1.0 / ratio_hip + (1.0 - 1.0 / ratio_hip) * (1.0 - y_start);\r\n" +
            "     newCoord.y = (tmp > 1.0) ? 1.0 : tmp;\r\n" +
            " }\r\n" +
            " tmp = 1.0 - y_thigh_end;\r\n" +
            " if (tmp < 0.0 ) {\r\n" +
            "     tmp = 0.0;\r\n" +
            " }\r\n" +
            " if (textureCoordinate.y < 1.0 - y_hip_end && textureCoordinate.y >= tmp) {\r\n" +
            "     tmp = newCoord.y * 1.0 / ratio_thigh + (1.0 - 1.0 / ratio_thigh) * (1.0 - y_hip_end) + hip * (ratio_hip - 1.0);\r\n" +
            "     newCoord.y = (tmp > 1.0) ? 1.0 : tmp;\r\n" +
            " }\r\n" +
            " tmp = 1.0 - y_crus_end;\r\n" +
            " if (tmp < 0.0 ) {\r\n" +
            "     tmp = 0.0;\r\n" +
            "  }\r\n" +
            " if (textureCoordinate.y < 1.0 - y_thigh_end && textureCoordinate.y >= tmp) {\r\n" +
            " tmp = newCoord.y * 1.0 / ratio + (1.0 - 1.0 / ratio) * (1.0 - y_thigh_end) + hip * (ratio_hip - 1.0) + thigh * (ratio_thigh - 1.0);\r\n" +
            " newCoord.y = (tmp > 1.0) ? 1.0 : tmp;\r\n" +
            "  }\r\n" +
            " tmp = 1.0 - y_thigh_end_1;\r\n" +
            " if (tmp < 0.0 ) {\r\n" +
            " tmp = 0.0;\r\n" +
            " }\r\n" +
            " if (textureCoordinate.y < 1.0 - y_crus_end && textureCoordinate.y >= tmp) {\r\n" +
            " tmp = newCoord.y * 1.0 / ratio_thigh + (1.0 - 1.0 / ratio_thigh) * (1.0 - y_crus_end) + crus * (ratio - 1.0) + hip * (ratio_hip - 1.0) + thigh * (ratio_thigh - 1.0);\r\n" +
            " newCoord.y = (tmp > 1.0) ? 1.0 : tmp;\r\n" +
            " }\r\n" +
            " tmp = 1.0 - y_hip_end_1;\r\n" +
            " if (tmp < 0.0 ) {\r\n" +
            " tmp = 0.0;\r\n" +
            " }\r\n" +
            " if (textureCoordinate.y < 1.0 - y_thigh_end_1 && textureCoordinate.y >= tmp) {\r\n" +
            " tmp = newCoord.y * 1.0 / ratio_hip + (1.0 - 1.0 / ratio_hip) * (1.0 - y_thigh_end_1) + crus * (ratio - 1.0) + hip * (ratio_hip - 1.0) + 2.0 * thigh * (ratio_thigh - 1.0);\r\n" +
            " newCoord.y = (tmp > 1.0) ? 1.0 : tmp;\r\n" +
            " }\r\n" +
            " if (textureCoordinate.y < 1.0 - y_hip_end_1) {\r\n" +
            " tmp = newCoord.y + crus * (ratio - 1.0) + 2.0* hip * (ratio_hip - 1.0) + 2.0 * thigh * (ratio_thigh - 1.0);\r\n" +
            " newCoord.y = (tmp > 1.0) ? 1.0 : tmp;\r\n" +
            " }\r\n" +
            " gl_FragColor = texture2D(inputImageTexture, newCoord);\r\n" +
            " tmp = textureCoordinate.y + y_start - 1.0;\r\n" +
            " if (tmp < 0.002 && tmp > -0.002) {\r\n" +
            " gl_FragColor = vec4(1.0,0.0,0.0, 1);\r\n" +
            " }\r\n" +
            " tmp = 1.0 - textureCoordinate.y - y_end;\r\n" +
            " if (tmp < 0.002 && tmp > -0.002) {\r\n" +
            " gl_FragColor = vec4(0.0,1.0,0.0, 1);\r\n" +
            " }\r\n" +
            " }\r\n" +
            " }\r\n"
            ;


    // 瘦腿信息：1代表没有检测到，0代表检测成功,2代表没有检测到但是要恢复
    public int stretchState = -1;

    /**
     * Handles for the shader's ratio, y_start, y_end and switchParam uniforms, looked up in onInit
     * for the program built there.
     */
    public int ratioLocation;
    public int yStartLocation;
    public int yEndLocation;
    public int switchParamLocation;

    // 渲染线程逐步逼近的当前拉伸区间
    public float[] currentStretch = null;
    // 检测线程得到的目标拉伸区间
    public volatile float[] targetStretch = null;
    // 默认不需要瘦腿
    public float targetStretchRatio = 1.0f; //美型强度对应的瘦腿比例
    /**
     * The ratio actually sent to the shader; the render thread moves it toward targetStretchRatio,
     * or back to 1.0, by 0.0005 per frame.
     */
    public float stretchRatio = 1.0f;

    // 检测到大长腿之后,最多能进行多大初始比例
    public static final float STRETCH_MAX_RATIO = 1f + 1.4f;


    /**
     * Zero means no timing window is open, so the next frame starts one.
     */
    public long lastDetectTime = 0;
    public final static long DETECT_INTERVAL_MS = 2000;
    /**
     * Written by the pool task and read by the render thread, hence volatile; true only while a
     * task is inside its detection run.
     */
    public volatile boolean isDetecting = false;

    /**
     * The vertex shader passes position and texture coordinate through unchanged, so all
     * stretching happens in the fragment shader.
     */
    public StretchLegFilter()
    {
        super("precision highp float;\n" +
                "attribute vec4 position;\n" +
                "attribute vec4 inputTextureCoordinate;\n" +
                " \n" +
                "varying vec2 textureCoordinate;\n" +
                " \n" +
                "void main()\n" +
                "{\n" +
                "    gl_Position = position;\n" +
                "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                "}", STRETCH_FRAGMENT_SHADER);
    }

    @Override
    public void processFrame(final FrameData frame, FaceFrame faceFrame) {

        // Each missing model starts its own load and skips the frame, so the leg model is only
        // requested once the face model is ready, and super.processFrame is not reached until both
        // are.
        if (!FaceDetectHelper.getInstance().isModelReady()) {
            FaceDetectHelper.getInstance().loadModelAsync();
            return;
        }
        if (!StretchLegHelper.getInstance().isModelReady()) {
            StretchLegHelper.getInstance().loadModelAsync();
            return;
        }

        super.processFrame(frame, faceFrame);

        // This null check comes after super.processFrame, so a null frame still reaches the base
        // class.
        if (frame == null) {
            return;
        }

        // 间隔固定时长检测
        if (isDetecting) {

            return;
        }


        long currentTimeMS = System.currentTimeMillis();
        // Example: the first frame at time T opens the window and returns; frames before T+2000 ms
        // return below, and the first one from then on resets lastDetectTime to 0 and dispatches,
        // so the frame after it opens a new window.
        if (lastDetectTime == 0) {
            lastDetectTime = currentTimeMS;
        }
        if ((currentTimeMS - lastDetectTime) < DETECT_INTERVAL_MS) {
            return;
        }
        lastDetectTime = 0;

        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                // Checked again on the pool thread, because either helper may be released between
                // dispatch and run.
                if (!FaceDetectHelper.getInstance().isModelReady() || !StretchLegHelper.getInstance().isModelReady()) {
                    return;
                }

                // Set only once the task runs; until then the timing window, not this flag, holds
                // off further frames.
                isDetecting = true;

                int rotation = frame.rotation;
                boolean mirror = frame.mirror;
                FrameData frameData = new FrameData(frame.data, frame.width, frame.height, rotation, mirror, frame.largeFaceOnly);
                // flag is 1 unless largeFaceOnly is set, and serves as trackFlag for both
                // detectors.
                int flag = !frame.largeFaceOnly ? 1 : 0;

                // Must finish before detectStretch, since getFaceFlag reads the result this
                // stores.
                FaceDetectHelper.getInstance().detectFace(flag, frameData);
                int faceFlag = FaceDetectHelper.getInstance().getFaceFlag();

                int[] stretchInfo = StretchLegHelper.getInstance().detectStretch(flag, frameData, faceFlag);

                DYBeautyLog.debugWithTag(TAG, "face flag is :" + faceFlag + ", info[0]=" + stretchInfo[0] + ", info[1]=" + stretchInfo[1]);
                // State 1 leaves stretchState and targetStretch as they were, so the last band
                // stays in force; any other state replaces both. Entries 1 and 2 are divided by
                // the frame width: 360 on a 720-wide frame gives 0.5.
                if(stretchInfo[0] != 1){
                    // 大长腿程度由模型检测到的范围决定
                    float[] stretch = new float[2];
                    stretchState = stretchInfo[0];
                    stretch[0] = stretchInfo[1] / (float)frame.width;
                    stretch[1] = stretchInfo[2] / (float)frame.width;
                    // The array is filled before this single volatile write, so the render thread
                    // sees either the old pair or the new one, never a mix.
                    targetStretch = stretch;


                    DYBeautyLog.debugWithTag(TAG, "latestYStretchIndex[0] :" + stretch[0] + ", latestYStretchIndex[1]=" + stretch[1]);
                }

                isDetecting = false;
            }
        });

    }

    @Override
    public void onInit() {
        super.onInit();
        // Needs the program linked by super.onInit; a name the shader lacks gives location -1.
        yStartLocation = GLES20.glGetUniformLocation(program, "y_start");
        yEndLocation = GLES20.glGetUniformLocation(program, "y_end");
        ratioLocation = GLES20.glGetUniformLocation(program, "ratio");
        switchParamLocation = GLES20.glGetUniformLocation(program, "switchParam");

    }

    /**
     * Snaps the ratio back to 1 without easing.
     */
    public void resetStretchRatio() {
        stretchRatio = 1.0f;
    }

    @Override
    public void onReset() {
        super.onReset();

        // -1 makes onPreDraw neither stretch nor restore until detection sets a state;
        // stretchRatio is left as it is.
        stretchState = -1;

        // Clearing both makes the next detected band be adopted directly rather than eased toward.
        currentStretch = null;
        targetStretch = null;

    }

    @Override
    public boolean shouldSkip() {
        if (!FaceDetectHelper.getInstance().isModelReady()) {
            return true;
        }
        if (!StretchLegHelper.getInstance().isModelReady()) {
            return true;
        }

        return false;
    }

    /**
     * Called each frame in state 0. Example: easing from 1.0 to a target of 1.7 takes 1400 frames,
     * while a lowered target is met at once by the clamp.
     */
    private void applyLegStretch() {
        DYBeautyLog.debugWithTag(TAG, "processWithLeg stretchRatio:" + stretchRatio);

        // 一点一点拉伸到目标比例
        if (stretchRatio < targetStretchRatio) {
            stretchRatio += 0.0005f;
        }

        if (stretchRatio > targetStretchRatio) {
            stretchRatio = targetStretchRatio;
        }
    }

    /**
     * Called each frame in state 2; the clamp keeps the last 0.0005 step from taking the ratio
     * below 1.0.
     */
    private void restoreLegStretch() {
        // 始终恢复成原图
        DYBeautyLog.debugWithTag(TAG, "processNoLeg stretchRatio:" + stretchRatio);

        // 一点一点恢复
        if (stretchRatio > 1.0f) {
            stretchRatio -= 0.0005f;
        }

        if (stretchRatio < 1.0f) {
            stretchRatio = 1.0f;
        }
    }

    /**
     * Runs on every draw. With no target yet it returns before setting any uniform, so the program
     * keeps the values last set. The first target is taken as is; later ones are eased toward by
     * moveTowards.
     */
    private void uploadStretchUniforms() {
        if (targetStretch == null) {
            return;
        }

        // 记录当前瘦腿情况
        if (currentStretch == null) {
            // Copied, so easing on the render thread never writes into the array the pool thread
            // published.
            currentStretch = new float[2];
            currentStretch[0] = targetStretch[0];
            currentStretch[1] = targetStretch[1];
        } else {
            moveTowards(currentStretch, targetStretch);
        }

        // 现在的比例是1，不必瘦腿
        if (Math.abs(stretchRatio - 1.0) < 0.001f) {
            // At a ratio of about 1 the position is dropped so the next stretch starts at the
            // newest target. The shader's stretch is switched off.
            currentStretch = null;
            GLES20.glUniform1f(switchParamLocation, 0.0f);
            return;
        }

        // Reached only with a band in currentStretch and a ratio away from 1, so switchParam 1
        // always comes with fresh y_start, y_end and ratio.
        GLES20.glUniform1f(yStartLocation, currentStretch[0]);
        GLES20.glUniform1f(yEndLocation, currentStretch[1]);
        GLES20.glUniform1f(ratioLocation, stretchRatio);
        GLES20.glUniform1f(switchParamLocation, 1.0f);
    }

    /**
     * Moves each bound 0.0005 per call toward its target and snaps once within 0.001. A target
     * bound of about zero freezes both bounds where they are. Example: 0.30 toward 0.31 takes
     * about 20 calls before the snap.
     */
    public final void moveTowards(float[] currentStretch, float[] targetStretch) {
        if (Math.abs(targetStretch[0]) < 0.001f || Math.abs(targetStretch[1]) < 0.001f) {
            return;
        }
        if (Math.abs(currentStretch[0] - targetStretch[0]) < 0.001f) {
            currentStretch[0] = targetStretch[0];
        } else if (currentStretch[0] < targetStretch[0]) {
            currentStretch[0] += 0.0005f;
        } else if (currentStretch[0] > targetStretch[0]) {
            currentStretch[0] -= 0.0005f;
        }

        if (Math.abs(currentStretch[1] - targetStretch[1]) < 0.001f) {
            currentStretch[1] = targetStretch[1];
        } else if (currentStretch[1] < targetStretch[1]) {
            currentStretch[1] += 0.0005f;
        } else if (currentStretch[1] > targetStretch[1]) {
            currentStretch[1] -= 0.0005f;
        }
    }

    @Override
    public void onPreDraw() {
        super.onPreDraw();
        // The state picks the ratio step: 0 eases up, 2 eases down, and 1 or the initial -1 holds
        // the ratio.
        switch (stretchState) {
            case 0: {
                applyLegStretch();
                break;
            }
            case 1:
            {
                break;
            }
            case 2: {
                restoreLegStretch();
                break;
            }
            default: {
                break;
            }
        }

        // 更新大长腿参数
        uploadStretchUniforms();
    }

    @Override
    public void onParamChanged(int type, int[] values, boolean isDY) {
        super.onParamChanged(type, values, isDY);
        // Only parameter type 5 drives this filter. values[0] maps linearly: 0 gives 1.0, 100
        // gives 2.4, and 50 gives 0.5 * 1.4 + 1 = 1.7.
        if (type != 5) {
            return;
        }
        // 根据大长腿强度计算目标拉伸比例
        targetStretchRatio = values[0] / 100.0f * (STRETCH_MAX_RATIO - 1.0f) + 1.0f;
    }

}
