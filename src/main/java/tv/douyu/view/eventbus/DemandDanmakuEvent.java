/*
 * Carries a stream name string that getStream_name returns unchanged from the constructor.
 */
package tv.douyu.view.eventbus;

public class DemandDanmakuEvent {
    private String streamName;

    public DemandDanmakuEvent(String streamName) {
        this.streamName = streamName;
    }

    public String getStream_name() {
        return streamName;
    }
}
