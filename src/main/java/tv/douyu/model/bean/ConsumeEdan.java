/*
 * Holds a count string plus a list of ConsumeGiftBean records for edan.
 */
package tv.douyu.model.bean;

import java.io.Serializable;
import java.util.List;

public class ConsumeEdan implements Serializable {

    public String count;

    public List<ConsumeGiftBean> data;
}
