/*
 * Holds a room notice as a type code plus message text.
 */
package com.tencent.tv.qie.qiedanmu.data.rec;

import java.io.Serializable;

public class ReceiveForbidRoomBean implements Serializable {
    public int notice_type;
    public String notice_message;
}
