/*
 * Admin-grant fields filled by JSON name; the sample has grant_type 2 and op_user_id 1.
 */
package com.tencent.tv.qie.qiedanmu.data.rec;

import java.io.Serializable;

public class RoomAdminBean implements Serializable{


    /**
     * grant_type : 2
     * op_user_id : 1
     */

    public int grant_type;
    public int op_user_id;
    public int user_id;
    public String user_nickname;

}
