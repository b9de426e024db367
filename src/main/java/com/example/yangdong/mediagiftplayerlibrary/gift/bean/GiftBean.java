package com.example.yangdong.mediagiftplayerlibrary.gift.bean;

import java.io.Serializable;

/**
 * Video bean,Include resource parameters and playback parameter
 */
public class GiftBean implements Serializable {
    /**
     * Video path
     */
    public String path;
    /**
     * Play the file type
     */
    public int type;
    /**
     * Is the resource file
     */
    public boolean isResource;
    /**
     * Whether to play with MediaPlayer
     */
    public boolean isMediaPlayer;
    /**
     * Is playing sound effects?
     */
    public boolean isPlaySoundEffect;

    /**
     * Sound effects default to on when the caller does not pass isPlaySoundEffect.
     */
    public GiftBean(String path, int type, boolean isResource, boolean isMediaPlayer) {
        this(path, type, isResource, isMediaPlayer, true);
    }

    /**
     * Fields are public and mutable, so they can still change after construction. toString lists
     * every field for logging.
     */
    public GiftBean(String path, int type, boolean isResource, boolean isMediaPlayer, boolean isPlaySoundEffect) {
        this.path = path;
        this.type = type;
        this.isResource = isResource;
        this.isMediaPlayer = isMediaPlayer;
        this.isPlaySoundEffect = isPlaySoundEffect;
    }

    @Override
    public String
    toString() {
        return "GiftBean{" +
                "path='" + path + '\'' +
                ", type=" + type +
                ", isResource=" + isResource +
                ", isMediaPlayer=" + isMediaPlayer +
                ", isPlaySoundEffect=" + isPlaySoundEffect +
                '}';
    }
}
