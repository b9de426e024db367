/*
 * Runs face-liveness frame handling on its own looper thread, driven by two message types. PROCESS
 * messages carry a camera frame in a Bundle and push it into the native face engine according to
 * the current state. A state of 0 also needs an index inside a window read from the engine, and
 * frames are throttled. END runs detection over the pushed frames and reports either a JSON result
 * or an error code to the upload listener. setState and setIndex must be called from outside to
 * move frames from logging-only into the engine.
 */
package com.tencent.youtufacelive;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.tencent.youtuface.DataPack;
import com.tencent.youtuface.YoutuFaceReflect;
import com.tencent.youtufacelive.model.YTDataPack;
import com.tencent.youtufacelive.tools.YTFaceLiveLogger;
import com.tencent.youtufacelive.tools.YTUtils;
import com.webank.mbank.wejson.WeJson;

public class YTPreviewHandlerThread extends HandlerThread implements Handler.Callback {
    public static final int MESSAGE_WHAT_PROCESS = 0x1;
    public static final int MESSAGE_WHAT_END = 0x2;

    public static final String KEY_FRAME_DATA = "frame_data";
    public static final String KEY_IMAGE_WIDTH = "width";
    public static final String KEY_IMAGE_HEIGHT = "height";
    public static final String KEY_ANGLE = "angle";

    /**
     * Static, so setIndex on any instance changes the index every instance compares against
     * configBegin and configEnd.
     */
    public static int mIndex;
    public static int mDuration;
    public static int mUnit;

    /**
     * Shared by all instances and set once at class load, so the first frame is throttled against
     * class-load time.
     */
    private static long lastFrameTime = System.currentTimeMillis();
    public static boolean mIsOpenDropFrames = true;
    private IUploadListener uploadListener;
    private ISetCameraParameterListener cameraParameterListener;
    // -1: preview, 0: start, 1: detect delay
    private int state = -1;
    /**
     * Filled from the engine only when setState(0) runs; until then both stay 0.
     */
    public int configBegin = 0;
    public int configEnd = 0;
    private int tag = 1;


    public YTPreviewHandlerThread(String name, IUploadListener uploadListener, ISetCameraParameterListener cameraParameterListener) {
        super(name);
        this.uploadListener = uploadListener;
        this.cameraParameterListener = cameraParameterListener;
    }

