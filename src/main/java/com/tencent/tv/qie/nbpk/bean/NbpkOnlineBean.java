/*
 * Serializable entry of position, uid, room, user, cover image, line id and room name strings.
 */
package com.tencent.tv.qie.nbpk.bean;

import java.io.Serializable;

public class NbpkOnlineBean implements Serializable {
    public String position;
    public String uid;
    public String roomId;
    public String userName;
    public String coverImage;
    public String lineId;
    public String roomName;

}
