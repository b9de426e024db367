package tv.danmaku.ijk.media.widget.widget.media;

// Stand-in for the ijkplayer example app's playback controls, shown and hidden by IjkVideoView.
public interface IMediaController {
    void show();

    void hide();
}