    /**
     * Returning false from this Handler.Callback lets the Handler's own handleMessage see the
     * message too; true marks it consumed.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MESSAGE_WHAT_PROCESS: {
                Bundle data = msg.getData();
                byte[] frameData = data.getByteArray(KEY_FRAME_DATA);
                // The clone gives this thread its own copy of the bytes before they are pushed to
                // the engine.
                frameData = frameData == null ? null : frameData.clone();
                int imageWidth = data.getInt(KEY_IMAGE_WIDTH);
                int imageHeight = data.getInt(KEY_IMAGE_HEIGHT);
                data.getDouble(KEY_ANGLE);

                if (frameData == null || frameData.length == 0){
                    YTFaceLiveLogger.e("YTPreviewHandlerThread", "handleMessage frameData == null || frameData.length == 0");
                    return false;
                }

                if (state == -1){
                    YTFaceLiveLogger.i("YTPreviewHandlerThread", "handleMessage MESSAGE_WHAT_PROCESS STATE_PREVIEW:" + Thread.currentThread().getName());
                }else if (state == 0){
                    YTFaceLiveLogger.i("YTPreviewHandlerThread", "handleMessage MESSAGE_WHAT_PROCESS STATE_START configBegin=" + (configBegin - 3));
                    YTFaceLiveLogger.i("YTPreviewHandlerThread", "handleMessage MESSAGE_WHAT_PROCESS STATE_START configEnd=" + (configEnd + 3));
                    YTFaceLiveLogger.i("YTPreviewHandlerThread", "handleMessage MESSAGE_WHAT_PROCESS STATE_START mIndex=" + mIndex);
                    // Bounds are exclusive with a margin of 3: with configBegin 10 and configEnd
                    // 20, indexes 8 through 22 pass while 7 and 23 do not.
                    if (mIndex > (configBegin - 3) && mIndex < (configEnd + 3)) {
                        // 判断是否丢帧
                        if (mIsOpenDropFrames) {
                            long millis = System.currentTimeMillis();
                            long l = millis - lastFrameTime;
                            // Frames arriving under 50 ms after the last accepted one are dropped,
                            // capping pushes at about 20 per second; only accepted frames move
                            // lastFrameTime.
                            if (l < 50) {
                                return false;
                            }
                            lastFrameTime = millis;
                        }

                        YoutuFaceReflect.getInstance().FRPushYuv(frameData, imageWidth, imageHeight);
                        YoutuFaceReflect.getInstance().FRPushCaptureTime(YTUtils.getTimeval());
                    }
                }else if (state == 1){
                    YTFaceLiveLogger.i("YTPreviewHandlerThread", "handleMessage MESSAGE_WHAT_PROCESS STATE_DETECT_DELAY");
                    YoutuFaceReflect.getInstance().FRPushISOImgYuv(frameData, imageWidth, imageHeight);
                    YoutuFaceReflect.getInstance().FRPushISOCaptureTime(YTUtils.getTimeval());
                }

                return true;
            }
            case MESSAGE_WHAT_END: {
                YoutuFaceReflect.getInstance().FRCalcTimeSequence();
                YTFaceLiveLogger.d("YTPreviewHandlerThread", "livili mTag=" + tag);
                // The tag set by setTag is passed to detection; a result of 0 means success and
                // anything else is an error code.
                int lable = YoutuFaceReflect.getInstance().FRDoDetectionYuvsWithRotation(true, tag);
                if (lable == 0) {
                    DataPack aGin = YoutuFaceReflect.getInstance().FRGetAGin();
                    String s = new WeJson().toJson(YTUtils.translation(aGin));
                    uploadListener.onUpload(s, aGin);
                } else {
                    YTFaceLiveLogger.d("YTPreviewHandlerThread","lable="+lable);
                    // Only these five codes send the engine's data pack, converted to JSON, with
                    // the error; every other code sends null instead.
                    if (lable == -1490 || lable == -1492 ||
                            lable == -1497 || lable == -1498 || lable == -1450) {
                        DataPack aGin = YoutuFaceReflect.getInstance().FRGetAGin();
                        WeJson json = new WeJson();
                        YTDataPack ytDataPack = YTUtils.translation(aGin);
                        YTFaceLiveLogger.d("YTPreviewHandlerThread","ytDataPack log: "+ytDataPack.log);
                        String result = json.toJson(ytDataPack);
                        uploadListener.onError(lable, result);
                    } else {
                        uploadListener.onError(lable, null);
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Writes the static fields, so the values are shared across instances despite the
     * instance-style assignment.
     */
    public void setIndex(int mIndex,int mDuration,int mUnit) {
        this.mIndex = mIndex;
        this.mDuration = mDuration;
        this.mUnit = mUnit;
    }

    public void setState(int state){
        this.state = state;
        // Entering state 0 reloads the frame window from the engine, so configure the engine
        // before calling this.
        if (this.state == 0){
            configBegin = YoutuFaceReflect.getInstance().FRGetConfigBegin();
            configEnd = YoutuFaceReflect.getInstance().FRGetConfigEnd();
        }
    }

    public interface IUploadListener {
        void onUpload(String ytResDataStr, DataPack aGin);

        void onError(int lable, String ytResDataStr);
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public interface ISetCameraParameterListener{
        void onSetMeteringAreas(Rect focuseRect, float onepreviewRatioXY, float transverseRatio,
                                float lengthRatio);
        void onNoFace();
    }
}
