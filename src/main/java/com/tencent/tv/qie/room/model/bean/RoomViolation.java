/*
 * Violation notice with an integer type and a message, bound by field name.
 */
package com.tencent.tv.qie.room.model.bean;

import java.io.Serializable;

public class RoomViolation implements Serializable {
    public int type;
    public String message;
}
