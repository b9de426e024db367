package com.tencent.tv.qie.worldcup.bean;

import java.io.Serializable;

/**
 * A star card being given to a friend: which card of which team, its name and picture.
 */
public class StarCardShareBean implements Serializable {
    public Card data;

    public static class Card implements Serializable {
        public String team_id;
        public String card_id;
        public String name;
        public String url;
    }
}
