/*
 * Holds two public ints, num and is_up, in the same shape as NewsDownBean.
 */
package com.tencent.tv.qie.news.bean;

import java.io.Serializable;

public class NewsUpBean implements Serializable {
    public int num;
    public int is_up;
}
