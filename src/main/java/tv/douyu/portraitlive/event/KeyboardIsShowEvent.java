/*
 * Carries one flag reporting whether the soft keyboard is currently shown.
 */
package tv.douyu.portraitlive.event;

/**
 * 键盘是否显示事件
 *
 */
public class KeyboardIsShowEvent {
    public boolean keyboardIsShow;

    public KeyboardIsShowEvent(boolean keyboardIsShow) {
        this.keyboardIsShow = keyboardIsShow;
    }
}
