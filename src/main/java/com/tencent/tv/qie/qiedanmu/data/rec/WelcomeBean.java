/*
 * Welcome message fields filled by JSON name; the sample has nb 0 and lv 81.
 */
package com.tencent.tv.qie.qiedanmu.data.rec;

import java.io.Serializable;

public class WelcomeBean implements Serializable{

    /**
     * nb : 0
     * lv : 81
     */

    public String n;
    public String u;
    public int nb;
    public int lv;

}
