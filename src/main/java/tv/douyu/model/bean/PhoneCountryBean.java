/*
 * One phone country entry: the localtioon text paired with its area code.
 */
package tv.douyu.model.bean;

import java.io.Serializable;

/**
 * 手机区号
 */

public class PhoneCountryBean implements Serializable {
    public String localtioon;
    public String code;
}
