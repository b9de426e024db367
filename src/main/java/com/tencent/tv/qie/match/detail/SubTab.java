package com.tencent.tv.qie.match.detail;

import java.io.Serializable;

/**
 * A part of a match-data tab: type "sub_data" (statistics) or "first_run" (starting line-ups).
 */
public class SubTab implements Serializable {
    public String title;
    public String type;
}
