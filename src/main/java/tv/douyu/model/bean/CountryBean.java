/*
 * Two public string fields bound by name; the prefix format is not checked here.
 */
package tv.douyu.model.bean;

public class CountryBean {

    //手机前缀
    public String mobile_prefix;
    //国家
    public String country;
}
