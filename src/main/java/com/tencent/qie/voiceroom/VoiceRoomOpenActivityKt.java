/*
 * Reads the serializable "RoomBean" extra from the activity's intent and casts it to RoomBean. The
 * result is null when the extra is absent.
 */
package com.tencent.qie.voiceroom;

import com.tencent.tv.qie.room.model.bean.RoomBean;

import java.io.Serializable;

public final class VoiceRoomOpenActivityKt {
    private static final RoomBean getRoomBean1(VoiceRoomOpenActivity activity) {
        Serializable serializableExtra = activity.getIntent().getSerializableExtra("RoomBean");
        return (RoomBean) serializableExtra;
    }
}
