/*
 * Wraps a boxed Boolean that stays null until setRecall is called.
 */
package tv.douyu.view.eventbus;

/**
 * 召回通知
 */
public class RecallUserEvent {
    private Boolean recall;

    public Boolean getRecall() {
        return recall;
    }

    public void setRecall(Boolean recall) {
        this.recall = recall;
    }
}
