/*
 * Holds a public max_num and a list of BatchGiftItem choices, both bound directly as fields.
 */
package tv.douyu.model.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class BatchGift implements Serializable {

    public int max_num;
    public ArrayList<BatchGiftItem> list;
}
