/*
 * Pairs one VideoStreamBean with a list of VideoLinesbean entries in a serializable holder that
 * only stores and returns both references as given.
 */
package com.tencent.tv.qie.demandvideo.player;

import java.io.Serializable;
import java.util.List;

public class Videobean implements Serializable {
    private VideoStreamBean stream;
    private List<VideoLinesbean> videos;

    public VideoStreamBean getStream() {
        return stream;
    }

    public List<VideoLinesbean> getVideos() {
        return videos;
    }

    public void setStream(VideoStreamBean stream) {
        this.stream = stream;
    }

    public void setVideos(List<VideoLinesbean> videos) {
        this.videos = videos;
    }
}
