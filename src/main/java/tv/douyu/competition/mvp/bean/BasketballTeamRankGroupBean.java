/*
 * Holds a key string and a display name string.
 */
package tv.douyu.competition.mvp.bean;

import java.io.Serializable;

public class BasketballTeamRankGroupBean implements Serializable {
    public String key;
    public String name;
}
