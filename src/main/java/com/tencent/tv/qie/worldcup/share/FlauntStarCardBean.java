package com.tencent.tv.qie.worldcup.share;

import java.io.Serializable;

/**
 * A star card shown off in a share picture: its picture, team and player name.
 */
public class FlauntStarCardBean implements Serializable {
    public String url;
    public String team;
    public String name;
}
