/*
 * Holds two public ints, is_down and num, named after their keys and with no accessors.
 */
package com.tencent.tv.qie.news.bean;

import java.io.Serializable;

public class NewsDownBean implements Serializable {
    public int is_down;
    public int num;
}
