/*
 * Plain serializable holder for an SMS count and its text content.
 */
package tv.douyu.model.bean;

import java.io.Serializable;

public class SMSBean implements Serializable {
    public int count;
    public String content;
}
