/*
 * Event holding a countdown time as a nullable Long, which stays null until setTime runs.
 */
package tv.douyu.roompart.qa.event;

public class AnswerGameWillStartEvent {
    private Long time;//倒计时时间
    public Long getTime() {
        return time;
    }
    public void setTime(Long time) {
        this.time = time;
    }
}
