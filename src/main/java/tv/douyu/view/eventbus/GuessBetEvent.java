/*
 * Carries an option id, an amount and a direction, all fixed by the constructor and exposed only
 * through getters.
 */
package tv.douyu.view.eventbus;

/**
 * 竞猜下注或撤回后，选项 id 上的乐币数增加或减少 betNum
 */
public class GuessBetEvent {

    private String id;
    /**
     * A String rather than a number, so any arithmetic on it needs parsing first.
     */
    private String betNum;
    private boolean increase;

    public GuessBetEvent(String id, String betNum, boolean increase) {
        this.id = id;
        this.betNum = betNum;
        this.increase = increase;
    }

    public String getId() {
        return id;
    }

    public String getBetNum() {
        return betNum;
    }

    public boolean isIncrease() {
        return increase;
    }
}
