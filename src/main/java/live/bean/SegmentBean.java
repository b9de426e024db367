/*
 * Time range tagged with a filter name. It is Serializable so it can be passed between components.
 */
package live.bean;

import java.io.Serializable;

public class SegmentBean implements Serializable {
    public long startTime;
    public long endTime;
    public String filterName;

    public SegmentBean(long startTime, long endTime, String filterName) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.filterName = filterName;
    }

    /**
     * Leaves both times at 0 and the filter name null until the fields are set.
     */
    public SegmentBean() {
    }
}
