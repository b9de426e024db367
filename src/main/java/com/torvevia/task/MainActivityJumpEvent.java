/*
 * Event object posted on EventBus that carries one of the ten jump constants (0 to 9).
 * TaskCenterActivity posts it after mapping a TaskJumpEvent type, and getJump returns the value
 * passed to the constructor.
 */
package com.torvevia.task;

public class MainActivityJumpEvent {

    public static final int SHOU_YE = 0;

    public static final int ZHI_BO = 1;

    public static final int SAI_SHI = 2;

    public static final int JING_CAI = 3;

    public static final int TOU_TIAO = 4;

    public static final int SHI_JIE_BEI = 5;

    public static final int DUAN_SHIPIN = 6;

    public static final int SHAN_KU = 7;

    public static final int QING_XUN = 8;

    public static final int JUMP_FOLLOW = 9;

    public int jump;

    public MainActivityJumpEvent(int jump) {
        this.jump = jump;
    }

    public int getJump() {
        return jump;
    }
}
