package com.tencent.qqlive.multimedia.tvkplayer.videoinfo;

/** The video-info request's problems: logged, the request isn't started. */
final class VideoInfoErrors {

    static final class ErrorLogger extends logging.AppLog {
    }
}
