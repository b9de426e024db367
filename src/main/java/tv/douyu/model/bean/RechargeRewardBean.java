/*
 * A recharge reward entry holding id, title and comment strings.
 */
package tv.douyu.model.bean;

import java.io.Serializable;

public class RechargeRewardBean implements Serializable{
    public String id;
    public String title;
    public String comment;
}
