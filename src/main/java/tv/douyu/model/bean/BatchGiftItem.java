/*
 * One batch option: a numeric count and its text, as public fields.
 */
package tv.douyu.model.bean;

import java.io.Serializable;

public class BatchGiftItem implements Serializable {

    public int num;
    public String desc;
}
