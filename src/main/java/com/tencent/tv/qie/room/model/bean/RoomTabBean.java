/*
 * Plain tab entry with a type and an id, bound by field name.
 */
package com.tencent.tv.qie.room.model.bean;

import java.io.Serializable;

public class RoomTabBean implements Serializable {
    public String type;
    public String id;

}
