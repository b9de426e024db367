/*
 * Plain public holder for a follow count, an info text and a list of avatar strings.
 */
package tv.douyu.model.bean;

import java.io.Serializable;
import java.util.List;

public class OnlineFollowBean implements Serializable{

    public int num;
    public String info;
    public List<String> avatar;
}
