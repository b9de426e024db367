/*
 * Has the same shape as ConsumeEdan: a count string and a list of ConsumeGiftBean records.
 */
package tv.douyu.model.bean;

import java.io.Serializable;
import java.util.List;

public class ConsumeEgan implements Serializable {

    public String count;

    public List<ConsumeGiftBean> data;
}
