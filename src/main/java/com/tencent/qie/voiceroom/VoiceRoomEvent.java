/*
 * Holds the event key strings for voice room actions as constants, plus a single instance whose
 * constructor is private. Each key is a common prefix followed by a number, and the numbers do not
 * follow declaration order: share is 0, exit is 1 and report is 2.
 */
package com.tencent.qie.voiceroom;

import org.jetbrains.annotations.NotNull;

public final class VoiceRoomEvent {
    @NotNull
    private static final String BASE_VOICE_ROOM_EVENT = "base_voice_room_event";
    @NotNull
    public static final String EVENT_VOICE_ROOM_SHARE = "base_voice_room_event_0";
    @NotNull
    public static final String EVENT_VOICE_ROOM_REPORT = "base_voice_room_event_2";
    @NotNull
    public static final String EVENT_VOICE_ROOM_EXIT = "base_voice_room_event_1";
    @NotNull
    public static final String EVENT_VOICE_ROOM_LOCK_SEAT = "base_voice_room_event_3";
    @NotNull
    public static final String EVENT_VOICE_ROOM_UPDATE_GUEST_STATUS = "base_voice_room_event_4";
    @NotNull
    public static final String EVENT_VOICE_ROOM_UPDATE_ROOM_BEAN_WHEN_GUEST_CHANGE = "base_voice_room_event_5";
    @NotNull
    public static final VoiceRoomEvent INSTANCE = new VoiceRoomEvent();

    private VoiceRoomEvent() {
    }
}
