/*
 * Holds the option id and the View passed in, both fixed at construction. The event keeps that
 * View referenced for as long as the event itself is held.
 */
package tv.douyu.view.eventbus;

import android.view.View;

/**
 * 点击了暂无赔率的竞猜选项
 */
public class OptionNoOddsEvent {

    private String optionId;
    private View view;

    public OptionNoOddsEvent(String optionId, View view) {
        this.optionId = optionId;
        this.view = view;
    }

    public String getOptionId() {
        return optionId;
    }

    public View getView() {
        return view;
    }
}
