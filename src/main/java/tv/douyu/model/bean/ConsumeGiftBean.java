/*
 * One gift record: the gift, a dateline string, and the room and owner, mapped from room_id and
 * owner_name by @JSONField.
 */
package tv.douyu.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ConsumeGiftBean implements Serializable {

    public ConsumeChildGiftBean gift;

    public String dateline;

    @JSONField(name = "room_id")
    public String roomId;


    @JSONField(name = "owner_name")
    public String ownerName;

}
