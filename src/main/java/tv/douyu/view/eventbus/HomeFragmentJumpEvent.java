/*
 * Carries an int jump target to compare with the constants below; TOU_TIAO and DUAN_SHI_PING share
 * the value 2.
 */
package tv.douyu.view.eventbus;

/**
 * 首页跳转到直播/头条 非直播分类
 */

public class HomeFragmentJumpEvent {
    public static final int TUI_JIAN = 1;
    public static final int ZHIBO = 0;
    public static final int TOU_TIAO = 2;
    public static final int DUAN_SHI_PING = 2;

    private int jump = 0;

    public HomeFragmentJumpEvent(int jump) {
        this.jump = jump;
    }

    public int getJump() {
        return jump;
    }
}
