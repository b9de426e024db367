/*
 * Lets the rush-hot screen be closed through a single dismiss call.
 */
package com.tencent.tv.qie.room.rushhot;

public interface RushHotFragmentInterface {
    void dismiss();
}
