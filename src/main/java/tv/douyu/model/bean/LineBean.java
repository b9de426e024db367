/*
 * Plain holder pairing an int line with two name strings.
 */
package tv.douyu.model.bean;

public class LineBean {

    public int line;
    public String line_name;
    public String line_real_name;
}
