/*
 * One column head: label text, the key into row values, and width as a percentage of screen width.
 */
package tv.douyu.competition.mvp.bean;

public class IntegralHeadBean {
    public String desc;
    public String index;
    public String width;
}
