/*
 * Serializable holder of two public strings, is_pass and room_src, with no behavior.
 */
package com.tencent.qie.voiceroom.bean;

import java.io.Serializable;

public class VoiceRoomCheckCoverBean implements Serializable {

    public String is_pass;
    public String room_src;

}
