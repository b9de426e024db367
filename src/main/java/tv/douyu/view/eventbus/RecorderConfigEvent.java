/*
 * Pairs an int type with a config string, both set at construction.
 */
package tv.douyu.view.eventbus;

public class RecorderConfigEvent {
    public String config;
    public int type;

    public RecorderConfigEvent(int type, String config) {
        this.type = type;
        this.config = config;
    }
}
