/*
 * Public fields named as in the JSON payload; absent keys leave null Strings and a noble_level of
 * 0.
 */
package com.tencent.tv.qie.qiedanmu.data.rec;

import java.io.Serializable;

public class ReceiveNobleLv implements Serializable{

    /**
     * type : room_movebg
     * noble_level : 5
     */

    public String type;
    public String user_id;
    public String user_name;
    public int noble_level;
    public String noble_name;

}
