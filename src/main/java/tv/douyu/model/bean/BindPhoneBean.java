/*
 * Holds the result of a phone binding call as two public strings, result and data.
 */
package tv.douyu.model.bean;

import java.io.Serializable;

public class BindPhoneBean implements Serializable {
    public String result;
    public String data;
}
