/*
 * Public mutable name and score strings; the no-argument constructor leaves both null until
 * assigned.
 */
package tv.douyu.model.bean;

import java.io.Serializable;

/**
 * 比分里的一支队伍
 */
public class ScoreTeam implements Serializable {

    public String name;
    public String score;

    public ScoreTeam() {
    }

    public ScoreTeam(String name, String score) {
        this.name = name;
        this.score = score;
    }
}
