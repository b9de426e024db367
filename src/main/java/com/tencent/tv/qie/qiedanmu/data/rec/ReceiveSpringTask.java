/*
 * Task progress fields filled by JSON name; the sample pairs achieve_goal 400 with goal 4400, and
 * msg may arrive empty.
 */
package com.tencent.tv.qie.qiedanmu.data.rec;

import java.io.Serializable;

public class ReceiveSpringTask implements Serializable {

    /**
     * type : 1
     * status : 1
     * goal : 4400
     * achieve_goal : 400
     * msg :
     * level : 1  1开启二阶
     */

    public int type;
    public int status;
    public int goal;
    public int achieve_goal;
    public String msg;
    public int level;

}
