/*
 * Groups the edan and egan records; either is null when absent.
 */
package tv.douyu.model.bean;

import java.io.Serializable;

public class ConsumeTransactionBean implements Serializable {


    public ConsumeEdan edan;

    public ConsumeEgan egan;

}
