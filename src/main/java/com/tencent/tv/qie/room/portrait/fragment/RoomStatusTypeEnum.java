/*
 * Five room status kinds, serializable, exposed both through values() and through a Kotlin-style
 * entries list.
 */
package com.tencent.tv.qie.room.portrait.fragment;

import java.io.Serializable;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum RoomStatusTypeEnum implements Serializable {
    ROOM_CATEGORY, ROOM_HIDE, ROOM_IS_MULTIBIT, ROOM_CLOSE_STATUS, ROOM_VIOLATION_STATUS;

    /**
     * Built once from values() when the class loads, so getEntries returns the same shared list on
     * every call.
     */
    private static final EnumEntries<RoomStatusTypeEnum> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<RoomStatusTypeEnum> getEntries() {
        return $ENTRIES;
    }
}
