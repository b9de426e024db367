/*
 * Serializable value holder for a current and a next UserExpDetailBean plus three string fields;
 * the getters and setters do no checks, so any field may be null.
 */
package tv.douyu.login.bean;

import java.io.Serializable;

/**
 * Java serialization of an instance fails at runtime unless current and next are null or of a
 * serializable type.
 */
public class UserExpInfoBean implements Serializable{
    private UserExpDetailBean current;
    private UserExpDetailBean next;
    private String bar_l;
    private String last_zdl;
    private String end_exp;

    public String getBar_l() {
        return bar_l;
    }

    public UserExpDetailBean getCurrent() {
        return current;
    }

    public String getEnd_exp() {
        return end_exp;
    }

    public String getLast_zdl() {
        return last_zdl;
    }

    public UserExpDetailBean getNext() {
        return next;
    }

    public void setBar_l(String bar_l) {
        this.bar_l = bar_l;
    }

    public void setCurrent(UserExpDetailBean current) {
        this.current = current;
    }

    public void setEnd_exp(String end_exp) {
        this.end_exp = end_exp;
    }

    public void setLast_zdl(String last_zdl) {
        this.last_zdl = last_zdl;
    }

    public void setNext(UserExpDetailBean next) {
        this.next = next;
    }
}
