/*
 * Holds a single HTML string for match data.
 */
package tv.douyu.competition.mvp.bean;

import java.io.Serializable;

public class MatchDataBean implements Serializable {
    public String html;
}
