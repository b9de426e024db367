package tv.danmaku.ijk.media.player;

// Stand-in for ijkplayer: what the player knows of the opened media.
public class MediaInfo {
    public String mMediaPlayerName;
    public IjkMediaMeta mMeta;
}
