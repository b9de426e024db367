/*
 * Holds one int fixed at construction and read back through getJump; the constants name eight
 * values, 0 through 7.
 */
package tv.douyu.view.eventbus;

/**
 * 首页 页面跳转事件
 */

public class MainActivityJumpEvent {
    public static final int SHOU_YE = 0;
    public static final int ZHI_BO = 1;
    public static final int SAI_SHI = 2;
    public static final int JING_CAI = 3;
    public static final int TOU_TIAO = 4;
    public static final int SHI_JIE_BEI = 5;
    public static final int DUAN_SHIPIN = 6;
    public static final int SHAN_KU = 7;
    private int jump;

    /**
     * Any int is accepted, not only the constants.
     */
    public MainActivityJumpEvent(int jump) {
        this.jump = jump;
    }

    public int getJump() {
        return jump;
    }

}
