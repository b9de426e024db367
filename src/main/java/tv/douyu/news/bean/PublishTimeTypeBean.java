/*
 * Pairs a formatted update time string with a source string.
 */
package tv.douyu.news.bean;

import java.io.Serializable;

public class PublishTimeTypeBean implements Serializable {

    public String updateTime;

    public String source;
}
