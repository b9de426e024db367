/*
 * Serializable holder pairing a tid string with a title; public fields, no behavior.
 */
package tv.douyu.home.shortvideo.bean;

import java.io.Serializable;

public class ShortVideoTypeBean implements Serializable {
    public String tid;
    public String title;
}
