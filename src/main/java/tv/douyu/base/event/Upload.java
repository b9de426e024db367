/*
 * One string constant for the video upload success event, plus a shared INSTANCE.
 */
package tv.douyu.base.event;

import org.jetbrains.annotations.NotNull;

public final class Upload {
    @NotNull
    public static final String EVENT_UPLOAD_VIDEO_SUCCESS = "event_upload_video_success";
    @NotNull
    public static final Upload INSTANCE = new Upload();
}
