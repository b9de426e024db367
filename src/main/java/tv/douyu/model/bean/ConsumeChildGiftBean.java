/*
 * Holds a gift's name and total price, both kept as unparsed strings.
 */
package tv.douyu.model.bean;

import java.io.Serializable;

public class ConsumeChildGiftBean implements Serializable {

    //礼物总价
    public String price;
    //礼物名字
    public String name;

}
