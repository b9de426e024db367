/*
 * Contract between the recorder and its streaming engine, declared in the order it is driven:
 * prepare, start, stop and release. Between those steps the engine is fed raw or encoded audio and
 * video with timestamps. It can also share the stream to a second URL, and it reports back through
 * the info and QoS listeners set on it.
 */
package live;

import java.util.Map;

/**
 * The stream recorder engine as the recorder drives it: prepare, start, pause, stop and release,
 * the audio and video it is fed, sharing to a second address, and the statistics it reports.
 */
public interface DYMediaRecorderInterface {
    /**
     * Full setup for live output plus a local record file: video size, frame rate, bitrate and the
     * qmin/qmax bounds, then audio format; several switches travel as int flags, not booleans.
     */
    int prepare(String url, String recordFilePath, int videoWidth, int videoHeight, int videoFrameRate, int videoBitRate,
                int qmin, int qmax, int intervalTimeMs, int audioSampleRate, int audioChannels, int audioBitRate,
                int useForceKeyFrame, int videoCodecType, int enableReliableTransmission, int useBframe);

    int prepare(String url, String dumpFileDir, int recordType, int audioSampleRate, int audioChannels, int audioBitRate,
                int encodeStrategy);

    int start();

    int stop(boolean bForced, boolean bFinish);

    int release();

    int reconnect(String url);

    boolean isPause();

    boolean isSupportPauseAndResume();

    double getRecordingTime();

    int getQoS(DYSPQoS qos, boolean bReset);

    int getStatisticsInfos(long[] infos);

    void pushAudioData(byte[] data, int len, long timestamp);

    /**
     * Unlike the raw pushAudioData, the encoded variants take codec flags and return an int
     * status.
     */
    int pushAudioEncodedData(byte[] data, int len, long timestamp, int flags);

    void pushVideoData(byte[] data, int size, long timestamp, int videoType, int isEncoded);

    int pushVideoEncodedData(byte[] data, int size, long timestamp, int flags);

    void pushVolume(byte[] bytes, int len);

    int startShare(String shareUrl);

    int pauseShare();

    int resumeShare();

    int stopShare();

    void setMetadata(Map<String, String> data);

    void setOnInfoListener(DYMediaRecorderInterfaceOnInfoListener infoListener);

    /**
     * QoS statistics can be polled through getQoS or pushed to this listener.
     */
    void setOnOOSListener(IQOSListener qosListener);

    int setRemoteVideoCoordinate(boolean enable, float remoteX, float remoteY, float remoteWidth, float remoteHeight);
}
