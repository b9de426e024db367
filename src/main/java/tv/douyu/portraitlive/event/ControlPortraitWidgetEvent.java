/*
 * Carries a single show flag telling subscribers whether to display portrait widgets.
 */
package tv.douyu.portraitlive.event;

public class ControlPortraitWidgetEvent {

    public boolean show;

    public ControlPortraitWidgetEvent(boolean show) {
        this.show = show;
    }
}
