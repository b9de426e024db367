/*
 * Package-private class with only an empty public constructor and no state.
 */
package com.tencent.tv.qie.room.common.control;

class RoomBottomViewManger {
    public RoomBottomViewManger() {
    }
}
