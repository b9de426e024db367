/*
 * Serializable holder for a single res string with a getter and setter; it stays null until set.
 */
package tv.douyu.model.bean;

import java.io.Serializable;

/**
 * 宝箱领奖结果
 */
public class ChestAwardBean implements Serializable {

    private String res;

    public String getRes() {
        return res;
    }

    public void setRes(String res) {
        this.res = res;
    }
}
