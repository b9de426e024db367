/*
 * A single int; an unset is_vote reads 0, which is different from the value 2.
 */
package tv.douyu.model.bean;

import java.io.Serializable;

/**
 * 投票状态，is_vote 为 2 表示已投过
 */
public class VoteStatus implements Serializable {

    private int is_vote;

    public int getIs_vote() {
        return is_vote;
    }

    public void setIs_vote(int is_vote) {
        this.is_vote = is_vote;
    }
}
