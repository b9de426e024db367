/*
 * Final class holding only two private int constants, with values 0 and 1.
 */
package com.tencent.qie.voiceroom.view;

public final class VoiceRoomSendGiftHeaderViewKt {

    private static final int TYPE_VOICE_ROOM_SEND_GIFT_NORMAL = 0;
    private static final int TYPE_VOICE_ROOM_SEND_GIFT_ALL = 1;
}
