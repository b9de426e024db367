/*
 * Wraps a single int count; an unset num reads as 0.
 */
package tv.douyu.model.bean;

import java.io.Serializable;

/**
 * 数量
 */
public class NumBean implements Serializable {

    private int num;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
