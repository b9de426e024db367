/*
 * One public flag, set by the constructor, that says whether to show the dialog.
 */
package tv.douyu.view.eventbus;

/**
 * 显示领取竞猜币的弹窗
 */
public class ShowGuessAwardDialogEvent {

    public boolean show;

    public ShowGuessAwardDialogEvent(boolean show) {
        this.show = show;
    }
}
