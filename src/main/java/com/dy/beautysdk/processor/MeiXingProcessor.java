/*
 * Applies the face and eye shaping stage. On first use it builds the shaping filter without a
 * resource path and sizes it from that call. Each frame it reads fourteen integer settings from
 * the item's bundle and sends each one whose value differs from its cached field as a group-3
 * setParam call with its own code. It then passes the frame and face data to the filter and
 * processes the texture. Every cache starts at 0, equal to the bundle defaults, so untouched
 * settings are not sent.
 */
package com.dy.beautysdk.processor;

import android.os.Bundle;

import com.dy.beautysdk.DYBeautyLog;
import com.dy.beautysdk.data.EffectItem;
import com.dy.beautysdk.data.FaceFrame;
import com.dy.beautysdk.data.FrameData;
import com.dy.beautysdk.face.FaceEyeFilterGroup;

/**
 * 美型处理器
 */
public class MeiXingProcessor implements EffectProcessor {
    // 美型
    public FaceEyeFilterGroup meiXingFilter;
    /**
     * Each field holds the value last sent for the matching bundle key, for example faceType for
     * face_type. These fields let process skip calls for unchanged settings.
     */
    public int faceType = 0;
    public int xiaolianLevel = 0;
    public int zhailianLevel = 0;
    public int quanguLevel = 0;
    public int xiaoheguLevel = 0;
    public int xiabaLevel = 0;
    public int yanjingLevel = 0;
    public int lianLevel = 0;
    public int yanjuLevel = 0;
    public int heiyanquanLevel = 0;
    public int biziLevel = 0;
    public int falinwenLevel = 0;
    public int zuibaLevel = 0;
    public int etouLevel = 0;
    public static final String MEIXING_LOG_TAG = "MeiXingProcessor";

    @Override
    public int process(int inputTexture, EffectItem effectItem, int width, int height,
                       FrameData frameData, FaceFrame processFrame) {
        // An invalid texture or an empty frame returns the input. effectItem must be non-null
        // here; the pipeline passes only non-null items.
        if (inputTexture == -1 || frameData == null || 
                frameData.width == 0 || frameData.height == 0)
            return inputTexture;
        
        if (meiXingFilter == null) {
            DYBeautyLog.debugWithTag(MEIXING_LOG_TAG, "processMeiXingFilter : tex_in=" + inputTexture 
                + ", typeItem=" + effectItem + ", yuvBean=" + frameData + ", processYUVBean=" + processFrame);
            meiXingFilter = new FaceEyeFilterGroup();
            meiXingFilter.onLoadResource(null);
            meiXingFilter.onOutputSizeChanged(width, height, frameData);
        }
        
        Bundle bundle = effectItem.bundle;
        if (bundle != null) {
            // Every key defaults to 0 when missing, so a key that disappears after holding a
            // nonzero value sends 0.
            int face_type = bundle.getInt("face_type", 0);
            int xiaolian_level = bundle.getInt("xiaolian_level", 0);
            int zhailian_level = bundle.getInt("zhailian_level", 0);
            int quangu_level = bundle.getInt("quangu_level", 0);
            int xiaohegu_level = bundle.getInt("xiaohegu_level", 0);
            int xiaba_level = bundle.getInt("xiaba_level", 0);
            int yanjing_level = bundle.getInt("yanjing_level", 0);
            int lian_level = bundle.getInt("lian_level", 0);
            int yanju_level = bundle.getInt("yanju_level", 0);
            int heiyanquan_level = bundle.getInt("heiyanquan_level", 0);
            int bizi_level = bundle.getInt("bizi_level", 0);
            int falinwen_level = bundle.getInt("falinwen_level", 0);
            int zuiba_level = bundle.getInt("zuiba_level", 0);
            int etou_level = bundle.getInt("etou_level", 0);
            
            // Each setting is checked on its own, so one frame may send several calls, and the
            // order of the checks sets the order in which the filter receives them. Example: a
            // change of lian_level from 0 to 50, with nothing else changed, sends one call with
            // code 102 and value 50.
            if (face_type != faceType) {
                meiXingFilter.setParam(3, new int[]{101, face_type}, false);
                faceType = face_type;
            }
            if (lian_level != lianLevel) {
                meiXingFilter.setParam(3, new int[]{102, lian_level}, false);
                lianLevel = lian_level;
            }
            if (yanjing_level != yanjingLevel) {
                meiXingFilter.setParam(3, new int[]{103, yanjing_level}, false);
                yanjingLevel = yanjing_level;
            }
            if (yanju_level != yanjuLevel) {
                meiXingFilter.setParam(3, new int[]{114, yanju_level}, false);
                yanjuLevel = yanju_level;
            }
            if (heiyanquan_level != heiyanquanLevel) {
                meiXingFilter.setParam(3, new int[]{112, heiyanquan_level}, false);
                heiyanquanLevel = heiyanquan_level;
            }
            if (falinwen_level != falinwenLevel) {
                meiXingFilter.setParam(3, new int[]{113, falinwen_level}, false);
                falinwenLevel = falinwen_level;
            }
            if (bizi_level != biziLevel) {
                meiXingFilter.setParam(3, new int[]{108, bizi_level}, false);
                biziLevel = bizi_level;
            }
            if (zuiba_level != zuibaLevel) {
                meiXingFilter.setParam(3, new int[]{109, zuiba_level}, false);
                zuibaLevel = zuiba_level;
            }
            if (xiaba_level != xiabaLevel) {
                meiXingFilter.setParam(3, new int[]{110, xiaba_level}, false);
                xiabaLevel = xiaba_level;
            }
            if (etou_level != etouLevel) {
                meiXingFilter.setParam(3, new int[]{111, etou_level}, false);
                etouLevel = etou_level;
            }
            if (quangu_level != quanguLevel) {
                meiXingFilter.setParam(3, new int[]{104, quangu_level}, false);
                quanguLevel = quangu_level;
            }
            if (xiaolian_level != xiaolianLevel) {
                meiXingFilter.setParam(3, new int[]{105, xiaolian_level}, false);
                xiaolianLevel = xiaolian_level;
            }
            if (xiaohegu_level != xiaoheguLevel) {
                meiXingFilter.setParam(3, new int[]{106, xiaohegu_level}, false);
                xiaoheguLevel = xiaohegu_level;
            }
            if (zhailian_level != zhailianLevel) {
                meiXingFilter.setParam(3, new int[]{107, zhailian_level}, false);
                zhailianLevel = zhailian_level;
            }
        }
        
        // Face data may be null when no face was found or detection did not run.
        meiXingFilter.processFrame(frameData, processFrame);
        return meiXingFilter.process(inputTexture, null, null);
    }

    @Override
    public void loadModels(Bundle modelPaths) {
        // 美型不需要加载模型
    }

    @Override
    public void destroy() {
        DYBeautyLog.debugWithTag(MEIXING_LOG_TAG, "destoryMeiXingFilter");
        if (meiXingFilter != null) {
            meiXingFilter.release();
            meiXingFilter = null;
        }
        // All caches return to 0 along with the filter, so every nonzero setting is sent again
        // once the filter is rebuilt.
        faceType = 0;
        xiaolianLevel = 0;
        zhailianLevel = 0;
        quanguLevel = 0;
        xiaoheguLevel = 0;
        xiabaLevel = 0;
        yanjingLevel = 0;
        lianLevel = 0;
        yanjuLevel = 0;
        heiyanquanLevel = 0;
        biziLevel = 0;
        falinwenLevel = 0;
        zuibaLevel = 0;
        etouLevel = 0;
    }
}
