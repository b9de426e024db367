/*
 * Wraps the single integer room_hotv, which stays 0 when the key is absent.
 */
package com.tencent.tv.qie.qiedanmu.data.rec;

import java.io.Serializable;

public class ReceiveRoomHotBean implements Serializable {

    /**
     * room_hotv : 15
     */

    public int room_hotv;

}
