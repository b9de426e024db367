/*
 * Serializable holder pairing a uids string with an int chat count.
 */
package com.tencent.qie.voiceroom.bean;

import java.io.Serializable;

public class VoiceRoomAllChatBean implements Serializable {
    public  String uids;
    public int chatNum;
}
