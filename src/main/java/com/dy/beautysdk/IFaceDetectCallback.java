package com.dy.beautysdk;

/**
 * 人脸检测回调接口
 */
public interface IFaceDetectCallback {

    /**
     * 人脸检测回调
     *
     * @param enableDetect 是否启用检测
     * @param faceCount    人脸数量
     * @param left         左
     * @param top          上
     * @param right        右
     * @param bottom       下
     * @param frontCamera  是否前置摄像头
     * @param flipped      是否翻转
     */
    void onDetectedFace(boolean enableDetect, int faceCount, int left, int top, int right, int bottom, boolean frontCamera, boolean flipped);

}
