/*
 * Holds a name with two image strings, small_pic and big_pic, kept separately; nothing here falls
 * back from one to the other when one is null or empty.
 */
package tv.douyu.model.bean;

import java.io.Serializable;

/**
 * 投票分享图
 */
public class VoteShare implements Serializable {

    private String name;
    private String small_pic;
    private String big_pic;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSmall_pic() {
        return small_pic;
    }

    public void setSmall_pic(String small_pic) {
        this.small_pic = small_pic;
    }

    public String getBig_pic() {
        return big_pic;
    }

    public void setBig_pic(String big_pic) {
        this.big_pic = big_pic;
    }
}
