package org.pelvolix.videoplayer;

// Stand-in for the QSVideoView-style video view library: its older name for VideoViewUtil.
public class Util extends VideoViewUtil {
}
